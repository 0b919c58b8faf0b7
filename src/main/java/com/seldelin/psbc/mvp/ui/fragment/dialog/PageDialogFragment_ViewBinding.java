/*
 * Binds PageDialogFragment's image and close-button views from a source view and clears them again
 * on unbind. findRequiredViewAsType throws when an id is missing or its view is not an ImageView,
 * so the layout must contain both ids.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PageDialogFragment_ViewBinding implements Unbinder {
  private PageDialogFragment target;

  @UiThread
  public PageDialogFragment_ViewBinding(PageDialogFragment target, View source) {
    this.target = target;

    target.vPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'vPic'", ImageView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  /**
   * Clears the target first so a second call hits the check below and throws instead of failing
   * silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    PageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.vPic = null;
    target.ivCancel = null;
  }
}
