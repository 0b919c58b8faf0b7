/*
 * Binds PayTipsDialogFragment's confirm, cancel and check-image fields by id from the given root;
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears the same
 * three fields and can run only once.
 */
package com.seldelin.psbc.mvp.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PayTipsDialogFragment_ViewBinding implements Unbinder {
  private PayTipsDialogFragment target;

  @UiThread
  public PayTipsDialogFragment_ViewBinding(PayTipsDialogFragment target, View source) {
    this.target = target;

    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'confirmButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'cancelButton'", Button.class);
    target.imgSelect = Utils.findRequiredViewAsType(source, R.id.img_circle, "field 'imgSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTipsDialogFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmButton = null;
    target.cancelButton = null;
    target.imgSelect = null;
  }
}
