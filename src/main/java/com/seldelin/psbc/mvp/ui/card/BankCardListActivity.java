/*
 * Shows the user's bank cards in a list. initViews injects the presenter. initData then sets up
 * the adapter and loading view and requests the list, and the presenter answers through
 * showBankList or showError. Pull-to-refresh and load-more are switched off, and onRefresh repeats
 * the same list request.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.ui.adapter.BankCardRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import contract.BankListView;

public class BankCardListActivity extends BaseActivity implements BankListView, CustomRecyclerView.LoadListener {

    @BindView(R.id.recycler)
    CustomRecyclerView recyclerView;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView; //主标题栏

    BankCardRecyAdapter bankCardAdapter;

    @Inject
    BankListPresenter bankListPresenter; //逻辑处理中心


    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The loading view is hidden on error so the spinner does not stay on screen.
        recyclerView.hideLoadingView();
    }

    @Override
    public void showBankList(BankList o) {
        // The received list replaces the adapter's data as a whole, and notifyDataSetChanged
        // redraws every row.
        List<Bank> data = o.getList();
        bankCardAdapter.setData(data);
        bankCardAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        bankCardAdapter = new BankCardRecyAdapter(this);
        recyclerView.setAdapter(bankCardAdapter);
        recyclerView.setRefreshEable(false);
        //关闭上拉加载
        recyclerView.setLoadMoreEnable(false);
        //加载loading
        recyclerView.showLoadingView();
        //设置刷新监听
        recyclerView.setListener(this);
        //获取银行卡列表
        bankListPresenter.getBankList();
    }

    @Override
    public Presenter createPresenter() {
        // Returns the injected presenter, which stays null until injectBankCardListActivity runs
        // in initViews.
        return bankListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list_recycer;
    }

    @Override
    public void initViews() {
        // Injection fills bankListPresenter, and initData relies on it to request the list.
        activityComponent.injectBankCardListActivity(this);
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        //获取银行卡列表
        bankListPresenter.getBankList();
    }
}
