/*
 * Shows one news category as a paged list with pull-to-refresh and load-more. newInstance stores
 * the HomeNewsType in the arguments, and initView reads it back, wires the list, adapter and
 * listeners, then requests page 1. The presenter answers through showNewsItems or onNewsEmpty. The
 * page and noMoreData fields decide whether rows are replaced or appended and whether another page
 * is requested. Tapping a row opens WebActivity with the item's jump URL.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.HomeNewsItem;
import com.seldelin.psbc.mvp.bean.HomeNewsType;
import com.seldelin.psbc.mvp.contract.HomeItemNewsContract;
import com.seldelin.psbc.mvp.presenter.HomeNewsItemPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeNewsItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class NewsItemFragment extends BaseFragment implements CustomRecyclerView.LoadListener,
        HomeItemNewsContract.View, HomeNewsItemAdapter.ItemClickListener {

    @BindView(R.id.recycler)
    CustomRecyclerView customRecyclerView;

    @Inject
    HomeNewsItemPresenter presenter;

    private HomeNewsItemAdapter adapter;
    private HomeNewsType newsType;
    /**
     * One-based page of the latest request; a value of 1 means the next result replaces the list.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Set once a page arrives empty or null, so further load-more gestures stop without calling
     * the presenter.
     */
    private boolean noMoreData;

    public static NewsItemFragment newInstance(HomeNewsType newsType) {
        Bundle bundle = new Bundle();
        // The "type" key must match the getSerializable call in initView, which reads the category
        // back.
        bundle.putSerializable("type", newsType);
        NewsItemFragment fragment = new NewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_bill;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void initData() {
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectNewsItemFragment(this);
    }

    @Override
    public void initView(View view) {
        newsType = (HomeNewsType) getArguments().getSerializable("type");
        customRecyclerView.setListener(this);
        adapter = new HomeNewsItemAdapter(getContext());
        adapter.setItemClickListener(this);
        customRecyclerView.setAdapter(adapter);
        customRecyclerView.setLoadMoreNotRefreshing(true);
        customRecyclerView.startLoading();
        // onRefresh does not use its view argument, so passing null is enough to request the first
        // page.
        onRefresh(null);
    }

    @Override
    public void onRefresh(RecyclerView view) {
        // A refresh starts again from page 1 and re-enables load-more.
        page = 1;
        noMoreData = false;
        presenter.loadItems(newsType, page, pageSize);
    }

    @Override
    public void onLoadMore(RecyclerView view) {
        // When no more data is expected, only the loading indicator is stopped, and no request is
        // made.
        if(noMoreData){
            customRecyclerView.stopLoading();
        }else {
            customRecyclerView.startLoading();
            // The pre-increment advances the field before the call; for example, page 1 becomes 2
            // and page 2 is requested.
            presenter.loadItems(newsType, ++page, pageSize);
        }
    }

    @Override
    public void onNewsEmpty() {
        onLoadFailed();
    }

    public void onLoadFailed() {
        // A failure clears all rows and shows a retry message in place of the list.
        adapter.setData(null);
        adapter.notifyDataSetChanged();
        customRecyclerView.showErrorView("加载出错，请重试！", null);
        customRecyclerView.stopLoading();
    }

    @Override
    public void showNewsItems(List<HomeNewsItem> items) {
        // Page 1 replaces the rows. An empty first page shows the empty view, pushed down 10dp.
        if (page == 1) {
            if (items != null && !items.isEmpty()) {
                adapter.setData(items);
                adapter.notifyDataSetChanged();
            } else {
                customRecyclerView.showEmptyView("暂无数据", getResources().getDrawable(R.mipmap.list_bill_empty));
                customRecyclerView.getmEmptyResult().setPadding(0, UiUtils.dpToPx(10), 0, 0);
            }
        } else {
            // Later pages are appended after the rows already loaded.
            adapter.addData(items);
            adapter.notifyDataSetChanged();
        }

        // For example, if page 3 comes back empty, noMoreData turns true and the next onLoadMore
        // only stops the spinner.
        noMoreData = items == null || items.isEmpty();
        customRecyclerView.stopLoading();
    }

    @Override
    public void onItemClick(int position, HomeNewsItem item) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("url", item.getJumpUrl());
        startActivity(intent);
    }

}
