/*
 * Second step of a login-password reset: it reads a phone value and an extra string from the
 * launching Intent, collects the new password twice, and asks UpdateLoginPwdPresenter to reset it.
 * Text watchers on both fields enable the next button only while each field holds at least 8
 * characters. The click handler then checks length and equality again before it shows a loader and
 * calls the presenter. When onLoginPwdUpdated arrives, the loader is hidden, LoginActivity is
 * started and the app logs out. The activity registers itself with App in initData and unregisters
 * in onDestroy.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.contract.UpdateLoginPwdContract;
import com.seldelin.psbc.mvp.presenter.UpdateLoginPwdPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

/**
 * 重置登录密码 输入密码
 */

public class FindLoginPwd2Activity extends BaseActivity implements UpdateLoginPwdContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @Inject
    UpdateLoginPwdPresenter pwdPresenter;

    @BindView(R.id.ll_finish)
    LinearLayout layoutFinish;

    /**
     * Read from the phone and str Intent extras in initData and passed unchanged to resetLoginPwd;
     * each is null if its extra was absent.
     */
    String phone;
    String extraStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_login_pwd_2;
    }

    @Override
    public void initViews() {
        // Fills pwdPresenter, which createPresenter returns and onNextClick calls, so both rely on
        // this having run.
        activityComponent.inject(FindLoginPwd2Activity.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        extraStr = getIntent().getStringExtra("str");
        btnNext.setOnClickListener(this::onNextClick);
        layoutFinish.setOnClickListener(this::onFinishClick);
        // Starts disabled because both fields are empty; the watchers added by setListener enable
        // it later.
        btnNext.setEnabled(false);
        setListener();
        ((App) getApplication()).registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).unregisterActivity(this);
    }

    private void onFinishClick(View view) {
        finish();
    }

    private void setListener() {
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
    }

    private void updateNextButton() {
        String pwd = etPwd.getText().toString();
        String rePwd = etRePwd.getText().toString();
        // More than 7 means at least 8 characters, e.g. lengths 8 and 9 enable the button while 7
        // and 12 do not; whether the two entries match is left to onNextClick.
        if (pwd.length() > 7 && rePwd.length() > 7) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    private void onNextClick(View view) {
        String pwd = etPwd.getText().toString();
        // Repeats the 8-character rule from updateNextButton; only pwd is measured because rePwd
        // must equal it in the next check.
        if (pwd.length() < 8) {
            ToastUtil.show("密码不足8位");
            return;
        }
        String rePwd = etRePwd.getText().toString();
        if (!rePwd.equals(pwd)) {
            ToastUtil.show("两次输入的密码不一致，请重新输入");
            return;
        }
        // Loading is hidden by onLoginPwdUpdated, or by the presenter when the reset fails.
        showLoading("");
        pwdPresenter.resetLoginPwd(phone, pwd, extraStr);
    }

    @Override
    public void onLoginPwdUpdated() {
        // The loader was opened in onNextClick; LoginActivity is started before logout runs.
        hideLoading();
        UiUtils.startActivity(this, LoginActivity.class);
        ((App) getApplication()).logout();
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return pwdPresenter;
    }
}
