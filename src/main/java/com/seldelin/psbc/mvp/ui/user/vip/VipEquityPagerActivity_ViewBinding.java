/*
 * ButterKnife binding that fills the activity's four view fields (tab layout, pager, title bar and
 * counter text) from the given root view, and nulls them again on unbind so the activity no longer
 * holds those views.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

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

public class VipEquityPagerActivity_ViewBinding implements Unbinder {
    private VipEquityPagerActivity target;

    @UiThread
    public VipEquityPagerActivity_ViewBinding(VipEquityPagerActivity target, View view) {
        this.target = target;
        // Each lookup fails if its id is missing or the view has another type, so the layout must
        // contain all four views.
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.titleBarView = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
        target.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VipEquityPagerActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.titleBarView = null;
        target.tvNum = null;
    }
}
