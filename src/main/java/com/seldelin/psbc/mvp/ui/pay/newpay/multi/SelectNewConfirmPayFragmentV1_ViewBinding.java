/*
 * Binds the fragment's annotated view fields. The constructor looks each one up in the source view
 * by resource id, checks its type and assigns it straight to the fragment's package-visible field;
 * unbind sets all of them back to null. The fragment is kept in target until unbind clears it, so
 * a second unbind throws IllegalStateException.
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

public class SelectNewConfirmPayFragmentV1_ViewBinding implements Unbinder {
    /**
     * Null marks bindings that are already cleared.
     */
    private SelectNewConfirmPayFragmentV1 target;

    @UiThread
    public SelectNewConfirmPayFragmentV1_ViewBinding(SelectNewConfirmPayFragmentV1 target, View source) {
        this.target = target;

        // findRequiredViewAsType raises an error naming the quoted field when the id is missing or
        // the view has another type. All sixteen lookups are required, so the layout must contain
        // every one of these ids.
        target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'itemRecycle'", RecyclerView.class);
        target.tvTimeOut = Utils.findRequiredViewAsType(source, R.id.tv_time_out, "field 'tvTimeOut'", TextView.class);
        target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
        target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
        target.layoutUniPay = Utils.findRequiredViewAsType(source, R.id.ll_uni_pay, "field 'layoutUniPay'", LinearLayout.class);
        target.payTimeCounterTextView = Utils.findRequiredViewAsType(source, R.id.pay_time_out_layout, "field 'payTimeCounterTextView'", PayTimeCounterTextView.class);
        target.layoutTimeOut = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'layoutTimeOut'", LinearLayout.class);
        target.tvThirdAmount1 = Utils.findRequiredViewAsType(source, R.id.tv_third_amount1, "field 'tvThirdAmount1'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.money_unit, "field 'tvUnit'", TextView.class);
        target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'tvNoPay'", TextView.class);
        target.llSetionGeneral = Utils.findRequiredViewAsType(source, R.id.ll_setion_general, "field 'llSetionGeneral'", LinearLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.itemRecycleRedBag = Utils.findRequiredViewAsType(source, R.id.recycle_item_rp, "field 'itemRecycleRedBag'", RecyclerView.class);
        target.llSetionOther = Utils.findRequiredViewAsType(source, R.id.ll_setion_other, "field 'llSetionOther'", LinearLayout.class);
        target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectNewConfirmPayFragmentV1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the check above.
        this.target = null;

        // After this, fragment code that touches these views must check for null, as onDestroy
        // does for the counter.
        target.itemRecycle = null;
        target.tvTimeOut = null;
        target.layoutWeChat = null;
        target.rbWeChat = null;
        target.layoutUniPay = null;
        target.payTimeCounterTextView = null;
        target.layoutTimeOut = null;
        target.tvThirdAmount1 = null;
        target.tvUnit = null;
        target.tvNoPay = null;
        target.llSetionGeneral = null;
        target.btnCancel = null;
        target.btnCommit = null;
        target.itemRecycleRedBag = null;
        target.llSetionOther = null;
        target.tvUse = null;
    }
}
