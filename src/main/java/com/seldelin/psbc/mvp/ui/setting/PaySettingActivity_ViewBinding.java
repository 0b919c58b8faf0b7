/*
 * Binds the eight views PaySettingActivity uses from the inflated layout into its fields, and sets
 * each back to null on unbind.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PaySettingActivity_ViewBinding implements Unbinder {
  private PaySettingActivity target;

  @UiThread
  public PaySettingActivity_ViewBinding(PaySettingActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type, and the string
    // names the field in that error.
    target.tvModifyPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_pay_password, "field 'tvModifyPayPassword'", TextView.class);
    target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    target.tvNonPaySetting = Utils.findRequiredViewAsType(source, R.id.tv_non_pay, "field 'tvNonPaySetting'", TextView.class);
    target.tvPaySequence = Utils.findRequiredViewAsType(source, R.id.tv_pay_sequence, "field 'tvPaySequence'", TextView.class);
    target.layoutFingerPay = Utils.findRequiredViewAsType(source, R.id.rl_finger_pay, "field 'layoutFingerPay'", RelativeLayout.class);
    // The fingerprint switch is the only Switch here. st_pay is bound as a TextView in this
    // layout.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.st_finger_pay, "field 'aSwitch'", Switch.class);
    // Shows the limit text or "点击开启" as set by showPayPwdStatus.
    target.stPay = Utils.findRequiredViewAsType(source, R.id.st_pay, "field 'stPay'", TextView.class);
    target.stPaySequence = Utils.findRequiredViewAsType(source, R.id.st_pay_sequence, "field 'stPaySequence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySettingActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so any repeat call fails at the check above.
    this.target = null;

    // After this, no field refers to a view, and handlers that touch them would fail.
    target.tvModifyPayPassword = null;
    target.tvForgetPayPwd = null;
    target.tvNonPaySetting = null;
    target.tvPaySequence = null;
    target.layoutFingerPay = null;
    target.aSwitch = null;
    target.stPay = null;
    target.stPaySequence = null;
  }
}
