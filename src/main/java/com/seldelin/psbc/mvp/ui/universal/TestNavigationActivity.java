/*
 * Fills a HomeNavigationView with generated sample data. Two nested loops build five HomeItemTab
 * objects, each with a column count of 5, a row count of 3 and fifteen HomeItemDat entries. All
 * entries share one image URL from string resources. The tab list is then wrapped in a HomeItemV2
 * and handed to the view in a single setData call. No presenter is created.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.os.Bundle;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.HomeNavigationView;

import java.util.ArrayList;
import java.util.List;

public class TestNavigationActivity extends BaseActivity {

    @BindView(R.id.home_navigation)
    HomeNavigationView homeNavigationView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_navigation;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<HomeItemTab> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HomeItemTab homeItemTab = new HomeItemTab();
            // Fifteen entries are added per tab below, which equals 5 columns × 3 rows.
            homeItemTab.setCol(5);
            homeItemTab.setRow(3);
            homeItemTab.setName("tab" + i);
            List<HomeItemDat> itemDatList = new ArrayList<>();
            for (int j = 0; j < 15; j++) {
                HomeItemDat itemDat = new HomeItemDat();
                itemDat.setImgUrl(getString(R.string.test_navigation_item_image_url));
                // The entry name joins the tab name and the index, so the last entry of the third
                // tab is tab2->14.
                itemDat.setName(homeItemTab.getName() + "->" + j);
                itemDatList.add(itemDat);
            }
            homeItemTab.setList(itemDatList);
            list.add(homeItemTab);
        }
        HomeItemV2 homeItem = new HomeItemV2();
        homeItem.setNavTabsList(list);
        // All five tabs reach the view at once, only after every list has been filled.
        homeNavigationView.setData(homeItem);
    }
}
