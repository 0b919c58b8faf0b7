/*
 * Hosts three TestPagerFragment pages in a ViewPager linked to a TabLayout. The anonymous
 * FragmentStatePagerAdapter takes the page count and labels from titles and the pages from
 * fragments. Because of that, fragments must be filled in initData before the adapter is set.
 * After setupWithViewPager creates one tab per page, ten more tabs labelled 10 are appended,
 * giving thirteen tabs.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.universal.fragment.TestPagerFragment;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;

import statusbar.StatusBarUtils;

public class TestTabViewPagerActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    String[] titles = new String[]{"页面一", "页面二", "页面三"};
    ArrayList<BaseFragment> fragments;
    /**
     * Created during field initialisation with the activity's fragment manager. getItem returns
     * the prebuilt fragments rather than creating pages, and getCount uses titles, so both must
     * hold three elements.
     */
    FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }
    };

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_tab_pager;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Makes the status bar transparent before the pager is set up.
        StatusBarUtils.setTransparent(this);
        fragments = new ArrayList<>();
        fragments.add(TestPagerFragment.newInstance());
        fragments.add(TestPagerFragment.newInstance());
        fragments.add(TestPagerFragment.newInstance());
        // A limit of 3 with three pages keeps every page alive, so swiping never destroys a
        // fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter; it builds one tab per adapter page, with labels taken from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // These tabs come after the three page tabs and take positions 3 to 12.
        for (int i = 0; i < 10; i++) {
            tabLayout.addTab(tabLayout.newTab().setText("10"));
        }
    }
}
