/*
 * Finds the views of a payment confirmation layout by resource id and stores them in fields of a
 * NewConfirmPayFragmentV1, then clears those fields again on unbind. The constructor does every
 * lookup against the given root view, so that view must already be inflated, and it runs on the UI
 * thread. The single fragment reference held here links the two steps, and setting it to null
 * marks the binding as spent, so unbind works once per binding.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.PayTimeCounterTextView;

public class NewConfirmPayFragmentV1_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private NewConfirmPayFragmentV1 fragment;

  /**
   * Each lookup searches source for the id and casts the view to the given class. Butter Knife's
   * helper throws an IllegalStateException naming the quoted field when the id is missing or the
   * view has another type, so a layout change that drops or retypes one of these ids fails here,
   * at binding time, rather than later when the field is used.
   */
  @UiThread
  public NewConfirmPayFragmentV1_ViewBinding(NewConfirmPayFragmentV1 fragment, View source) {
    this.fragment = fragment;

    // The quoted third argument is only text for that error message; keeping it equal to the field
    // name makes a failure point at the right field.
    fragment.mCloseImage = Utils.findRequiredViewAsType(source, R.id.go_pay_cancel, "field 'mCloseImage'", ImageView.class);
    fragment.mGoPayButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mGoPayButton'", Button.class);
    fragment.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    fragment.mMoneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'mMoneyNum'", TextView.class);
    fragment.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    // The view with id pay_time_out_layout must be a PayTimeCounterTextView or a subclass of it,
    // or the type check fails.
    fragment.payTimeCounterTextView = Utils.findRequiredViewAsType(source, R.id.pay_time_out_layout, "field 'payTimeCounterTextView'", PayTimeCounterTextView.class);
    fragment.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
    // The three payment rows follow one pattern: a row layout, an image, an amount text and a
    // hint, each under its own parallel id.
    fragment.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
    fragment.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
    fragment.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
    fragment.layoutAli = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutAli'", RelativeLayout.class);
    fragment.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", ImageView.class);
    fragment.tvThirdAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount2, "field 'tvThirdAmount2'", TextView.class);
    fragment.layoutCCBC = Utils.findRequiredViewAsType(source, R.id.rl_ccbc_pay, "field 'layoutCCBC'", RelativeLayout.class);
    fragment.rbCCBC = Utils.findRequiredViewAsType(source, R.id.rb_ccbc, "field 'rbCCBC'", ImageView.class);
    fragment.tvThirdAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount3, "field 'tvThirdAmount3'", TextView.class);
    fragment.tvWechtHint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_hint, "field 'tvWechtHint'", TextView.class);
    fragment.tvAliHint = Utils.findRequiredViewAsType(source, R.id.tv_ali_hint, "field 'tvAliHint'", TextView.class);
    fragment.tvCCBCHint = Utils.findRequiredViewAsType(source, R.id.tv_ccbc_hint, "field 'tvCCBCHint'", TextView.class);
    fragment.tvUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'tvUnit'", TextView.class);
    fragment.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
    fragment.llSetionOther = Utils.findRequiredViewAsType(source, R.id.ll_setion_other, "field 'llSetionOther'", LinearLayout.class);
    // The layout must use the androidx RecyclerView class here, since that is the type checked.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    fragment.tvSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvSelectDesc'", TextView.class);
    fragment.tvShowOtherAmount = Utils.findRequiredViewAsType(source, R.id.tv_show_other_amount, "field 'tvShowOtherAmount'", TextView.class);
    fragment.payTypeLayout = Utils.findRequiredViewAsType(source, R.id.pay_type_layout, "field 'payTypeLayout'", LinearLayout.class);
  }

  /**
   * Releases the view references so the fragment does not keep the old view tree alive after its
   * view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fields below are reset through this
    // local.
    NewConfirmPayFragmentV1 fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Every field set in the constructor is reset here, one for one; a binding added above needs a
    // matching null here, or that view stays referenced.
    fragment.mCloseImage = null;
    fragment.mGoPayButton = null;
    fragment.mOrderInfo = null;
    fragment.mMoneyNum = null;
    fragment.tvTimeOut = null;
    fragment.payTimeCounterTextView = null;
    fragment.layoutTimeOut = null;
    fragment.layoutWeChat = null;
    fragment.rbWeChat = null;
    fragment.tvThirdAmount1 = null;
    fragment.layoutAli = null;
    fragment.rbAli = null;
    fragment.tvThirdAmount2 = null;
    fragment.layoutCCBC = null;
    fragment.rbCCBC = null;
    fragment.tvThirdAmount3 = null;
    fragment.tvWechtHint = null;
    fragment.tvAliHint = null;
    fragment.tvCCBCHint = null;
    fragment.tvUnit = null;
    fragment.tvNoPay = null;
    fragment.llSetionOther = null;
    fragment.recyclerView = null;
    fragment.tvSelect = null;
    fragment.tvSelectDesc = null;
    fragment.tvShowOtherAmount = null;
    fragment.payTypeLayout = null;
  }
}
