/*
 * Shows a paged list of Equity items in a CustomRecyclerView and asks the injected
 * EquityListPresenter for pages of 20, filtered by the tab type and package type passed in through
 * the arguments. The recycler's onRefresh and onLoadMore callbacks set pageNo and request a page.
 * The presenter answers through showEquityList or showError, and both stop the loading indicator.
 * pageNo is the shared state: showEquityList reads it to choose between replacing and appending,
 * and showError rolls it back. Each page is also passed to the hosting EquityPagerActivity.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Equity;
import com.seldelin.psbc.mvp.bean.EquityList;
import com.seldelin.psbc.mvp.presenter.EquityListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.EquityRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.user.EquityPagerActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.EquityListView;

public class EquityListFragment extends BaseFragment implements EquityListView, CustomRecyclerView.LoadListener {
    private int pageNo;
    private final int pageSize = 20;

    private EquityRecyAdapter adapter;
    @BindView(R.id.recycle_view)
    CustomRecyclerView recyView;

    @Inject
    EquityListPresenter presenter3;

    private int tType;

    private String packageType;

    /**
     * The keys "tType" and "tPackageType" must match the ones initView reads back, or the fragment
     * loads with type 0 and a null package type.
     */
    public static EquityListFragment newInstance(int position, String packageType) {
        EquityListFragment myFragment = new EquityListFragment();
        Bundle args = new Bundle();
        args.putInt("tType", position);
        args.putString("tPackageType", packageType);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public Presenter createPresenter() {
        return presenter3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom_rv;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        // getArguments() is dereferenced directly, so the fragment has to be created through
        // newInstance.
        tType = getArguments().getInt("tType");
        packageType = getArguments().getString("tPackageType");
        pageNo = 1;
        adapter = new EquityRecyAdapter(getActivity());
        adapter.setStatus(tType);
        recyView.setAdapter(adapter);
        recyView.setRefreshEable(true);
        recyView.startRefresh();
        recyView.setListener(this);
    }

    @Override
    public void showEquityList(EquityList equityList) {
        recyView.finishLoading();

        List<Equity> data = equityList.getList();

        // An empty first page clears the adapter and shows the empty view. It then also reaches
        // showNoMoreData below, because data is still empty there.
        if (pageNo == 1 && (data == null || data.isEmpty())) {
            recyView.showEmptyView("\u6ca1\u6709\u6570\u636e", getResources().getDrawable(R.mipmap.list_bill_empty));
            adapter.setData(new ArrayList<Equity>());
            adapter.notifyDataSetChanged();
        }

        // The hard cast means this fragment only works inside EquityPagerActivity. The activity is
        // told about every response, including empty ones, before the adapter changes.
        EquityPagerActivity activity = (EquityPagerActivity) getActivity();
        activity.updateEquityList(equityList);

        if (ListUtils.isEmpty(data)) {
            recyView.showNoMoreData();
        } else {
            // Page 1 replaces the contents, and later pages append. For example, with pageNo 3 the
            // response is added after the 40 items already shown.
            if (pageNo == 1) {
                recyView.hideEmptyView();
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        pageNo = 1;
        presenter3.getEquityList(pageNo, pageSize, this.tType, packageType);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // pageNo is advanced before the request, so a failed load must undo it, which showError
        // does.
        pageNo++;
        presenter3.getEquityList(pageNo, pageSize, this.tType, packageType);
    }


    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Rolling back keeps the next load-more on the page that failed. For example, a failure at
        // page 3 sets pageNo to 2, and the next load-more asks for 3 again. Page 1 is never
        // lowered.
        if (pageNo > 1) {
            pageNo--;
        }
        recyView.finishLoading();
    }

    /**
     * This needs recyView to be bound, so it can only be called once the view exists. The restart
     * reloads from page 1 with the new package type.
     */
    public void setPackageType(String packageType) {
        this.packageType = packageType;
        recyView.startRefresh();
    }
}
