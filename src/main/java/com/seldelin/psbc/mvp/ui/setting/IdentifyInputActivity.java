/*
 * Collects a name and ID number for real-name verification and shows agreement links below the
 * form. The injected IdentifyAuthPresenter sends the request and calls back onIdentifySuccess.
 * That callback marks the check in preferences and asks a separately built UserInfoPresenter to
 * reload the user. onUserChecked then decides from the returned real-name state, saving it and
 * posting an IdentifySuccess event on the bus. A timer also closes the screen one second after the
 * first callback. The phone row appears only when a cached user exists.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.di.ApiClient;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.IdentifyEntity;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.IdentifySuccess;
import com.seldelin.psbc.mvp.presenter.IdentifyAuthPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import javax.inject.Inject;

import contract.IdentifyAuthView;
import contract.UserInfoView;

import api.AccountInfoApi;

/**
 * Description: 身份认证
 */
public class IdentifyInputActivity extends BaseActivity implements IdentifyAuthView, UserInfoView {

    /**
     * Injected in initViews through activityComponent and handed to the base class by
     * createPresenter.
     */
    @Inject
    IdentifyAuthPresenter identifyPresenter;

    /**
     * Not injected: initData builds it with its own AccountInfoApi and attaches this view.
     */
    UserInfoPresenter userInfoPresenter;

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.et_personal_name)
    EditText etPersonalName;

    @BindView(R.id.et_person_id)
    EditText etPersonId;

    @BindView(R.id.btn_ok)
    Button btnOk;

    @BindView(R.id.img_select1)
    ImageView imgSelect1;

    @BindView(R.id.img_select2)
    ImageView imgSelect2;

    @BindView(R.id.tv_s_1)
    TextView tvProtocol1;

    @BindView(R.id.tv_s_2)
    TextView tvProtocol2;

    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.et_phone)
    EditText etPhone;

    /**
     * Builds two lines of text, each ending in a bracketed title that opens its page in
     * WebActivity.
     */
    private void setupProtocolText() {
        String netUrl = "https://static.example/html/20250722/2853d81a97df8c656bd4648f0dd0d872.html";
        SpannableString sSpanString1 = new SpannableString("《实名授权协议》");
        // A blue colour and a LinkSpan cover the whole title. EXCLUSIVE_EXCLUSIVE keeps the
        // surrounding text from joining either span.
        sSpanString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, sSpanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpanString1.setSpan(new IdentifyInputActivity.LinkSpan(netUrl), 0, sSpanString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String netUrl2 = "https://static.example/html/20231115/8394900585a33467b3319f51967f09bc.html";
        SpannableString sSpanString3 = new SpannableString("《互联网用户账号名称管理规定》");
        sSpanString3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_blue)), 0, sSpanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sSpanString3.setSpan(new IdentifyInputActivity.LinkSpan(netUrl2), 0, sSpanString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("点击按钮代表您阅读并同意");
        spannableStringBuilder.append(sSpanString1);

        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder();
        spannableStringBuilder1.append("同意");
        spannableStringBuilder1.append(sSpanString3);

        // LinkMovementMethod lets the spans receive taps. The transparent highlight stops a tapped
        // link from showing a coloured background.
        tvProtocol1.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol1.setText(spannableStringBuilder);
        tvProtocol1.setHighlightColor(getResources().getColor(android.R.color.transparent));

        tvProtocol2.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol2.setText(spannableStringBuilder1);
        tvProtocol2.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private class LinkSpan extends ClickableSpan {
        private String url;

        public LinkSpan(String url) {
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View view) {
            UiUtils.startWebActivity(IdentifyInputActivity.this, WebActivity.class, url);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Skips the base method, so the span sets no underline and no link colour. The blue
            // comes from the ForegroundColorSpan.
            ds.setUnderlineText(false);
        }
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Presenter createPresenter() {
        return identifyPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manual_identify;
    }

    @Override
    public void initViews() {
        // Injection fills identifyPresenter. If createPresenter reads the field before this runs,
        // it returns null.
        activityComponent.inject(this);

    }

    int whereFrom;

    @Override
    public void initData(Bundle bundle) {
        // Built and attached here so that onUserChecked is called back after netUserInfo.
        userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));
        userInfoPresenter.attachView(this);
        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        User user = UserDataUtils.getUser();
        if(user != null) {
            //用户信息
            llPhone.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
            String phone = user.getTelephone();
            // Only an 11-character number is masked. For example, 13812345678 keeps its first
            // three and last four characters and becomes 138****5678. Any other length is shown
            // unchanged.
            if(phone != null && phone.length() == 11) {
                String newPhome = phone.substring(0, 3) + "****" + phone.substring(7);
                etPhone.setText(newPhome);
            } else {
                etPhone.setText(phone);
            }
        }
        setupProtocolText();
    }

    @Override
    public void onIdentifySuccess(IdentifyEntity identifyEntity) {
        ToastUtils.show("认证成功");
        // The 'verify' flag is written as soon as the auth call succeeds, before the user reload
        // confirms the real-name state.
        PrefsHelper.getInstance().putBoolean("verify", true);
        userInfoPresenter.netUserInfo();
        // A Handler on the calling thread's looper closes the screen after 1000 ms, whether or not
        // onUserChecked has run by then.
        new Handler().postDelayed(this::finishActivity, 1000);
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public void showError(String error) {
        super.showError(error);
    }

    @Override
    public void onUserChecked(User user) {
        // Only a real-name state of 1 counts as success. It is saved locally and announced on
        // RxBus as an IdentifySuccess event.
        if(user.getRealNameState() == 1) {
            ToastUtils.show("认证成功");
            UserDataUtils.saveRealNameState(true);
            RxBus.getInstance().post(new IdentifySuccess());
            finish();
        } else {
            ToastUtils.show("认证失败");
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * Close and skip both just finish the screen. The OK button validates its input before any
     * request.
     */
    @OnClick({R.id.iv_close, R.id.tv_jump, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jump:
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_ok:
                String name = etPersonalName.getText().toString();
                String cardId = etPersonId.getText().toString();
                // Each empty field stops the click with a toast, name first, so only one message
                // shows per tap.
                if(StringHelper.isNullOrEmpty(name)) {
                    ToastUtils.show("请填写姓名");
                    return;
                }
                if(StringHelper.isNullOrEmpty(cardId)) {
                    ToastUtils.show("请填写证件号码");
                    return;
                }
                // The presenter takes the ID number first and the name second, the reverse of the
                // order read above.
                identifyPresenter.netIdentityAuth(cardId,  name);
                break;

        }
    }


}
