/*
 * Binds and clears the six views of CouponAlertFragment. ButterKnife.bind constructs it with the
 * dialog's view root and returns it as the fragment's unbinder, so bindData can only run once this
 * constructor has assigned every field.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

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

public class CouponAlertFragment_ViewBinding implements Unbinder {
    private CouponAlertFragment fragment;

    @UiThread
    public CouponAlertFragment_ViewBinding(CouponAlertFragment fragment, View source) {
        this.fragment = fragment;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // type. tv_coupon_mount must be an AmountUnitView, iv_cancel_btn an ImageView and
        // btn_redpack a Button.
        fragment.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn,
                "field 'ivCancelBtn'", ImageView.class);
        fragment.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_date,
                "field 'tvCouponDate'", TextView.class);
        fragment.btnRedpack = Utils.findRequiredViewAsType(source, R.id.btn_redpack,
                "field 'btnRedpack'", Button.class);
        fragment.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name,
                "field 'tvCouponName'", TextView.class);
        fragment.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_mount,
                "field 'tvCouponAmount'", AmountUnitView.class);
        fragment.tvMountRedpack = Utils.findRequiredViewAsType(source, R.id.tv_mount_redpack,
                "field 'tvMountRedpack'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled first, so a second unbind throws
        // IllegalStateException instead of clearing again. Afterwards every bound view field of
        // the fragment is null and must not be touched.
        CouponAlertFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.ivCancelBtn = null;
        fragment.tvCouponDate = null;
        fragment.btnRedpack = null;
        fragment.tvCouponName = null;
        fragment.tvCouponAmount = null;
        fragment.tvMountRedpack = null;
    }
}
