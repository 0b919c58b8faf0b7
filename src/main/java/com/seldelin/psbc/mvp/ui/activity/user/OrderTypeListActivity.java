/*
 * Lists order types in a pull-to-refresh recycler view, fetching them through an injected
 * presenter that answers through showOrderList. Each load starts the refresh indicator and asks
 * the presenter. The callback stops the indicator and either shows an empty view or hands the list
 * to the adapter. Pull-to-refresh repeats the same load, and load-more does nothing.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.OrderList;
import com.seldelin.psbc.mvp.contract.OrderTypeListContract;
import com.seldelin.psbc.mvp.presenter.OrderTypeListPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.OrderTypeListAdapter;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

/**
 * 我的订单列表
 */
public class OrderTypeListActivity extends BaseActivity implements OrderTypeListContract.View,CustomRecyclerView.LoadListener {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;

    OrderTypeListAdapter adapter;

    @Inject
    OrderTypeListPresenter presenter;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }


    @Override
    public void initViews() {
        // This fills the presenter field, which loadData calls directly, so the injection has to
        // happen before initData runs.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("我的订单");

        adapter = new OrderTypeListAdapter(this);
        recyclerview.setAdapter(adapter);
        recyclerview.setListener(this);
        loadData();
    }

    private void loadData() {
        // The indicator starts before the request, and showOrderList stops it first thing, even
        // for a null list, so every answered load ends the refresh.
        recyclerview.startRefreshing();
        presenter.loadOrderTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_record;
    }

    @Override
    public void showOrderList(List<OrderList> list) {
        recyclerview.stopRefresh();
        // A null list only stops the indicator and leaves the current rows as they are. An empty
        // list shows the 暂无数据 placeholder without clearing the adapter, so earlier rows stay in
        // it.
        if(list != null){
            if(list.isEmpty()){
                recyclerview.showEmptyView("暂无数据", getResources().getDrawable(R.mipmap.no_data));
            }else{
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onRefresh(RecyclerView recyclerView) {
        loadData();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {

    }
}
