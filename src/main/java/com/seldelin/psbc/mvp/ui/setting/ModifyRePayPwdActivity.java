/*
 * Second step of changing the pay password: the user re-enters the 6-digit code, and a tap
 * compares it with the "pwd" extra from the first step. A match shows a loading indicator and asks
 * the presenter to change the password using the "old_pwd" extra; a mismatch only shows a toast.
 * The presenter's answer comes back through onModifySuccess, which hides loading, toasts and
 * clears the App's stack, or through showError, which also hides loading. The button is enabled
 * only at exactly 6 characters.
 */
package com.seldelin.psbc.mvp.ui.setting;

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
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class ModifyRePayPwdActivity extends BaseActivity implements PayPwdView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    CodeEditText payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    PayPasswordPresenter presenter;
    /**
     * The code typed on the first screen; if the extra was missing it is null, and then no entry
     * can ever match.
     */
    String newPwd;
    String oldPwd;
    /**
     * True only at exactly 6 characters; set by checkPasswordLength and read by refreshNextButton.
     */
    private boolean passwordValid;

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {

    }

    @Override
    public void onModifySuccess() {
        hideLoading();
        ToastUtils.show("修改成功");
        ((App) getApplication()).clearStack();
    }

    @Override
    public void loadPayPwdStatus() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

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
    public void showContent() {

    }

    @Override
    public void initViews() {
        // Injection fills the presenter field that createPresenter returns and onNextClicked uses.
        activityComponent.injectModifyRePayPwdActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        newPwd = getIntent().getStringExtra("pwd");
        oldPwd = getIntent().getStringExtra("old_pwd");
        titleBar.setTitleText("修改支付密码");
        // The subscription also receives the current, empty text at once, so the button begins
        // disabled.
        RxTextView.textChanges(payPassword).subscribe(charSequence -> checkPasswordLength(charSequence));
        btnNext.setOnClickListener(this::onNextClicked);
        payPassword.requestFocus();
        UiUtils.showSoftInput(this);
        btnNext.setEnabled(false);
        ((App) getApplication()).popStack(this);
    }

    // The confirm button is only enabled once a full 6-digit code is entered
    private void checkPasswordLength(CharSequence s) throws Exception {
        // Length is checked exactly: "12345" or "1234567" disable the button and "123456" enables
        // it.
        if (TextUtils.isEmpty(s) || s.length() != 6) {
            passwordValid = false;
        } else {
            passwordValid = true;
        }
        refreshNextButton();
    }

    private void onNextClicked(View v) {
        String password = payPassword.getText().toString();
        // For example, newPwd "135790" with entry "135790" goes on to the request, while entry
        // "135791" only shows the mismatch toast and leaves the screen open.
        if (!password.equals(newPwd)) {
            ToastUtils.show("两次输入密码不一致");
        } else {
            // The indicator shown here is hidden in onModifySuccess or in showError, whichever the
            // presenter calls.
            showLoading("");
            presenter.modifyPayPwd(oldPwd, password);
        }
    }

    private void refreshNextButton() {
        if (passwordValid) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }
}
