/*
 * Collects a new six-digit payment password on a grid input, requires the agreement checkbox to be
 * ticked, and sends the password through the injected PayPasswordPresenter with the account from
 * AppUtils. The password listeners keep the passwordComplete flag current, and updateNextButton
 * copies that flag onto the Next button. When the dismissPasswordDialog callback arrives, two
 * stored flags are set to 1. The screen then either opens CreateCodeAcitivity with the incoming
 * itemId or just closes, depending on whereFrom. The Dagger injection in initViews must run before
 * the presenter is used.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Condition;
import com.seldelin.psbc.mvp.contract.PayPasswordContract;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.GridPasswordView;

import javax.inject.Inject;

public class SetPayPwdActivity extends BaseActivity implements PayPasswordContract.View {
    @Inject
    PayPasswordPresenter presenter;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.pay_password)
    GridPasswordView payPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.tv_no_pwd_protocol)
    TextView tvNoPwdProtocol;
    /**
     * Tracks whether the grid holds exactly six characters; both password listeners write it and
     * only updateNextButton reads it.
     */
    private boolean passwordComplete;
    /**
     * Routing value from the launching intent, defaulting to 0; only 341 changes what
     * dismissPasswordDialog does.
     */
    private int whereFrom;
    /**
     * Passed unchanged to CreateCodeAcitivity on the 341 path; defaults to 0.
     */
    private int itemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Returns the injected field, so it is null if called before initViews has run the
        // injection.
        return presenter;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        itemId = getIntent().getIntExtra("itemId", 0);
        // Next starts disabled and is enabled only while exactly six digits are entered.
        btnNext.setEnabled(false);
        payPassword.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Every edit re-evaluates the flag, so deleting one of six digits (length 5)
                // disables Next again.
                passwordComplete = text.length() == 6;
                updateNextButton();
            }

            @Override
            public void onInputFinished(String psd) {
                if (psd.length() != 6) {
                    passwordComplete = false;
                } else {
                    passwordComplete = true;
                }
                updateNextButton();
            }
        });

        btnNext.setOnClickListener(this::onNextClick);
        tvNoPwdProtocol.setOnClickListener(this::openProtocol);
    }

    /**
     * Opens the no-password payment protocol page through openWebPage.
     */
    private void openProtocol(View view) {
        openWebPage("http://docs.example:10011/html/20220505/e85b5eddb26d2c629c9c83b43015a374.html");
    }

    private void updateNextButton() {
        if (passwordComplete ) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    /**
     * The checkbox is tested before any request: with six digits entered but the box clear, only a
     * toast appears and the presenter is never called.
     */
    private void onNextClick(View view) {
        String pwd = payPassword.getPassWord();
        if (!cbxAgree.isChecked()) {
            ToastUtil.show("请同意《" + getString(R.string.app_name) + "平台免密支付服务协议》");
            return;
        }
        presenter.setPayPassword(AppUtils.getUserAccount(), pwd, "");
    }

    @Override
    public void showPasswordInput() {

    }

    @Override
    public void showPasswordError() {

    }

    @Override
    public void onPasswordVerified() {

    }

    @Override
    public void showCondition(Condition condition) {

    }

    @Override
    public void onPasswordCleared() {

    }

    @Override
    public void dismissPasswordDialog() {
        // Both keys are written before either navigation branch, so the stored values are in place
        // whichever way the screen leaves.
        SpUtils.getInstance().putInt("condition_pay_pass", 1);
        SpUtils.getInstance().putInt("condition_pay_switch", 1);
        // With whereFrom 341, the code screen opens with the same itemId before this screen
        // closes; any other value only closes it.
        if (whereFrom == 341) {
            Intent intent = new Intent(this, CreateCodeAcitivity.class);
            intent.putExtra("itemId", itemId);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
