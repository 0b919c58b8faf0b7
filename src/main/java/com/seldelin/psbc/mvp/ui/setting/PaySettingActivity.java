/*
 * Payment settings hub. It shows the per-payment limit and a summary of the pay-sequence setting,
 * and opens the password, limit, sequence and fingerprint screens. It uses two presenters:
 * payPasswordPresenter is injected and handed to the base class, while paySequencePresenter is
 * built in initData and destroyed in onDestroy. onResume reloads both. showPayPwdStatus caches the
 * status that the click handlers use to choose between the set-password screen and a validation
 * screen. RxBus events close the page after a login-password change and turn on the fingerprint
 * switch after a successful validation.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.PaySequence;
import com.seldelin.psbc.mvp.bean.Validate;
import com.seldelin.psbc.mvp.bean.event.ModifyLoginPwd;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PaySequencePresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import contract.PayPwdView;
import contract.PaySequenceView;

import api.PaySequenceApi;

/**
 * 支付相关设置首页
 */
public class PaySettingActivity extends BaseActivity implements PayPwdView, PaySequenceView {


    @BindView(R.id.tv_modify_pay_password)
    TextView tvModifyPayPassword;

    @BindView(R.id.tv_forget_pay_pwd)
    TextView tvForgetPayPwd;

    @BindView(R.id.tv_non_pay)
    TextView tvNonPaySetting;

    @BindView(R.id.tv_pay_sequence)
    TextView tvPaySequence;

    @BindView(R.id.rl_finger_pay)
    RelativeLayout layoutFingerPay;

    @BindView(R.id.st_finger_pay)
    Switch aSwitch;

    @BindView(R.id.st_pay)
    TextView stPay;

    @BindView(R.id.st_pay_sequence)
    TextView stPaySequence;

    @Inject
    PayPasswordPresenter payPasswordPresenter;
    /**
     * Not injected. It is created and attached in initData, and released in onDestroy.
     */
    PaySequencePresenter paySequencePresenter;

    int cachedState = -1;

    // 支付限额
    int limitAmount;
    /**
     * Null until the first status arrives. While it is null, the click handlers take the
     * validation path.
     */
    PayPwdStatus payPwdStatus;

    private void onModifyPwdClick(View view) {
        // The set-password screen opens only when status has loaded and getPayPasswordEmpty() is
        // 0. Any other case, including no status yet, opens validation.
        if (payPwdStatus != null && payPwdStatus.getPayPasswordEmpty() == 0) {
            UiUtils.startActivity(PaySettingActivity.this,
                    SetPayPwdActivity.class);
        } else {
            Intent intent = new Intent(PaySettingActivity.this,
                    ValidatePayPwdActivity.class);
            // Passes 100 here, while onFingerPayClick passes 110 to the same screen.
            intent.putExtra("whereFrom",
                    100);
            startActivity(intent);
        }
    }

    private void onForgetPwdClick(View view) {
        // Same check as onModifyPwdClick. The other branch opens the verify-code screen with no
        // extra.
        if (payPwdStatus != null && payPwdStatus.getPayPasswordEmpty() == 0) {
            UiUtils.startActivity(PaySettingActivity.this,
                    SetPayPwdActivity.class);
        } else {
            startActivity(new Intent(PaySettingActivity.this,
                    ValidateVerifyCodePayPwdActivity.class));
        }
    }

    private void onNonPayClick(View view) {
        UiUtils.startActivity(PaySettingActivity.this,
                NonPaySettingActivity.class);
    }

    private void onPaySequenceClick(View view) {
        UiUtils.startActivity(PaySettingActivity.this,
                PaySequenceActivity.class);
    }

    private void onFingerPayClick(View view) {
        // Same check as onModifyPwdClick, but validation is opened with whereFrom 110.
        if (payPwdStatus != null && payPwdStatus.getPayPasswordEmpty() == 0) {
            UiUtils.startActivity(PaySettingActivity.this,
                    SetPayPwdActivity.class);
        } else {
            Intent intent = new Intent(PaySettingActivity.this,
                    ValidatePayPwdActivity.class);
            intent.putExtra("whereFrom",
                    110);
            startActivity(intent);
        }
    }

    @Override
    public void onSaveSuccess() {

    }

    @Override
    public void onPayPwdStateChanged() {

    }

    @Override
    public void showPaySequence(PaySequence paySequence) {
        // switchX 1 shows the custom label, and any other value shows the default text.
        if(paySequence.switchX==1){
            stPaySequence.setText("自定义");
        }else{
            stPaySequence.setText("默认（优先使用先到期的积分/福利）");
        }
    }

    @Override
    public void onPayDisabled() {

    }

    @Override
    public void onPayEnabled() {

    }

    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
        // Saves the raw paySwitch and getPayPasswordEmpty values under "st_state" and "st_enable".
        PrefsHelper.getInstance().putInt("st_state", payPwdStatus.getPaySwitch());
        PrefsHelper.getInstance().putInt("st_enable", payPwdStatus.getPayPasswordEmpty());
        limitAmount = payPwdStatus.getLimitAmount();
        // For example, limitAmount 12345 becomes 123.45f, which is formatted and followed by
        // "元/笔". A paySwitch other than 0 or 1 leaves the text unchanged.
        if (payPwdStatus.getPaySwitch() == 1) {
            //限额(单位:分)除以100 等于金额，单位元
            stPay.setText(MiscUtils.formatMoney((float) limitAmount / 100) + "元/笔");
        } else if (payPwdStatus.getPaySwitch() == 0) {
            stPay.setText("点击开启");
            // -1 marks the limit as off.
            limitAmount = -1;
        }
    }

    @Override
    public void onPayCheckDone() {

    }

    @Override
    protected void onDestroy() {
        // This presenter is not the one returned from createPresenter, so it is destroyed here,
        // before super.
        paySequencePresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so both labels update after returning from a sub-screen.
        payPasswordPresenter.getPayPwdStatus();
        paySequencePresenter.getPaySequence();
    }


    @Override
    public Presenter createPresenter() {
        return payPasswordPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_setting;
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void initViews() {
        // Injection fills payPasswordPresenter before onResume uses it.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Attached to this activity, so its results arrive in showPaySequence.
        paySequencePresenter = new PaySequencePresenter(new PaySequenceApi(ApiClient.getInstance().getApiService()));
        paySequencePresenter.attachView(this);
        paySequencePresenter.getPaySequence();
        tvModifyPayPassword.setOnClickListener(this::onModifyPwdClick);
        tvForgetPayPwd.setOnClickListener(this::onForgetPwdClick);
        tvNonPaySetting.setOnClickListener(this::onNonPayClick);
        tvPaySequence.setOnClickListener(this::onPaySequenceClick);
        layoutFingerPay.setOnClickListener(this::onFingerPayClick);
        // The fingerprint switch is on when a non-blank password is saved.
        if (StringHelper.isNotBlank(UserDataUtils.getSavedPassword())) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }
        // Both subscriptions are observed on the main thread because their handlers touch views or
        // call finish. They are added to disposables.
        Disposable modifyPwdDisposable = RxBus.getInstance().observeType(ModifyLoginPwd.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginPwdModified);
        disposables.add(modifyPwdDisposable);
        Disposable validateDisposable = RxBus.getInstance().observeType(Validate.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidateResult);
        disposables.add(validateDisposable);
    }

    /**
     * 登录密码已修改，清除本地保存的会话标识并关闭页面
     */
    private void onLoginPwdModified(ModifyLoginPwd modifyLoginPwd) throws Exception {
        PrefsHelper.getInstance().putString("userSID", "");
        finish();
    }

    private void onValidateResult(Validate validate) throws Exception {
        // Only a successful validation acts. Saving pwd means the next initData also shows the
        // switch as on.
        if (validate.validate) {
            ToastUtils.show("设置成功");
            aSwitch.setChecked(true);
            UserDataUtils.savePassword(validate.pwd);
        }
    }
}
