/*
 * Screen for changing the pay password: the old password arrives as the old_pwd Intent extra, and
 * the new one is typed into a six-character grid. The next button sends both to
 * PayPasswordPresenter.updatePayPassword. The grid's onInputFinish sets pwdValid, and
 * updateNextButton copies that flag onto the button. This view treats showPasswordInput as success
 * by showing a toast and logging out, and it closes on dismissPasswordDialog. The remaining
 * contract callbacks do nothing here.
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
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.GridPasswordView;

import javax.inject.Inject;

/**
 * 修改支付密码
 */
public class ModifyPayPwdActivity extends BaseActivity implements PayPasswordContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    GridPasswordView payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * True only after the grid reports a finished input of exactly 6 characters; read by
     * updateNextButton.
     */
    private boolean pwdValid;

    @Inject
    PayPasswordPresenter presenter;

    String oldPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    public void initViews() {
        ActivityInjector.injectModifyPayPwdActivity(ModifyPayPwdActivity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        oldPwd = getIntent().getStringExtra("old_pwd");
        titleBar.setTitleText("修改支付密码");
        payPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String str) {

            }

            @Override
            public void onInputFinish(String str) {
                // Null or empty input fails the isEmpty check; otherwise the length must be
                // exactly 6, so a 5-character input clears pwdValid and disables next.
                if (!TextUtils.isEmpty(str) && str.length() == 6) {
                    pwdValid = true;
                } else {
                    pwdValid = false;
                }
                updateNextButton();
            }
        });
        btnNext.setOnClickListener(this::onNextClick);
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
        // The password is read from the grid at click time, not taken from the string seen by
        // onInputFinish.
        String pwd = payPassword.getPassWord();
        presenter.updatePayPassword(oldPwd, pwd);
    }

    @Override
    public void showPasswordInput() {
        ToastUtil.show("修改成功");
        ((App) getApplication()).logout();
    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void dismissPasswordDialog() {
        // Closes the screen whenever the presenter asks for a dismissal, separately from
        // showPasswordInput.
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
}
