/*
 * Shows a paged store list inside a view pager page and loads further pages when the footer is
 * pulled. onCreate takes the pager from the arguments or makes a new one, and initView needs it to
 * register the root view. initView builds a single StoreListQuest and sends the first request
 * through the injected presenter. The presenter answers with showShopList or showError, which
 * share firstLoad with loadNextPage. firstLoad decides whether a response replaces the rows or is
 * added after them, and whether a failure steps the page back.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.bean.shop.StoreListQuest;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.widget.ViewPagerForScrollView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import l4.BasePresenter;

import filter.StoreListView;

import o4.StoreListPresenter;

/**
 * 门店二级列表
 */
public class StoreChildListFragment extends BaseFragment implements StoreListView {
    /**
     * Supplies the position under which the root view is registered with viewPager. It falls back
     * to a new TabItem when the data holder is empty.
     */
    private TabItem tabItem;
    /**
     * One request object is reused for every page, so its page number is the only paging state.
     */
    StoreListQuest query;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.pulltorefreshlayout)
    SmartRefreshLayout pullToRefreshLayout;
    private StoreRecyAdapter adapter;
    private ViewPagerForScrollView viewPager;
    @Inject
    StoreListPresenter presenter;
    String brandIndex;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_e_card_list;
    }

    @Override
    public void showShopList(ShopVoList shopVoList) {
        // Both indicators are stopped because this callback serves the first load and every
        // load-more.
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        List<ShopVO> list = shopVoList.getMerchantData();
        // The first success replaces the adapter contents. Every later success is a load-more, so
        // its rows are appended after the rows already shown.
        if(firstLoad){
            firstLoad = false;
            adapter.setData(list);
        }else {
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBrands(List<ShopBrand> list) {

    }

    @Override
    public void showFilter(FilterEntity filterEntity) {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showError(String error) {
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        // While firstLoad is still true the failed request was the initial one, whose page was
        // never raised, so there is nothing to step back.
        if(!firstLoad){
            query.setPage(query.getPage() - 1);
        }
        super.showError(error);
    }

    @Override
    public void registerEvents() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        query = new StoreListQuest();
        Object data = getDataHolder().getData();
        // Anything stored in the data holder is taken to be a TabItem; the cast fails on any other
        // type.
        tabItem = data != null ? (TabItem) data : new TabItem();
        viewPager.setObjectForPosition(getRootView(), tabItem.getPosition());
        pullToRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-to-refresh and automatic load-more are both off, so new pages load only when the
        // user pulls the footer.
        pullToRefreshLayout.setEnableRefresh(false);
        pullToRefreshLayout.setEnableAutoLoadMore(false);
        pullToRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
        adapter = new StoreRecyAdapter(getActivity());
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first request uses whatever page StoreListQuest starts with; loadNextPage raises it
        // from there.
        presenter.loadStoreList(query);
    }
    /**
     * Stays true until the first successful showShopList and is never set back.
     */
    boolean firstLoad = true;

    /**
     * The page is raised before the request is sent. If a load-more fails, showError steps the
     * page back so the next load-more asks for the same page again.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        query.setPage(query.getPage() + 1);
        presenter.loadStoreList(query);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brandIndex = getArguments() != null ? getArguments().getString("brandIndex") : null;
        // Uses the pager passed in the arguments when there is one, otherwise a new one, so
        // initView always finds viewPager set.
        if(getArguments() != null && getArguments().getSerializable("viewpager") != null){
            viewPager = (ViewPagerForScrollView) getArguments().getSerializable("viewpager");
        }else {
            viewPager = new ViewPagerForScrollView(getContext());
        }
    }


}
