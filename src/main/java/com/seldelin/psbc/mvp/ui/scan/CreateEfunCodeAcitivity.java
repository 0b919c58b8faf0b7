/*
 * Shows a payment QR code and barcode for a merchant to scan, with the code contents requested
 * over a socket that CoreService keeps connected. initData reads the intent, builds the presenters
 * and subscribes to RxBus events. showUserInfo and the pay-password callbacks then start
 * CoreService, which leads to the socket events that handleSocketEvent turns into code requests,
 * password prompts, third-party payments or navigation to ScanResultActivity. Every code request
 * is built from shared fields: paySettingType, payMode, currentFundingType, encryptedPwd,
 * businessType and equityCode. onResume and onPause toggle resumed, which gates service restarts
 * and navigation, and onDestroy disposes the timer and stops the service and socket.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import socket.SocketMessages;
import socket.SocketClient;

import analytics.TrackUtils;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.mvp.bean.event.NonPaySuccess;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.event.ShowPaySetting;
import com.seldelin.psbc.mvp.bean.event.ValidatePwd;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.bean.scan.EquityCode;
import com.seldelin.psbc.mvp.bean.scan.NeedPwd;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.Response;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BottomPaySettingDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayTipsDialogFragment;
import com.seldelin.psbc.mvp.ui.pay.SettinPayPwdAlertFragment;
import com.seldelin.psbc.service.socket.CoreService;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.DensityUtils;
import com.seldelin.psbc.util.Base64Encoder;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.LifecycleUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.SpUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import crypto.HashUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import config.WxConstants;

import contract.DecorationView;
import contract.PayPasswordView;
import contract.RechargeView;
import contract.UserInfoView;

import model.DecorationModel;
import model.PayPasswordModel;
import model.RechargeModel;

import app.di.ApiClient;

import statusbar.StatusBarUtils;

//向商家付款
public class CreateEfunCodeAcitivity extends BaseActivity implements UserInfoView, RechargeView, DecorationView, PayPasswordView{

    /**
     * Read from the "whereFrom" extra with a default of 0; only the value 11 makes initData parse
     * the "json" extra as an EquityCode.
     */
    int whereFrom;
    private String intentKey;
    /**
     * Stays 0 unless an EquityCode supplies it; the value 10 skips the pay-password check, hides
     * the payment-method row and forces paySettingType to 1.
     */
    int businessType = 0;
    /**
     * Sent with every pay code request; it stays null unless whereFrom is 11.
     */
    String equityCode;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tec_hint)
    TextView tvTecHint;
    @BindView(R.id.tv_efun_hint)
    TextView tvEfunHint;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Intent of the CoreService started last; when non-null, restartCoreService stops that service
     * before starting a new one, and onDestroy stops it.
     */
    private Intent serviceIntent;
    @BindView(R.id.ll_big_code)
    LinearLayout layoutBigCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_big_code)
    ImageView ivBigCode;
    @BindView(R.id.tv_pay_sequence)
    TextView tvPaySequence;
    @BindView(R.id.ll_pay_sequence)
    LinearLayout llPaySequence;
    @BindView(R.id.fl_pay_sequence)
    FrameLayout flPaySequence;
    /**
     * Only this presenter is injected and returned by createPresenter; the other three are built
     * and attached by hand in initData.
     */
    @Inject
    UserInfoPresenter userInfoPresenter;
    RechargePresenter rechargePresenter;
    DecorationPresenter decorationPresenter;
    PayPasswordPresenter payPasswordPresenter;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_e_fun)
    RelativeLayout rlEFun;
    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.rl_woerm)
    RelativeLayout rlWorm;
    @BindView(R.id.tv_dk_tips)
    TextView tvDkTips;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.iv_wechat_flag)
    ImageView ivWechatFlag;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_ali_flag)
    ImageView ivAliFlag;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.rl_wallet)
    LinearLayout rlWallet;

    private Dialog rechargeDialog;
    /**
     * "1" for key codePay, "2" for codePayEfun, null for any other key; "2" hides the e-fun and
     * worm rows and gets a fixed page layout in showDecorationResult.
     */
    private String payMode;
    /**
     * Created in initData on the main thread, so Alipay results posted from the worker thread in
     * payWithAlipay are handled on the main thread.
     */
    private PayResultHandler handler;
    /**
     * First funding type from the user info; its type string goes into pay code requests, and an
     * empty string is sent while it is null.
     */
    private AccountFundingTypes currentFundingType;
    boolean sequenceAvailable;//有可用的支付方式
    private List<AccountFundingTypes> accountFundingTypes = new ArrayList<>();
    @BindView(R.id.ll_big_yi_code)
    LinearLayout layoutBigYiCode;
    @BindView(R.id.iv_yi_code)
    ImageView ivOneCode;
    @BindView(R.id.iv_big_yi_code)
    ImageView ivBigYiCode;
    @BindView(R.id.ll_title_hint)
    LinearLayout layoutTitleHint;
    @BindView(R.id.ll_efun_title)
    LinearLayout layoutEfunTitle;
    @BindView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    /**
     * Starts at 1; it is replaced by the first server-supplied type or by a ShowPaySetting event,
     * and it goes into every pay code request.
     */
    private int paySettingType = 1;
    /**
     * True only between onResume and onPause; restartCoreService does nothing while it is false,
     * and result screens are opened only while it is true.
     */
    private boolean resumed = false;
    /**
     * Base64 of the hash of the entered payment password; it stays empty until a password is set
     * or validated, and an empty string is still sent in requests.
     */
    private String encryptedPwd = "";
    /**
     * Kept from events 103 and 104 so that onNonPaySuccess can open the result screen later if the
     * activity was not in the foreground.
     */
    PayResponse payResponse;
    /**
     * Kept so that onSetPayPwdEvent can dismiss the alert after the password is set.
     */
    SettinPayPwdAlertFragment payPwdAlertFragment;

    /**
     * Restarts the socket service only when the socket is down and the activity is resumed. It is
     * called from onResume, from requestPayCode and before handing off to a payment app, so the
     * connection comes back after the user returns.
     */
    private void restartCoreService() {
        if (SocketClient.getInstance().isConnected() || !resumed) {
            return;
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
        startService(serviceIntent = new Intent(this, CoreService.class));
    }

    @Override
    public void onRechargeResult(Recharge recharge) {

    }

    /**
     * Guards run in this order: a stored do-not-show flag, a static has-shown flag, an already
     * visible dialog, a finishing activity, then saved state. The last guard is there because
     * FragmentManager rejects showing a fragment after the state is saved.
     */
    private void showPayTipsDialog() {

        if (SpUtils.getInstance().getBoolean("QRCODE_SELDELIN_TIPS_NOT_SHOWkey")) {
            return;
        }
        if (PayTipsDialogFragment.hasShown()) {
            return;
        }
        PayTipsDialogFragment fragment = PayTipsDialogFragment.getInstance();
        if (fragment.isVisible()) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            return;
        }
        fragment.showSafely(getSupportFragmentManager(), PayTipsDialogFragment.class.getSimpleName());
    }

    @Override
    public void initImmersion() {
        statusBar.init(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The key is compared ignoring case, so "CODEPAYEFUN" also gives payMode "2"; a missing
        // key leaves payMode null.
        intentKey = getIntent().getStringExtra("key");
        if (StringUtils.isNotEmpty(intentKey)) {
            if (intentKey.equalsIgnoreCase("codePay")) {
                payMode = "1";
            } else if (intentKey.equalsIgnoreCase("codePayEfun")) {
                payMode = "2";
            }
        }
        if ("2".equals(payMode)) {
            rlEFun.setVisibility(View.GONE);
            rlWorm.setVisibility(View.GONE);
        }

        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        // With whereFrom 11 the equity code JSON supplies businessType and equityCode; for example
        // businessType 10 later bypasses the password check in showUserInfo.
        if (whereFrom == 11) {
            String json = getIntent().getStringExtra("json");
            EquityCode equityCode = JsonUtils.fromJson(json, EquityCode.class);
            businessType = equityCode.getBusinessType();
            this.equityCode = equityCode.getEquityCode();
        }
        if (UserDataUtils.isVip()) {
            StatusBarUtils.setVipStyle(this);
        } else {
            StatusBarUtils.setNormalStyle(this);
        }
        StatusBarUtils.setTranslucent(this);

        // The presenters are attached before their requests fire. The decoration request for
        // "payCode" and the user info request run independently, and only the user info result
        // leads on to starting the service.
        rechargePresenter = new RechargePresenter(new RechargeModel(ApiClient.getInstance().getApi()));
        rechargePresenter.attachView(this);
        decorationPresenter = new DecorationPresenter(new DecorationModel(ApiClient.getInstance().getApi()));
        decorationPresenter.attachView(this);
        decorationPresenter.netGetDecorationModel("payCode");
        payPasswordPresenter = new PayPasswordPresenter(new PayPasswordModel(ApiClient.getInstance().getApi()));
        payPasswordPresenter.attachView(this);
        userInfoPresenter.netUserInfo();
        titleBar.setOnRightTextClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivCode.setOnClickListener(this::onBigCodeClick);
        ivOneCode.setOnClickListener(this::onBigYiCodeClick);

        // Tapping the enlarged code overlay hides it again; onBackPressed does the same.
        layoutBigCode.setOnClickListener(v -> {
            layoutBigCode.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        layoutBigYiCode.setOnClickListener(v -> {
            layoutBigYiCode.setVisibility(View.GONE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tvPaySequence.setOnClickListener(this::showPaySettingDialog);
        rlEFun.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        titleBar.setOnRightBtnClickListener(this::onRightBtnClick);
        // Must exist before any Alipay payment, because payWithAlipay posts its result through
        // this handler.
        handler = new PayResultHandler(this);

        // Every RxBus subscription observes on the main thread and is added to
        // compositeDisposable, which onDestroy clears so that no event reaches a destroyed
        // activity.
        Disposable socketEvent = RxBus.getDefault().toObservable(SocketEvent.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::handleSocketEvent);
        compositeDisposable.add(socketEvent);
        // Payment success events are delayed by one second before onNonPaySuccess runs.
        Disposable nonPayDispose = RxBus.getDefault().toObservable(NonPaySuccess.class).observeOn(AndroidSchedulers.mainThread()).delay(1, TimeUnit.SECONDS)
                .subscribe(this::onNonPaySuccess);
        compositeDisposable.add(nonPayDispose);

        Disposable validatePwd = RxBus.getDefault().toObservable(ValidatePwd.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onValidatePwd);
        compositeDisposable.add(validatePwd);

        Disposable setPwd = RxBus.getDefault().toObservable(SetPayPwd.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetPayPwdEvent);
        compositeDisposable.add(setPwd);

        Disposable showPaySetting = RxBus.getDefault().toObservable(ShowPaySetting.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onShowPaySettingEvent);
        compositeDisposable.add(showPaySetting);
        llRefresh.setOnClickListener(this::onRefreshClick);
        TrackUtils.trackPageView("付款码", "", "1", "线下");

    }

    /**
     * On success this dismisses the set-password alert, hashes the new password for later
     * requests, starts the service and shows the tips dialog; a failed setup finishes the
     * activity, and a null event is ignored.
     */
    private void onSetPayPwdEvent(SetPayPwd setPayPwd) throws Exception {
        if (setPayPwd != null) {
            if (setPayPwd.success) {
                if (payPwdAlertFragment != null) {
                    payPwdAlertFragment.dismissAlert();
                }
                if (StringUtils.isNotEmpty(setPayPwd.pwd)) {
                    encryptedPwd = Base64Encoder.encode(HashUtil.hash(setPayPwd.pwd.getBytes()));
                }
                // Starts the service directly, not through restartCoreService, so it runs even if
                // the socket is already connected or the activity is paused.
                serviceIntent = new Intent(this, CoreService.class);
                startService(serviceIntent);
                showPayTipsDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * A new code is requested only when the chosen setting differs from the current one, so
     * choosing the same setting again sends nothing.
     */
    private void onShowPaySettingEvent(ShowPaySetting setting) throws Exception {
        if (setting != null) {
            if (paySettingType != setting.type) {
                paySettingType = setting.type;
                requestPayCode();
            }
        }
    }

    @Override
    public void onRefreshSuccess() {

    }

    /**
     * businessType 10 always gets type 1; otherwise the first listed type wins, for example [3, 1]
     * gives 3, and an empty or null list leaves paySettingType unchanged.
     */
    @Override
    public void setPaySettingTypes(List<Integer> types) {
        if (businessType == 10) {
            paySettingType = 1;
            return;
        }
        if (ListUtils.isNotEmpty(types)) {
            sequenceAvailable = true;
            paySettingType = types.get(0);
        } else {
            sequenceAvailable = false;
        }
    }

    @Override
    public void onCustomerLinkLoaded() {

    }

    private void onRefreshClick(View v) {
        requestPayCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Runs on every timer tick so that the shown code is replaced once a minute.
     */
    private void onTimerTick(Long t) throws Exception {
        requestPayCode();
    }

    private void onBigCodeClick(View v) {
        layoutBigCode.setVisibility(View.VISIBLE);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onBigYiCodeClick(View v) {
        layoutBigYiCode.setVisibility(View.VISIBLE);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Passes the current funding type to the dialog, and it may be null when the user has no
     * funding types.
     */
    private void showPaySettingDialog(View v) {
        BottomPaySettingDialogFragment bottomPaySettingDialogFragment = BottomPaySettingDialogFragment.newInstance(currentFundingType);
        bottomPaySettingDialogFragment.show(getSupportFragmentManager(), "");

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Switches to CreateCodeAcitivity with key codePay and closes this screen, the same as the
     * fallback in onBackPressed.
     */
    private void onRightBtnClick(View v) {
        Intent intent = new Intent(this, CreateCodeAcitivity.class);
        intent.putExtra("key", "codePay");
        startActivity(intent);
        finish();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Dispatches on the event code and casts event.t to the payload type expected for that code;
     * unknown codes only dismiss the loading indicator.
     */
    private void handleSocketEvent(SocketEvent event) throws Exception {
        dismissLoading();
        switch (event.event) {
            // Code 120 asks for the payment password, passing the serial number and amount from
            // the NeedPwd payload to the input fragment.
            case 120:
                dismissLoading();
                NeedPwd hasFunction = (NeedPwd) event.t;
                InputPayPwdForScanFragment.newInstance(this, hasFunction.getSerialNumber(), hasFunction.getAmount()).show(getSupportFragmentManager(), "");
                break;
            // Code 102 sends the same request as requestPayCode without the service restart check,
            // then starts a refresh timer; each such event starts one more timer.
            case 102:
                if (currentFundingType != null) {
                    SocketClient.getInstance().send(SocketMessages.buildPayCodeRequest(paySettingType, payMode, currentFundingType.getAccountFundingType(), encryptedPwd, businessType, equityCode));
                } else {
                    SocketClient.getInstance().send(SocketMessages.buildPayCodeRequest(paySettingType, payMode, "", encryptedPwd, businessType, equityCode));
                }
                startPayCodeRefreshTimer();
                break;
            // Code 101 replies with the connect message.
            case 101:
                SocketClient.getInstance().send(SocketMessages.buildConnectMessage());
                break;
            // Code 110 shows an identity alert with the event's message text.
            case 110:
                dismissLoading();
                IdentifyAlertFragment identifyAlertFragment = IdentifyAlertFragment.newInstance(event.msg);
                identifyAlertFragment.show(getSupportFragmentManager(), IdentifyAlertFragment.class.getSimpleName());
                break;
            // Codes 103 and 104 store the response; the result screen opens now only if the
            // activity is resumed, and otherwise onNonPaySuccess can open it later.
            case 104:
            case 103:
                dismissLoading();
                ((App) getApplication()).popStack(this);
                payResponse = (PayResponse) event.t;
                if (payResponse == null) {
                    return;
                }
                if (resumed) {
                    Intent intent = new Intent(this, ScanResultActivity.class);
                    intent.putExtra("response", payResponse);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            // Code 108 uses a local variable that shadows the field, so the stored payResponse is
            // not changed. Pay type 2 goes to Alipay and every other value goes to WeChat.
            case 108:
                dismissLoading();
                PayResponse payResponse = (PayResponse) event.t;
                if (payResponse == null) {
                    return;
                }
                if (payResponse.getPayType() == 2) {
                    startAlipayPay(payResponse.getPayOrderInfo());
                } else {
                    startWechatPay(payResponse.getPayOrderInfo());
                }
                break;
            // Code 121 shows the loading indicator until a later event or error dismisses it.
            case 121:
                showLoading("支付中...");
                break;
            // Code 201 carries the code text in the Response result, which is then drawn as
            // images.
            case 201:
                Response response = (Response) event.t;
                if (response == null) {
                    return;
                }
                showQrCodes(response.getResult());
                break;
        }
    }

    /**
     * Opens the result screen only when a response was stored earlier and the activity is in the
     * foreground; otherwise the event is dropped.
     */
    private void onNonPaySuccess(NonPaySuccess event) throws Exception {
        if (event != null) {
            if (payResponse == null) {
                return;
            }
            if (!resumed) {
                return;
            }
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("response", payResponse);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * An empty password is ignored; otherwise it is hashed and Base64-encoded into encryptedPwd
     * before the service starts, so later requests carry it.
     */
    private void onValidatePwd(ValidatePwd event) throws Exception {
        if (event != null && StringUtils.isNotEmpty(event.p)) {
            encryptedPwd = Base64Encoder.encode(HashUtil.hash(event.p.getBytes()));
            serviceIntent = new Intent(this, CoreService.class);
            startService(serviceIntent);
        }
    }

    /**
     * Tries to restore the socket first, then sends the request built from the current shared
     * fields, using an empty funding type while none is selected.
     */
    private void requestPayCode() {
        restartCoreService();
        if (currentFundingType != null) {
            SocketClient.getInstance().send(SocketMessages.buildPayCodeRequest(paySettingType, payMode, currentFundingType.getAccountFundingType(), encryptedPwd, businessType, equityCode));
        } else {
            SocketClient.getInstance().send(SocketMessages.buildPayCodeRequest(paySettingType, payMode, "", encryptedPwd, businessType, equityCode));
        }
    }

    /**
     * Draws the same text four times: a 170dp QR code, a 320x100dp barcode, a 300dp enlarged QR
     * code and a 360x120dp enlarged barcode. Null-text or blank input returns early and keeps the
     * previous images.
     */
    private void showQrCodes(String decoration) {
        try {
            if (StringUtils.isNullText(decoration)) {
                return;
            }
            if (StringUtils.isBlank(decoration)) {
                return;
            }
            Bitmap twoCode = MiscUtils.createQrCode(decoration, MiscUtils.dp2px(this, 170));
            ivCode.setImageBitmap(twoCode);
            Bitmap oneCode = MiscUtils.createBarcode(decoration, MiscUtils.dp2px(this, 320), MiscUtils.dp2px(this, 100), this, MiscUtils.formatBarcodeText(decoration));
            ivOneCode.setImageBitmap(oneCode);
            Bitmap bigTwoBitmap = MiscUtils.createQrCode(decoration, MiscUtils.dp2px(this, 300));
            ivBigCode.setImageBitmap(bigTwoBitmap);
            Bitmap bigOneCode = MiscUtils.createBarcode(decoration, MiscUtils.dp2px(this, 360), MiscUtils.dp2px(this, 120), this, MiscUtils.formatBarcodeText(decoration));
            ivBigYiCode.setImageBitmap(bigOneCode);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Records 2114 in App.wxPayFrom, restores the socket, then runs the blocking Alipay call on a
     * new thread so that the main thread is not held.
     */
    private void startAlipayPay(String orderInfo) {
        App.wxPayFrom = 2114;
        restartCoreService();
        Runnable payRunnable = () -> payWithAlipay(orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Turns messages from the payment thread into UI actions; it runs on the main looper because
     * it is created in initData.
     */
    public class PayResultHandler extends Handler {

        private Context context;

        public PayResultHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Both outcomes open WXPayEntryActivity with whereFrom 2115 and the token; only
                // the result extra differs, 1 or 0.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        startActivity(new Intent(CreateEfunCodeAcitivity.this,
                                WXPayEntryActivity.class).putExtra("whereFrom", 2115).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 1));
                    } else {
                        startActivity(new Intent(CreateEfunCodeAcitivity.this,
                                WXPayEntryActivity.class).putExtra("whereFrom", 2115).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 0));
                    }
                    break;
                }
                case 1:
                    ToastUtils.show("取消支付");
                    break;
            }
        }
    }

    /**
     * Message code that payWithAlipay sets and PayResultHandler checks.
     */
    private static final int SDK_PAY_FLAG = 1000;


    /**
     * Runs on the worker thread started by startAlipayPay. payV2 blocks until the SDK returns a
     * result map, which is then posted to the handler for main-thread handling.
     */
    private void payWithAlipay(final String order) {


        PayTask alipay = new PayTask(CreateEfunCodeAcitivity.this);

        Map<String, String> result = alipay.payV2(order, true);


        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    /**
     * Records 2110 in App.wxPayFrom and restores the socket. It then parses the order JSON with
     * Gson, and a null or empty string gives null, so nothing is sent.
     */
    private void startWechatPay(String orderInfo) {

        App.wxPayFrom = 2110;
        restartCoreService();
        Gson gson = new Gson();
        PayInfoWX wxPayInfo = gson.fromJson(orderInfo, PayInfoWX.class);
        if (wxPayInfo != null) {

            // Copies every signed field from the parsed order into a PayReq; the return value of
            // sendReq is only logged.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp(WxConstants.APP_ID);
            PayReq request = new PayReq();
            request.appId = WxConstants.APP_ID;
            request.partnerId = wxPayInfo.getPartnerId();
            request.prepayId = wxPayInfo.getPrepayId();
            request.packageValue = wxPayInfo.getmPackage();
            request.nonceStr = wxPayInfo.getNonceStr();
            request.timeStamp = wxPayInfo.getTimeStamp();
            request.sign = wxPayInfo.getSign();
            boolean wxPayResult = api.sendReq(request);
            Log.e("wechat", "微信调用sendReq:" + wxPayResult);
        }

    }

    /**
     * Opens the recharge dialog only when one exists.
     */
    @OnClick(R.id.tv_recharge)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_recharge && rechargeDialog != null) {
            rechargeDialog.show();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDataEmpty() {

    }

    /**
     * Also clears any loading indicator left by a socket event.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        dismissLoading();
    }

    /**
     * Both flags are stored in preferences. A payPasswordEmpty of 0 opens the set-password alert;
     * otherwise a paySwitch of 0 asks for the password, and any other pair starts the service at
     * once. For example, 1 and 1 skips every prompt.
     */
    @Override
    public void showPayPwdStatus(PayPwdStatus payPwdStatus) {
        dismissLoading();
        int conditionPayPassword = payPwdStatus.getPayPasswordEmpty();
        int conditionPaySwitch = payPwdStatus.getPaySwitch();

        SpUtils.getInstance().putInt("condition_pay_pass", conditionPayPassword);

        SpUtils.getInstance().putInt("condition_pay_switch", conditionPaySwitch);
        if (conditionPayPassword == 0) {
            payPwdAlertFragment = SettinPayPwdAlertFragment.newInstance(this, 341);
            payPwdAlertFragment.show(getSupportFragmentManager(), "SettinPayPwdAlertFragment");
        } else {
            if (conditionPaySwitch == 0) {
                InputPayPwdForScanFragment.newInstance(this, "", 0).show(getSupportFragmentManager(), "InputPayPwdForScanFragment");
            } else {

                serviceIntent = new Intent(this, CoreService.class);
                startService(serviceIntent);
                showPayTipsDialog();
            }
        }
    }

    /**
     * Applies the server page configuration and does nothing when the result or its payCode is
     * null. VIP and normal users get different title colours and back icons, mode "2" gets a fixed
     * white layout with a 450dp top block, and other modes take logos and backgrounds from the
     * config with built-in fallbacks.
     */
    @Override
    public void showDecorationResult(DecorateResult decorateResult) {
        if (decorateResult != null && decorateResult.getPayCode() != null) {
            PayCode payCode = decorateResult.getPayCode();
            tvTitle.setVisibility(View.GONE);
            if (UserDataUtils.isVip()) {
                titleBar.setTitleColor(R.color.text_title);
                titleBar.setLeftBtnSrc(R.mipmap.navigation_back);
                tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                tvTitle.setBackgroundResource(R.drawable.bg_vip_top_create_code);
                tvTecHint.setTextColor(Color.parseColor("#4F443A"));
                tvTitle.setText("指定商户扫码付款，立返红包");
            } else {
                titleBar.setTitleColor(R.color.colorWhite);
                titleBar.setLeftBtnSrc(R.mipmap.ic_back);
                tvTitle.setTextColor(getResources().getColor(R.color.text_title));
                tvTitle.setText("向商家付款");
                tvTitle.setVisibility(View.GONE);
            }
            // The configured title is set first; mode "2" then overwrites it with a fixed title.
            titleBar.setTitleText(payCode.getConfig().getPageTitle());
            if (StringUtils.isNotEmpty(payMode) && payMode.equals("2")) {
                titleBar.setTitleText("付款");
                titleBar.setTitleColor(R.color.colorWhite);
                titleBar.setLeftBtnSrc(R.mipmap.ic_back);
                ivBg.setImageResource(R.mipmap.bg_non_pay_efun);
                tvPayHint.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                ivLogo.setImageDrawable(null);
                layoutEfunTitle.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = llTop.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(450);
                llTop.setLayoutParams(layoutParams);
            } else {
                if (UserDataUtils.isVip()) {
                    if (StringUtils.isNotEmpty(payCode.getConfig().getVipLogo())) {
                        Glide.with(this).load(payCode.getConfig().getVipLogo()).into(ivLogo);
                    } else {
                        ivLogo.setImageResource(R.mipmap.img_seldelin);
                    }
                } else {
                    if (StringUtils.isNotEmpty(payCode.getConfig().getLogo())) {
                        Glide.with(this).load(payCode.getConfig().getLogo()).into(ivLogo);
                    } else {
                        ivLogo.setImageResource(R.mipmap.img_seldelin);
                    }
                }
                ivLogo.setVisibility(View.VISIBLE);
                tvPayHint.setVisibility(View.VISIBLE);
                layoutEfunTitle.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                if (UserDataUtils.isVip()) {
                    ivBg.setImageResource(R.mipmap.bg_vip_pay);
                } else {
                    // For non-VIP users a background image URL wins; the colour is used only when
                    // no image URL is given, and with neither the background is left as it is.
                    if (StringUtils.isNotEmpty(payCode.getConfig().getBgImg())) {
                        Glide.with(this).load(payCode.getConfig().getBgImg()).into(ivBg);
                    } else {
                        if (StringUtils.isNotEmpty(payCode.getConfig().getBgColor())) {
                            ivBg.setBackgroundColor(Color.parseColor(payCode.getConfig().getBgColor()));
                        }
                    }
                }


            }
            if (StringUtils.isNotEmpty(payCode.getConfig().getCollectionTips())) {
                tvPayHint.setText(payCode.getConfig().getCollectionTips());
            }
            // Mode "2" always hides the payment-method row; other modes hide it for businessType
            // 10 or when the config turns payment methods off.
            if (StringUtils.isNotEmpty(payMode) && payMode.equals("2")) {
                flPaySequence.setVisibility(View.GONE);
                llTop.setBackgroundResource(R.drawable.shape_bg_white_r3);
                tvTecHint.setVisibility(View.GONE);
                tvEfunHint.setVisibility(View.VISIBLE);
                tvRefresh.setTextColor(getResources().getColor(R.color.colorWhite));
                ivRefresh.setImageResource(R.mipmap.ic_refresh);
            } else {
                tvEfunHint.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(payCode.getConfig().getSupportTips())) {
                    tvTecHint.setText(payCode.getConfig().getSupportTips());
                }
                if (businessType == 10) {
                    flPaySequence.setVisibility(View.GONE);
                    llTop.setBackgroundResource(R.drawable.shape_bg_white_r3);
                } else {
                    if (payCode.getConfig().isShowPaymentMethods()) {
                        flPaySequence.setVisibility(View.VISIBLE);
                        if (UserDataUtils.isVip()) {
                            llTop.setBackgroundResource(R.mipmap.bg_code_pay_top_vip);
                            llPaySequence.setBackgroundResource(R.mipmap.bg_code_pay_bottom_vip);
                        } else {
                            llPaySequence.setBackgroundResource(R.mipmap.bg_code_pay_bottom);
                            llTop.setBackgroundResource(R.mipmap.bg_code_pay_top);
                        }
                    } else {
                        flPaySequence.setVisibility(View.GONE);
                        llTop.setBackgroundResource(R.drawable.shape_bg_white_r3);
                    }
                }

                // The customer link button is shown only to VIP users whose config has both the
                // tips text and a link.
                if (payCode.getConfig() != null) {

                    if (payCode.getConfig().getCustomerLink() != null) {

                        PayCode.PageConfig.CustomerLink customerLink = payCode.getConfig().getCustomerLink();
                        if (UserDataUtils.isVip()) {
                            if (payCode.getConfig().getVipTips() != null && payCode.getConfig().getCustomerLink() != null) {

                                btnLink.setVisibility(View.VISIBLE);
                                btnLink.setText(payCode.getConfig().getVipTips());
                                btnLink.setOnClickListener(v -> onCustomerLinkClick(customerLink, v));
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Converts the configured link into a HomeItemDat so that JumpRouter can open it. The jump
     * type comes from the link type, but a non-empty uniPath forces "3"; for example, type 1 with
     * a uniPath jumps as type 3.
     */
    private void onCustomerLinkClick(PayCode.PageConfig.CustomerLink customerLink, View v) {
        HomeItemDat homeItemDat = new HomeItemDat();
        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
        shopSet.setH5Url(customerLink.getUrl());
        shopSet.setTitle(customerLink.getName());
        shopSet.setSelectionType(customerLink.getCollectType());
        homeItemDat.setJumpType(String.valueOf(customerLink.getType()));
        if (StringUtils.isNotEmpty(customerLink.getUniPath())) {
            shopSet.setUniPath(customerLink.getUniPath());
            homeItemDat.setJumpType("3");
        }
        homeItemDat.setShopSet(shopSet);
        homeItemDat.setHrefUrl(customerLink.getUrl());
        JumpRouter.handleJump(this, homeItemDat);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Clears the available-payment-method flag once a recharge is done.
     */
    @Override
    public void onRechargeDone() {
        sequenceAvailable = false;
    }

    /**
     * Selects the first funding type and asks for its recharge switch; businessType 10 skips the
     * password check and starts the service directly.
     */
    @Override
    public void showUserInfo(User info) {
        dismissLoading();
        accountFundingTypes = info.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(accountFundingTypes)) {
            currentFundingType = accountFundingTypes.get(0);
            rechargePresenter.getRechargeSwitch(currentFundingType.getAccountFundingType());
        }
        if (businessType != 10) {
            payPasswordPresenter.getPayPwdStatus();
        } else {
            serviceIntent = new Intent(this, CoreService.class);
            startService(serviceIntent);
            showPayTipsDialog();
        }
    }

    @Override
    @Nullable
    public com.seldelin.psbc.mvp.base.Presenter createPresenter() {
        return userInfoPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_code;
    }

    /**
     * Each press first closes an open enlarged code overlay, one per press, before leaving for
     * CreateCodeAcitivity.
     */
    @Override
    public void onBackPressed() {
        if (layoutBigCode.getVisibility() == View.VISIBLE) {
            layoutBigCode.setVisibility(View.GONE);
            return;
        }
        if (layoutBigYiCode.getVisibility() == View.VISIBLE) {
            layoutBigYiCode.setVisibility(View.GONE);
            return;
        }

        Intent intent = new Intent(this, CreateCodeAcitivity.class);
        intent.putExtra("key", "codePay");
        startActivity(intent);
        finish();
    }

    /**
     * Stops the refresh timer, the service and the socket, then clears every RxBus subscription
     * and posts RefreshBalance so that other subscribers can reload the balance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LifecycleUtils.unregister(this);
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
        SocketClient.getInstance().disconnect();
        SocketClient.getInstance().release();
        compositeDisposable.clear();
        RxBus.getDefault().post(new RefreshBalance());
    }

    /**
     * Once paused, restartCoreService does nothing and socket results no longer open the result
     * screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    Disposable timerDisposable;

    /**
     * resumed must be set before restartCoreService runs, because that method returns early while
     * it is false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerCallbacks();
        resumed = true;
        restartCoreService();
    }

    private void registerCallbacks() {
        LifecycleUtils.register(this);
    }

    //支付码刷新计时器
    private void startPayCodeRefreshTimer() {
        // The first tick comes 60 seconds after the start and then every 60 seconds; the newest
        // timer replaces timerDisposable, and older timers are disposed only when
        // compositeDisposable is cleared.
        timerDisposable = Observable.interval(60, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
        compositeDisposable.add(timerDisposable);
    }


}
