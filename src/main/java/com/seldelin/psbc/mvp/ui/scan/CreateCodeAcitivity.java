/*
 * Shows a payment QR code and a barcode whose content arrives over a socket session, and reacts to
 * payment events pushed over that same session. initData creates four presenters, uses the
 * injected user info presenter, subscribes to RxBus events and starts CoreService. tryRequestCode
 * sends a create-code packet only once the activity is resumed, the socket has reported readiness
 * (event 102) and the password step has passed. That step is passed by onPayPwdStatus, by a
 * password event, or by businessType 10. Event 201 carries the code content, which generateCode
 * renders on a computation thread, and a 60-second timer then keeps asking for a new code. onPause
 * tears the session down through stopPayTasks, onResume reconnects once the password step has
 * passed, and the decoration config fetched at start styles the page and lists other pay codes.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.mvp.bean.decoration.PayCode.PageConfig.CustomerLink;
import com.seldelin.psbc.mvp.bean.decoration.PayCode.PayConfigItem;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.bean.event.IdentifySuccess;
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
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.OtherPayCodeAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BottomPaySettingDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.OtherPayCodeDialog;
import com.seldelin.psbc.mvp.ui.pay.PayTipsDialogFragment;
import com.seldelin.psbc.mvp.ui.pay.SettinPayPwdAlertFragment;
import com.seldelin.psbc.service.socket.CoreService;
import com.seldelin.psbc.util.ScreenBrightnessUtils;
import com.seldelin.psbc.util.CryptoUtil;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.socket.PacketBuilder;
import app.socket.SessionManager;

import app.di.ApiClient;

import api.AccountApi;
import api.BankListApi;
import api.DecorateApi;
import api.RechargeApi;

import contract.BankListView;
import contract.BankSettingView;
import contract.DecorationView;
import contract.PayPwdView;
import contract.UserInfoView;

import codec.BytesCodec;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import constants.TrackConstants;

import statusbar.StatusBarUtils;

import tracking.SensorsTracker;

/**
 * Implements five view contracts so that the user info, bank setting, decoration, pay password and
 * bank list presenters can all call back into this one activity.
 */
public class CreateCodeAcitivity extends BaseActivity implements UserInfoView, BankSettingView, DecorationView, PayPwdView, BankListView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_yi_code)
    ImageView ivOneCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_pay_sequence)
    TextView tvPaySequence;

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

    @BindView(R.id.tv_dk_tips)
    TextView tvDkTips;
    @BindView(R.id.btn_link)
    Button btnLink;
    @BindView(R.id.tv_efun_hint)
    TextView tvEfunHint;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;

    @BindView(R.id.ll_title_hint)
    LinearLayout layoutTitleHint;
    @BindView(R.id.ll_efun_title)
    LinearLayout layoutEfunTitle;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_big_code)
    ImageView ivBigCode;
    @BindView(R.id.iv_big_yi_code)
    ImageView ivBigYiCode;
    @BindView(R.id.ll_big_code)
    LinearLayout layoutBigCode;
    @BindView(R.id.ll_big_yi_code)
    LinearLayout layoutBigYiCode;

    @BindView(R.id.tv_tec_hint)
    TextView tvTecHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.tv_pay_hint)
    TextView tvPayHint;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.ll_pay_sequence)
    LinearLayout llPaySequence;
    @BindView(R.id.ll_other_pay_codes)
    LinearLayout llOtherPayCodes;
    @BindView(R.id.tv_other_code_title)
    TextView tvOtherCodeTitle;
    @BindView(R.id.rv_other_pay_codes)
    RecyclerView rvOtherPayCodes;

    /**
     * Created in onDecorationLoaded only when businessType is 0 and the config holds at least one
     * pay config item.
     */
    private OtherPayCodeAdapter otherPayCodeAdapter;

    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;

    @BindView(R.id.fl_pay_sequence)
    FrameLayout flPaySequence;

    @Inject
    UserInfoPresenter userInfoPresenter;

    /**
     * Raw "key" extra; it only selects codeType and is not read again.
     */
    private String intentKey;

    /**
     * Starts with the cached funding types and is replaced by the list from onUserInfoLoaded;
     * index 0 is the one shown and sent.
     */
    private List<AccountFundingTypes> accountFundingList = new ArrayList<>();
    /**
     * Funding entry whose type goes into every create-code packet; while it is null the packets
     * carry an empty string instead.
     */
    private AccountFundingTypes selectedFunding;

    PayPasswordPresenter payPasswordPresenter;
    DecorationPresenter decorationPresenter;
    RechargePresenter rechargePresenter;
    BankListPresenter bankListPresenter;

    /**
     * Stays 0 unless whereFrom is 11. Value 10 skips the password step, any value above 0 forces
     * payType 1 and hides the pay-method strip, and only 0 shows the other pay codes.
     */
    int businessType = 0;
    /**
     * Time of the last packet sent by requestPayCode, used for its 1500 ms throttle.
     */
    private long lastRequestTime = 0;
    /**
     * Sent in every create-code packet; changed by onPayTypesLoaded and by ShowPaySetting events.
     */
    private int payType = 0;
    /**
     * "1" by default and "2" for the codePayEfun key; "2" switches onDecorationLoaded to the
     * alternate layout and is also sent in the packet.
     */
    private String codeType="1";
    int whereFrom;
    String equityCode;
    /**
     * Set by onPayTypesLoaded and cleared by onRechargeReset.
     */
    boolean hasPayTypes;
    /**
     * True between onResume and onPause; most event handlers return early while it is false, so
     * events that arrive in the background are dropped.
     */
    private boolean resumed = false;
    /**
     * Third gate for tryRequestCode; every path that sets it to true also resets requesting or
     * calls tryRequestCode directly.
     */
    private boolean pwdVerified = false;
    /**
     * Set by event 102 or by startCoreService finding the session already connected; stopPayTasks
     * and onResume clear it.
     */
    private boolean socketReady = false;
    /**
     * Keeps tryRequestCode to one create-code send per connection cycle until stopPayTasks or a
     * password event resets it.
     */
    private boolean requesting = false;
    /**
     * Latest accepted code content, which the enlarged QR code and barcode views reuse.
     */
    private String codeContent = "";
    /**
     * Empty until a password event arrives; after that it holds the encoded password sent inside
     * create-code packets.
     */
    private String encryptedPwd = "";
    private PayHandler payHandler;
    /**
     * Kept so that a second start first stops the earlier service and so that stopPayTasks can
     * stop it.
     */
    private Intent coreServiceIntent;
    /**
     * Periodic refresh timer; startRefreshTimer refuses to start a second one while this one is
     * live.
     */
    Disposable refreshDisposable;
    Disposable socketDisposable;
    /**
     * Background rendering job; a new generateCode call disposes it so an older result cannot
     * overwrite newer codes.
     */
    private Disposable qrCodeDisposable;

    /**
     * Created in initData on the main thread, so the no-argument Handler constructor binds it to
     * the main looper, and results posted from the Alipay worker thread run here on the UI thread.
     */
    public class PayHandler extends Handler {
        private Context context;

        public PayHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // msg.obj is the map returned by PayTask.payV2 in payWithAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // Both outcomes open WXPayEntryActivity with whereFrom 2115; a status string
                    // equal to "9000" passes result 1 and any other status passes result 0.
                    if (payResult.getResultStatus().equals("9000")) {
                        startActivity(new Intent(CreateCodeAcitivity.this, WXPayEntryActivity.class).putExtra("whereFrom", 2115).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 1));
                    } else {
                        startActivity(new Intent(CreateCodeAcitivity.this, WXPayEntryActivity.class).putExtra("whereFrom", 2115).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 0));
                    }
                    break;
                case 1:
                    ToastUtils.show("取消支付");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Blocks until the Alipay flow ends, so startAlipay calls it on its own thread; the result map
     * is handed to payHandler instead of touching views here.
     */
    private void payWithAlipay(final String orderInfo) {
        PayTask alipay = new PayTask(CreateCodeAcitivity.this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 1000;
        msg.obj = result;
        payHandler.sendMessage(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_code;
    }

    @Override
    public void initViews() {
        // Fills the @Inject fields, including userInfoPresenter, which initData calls and
        // createPresenter returns.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Counts live instances; onDestroy decrements it and tears the shared session down only
        // when the count drops to 0, so a nested instance opened from this page keeps the session
        // open for the others.
        App.paymentActivityCount++;
        // FLAG_SECURE keeps the code window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        intentKey = getIntent().getStringExtra("key");

        // A missing key, or one matching neither value, leaves codeType at its default "1"; the
        // comparison ignores case.
        if (StringHelper.isNotBlank(intentKey)) {
            if (intentKey.equalsIgnoreCase("codePay")) {
                codeType = "1";
            } else if (intentKey.equalsIgnoreCase("codePayEfun")) {
                codeType = "2";
            }
        }

        whereFrom = getIntent().getIntExtra("whereFrom", 0);
        // Only this entry path sets businessType and equityCode from the JSON extra; both then
        // travel in every create-code packet.
        if (whereFrom == 11) {
            String json = getIntent().getStringExtra("json");
            EquityCode code = GsonUtils.fromJson(json, EquityCode.class);
            businessType = code.getBusinessType();
            equityCode = code.getEquityCode();
        }

        if (UserDataUtils.isVip())
            StatusBarUtils.setVipStatusBar(this);
        else
            StatusBarUtils.setDefaultStatusBar(this);
        StatusBarUtils.applyStatusBar(this);

        // Cached funding types fill the balance and name at once, before the network user info
        // returns and replaces them.
        List<AccountFundingTypes> accountFundingList1 = UserDataUtils.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(accountFundingList1)) {
            accountFundingList = accountFundingList1;
            selectedFunding = accountFundingList.get(0);
            showFirstFunding();
        }

        rechargePresenter = new RechargePresenter(new RechargeApi(ApiClient.getInstance().getService()));
        rechargePresenter.attachView(this);

        decorationPresenter = new DecorationPresenter(new DecorateApi(ApiClient.getInstance().getService()));
        decorationPresenter.attachView(this);
        // The result arrives in onDecorationLoaded, which builds most of the page look.
        decorationPresenter.netGetDecorationModel("payCode");

        payPasswordPresenter = new PayPasswordPresenter(new AccountApi(ApiClient.getInstance().getService()));
        payPasswordPresenter.attachView(this);

        bankListPresenter = new BankListPresenter(new BankListApi(ApiClient.getInstance().getService()));
        bankListPresenter.attachView(this);
        // The result arrives in onBankListLoaded, which picks defaultBank for the pay settings
        // sheet.
        bankListPresenter.getBankList();

        payHandler = new PayHandler(this);

        subscribeEvents();

        showLoading("连接中");
        socketReady = false;
        requesting = false;
        // For businessType 10 the password step counts as passed from the start and
        // getPayPwdStatus below is skipped; for other types the flag waits for onPayPwdStatus or a
        // password event.
        pwdVerified = businessType == 10;
        // Either marks the socket ready at once when a session is already connected, or starts
        // CoreService and waits for event 102.
        startCoreService();
        userInfoPresenter.netUserInfo();
        if (businessType != 10) {
            payPasswordPresenter.getPayPwdStatus();
        }

        // The right text of the title bar has no action on this page.
        titleBar.setOnRightTextClickListener(v -> {
        });

        ivCode.setOnClickListener(v -> {
            onCodeImageClick();
        });
        ivOneCode.setOnClickListener(v -> {
            onOneCodeClick();
        });
        layoutBigCode.setOnClickListener(v -> {
            onBigCodeClick();
        });
        layoutBigYiCode.setOnClickListener(v -> {
            onBigYiCodeClick();
        });
        tvPaySequence.setOnClickListener(v -> {
            onPaySettingClick();
        });
        llRefresh.setOnClickListener(v -> {
            onRefreshClick();
        });

        // Analytics event for opening the payment code page.
        SensorsTracker.trackPaymentClick("付款码", "", "1", "线下");
    }

    /**
     * The user's funding list replaces the cached one, and its first entry becomes the selection
     * whose type drives the recharge-switch query.
     */
    @Override
    public void onUserInfoLoaded(User user) {
        accountFundingList = user.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(accountFundingList)) {
            selectedFunding = accountFundingList.get(0);
            showFirstFunding();
            rechargePresenter.getRechargeSwitch(selectedFunding.getAccountFundingType());
        }
        // For businessType 10 this is the point where the code is first requested, since that type
        // never goes through onPayPwdStatus; tryRequestCode still waits for resume and socket
        // readiness.
        if (businessType == 10) {
            pwdVerified = true;
            tryRequestCode();
            showPayTip();
        }
    }

    /**
     * Marks entry 0 as selected and shows its balance after dividing sumAmount by 100, so 12345 is
     * passed to formatMoney as 123.45.
     */
    private void showFirstFunding() {
        if (ListUtils.isNotEmpty(accountFundingList)) {
            AccountFundingTypes accountTypes = accountFundingList.get(0);
            accountTypes.setIfSelect(true);
            tvBalance.setText(MiscUtils.formatMoney(accountTypes.getSumAmount() / 100f));
            tvName.setText(accountTypes.getAccountFundingName());
        }
    }

    @Override
    public void onBankLoading() {

    }

    @Override
    public void onBankListLoaded(BankList bankList) {
        // Takes the first bank whose isDefault is 1; when none matches, defaultBank keeps its
        // earlier value, which starts as null.
        if (ListUtils.isNotEmpty(bankList.getList())) {
            for (Bank bank : bankList.getList()) {
                if (bank.getIsDefault() == 1) {
                    defaultBank = bank;
                    break;
                }
            }
        }
    }

    @Override
    public void onPayLoading() {

    }

    @Override
    public void onPayTypesLoaded(List<Integer> payTypes) {
        // Any businessType above 0 forces payType 1; otherwise the first listed type wins, so [3,
        // 1] gives 3, and an empty list leaves payType unchanged.
        if (businessType > 0) {
            payType = 1;
        } else {
            if (ListUtils.isNotEmpty(payTypes)) {
                hasPayTypes = true;
                payType = payTypes.get(0);
            } else {
                hasPayTypes = false;
            }
        }
    }

    @Override
    public void onPayPwdStatus(PayPwdStatus result) {
        // Both flags are saved to preferences before branching, so they are stored even when a
        // dialog is shown.
        int paySwitch = result.getPaySwitch();
        int payPwdStatus = result.getPayPasswordEmpty();

        PrefsHelper.getInstance().putInt("condition_pay_pass", payPwdStatus);
        PrefsHelper.getInstance().putInt("condition_pay_switch", paySwitch);

        // A value of 0 opens the set-password dialog and a paySwitch of 0 opens password entry
        // with an empty serial and amount 0. In both cases loading is hidden because the code
        // request now waits for a SetPayPwd or ValidatePwd event.
        if (payPwdStatus == 0) {
            hideLoading();
            settingPwdFragment = SettinPayPwdAlertFragment.newInstance(this, 341);
            settingPwdFragment.show(getSupportFragmentManager(), "SettinPayPwdAlertFragment");
        } else if (paySwitch == 0) {
            hideLoading();
            InputPayPwdForScanFragment.newInstance(this, "", 0).show(getSupportFragmentManager(), "InputPayPwdForScanFragment");
        } else {
            pwdVerified = true;
            tryRequestCode();
            showPayTip();
        }
    }

    /**
     * Kept so that onSetPayPwdEvent can dismiss the dialog once a password has been set.
     */
    SettinPayPwdAlertFragment settingPwdFragment;

    @Override
    public void onSettingPwdShown() {

    }

    @Override
    public void onRechargeLoading() {

    }

    @Override
    public void onRechargeSuccess() {

    }

    @Override
    public void onRechargeReset() {
        // Only the flag is cleared; payType keeps its last value.
        hasPayTypes = false;
    }

    @Override
    public void onRechargeLoaded(Recharge recharge) {

    }

    @Override
    public void onDecorationLoaded(DecorateResult decorateResult) {
        // A null result, or one without a pay code section, leaves the layout defaults untouched.
        if (decorateResult == null)
            return;

        PayCode payCode = decorateResult.getPayCode();
        if (payCode == null)
            return;

        // VIP users get dark title text on a VIP banner, while others get white title styling; the
        // banner text is fixed here and not taken from the config.
        if (UserDataUtils.isVip()) {
            titleBar.setTitleColor(R.color.text_title);
            titleBar.setLeftBtnSrc(R.mipmap.navigation_back);
            tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTitle.setBackgroundResource(R.drawable.bg_vip_top_create_code);
            tvRefresh.setTextColor(Color.parseColor("#4F443A"));
            tvTecHint.setTextColor(Color.parseColor("#4F443A"));
            tvTitle.setText("指定商户扫码付款，立返红包");
        } else {
            titleBar.setTitleColor(R.color.colorWhite);
            titleBar.setLeftBtnSrc(R.mipmap.ic_back);
            tvTitle.setTextColor(getResources().getColor(R.color.text_title));
            tvTecHint.setTextColor(getResources().getColor(R.color.colorWhite));
            tvTitle.setText("向商家付款");
        }

        // The config's page title is set first and then overwritten with a fixed title when
        // codeType is "2".
        titleBar.setTitleText(payCode.getConfig().getPageTitle());

        // Alternate layout for codeType "2": fixed background, an empty logo view, the second
        // title block instead of tvTitle, and the top card stretched to 450dp.
        if (StringHelper.isNotBlank(codeType) && codeType.equals("2")) {
            titleBar.setTitleText("付款");
            titleBar.setTitleColor(R.color.colorWhite);
            titleBar.setLeftBtnSrc(R.mipmap.ic_back);
            ivBg.setImageResource(R.mipmap.bg_non_pay_efun);
            tvPayHint.setVisibility(View.GONE);
            ivLogo.setVisibility(View.VISIBLE);
            ivLogo.setImageDrawable(null);
            layoutEfunTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            ViewGroup.LayoutParams llTopLayoutParams = llTop.getLayoutParams();
            llTopLayoutParams.height = UiUtils.dp2px(450);
            llTop.setLayoutParams(llTopLayoutParams);
        } else {
            // The logo comes from the VIP logo or the normal logo URL, and falls back to the
            // bundled image when the URL is blank.
            if (UserDataUtils.isVip()) {
                String vipLogo = payCode.getConfig().getVipLogo();
                if (StringHelper.isNotBlank(vipLogo)) {
                    Glide.with(this).load(vipLogo).into(ivLogo);
                } else
                    ivLogo.setImageResource(R.mipmap.img_seldelin);
            } else {
                if (StringHelper.isNotBlank(payCode.getConfig().getLogo())) {
                    Glide.with(this).load(payCode.getConfig().getLogo()).into(ivLogo);
                } else
                    ivLogo.setImageResource(R.mipmap.img_seldelin);
            }
            ivLogo.setVisibility(View.VISIBLE);
            tvPayHint.setVisibility(View.VISIBLE);

            layoutEfunTitle.setVisibility(View.GONE);

            // VIP users always get the bundled VIP background; others get the remote image, else
            // the config colour, else whatever the layout already had.
            if (UserDataUtils.isVip()) {
                ivBg.setImageResource(R.mipmap.bg_vip_pay);
            } else {
                if (StringHelper.isNotBlank(payCode.getConfig().getBgImg())) {
                    Glide.with(this).load(payCode.getConfig().getBgImg()).into(ivBg);
                } else if (StringHelper.isNotBlank(payCode.getConfig().getBgColor())) {
                    ivBg.setBackgroundColor(Color.parseColor(payCode.getConfig().getBgColor()));
                }
            }

            // Other pay codes appear only for plain payments (businessType 0) and only when the
            // config lists some.
            if (businessType == 0) {
                List<PayConfigItem> payConfigList = payCode.getConfig().getPayConfigList();
                if (ListUtils.isNotEmpty(payConfigList)) {
                    llOtherPayCodes.setVisibility(View.VISIBLE);

                    if (StringHelper.isNotBlank(payCode.getConfig().getTipsColor())) {
                        // An unparsable tipsColor string makes Color.parseColor throw, and the
                        // catch falls back to white.
                        try {
                            tvOtherCodeTitle.setTextColor(Color.parseColor(payCode.getConfig().getTipsColor()));
                        } catch (Exception e) {
                            tvOtherCodeTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        }
                    } else {
                        tvOtherCodeTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                    }

                    List<PayConfigItem> items = new ArrayList<>();
                    // Up to 4 entries are shown as they are with 25dp gaps. Longer lists show the
                    // first 4 plus a synthetic "more" entry with 15dp gaps, so 6 configs give 5
                    // items.
                    if (payConfigList.size() <= 4) {
                        items.addAll(payConfigList);
                        rvOtherPayCodes.setLayoutManager(new LinearLayoutManager(CreateCodeAcitivity.this, RecyclerView.HORIZONTAL, false));
                        ViewGroup.LayoutParams rvPublicLayoutParams = rvOtherPayCodes.getLayoutParams();
                        rvPublicLayoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                        rvOtherPayCodes.setLayoutParams(rvPublicLayoutParams);
                        int spacing = UiUtils.dp2px(25);
                        rvOtherPayCodes.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                // Only items after the first get a left offset, so the row has no
                                // leading gap.
                                final int itemPosition = parent.getChildAdapterPosition(view);
                                if (itemPosition > 0) {
                                    outRect.left = spacing;
                                }
                            }
                        });
                    } else {
                        for (int i = 0; i < 4; i++) {
                            items.add(payConfigList.get(i));
                        }
                        items.add(PayConfigItem.createMoreItem());
                        rvOtherPayCodes.setLayoutManager(new LinearLayoutManager(CreateCodeAcitivity.this, RecyclerView.HORIZONTAL, false));
                        ViewGroup.LayoutParams rvPublicLayoutParams = rvOtherPayCodes.getLayoutParams();
                        rvPublicLayoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT;
                        rvOtherPayCodes.setLayoutParams(rvPublicLayoutParams);

                        int spacing = UiUtils.dp2px(15);
                        rvOtherPayCodes.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                final int itemPosition = parent.getChildAdapterPosition(view);
                                if (itemPosition > 0) {
                                    outRect.left = spacing;
                                }
                            }
                        });
                    }

                    otherPayCodeAdapter = new OtherPayCodeAdapter(this);
                    otherPayCodeAdapter.setTextColor(payCode.getConfig().getTipsColor());
                    otherPayCodeAdapter.setItems(items);
                    // The click handler receives the full payConfigList rather than the trimmed
                    // items, so the "more" dialog can list every entry.
                    otherPayCodeAdapter.setOnItemClickListener((position, item) -> {
                        onOtherPayItemClick(payConfigList, position, item);
                    });
                    rvOtherPayCodes.setAdapter(otherPayCodeAdapter);
                } else {
                    llOtherPayCodes.setVisibility(View.GONE);
                }
            } else {
                llOtherPayCodes.setVisibility(View.GONE);
            }
        }
        // A blank collectionTips keeps the hint text from the layout.
        if (StringHelper.isNotBlank(payCode.getConfig().getCollectionTips()))
            tvPayHint.setText(payCode.getConfig().getCollectionTips());

        // codeType "2" hides the pay-method strip and the support hint in favour of its own hint,
        // and skips the ad and customer link handling below.
        if (StringHelper.isNotBlank(codeType) && codeType.equals("2")) {
            flPaySequence.setVisibility(View.GONE);
            llTop.setBackgroundResource(R.drawable.shape_bg_white_r3);

            tvTecHint.setVisibility(View.GONE);
            tvEfunHint.setVisibility(View.VISIBLE);
        } else {
            tvEfunHint.setVisibility(View.GONE);

            if (StringHelper.isNotBlank(payCode.getConfig().getSupportTips()))
                tvTecHint.setText(payCode.getConfig().getSupportTips());

            // Non-zero businessType hides the pay-method strip whatever the config says.
            if (businessType > 0) {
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

            // Only a null ad image hides the ad; any non-null value, even an empty one, is handed
            // to Glide.
            if (payCode.getConfig().getAdImg() != null) {
                ivAd.setVisibility(View.VISIBLE);
                Glide.with(this).load(payCode.getConfig().getAdImg()).into(ivAd);
            } else {
                ivAd.setVisibility(View.GONE);
            }

            // Without a customer link the method returns here and btnLink keeps its current
            // visibility.
            if (payCode.getConfig() == null || payCode.getConfig().getCustomerLink() == null)
                return;

            CustomerLink customerLink = payCode.getConfig().getCustomerLink();

            // The link button appears only for VIP users whose config has VIP tips and a link with
            // a URL; everyone else has it hidden.
            if (UserDataUtils.isVip() && payCode.getConfig().getVipTips() != null && payCode.getConfig().getCustomerLink() != null && payCode.getConfig().getVipTips() != null && payCode.getConfig().getCustomerLink().getUrl() != null) {
                btnLink.setVisibility(View.VISIBLE);
                btnLink.setText(payCode.getConfig().getVipTips());
                btnLink.setOnClickListener(v -> {
                    onCustomerLinkClick(customerLink);
                });
            } else {
                btnLink.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The "more" entry opens a dialog over the full list, and both paths end in openPayItem.
     */
    private void onOtherPayItemClick(List<PayConfigItem> items, int position, PayConfigItem item) {
        if (item.isMore()) {
            OtherPayCodeDialog dialog = OtherPayCodeDialog.newInstance(items);
            dialog.setOnPayItemClickListener(payItem -> openPayItem(payItem));
            dialog.show(getSupportFragmentManager(), "OtherPayCodeDialog");
        } else {
            openPayItem(item);
        }
    }

    private void openPayItem(PayConfigItem item) {
        // A null item, or a later null pay link, ends the click with no action.
        if (item == null) return;

        // Items that pass this check close this instance's session and open a new instance with
        // key codePayEfun, which renders codeType "2".
        if (item.isWatsons()) {
            stopPayTasks();
            Intent intent = new Intent(CreateCodeAcitivity.this, CreateCodeAcitivity.class);
            intent.putExtra("key", "codePayEfun");
            startActivity(intent);
            return;
        }

        UserCenter.Link payLink = item.getPayLink();
        if (payLink == null) return;

        HomeItemDat tempItemDat = new HomeItemDat();

        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
        shopSet.setH5Url(payLink.getUrl());
        shopSet.setSelectionType(payLink.getCollectType());
        // Collect codes are joined into one string only when the link has them.
        if (payLink.getCollectCodes() != null) {
            shopSet.setSelectionCodes(StringUtils.join(payLink.getCollectCodes()));
        }

        // A uniPath forces jump type "3", as does a link with neither uniPath nor URL; otherwise
        // the link's own type is used as a string.
        if (StringHelper.isNotBlank(payLink.getUniPath())) {
            shopSet.setUniPath(payLink.getUniPath());
            tempItemDat.setJumpType("3");
        } else if (StringHelper.isNullOrEmpty(payLink.getUniPath()) && StringHelper.isNullOrEmpty(payLink.getUrl())) {
            tempItemDat.setJumpType("3");
        } else {
            tempItemDat.setJumpType(String.valueOf(payLink.getType()));
        }

        tempItemDat.setShopSet(shopSet);
        tempItemDat.setHrefUrl(payLink.getUrl());

        // JumpRouter performs the navigation described by the assembled HomeItemDat.
        JumpRouter.handleJump(CreateCodeAcitivity.this, tempItemDat);
    }

    @Override
    public void showError(String message) {
        super.showError(message);

        // Hides loading on any presenter error, so a failed request does not leave the connecting
        // spinner up.
        hideLoading();
    }

    @Override
    public void onBackPressed() {
        // Each back press first closes an open enlarged QR code, then an open enlarged barcode,
        // and only then leaves the page.
        if (layoutBigCode.getVisibility() == View.VISIBLE) {
            layoutBigCode.setVisibility(View.GONE);
        } else if (layoutBigYiCode.getVisibility() == View.VISIBLE) {
            layoutBigYiCode.setVisibility(View.GONE);
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the increment in initData.
        App.paymentActivityCount--;

        // Undoes the maximum brightness set in registerEvents.
        ScreenBrightnessUtils.restoreScreenBrightness(this);

        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }
        if (qrCodeDisposable != null && !qrCodeDisposable.isDisposed()) {
            qrCodeDisposable.dispose();
            qrCodeDisposable = null;
        }

        // socketDisposable is also held in compositeDisposable; it is disposed here directly as
        // well.
        if (socketDisposable != null) {
            socketDisposable.dispose();
        }

        // Only the last live instance closes the shared session and stops the service, so
        // destroying a stacked instance does not cut off the one beneath it.
        if (App.paymentActivityCount <= 0) {
            stopPayTasks();
        }

        // Posts RefreshBalance on RxBus on every destroy, whether or not a payment happened.
        RxBus.getInstance().post(new RefreshBalance());
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        hideLoading();
        // Every pause closes the session and stops the refresh timer, so no code refreshes while
        // the page is hidden.
        stopPayTasks();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEvents();
        resumed = true;
        // Reconnects only after the password step has passed; before that, the password event
        // handlers start the connection themselves.
        if (pwdVerified && !SessionManager.getInstance().isConnected()) {
            socketReady = false;
            requesting = false;
            showLoading("连接中");
            startCoreService();
        }
    }

    private void registerEvents() {
        // Runs on every resume so the code stays readable to scanners; onDestroy restores the
        // brightness.
        ScreenBrightnessUtils.setMaxScreenBrightness(CreateCodeAcitivity.this);
    }

    private void subscribeEvents() {
        // Skips re-subscribing while the socket subscription is live, so repeated calls do not
        // double-deliver events.
        if (socketDisposable != null && !socketDisposable.isDisposed())
            return;
        socketDisposable = RxBus.getInstance().observeType(SocketEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onSocketEvent(event);
                });

        compositeDisposable.add(socketDisposable);

        // Because delay comes after observeOn, RxJava's default delay scheduler delivers
        // onNonPaySuccess one second later on a computation thread rather than the main thread.
        Disposable socketResponse = RxBus.getInstance().observeType(NonPaySuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .delay(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    onNonPaySuccess(event);
                });

        compositeDisposable.add(socketResponse);

        Disposable pwdDis = RxBus.getInstance().observeType(ValidatePwd.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onValidatePwdEvent(event);
                });

        compositeDisposable.add(pwdDis);

        Disposable setPwdDis = RxBus.getInstance().observeType(SetPayPwd.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onSetPayPwdEvent(event);
                });

        compositeDisposable.add(setPwdDis);

        Disposable paySettingDis = RxBus.getInstance().observeType(ShowPaySetting.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onPaySettingEvent(event);
                });

        compositeDisposable.add(paySettingDis);

        Disposable identifyDis = RxBus.getInstance().observeType(IdentifySuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onIdentifySuccess(event);
                });

        compositeDisposable.add(identifyDis);
    }

    /**
     * Reloads user info, which through onUserInfoLoaded also re-requests the code when
     * businessType is 10.
     */
    private void onIdentifySuccess(IdentifySuccess event) throws Exception {
        if (!resumed) return;

        if (event == null) return;

        userInfoPresenter.netUserInfo();
    }

    private void onBigYiCodeClick() {
        layoutBigYiCode.setVisibility(View.GONE);
    }

    private void onBigCodeClick() {
        layoutBigCode.setVisibility(View.GONE);
    }

    private void onCodeImageClick() {
        showBigCode();
    }

    private void onOneCodeClick() {
        showBigYiCode();
    }

    private void startCoreService() {
        // With a live session there is nothing to wait for, so readiness is set and the request
        // attempted at once; the service is not restarted.
        if (SessionManager.getInstance().isConnected()) {
            socketReady = true;
            tryRequestCode();
            return;
        }

        // Stops any service started earlier by this instance before starting a fresh one.
        if (coreServiceIntent != null) {
            stopService(coreServiceIntent);
        }

        coreServiceIntent = new Intent(this, CoreService.class);
        startService(coreServiceIntent);
    }

    /**
     * Resets both flags so that the next connection cycle can send a create-code packet again, and
     * then disposes the timers, stops the service and closes the session. Called on pause, on the
     * last destroy and before switching to the codePayEfun instance.
     */
    private void stopPayTasks() {
        socketReady = false;
        requesting = false;

        if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
            refreshDisposable.dispose();
            refreshDisposable = null;
        }

        if (qrCodeDisposable != null && !qrCodeDisposable.isDisposed()) {
            qrCodeDisposable.dispose();
            qrCodeDisposable = null;
        }

        if (coreServiceIntent != null) {
            stopService(coreServiceIntent);
            coreServiceIntent = null;
        }

        SessionManager.getInstance().close();
    }

    private void showPayTip() {
        // The tip is skipped when the activity is going away, when the stored preference flag is
        // set, or when the dialog reports it was already shown today.
        if (isFinishing() || isDestroyed()) {
            Log.i("showPayTip", "CreateCodeAcitivity isFinishing 或者 isDestroyed");
            return;
        }
        if (PrefsHelper.getInstance().getBoolean("QRCODE_SELDELIN_TIPS_NOT_SHOWkey")) {
            return;
        }
        if (PayTipsDialogFragment.isShownToday()) {
            return;
        }
        PayTipsDialogFragment fragment = PayTipsDialogFragment.newInstance();
        if (!fragment.isVisible()) {
            // showAllowingStateLoss is used only after checking that state is not saved, so the
            // tip is not committed after onSaveInstanceState.
            if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                fragment.showAllowingStateLoss(getSupportFragmentManager(), PayTipsDialogFragment.class.getSimpleName());
            }
        }
    }

    private void tryRequestCode() {
        // Callers may arrive in any order (resume, event 102, password events, user info); only
        // the call that finds all three gates open sends.
        if (!resumed || !socketReady || !pwdVerified) return;

        if (requesting) return;

        requesting = true;

        // The packet carries payType, codeType, the selected funding type or "" when none,
        // encryptedPwd (empty if no password was entered), businessType and equityCode.
        if (selectedFunding != null)
            SessionManager.getInstance().send(PacketBuilder.buildCreateCodePacket(payType, codeType, selectedFunding.getAccountFundingType(), encryptedPwd, businessType, equityCode));
        else
            SessionManager.getInstance().send(PacketBuilder.buildCreateCodePacket(payType, codeType, "", encryptedPwd, businessType, equityCode));

        // Starts periodic refreshes after the first successful send.
        startRefreshTimer();
    }

    private void startRefreshTimer() {
        if (refreshDisposable != null && !refreshDisposable.isDisposed())
            return;
        // First tick fires 60 seconds after start and then every 60 seconds; ticks are observed on
        // the main thread.
        refreshDisposable = Observable.interval(60, 60, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshTick);
        compositeDisposable.add(refreshDisposable);
    }

    private void onRefreshTick(Long aLong) throws Exception {
        // Ticks while paused are ignored, though onPause normally disposes the timer first.
        if (!resumed) return;

        requestCodeRefresh();
    }

    private void ensureConnected() {
        // Reconnects only while resumed and disconnected; it does not wait for the connection.
        if (SessionManager.getInstance().isConnected() || !resumed) return;

        startCoreService();
    }

    private void requestPayCode() {
        // Sends nothing while paused or disconnected.
        if (!resumed) return;

        if (!SessionManager.getInstance().isConnected()) return;

        long currentTime = System.currentTimeMillis();
        // Throttle: with the last send at 1000 ms, an event at 2000 ms is dropped (gap 1000 <
        // 1500) and one at 2600 ms is sent. Dropped calls do not move lastRequestTime.
        if (currentTime - lastRequestTime < 1500) {
            return;
        }
        lastRequestTime = currentTime;

        SessionManager.getInstance().send(PacketBuilder.buildSidPacket());
    }

    /**
     * Unlike tryRequestCode, this ignores the readiness gates and the requesting flag and sends
     * right after ensureConnected starts any reconnection. It backs the timer, the refresh button
     * and pay-type changes.
     */
    private void requestCodeRefresh() {
        ensureConnected();

        if (selectedFunding != null)
            SessionManager.getInstance().send(PacketBuilder.buildCreateCodePacket(payType, codeType, selectedFunding.getAccountFundingType(), encryptedPwd, businessType, equityCode));
        else
            SessionManager.getInstance().send(PacketBuilder.buildCreateCodePacket(payType, codeType, "", encryptedPwd, businessType, equityCode));
    }

    private void onSocketEvent(SocketEvent event) throws Exception {
        // Every socket event is dropped while the activity is not resumed.
        if (!resumed) return;

        switch (event.event) {
            case 101:
                // Event 101 triggers the throttled packet from requestPayCode.
                requestPayCode();
                break;
            case 102:
                // Event 102 marks the socket ready and is the usual trigger for the first
                // create-code packet.
                socketReady = true;
                tryRequestCode();
                break;
            case 108:
                hideLoading();
                PayResponse wxPayResponse = (PayResponse) event.t;
                if (wxPayResponse == null) return;
                // Event 108 carries order info; payType 2 goes to Alipay and any other value goes
                // to WeChat Pay.
                if (wxPayResponse.getPayType() == 2) {
                    startAlipay(wxPayResponse.getPayOrderInfo());
                } else {
                    startWechatPay(wxPayResponse.getPayOrderInfo());
                }
                break;
            case 120:
                hideLoading();
                NeedPwd needPwd = (NeedPwd) event.t;
                // Event 120 asks for the password for a pending payment, passing its serial number
                // and amount to the input fragment.
                InputPayPwdForScanFragment.newInstance(this,
                        needPwd.getSerialNumber(), needPwd.getAmount()).show(getSupportFragmentManager(), "");
                break;
            case 201:
                Response createCodeResponse = (Response) event.t;
                if (createCodeResponse == null) return;
                // Event 201 carries the new code content; a null payload is ignored.
                generateCode(createCodeResponse.getResult());
                break;

            case 103:
            case 104:
                hideLoading();
                ((App) getApplication()).popStack(this);
                // Events 103 and 104 store the payload for onNonPaySuccess, then open
                // ScanResultActivity with it and close this page; the page is popped from the app
                // stack before the null check.
                payResponse = (PayResponse) event.t;
                if (payResponse == null) return;
                Intent intent = new Intent(this, ScanResultActivity.class);
                intent.putExtra("response", payResponse);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
            case 110:
                hideLoading();
                // Event 110 shows an identity alert with the event's message; a later
                // IdentifySuccess reloads user info.
                IdentifyAlertFragment.newInstance(event.msg).show(getSupportFragmentManager(), IdentifyAlertFragment.class.getSimpleName());
                break;
            case 121:
                showLoading("支付中...");
                break;
            default:
                break;
        }
    }

    /**
     * Set by socket events 103 and 104; onNonPaySuccess reuses it.
     */
    PayResponse payResponse;

    private void onNonPaySuccess(NonPaySuccess event) throws Exception {
        if (!resumed) return;

        if (event == null) return;

        // Opens the result screen only if a 103 or 104 event has already stored a payload.
        if (payResponse != null) {
            Intent intent = new Intent(this, ScanResultActivity.class);
            intent.putExtra("response", payResponse);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    private void onValidatePwdEvent(ValidatePwd event) throws Exception {
        if (!resumed) return;

        if (event == null) return;

        // A blank password changes nothing. Otherwise the bytes are encoded with BytesCodec,
        // turned into a string by CryptoUtil and stored for later packets, and requesting is reset
        // so a new create-code packet can go out.
        if (StringHelper.isNotBlank(event.p)) {
            encryptedPwd = (CryptoUtil.encodeToString(BytesCodec.encode(event.p.getBytes())));
            pwdVerified = true;
            requesting = false;
            showLoading("连接中");
            // When the socket is already ready the code is requested now; otherwise a fresh
            // connection is started and event 102 finishes the job.
            if (socketReady) {
                tryRequestCode();
            } else {
                startCoreService();
            }
        }
    }

    private void onRefreshClick() {
        requestCodeRefresh();
    }

    private void onPaySettingClick() {
        // Either argument may be null when funding or bank data has not loaded.
        BottomPaySettingDialogFragment.newInstance(selectedFunding, defaultBank).show(getSupportFragmentManager(), "");
    }

    private void onPaySettingEvent(ShowPaySetting event) throws Exception {
        if (!resumed) return;

        if (event != null) {
            // Only a real change refreshes the code, so an event carrying the current payType does
            // nothing.
            if (payType != event.type) {
                payType = event.type;
                requestCodeRefresh();
            }
        }
    }

    private void onSetPayPwdEvent(SetPayPwd event) throws Exception {
        if (!resumed) return;

        if (event == null) return;

        // A failed set-password event closes the page, since no code can be requested without the
        // password step.
        if (event.success) {
            if (settingPwdFragment != null) {
                settingPwdFragment.dismissSafely();
            }
            // The previous encryptedPwd is kept when the event has no password text.
            if (StringHelper.isNotBlank(event.pwd)) {
                encryptedPwd = (CryptoUtil.encodeToString(BytesCodec.encode(event.pwd.getBytes())));
            }

            pwdVerified = true;
            requesting = false;
            showLoading("连接中");
            if (socketReady) {
                tryRequestCode();
            } else {
                startCoreService();
            }
            showPayTip();
        } else {
            finish();
        }
    }

    private void showBigCode() {
        // Blank content skips rendering and the overlay still opens with whatever bitmap it held;
        // a WriterException also leaves the old bitmap.
        if (StringHelper.isNotBlank(codeContent)) {
            try {
                ivBigCode.setImageBitmap(MiscUtils.createQrCode(codeContent, MiscUtils.dpToPx(this, 300)));
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        layoutBigCode.setVisibility(View.VISIBLE);
    }

    private void showBigYiCode() {
        if (StringHelper.isNotBlank(codeContent)) {
            try {
                // Enlarged barcode at 360x120dp, labelled with the formatted card number.
                Bitmap bitmap = MiscUtils.createBarcodeBitmap(codeContent, MiscUtils.dpToPx(this, 360), MiscUtils.dpToPx(this, 120), this, MiscUtils.formatCardNo(codeContent));
                ivBigYiCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        layoutBigYiCode.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        // Only the injected presenter goes to BaseActivity; the other four are created and
        // attached in initData.
        return userInfoPresenter;
    }

    @OnClick(R.id.tv_recharge)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_recharge) {
            rechargeDialog.show();
        }
    }

    Bank defaultBank;

    private Dialog rechargeDialog;

    /* Builds the QR code and the barcode off the main thread, then shows them */
    private void generateCode(final String content) {
        // Blank content, or content with Chinese characters, is rejected: loading is hidden and
        // the codes already shown stay.
        if (StringUtils.isBlank(content) || StringUtils.containsChinese(content)) {
            hideLoading();
            return;
        }

        // Stored before rendering so that enlarged views opened meanwhile use the newest content.
        codeContent = content;

        // Cancels an unfinished render so that an older result cannot overwrite this one.
        if (qrCodeDisposable != null && !qrCodeDisposable.isDisposed()) {
            qrCodeDisposable.dispose();
        }

        // Inline sizes are a 170dp QR code and a 320x100dp barcode; the enlarged views render
        // their own larger copies.
        final int qrCodeSize = MiscUtils.dpToPx(this, 170);

        final int barcodeWidth = MiscUtils.dpToPx(this, 320);
        final int barcodeHeight = MiscUtils.dpToPx(this, 100);


        // The background callable receives the application context, not the activity.
        final Context applicationContext = getApplicationContext();
        String cardNo = MiscUtils.formatCardNo(content);

        // Both bitmaps are built on the computation scheduler and delivered together as a
        // two-element array on the main thread.
        qrCodeDisposable = Observable.fromCallable(() -> {
            Bitmap qrCode = MiscUtils.createQrCode(content, qrCodeSize);
            Bitmap barcode = MiscUtils.createBarcodeBitmap(content, barcodeWidth, barcodeHeight, applicationContext, cardNo);
            return new Bitmap[]{qrCode, barcode};
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onQrCodesCreated, this::onQrCodeError);

        compositeDisposable.add(qrCodeDisposable);
    }

    private void onQrCodesCreated(Bitmap[] codes) throws Exception {
        // Loading is hidden before the lifecycle check, so it clears even if the page is closing.
        hideLoading();
        if (isFinishing() || isDestroyed()) return;
        if (codes != null && codes.length == 2) {
            if (codes[0] != null) {
                ivCode.setImageBitmap(codes[0]);
            }
            if (codes[1] != null) {
                ivOneCode.setImageBitmap(codes[1]);
            }
        }

        // An open enlarged view is rendered again so that it matches the new content.
        if (layoutBigCode.getVisibility() == View.VISIBLE) {
            showBigCode();
        } else if (layoutBigYiCode.getVisibility() == View.VISIBLE) {
            showBigYiCode();
        }
    }

    private void onQrCodeError(Throwable throwable) throws Exception {
        // On failure the old images stay on screen.
        hideLoading();
        throwable.printStackTrace();
    }

    private void startWechatPay(String json) {
        // The WeChat path sets 2110 and the Alipay path sets 2114 in App.wxPayFrom before
        // launching.
        App.wxPayFrom = 2110;

        ensureConnected();

        // A JSON string that Gson parses to null sends no request.
        PayInfoWX wxInfo = new Gson().fromJson(json, PayInfoWX.class);
        if (wxInfo != null) {
            IWXAPI wxApi = WXAPIFactory.createWXAPI(CreateCodeAcitivity.this, null);
            wxApi.registerApp(TrackConstants.APP_ID);
            PayReq req = new PayReq();
            req.appId = TrackConstants.APP_ID;
            req.partnerId = wxInfo.getPartnerId();
            req.prepayId = wxInfo.getPrepayId();
            req.packageValue = wxInfo.getmPackage();
            req.nonceStr = wxInfo.getNonceStr();
            req.timeStamp = wxInfo.getTimeStamp();
            req.sign = wxInfo.getSign();

            // The sendReq result is only logged; the outcome of the payment is not handled here.
            boolean send = wxApi.sendReq(req);

            Log.e("wechat", "微信调用sendReq:" + send);
        }
    }

    private void startAlipay(String payInfo) {
        App.wxPayFrom = 2114;

        ensureConnected();

        // Runs on a plain new thread because payV2 blocks; the result returns through payHandler.
        Runnable payRunnable = () -> payWithAlipay(payInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void onCustomerLinkClick(CustomerLink customerLink) {
        HomeItemDat tempItemDat = new HomeItemDat();

        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
        shopSet.setH5Url(customerLink.getUrl());
        shopSet.setTitle(customerLink.getName());
        shopSet.setSelectionType(customerLink.getCollectType());
        // The link's type sets the jump type, and a non-blank uniPath overrides it with "3".
        tempItemDat.setJumpType(String.valueOf(customerLink.getType()));
        if (StringHelper.isNotBlank(customerLink.getUniPath())) {
            shopSet.setUniPath(customerLink.getUniPath());
            tempItemDat.setJumpType("3");
        }
        tempItemDat.setShopSet(shopSet);
        tempItemDat.setHrefUrl(customerLink.getUrl());

        // A href of "codePayEfun" also closes this session and opens the codeType "2" instance,
        // and the JumpRouter call below still runs afterwards.
        if (tempItemDat.getHrefUrl().equals("codePayEfun")) {
            stopPayTasks();
            Intent intent = new Intent(CreateCodeAcitivity.this, CreateCodeAcitivity.class);
            intent.putExtra("key", "codePayEfun");
            startActivity(intent);
        }

        JumpRouter.handleJump(CreateCodeAcitivity.this, tempItemDat);

    }

}
