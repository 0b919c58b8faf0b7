/*
 * Connects BillDetailActivity's fifteen view fields to views looked up by id in the inflated
 * layout. unbind sets those fields back to null. ButterKnife's findRequired lookups throw when a
 * view is missing, or has the wrong type, so a layout change that drops an id fails here at
 * binding time rather than later in showBillDetail.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the marker that the bindings are cleared.
     */
    private BillDetailActivity target;

    @UiThread
    public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
        this.target = target;
        // The quoted field description is used only in the error message when the lookup fails.
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayFlag = Utils.findRequiredViewAsType(source, R.id.tv_pay_flag, "field 'tvPayFlag'", TextView.class);
        target.layoutPay = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'layoutPay'", RelativeLayout.class);
        // Bound without a type check because the field is declared as a plain View.
        target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
        target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tvMerchantNo'", TextView.class);
        target.rlMerchantNo = Utils.findRequiredViewAsType(source, R.id.rl_merchant_no, "field 'rlMerchantNo'", RelativeLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.rlThirdPay = Utils.findRequiredViewAsType(source, R.id.rl_third_pay, "field 'rlThirdPay'", RelativeLayout.class);
        target.tvThirdNo = Utils.findRequiredViewAsType(source, R.id.tv_third_pay_no, "field 'tvThirdNo'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind call sees that the bindings are gone.
        this.target = null;

        // Dropping these references stops the activity from holding views after unbinding.
        target.tvOrderNumber = null;
        target.tvAmount = null;
        target.tvState = null;
        target.recyclerView = null;
        target.ivLogo = null;
        target.tvTime = null;
        target.tvPayType = null;
        target.tvPayFlag = null;
        target.layoutPay = null;
        target.line = null;
        target.tvMerchantNo = null;
        target.rlMerchantNo = null;
        target.tvOrderNo = null;
        target.rlThirdPay = null;
        target.tvThirdNo = null;
    }

}
