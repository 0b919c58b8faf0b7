/*
 * Receives the one-key login outcome from LoginPresenter. On success it starts a second request,
 * UserInfoPresenter.netUserInfo, whose result goes to a LoginUserCallback that ends the flow. On
 * failure it only toasts the message. Loading, captcha, code-sent and skip events are ignored.
 */
package com.seldelin.psbc.mvp.ui.user;

import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.util.ToastUtils;

import contract.LoginView;

import app.di.ApiClient;

import api.AccountInfoApi;

class UserInfoCallback implements LoginView {
    final OneKeyLoginHelper helper;

    UserInfoCallback(OneKeyLoginHelper helper) {
        this.helper = helper;
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCaptcha(String url) {

    }

    @Override
    public void onLoginError(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void onLoginSuccess() {
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        // The view is attached before netUserInfo runs, so the reply has a view to reach; the
        // helper link passes along for LoginUserCallback to use.
        userInfoPresenter.attachView(new LoginUserCallback(this));
        userInfoPresenter.netUserInfo();
    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onSkipped() {

    }
}
