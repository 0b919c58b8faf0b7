/*
 * Binds InputPayPwdForScanFragment's seven annotated view fields by resource ID from a root view
 * and clears them in unbind, which throws if called twice. Each lookup fails with the field's name
 * in its message when the view is missing or is of a different class.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.lwjfork.code.CodeEditText;

public class InputPayPwdForScanFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the binding as already cleared.
   */
  private InputPayPwdForScanFragment target;

  @UiThread
  public InputPayPwdForScanFragment_ViewBinding(InputPayPwdForScanFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", CodeEditText.class);
    target.btnForgetPwd = Utils.findRequiredViewAsType(source, R.id.btn_forget_pay_pwd, "field 'btnForgetPwd'", TextView.class);
    target.tvNoPwdProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvNoPwdProtocol'", TextView.class);
    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdForScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is detected and throws.
    this.target = null;

    target.ivClose = null;
    target.passwordView = null;
    target.btnForgetPwd = null;
    target.tvNoPwdProtocol = null;
    target.cbxAgree = null;
    target.llAgree = null;
    target.tvAmount = null;
  }
}
