/*
 * Binds MyRecordActivity's pager, underline views and labels by id, and hooks both header
 * containers to its onViewClicked handler. Each container is kept in a field so that unbind can
 * remove its click listener. unbind then drops every reference, and a second call throws.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MyRecordActivity_ViewBinding implements Unbinder {

    private MyRecordActivity target;
    private View llPut;
    private View llPickUp;

    @UiThread
    public MyRecordActivity_ViewBinding(MyRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the source view, so the layout must contain
        // all seven ids for binding to succeed.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.viewPickUp = Utils.findRequiredView(source, R.id.view_pick_up, "field 'viewPickUp'");
        target.viewPut = Utils.findRequiredView(source, R.id.view_put, "field 'viewPut'");
        target.tvPut = Utils.findRequiredViewAsType(source, R.id.tv_put, "field 'tvPut'", TextView.class);
        target.tvPickUp = Utils.findRequiredViewAsType(source, R.id.tv_pick_up, "field 'tvPickUp'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_pick_up, "method 'onViewClicked'");
        this.llPickUp = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous accepted one
        // has been released on the main thread, so a quick double tap reaches onViewClicked once.
        // The handler tells the two containers apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_put, "method 'onViewClicked'");
        this.llPut = view;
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
        MyRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewPage = null;
        target.viewPickUp = null;
        target.viewPut = null;
        target.tvPut = null;
        target.tvPickUp = null;
        // The anonymous listeners hold the activity as target, so clearing them stops the
        // containers from calling back into it after unbind.
        llPickUp.setOnClickListener(null);
        llPickUp = null;
        llPut.setOnClickListener(null);
        llPut = null;
    }
}
