/*
 * Shows the VIP opening records as a paged list of ten per page, with pull to refresh and scroll
 * to load more. The list widget calls onRefresh or onLoadMore, and each one asks the injected
 * presenter for a page. The presenter answers through showVipOrders or showError. Both callbacks
 * read the shared page field, so each reply is handled against the page last requested.
 */
package com.seldelin.psbc.mvp.ui.user.vip;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.VipOrderList;
import com.seldelin.psbc.mvp.presenter.VipOrderListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.VipOrderListAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import contract.VipOrderRecordView;

/**
 * @Description:    开通记录
 */
public class VipOrderRecordActivity extends BaseActivity implements CustomRecyclerView.LoadListener, VipOrderRecordView {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.recycle_view)
    CustomRecyclerView customRecyclerView;

    VipOrderListAdapter adapter;

    @Inject
    VipOrderListPresenter presenter;

    /**
     * 1-based number of the page last requested; onRefresh and initData set it back to 1.
     */
    private int page = 1;

    private final int pageSize = 10;

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        page = 1;
        presenter.getList(page, pageSize);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // The pre-increment sends the next page number and leaves it stored: from page 1 this
        // requests page 2, and showVipOrders then compares against 2.
        presenter.getList(++page, pageSize);
    }

    @Override
    public void showVipOrders(VipOrderList list) {
        customRecyclerView.completeLoading();
        List<VipOrderList.VipOrder> list1 = list.getList();
        // An empty first page means there are no records at all, so the empty placeholder is shown
        // instead of rows.
        if (page == 1 && ListUtils.isEmpty(list1)) {
            customRecyclerView.showEmptyView("暂无记录", getResources().getDrawable(R.mipmap.list_bill_empty));
            return;
        }

        if (ListUtils.isEmpty(list1)) {
            customRecyclerView.showNoMoreData();
            return;
        }

        // Page 1 replaces the adapter contents, so a refresh drops the old rows; any later page is
        // appended below them.
        if (page == 1) {
            customRecyclerView.hideEmptyView();
            adapter.setData(list1);
        } else {
            adapter.addData(list1);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        customRecyclerView.completeLoading();
        // A failed load-more leaves its page to be requested again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public Presenter createPresenter() {
        // Returns the injected field, so it is null until initViews has run the injection.
        return presenter;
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
    public void initData(Bundle bundle) {
        titleBarView.setTitleText("开通记录页");
        page = 1;
        adapter = new VipOrderListAdapter(this);

        customRecyclerView.setAdapter(adapter);
        customRecyclerView.setRefreshEable(true);
        customRecyclerView.enableLoadMore();
        customRecyclerView.setListener(this);
    }
}
