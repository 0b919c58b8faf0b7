/*
 * Screen that checks the user's identity before a pay-password reset. When the stored user's
 * isSecret is 1, the user proves identity with the login password through a hand-built
 * LoginPresenter. Otherwise the user proves identity with an SMS code sent and checked by the
 * injected SendVerifyCodePresenter. Either success callback hides the loading indicator and opens
 * ResetPayPwdActivity with the entered proof as an extra. showError also hides the loading
 * indicator, so each attempt started in onNextClick ends in one of these callbacks.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.di.ApiClient;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.VerifyPhone;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.SendVerifyCodeView;
import contract.LoginView;

import api.UserAccountApi2;

public class ValidateVerifyCodePayPwdActivity extends BaseActivity implements SendVerifyCodeView, LoginView {
    @Inject
    SendVerifyCodePresenter sendVerifyCodePresenter;

    /**
     * This presenter is not injected. initData creates it with its own API service, and onDestroy
     * releases it.
     */
    LoginPresenter loginPresenter;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.tl_code)
    TimerLayout tlCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_account)
    LinearLayout llAccount;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_pay_pwd_1;
    }

    @Override
    public void initViews() {
        // Fills sendVerifyCodePresenter. createPresenter returns that field as it stands, so it is
        // null until this has run.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Attached to this view so it can call back into the LoginView methods below.
        loginPresenter = new LoginPresenter(new UserAccountApi2(ApiClient.getInstance()
                .getService()));
        loginPresenter.attachView(this);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText("找回支付密码");
        User user =  UserDataUtils.getUser();
        // An isSecret value of 1 shows the account row and uses the password path. Any other value
        // shows the masked phone row and uses the SMS path.
        if(user.getIsSecret() == 1){
            llAccount.setVisibility(View.VISIBLE);
            llPhone.setVisibility(View.GONE);
            tvAccount.setText( user.getDecryptionAccount());
        }else {
            llAccount.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            // For example, 13812345678 becomes 138****5678 in bold. The middle is always exactly
            // four stars, whatever the real length.
            String phone = user.getTelephone();
            // Show only the first three and last four digits of the phone number
            tvHint.setText(Html.fromHtml("<b>" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "</b>"));
        }

        // The code button sends only through onSendCodeClick, which checks the countdown first.
        tlCode.setOnClickListener(this::onSendCodeClick);
        btnNext.setEnabled(true);
        // The lambda captures the user read above, so onNextClick branches on the isSecret value
        // from screen creation.
        btnNext.setOnClickListener(v -> onNextClick(user));
        ((App) getApplication()).popStack(this);
    }

    private void onSendCodeClick(View v) {
        // Taps during the countdown are ignored so no second code is requested. The countdown
        // itself starts only in onVerifyPhoneSuccess.
        if (tlCode.isRunning()) {
            return;
        }
        // Sends a code to the stored account, tagged with the pay-password retrieval purpose key.
        sendVerifyCodePresenter.sendVerifyCode(UserDataUtils.getUserAccount(), "retrievePayPassword");

    }

    // Secret accounts are verified by login password, others by SMS code
    private void onNextClick(User user) {
        // Uses the same isSecret test as initData, so the field that is read matches the row that
        // is visible.
        if (user.getIsSecret() == 1) {
            String str = etPwd.getText().toString();
            if (TextUtils.isEmpty(str)) {
                ToastUtil.show("请输入登录密码");
                return;
            }
            // The loading indicator stays up until onVerifyPasswordSuccess or showError hides it.
            showLoading("");
            loginPresenter.verifyLoginPassword(str);
        }else {
            if (TextUtils.isEmpty(etCode.getText()
                    .toString())) {
                ToastUtil.show("请输入验证码");
                return;
            }
            String str = etCode.getText()
                    .toString();
            showLoading("");
            // Sends the stored account together with the entered code for checking. The result
            // arrives through onVerifyCodeSuccess or showError.
            sendVerifyCodePresenter.verifyCode(UserDataUtils.getUserAccount(), str);
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns only the injected presenter. loginPresenter is not handed over and is released
        // in onDestroy instead.
        return sendVerifyCodePresenter;
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onVerifyCodeSent(String str) {

    }

    @Override
    public void showError(String error) {
        super.showError(error);

        // Either presenter's failure ends the loading state started in onNextClick, so the user
        // can retry.
        hideLoading();
    }

    @Override
    public void onVerifyPhoneSuccess(VerifyPhone get) {
        // The countdown starts only after a send succeeds, so a failed send leaves the button free
        // to tap again.
        tlCode.startTimer();
    }

    @Override
    protected void onDestroy() {
        // loginPresenter is assigned only in initData. This check covers a destroy that happens
        // before that assignment.
        if (loginPresenter != null) {
            loginPresenter.onDestroy();
        }
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    @Override
    public void onVerifyPasswordSuccess() {
        hideLoading();
        Intent intent = new Intent(this, ResetPayPwdActivity.class);
        // The password path passes the typed login password under the key loginPwd.
        intent.putExtra("loginPwd", etPwd.getText().toString());
        startActivity(intent);
    }

    @Override
    public void onVerifyCodeSuccess() {
        hideLoading();

        Intent intent = new Intent(this, ResetPayPwdActivity.class);
        // The SMS path puts the code under the key str, which differs from the loginPwd key used
        // on the password path.
        intent.putExtra("str", etCode.getText().toString());
        startActivity(intent);
    }
}
