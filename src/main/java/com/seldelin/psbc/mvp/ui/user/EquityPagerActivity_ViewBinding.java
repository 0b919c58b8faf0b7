/*
 * Connects EquityPagerActivity's title bar, pager, tabs and filter label to the inflated layout by
 * id, using ButterKnife's required-view lookups, which fail on a missing id or the wrong type.
 * unbind clears the same four fields. No click handlers are wired here; the activity sets its own
 * listeners in initData.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class EquityPagerActivity_ViewBinding implements Unbinder {
    private EquityPagerActivity activity;

    @UiThread
    public EquityPagerActivity_ViewBinding(EquityPagerActivity target, View view) {
        this.activity = target;

        target.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.viewPage = Utils.findRequiredViewAsType(view, R.id.view_page, "field 'viewPage'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tvSelect = Utils.findRequiredViewAsType(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EquityPagerActivity target = activity;
        // The target is cleared right after this check, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.titleBarView = null;
        target.viewPage = null;
        target.tabLayout = null;
        target.tvSelect = null;
    }
}
