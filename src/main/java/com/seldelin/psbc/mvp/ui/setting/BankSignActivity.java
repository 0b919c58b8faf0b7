/*
 * Runs phone-based bank signing in three steps. The user first asks for an SMS code: the send-code
 * handler checks the number and calls the bank-sign presenter, and onSerialReceived stores the
 * returned serial and starts the countdown. The next button checks the phone, the agreement box
 * and the code, then submits phone, code and serial together. Success or failure opens a dialog
 * whose dismissal finishes the screen. The agreement text holds clickable titles that open a web
 * page.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BankSignFailAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BankSignSuccessAlertFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import contract.BankSignView;
import contract.LoginView;

import app.di.ApiClient;
import api.BankUrlApi;

public class BankSignActivity extends BaseActivity implements LoginView, BankSignView {
    @BindView(R.id.time_layout)
    TimerLayout timerLayout;

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;

    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.layout_phone)
    View layoutPhone;

    User user = null;

    /**
     * Injected in initViews and given to the base class. The bank-sign presenter is created and
     * attached separately in initData, and torn down in onDestroy.
     */
    @Inject
    LoginPresenter loginPresenter;
    BankSignPresenter bankSignPresenter;
    /**
     * Starts as the "serial" intent extra and is replaced each time a new code is sent, so signing
     * always uses the serial of the most recent code.
     */
    String serial;
    String phone;
    /**
     * Read from the intent in initData; it decides in onDestroy whether the whole app stack is
     * cleared.
     */
    int whereFrom;


    /**
     * Builds the agreement line: a lead-in phrase, then two agreement titles joined by a
     * separator. Each title is blue and clickable over its full length. SPAN_EXCLUSIVE_EXCLUSIVE
     * stops text appended at a title's edges from picking up its colour or link.
     */
    private SpannableStringBuilder buildAgreementText(){
        SpannableString agreement = new SpannableString("《中国邮政储蓄银行个人存款账户管理协议》");
        agreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(new UrlClickableSpan("http://b.docs.example:10011/html/20220526/a983e5eaaadf61d8c15fd54c9a154c89.html"), 0, agreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//UrlClickableSpan是自定义的ClickableSpan实现类，在这里面实现点击事件

        SpannableString sichuanAgreement = new SpannableString("《中国邮政储蓄银行四川职工福利卡授权协议》");
        sichuanAgreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, sichuanAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sichuanAgreement.setSpan(new UrlClickableSpan("http://b.docs.example:10011/html/20220526/c7396af52b5b2b291614693e278ac932.html"), 0, sichuanAgreement.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("我已阅读并同意");
        stringBuilder.append(agreement);
        stringBuilder.append("、");
        stringBuilder.append(sichuanAgreement);
        return stringBuilder;
    }

    @Override
    public void onCodeHint(String hint) {

    }

    /**
     * Called after a code is sent; starting the timer here also blocks resends through
     * onSendCodeClick until the countdown ends.
     */
    @Override
    public void onSerialReceived(PhoneSerial number) {
        serial = number.getSmsCodeNumber();
        timerLayout.startTimer();
    }

    /**
     * Closing the success dialog finishes this screen and clears the app's activity stack.
     */
    @Override
    public void showSignSuccess(AccountId accountId) {
        BankSignSuccessAlertFragment signSuccessAlertFragment = BankSignSuccessAlertFragment.newInstance();
        signSuccessAlertFragment.showSafely(getSupportFragmentManager(), "bank_sign_success_alert");
        signSuccessAlertFragment.setDismissCallback(new BankSignSuccessAlertFragment.OnDismissCallback() {
            @Override
            public void onAction() {
                BankSignActivity.this.finish();
                ((App) getApplication()).clearStack();
            }
        });
    }

    @Override
    public void onSignStart() {

    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void showOpenAccountPage(BankUrl url) {

    }

    @Override
    public void showActivePage(BankUrl url) {

    }

    @Override
    public void showSignFail(String reason) {
        BankSignFailAlertFragment signFailAlertFragment = BankSignFailAlertFragment.newInstance(reason);
        signFailAlertFragment.showSafely(getSupportFragmentManager(), "bank_sign_fail_alert");
        // On failure only this screen finishes; the stack is left alone.
        signFailAlertFragment.setDismissCallback(new BankSignFailAlertFragment.OnDismissCallback() {
            @Override
            public void onAction() {
                BankSignActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guards the case where initData never created the presenter.
        if (bankSignPresenter != null) {
            bankSignPresenter.onDestroy();
        }
        super.onDestroy();
        // The launch tag 2029 clears the whole stack; any other origin, including the default 0,
        // removes only this activity.
        if (whereFrom == 2029) {
            ((App) getApplication()).clearStack();
        } else {
            ((App) getApplication()).removeActivity(this);
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return loginPresenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_sign;
    }

    @Override
    public void onCodeTimeout() {
    }


    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        layoutPhone.setVisibility(View.VISIBLE);
        User user = UserDataUtils.getUser();
        // The stored phone number is filled in with the cursor at its end, so the user can edit it
        // straight away.
        if (com.seldelin.psbc.util.StringHelper.isNotBlank(user.getTelephone())) {
            etPhone.setText(user.getTelephone());
            etPhone.setSelection(user.getTelephone().length());
        }

        // Without LinkMovementMethod the clickable spans would not get taps; the transparent
        // highlight hides the press flash on a link.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildAgreementText());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        bankSignPresenter.attachView(this);
        serial = getIntent().getStringExtra("serial");
        // Both handlers are method references, so their tracking calls are made by hand on every
        // return path.
        timerLayout.setOnClickListener(this::onSendCodeClick);
        btnNext.setOnClickListener(this::onNextClick);
        ((App) getApplication()).popStack(this);
    }

    @SensorsDataInstrumented
    private void onSendCodeClick(View v) {
        // Taps during the countdown are ignored, so no new code is requested while one is still
        // valid.
        if (timerLayout.isRunning()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        phone = etPhone.getText().toString();
        // Only the length is checked, so any 11-character entry passes; a 10-character entry shows
        // the error toast.
        if (phone.length() != 11) {
            ToastUtils.show("输入的手机号不正确");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        bankSignPresenter.scSignSendCode(phone);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onNextClick(View v) {
        phone = etPhone.getText().toString();
        if (phone.length() != 11) {
            ToastUtils.show("输入的手机号不正确");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Checks run in order phone, agreement, code, and the first failure shows its toast and
        // stops.
        if (!cbxAgree.isChecked()) {
            ToastUtils.show("请阅读并同意《四川银行电子账户免密支付服务协议》");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String verifyCode = etCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show("验证码不能为空");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        Log.e("XMM", "phone=" + phone + " serial=" + serial);
        // serial may still be the intent value, or null, if no code was sent from this screen.
        bankSignPresenter.scSignBank(phone, verifyCode, serial);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens its URL in the web activity when tapped.
     */
    private class UrlClickableSpan extends ClickableSpan {
        private String url;

        public UrlClickableSpan(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            // 跳转界面并且加载url
            UiUtils.startWebActivity(BankSignActivity.this, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        /**
         * Not calling super skips the default link colour and underline, so the blue from the
         * ForegroundColorSpan is what shows.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //设置超链接无下划线
            ds.setUnderlineText(false);
        }
    }

}
