/*
 * Shows one tab of paged search results in a CustomRecyclerView. The search parameters come from
 * the bundle built by newInstance, and each request sends them with the app-wide location, the
 * current page and a page size of 20. initView asks for page 1, onRefresh goes back to page 1 and
 * onLoadMore moves to the next page. showSearchResult replaces the rows for page 1 and appends
 * rows for later pages, while showError moves the page back. Leading FUNCTION items are paired two
 * to a row before they are shown.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.search.SearchListMultiAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import contract.SearchListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SearchListFragment extends BaseFragment implements SearchListView, CustomRecyclerView.LoadListener {

    @BindView(R.id.recycle_view)
    CustomRecyclerView recyView;

    /**
     * Category id, stored under the argument key id rather than itemId.
     */
    int itemId;
    String selectionCodes, whiteIds, tab, keyword, blackIds;

    @Inject
    SearchListPresenter searchListPresenter;

    SearchListMultiAdapter adapter;
    /**
     * Last page requested, starting at 1. onLoadMore raises it before sending, and showError
     * lowers it again when that request fails.
     */
    private int page;
    private final int pageSize = 20;
    /**
     * Host activity, set in onAttach and read in initView for the city name and id.
     */
    SearchActivity activity;

    // 将开头的FUNCTION项两两合并为一项，放回列表开头
    private List<SearchItem> groupFunctionItems(List<SearchItem> searchItems) {
        List<SearchItem> result = new ArrayList<>();
        List<SearchItem> functionItems = new ArrayList<>();

        if (ListUtils.isNotEmpty(searchItems)) {
            Iterator<SearchItem> iterator = searchItems.iterator();
            while (iterator.hasNext()) {
                SearchItem item = iterator.next();
                // Only the leading run counts: the scan stops at the first non-FUNCTION item, so
                // FUNCTION items further down are left as they are.
                if (!item.getTabCode().equals("FUNCTION")) {
                    break;
                }
                functionItems.add(item);
                // Removes through the iterator so the caller's list changes in place without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }

        int size = functionItems.size();
        // Example: leading F1, F2 and F3 before item X become the pairs [F1,F2] and [F3], so the
        // list ends up as pair, pair, X. An odd count leaves a one-item last entry.
        for (int i = 0; i < size; i += 2) {
            SearchItem children = new SearchItem();
            List<SearchItem.Item> pairs = new ArrayList<>();

            if (i + 1 < functionItems.size()) {
                pairs.add(functionItems.get(i).getItem());
                pairs.add(functionItems.get(i + 1).getItem());
            } else {
                pairs.add(functionItems.get(i).getItem());
            }

            children.setPairList(pairs);
            children.setTabCode("FUNCTION");
            children.setTabName("精选服务");
            result.add(children);
        }

        // Changes and returns the same list. showSearchResult ignores the return value and relies
        // on this in-place change.
        searchItems.addAll(0, result);

        return searchItems;
    }

    /**
     * These keys must match the ones readArguments reads; itemId is stored under id.
     */
    public static SearchListFragment newInstance(String selectionCodes, String tab, String keyword, String whiteIds, String blackIds, int itemId) {
        SearchListFragment tabFragment = new SearchListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selectionCodes", selectionCodes);
        bundle.putString("tab", tab);
        bundle.putString("keyword", keyword);
        bundle.putString("whiteIds", whiteIds);
        bundle.putString("blackIds", blackIds);
        bundle.putInt("id", itemId);

        tabFragment.setArguments(bundle);

        return tabFragment;
    }

    @Override
    public void showSuggestions(List<Suggestion> suggestions) {

    }

    @Override
    public void showSearchResult(SearchList searchList) {
        recyView.finishLoad();
        List<SearchItem> data = searchList.getRecords();
        // A null record list is treated as empty so that the later calls on data do not fail.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (page == 1 && (data == null || data.isEmpty())) {
            recyView.showEmptyView("没有数据", getResources().getDrawable(R.mipmap.list_bill_empty));
        }

        // A current page beyond the total means there is nothing to add, so the footer shows
        // no-more and the existing rows stay as they are.
        if (searchList.getCurrentPage() > searchList.getTotalPage()) {
            recyView.showNoMore();
            recyView.stopLoadMore();
            return;
        }
        groupFunctionItems(data);
        if (page == 1) {
            recyView.hideEmptyView();
            // Page 1 comes from initView or a refresh, so the old rows are cleared and replaced
            // rather than appended to.
            adapter.getData().clear();
        }
        adapter.addData(data);
    }

    @Override
    public void showTabs(List<SearchItem> searchTabs) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // ++page moves the field forward before the request is sent. From page 2 this asks for 3;
        // if that fails, showError sets page back to 2, so the next load-more asks for 3 again.
        searchListPresenter.getSearchList(selectionCodes, whiteIds, blackIds, itemId,
                tab, App.locationPoint.cityName, App.locationPoint.latitude, App.locationPoint.longitude, keyword, ++page, pageSize);
    }

    @Override
    public void showError(String e) {
        super.showError(e);
        recyView.finishLoad();
        // The page never drops below 1, so a failed first load or refresh keeps it at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public Presenter createPresenter() {
        return searchListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_rv;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a SearchActivity; any other host throws
        // ClassCastException here.
        activity = (SearchActivity) context;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        // Runs first because the adapter setup and the request below read the argument fields.
        readArguments();
        page = 1;
        adapter = new SearchListMultiAdapter(getActivity());
        adapter.setTabType(tab);
        adapter.setBrandCode(selectionCodes);
        adapter.setCityName(activity.cityName);
        adapter.setDistrictName(activity.cityId);
        adapter.sourcePage = keyword;
        adapter.setCategoryId(itemId);
        recyView.setAdapter(adapter);
        recyView.setRefreshEable(true);
        recyView.setListener(this);
        page = 1;
        // Requests the first page directly, without waiting for a refresh gesture.
        searchListPresenter.getSearchList(selectionCodes, whiteIds, blackIds, itemId,
                tab, App.locationPoint.cityName, App.locationPoint.latitude, App.locationPoint.longitude, keyword, page, pageSize);
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        page = 1;
        searchListPresenter.getSearchList(selectionCodes, whiteIds, blackIds, itemId,
                tab, App.locationPoint.cityName, App.locationPoint.latitude, App.locationPoint.longitude, keyword, page, pageSize);
    }

    @Override
    public void showHotWords(List<HotWord> hotWords) {

    }

    /**
     * Reads back the values stored by newInstance; a missing string key gives null and a missing
     * id gives 0.
     */
    public void readArguments() {
        selectionCodes = getArguments().getString("selectionCodes");
        tab = getArguments().getString("tab");
        keyword = getArguments().getString("keyword");
        whiteIds = getArguments().getString("whiteIds");
        itemId = getArguments().getInt("id");
        blackIds = getArguments().getString("blackIds");
    }
}
