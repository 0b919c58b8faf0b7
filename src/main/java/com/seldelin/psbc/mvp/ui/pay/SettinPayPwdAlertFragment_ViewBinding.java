/*
 * Binds SettinPayPwdAlertFragment's close image and set button by id from the given root;
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind clears both
 * fields once.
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

public class SettinPayPwdAlertFragment_ViewBinding implements Unbinder {
  private SettinPayPwdAlertFragment target;

  @UiThread
  public SettinPayPwdAlertFragment_ViewBinding(SettinPayPwdAlertFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btn_setting, "field 'btnOK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettinPayPwdAlertFragment target = this.target;
    // Clearing target makes a second unbind throw rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.btnOK = null;
  }
}
