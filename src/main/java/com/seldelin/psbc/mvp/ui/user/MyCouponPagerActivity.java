/*
 * Builds a three-page coupon screen. initViews injects the activity through activityComponent.
 * initData then sets the title and pairs three tab titles with three MyCouponFragment instances
 * created with 0, 1 and 2. Both lists go to one pager adapter, and the TabLayout then mirrors that
 * adapter. The two lists must keep the same length and order, because index i in each one
 * describes the same page.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MyRecordViewpageAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.MyCouponFragment;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * My coupons in three tabs by coupon state: usable (0), used (1) and expired (2). Each tab is a
 * MyCouponFragment that loads its own list.
 */
public class MyCouponPagerActivity extends BaseActivity {

    @Inject
    CouponPresenter couponPresenter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_pager;
    }

    @Override
    public void initViews() {
        // Fills the @Inject fields through activityComponent.
        activityComponent.injectMyCouponPagerActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        ViewPager viewPage = findViewById(R.id.view_page);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        titleBar.setTitleText("我的优惠券");

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("可使用");
        tabTitles.add("已使用");
        tabTitles.add("已过期");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyCouponFragment.newInstance(0));
        fragments.add(MyCouponFragment.newInstance(1));
        fragments.add(MyCouponFragment.newInstance(2));
        viewPage.setAdapter(new MyRecordViewpageAdapter(getSupportFragmentManager(), 0, fragments, tabTitles));
        // With three pages, an offscreen limit of 2 covers every other page from any position, so
        // no page is torn down while the user swipes between tabs.
        viewPage.setOffscreenPageLimit(2);
        // Creates one tab per adapter page and keeps the selected tab and the current page in step
        // in both directions.
        tabLayout.setupWithViewPager(viewPage);
    }
}
