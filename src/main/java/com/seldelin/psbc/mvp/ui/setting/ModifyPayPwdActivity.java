/*
 * First step of changing the pay password: the user types a new 6-digit code, the next button
 * turns on only at exactly 6 characters, and a tap rejects codes that
 * StringUtils.isConsecutiveOrSame flags. An accepted code is forwarded with the old password to
 * ModifyRePayPwdActivity, which does the confirmation and the server call. The injected presenter
 * is filled in initViews and handed to the base class through createPresenter. The success and
 * error callbacks hide the loading indicator.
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

import javax.inject.Inject;

import com.jakewharton.rxbinding3.widget.RxTextView;

import contract.PayPwdView;

public class ModifyPayPwdActivity extends BaseActivity implements PayPwdView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    CodeEditText payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    PayPasswordPresenter presenter;
    /**
     * True only while the field holds exactly 6 characters; checkPasswordLength writes it and
     * refreshNextButton reads it.
     */
    private boolean passwordValid;
    /**
     * Taken from the "old_pwd" extra and passed on unchanged to the next screen; nothing here
     * checks it.
     */
    String oldPwd;

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {

    }

    /**
     * After the toast, the App's clearStack is called so that no screen of this flow stays open.
     */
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
        // hideLoading follows the base handling so that a failed request does not leave the
        // loading indicator on screen.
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
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void showContent() {

    }

    @Override
    public void initViews() {
        // Dagger fills the presenter field here, so createPresenter returns null if it is called
        // before this injection.
        activityComponent.injectModifyPayPwdActivity(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getStringExtra gives null when the extra is absent, and that null is forwarded to the
        // next screen as it is.
        oldPwd = getIntent().getStringExtra("old_pwd");
        titleBar.setTitleText("修改支付密码");
        // RxTextView.textChanges also emits the field's current text on subscribe, so the button
        // state is set once before any typing.
        RxTextView.textChanges(payPassword).subscribe(charSequence -> checkPasswordLength(charSequence));
        btnNext.setOnClickListener(this::onNextClicked);
        payPassword.requestFocus();
        UiUtils.showSoftInput(this);
        btnNext.setText("下一步");
        btnNext.setEnabled(false);
        ((App) getApplication()).popStack(this);
    }

    // The next button is only enabled once a full 6-digit code is entered
    private void checkPasswordLength(CharSequence s) throws Exception {
        // For example, "12345" (length 5) gives false and "123456" gives true; a 7th character
        // would also give false.
        if (TextUtils.isEmpty(s) || s.length() != 6) {
            passwordValid = false;
        } else {
            passwordValid = true;
        }
        refreshNextButton();
    }

    private void onNextClicked(View v) {
        String password = payPassword.getText().toString();
        // On rejection the screen stays open with the text kept, so the user can edit it and tap
        // again.
        if(StringUtils.isConsecutiveOrSame(password)){
            ToastUtils.show("不能设置连续或者相同数字");
            return;
        }
        // ModifyRePayPwdActivity reads the "old_pwd" and "pwd" keys in its initData, so these key
        // names must match there.
        Intent intent = new Intent(this, ModifyRePayPwdActivity.class);
        intent.putExtra("old_pwd", oldPwd);
        intent.putExtra("pwd", password);
        startActivity(intent);
    }

    private void refreshNextButton() {
        if (passwordValid) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }
}
