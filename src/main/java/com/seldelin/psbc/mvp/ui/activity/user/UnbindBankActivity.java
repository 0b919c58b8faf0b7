/*
 * Shows a screen whose one button records an analytics event and then sends a logout request of
 * type 3 through the injected LoginPresenter. The presenter answers through the LoginView
 * callbacks, and on success LogoutResultActivity opens with a whereFrom extra of 72.
 */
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
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.TCAgent;

import javax.inject.Inject;

import contract.LoginView;

/**
 * Screen with one button that starts a logout through LoginPresenter. Of the LoginView
 * callbacks, only onLogoutSuccess does anything here.
 */
public class UnbindBankActivity extends BaseActivity implements LoginView {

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
    public Presenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public void initViews() {
        // Fills loginPresenter. createPresenter and the click handler both read that field, so
        // injection has to happen before either of them is used.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnLogout.setOnClickListener(this::onUnbindClick);
        ((App) getApplication()).popStack(this);
    }

    private void onUnbindClick(View v) {
        // The event is recorded before the request is sent, so it counts taps whether or not the
        // logout later succeeds.
        TCAgent.trackEvent(this, "我的-设置-已销银行卡");
        loginPresenter.netLoginOut(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    /**
     * The logout request (type 3) succeeded: the result screen opens.
     */
    @Override
    public void onLogoutSuccess() {
        Intent intent = new Intent(this, LogoutResultActivity.class);
        intent.putExtra("whereFrom", 72);
        startActivity(intent);
    }
}
