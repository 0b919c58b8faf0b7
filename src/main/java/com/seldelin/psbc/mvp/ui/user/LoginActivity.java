/*
 * Runs a login screen that signs in either by phone number plus SMS code (loginType 1) or by
 * account plus password (loginType 2). A radio group switches between the two modes by swapping
 * the ViewSwitcher child and the tip text. initData reads the launch extras, wires the throttled
 * timer tap that requests an SMS code, asks a separate decoration presenter for a
 * server-configured page look, and subscribes to dialog events from RxBus. Login taps are checked
 * locally and then passed to the injected LoginPresenter, whose success path reaches loadUserInfo,
 * which fetches the user, saves it and picks the next screen. The click handlers and the presenter
 * callbacks share the agreement flag, the captcha key and codeRequested, so a phone login only
 * goes ahead after a code has been sent.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.account.AccountId;
import com.seldelin.psbc.mvp.bean.BankUrl;
import com.seldelin.psbc.mvp.bean.PhoneSerial;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.LoginModel;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.ShowDialogEvent;
import com.seldelin.psbc.mvp.presenter.BankSignPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.OpenToastActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.TimerLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import contract.BankSignView;

import contract.AccountView;
import contract.DecorationView;
import contract.UserInfoView;
import contract.LoginView;

import statusbar.StatusBarUtils;

import api.AccountInfoApi;
import api.BankUrlApi;
import api.DecorateApi;

import app.di.ApiClient;

/**
 * Acts as the view for four contracts. LoginView callbacks come from the injected presenter, while
 * the decoration and bank-sign callbacks come from presenters built in initData. onPhoneSerial,
 * onAccountId, onSkipped and onPending have empty bodies.
 */
public class LoginActivity extends BaseActivity implements LoginView, BankSignView, DecorationView, AccountView {
    /**
     * Filled by activityComponent.inject in initViews and returned from createPresenter as the
     * screen's presenter.
     */
    @Inject
    LoginPresenter loginPresenter;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.tv_s_1)
    TextView tvProtocol;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_forget_login_pwd)
    TextView tvForgetLoginPwd;

    @BindView(R.id.v_bg)
    ImageView ivBg;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    /**
     * Countdown control that also serves as the send-code button; onCodeSent starts it, and
     * requestLoginCode ignores taps while it is running.
     */
    @BindView(R.id.time_layout)
    TimerLayout tl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Taken from the "referr" launch extra; when it equals RIGHTS_SCENERY, a successful user
     * lookup goes to the equity rights page and skips the usual routing.
     */
    private String referrer;
    /**
     * Launch extra read in initData with a default of 0; getLayoutId compares it with 10003 to
     * decide whether to start OneKeyLoginHelper.
     */
    public int whereFrom;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_switcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.et_img)
    EditText etImg;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.img_select)
    ImageView imgSelect;
    /**
     * Shared by the image captcha request and the SMS code request; it is set to the current time
     * in milliseconds in initData and again on each captcha tap.
     */
    private String captchaKey;
    /**
     * Toggled by the img_select checkbox; code requests and login taps are both refused while it
     * is false.
     */
    private boolean agreedToTerms = false;
    /**
     * Set to true only in onCodeSent and not cleared anywhere in this class, so after one code has
     * been sent, phone login stops asking for a new request.
     */
    private boolean codeRequested = false;
    BankSignPresenter bankSignPresenter;
    /**
     * 1 means phone plus code and 2 means account plus password; it is set from the loginMethod
     * extra, the radio group, or saved prefs in onResume. With any other value, a login tap passes
     * the agreement check and then does nothing.
     */
    public int loginType = 1;
    DecorationPresenter decorationPresenter;
    /**
     * Tip text for each mode; onDecorationLoaded may replace either one with a non-blank server
     * value, and the radio listener shows the tip for the current mode.
     */
    String phoneTips = "（请使用企业登记的福利发放手机号）";
    String accountTips = "（请使用企业登记的福利发放账号）";
    /**
     * Builds the consent sentence with two blue, tappable document titles; taps only reach the
     * WebLinkSpans because initData gives tvProtocol a LinkMovementMethod.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableString partUserAgreement = new SpannableString("《平台服务协议》");
        // The colour span and the link span both cover the whole title, from 0 to its length, so
        // every character of it is blue and tappable.
        partUserAgreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, partUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        partUserAgreement.setSpan(new WebLinkSpan("https://cdn.portal.example/html/20250523/11025cd1f9af592cc05b3b46e61c0138.html"), 0, partUserAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString partPrivacyPolicy = new SpannableString("《隐私政策》");
        partPrivacyPolicy.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, partPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        partPrivacyPolicy.setSpan(new WebLinkSpan("https://cdn.portal.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html"), 0, partPrivacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder combined = new SpannableStringBuilder();
        combined.append("未注册手机号验证后自动注册，且代表您已经同意");
        combined.append(partUserAgreement);
        combined.append("和");
        combined.append(partPrivacyPolicy);
        return combined;
    }
    /**
     * Opens its URL in WebActivity when tapped; updateDrawState does not call the base version, so
     * the text keeps the colour from the ForegroundColorSpan and has no underline.
     */
    private class WebLinkSpan extends ClickableSpan {
        private String url;

        public WebLinkSpan(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View widget) {
            UiUtils.startWebActivity(LoginActivity.this, WebActivity.class, url);
            // Reports the tap to the analytics helper after the page has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false); // 取消下划线
        }
    }
    /**
     * Receives the throttled timer taps. The checks run in order: a running countdown silently
     * drops the tap, then the phone must pass MiscUtils.isPhoneNumber, then the agreement must be
     * ticked. Only then does the presenter request an SMS code, and success comes back through
     * onCodeSent.
     */
    private void requestLoginCode(Unit event) throws Exception{
        if (tl.isRunning()) {
            return;
        }
        String phone = etPhoneNum.getText().toString();
        if (MiscUtils.isPhoneNumber(phone)) {
            if (agreedToTerms) {
                loginPresenter.getLoginCode(phone,"appLogin",5,1,"",captchaKey);
            } else {
                ToastUtil.show("您还未阅读并同意《平台服务协议》和《隐私协议》");
            }
        } else {
            ToastUtil.show("请输入11位有效手机号码");
        }
    }
    /**
     * Receives ShowDialogEvent from RxBus on the main thread; a null event is ignored.
     */
    private void onShowDialog(ShowDialogEvent event) throws Exception {
        if (event != null) {
           showMessageDialog(event.message);
        }
    }
    /**
     * Shows a one-button dialog used by both RxBus events and the forgot-password tap; the button
     * just dismisses it.
     */
    private void showMessageDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        AlertDialog mDialog = builder.create();
        mDialog.show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showCaptcha(String imageBase64) {
        // Base64.DEFAULT also accepts line breaks in the input. decodeByteArray returns null for
        // bytes that are not an image, which leaves imgCode empty.
        byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        imgCode.setImageBitmap(bitmap);
    }

    @Override
    public void onPhoneSerial(PhoneSerial serial) {

    }

    @Override
    public void onAccountId(AccountId id) {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onCodeSent() {
        // Starting the countdown blocks further code requests until it ends, and the flag below
        // unlocks the phone login tap.
        tl.startTimer();
        codeRequested = true;
    }

    @Override
    public void onOpenAccountUrl(BankUrl url) {
        // A null URL is ignored. Otherwise the open-account address is saved under "open_address",
        // OpenToastActivity is started with it and whereFrom 445, and the login screen closes.
        if(url != null) {
            PrefsHelper.getInstance().putString("open_address", url.getOpenAcctUrl());
            Intent intent = new Intent(this, OpenToastActivity.class);
            intent.putExtra("url", url.getOpenAcctUrl());
            intent.putExtra("whereFrom", 445);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onDecorationLoaded(DecorateResult result) {
        // Applies the server look only when a login model exists and is visible. Background,
        // button colour, welcome text and tips are each applied on their own and skipped when
        // blank.
        if(result.getLoginModel() != null) {
            LoginModel model = result.getLoginModel();
            if(model.getVisible() == true) {
                LoginModel.ConfigDTO config = model.getConfig();
                if (config != null) {
                    if (config.getBgSrc() != null) {
                        if (StringUtils.isNotBlank(config.getBgSrc().getData())) {
                            // Loads through the application context and falls back to bg_login if
                            // the image fails to load.
                            Glide.with(App.getAppContext())
                                    .load(config.getBgSrc().getData())
                                    .error(R.drawable.bg_login)
                                    .into(ivBg);
                        }
                    }
                    if (config.getButtonColor() != null) {
                        if (StringUtils.isNotBlank(config.getButtonColor().getData())) {
                            // mutate gives this button its own copy of the drawable, so setting
                            // the colour does not change other users of the same resource; a value
                            // such as "#FF8800" is used for both the button and the timer text.
                            GradientDrawable d = (GradientDrawable) ContextCompat.getDrawable(this, R.drawable.shape_bg_yellow_login_r21).mutate();
                            d.setColor(Color.parseColor(config.getButtonColor().getData()));
                            tvLogin.setBackground(d);
                            tl.setTextColor(Color.parseColor(config.getButtonColor().getData()));
                        }
                    }
                    if (config.getWelcomeText() != null) {
                        if (StringUtils.isNotBlank(config.getWelcomeText().getData())) {
                            tvWelcome.setText(config.getWelcomeText().getData());
                        }
                    }
                    if (StringUtils.isNotBlank(config.getPhoneTips())) {
                        phoneTips = config.getPhoneTips();
                    }
                    if (StringUtils.isNotBlank(config.getAccountTips())) {
                        accountTips = config.getAccountTips();
                    }
                    // Refreshes the visible tip for the current mode, since either tip may have
                    // just been replaced.
                    if (loginType == 1) {
                        tvShow.setText(phoneTips);
                    } else if (loginType == 2) {
                        tvShow.setText(accountTips);
                    }
                }
            }
        }
    }

    @Override
    public void onActivateUrl(BankUrl url) {
        // Same pattern as onOpenAccountUrl: saves under "activate_address", opens WebActivity with
        // whereFrom 446, and closes the login screen.
        if(url != null) {
            PrefsHelper.getInstance().putString("activate_address", url.getActiveUrl());
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", url.getActiveUrl());
            intent.putExtra("whereFrom", 446);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPending(String message) {

    }

    @Override
    public void showError(String error) {
        // After the base class reports the error, hides the loading indicator that the login tap
        // showed.
        super.showError(error);
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        // Ends the extra presenters before the base teardown runs.
        releaseResources();
        super.onDestroy();
    }

    /** The presenters made in initData are not the screen's presenter, so BaseActivity does not end them. */
    private void releaseResources() {
        if (decorationPresenter != null) {
            decorationPresenter.onDestroy();
        }
        if (bankSignPresenter != null) {
            bankSignPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking a button that is not already selected fires the radio listener, which syncs the
        // ViewSwitcher and the tip text. Modes 1 and 2 also fix the forgot-password link here.
        if (loginType == 1) {
            radioGroup.check(R.id.radioButtonPhone);
            tvForgetLoginPwd.setVisibility(View.GONE);
        } else if (loginType == 2) {
            radioGroup.check(R.id.radioButtonAccount);
            tvForgetLoginPwd.setVisibility(View.VISIBLE);
        }else {
            // Only reached when loginType is neither 1 nor 2. The saved login type and account are
            // restored, and the account goes into the field that matches the saved mode.
            int type = PrefsHelper.getInstance().getInt("save_login_type");
            loginType = type;
            if(loginType == 1) {
                tvForgetLoginPwd.setVisibility(View.GONE);
                String save_account = PrefsHelper.getInstance().getString("save_account");
                etPhoneNum.setText(save_account);
                radioGroup.check(R.id.radioButtonPhone);
            }else if(loginType == 2){
                tvForgetLoginPwd.setVisibility(View.VISIBLE);
                String save_account = PrefsHelper.getInstance().getString("save_account");
                etAccount.setText(save_account);
                radioGroup.check(R.id.radioButtonAccount);
            }else {
                // Any other saved type falls back to phone mode without restoring an account.
                radioGroup.check(R.id.radioButtonPhone);
            }
        }
    }
    /**
     * Handles the checkbox, login, close, skip and captcha image taps through one switch on the
     * view id.
     */
    @OnClick({R.id.img_select, R.id.tv_login, R.id.iv_close, R.id.tv_jump, R.id.img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_select:
                if (agreedToTerms) {
                    agreedToTerms = false;
                    imgSelect.setImageResource(R.mipmap.icon_unselect);
                } else {
                    agreedToTerms = true;
                    imgSelect.setImageResource(R.mipmap.icon_selected);
                }
                break;
            case R.id.tv_login:
                // The agreement check runs first for both modes.
                if (!agreedToTerms) {
                    ToastUtil.show("您还未阅读并同意《平台服务协议》和《隐私协议》");
                    return;
                }
                if (loginType == 1) {
                    String name = etPhoneNum.getText().toString();
                    String pwd = etCode.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show("手机号不能为空");
                        return;
                    } else {
                        // Phone mode requires that a code has been sent before it looks at the
                        // code field, so the empty-code message only appears after a successful
                        // request.
                        if (!codeRequested) {
                            ToastUtil.show("请先获取验证码");
                            return;
                        }

                        if (TextUtils.isEmpty(pwd)) {
                            ToastUtil.show("验证码不能为空");
                            return;
                        } else {
                            // The loading indicator is later hidden by showError on failure or by
                            // loadUserInfo on success.
                            showLoading("登录...");
                            loginPresenter.netLogin(name, pwd);
                        }
                    }
                } else if (loginType == 2) {
                    String name = etAccount.getText().toString();
                    String pwd = etPwd.getText().toString();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.show("账号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(pwd)) {
                        ToastUtil.show("密码不能为空");
                        return;
                    }
                    showLoading("登录...");
                    loginPresenter.netLoginByPwd(name, pwd);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            // Skipping closes the screen exactly as the close icon does.
            case R.id.tv_jump:
                finish();
                break;
            case R.id.img_code:
                // A fresh key on each tap ties the new 100 by 40 captcha image to the key that a
                // later SMS request sends.
                captchaKey = System.currentTimeMillis() + "";
                loginPresenter.getLoginImageCode( 100, 40, captchaKey);
                break;
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return loginPresenter;
    }
    /**
     * Besides returning the layout, starts OneKeyLoginHelper unless whereFrom is 10003.
     */
    @Override
    public int getLayoutId() {
        if(whereFrom != 10003) {
            new OneKeyLoginHelper(this).startLogin();
        }
        return R.layout.activity_login;
    }

    @Override
    public void loadUserInfo() {
        // Ends the loading started by the login tap, then fetches the user with a presenter built
        // just for this lookup.
        hideLoading();

        // A separate presenter with a view whose loading and error callbacks do nothing. Only
        // onUserInfoFailed reacts to a failed lookup.
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        userInfoPresenter.attachView(new UserInfoView() {
            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading(String tip) {

            }

            @Override
            public void showError(String errorTip) {

            }
            @Override
            public void onUserLoaded(User user) {
                // Saves the user first so that the check below can read it back through
                // UserDataUtils.
                UserDataUtils.saveUser(user);

                if (referrer != null) {
                    if (referrer.equals("RIGHTS_SCENERY")) {
                        JumpRouter.openEquityRights(LoginActivity.this);
                        finish();
                        return;
                    }
                }

                // The user has to change password first when updatePasswordTime is 0 and isSecret
                // is 1. The activity is opened with FLAG_ACTIVITY_CLEAR_TOP.
                User u = UserDataUtils.getUser();
                if (u.getUpdatePasswordTime() == 0 && u.getIsSecret() == 1) {
                    Intent intent = new Intent(LoginActivity.this, ModifyLoginPwdActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    // With exactly one application, the caller gets result code 200041 with
                    // respond=success; otherwise any open uniMP is closed and TabActivity is
                    // started.
                    if (user.getApplicationCount() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("respond", "success");
                        setResult(200041, intent);
                    } else {
                        if (App.uniMP != null) {
                            App.uniMP.closeUniMP();
                        }
                        UiUtils.startActivity(LoginActivity.this, TabActivity.class);
                    }
                }
                // Every branch except the referrer one reaches this point, so the screen closes
                // and a LoginIn event is posted.
                finish();
                RxBus.getInstance().post(new LoginIn());
            }

            @Override
            public void onUserInfoFailed() {
                // Shows a toast and closes the screen without routing anywhere.
                ToastUtil.show("获取用户信息失败");
                finish();
            }
        });
        userInfoPresenter.netUserInfo();
    }

    @Override
    public void initViews() {
        // Must run before any use of loginPresenter, since injection is what fills it.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // referrer is reset to null, so it stays null when there is no intent. Without the extras,
        // the defaults are 0 for whereFrom and 1 for loginType.
        Intent intent = getIntent();
        referrer = null;
        if (intent != null) {
            whereFrom = intent.getIntExtra("whereFrom", 0);
            referrer = intent.getStringExtra("referr");
            loginType = intent.getIntExtra("loginMethod",1);
        }
        StatusBarUtils.init(this);
        // Gives SMS requests a key even before any captcha image is loaded.
        captchaKey = System.currentTimeMillis() + "";
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(buildAgreementText());
        // A transparent highlight hides the tap highlight on the agreement links.
        tvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Ignore repeated taps on the timer within one second
        com.jakewharton.rxbinding3.view.RxView.clicks(tl).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::requestLoginCode);
        // The decoration presenter requests the "login" model, and the result arrives in
        // onDecorationLoaded.
        decorationPresenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getApiService()));
        decorationPresenter.attachView(this);
        decorationPresenter.netGetDecorationModel("login");
        // Attached here without a request; its results arrive through onOpenAccountUrl and
        // onActivateUrl.
        bankSignPresenter = new BankSignPresenter(new BankUrlApi(ApiClient.getInstance().getApiService()));
        bankSignPresenter.attachView(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Phone mode shows switcher child 0 and hides forgot-password; account mode shows
                // child 1 and shows it. Any other id changes nothing.
                switch (checkedId) {
                    case R.id.radioButtonPhone:
                        loginType = 1;
                        viewSwitcher.setDisplayedChild(0);
                        tvShow.setText(phoneTips);
                        tvForgetLoginPwd.setVisibility(View.GONE);
                        break;
                    case R.id.radioButtonAccount:
                        loginType = 2;
                        viewSwitcher.setDisplayedChild(1);
                        tvShow.setText(accountTips);
                        tvForgetLoginPwd.setVisibility(View.VISIBLE);
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        tvForgetLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Forgot-password does not reset anything and only shows a dialog.
                showMessageDialog("请联系企业经办人重置密码");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Adding the subscription to compositeDisposable lets the base class dispose of it.
        Disposable disposable = RxBus.getInstance().observeType(ShowDialogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShowDialog);
        compositeDisposable.add(disposable);
    }

}
