/*
 * Wires an InputPayPwdAlertFragment to its dialog content: the constructor finds 9 views in a root
 * view and stores each one in a fragment field, and unbind() sets all of those fields back to
 * null. The target field is set when binding starts and cleared when unbind() runs, so it both
 * links the two steps and allows unbinding only once.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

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

public class InputPayPwdAlertFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled, non-null only until the first unbind().
   */
  private InputPayPwdAlertFragment target;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from the source view or its
   * view has another class, so the dialog layout must provide all 9 views.
   */
  @UiThread
  public InputPayPwdAlertFragment_ViewBinding(InputPayPwdAlertFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
    target.tvSpecialAmount = Utils.findRequiredViewAsType(source, R.id.tv_special_amount, "field 'tvSpecialAmount'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.password_view, "field 'passwordView'", CodeEditText.class);
    target.btnForgetPwd = Utils.findRequiredViewAsType(source, R.id.btn_forget_pay_pwd, "field 'btnForgetPwd'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvTitle'", TextView.class);
    target.tvNoPwdProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvNoPwdProtocol'", TextView.class);
    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.llAgree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
  }

  /**
   * A second call finds target already null and throws, because target is cleared before any field
   * is reset.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputPayPwdAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvAmount = null;
    target.tvSpecialAmount = null;
    target.passwordView = null;
    target.btnForgetPwd = null;
    target.tvTitle = null;
    target.tvNoPwdProtocol = null;
    target.cbxAgree = null;
    target.llAgree = null;
  }
}
