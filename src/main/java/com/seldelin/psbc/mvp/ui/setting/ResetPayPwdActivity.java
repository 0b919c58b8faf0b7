/*
 * First step of resetting the payment password: the user types a 6-character pin, which is checked
 * and then forwarded. The token ("str") and login password ("loginPwd") extras are passed
 * unchanged, together with the pin as "pwd", to ResetRePayPwdActivity. The Next button is enabled
 * only while the field holds exactly six characters, and onPasswordChanged keeps it in step with
 * the text. The activity is handed to App.popStack when it starts and removed with removeActivity
 * when it is destroyed.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class ResetPayPwdActivity extends BaseActivity implements PayPwdView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    CodeEditText payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Received as extra "str" and only forwarded; this screen never reads it.
     */
    String token;

    String loginPassword;

    @Inject
    PayPasswordPresenter presenter;

    /**
     * True only when the current input is exactly six characters; updateNextButton is the only
     * reader.
     */
    private boolean pwdComplete;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void initViews() {
        // Fills the injected presenter; until this runs, createPresenter returns null.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        token = getIntent().getStringExtra("str");
        loginPassword = getIntent().getStringExtra("loginPwd");
        // textChanges emits the current text when subscribed, so pwdComplete and the button state
        // are set at once, not just on the first edit.
        RxTextView.textChanges(payPassword).subscribe(this::onPasswordChanged);
        btnNext.setText("下一步");
        btnNext.setOnClickListener(this::onNextClick);
        payPassword.requestFocus();
        UiUtils.showSoftInputDelayed(this);
        btnNext.setEnabled(false);

        ((App) getApplication()).popStack(this);
    }

    private void onPasswordChanged(CharSequence s) throws Exception {
        // For example, "12345" gives false and the button stays disabled, while "123456" gives
        // true and enables it; empty or null input also gives false.
        pwdComplete = !TextUtils.isEmpty(s) && s.length() == 6;
        updateNextButton();
    }

    @SensorsDataInstrumented
    private void onNextClick(View v) {
        String pwd = payPassword.getText().toString();
        // When the check rejects the pin, a toast is shown and the method returns, so nothing is
        // forwarded and the input is kept.
        boolean lxFlag = StringUtils.isSequentialOrRepeated(pwd);
        if (lxFlag) {
            ToastUtils.show("不能是6位连续数字或相同数字");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

            return;
        }

        // The pin travels only as an intent extra to the confirm screen, which compares the second
        // entry against it.
        Intent i = new Intent(this, ResetRePayPwdActivity.class);
        i.putExtra("str", token);
        i.putExtra("pwd", pwd);
        i.putExtra("loginPwd", loginPassword);
        startActivity(i);
        payPassword.clearContent();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }


    /**
     * Mirrors pwdComplete exactly; no other code enables the button.
     */
    private void updateNextButton() {
        if (pwdComplete) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * These view callbacks are required by PayPwdView and do nothing on this screen.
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
        // Shows the success toast first, then asks App to clear its activity stack.
        ToastUtils.show("重置支付密码成功");
        ((App) getApplication()).clearStack();
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from App's stack so it is not kept after being destroyed.
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }
}
