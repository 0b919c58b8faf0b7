/*
 * Binds SafeCenterActivity's view fields to views found under a source view, and clears them
 * again. The constructor looks up each id with findRequiredViewAsType, or findRequiredView for the
 * two plain View fields; both throw when an id is missing or has the wrong type rather than
 * leaving a field null. unbind nulls each field it set along with the stored target, so a second
 * call throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the marker that bindings are still
   * live.
   */
  private SafeCenterActivity target;

  @UiThread
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target, View source) {
    this.target = target;

    // The quoted strings only name the field in the failure message when lookup fails.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvSetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pay_pwd, "field 'tvSetPayPwd'", TextView.class);
    target.llSetPayPwd = Utils.findRequiredViewAsType(source, R.id.ll_set_pay_pwd, "field 'llSetPayPwd'", LinearLayout.class);
    target.tvModifyPayPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_pay_password, "field 'tvModifyPayPassword'", TextView.class);
    target.tvForgetPayPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pay_pwd, "field 'tvForgetPayPwd'", TextView.class);
    target.llOperatePayPwd = Utils.findRequiredViewAsType(source, R.id.ll_operate_pay_pwd, "field 'llOperatePayPwd'", LinearLayout.class);
    target.stPay = Utils.findRequiredViewAsType(source, R.id.st_pay, "field 'stPay'", Switch.class);
    target.stRec = Utils.findRequiredViewAsType(source, R.id.st_rec, "field 'stRec'", Switch.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClear'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", RelativeLayout.class);
    target.btnNoPass = Utils.findRequiredViewAsType(source, R.id.btn_no_pass, "field 'btnNoPass'", Button.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvActivate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'tvActivate'", TextView.class);
    // view_1 and view_unbind_line are bound as plain View, so no type check applies to them.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.tvBankPay = Utils.findRequiredViewAsType(source, R.id.tv_bank_pay, "field 'tvBankPay'", TextView.class);
    target.tvUnbindBank = Utils.findRequiredViewAsType(source, R.id.tv_unbind_bank, "field 'tvUnbindBank'", TextView.class);
    target.unBindLine = Utils.findRequiredView(source, R.id.view_unbind_line, "field 'unBindLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a repeated unbind fail at once,
    // without touching the activity again.
    SafeCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; the injected presenters and the rest of the activity's
    // state stay as they are.
    target.titleBar = null;
    target.tvSetPayPwd = null;
    target.llSetPayPwd = null;
    target.tvModifyPayPassword = null;
    target.tvForgetPayPwd = null;
    target.llOperatePayPwd = null;
    target.stPay = null;
    target.stRec = null;
    target.btnLogout = null;
    target.tvClear = null;
    target.tvUserInfo = null;
    target.tvIdentify = null;
    target.rlLogout = null;
    target.btnNoPass = null;
    target.tvOpen = null;
    target.tvActivate = null;
    target.view1 = null;
    target.tvBankPay = null;
    target.tvUnbindBank = null;
    target.unBindLine = null;
  }
}
