/*
 * Connects CreateCodeAcitivity's annotated fields to views found by id in the given root view.
 * Each lookup is required, so a layout lacking one of these ids fails during binding rather than
 * leaving a null field. It also routes taps on tv_recharge through a debouncing listener to
 * onViewClicked. unbind clears the fields and that listener and can run only once.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class CreateCodeAcitivity_ViewBinding implements Unbinder {
  private CreateCodeAcitivity target;

  /**
   * Kept so unbind can remove the listener that was set on it.
   */
  private View viewRecharge;

  @UiThread
  public CreateCodeAcitivity_ViewBinding(final CreateCodeAcitivity target, View source) {
    this.target = target;

    View view;
    // Each call casts the found view to the given class; the string names the field in the error
    // raised when the id is missing.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvDkTips = Utils.findRequiredViewAsType(source, R.id.tv_dk_tips, "field 'tvDkTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", LinearLayout.class);
    target.ivWechatFlag = Utils.findRequiredViewAsType(source, R.id.iv_wechat_flag, "field 'ivWechatFlag'", ImageView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.ivAliFlag = Utils.findRequiredViewAsType(source, R.id.iv_ali_flag, "field 'ivAliFlag'", ImageView.class);
    target.rlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    target.layoutBigCode = Utils.findRequiredViewAsType(source, R.id.ll_big_code, "field 'layoutBigCode'", LinearLayout.class);
    target.ivBigCode = Utils.findRequiredViewAsType(source, R.id.iv_big_code, "field 'ivBigCode'", ImageView.class);
    target.layoutBigYiCode = Utils.findRequiredViewAsType(source, R.id.ll_big_yi_code, "field 'layoutBigYiCode'", LinearLayout.class);
    target.ivBigYiCode = Utils.findRequiredViewAsType(source, R.id.iv_big_yi_code, "field 'ivBigYiCode'", ImageView.class);
    target.ivOneCode = Utils.findRequiredViewAsType(source, R.id.iv_yi_code, "field 'ivOneCode'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    // Bound as a plain View, since the activity only sets a click listener on it.
    target.btnScan = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan'");
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    // The debouncing listener drops taps that arrive too close together, so the dialog is not
    // opened twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeAcitivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivCode = null;
    target.tvDkTips = null;
    target.tvName = null;
    target.tvBalance = null;
    target.rlWallet = null;
    target.ivWechatFlag = null;
    target.rlWechat = null;
    target.ivAliFlag = null;
    target.rlAli = null;
    target.layoutBigCode = null;
    target.ivBigCode = null;
    target.layoutBigYiCode = null;
    target.ivBigYiCode = null;
    target.ivOneCode = null;
    target.tvRefresh = null;
    target.btnScan = null;

    // Removes the click listener so the view no longer calls back into the activity.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
