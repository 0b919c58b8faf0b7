package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.TCAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * Screen with one button that starts a logout through LoginPresenter. Of the LoginContract.View
 * callbacks, only onLoginStart does anything here.
 */
public class UnbindBankActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_next)
    Button btnLogout;

    @Inject
    LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind_bank;
    }

    @Nullable
    @Override
    public IPresenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public void initViews() {
        // Sets loginPresenter. createPresenter returns that field, so it stays null until this
        // call has run.
        ActivityInjector.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnLogout.setOnClickListener(this::onUnbindClick);
        ((App) getApplication()).addActivity(this);
    }

    private void onUnbindClick(View v) {
        TCAgent.trackEvent(this, "我的-设置-已销银行卡");
        loginPresenter.logout(3);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public void onLoginStart() {
        // The result screen opens when the logout starts, not when it finishes. onLogout is empty,
        // so this is the only navigation after the tap.
        Intent intent = new Intent(this, LogoutResultActivity.class);
        intent.putExtra("whereFrom", 72);
        startActivity(intent);
    }

    @Override
    public void showLoginError(String msg) {

    }

    @Override
    public void showMerchantUser(MerchantUser merchantUser) {

    }

    @Override
    public void showCompanyList(List<User.CompanyListBean> companyListBeans) {

    }
}
