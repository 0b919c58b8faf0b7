/*
 * A phone-and-password form with no presenter. Every text change in either field re-evaluates
 * whether the login button is enabled. The TimerLayout acts as a send-code control: clicking it
 * starts its countdown unless one is already running. Both click paths report the click to the
 * analytics helper once.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.TimerLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.jakewharton.rxbinding3.widget.RxTextView;

public class FindLoginPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tl_code)
    TimerLayout timerLayout;

    @Nullable
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_login_pwd;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBtnLogin.setOnClickListener(this);
        timerLayout.setOnClickListener(this);

        // RxBinding's textChanges emits the current text on subscribe, so the button state is set
        // as soon as these subscriptions start.
        RxTextView.textChanges(etPhone)
                .subscribe(this::onPhoneChanged);

        RxTextView.textChanges(etPwd)
                .subscribe(this::onPwdChanged);
    }

    private void onPwdChanged(CharSequence charSequence) throws Exception {
        updateLoginButton();
    }

    private void onPhoneChanged(CharSequence charSequence) throws Exception {
        updateLoginButton();
    }

    private void updateLoginButton() {
        // The phone is trimmed but the password is not, so a phone of only spaces counts as empty
        // while a password of spaces counts as filled.
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            mBtnLogin.setEnabled(true);
        } else {
            mBtnLogin.setEnabled(false);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_login:
                break;
            case R.id.tl_code:
                // While the countdown runs, a click is tracked and returns early without
                // restarting the timer.
                if (timerLayout.isRunning()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                timerLayout.startTimer();
                break;

            default:
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
