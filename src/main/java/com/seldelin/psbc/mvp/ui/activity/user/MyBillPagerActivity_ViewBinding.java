/*
 * Connects MyBillPagerActivity's title bar, tab layout and pager fields to views found by id in a
 * source view, and clears them again on unbind.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

/**
 *以下为
 * 我的账单 viewpager形式
 */
public class MyBillPagerActivity_ViewBinding implements Unbinder {

    private MyBillPagerActivity target;

    @UiThread
    public MyBillPagerActivity_ViewBinding(MyBillPagerActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view is not of the given class, so a
        // layout missing any of these three ids fails at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBillPagerActivity target = this.target;
        // A second unbind is rejected, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabs = null;
        target.viewpager = null;
    }
}
