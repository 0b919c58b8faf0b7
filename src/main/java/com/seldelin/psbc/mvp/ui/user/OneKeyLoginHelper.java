/*
 * Drives the carrier one-key login built on GenAuthnHelper. The constructor sets up the SDK once:
 * a custom overlay with phone, account and back actions, theme and privacy text, and listeners
 * that track the agreement checkbox. startLogin opens the auth page, and the SDK then hands the
 * result to onTokenReceived. When the result has a token, onTokenReceived starts
 * LoginPresenter.netLoginByOneKey; the UserInfoCallback → LoginUserCallback chain then fetches
 * user info and finishes the LoginActivity. quitAuth closes the auth page, and each navigation and
 * back handler calls it.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.AuthLoginCallBack;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.presenter.LoginPresenter;
import com.seldelin.psbc.util.LogUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import constants.TrackConstants;

import app.di.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import api.UserAccountApi2;

public class OneKeyLoginHelper {
    // 保存 token 单次登陆使用
    String token;

    // 默认为未同意用户协议
    boolean agreedToPolicy = false;

    /**
     * The owning screen. It inflates the overlay and launches the other login modes, and the
     * callback chain uses it for setResult and finish.
     */
    LoginActivity activity;

    private GenAuthnHelper authHelper;
    /**
     * This is built once in initSdk and passed to each loginAuth call; it only forwards to
     * onTokenReceived.
     */
    private GenTokenListener tokenListener;

    private GenAuthThemeConfig.Builder themeBuilder;

    public OneKeyLoginHelper(LoginActivity context) {
        this.activity = context;
        initSdk();
    }

    /**
     * This must run before startLogin, because it creates authHelper and startLogin dereferences
     * it without a null check.
     */
    private void initSdk() {
         authHelper = GenAuthnHelper.getInstance(activity.getApplicationContext());
        // 设置页面回调，监听授权页拉起动画完成事件
        authHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String resultCode, JSONObject jsonObject) {
                // Only this one result code is logged; every other page-in code is ignored.
                if (resultCode.equals("200087")) {
                    Log.d("initSDK", "page in---------------");
                }
            }
        });

        tokenListener = (requestCode, jsonObject) -> onTokenReceived(requestCode, jsonObject);

        // The view is inflated with a null parent, so the MATCH_PARENT params below are set by
        // hand to make it fill the auth page.
        View authContentView = activity.getLayoutInflater().inflate(R.layout.onekey_login, null, false);
        RelativeLayout backLayout = (RelativeLayout) authContentView.findViewById(R.id.rl_back);
        LinearLayout bottomLayout = (LinearLayout) authContentView.findViewById(R.id.ll_bottom);
        CardView loadingLayout = (CardView) authContentView.findViewById(R.id.cv_loading);

        TextView tvLoginByPhone = (TextView) authContentView.findViewById(R.id.tv_login_phone);
        TextView tvLoginByAccount = (TextView) authContentView.findViewById(R.id.tv_login_account);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        authContentView.setLayoutParams(layoutParams);

        // The phone and account links switch to another login mode; back abandons login
        // altogether.
        tvLoginByPhone.setOnClickListener(this::onPhoneLoginClick);
        tvLoginByAccount.setOnClickListener(this::onAccountLoginClick);
        backLayout.setOnClickListener(this::onBackClick);
        // The privacy box starts unchecked (setPrivacyState(false)), which matches
        // agreedToPolicy's false default. Later toggles reach onCheckedChanged through
        // setGenCheckedChangeListener.
        themeBuilder = new GenAuthThemeConfig.Builder()
                .setAuthContentView(authContentView) // 将自定义View添加到授权页内
                .setStatusBar(activity.getResources().getColor(R.color.bg_color), true)
                .setNumberSize(20, true)
                .setNumberColor(activity.getResources().getColor(R.color.text_title))
                .setLogBtnTextColor(activity.getResources().getColor(R.color.white))
                .setLogBtnImgPath("shape_bg_btn")
                .setLogBtnText("确认登录")
                .setCheckTipText("请阅读并同意协议")
                .setLogBtnClickListener(new GenLoginClickListener() {

                    // 当点击授权页登录按钮时调用
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        // The loading card is visible only between the start and the completion of
                        // a login-button press.
                        loadingLayout.setVisibility(View.VISIBLE);
                    }

                    // 当授权页登录按钮点击并且操作结束后调用
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        loadingLayout.setVisibility(View.GONE);
                    }
                })
                .setGenCheckBoxListener((i, jsonObject) -> onCheckBoxClick(i, jsonObject))
                .setGenAuthLoginListener((context,  callBack) -> onLoginClick(context, callBack))
                .setGenBackPressedListener(() -> onBackPressed())
                .setGenCheckedChangeListener(b -> onCheckedChanged(b))
                .setCheckBoxImgPath("icon_selected", "icon_unselect", 16, 16)
                .setPrivacyState(false)
                .setPrivacyAlignment("未注册手机号验证后自动注册，且代表您已经同意$$运营商条款$$、平台服务协议、隐私政策",
                        "平台服务协议", "https://cdn.example/html/20250523/11025cd1f9af592cc05b3b46e61c0138.html",
                        "隐私政策", "https://cdn.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html",
                        "", "", "", ""
                )
                .setPrivacyText(12, activity.getResources().getColor(R.color.text_gray), activity.getResources().getColor(R.color.common_blue), false, false)
                .setPrivacyOffsetY_B(UiUtils.dp2px(100))
                .setBackButton(true)
                .setWebDomStorage(true)
                .setPrivacyBookSymbol(true);
        // The theme is installed on the shared SDK instance, so every later loginAuth call uses
        // it.
        authHelper.setAuthThemeConfig(themeBuilder.build());
    }

    /**
     * A null result is ignored. The result is copied by a toString round trip before it is read.
     * Only a result with a "token" key starts a server login; any other result is only logged, and
     * a parse failure is printed and dropped.
     */
    private void onTokenReceived(int requestCode, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // 含 token 的结果不写入日志
        LogUtils.debug(jsonObject.has("token") ? "token received" : jsonObject.toString());
        try {
            JSONObject jsonObject2 = new JSONObject(jsonObject.toString());
            if (jsonObject2.has("token")) {
                // The token is kept on the helper and sent once, to the presenter built below.
                token = jsonObject2.optString("token");
                // 调用登录
                LoginPresenter loginPresenter = new LoginPresenter(new UserAccountApi2(ApiClient.getInstance().getApiService()));

                loginPresenter.netLoginByOneKey(token);


                loginPresenter.attachView(new UserInfoCallback(this));


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a fresh LoginActivity tagged whereFrom 10003 and sets loginType 1 on the current
     * activity. It then closes the auth page but does not finish the current activity.
     */
    @SensorsDataInstrumented
    private void onPhoneLoginClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("whereFrom", 10003);
        activity.loginType = 1;
        activity.startActivity(intent);
        quitAuth();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same as the phone link, but with loginType 2.
     */
    @SensorsDataInstrumented
    private void onAccountLoginClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("whereFrom", 10003);
        activity.loginType = 2;
        activity.startActivity(intent);
        quitAuth();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Leaves login altogether: it closes the auth page and finishes the LoginActivity.
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        quitAuth();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private static void onCheckBoxClick(final Context context, JSONObject jsonObject) {

    }

    /**
     * Reads agreedToPolicy, which onCheckedChanged keeps in step with the checkbox, and only shows
     * a reminder toast when the box is unchecked.
     */
    private void onLoginClick(Context context, AuthLoginCallBack callBack) {
        if (!agreedToPolicy) {
            ToastUtils.show("请阅读并同意协议");
        }

    }

    /**
     * The system back key behaves like the overlay's back link.
     */
    private void onBackPressed() {
        quitAuth();
        activity.finish();
    }

    /**
     * This is the only writer of agreedToPolicy after construction.
     */
    private void onCheckedChanged(boolean isChecked) {
        agreedToPolicy = isChecked;
        Log.d("是否勾选协议", isChecked + "");
    }

    /**
     * It is public because LoginUserCallback closes the page through it. The null check lets it
     * run even if initSdk had not set authHelper.
     */
    public void quitAuth() {
        if (authHelper != null) {
            authHelper.quitAuthActivity();
        }
    }

    /**
     * Opens the auth page with the app id and key from TrackConstants; the result arrives later
     * through tokenListener.
     */
    public void startLogin() {
        authHelper.loginAuth(
                TrackConstants.APP_ID,
                TrackConstants.APP_KEY,
                tokenListener,
                3333);
    }
}
