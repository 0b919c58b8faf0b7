/*
 * Manual identity-verification screen. The user enters a name and an ID number, and confirming
 * sends both to the injected IdentifyAuthPresenter. When that presenter reports onAuthSubmitted,
 * the screen shows a toast, stores a "verify" flag, asks a separately built UserInfoPresenter to
 * refresh the user, then closes. createPresenter returns the injected field, so it is null unless
 * initViews has already run the component injection.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BankCardBean;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.contract.IdentityAuthContract;
import com.seldelin.psbc.mvp.contract.UserInfoContract;
import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import api.AccountInfoApi;
import app.di.ApiClient;
import contract.IdentifyAuthView;
import contract.UserInfoView;

public class IdentifyInputActivity extends BaseActivity implements IdentityAuthContract.View, UserInfoContract.View,
        IdentifyAuthView, UserInfoView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.et_personal_name)
    EditText etPersonalName;
    @BindView(R.id.et_person_id)
    EditText etPersonId;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Inject
    IdentifyAuthPresenter identifyAuthPresenter;

    /**
     * Not injected. initData builds it by hand from a new AccountInfoApi on the shared ApiClient
     * service and attaches this activity as its view.
     */
    UserInfoPresenter userInfoPresenter;

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnOk.setOnClickListener(this::onConfirmClick);

        userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        userInfoPresenter.attachView(this);
    }

    /**
     * Name is checked before ID, so with both empty only "请填写姓名" is shown. Text is passed as
     * typed, with no trimming.
     */
    private void onConfirmClick(View view) {
        String name = etPersonalName.getText().toString();
        String personId = etPersonId.getText().toString();

        if (StringUtils.isEmpty(name)) {
            ToastUtil.showToast("请填写姓名");
            return;
        }

        if (StringUtils.isEmpty(personId)) {
            ToastUtil.showToast("请填写证件号码");
            return;
        }

        // The argument order is ID first, then name.
        identifyAuthPresenter.verifyIdentity(personId, name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_identify;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Presenter createPresenter() {
        return identifyAuthPresenter;
    }

    @Override
    public void showIdentity(IdentifyEntity entity) {
        // 不需要实现
    }

    /**
     * Forwards to showIdentity, which is empty, so the identity result itself is not displayed
     * here. Completion is handled in onAuthSubmitted.
     */
    @Override
    public void onIdentifySuccess(IdentifyEntity entity) {
        showIdentity(entity);
    }

    @Override
    public void onAuthSubmitted() {
        ToastUtil.showToast("认证成功");
        // The flag is stored through SpUtils under the key "verify", set before the refresh and
        // finish.
        SpUtils.getInstance().putBoolean("verify", true);
        // The refresh is requested just before finish(). Its results arrive in this activity's
        // user-info callbacks below, which are all empty.
        userInfoPresenter.netUserInfo();
        finish();
    }

    /**
     * The empty callbacks exist only to satisfy UserInfoContract.View and UserInfoView.
     */
    @Override
    public void showUserInfo(User user) {

    }

    @Override
    public void showUserInfoError(String msg) {

    }

    @Override
    public void hideUserInfoLoading() {

    }

    @Override
    public void showBankCard(BankCardBean card) {

    }

    @Override
    public void showBindBankCard(BankCardBean card) {

    }
}
