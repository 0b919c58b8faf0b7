/*
 * Sets a new login password. The user types it twice and enters an SMS verification code requested
 * through SendVerifyCodePresenter, then UpdateLoginPwdPresenter submits the account, password and
 * code. Three text watchers call updateNextButton after each edit, and a TimerLayout countdown
 * blocks repeat code requests. On success, the password is kept or blanked according to the "save"
 * extra, TabActivity is started and the app logs out. initData registers the activity with App and
 * attaches it to the code presenter, and onDestroy undoes both. A whereFrom of 131 makes back go
 * to LoginActivity with a logout.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.VerifyPhone;
import com.seldelin.psbc.mvp.contract.UpdateLoginPwdContract;
import com.seldelin.psbc.mvp.presenter.SendVerifyCodePresenter;
import com.seldelin.psbc.mvp.presenter.UpdateLoginPwdPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.SendVerifyCodeView;

public class SettinigLoginPwdActivity extends BaseActivity implements
        UpdateLoginPwdContract.View, View.OnClickListener, SendVerifyCodeView {

    @Inject
    UpdateLoginPwdPresenter pwdPresenter;
    /**
     * A second presenter that createPresenter does not return; its view is attached by hand in
     * initData and released in onDestroy.
     */
    @Inject
    SendVerifyCodePresenter sendVerifyCodePresenter;
    @BindView(R.id.ll_finish)
    LinearLayout ivFinish;
    @BindView(R.id.line_s)
    View lineS;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_re_pwd)
    EditText etRePwd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tl_code)
    TimerLayout tlCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Read from the "save" extra (default false); onLoginPwdUpdated uses it to decide whether the
     * new password is stored or cleared.
     */
    private boolean saveLoginPwd;
    private int whereFrom;

    /**
     * The two entries are compared exactly with equals, so "abcd1234" and "abcd1234 " count as
     * different. Length and code presence already gate the button, so only the match is tested
     * here.
     */
    private void onConfirmClick(View view) {
        String pwd = etPwd.getText().toString();
        String reCode = etRePwd.getText().toString();
        String verifyCode = etCode.getText().toString();
        if (!reCode.equals(pwd)) {
            ToastUtil.show("两次输入的密码不一致，请重新输入");
            return;
        }
        // onLoginPwdUpdated hides this loading indicator, or the presenter when the request fails.
        showLoading("");
        pwdPresenter.updateLoginPwdSaveUser(AppUtils.getUserAccount(), pwd, verifyCode);
    }

    private void onSendCodeClick(View view) {
        // Taps are ignored while the countdown runs, so no second code is requested until the
        // timer started in onSendCodeSuccess ends.
        if (tlCode.isRunning()) {
            return;
        }
        // Sends the fixed purpose string "updateInitialPassword" with the current account; the
        // countdown starts only when onSendCodeSuccess is called.
        sendVerifyCodePresenter.sendVerifyCode(AppUtils.getUserAccount(), "updateInitialPassword");
    }

    private void setListener() {
        ivFinish.setOnClickListener(this::onFinishClick);
        btnNext.setOnClickListener(this::onConfirmClick);
        tlCode.setOnClickListener(this::onSendCodeClick);
        // Each of the three watchers acts only in afterTextChanged, so the button state is
        // recomputed from all fields after every edit in any of them.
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
        etCode.addTextChangedListener(new TextWatcher() {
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

    // Both passwords need at least 8 characters and a verification code must be entered
    private void updateNextButton() {
        String pwd = etPwd.getText().toString();
        String reCode = etRePwd.getText().toString();
        String verifyCode = etCode.getText().toString();
        // Example: "abc12345" in both fields with code "6" enables Next; "abc1234" (7 characters)
        // in either field keeps it disabled.
        if (pwd.length() <= 7 || reCode.length() <= 7 || TextUtils.isEmpty(verifyCode)) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(true);
        }
    }

    /**
     * Routes the finish area through onBackPressed, so it follows the same whereFrom rule as the
     * system back key.
     */
    private void onFinishClick(View view) {
        onBackPressed();
    }

    /**
     * Starts the countdown that onSendCodeClick checks before requesting another code.
     */
    @Override
    public void onSendCodeSuccess(VerifyPhone phone) {
        tlCode.startTimer();
    }

    @Override
    public void onLoginPwdUpdated() {
        hideLoading();
        if (saveLoginPwd) {
            // Saves the confirm-field text when the save extra was true; otherwise an empty string
            // replaces whatever password was stored.
            AppUtils.savePassword(etRePwd.getText().toString());
        } else {
            AppUtils.savePassword("");
        }
        UiUtils.startActivity(this, TabActivity.class);
        ((App) getApplication()).logout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_login_pwd;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return pwdPresenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        saveLoginPwd = getIntent().getBooleanExtra("save", false);
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        // Adding the watchers does not fire them, so Next stays disabled from the next line until
        // the first edit.
        setListener();
        btnNext.setEnabled(false);
        String phone = AppUtils.getPhone();
        // last four digits of the phone number
        String tail = phone.substring(phone.length() - 4, phone.length());
        tvHint.setText(Html.fromHtml("验证码发送至尾号<b>(" + tail + ")</b>的手机号码上"));
        ((App) getApplication()).registerActivity(this);
        sendVerifyCodePresenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        // With whereFrom 131, back (system key or the finish area) opens LoginActivity, closes
        // this screen and logs out; any other value uses the default back behaviour.
        if (whereFrom == 131) {
            UiUtils.startActivityAndFinish(this, LoginActivity.class);
            ((App) getApplication()).logout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerActivity in initData.
        super.onDestroy();
        ((App) getApplication()).unregisterActivity(this);
        // Pairs with attachView in initData.
        sendVerifyCodePresenter.onDestroy();
    }
}
