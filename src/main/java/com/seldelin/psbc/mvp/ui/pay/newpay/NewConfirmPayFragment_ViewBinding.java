/*
 * Connects the views of NewConfirmPayFragment's layout to the fragment's fields, and later
 * disconnects them. The constructor finds each view by resource id under the given root, casts it
 * to the field's declared type and stores it on the fragment. unbind nulls the same thirty fields
 * in the same order. The object holds the fragment only between these two calls, so unbind is
 * meant to run once, after construction.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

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
 * Implements Unbinder so the owner can keep one handle and release every bound view with a single
 * unbind call.
 */
public class NewConfirmPayFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind also uses it as a flag to detect a second
     * call.
     */
    private NewConfirmPayFragment target;

    /**
     * Runs on the UI thread because it reads the view hierarchy; source must already hold the
     * inflated fragment layout.
     */
    @UiThread
    public NewConfirmPayFragment_ViewBinding(NewConfirmPayFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent under source or the view has another
        // class. The quoted "field '...'" text only names the field in that error message, so it
        // should match the field name.
        target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.go_pay_cancel, "field 'mCloseImage'", ImageView.class);
        target.mGoPayButton = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mGoPayButton'", Button.class);
        target.mOrderInfo = Utils.findRequiredViewAsType(source, R.id.order_info, "field 'mOrderInfo'", TextView.class);
        target.mMoneyNum = Utils.findRequiredViewAsType(source, R.id.money_num, "field 'mMoneyNum'", TextView.class);
        target.selectCardLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'selectCardLayout'", LinearLayout.class);
        target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'itemRecycle'", RecyclerView.class);
        target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
        // The view at pay_time_out_layout must be declared as PayTimeCounterTextView in the
        // layout, or the cast check fails here.
        target.payTimeCounterTextView = Utils.findRequiredViewAsType(source, R.id.pay_time_out_layout, "field 'payTimeCounterTextView'", PayTimeCounterTextView.class);
        target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
        target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
        target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
        target.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
        target.layoutAli = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutAli'", RelativeLayout.class);
        target.rbAli = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbAli'", ImageView.class);
        target.tvThirdAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount2, "field 'tvThirdAmount2'", TextView.class);
        target.layoutCCBC = Utils.findRequiredViewAsType(source, R.id.rl_ccbc_pay, "field 'layoutCCBC'", RelativeLayout.class);
        target.rbCCBC = Utils.findRequiredViewAsType(source, R.id.rb_ccbc, "field 'rbCCBC'", ImageView.class);
        target.tvThirdAmount3 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount3, "field 'tvThirdAmount3'", TextView.class);
        target.tvWechtHint = Utils.findRequiredViewAsType(source, R.id.tv_wechat_hint, "field 'tvWechtHint'", TextView.class);
        target.tvAliHint = Utils.findRequiredViewAsType(source, R.id.tv_ali_hint, "field 'tvAliHint'", TextView.class);
        target.tvCCBCHint = Utils.findRequiredViewAsType(source, R.id.tv_ccbc_hint, "field 'tvCCBCHint'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'tvUnit'", TextView.class);
        target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
        // This is a second list, separate from itemRecycle, so each RecyclerView needs its own
        // adapter on the fragment side.
        target.itemRecycleRedBag = Utils.findRequiredViewAsType(source, R.id.recycle_item_rp, "field 'itemRecycleRedBag'", RecyclerView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        // These three section containers are bound only as LinearLayouts; the binding does not
        // decide which of them is shown.
        target.llSetionGeneral = Utils.findRequiredViewAsType(source, R.id.ll_setion_general, "field 'llSetionGeneral'", LinearLayout.class);
        target.llSetionItem = Utils.findRequiredViewAsType(source, R.id.ll_setion_item, "field 'llSetionItem'", LinearLayout.class);
        target.llSetionOther = Utils.findRequiredViewAsType(source, R.id.ll_setion_other, "field 'llSetionOther'", LinearLayout.class);
        target.rvPsbcPay = Utils.findRequiredViewAsType(source, R.id.rv_psbc_pay, "field 'rvPsbcPay'", RecyclerView.class);
        target.tvAddPsbc = Utils.findRequiredViewAsType(source, R.id.tv_add_psbc, "field 'tvAddPsbc'", TextView.class);
    }

    /**
     * Marked CallSuper so a subclass that binds more views still runs this clearing step.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a second unbind throws
        // instead of running again.
        NewConfirmPayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree, so the
        // views can be collected once nothing else holds them.
        target.mCloseImage = null;
        target.mGoPayButton = null;
        target.mOrderInfo = null;
        target.mMoneyNum = null;
        target.selectCardLayout = null;
        target.itemRecycle = null;
        target.tvTimeOut = null;
        target.payTimeCounterTextView = null;
        target.layoutTimeOut = null;
        target.layoutWeChat = null;
        target.rbWeChat = null;
        target.tvThirdAmount1 = null;
        target.layoutAli = null;
        target.rbAli = null;
        target.tvThirdAmount2 = null;
        target.layoutCCBC = null;
        target.rbCCBC = null;
        target.tvThirdAmount3 = null;
        target.tvWechtHint = null;
        target.tvAliHint = null;
        target.tvCCBCHint = null;
        target.tvUnit = null;
        target.tvNoPay = null;
        target.itemRecycleRedBag = null;
        target.tvChange = null;
        target.llSetionGeneral = null;
        target.llSetionItem = null;
        target.llSetionOther = null;
        target.rvPsbcPay = null;
        target.tvAddPsbc = null;
    }
}
