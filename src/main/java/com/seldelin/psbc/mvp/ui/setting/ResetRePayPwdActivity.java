/*
 * Confirm step of resetting the payment password: the user re-enters the 6-character pin, and it
 * must match the "pwd" extra from the previous screen. When the login password extra is present,
 * the reset goes to resetPayPwdByLoginP with the decrypted account. Otherwise it goes to
 * resetPayPwd with the user account and the "str" token. The Next button follows the same
 * exactly-six-characters rule as the first step. onResetSuccess shows a toast and clears App's
 * activity stack.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class ResetRePayPwdActivity extends BaseActivity implements PayPwdView {


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    CodeEditText payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * The pin from the first step; onNextClick compares every submission against it.
     */
    String firstPassword;
    String token;
    /**
     * Its presence decides which presenter reset call is used.
     */
    String loginPassword;
    @BindView(R.id.ll_protocol)
    LinearLayout llProtocol;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    @Inject
    PayPasswordPresenter presenter;
    private boolean pwdComplete;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_re_pay_pwd;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This layout is shared with other pay-password screens, so the title is set in code and
        // the hint and protocol rows are hidden below.
        titleBar.setTitleText("找回支付密码");
        firstPassword = getIntent().getStringExtra("pwd");
        token = getIntent().getStringExtra("str");
        loginPassword = getIntent().getStringExtra("loginPwd");

        tvHint.setVisibility(View.GONE);
        llProtocol.setVisibility(View.GONE);


        // textChanges emits the current text at subscribe time, so the button is disabled from the
        // start until six characters are entered.
        RxTextView.textChanges(payPassword).subscribe(this::onPasswordChanged);
        btnNext.setOnClickListener(this::onNextClick);
        payPassword.requestFocus();
        UiUtils.showSoftInputDelayed(this);
        btnNext.setEnabled(false);
        ((App) getApplication()).popStack(this);
    }

    private void onPasswordChanged(CharSequence s) throws Exception {
        pwdComplete = !TextUtils.isEmpty(s) && s.length() == 6;
        updateNextButton();
    }

    @SensorsDataInstrumented
    private void onNextClick(View v) {
        String pwd = payPassword.getText().toString();
        // If the two entries differ, no request is sent and the user stays on this screen. A null
        // firstPassword also counts as a mismatch, because equals returns false for null.
        if (!pwd.equals(firstPassword)) {
            ToastUtils.show("两次输入密码不一致");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            return;
        }
        // A non-blank login password wins over the token. For example, loginPwd "abc" calls
        // resetPayPwdByLoginP, while a null or blank loginPwd calls resetPayPwd with the token.
        if (StringHelper.isNotBlank(loginPassword)) {
            presenter.resetPayPwdByLoginP(UserDataUtils.getDecryptionAccount(), pwd, loginPassword);
        } else {
            presenter.resetPayPwd(UserDataUtils.getUserAccount(), pwd, token);
        }
        // Reached only after a reset request has been issued; the mismatch path tracks its own
        // click before returning.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * The only code that changes the button's enabled state after initData.
     */
    private void updateNextButton() {
        if (pwdComplete) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * Required by PayPwdView but left empty here, so failures and loading give the user no
     * feedback on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPayPwdStatus(PayPwdStatus payPwdStatus) {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onResetSuccess() {
        // Toast first, then App.clearStack; this screen does not call finish itself.
        ToastUtils.show("重置支付密码成功");
        ((App) getApplication()).clearStack();
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }
}
