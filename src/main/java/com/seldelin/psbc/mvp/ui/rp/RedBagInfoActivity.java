/*
 * Shows the user's red-bag balance and frozen amount, with two tabs of RedPackageFragment pages
 * and links to a help page and to the record list. initViews injects the RedBagPresenter. initData
 * builds the tabs and asks the presenter for the balance, and the results come back through the
 * RedBagView callbacks showRedBagInfo or showError. Pull-to-refresh asks for the balance again,
 * while load-more only stops the loading indicator.
 */
package com.seldelin.psbc.mvp.ui.rp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MyRecordViewpageAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.fragment.RedPackageFragment;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.RedBagView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RedBagInfoActivity extends BaseActivity implements CustomRecyclerView.LoadListener, RedBagView {

    private int pageNo = 1;
    private final int pageSize = 10;
    @BindView(R.id.recycle_view)
    CustomRecyclerView customRecyclerView;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.view_page)
    ViewPager viewPage;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_lock_amount)
    TextView tvLockAmount;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;

    @Inject
    RedBagPresenter redBagPresenter;
    private List<String> tabTitles;

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // This screen does no paging, so the indicator is stopped at once and the list never stays
        // in a loading state.
        customRecyclerView.stopLoading();
    }

    @Override
    public void showError(String msg) {
        // The base class handles the message, and stopping the indicator here ends a refresh that
        // failed.
        super.showError(msg);
        customRecyclerView.stopLoading();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        redBagPresenter.getRedBagInfo();
    }

    @Override
    public void showRecord(RedBagRecord record) {

    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showRedBagInfo(RedBagInfo redBagInfo) {

        // The frozen-amount text is set only when the amount is positive. Otherwise the view is
        // cleared.
        if (redBagInfo.getLockAmount() > 0) {
            // Amounts are divided by 100 before formatting, so a lock amount of 250 is passed to
            // formatMoney as 2.5 and shown inside the full-width brackets with the frozen label.
            tvLockAmount.setText("（"+ MiscUtils.formatMoney(redBagInfo.getLockAmount()/100.0F) +"冻结中）");
        } else {
            tvLockAmount.setText("");
        }
        // The balance goes through the same division by 100, and decimalSpan styles the formatted
        // string before it is shown.
        tvAmount.setText(AmountUnitView.decimalSpan(MiscUtils.formatMoney(redBagInfo.getAmount()/100.0F)));

    }

    @Override
    public Presenter createPresenter() {
        return redBagPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redbag_info;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tabTitles = new ArrayList<>();
        tabTitles.add("通用");
        tabTitles.add("专用");
        List<Fragment> list = new ArrayList<>();
        RedPackageFragment redPackageFragment1 = RedPackageFragment.newInstance(0);
        RedPackageFragment redPackageFragment2 = RedPackageFragment.newInstance(1);
        list.add(redPackageFragment1);
        list.add(redPackageFragment2);
        // The fragments are added in the same order as tabTitles, with newInstance(0) first and
        // newInstance(1) second.
        MyRecordViewpageAdapter adapter = new MyRecordViewpageAdapter(getSupportFragmentManager(), 0, list, tabTitles);
        viewPage.setAdapter(adapter);
        // A limit of 2 keeps both tab fragments alive when the user switches tabs, so neither is
        // rebuilt.
        viewPage.setOffscreenPageLimit(2);
        // The tabs are created from the pager's adapter.
        tabLayout.setupWithViewPager(viewPage);

        llQuestion.setOnClickListener(this::openQuestionPage);
        tvRecord.setOnClickListener(this::openRecordPage);
        redBagPresenter.getRedBagInfo();
    }

    @SensorsDataInstrumented
    private void openQuestionPage(View v) {
        // Opens ContainHomeActivity with a fixed id extra. The click is reported to the analytics
        // helper after startActivity.
        Intent intent = new Intent(this, ContainHomeActivity.class);
        intent.putExtra("id", "572");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void openRecordPage(View v) {
        UiUtils.startActivity(this, RedBagRecordActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
