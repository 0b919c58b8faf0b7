/*
 * Shows the banks an account can be bound to. initData sets the title ("supported banks") and asks
 * the injected presenter for common info. The presenter answers through showCommonInfo, which
 * fills the list with the info's bind-bank codes. Injection happens in initViews, so
 * infoPresenter, and with it createPresenter's result, stays null until that has run.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.contract.CommonInfoContract;
import com.seldelin.psbc.mvp.presenter.CommonInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.adapter.BankItemAdapter;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

public class SupportBankListActivity extends BaseActivity implements CommonInfoContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycler)
    CustomRecyclerView recyclerview;

    @Inject
    CommonInfoPresenter infoPresenter;

    BankItemAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_support_bank;
    }


    @Override
    public void showCommonInfo(boolean refresh, CommonInfo info) {
        // Each answer builds a new adapter and replaces the old one, so repeated loads show only
        // the latest list; the refresh flag isn't read here.
        adapter = new BankItemAdapter(this);
        adapter.setData(info.getBindBankCode());
        recyclerview.setAdapter(adapter);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return infoPresenter;
    }

    @Override
    public void initViews() {
        // Fills infoPresenter through the generated members injector, so it must run before the
        // presenter is used.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("支持银行");
        infoPresenter.loadCommonInfo("","",false);
        recyclerview.setSwipeEable(false);
        ((App)getApplication()).popStack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App)getApplication()).removeActivity(this);
    }
}
