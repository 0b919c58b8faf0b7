/*
 * Connects PaySettingChildFragment's six @BindView fields to the views with matching ids in
 * source. It throws at once if any view is missing or has another type. unbind nulls those fields
 * so the fragment stops holding the view tree. It also clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PaySettingChildFragment_ViewBinding implements Unbinder {
  private PaySettingChildFragment target;

  @UiThread
  public PaySettingChildFragment_ViewBinding(PaySettingChildFragment target, View source) {
    this.target = target;

    target.stPay = Utils.findRequiredViewAsType(source, R.id.st_pay, "field 'stPay'", TextView.class);
    target.stPaySequence = Utils.findRequiredViewAsType(source, R.id.st_pay_sequence, "field 'stPaySequence'", TextView.class);
    // tvNonPaySetting, tvPaySequence and stOtherPay get click listeners in initPresenters, so they
    // must be bound before initView runs.
    target.tvNonPaySetting = Utils.findRequiredViewAsType(source, R.id.tv_non_pay, "field 'tvNonPaySetting'", TextView.class);
    target.tvPaySequence = Utils.findRequiredViewAsType(source, R.id.tv_pay_sequence, "field 'tvPaySequence'", TextView.class);
    target.stOtherPay = Utils.findRequiredViewAsType(source, R.id.st_other_pay, "field 'stOtherPay'", TextView.class);
    target.rlOtherPay = Utils.findRequiredViewAsType(source, R.id.rl_other_pay, "field 'rlOtherPay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySettingChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stPay = null;
    target.stPaySequence = null;
    target.tvNonPaySetting = null;
    target.tvPaySequence = null;
    target.stOtherPay = null;
    target.rlOtherPay = null;
  }
}
