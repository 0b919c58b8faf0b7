/*
 * Drives a bank signing screen. Setup builds a BankSignPresenter over BankUrlApi, asks it for a
 * phone serial and shows loading. The serial callbacks then fill serial and phone and reveal the
 * phone row. The user may request a code, then must tick the agreement and enter a code before
 * sign is sent with phone, code and serial. A successful sign reaches showAccountId, which records
 * it and then navigates according to whereFrom. The injected LoginPresenter is what the base class
 * receives, while this activity attaches and destroys BankSignPresenter itself.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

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
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;
import com.seldelin.psbc.mvp.bean.event.SignBank;
import com.seldelin.psbc.mvp.contract.BankSignContract;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountResultActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.List;

import javax.inject.Inject;

import api.BankUrlApi;
import app.di.ApiClient;
import contract.BankSignView;

public class BankSignActivity extends BaseActivity implements LoginContract.View , BankSignContract.View, BankSignView {

    @BindView(R.id.cbx_agree)
    CheckBox cbxAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.layout_phone)
    View layoutPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.time_layout)
    TimerLayout tl;

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;
    @Inject
    LoginPresenter loginPresenter;
    /**
     * Built in initData rather than injected; this activity calls attachView and onDestroy on it.
     */
    BankSignPresenter bankSignPresenter;
    User user = null;
    /**
     * Read from the intent in initData and defaults to 0; the value 2029 changes both the success
     * path and onDestroy.
     */
    int whereFrom;
    /**
     * Starts as the intent extra and is replaced by each phone-serial callback; onNextClick sends
     * the latest value.
     */
    String serial;
    /**
     * Set only by the phone-serial callbacks, not from the edit text, and null until one of them
     * arrives.
     */
    String phone;


    /**
     * Checks run in order: agreement first, then a non-empty code; the phone and serial fields are
     * sent as they stand.
     */
    private void onNextClick(View view) {
        if (!cbxAgree.isChecked()){
            ToastUtil.showToast("请阅读并同意《四川银行电子账户免密支付服务协议》");
            return;
        }
        String verifyCode = etCode.getText().toString();

        if (TextUtils.isEmpty(verifyCode)){
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        Log.e("XMM","phone="+phone+" serial="+serial);
        bankSignPresenter.sign(phone,verifyCode,serial);
    }

    /**
     * Each title gets a colour span and a clickable span over its full length, and the titles are
     * joined after a lead text with a separator. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended next
     * to a title from joining its spans.
     */
    private SpannableStringBuilder buildProtocolText(){



        //《中国邮政储蓄银行个人存款账户管理协议》
        SpannableString spannableStringSmsProto = new SpannableString("《中国邮政储蓄银行个人存款账户管理协议》");
        spannableStringSmsProto.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)),
                0,
                spannableStringSmsProto.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );


        // Taps reach this span only because initData sets LinkMovementMethod on the text view.
        spannableStringSmsProto.setSpan(
                new ClickableSpanImpl("http://docs.example:10011/html/20220526/a983e5eaaadf61d8c15fd54c9a154c89.html"),
                0,
                spannableStringSmsProto.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        SpannableString spannableStringFSFL = new SpannableString("《中国邮政储蓄银行四川职工福利卡授权协议》");
        spannableStringFSFL.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)),
                0,
                spannableStringFSFL.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        spannableStringFSFL.setSpan(
                new ClickableSpanImpl("http://docs.example:10011/html/20220526/c7396af52b5b2b291614693e278ac932.html"),
                0,
                spannableStringFSFL.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // append copies each title's spans into the builder, so only the title ranges are coloured
        // and clickable.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意");
        ssb.append(spannableStringSmsProto);
        ssb.append("、");
        ssb.append(spannableStringFSFL);

        return ssb;
    }

    /**
     * Opens its URL in WebActivity on tap. updateDrawState does not call super, so the default
     * link colour and underline are skipped and the ForegroundColorSpan sets the colour.
     */
    private class ClickableSpanImpl extends ClickableSpan {
        private String url;
        public ClickableSpanImpl(String url) {
            this.url = url;
        }
        @Override
        public void onClick(@NonNull View view) {
            UiUtils.startWebUrl(BankSignActivity.this,WebActivity.class,url);
        }
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void showAccountId(AccountId accountId) {
        ToastUtil.showToast("签约成功");
        SpUtils.getInstance().putBoolean("sign_bank",true);
        RxBus.getInstance().post(new SignBank());
        // For 2029 it opens AccountResultActivity and leaves this screen in place; for any other
        // value the App stack is cleared.
        if (whereFrom== 2029){
            UiUtils.startActivity(this, AccountResultActivity.class);
            return;
        }
        ((App) getApplication()).clearStack();
    }

    /**
     * Ignored while the timer runs. The local phone hides the field of the same name, so the code
     * goes to the typed number and the field is left as it was.
     */
    private void onGetCodeClick(View view) {
        if(tl.isRunning()){
            return;
        }
        String phone = etPhone.getText().toString();
        // Only the length is checked: a 10-character entry is rejected and any 11 characters pass.
        if(phone.length() != 11){
            ToastUtil.showToast("输入的手机号不正确");
            return;
        }
        bankSignPresenter.sendVerifyCode(phone);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // The injected LoginPresenter, not the BankSignPresenter, is handed to the base class.
        return loginPresenter;
    }

    @Override
    public void showCompanyList(List<User.CompanyListBean> companyListBeans) {

    }

    @Override
    public void initViews() {
        // Fills loginPresenter through the activity component.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        whereFrom = getIntent().getIntExtra("whereFrom",0);
        // Hidden until a serial callback, showSignMessage or showSignToken shows it again.
        layoutPhone.setVisibility(View.INVISIBLE);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildProtocolText());
        // A transparent highlight stops a tapped title from flashing a background colour.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));

        bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        // The view is attached before any request is made, so the callbacks have a view to update.
        bankSignPresenter.attachView(this);
        serial = getIntent().getStringExtra("serial");

        // The loading shown next is hidden by onPhoneSerialSent or showSignMessage.
        bankSignPresenter.requestPhoneSerial();
        showLoading("");

        tl.setOnClickListener(this::onGetCodeClick);
        btnNext.setOnClickListener(this::onNextClick);
        ((App) getApplication()).addActivity(this);
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void showLoginError(String message) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void showSignMessage(String message) {
        // Hides loading, shows the message, then opens the phone row for manual entry.
        hideLoading();
        showMessage(message);
        layoutPhone.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        etPhone.requestFocus();
    }

    @Override
    public void showSignError(String message) {

    }

    @Override
    public void showSignStatus(int status, String phone) {

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before initData has built the presenter.
        if (bankSignPresenter != null) {
            bankSignPresenter.onDestroy();
        }
        super.onDestroy();
        // With whereFrom 2029 the whole App stack is cleared; otherwise only this activity is
        // removed.
        if (whereFrom==2029){
            ((App) getApplication()).clearStack();
        }else {
            ((App) getApplication()).removeActivity(this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_sign;
    }


    @Override
    public void showMerchantUser(MerchantUser merchantUser) {

    }

    @Override
    public void onPhoneSerialSent(PhoneSerial phoneSerial) {

        Log.e("XMM","scGetPhoneResult="+phoneSerial);
        hideLoading();
        serial = phoneSerial.getSerial();
        phone = phoneSerial.getPhone();

        layoutPhone.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        // A missing phone or one that is not 11 characters leaves the field focused for typing; an
        // 11-character phone is filled in and the timer starts, which blocks onGetCodeClick while
        // it runs.
        if (TextUtils.isEmpty(phone) || phone.length() != 11){
            etPhone.requestFocus();
        }else {
            tl.startTimer();
            etPhone.setText(phone);
        }

    }


    @Override
    public void showIdPicInfo(IdPicInfo idPicInfo) {

    }

    /**
     * Unlike onPhoneSerialSent, this always starts the timer and fills in the phone without
     * checking its length.
     */
    @Override
    public void onPhoneSerialVerified(PhoneSerial phoneSerial) {
        serial = phoneSerial.getSerial();
        tl.startTimer();
        phone = phoneSerial.getPhone();
        layoutPhone.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        etPhone.setText(phone);
    }

    /**
     * The token is only logged; the method just reopens the phone row and focuses it.
     */
    @Override
    public void showSignToken(String token) {
        Log.e("XMM","showError()="+token);

        layoutPhone.setVisibility(View.VISIBLE);
        etPhone.setEnabled(true);
        etPhone.requestFocus();
    }
}
