/*
 * Sets up a three-tab record screen in the same order as the coupon pager. It sets the title and
 * hides two layout sections. It then builds parallel lists of tab titles and RecordFragment pages,
 * gives them to one adapter, and ties a TabLayout to the ViewPager. The only input is the int
 * extra "index". It is read after the pager is wired, so setCurrentItem moves to a page that
 * already exists.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.adapter.MyRecordViewpageAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.RecordFragment;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction records in three tabs: all (RecordFragment tab 0), income (1) and spending (2). The
 * extra "index" opens a given tab, e.g. 1 from the recharge screen.
 */
public class MyRecordActivity extends BaseActivity {

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        ViewPager viewPage = findViewById(R.id.view_page);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        titleBar.setTitleText("交易记录");
        // the layout's 充值记录 / 消费记录 switch is the old records screen's (mvp.ui.activity.user); none here
        findViewById(R.id.ll_put).setVisibility(View.GONE);
        // Hidden together with ll_put, so neither section takes space above the tabs.
        findViewById(R.id.ll_pick_up).setVisibility(View.GONE);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("收入");
        tabTitles.add("支出");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecordFragment.newInstance(0));
        fragments.add(RecordFragment.newInstance(1));
        fragments.add(RecordFragment.newInstance(2));
        viewPage.setAdapter(new MyRecordViewpageAdapter(getSupportFragmentManager(), 0, fragments, tabTitles));
        // The limit of 2 keeps all three pages alive wherever the user is.
        viewPage.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPage);
        // Defaults to 0 when the extra is absent, which leaves the pager on the first tab.
        int index = getIntent().getIntExtra("index", 0);
        // Only 1 and 2 move the pager. 0 is already the current page, and negative or out-of-range
        // values such as 3 are ignored rather than passed to setCurrentItem.
        if (index > 0 && index < fragments.size()) {
            viewPage.setCurrentItem(index);
        }
    }
}
