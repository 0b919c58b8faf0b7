/*
 * Paged list of payment history for the record type in the "type" extra. loadRecords asks
 * PhoneChargePresenter for page currentPage, 20 records per page, and copies that page into
 * loadedPage. showChargeHistory uses loadedPage to decide between replacing the adapter's data
 * (page 1) and appending (later pages). Refresh goes back to page 1, and load-more advances by
 * one.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.mvp.bean.payment.PhoneAddr;
import com.seldelin.psbc.mvp.contract.PhoneChargeContract;
import com.seldelin.psbc.mvp.presenter.PhoneChargePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.HistoryAdapter;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

public class PaymentRecordActivity extends BaseActivity implements PhoneChargeContract.View, CustomRecyclerView.LoadListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    private int currentPage = 1;
    /**
     * Page of the request in flight; showChargeHistory reads this rather than currentPage.
     */
    private int loadedPage;
    //4 手机充值
    private int recordType;
    HistoryAdapter historyAdapter;
    @Inject
    PhoneChargePresenter phoneChargePresenter;

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // After page 1, a load-more requests page 2, and its rows are appended.
        currentPage++;
        loadRecords();
    }


    private void loadRecords() {
        loadedPage = currentPage;
        recyclerview.startLoading();
        phoneChargePresenter.loadLifeHistory(recordType, currentPage, 20);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return phoneChargePresenter;
    }

    @Override
    public void showPhoneAddr(PhoneAddr phoneAddr) {

    }

    @Override
    public void showChargeHistory(List<LifeHistory> historyList) {
        recyclerview.stopLoading();
        // A null list only stops the loading indicator; the current rows stay.
        if (historyList != null) {
            // Only an empty first page shows the empty view; an empty later page is appended as
            // nothing.
            if (loadedPage == 1 && historyList.isEmpty()) {
                recyclerview.showEmpty("没有内容", getResources().getDrawable(R.mipmap.list_record_empty));
            } else {
                if (loadedPage == 1) {
                    historyAdapter.setData(historyList);
                } else {
                    historyAdapter.addData(historyList);
                }
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recordType = getIntent().getIntExtra("type", 0);
        // Any other type leaves the title bar text as it is.
        if (recordType == 4) {
            titleBar.setTitleText("充值记录");
        }
        // The adapter and listener are set before the first loadRecords, so the first reply has
        // somewhere to go.
        historyAdapter = new HistoryAdapter(this);
        recyclerview.setAdapter(historyAdapter);
        historyAdapter.setPaymentType(recordType);
        currentPage = 1;
        recyclerview.setListener(this);
        loadRecords();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        currentPage = 1;
        loadRecords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

}
