/*
 * Fills and clears the four view fields of BirthdayDialogFragment. The constructor finds each view
 * by its ID in source and casts it to the field's type. unbind nulls those fields and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BirthdayDialogFragment_ViewBinding implements Unbinder {
  private BirthdayDialogFragment target;

  @UiThread
  public BirthdayDialogFragment_ViewBinding(BirthdayDialogFragment target, View source) {
    this.target = target;

    // Each lookup is required: a view that is missing or of the wrong type fails here, not later
    // as a null field.
    target.birthdayImgView = Utils.findRequiredViewAsType(source, R.id.br_imageView, "field 'birthdayImgView'", ImageView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.br_button, "field 'closeButton'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.br_webview, "field 'webView'", WebView.class);
    target.jumpButton = Utils.findRequiredViewAsType(source, R.id.br_jumpbutton, "field 'jumpButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayImgView = null;
    target.closeButton = null;
    target.webView = null;
    target.jumpButton = null;
  }
}
