/*
 * Lists credit-card repayment records in pages of 20, with pull-to-refresh and load-more.
 * loadRecords sends the request for the current page and remembers that page in requestPage. The
 * presenter's answer arrives in showCreditRecords or showError, which use that snapshot to decide
 * between replacing rows, appending rows or rolling the page back.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.CreditInfo;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.mvp.contract.CreditCardContract;
import com.seldelin.psbc.mvp.presenter.CreditCardPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.CreditRecordAdapter;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

public class CreditRecordActivity extends BaseActivity implements CreditCardContract.View, CustomRecyclerView.LoadListener {

    /**
     * Injected in initViews and also returned by createPresenter.
     */
    @Inject
    CreditCardPresenter phoneChargePresenter;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;

    CreditRecordAdapter adapter;
    /**
     * Page number of the request in flight, kept apart from page so the callbacks know which page
     * they are answering.
     */
    private int requestPage;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return phoneChargePresenter;
    }


    private void loadRecords() {
        // Snapshot taken before the call so showCreditRecords can tell a first page from a later
        // one.
        requestPage = page;
        recyclerview.startLoading();
        phoneChargePresenter.loadCreditRecords(page, 20);
    }

    @Override
    public void onLoadMore(RecyclerView recycler) {
        page++;
        loadRecords();
    }

    @Override
    public void showCreditRecords(List<CreditRecord> creditRecords) {
        recyclerview.stopLoading();
        if (creditRecords != null) {
            // Only an empty first page shows the empty view; an empty later page falls through to
            // addData with nothing new to add.
            if (requestPage == 1 && creditRecords.isEmpty()) {
                recyclerview.showEmpty("没有记录", getResources().getDrawable(R.mipmap.list_record_empty));
            } else {
                // Page 1 replaces the list, which is how a refresh discards old rows; later pages
                // append.
                if (requestPage == 1) {
                    adapter.setData(creditRecords);
                } else {
                    adapter.addData(creditRecords);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        recyclerview.stopLoading();
        // Rolls page back so the next load-more asks for the failed page again. A failed page 3
        // sets page to 2, and onLoadMore raises it back to 3; a failed page 1 leaves page at 1.
        if (requestPage > 1) {
            page = requestPage - 1;
        }
    }

    @Override
    public void showCreditError(String errorMessage) {
        
    }

    @Override
    public void showCreditInfo(CreditInfo creditInfo) {

    }

    @Override
    public void initViews() {
        activityComponent.inject(CreditRecordActivity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("还款记录");
        adapter = new CreditRecordAdapter(this);
        // The listener is set before the first load so that refresh and load-more reach this
        // activity.
        recyclerview.setAdapter(adapter);
        page = 1;
        recyclerview.setListener(this);
        loadRecords();
    }

    @Override
    public void onRefresh(RecyclerView recycler) {
        page = 1;
        loadRecords();
    }
}
