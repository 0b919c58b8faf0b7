/*
 * Screen for changing the login password with three text fields. Watchers on all three enable the
 * next button only while each field holds at least 8 characters. The submit handler checks that
 * the two new-password entries match, shows a loader and calls LoginPresenter.modifyLoginPwd. On
 * onLoginSuccess it hides the loader, logs out and posts a ModifyLoginPwd event on RxBus. The
 * activity registers with App in initData and unregisters in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.ModifyLoginPwd;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.LoginView;

/**
 * 修改登录密码页面
 */

public class ModifyLoginPwdActivity extends BaseActivity implements LoginView {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    LoginPresenter mPresenter;
    /**
     * With etRePwd this forms the new-password pair; etPwd holds the old password sent first to
     * modifyLoginPwd.
     */
    @BindView(R.id.et_re_new_pwd)
    EditText etReNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_login_pwd;
    }

    @Override
    public void initViews() {
        // Fills mPresenter, which createPresenter returns and onSubmitClick uses.
        activityComponent.injectModifyLoginPwdActivity(ModifyLoginPwdActivity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        btnNext.setOnClickListener(this::onSubmitClick);
        // Starts disabled because all three fields are empty; the watchers from addTextWatchers
        // keep it in step afterwards.
        btnNext.setEnabled(false);
        addTextWatchers();
        ((App) getApplication()).registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).unregisterActivity(this);
    }

    private void onSubmitClick(View view) {
        String loginPwd = etPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();
        String rePwdNew = etReNewPwd.getText().toString();
        // Only the new pair is compared here and length is left to updateNextButton, so two equal
        // 8-character entries pass while abcdefgh against abcdefgi shows the mismatch toast.
        if (!rePwd.equals(rePwdNew)) {
            ToastUtil.show("两次输入的密码不一致，请重新输入");
            return;
        }
        showLoading("");
        // Sends the current password and the first new entry; rePwdNew serves only for the
        // comparison above.
        mPresenter.modifyLoginPwd(loginPwd, rePwd);
    }

    /**
     * LoginPresenter reports a changed password through onLoginSuccess.
     */
    public void onLoginSuccess() {
        ToastUtil.show("修改成功");
        hideLoading();
        ((App) getApplication()).logout();
        // Posted after logout, so RxBus subscribers to ModifyLoginPwd learn of the change.
        RxBus.getInstance().post(new ModifyLoginPwd());
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return mPresenter;
    }

    /**
     * Attaches one watcher per field, each calling updateNextButton after any edit, so the button
     * state follows the latest contents of all three fields.
     */
    public void addTextWatchers() {
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        etRePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });

        etReNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton();
            }
        });
    }

    public void updateNextButton() {
        String loginPwd = etPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();
        String rePwdNew = etReNewPwd.getText().toString();
        // Each field needs more than 7 characters, that is at least 8: lengths 8, 8 and 10 enable
        // next, while 8, 7 and 8 disable it.
        if (loginPwd.length() > 7 && rePwd.length() > 7 && rePwdNew.length() > 7) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }
}
