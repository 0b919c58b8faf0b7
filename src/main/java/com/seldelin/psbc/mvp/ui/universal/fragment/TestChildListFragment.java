/*
 * Shows a list of integers from the injected ImitatePresenter in a MessageCenterAdapter, with more
 * rows loaded when the user pulls the footer. onCreate takes the ViewPagerForScrollView from the
 * arguments. initData injects the presenter, and initView wires the views and makes the first
 * request, so the injection must run before initView. Each result arrives in showList: the first
 * one replaces the adapter data and later ones are appended.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.presenter.ImitatePresenter;
import com.seldelin.psbc.mvp.ui.adapter.CustomRecyclerAdapter;
import com.seldelin.psbc.mvp.ui.adapter.MessageCenterAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.widget.ViewPagerForScrollView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

import contract.ChildListView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class TestChildListFragment extends BaseFragment implements ChildListView {
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;
    private ViewPagerForScrollView viewPager;
    private CustomRecyclerAdapter adapter;
    private TabItem tabItem;
    @Inject
    ImitatePresenter imitatePresenter;
    /**
     * Decides whether showList replaces or appends. It starts true and turns false after the first
     * result.
     */
    boolean isFirstLoad = true;
    /**
     * Ignores the layout event and asks the presenter for another page; the result is appended in
     * showList.
     */
    private void loadMore(RefreshLayout event) {
        imitatePresenter.getList();
    }


    /**
     * Stores the pager under the key "viewpager"; onCreate reads the same key, so the two must
     * match. Passing it through the arguments requires ViewPagerForScrollView to be Serializable.
     */
    public static TestChildListFragment newInstance(ViewPagerForScrollView viewPager) {
        TestChildListFragment fragment = new TestChildListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("viewpager", viewPager);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showList(List<Integer> list) {
        // Ends both the load-more and refresh indicators, whichever one started the request, so
        // neither spinner stays visible.
        pullToRefreshLayout.finishLoadMore();
        pullToRefreshLayout.finishRefresh();
        // For example, a first result of 10 items sets the data to those 10, and a second result
        // of 10 grows it to 20.
        if(isFirstLoad){
            isFirstLoad = false;
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }else{
            adapter.addData(list);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_child_list;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without the argument, falls back to a new, unattached pager, so initView always has a
        // non-null viewPager.
        if(getArguments() != null && getArguments().getSerializable("viewpager") != null){
            viewPager = (ViewPagerForScrollView)getArguments().getSerializable("viewpager");
        }else{
             viewPager = new ViewPagerForScrollView(getContext());
        }
    }
    @Override
    public void initData() {
        // Fills imitatePresenter. Until this runs, the field is null and both getList and
        // createPresenter would see null.
        fragmentComponent.injectTestChildListFragment(this);
    }

    @Override
    public void initView(View view) {
        // Reads the tab's attached data. When it is null, a default TabItem is used so that
        // getPosition can still be called.
        Object object = getTabTitle().getData();
        tabItem = object != null ? (TabItem)object : new TabItem();
        // Registers this fragment's root view with the pager at the tab's position.
        viewPager.setObjectForPosition(getRootView(),tabItem.getPosition());
        pullToRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Pull-down refresh and automatic load-more are off, so only a manual pull on the footer
        // triggers loadMore.
        pullToRefreshLayout.setEnableRefresh(false);
        pullToRefreshLayout.setEnableAutoLoadMore(false);
        pullToRefreshLayout.setOnLoadMoreListener(event -> loadMore(event));
        adapter = new MessageCenterAdapter(getActivity());
        recycleView.setAdapter(adapter);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Makes the first request. Its result is handled as the first load and replaces any data.
        imitatePresenter.getList();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the injected field, so it is null if called before initData.
        return imitatePresenter;
    }
}
