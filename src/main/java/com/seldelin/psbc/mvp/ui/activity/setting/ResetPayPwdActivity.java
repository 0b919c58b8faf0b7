/*
 * Screen for resetting the pay password: an extra string comes in as the str Intent extra, and the
 * user types a new password into a six-character grid. The next button calls
 * PayPasswordPresenter.resetPayPassword with the account from AppUtils, the password and that
 * string. onInputFinish sets pwdValid, which updateNextButton copies onto the button.
 * dismissPasswordDialog closes the screen, and six of the callbacks are left empty.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.bean.VerifyPhone;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.contract.SendVerifyCodeContract;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.GridPasswordView;

import javax.inject.Inject;

/**
 * 重置支付密码页面
 */
public class ResetPayPwdActivity extends BaseActivity implements PayPasswordContract.View, SendVerifyCodeContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    GridPasswordView payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set only by onInputFinish: true for exactly 6 characters and false otherwise, including for
     * empty input.
     */
    private boolean pwdValid;

    @Inject
    PayPasswordPresenter presenter;

    /**
     * Taken from the str extra in initData and forwarded unchanged as the third argument of
     * resetPayPassword; it is null if the extra is missing.
     */
    String extraStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_pwd;
    }

    @Override
    public void initViews() {
        ActivityInjector.injectResetPayPwdActivity(ResetPayPwdActivity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        extraStr = getIntent().getStringExtra("str");
        payPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onInputFinish(String str) {
                // For example, a finished input of 6 characters enables next, while a 4-character
                // input leaves it disabled.
                if (!TextUtils.isEmpty(str) && str.length() == 6) {
                    pwdValid = true;
                } else {
                    pwdValid = false;
                }
                updateNextButton();
            }
        });
        btnNext.setOnClickListener(this::onNextClick);
        // Disabled at the start because pwdValid stays false until the grid reports a 6-character
        // input.
        btnNext.setEnabled(false);
        ((App) getApplication()).registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).unregisterActivity(this);
    }

    private void updateNextButton() {
        if (pwdValid) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void onNextClick(View view) {
        String pwd = payPassword.getPassWord();
        // The account comes from AppUtils rather than from an Intent extra, so it is whatever
        // AppUtils returns at the moment of the click.
        presenter.resetPayPassword(AppUtils.getUserAccount(), pwd, extraStr);
    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void showVerifyCode(VerifyPhone phone) {

    }

    @Override
    public void showPasswordError() {
        ToastUtil.show("重置支付密码成功");
        ((App) getApplication()).logout();
    }

    @Override
    public void dismissPasswordDialog() {
        // Finishes the screen when the presenter requests it.
        finish();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public void showCondition(Condition condition) {

    }

    @Override
    public void onCodeSendSuccess() {

    }
}
