/*
 * Connects TabActivity's bottom-bar fields to their views in the given root and routes clicks on
 * the "my", main and QR code items to onViewClicked. The three clickable views are also kept here,
 * so unbind can remove their listeners after it clears the activity's fields. unbind is meant to
 * run once, and a second call throws.
 */
package com.seldelin.psbc.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.PressLinearLayout;

public class TabActivity_ViewBinding implements Unbinder {
    private TabActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View layoutMyView;
    private View layoutMainView;
    private View qrcodeView;

    @UiThread
    public TabActivity_ViewBinding(final TabActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView followed by castView gives the same check as findRequiredViewAsType but
        // keeps the plain View, which the listener needs.
        view = Utils.findRequiredView(source, R.id.ll_my, "field 'layoutMy' and method 'onViewClicked'");
        target.layoutMy = Utils.castView(view, R.id.ll_my, "field 'layoutMy'", LinearLayout.class);
        layoutMyView = view;
        // The debouncing listener filters out rapid repeat clicks before it calls doClick. All
        // three items share one handler, which has to tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main, "field 'layoutMain' and method 'onViewClicked'");
        target.layoutMain = Utils.castView(view, R.id.ll_main, "field 'layoutMain'", LinearLayout.class);
        layoutMainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
        target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
        target.ivMain = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'ivMain'", ImageView.class);
        target.tvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'tvMain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onViewClicked'");
        target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", PressLinearLayout.class);
        qrcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
        target.tvQrCode = Utils.findRequiredViewAsType(source, R.id.tv_qrcode, "field 'tvQrCode'", TextView.class);
        target.taBRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerview, "field 'taBRecyclerView'", RecyclerView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_bm, "field 'layoutBottom'", RelativeLayout.class);
        // The VIP code item is bound but gets no click listener from this binding.
        target.layoutVipCode = Utils.findRequiredViewAsType(source, R.id.ll_vip_code, "field 'layoutVipCode'", PressLinearLayout.class);
        target.ivVipCode = Utils.findRequiredViewAsType(source, R.id.iv_vip_code, "field 'ivVipCode'", ImageView.class);
        target.tvVipCode = Utils.findRequiredViewAsType(source, R.id.tv_vip_code, "field 'tvVipCode'", TextView.class);
        // Bound as a plain View, with no type cast.
        target.bottomView = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottomView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TabActivity target = this.target;
        // Clearing target first is what makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutMy = null;
        target.layoutMain = null;
        target.ivMy = null;
        target.tvMy = null;
        target.ivMain = null;
        target.tvMain = null;
        target.llQrcode = null;
        target.ivQrCode = null;
        target.tvQrCode = null;
        target.taBRecyclerView = null;
        target.layoutBottom = null;
        target.layoutVipCode = null;
        target.ivVipCode = null;
        target.tvVipCode = null;
        target.bottomView = null;

        // The listeners are removed so these views no longer hold the anonymous classes that refer
        // to the activity.
        layoutMyView.setOnClickListener(null);
        layoutMyView = null;
        layoutMainView.setOnClickListener(null);
        layoutMainView = null;
        qrcodeView.setOnClickListener(null);
        qrcodeView = null;
    }
}
