/*
 * Binds IdentifyAlertFragment's login button and close icon from a view tree, requiring each id to
 * exist with the expected type. unbind nulls both fields and throws if it is called a second time.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class IdentifyAlertFragment_ViewBinding implements Unbinder {
  private IdentifyAlertFragment target;

  @UiThread
  public IdentifyAlertFragment_ViewBinding(IdentifyAlertFragment target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.ivClose = null;
  }
}
