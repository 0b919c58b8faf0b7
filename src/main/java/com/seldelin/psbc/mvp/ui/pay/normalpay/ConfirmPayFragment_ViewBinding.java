/*
 * Wires a ConfirmPayFragment to its layout: the constructor looks up 21 views in a root view and
 * stores each one in a fragment field, and unbind() sets all of those fields back to null. The one
 * field here, target, links the two steps. It is set when binding starts and cleared when unbind()
 * runs, so a binding can be released only once.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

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

/**
 * ButterKnife Unbinder for ConfirmPayFragment. The fragment holds this object so it can drop its
 * view references when its view goes away.
 */
public class ConfirmPayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays non-null from construction until the first
   * unbind(), and that null is the only record that unbinding already happened.
   */
  private ConfirmPayFragment target;

  /**
   * Must run on the UI thread with a source view that holds every listed id.
   * findRequiredViewAsType throws if an id is missing or its view cannot be cast to the requested
   * class, so a layout change that drops or retypes any of these views fails here at bind time.
   */
  @UiThread
  public ConfirmPayFragment_ViewBinding(ConfirmPayFragment target, View source) {
    this.target = target;

    target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.go_pay_cancel, "field 'mCloseImage'", ImageView.class);
    target.mGoPayButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mGoPayButton'", Button.class);
    target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
    target.mMoneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'mMoneyNum'", TextView.class);
    target.selectCardLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'selectCardLayout'", LinearLayout.class);
    target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'itemRecycle'", RecyclerView.class);
    target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
    target.layoutALi = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutALi'", RelativeLayout.class);
    target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
    target.rbALi = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbALi'", ImageView.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
    target.layoutUniPay = Utils.findRequiredViewAsType(source, R.id.ll_uni_pay, "field 'layoutUniPay'", LinearLayout.class);
    // The field is a PayTimeCounterTextView, but its id names a layout. The view with that id in
    // the layout must therefore be that custom class, or the cast check above fails.
    target.payTimeCounterTextView = Utils.findRequiredViewAsType(source, R.id.pay_time_out_layout, "field 'payTimeCounterTextView'", PayTimeCounterTextView.class);
    target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
    target.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
    target.tvThirdAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount2, "field 'tvThirdAmount2'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'tvUnit'", TextView.class);
    target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
    target.llReaBag = Utils.findRequiredViewAsType(source, R.id.ll_redbag, "field 'llReaBag'", LinearLayout.class);
    target.recycleRp = Utils.findRequiredViewAsType(source, R.id.recycle_item_rp, "field 'recycleRp'", RecyclerView.class);
    target.llOtherHint = Utils.findRequiredViewAsType(source, R.id.ll_other_hint, "field 'llOtherHint'", LinearLayout.class);
  }

  /**
   * Releases the 21 view references so the fragment does not keep a destroyed view tree alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    ConfirmPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind() reaches the null check above and
    // throws instead of running twice.
    this.target = null;

    target.mCloseImage = null;
    target.mGoPayButton = null;
    target.mOrderInfo = null;
    target.mMoneyNum = null;
    target.selectCardLayout = null;
    target.itemRecycle = null;
    target.tvTimeOut = null;
    target.layoutALi = null;
    target.layoutWeChat = null;
    target.rbALi = null;
    target.rbWeChat = null;
    target.layoutUniPay = null;
    target.payTimeCounterTextView = null;
    target.layoutTimeOut = null;
    target.tvThirdAmount1 = null;
    target.tvThirdAmount2 = null;
    target.tvUnit = null;
    target.tvNoPay = null;
    target.llReaBag = null;
    target.recycleRp = null;
    target.llOtherHint = null;
  }
}
