/*
 * Paged list of bill records for one bill type, read from the fragment arguments. initData injects
 * the presenter through the fragment component, and initView sets up the adapter and asks for page
 * 1. Each request goes through requestPage, and replies arrive in showBillDetail, which replaces
 * the list for page 1 and appends for later pages. Pull-to-refresh resets to page 1, and load-more
 * asks for the current page counter. A bus subscription for no-network events switches the list to
 * an error view and is disposed with the fragment.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.di.component.DaggerFragmentComponent;
import com.seldelin.psbc.di.module.FragmentModule;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.mvp.bean.event.NoNet;
import com.seldelin.psbc.mvp.contract.BillListContract;
import com.seldelin.psbc.mvp.presenter.BillListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.BillRecordAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.CustomRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class BillFragment extends BaseFragment implements BillListContract.View, CustomRecyclerView.LoadListener {
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;
    @Inject
    BillListPresenter presenter;
    BillRecordAdapter adapter;

    private int type;
    /**
     * Next page to ask for, starting at 1; every reply advances it except an empty first page.
     */
    private int page = 1;

    /**
     * Page of the request in flight, kept apart from page so the reply handler can decide between
     * replacing and appending.
     */
    private int lastRequestedPage;

    /**
     * Puts the bill type in the arguments under "type", which initView reads back. A fragment
     * built without this has no arguments, and getArguments() returns null there.
     */
    public static BillFragment newInstance(int type) {
        BillFragment fragment = new BillFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_bill;
    }

    @Override
    public void initData() {
        DaggerFragmentComponent.builder()
                .setApplicationComponent(((App) getActivity().getApplication()).getApplicationComponent())
                .setFragmentModule(new FragmentModule(this))
                .build().injectBillFragment(this);
    }

    @Override
    public void initView(View view) {
        type = getArguments().getInt("type");
        adapter = new BillRecordAdapter(getActivity());
        adapter.setType(type);
        recyclerview.setAdapter(adapter);
        page = 1;
        recyclerview.setListener(this);
        this.requestPage();

        Disposable disposable = RxBus.getDefault().toObservable(NoNet.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> {
                    onNoNet(e);
                });
        // Adding the subscription to the fragment's composite lets onDestroy dispose it, so no
        // events reach a destroyed view.
        compositeDisposable.add(disposable);
    }

    private void onNoNet(NoNet net) throws Exception {
        recyclerview.stopRefreshing();
        recyclerview.showErrorView("网络不给力", getResources().getDrawable(R.mipmap.list_no_network));
    }

    /**
     * Records the page before starting the spinner and calling the presenter with a page size of
     * 15.
     */
    private void requestPage(){
        lastRequestedPage = page;
        recyclerview.startRefreshing();
        presenter.loadBills(type, page, 15);
    }

    @Override
    public void showBillDetail(Bill bill) {
        recyclerview.stopRefreshing();
        // An empty first page shows the empty view and leaves page at 1, so the next refresh asks
        // for page 1 again. Example: page 1 returns 15 bills, page becomes 2 and the adapter data
        // is replaced; load-more then requests page 2, its bills are appended and page becomes 3.
        if (lastRequestedPage == 1 && bill.getList().isEmpty()) {
            recyclerview.showEmptyView("没有记录", getResources().getDrawable(R.mipmap.list_bill_empty));
            return;
        }
        page++;
        if (lastRequestedPage == 1) {
            adapter.setData(bill.getList());
        } else {
            adapter.addData(bill.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        // Resetting before requestPage makes the reply take the replace branch in showBillDetail.
        page = 1;
        this.requestPage();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        this.requestPage();
    }
}
