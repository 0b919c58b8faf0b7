/*
 * Wires each view field of a CouponRecyAdapter.ItemHolder to the matching view inside an inflated
 * coupon row, and clears those fields again. The constructor looks up every id in the source view
 * and casts it to the field's declared type. A layout that lacks one of these ids, or holds a
 * different widget type under it, therefore fails when the holder is created rather than at first
 * use. unbind nulls the same ten fields and may run only once per binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class CouponRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and held until unbind; null afterwards marks this binding as cleared.
     */
    private CouponRecyAdapter.ItemHolder target;

    @UiThread
    public CouponRecyAdapter$ItemHolder_ViewBinding(CouponRecyAdapter.ItemHolder target, View source) {
        this.target = target;

        // Each description string names the holder field, so the failure message for a missing or
        // mistyped view says which field it was meant for.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCouponTyp = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponTyp'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.btnUse = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btnUse'", Button.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponRecyAdapter.ItemHolder target = this.target;
        // The target is dropped before the fields are cleared, so any later unbind call on this
        // binding throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvTitle = null;
        target.tvCouponTyp = null;
        target.tvDate = null;
        target.tvFlag = null;
        target.tvTips = null;
        target.tvAmount = null;
        target.tvDesc = null;
        target.btnUse = null;
        target.ivFlag = null;
    }
}
