/*
 * Shows the user's red-bag transactions in a paged list backed by RpRecordRecyAdapter. Refresh
 * resets pageNo to 1 and load-more increments it, and each asks the presenter for that page of 10.
 * showRecord then replaces or appends rows depending on pageNo, and showError stops the loader and
 * rolls back a failed page.
 */
package com.seldelin.psbc.mvp.ui.rp;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.presenter.RedBagPresenter;
import com.seldelin.psbc.mvp.ui.adapter.RpRecordRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import contract.RedBagView;

import java.util.List;

import javax.inject.Inject;

public class RedBagRecordActivity extends BaseActivity implements CustomRecyclerView.LoadListener, RedBagView {

    /**
     * Holds the page last requested. showRecord reads it to tell a first page from an appended
     * one.
     */
    private int pageNo = 1;
    private final int pageSize = 10;
    @BindView(R.id.recycle_view)
    CustomRecyclerView customRecyclerView;

    @Inject
    RedBagPresenter redBagPresenter;
    RpRecordRecyAdapter recordAdapter;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        pageNo++;
        redBagPresenter.getRedBagRecord(pageNo, pageSize);
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        pageNo=1;
        redBagPresenter.getRedBagRecord(pageNo, pageSize);
    }

    @Override
    public void showRecord(RedBagRecord record) {
        customRecyclerView.stopLoading();
        List<RedBagRecord.TransactionsDTO> datas = record.getTransactions();
        // An empty first page shows the empty state, while an empty later page only shows the
        // no-more footer.
        if (pageNo == 1 && ListUtils.isEmpty(datas)) {
            customRecyclerView.showEmpty("暂无红包记录",getResources().getDrawable(R.mipmap.list_bill_empty));
            return;
        }

        if (ListUtils.isEmpty(datas)) {
            customRecyclerView.showNoMore();
            return;
        }

        // Page 1 replaces the rows and switches back from any empty state, and later pages append.
        if (pageNo == 1) {
            customRecyclerView.showContent();
            recordAdapter.setData(datas);
        } else {
            recordAdapter.addData(datas);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        customRecyclerView.stopLoading();
        // A failed load-more leaves its page to be requested again.
        if (pageNo > 1) {
            // If loading page 3 fails, pageNo drops to 2, so the next load-more asks for page 3
            // again. A failed first page stays at 1.
            pageNo--;
        }
    }

    @Override
    public void showRedBagInfo(RedBagInfo redBagInfo) {

    }

    @Override
    public Presenter createPresenter() {
        return redBagPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_list;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBarView.setTitleText("红包记录");

        pageNo = 1;
        // The adapter is attached before startRefresh, so the first page has somewhere to go.
        recordAdapter = new RpRecordRecyAdapter(this);
        customRecyclerView.setAdapter(recordAdapter);
        customRecyclerView.setRefreshEable(true);
        customRecyclerView.startRefresh();
        customRecyclerView.setListener(this);


    }
}
