/*
 * Runs the SMS login screen. It fetches an image captcha on start and on demand, sends an SMS code
 * once the captcha and phone number are filled in, and then logs in with phone and code.
 * LoginPresenter does the fetching, sending and login and calls back into this view. A separately
 * built BankSignPresenter is attached to the same activity for the bank-signing callbacks.
 * requestTimestamp ties each captcha fetch to the later SMS request, and codeSent blocks the login
 * button until onLoginFailed runs. After a successful login the screen routes by stored account
 * flags and finishes.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.account.IdPicInfo;
import com.seldelin.psbc.mvp.bean.account.PhoneSerial;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.RefreshImgCode;
import com.seldelin.psbc.mvp.contract.BankSignContract;
import com.seldelin.psbc.mvp.contract.LoginContract;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.util.PhoneUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.TimerLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import api.BankUrlApi;
import app.di.ApiClient;
import contract.BankSignView;

public class LoginActivity extends BaseActivity implements LoginContract.View, BankSignContract.View, BankSignView {

    @BindView(R.id.cbx_agree)
    CheckBox checkBox;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.time_layout)
    TimerLayout tl;
    @BindView(R.id.tv_s_1)
    TextView tvProtocol;

    @BindView(R.id.img_code)
    ImageView imgCode;

    @BindView(R.id.et_img)
    EditText etImg;

    @Inject
    LoginPresenter loginPresenter;
    private boolean agreed = false;
    // 是否已获取短信验证码
    private boolean codeSent = false;
    /**
     * Read from the launching intent and 0 when the extra is absent; 10001 makes back press end
     * the process.
     */
    private int whereFrom;
    /**
     * Timestamp string sent with the latest captcha fetch and passed again to sendSmsCode, so it
     * is renewed every time a new captcha is requested.
     */
    private String requestTimestamp;
    BankSignPresenter bankSignPresenter;

    /**
     * Set only when login is tapped, before validation, and later forwarded to
     * SelectCompanyListActivity and BankSignActivity.
     */
    String phoneNum;
    String loginCode;

    /*
     * 我已阅读并同意《平台服务协议》和《隐私政策》
     */
    private SpannableStringBuilder buildProtocolText(){
        SpannableString spannableString_1 = new SpannableString("《平台服务协议》");
        // Each bracketed title gets a colour span and a clickable span over its full length;
        // EXCLUSIVE_EXCLUSIVE keeps text appended beside it from inheriting either span.
        spannableString_1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)), 0, spannableString_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString_1.setSpan(new ClickableSpanImpl("http://docs.example:10011/html/20220505/410005cbaad2202e1c82ecca39ab45b5.html"),
                0, spannableString_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableString_2 = new SpannableString("《隐私政策》");
        spannableString_2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.payment_company_txt_color)), 0, spannableString_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString_2.setSpan(new ClickableSpanImpl("http://docs.example:10011/html/20220505/6e9a4d0358d11598fd74afb1e51c4272.html"),
                0, spannableString_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Connector text is appended without spans, so only the two titles react to taps.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("我已阅读并同意");
        ssb.append(spannableString_1);
        ssb.append("和");
        ssb.append(spannableString_2);
        return ssb;
    }

    /**
     * Opens its URL in WebActivity when tapped. Taps reach it only because tvProtocol uses
     * LinkMovementMethod.
     */
    private class ClickableSpanImpl extends ClickableSpan {
        private String url;

        public ClickableSpanImpl(String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            UiUtils.startWebUrl(LoginActivity.this, WebActivity.class,url);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Super is not called, so the default link colour and underline are skipped and the
            // colour comes from the ForegroundColorSpan instead.
            ds.setUnderlineText(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return loginPresenter;
    }

    @Override
    public void initViews() {
        // Fills loginPresenter; createPresenter returns that field, so it is null until this
        // injection has run.
        activityComponent.inject(this);
    }

    /*
     * 请求图形验证码
     */
    @Override
    public void initData(Bundle savedInstanceState) {
       // The same string is stored in requestTimestamp and sent again by sendSmsCode, which pairs
       // the SMS request with this captcha.
       requestTimestamp = System.currentTimeMillis()+"";
        loginPresenter.getImgCode(100,40,requestTimestamp);
        // Built by hand rather than injected, and attached so its results arrive in the
        // BankSignContract.View methods below.
        bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        bankSignPresenter.attachView(this);

        Intent intent = getIntent();
        // Without the extra, whereFrom stays 0 and back press behaves normally.
        if(null != intent)
            whereFrom = intent.getIntExtra("whereFrom",0);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight stops a
        // tapped title from being shaded.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildProtocolText());
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // A RefreshImgCode posted anywhere on the bus makes this screen fetch a new captcha; it is
        // observed on the main thread because the handler writes to etImg.
        Disposable disposable= RxBus.getInstance().observe(RefreshImgCode.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshImgCode);
        compositeDisposable.add(disposable);

        ((App)getApplication()).register(this);
    }

    /**
     * Renews the timestamp before fetching so the next SMS request matches the new image, then
     * clears the old captcha answer.
     */
    private void onRefreshImgCode(RefreshImgCode refreshImgCode) throws Exception{
        requestTimestamp = System.currentTimeMillis()+"";
        loginPresenter.getImgCode(100,40,requestTimestamp);
        etImg.setText("");
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        // LoginIn is posted before routing, so subscribers hear of the login even when no next
        // screen opens.
        RxBus.getInstance().post(new LoginIn());
        boolean isOpen = SpUtils.getInstance().getBoolean("isOpen");    // 是否开户
        boolean isActive = SpUtils.getInstance().getBoolean("isActive");// 是否激活
        // Opened, active and not signed goes to BankSignActivity. Opened, active and signed opens
        // nothing. Either flag false goes to AccountUploadIDPicActivity. Every path finishes this
        // screen.
        if(isOpen && isActive){
            boolean sign_bank = SpUtils.getInstance().getBoolean("sign_bank");
            if(! sign_bank){
                UiUtils.startActivity(this, BankSignActivity.class);
            }
        }else {
            UiUtils.startActivity(this, AccountUploadIDPicActivity.class);
        }
        finish();
    }

    @Override
    public void onLoginFailed() {
        // Starts the resend countdown and sets codeSent, which the login button requires; while tl
        // runs, send taps return early.
        tl.startTimer();
        codeSent = true;
    }

    @Override
    public void showLoginError(String msg) {
        // 初始化图形验证码
        byte[] decode = Base64.decode(msg, Base64.DEFAULT);
        // msg is read as Base64 image bytes. Base64.decode throws IllegalArgumentException on
        // malformed input, and decodeByteArray returns null for bytes it cannot decode, which
        // leaves the image view empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        imgCode.setImageBitmap(bitmap);
    }

    @Override
    public void showMerchantUser(MerchantUser user) {
        // Only stops the loading indicator; the user object is not read.
        hideLoading();
    }

    @Override
    public void showCompanyList(List<User.CompanyListBean> list) {
        // Hands the phone, the code and the company list as JSON under c_list to the picker, and
        // this screen stays open behind it.
        Intent intent = new Intent(this,SelectCompanyListActivity.class);
        intent.putExtra("p",phoneNum);
        intent.putExtra("code",loginCode);
        Gson gson = new Gson();
        intent.putExtra("c_list",gson.toJson(list));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() runs first, so the activity is already finishing when whereFrom
        // 10001 ends the process.
        if( whereFrom == 10001) {
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from App to pair with the register call at the end of initData.
        super.onDestroy();
        ((App)getApplication()).unregister(this);
    }

    @OnClick({R.id.tv_jump,R.id.time_layout,R.id.tv_login,R.id.img_code,R.id.tv_s_1,R.id.tv_s_2})
    public void onViewClicked(View view) {
        // tv_s_1 and tv_s_2 have no case, so their clicks do nothing here; the links on tv_s_1
        // work through its spans instead.
        switch (view.getId()) {
            case R.id.tv_jump://跳过
                finish();
                break;
            case R.id.img_code:
                // Refetches with a new timestamp but, unlike onRefreshImgCode, leaves the typed
                // answer in place.
                requestTimestamp = System.currentTimeMillis()+"";
                loginPresenter.getImgCode(100,40,requestTimestamp);
                break;
            case R.id.time_layout: {//发送验证码
                // Ignores taps while the countdown runs, so an SMS cannot be re-requested before
                // it ends.
                if(tl.isRunning()){
                    return;
                }
                // This local shadows the field, so sending an SMS does not update phoneNum.
                String phoneNum = etPhoneNum.getText().toString();
                final String img_code = etImg.getText().toString();
                // The captcha is checked before the phone number; either failure shows a toast and
                // sends nothing.
                if(TextUtils.isEmpty(img_code)){
                    ToastUtil.showToast("请填写图形验证码");
                    break;
                }else if(!PhoneUtils.isValidPhone(phoneNum)) {
                    ToastUtil.showToast("手机号不能为空");
                    break;
                }
                // Sends the current requestTimestamp, which belongs to the most recent captcha
                // fetch.
                loginPresenter.sendSmsCode(phoneNum,"appLogin", 5,1,img_code,requestTimestamp);
                break;
            }
            case R.id.tv_login://登录
                // The fields are set before the checks, so they hold the typed values even when a
                // check below rejects the tap.
                phoneNum = etPhoneNum.getText().toString();
                loginCode = etCode.getText().toString();
                // Checks run in order: agreement box, codeSent, non-empty phone, non-empty code.
                // The first failure shows its toast and stops.
                if(!checkBox.isChecked()){
                    ToastUtil.showToast("您还未阅读并同意《平台服务协议》和《隐私协议》");
                    break;
                }else if(!codeSent){
                    ToastUtil.showToast("请先获取验证码");
                    break;
                }
                if(TextUtils.isEmpty(phoneNum)){
                    ToastUtil.showToast("手机号不能为空");
                    break;
                }else if(TextUtils.isEmpty(loginCode)) {
                    ToastUtil.showToast("验证码不能为空");
                    break;
                }
                loginPresenter.login(phoneNum,loginCode);
                break;
        }
    }


    /**
     * BankSignContract.View ----------------- start
     */

    @Override
    public void onPhoneSerialSent(PhoneSerial phoneSerial) {

    }

    @Override
    public void onPhoneSerialVerified(PhoneSerial phoneSerial) {

    }

    @Override
    public void showSignMessage(String msg) {

    }

    @Override
    public void showSignError(String serial) {
        // Opens BankSignActivity with the serial from this callback and the login code captured
        // when login was tapped.
        Intent intent = new Intent(this, BankSignActivity.class);
        intent.putExtra("serial",serial);
        intent.putExtra("code",loginCode);
        startActivity(intent);
    }

    @Override
    public void showSignToken(String token) {
        // Receiving a sign token ends the login screen.
        finish();
    }

    @Override
    public void showAccountId(AccountId accountId) {

    }

    @Override
    public void showIdPicInfo(IdPicInfo idPicInfo) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void showSignStatus(int status, String msg) {

    }

    /**
     * BankSignContract.View ----------------- end
     */
}
