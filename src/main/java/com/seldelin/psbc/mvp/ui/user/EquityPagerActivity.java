/*
 * Shows equity vouchers in two tabs, usable and expired, each an EquityListFragment filtered by a
 * package-type string. The filter comes from the packageType intent extra, or else from the
 * default gift-voucher pair. A drop-down popup on tvSelect lets the user change it; each choice
 * pushes the new value into both fragments through refreshFragments. showEquityList rewrites the
 * tab titles with counts. When the screen was opened with a packageType extra, leaving it posts a
 * LoginIn event on RxBus.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.EquityList;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.presenter.EquityListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MyRecordViewpageAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.EquityListFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.EquityListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EquityPagerActivity extends BaseActivity implements EquityListView {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    private String equityName;
    /**
     * This default is overwritten in initData, which reads the intent extra and falls back to the
     * same pair.
     */
    private String packageFilter = "M_EXCHANGE_N,M_EXCHANGE_N_NEW";
    /**
     * Holds the raw extra unchanged, so onBeforeBack still knows how the screen was opened after
     * the user changes the filter.
     */
    private String intentPackageType;

    @Inject
    EquityListPresenter presenter;

    MyRecordViewpageAdapter pagerAdapter;
    private List<String> tabTitles;


    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_equity_pager;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        packageFilter = null;
        packageFilter = intent.getStringExtra("packageType");
        intentPackageType = intent.getStringExtra("packageType");
        // A missing or empty extra falls back to the gift-voucher pair and leaves tvSelect with
        // its layout text.
        if (null != packageFilter && !packageFilter.isEmpty()) {
            tvSelect.setText("文体旅权益");
        } else {
            packageFilter = "M_EXCHANGE_N,M_EXCHANGE_N_NEW";
        }
        equityName = intent.getStringExtra("equityName");
        if (StringHelper.isNotBlank(equityName)) {
            titleBarView.setTitleText(equityName);
        } else {
            titleBarView.setTitleText("礼品券");
        }

        tabTitles = new ArrayList<>();
        tabTitles.add("可用");
        tabTitles.add("已失效");
        List<Fragment> fragments = new ArrayList<>();
        // Tab types 1 and 2 receive the starting filter at creation; later changes reach them only
        // through setPackageType.
        fragments.add(EquityListFragment.newInstance(1, packageFilter));
        fragments.add(EquityListFragment.newInstance(2, packageFilter));
        // showEquityList edits this same tabTitles list in place and then calls
        // notifyDataSetChanged.
        pagerAdapter = new MyRecordViewpageAdapter(getSupportFragmentManager(), 0, fragments, tabTitles);
        viewPage.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPage.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPage);

        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_select_dialog, null);
        // The popup is 90dp wide and as tall as its content.
        PopupWindow popupWindow = new PopupWindow(popupView, UiUtils.dp2px(90), LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView tvItem01 = popupView.findViewById(R.id.tv_item_01);
        TextView tvItem02 = popupView.findViewById(R.id.tv_item_02);
        TextView tvItem03 = popupView.findViewById(R.id.tv_item_03);

        tvItem01.setOnClickListener(v -> onAllSelected(popupWindow, v));
        tvItem02.setOnClickListener(v -> onRightsSelected(popupWindow, v));
        tvItem03.setOnClickListener(v -> onGiftSelected(popupWindow, v));

        // A touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> dismissPopup(popupWindow));

        tvSelect.setOnClickListener(v -> showSelectPopup(popupWindow, v));

    }

    @SensorsDataInstrumented
    private void onAllSelected(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        // A null filter stands for "all" and is passed to both fragments as null.
        packageFilter = null;
        tvSelect.setText("全部");
        refreshFragments();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRightsSelected(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        packageFilter = "RIGHTS_SCENERY";
        tvSelect.setText("文体旅权益");
        refreshFragments();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGiftSelected(PopupWindow popupWindow, View v) {
        popupWindow.dismiss();
        packageFilter = "M_EXCHANGE_N,M_EXCHANGE_N_NEW";
        tvSelect.setText("礼品券权益");
        refreshFragments();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private static void dismissPopup(PopupWindow popupWindow) {
        popupWindow.dismiss();
    }

    @SensorsDataInstrumented
    private void showSelectPopup(PopupWindow popupWindow, View v) {
        // The popup opens below tvSelect, shifted 10dp along and 5dp down.
        popupWindow.showAsDropDown(tvSelect, UiUtils.dp2px(10), UiUtils.dp2px(5), Gravity.START);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onBeforeBack() {
        super.onBeforeBack();
        // LoginIn is posted only when the screen was launched with a non-empty packageType.
        if (intentPackageType != null && !intentPackageType.isEmpty()) {
            RxBus.getInstance().post(new LoginIn());
        }
    }

    public void refreshFragments() {
        // Positions 0 and 1 are the two EquityListFragment instances added in initData; any other
        // page type would fail these casts.
        EquityListFragment usabledFragment = (EquityListFragment) pagerAdapter.getItem(0);
        EquityListFragment expiredFragment = (EquityListFragment) pagerAdapter.getItem(1);

        usabledFragment.setPackageType(packageFilter);
        expiredFragment.setPackageType(packageFilter);
    }

    /**
     * Delegates to showEquityList so callers outside the view interface can update the tab titles.
     */
    public void updateEquityList(EquityList equityList) {
        showEquityList(equityList);
    }

    @Override
    public void showEquityList(EquityList equityList) {
        tabTitles.clear();
        if (equityList != null) {
            // A total of 3 gives "可用(3)"; a total of 0 gives the bare title with no brackets.
            tabTitles.add("可用" + (equityList.getTotal() == 0 ? "" : ("(" + equityList.getTotal() + ")")));
            tabTitles.add("已失效" + (equityList.getExpiredTotal() == 0 ? "" : ("(" + equityList.getExpiredTotal() + ")")));
        } else {
            tabTitles.add("可用");
            tabTitles.add("已失效");
        }
        pagerAdapter.notifyDataSetChanged();
    }
}
