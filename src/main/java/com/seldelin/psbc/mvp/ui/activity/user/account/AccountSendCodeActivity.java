/*
 * SMS verification step of account opening. It requests a code for the bank phone passed in the
 * intent, lets the user enter it, and has the injected BankSignPresenter check it. Setup reads the
 * card, user and phone extras, masks the phone, builds the agreement text with two tappable
 * titles, and sends the first code request at once. showAccountId starts the countdown, during
 * which further taps on the timer are ignored. showSignStatus records the open state, announces it
 * on RxBus, and routes either to bank signing or to the result screen.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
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
import com.seldelin.psbc.mvp.bean.event.IsOpen;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

import javax.inject.Inject;

import contract.BankSignView;

public class AccountSendCodeActivity extends BaseActivity implements BankSignView {

    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.time_layout)
    TimerLayout timerLayout;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cbx_agree)
    CheckBox checkBox;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @Inject
    BankSignPresenter bankSignPresenter;

    /**
     * Extras from the launching intent, kept for the repeated sendSmsCode calls; inputCode is
     * refreshed from etCode on each submit.
     */
    String inputCode, bankNo, bankName, cardType, userId, workAddr, bankPhone;
    private String occType;
    private String taxType;

    /**
     * Rejects an empty code, an unchecked agreement box or a missing userId, in that order, each
     * with a toast. Only then does it send the code for checking with the unmasked bankPhone.
     */
    private void submitVerifyCode(View view) {
        inputCode = etCode.getText().toString();
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtil.show("验证码不能为空");
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtil.show("您还未阅读并同意协议");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show("请获取验证码");
            return;
        } else {
            bankSignPresenter.verifySmsCode(2, bankPhone, inputCode, userId);
        }

    }

    /**
     * Tappable span that opens its url in WebActivity.
     */
    private class ClickableSpanImpl extends ClickableSpan {

        private String url;

        public ClickableSpanImpl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UiUtils.startWebUrl(AccountSendCodeActivity.this, WebActivity.class, url);
        }

        /**
         * Skips the superclass, so the text gets neither an underline nor the default link color;
         * the ForegroundColorSpan set in buildProtocolText supplies the color.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Appends the prefix text, then the first title, a separator and the second title. Each title
     * is colored and made tappable over its whole length with its own url string resource, while
     * the prefix and separator stay plain. EXCLUSIVE_EXCLUSIVE keeps the spans from growing over
     * text appended next to them.
     */
    private SpannableStringBuilder buildProtocolText() {
        String depositAgreementTitle = "《中国邮政储蓄银行个人存款账户管理协议》";
        final SpannableString spannableString = new SpannableString(depositAgreementTitle);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpanImpl(getString(R.string.account_deposit_agreement_url)), 0, spannableString.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        String cardAgreementTitle = "《中国邮政储蓄银行四川职工福利卡授权协议》";
        final SpannableString spannableString2 = new SpannableString(cardAgreementTitle);
        spannableString2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ClickableSpanImpl(getString(R.string.account_card_agreement_url)), 0, spannableString2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意");
        builder.append(spannableString);
        builder.append("、");
        builder.append(spannableString2);
        return builder;
    }

    /**
     * Ignored while the countdown runs; otherwise it resends with the same arguments as the first
     * request.
     */
    private void requestSmsCode(View view) {
        if (timerLayout.isRunning()) {
            return;
        }
        bankSignPresenter.sendSmsCode(userId, bankPhone, cardType, bankName, occType, taxType, bankNo, workAddr);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return bankSignPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_send_code;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle bundle) {

        Intent intent = getIntent();
        bankNo = intent.getStringExtra("bankNo");
        bankName = intent.getStringExtra("bankName");
        cardType = intent.getStringExtra("cardType");
        userId = intent.getStringExtra("userId");
        occType = intent.getStringExtra("occType");
        taxType = intent.getStringExtra("taxType");
        workAddr = intent.getStringExtra("workAddr");
        userId = intent.getStringExtra("userId");
        bankPhone = intent.getStringExtra("bankPhone");

        // mask the middle digits of the phone number
        if (bankPhone.length() == 11) {
            // Example: 12345678901 shows as 123****8901; a number of any other length leaves
            // etPhone unchanged.
            etPhone.setText(bankPhone.substring(0, 3) + "****" + bankPhone.substring(bankPhone.length() - 4));
        }

        timerLayout.setOnClickListener(view -> requestSmsCode(view));

        btnNext.setOnClickListener(view -> submitVerifyCode(view));

        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the tap background on them.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildProtocolText());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // The first code is requested as soon as the screen opens, without a tap.
        bankSignPresenter.sendSmsCode(userId, bankPhone, cardType, bankName,occType,taxType,bankNo,workAddr);

        ((App) getApplication()).popStack(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    /**
     * Starts the countdown that requestSmsCode checks.
     */
    @Override
    public void showAccountId(AccountId accountId) {
        timerLayout.startTimer();
    }

    /**
     * The isOpen flag is saved before the IsOpen event is posted, so a subscriber reading the
     * preference on that event sees true. When sign_bank reads false, the user goes to
     * BankSignActivity; otherwise to AccountResultActivity.
     */
    @Override
    public void showSignStatus(int bindStatus, String errmsg) {
        SpUtils.getInstance().putBoolean("isOpen", true);
        RxBus.getInstance().post(new IsOpen());
        if (!SpUtils.getInstance().getBoolean("sign_bank")) {
            Intent intent = new Intent(this, BankSignActivity.class);
            intent.putExtra("whereFrom", 2029);
            startActivity(intent);
        } else {
            UiUtils.startActivity(this, AccountResultActivity.class);
        }
    }

}
