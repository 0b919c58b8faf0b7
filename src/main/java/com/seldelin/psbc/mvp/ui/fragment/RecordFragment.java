/*
 * Lists one year's records page by page for a single tab type and shows two totals above the list.
 * initView chooses which totals are visible from the "tType" argument, sets up the adapter and
 * loads page 1 of the current calendar year. Refresh, load-more and a year pick all call
 * getMyRecord with pageIndex, pageSize, queryMode, year and tType. showRecordInfo replaces the
 * rows on page 1 and appends them on later pages, and onError steps pageIndex back after a failed
 * page. pageIndex ties each request to the way its result is applied.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.ui.adapter.RecordRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.DateAlertFragment;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import contract.BillDetailView;

public class RecordFragment extends BaseFragment implements BillDetailView, CustomRecyclerView.LoadListener {
    private int pageIndex;
    private final int pageSize = 20;
    private RecordRecyAdapter adapter;
    /**
     * Not assigned in this class, so every request sends its default value of 0.
     */
    private int queryMode;
    /**
     * From the "tType" argument: 0 shows both totals and the divider, 1 shows only the tvGet
     * total, and any other value shows only the tvLost total.
     */
    private int tType;
    int year;
    @Inject
    RecordPresenter recordPresenter;
    @BindView(R.id.recycle_view)
    CustomRecyclerView recyView;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.tv_get)
    AmountUnitView tvGet;
    @BindView(R.id.tv_lost)
    AmountUnitView tvLost;
    @BindView(R.id.line)
    View lineView;
    @BindView(R.id.tv_get_hint)
    TextView tvGetHint;
    @BindView(R.id.tv_lost_hint)
    TextView tvLostHint;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bill;
    }

    @Override
    public void initView(View view) {
        // Bundle.getInt returns 0 when the key is absent, which selects the both-totals layout.
        tType = getArguments().getInt("tType");
        pageIndex = 1;
        if (tType == 0) {
            tvGetHint.setVisibility(View.VISIBLE);
            tvLostHint.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.VISIBLE);
            tvLost.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else if (tType == 1) {
            tvGetHint.setVisibility(View.VISIBLE);
            tvGet.setVisibility(View.VISIBLE);
        } else {
            tvLostHint.setVisibility(View.VISIBLE);
            tvLost.setVisibility(View.VISIBLE);
        }
        adapter = new RecordRecyAdapter(getActivity());
        recyView.setAdapter(adapter);
        recyView.setRefreshEable(true);
        recyView.setListener(this);
        // Starts on the device's current year; onYearPicked changes it later.
        year = Calendar.getInstance().get(Calendar.YEAR);
        tvYear.setText(year + "年");
        tvYear.setOnClickListener(this::showYearPicker);
        pageIndex = 1;
        recordPresenter.getMyRecord(pageIndex, pageSize, queryMode, year, tType);
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void showBillDetail(BillDetail detail) {

    }

    @Override
    public void showRecordInfo(RecordInfoBean info) {
        recyView.loadComplete();
        // Totals arrive in hundredths, so movePointLeft(2) turns a value of 12345 into "123.45".
        // toPlainString keeps the text out of exponent form.
        tvGet.setAmountAndUnit(new BigDecimal(info.getcSumAmount()).movePointLeft(2).toPlainString(), UserDataUtils.getSessionId());
        tvLost.setAmountAndUnit(new BigDecimal(info.getdSumAmount()).movePointLeft(2).toPlainString(), UserDataUtils.getSessionId());
        List<RecordInfoBean.ListBean> list = info.getList();
        // An empty or null first page shows the placeholder. The early return below then leaves
        // the adapter untouched, and an empty later page changes nothing at all.
        if (pageIndex == 1 && (list == null || list.isEmpty())) {
            recyView.showEmpty("没有数据", getResources().getDrawable(R.mipmap.list_bill_empty));
        }
        if (ListUtils.isEmpty(list)) return;
        // Page 1 hides the placeholder and replaces the adapter data; any later page appends to
        // it.
        if (pageIndex == 1) {
            recyView.hideEmpty();
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        recyView.loadComplete();
        ToastUtils.show(message);
        // A failed load-more leaves its page to be requested again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Only the year is used; month and day are ignored. Resetting to page 1 makes the new year's
     * result replace the list.
     */
    private void onYearPicked(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        pageIndex = 1;
        recordPresenter.getMyRecord(pageIndex, pageSize, queryMode, year, tType);
        tvYear.setText(year + "年");
    }

    @Override
    public Presenter createPresenter() {
        return recordPresenter;
    }

    @SensorsDataInstrumented
    private void showYearPicker(View view) {
        DateAlertFragment dateAlertFragment = new DateAlertFragment();
        dateAlertFragment.show(getActivity().getSupportFragmentManager(), "");
        // The year callback is attached after show; a picked date reaches onYearPicked.
        dateAlertFragment.setListener(this::onYearPicked);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static RecordFragment newInstance(int tab) {
        RecordFragment recordFragment = new RecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tType", tab);
        recordFragment.setArguments(bundle);
        return recordFragment;
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // Increments before the request; onError undoes this if the page fails.
        ++pageIndex;
        recordPresenter.getMyRecord(pageIndex, pageSize, queryMode, year, tType);
    }

    @Override
    public void onRefresh(RecyclerView view) {
        // Starts again from page 1, so showRecordInfo replaces the rows instead of appending.
        pageIndex = 1;
        recordPresenter.getMyRecord(pageIndex, pageSize, queryMode, year, tType);
    }
}
