/*
 * Shows a bill screen with two tabs, each backed by a BillFragment built with a different integer
 * argument and paged by a ViewPager. initData links the TabLayout to the ViewPager and then
 * installs the nested Adapter. The Adapter keeps fragments and titles in two parallel lists that
 * are filled in matching order. No presenter is used, so createPresenter returns null.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.BillFragment;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的账单 viewpager形式
 */
public class MyBillPagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Linking before any adapter exists works because TabLayout listens for adapter changes on
        // the pager and rebuilds its tabs when setupAdapter sets one below.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        if(viewpager != null){
            setupAdapter(viewpager);

            // This replaces the fixed mode set just above, so whenever a pager is present the tabs
            // scroll horizontally instead of sharing the width equally.
            tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The limit equals the page count (2 here), so both fragments stay alive during swipes
            // instead of being destroyed and recreated; getAdapter() is non-null because
            // setupAdapter has just set it.
            viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount());
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bill;
    }

    /**
     * The order of the addFragment calls fixes the tab order: index 0 is the fragment built with 2
     * and titled 消费, and index 1 is the one built with 1 and titled 充值.
     */
    private void setupAdapter(ViewPager viewPager) {
        Adapter adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(BillFragment.newInstance(2), "消费");
        adapter.addFragment(BillFragment.newInstance(1), "充值");
        viewPager.setAdapter(adapter);
    }


    /**
     * Position n refers to both fragments.get(n) and titles.get(n). addFragment does not call
     * notifyDataSetChanged, so entries belong in the lists before the adapter is attached to the
     * pager.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String fragmentTitle) {
            fragments.add(fragment);
            titles.add(fragmentTitle);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance; a position outside the list throws
            // IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
