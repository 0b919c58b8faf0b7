/*
 * Runs the checkout screen for one or more order serial numbers. It reads the order from the
 * launching intent and asks NewPayPresenter to place it. onOrderCreated then puts the order's own
 * fund group at the front of orderInfo's other funds and shows NewConfirmPayFragment in
 * content_layout. The pay fragments call public methods that build a NewQuestCommonPayParam from
 * the item and general matchings and send it through the presenter, and onPayInfoReceived hands
 * the returned pay info to Alipay, WeChat, a web page or a direct result. RxBus events subscribed
 * in initData re-query the order, swap fund groups or close the screen, and finish() always sets
 * payResult for the caller first.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.BindBankCard;
import com.seldelin.psbc.mvp.bean.PayPwdError;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.event.CCbcFinishAct;
import com.seldelin.psbc.mvp.bean.event.ChangeFundType;
import com.seldelin.psbc.mvp.bean.event.IdentifySuccess;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.pay.SettinPayPwdAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.multi.SelectPayActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PayPwdErrorDialog;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import constants.TrackConstants;
import event.PayResultEvent;

import org.json.JSONException;
import org.json.JSONObject;

import contract.ConfirmPayView;
import contract.PayPwdView;

/**
 * Implements the view contracts for both injected presenters: newPayPresenter reaches the base
 * class through createPresenter, while payPasswordPresenter is created and attached by hand in
 * initData and destroyed in onDestroy.
 */
public class NewOrderPayActivity extends BaseActivity implements ConfirmPayView, PayPwdView {

    private RelativeLayout payLayout;
    private RelativeLayout contentLayout;
    private TitleBarView titleBar;
    /**
     * Holds the serial numbers used by queryOrderStatus; it is either deserialised from the intent
     * or built empty and filled from a JSON string.
     */
    private HeXinPayOrder payOrder;
    /**
     * Filled by activityComponent.inject in initViews; createPresenter returns this field, so it
     * is null if read before injection.
     */
    @Inject
    NewPayPresenter newPayPresenter;
    @Inject
    PayPasswordPresenter payPasswordPresenter;

    /**
     * -1 when the intent has no such extra; only 200051 switches initData to reading orderToPay as
     * a JSON string.
     */
    private int whereFrom;

    /**
     * Kept in a field so the confirm button's listener can dismiss it; each showAbandonDialog call
     * replaces it.
     */
    private AlertDialog alertDialog;
    SettinPayPwdAlertFragment payPwdAlertFragment;
    /**
     * Null until onPwdStatusLoaded runs; startPayment dereferences it, so the status must have
     * loaded before balance payment starts.
     */
    public PayPwdStatus payPwdStatus;

    /**
     * 默认支付方式
     */
    private int defaultPayType = 1;

    /**
     * 默认备选支付方式
     */
    private int alternatePayType = 2;

    /**
     * Set by onOrderCreated; its otherFunds list holds the order's own fund group at index 0 and
     * is edited in place by onChangeFundType.
     */
    public NewOrderInfo orderInfo;
    /**
     * Sent with each order query; empty on the first query, then the funding type of the group
     * last chosen through a ChangeFundType event.
     */
    public String accountFundingType = "";
    private NewConfirmPayFragment confirmPayFragment = null;
    private SelectNewConfirmPayFragment selectPayFragment = null;

    private PayHandler payHandler;
    /**
     * The same list as payOrder's serial numbers; it is put into every payment request and into
     * App.serialNoList.
     */
    private List<String> serialNumbers;

    /**
     * Stays -1 until a result is known. onPayEvent copies the event state, the payType 8 branch
     * sets 1 or 0, and onBackPressed closes without asking only when it is 1.
     */
    public int payResult = -1;


    /**
     * One false entry per fund group, rebuilt in onOrderCreated so its size matches
     * orderInfo.getOtherFunds().
     */
    public List<Boolean> groupExpanded = new ArrayList<>();

    /**
     * Only sets RESULT_OK with the payResult extra; the caller still has to finish the activity
     * for the result to be delivered.
     */
    private void returnPayResult() {
        Intent intent = new Intent();
        intent.putExtra("payResult", payResult);
        setResult(RESULT_OK, intent);
    }

    /**
     * The confirm button goes through the overridden finish, so the caller still receives
     * payResult; the cancel button just closes the dialog.
     */
    private void showAbandonDialog() {
        alertDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认放弃付款？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                        finish();
                    }
                }).setNegativeButton("取消", null).create();
        alertDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPasswordPresenter.onDestroy();
        accentColor.dispose();
        RxBus.getInstance().post(new RefreshBalance());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hexin_pay;
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        return newPayPresenter;
    }
    /**
     * The reply comes back in onOrderCreated, or in showError on failure, and both hide the
     * loading indicator shown here.
     */
    public void queryOrderStatus() {
        showLoading("订单查询中...");
        newPayPresenter.placeAnOrder(payOrder.getSerialNumber(), accountFundingType);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The handler is built here, on the thread that runs initData, so Alipay results posted
        // from the worker thread are handled on that thread.
        payHandler = new PayHandler(NewOrderPayActivity.this);
        payLayout = (RelativeLayout) findViewById(R.id.hexin_pay);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        Intent intent = getIntent();
        if (intent != null) {
            whereFrom = intent.getIntExtra("whereFrom", -1);

            // From this source, orderToPay is a JSON string whose payNo field holds
            // comma-separated serial numbers; for example {"payNo":"A1,B2"} gives [A1, B2]. split
            // does not trim, so spaces stay in the numbers, and a missing field or bad JSON leaves
            // the serial numbers unset.
            if (whereFrom == 200051) {
                payOrder = new HeXinPayOrder();
                String payNo = getIntent().getStringExtra("orderToPay");
                if (StringHelper.isNotBlank(payNo)) {
                    //解析出json字符串，获取里面的payNo,
                    try {
                        JSONObject jsonObject = new JSONObject(payNo);
                        if (jsonObject.has("payNo")) {
                            String data = jsonObject.getString("payNo");
                            String[] split = data.split(",");
                            // Arrays.asList returns a fixed-size list backed by the array, so code
                            // holding these serial numbers cannot add or remove entries.
                            serialNumbers = Arrays.asList(split);
                            payOrder.setSerialNumber(serialNumbers);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any other source must pass a serialised HeXinPayOrder under orderToPay; the next
                // line dereferences it.
                payOrder = (HeXinPayOrder) getIntent().getSerializableExtra("orderToPay");
                serialNumbers = payOrder.getSerialNumber();
            }
        }

        // Each subscription observes on the main thread because its handler touches dialogs,
        // fragments or the activity; the disposables go into accentColor so onDestroy ends them.
        Disposable payPwdErrorDis = RxBus.getInstance().observeType(PayPwdError.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayPwdError);
        Disposable needVerifyDis = RxBus.getInstance().observeType(NeedVerify.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNeedVerify);
        accentColor.add(needVerifyDis);

        Disposable payResultDis = RxBus.getInstance().observeType(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayEvent);
        accentColor.add(payResultDis);
        Disposable setPayPwd = RxBus.getInstance().observeType(SetPayPwd.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSetPayPwd);
        accentColor.add(setPayPwd);
        Disposable ccbfinish = RxBus.getInstance().observeType(CCbcFinishAct.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCcbFinish);
        accentColor.add(ccbfinish);
        Disposable changeFundType = RxBus.getInstance().observeType(ChangeFundType.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangeFundType);
        accentColor.add(changeFundType);
        accentColor.add(setPayPwd);
        accentColor.add(payPwdErrorDis);

        Disposable identifySuccessRxBus = RxBus.getInstance().observeType(IdentifySuccess.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onIdentifySuccess);
        accentColor.add(identifySuccessRxBus);

        Disposable bindBankDisposable = RxBus.getInstance().observeType(BindBankCard.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindBankCard);
        accentColor.add(bindBankDisposable);

        // The password status is not requested here; it is first loaded through
        // refreshPayPwdStatus or after a successful SetPayPwd event.
        payPasswordPresenter.onCreate();
        payPasswordPresenter.attachView(this);
        // The order query starts before the checks below, so it runs even when the user is sent to
        // identity input; an IdentifySuccess event re-queries afterwards.
        queryOrderStatus();

        // The checks stop at the first unmet step. A user without real-name auth is sent to
        // identity input; otherwise the bank info must be open, then face-checked, then signed,
        // and each failure shows its own dialog.
        if (!UserDataUtils.isRealNameAuthed()) {
            UiUtils.startActivity(NewOrderPayActivity.this, IdentifyInputActivity.class);
        } else {
            BankInfo bankInfo = UserDataUtils.getBankInfo();
            if (!bankInfo.isOpen()) {
                showBankOpenDialog();
            } else if (!bankInfo.isFace()) {
                showBankActivateDialog();
            } else if (!bankInfo.isSign()) {
                showSmallAmountDialog();
            }
        }
    }

    /**
     * Re-queries the order after a card is bound, which replaces orderInfo and rebuilds the
     * confirm fragment.
     */
    private void onBindBankCard(BindBankCard event) throws Exception {
        if (event != null) {
            queryOrderStatus();
        }
    }

    /**
     * Clears the loading indicator left by a payment call, then shows the password error dialog
     * for any non-null event.
     */
    private void onPayPwdError(PayPwdError payPwdError) throws Exception {
        hideLoading();
        if (payPwdError != null)
            PayPwdErrorDialog.showPayPasswordErrorDialog(this);
    }

    /**
     * Stops loading and shows IdentifyAlertFragment with the message carried by the event, tagged
     * with the fragment's class name.
     */
    private void onNeedVerify(NeedVerify needVerify) throws Exception {
        hideLoading();
        IdentifyAlertFragment.newInstance(needVerify.msg).show(getSupportFragmentManager(), IdentifyAlertFragment.class.getSimpleName());
    }

    /**
     * Uses finishActivitySuper rather than finish, because returnPayResult has already set the
     * result with the event's state.
     */
    private void onPayEvent(PayResultEvent payResultEvent) throws Exception {
        this.payResult = payResultEvent.state;
        returnPayResult();
        finishActivitySuper();
    }

    /**
     * On success the password status is reloaded and the set-password prompt, if shown, is
     * dismissed; on failure the activity finishes with the current payResult.
     */
    private void onSetPayPwd(SetPayPwd payPwd) throws Exception {
        if (payPwd != null) {
            if (payPwd.success) {
                payPasswordPresenter.getPayPwdStatus();
                if (payPwdAlertFragment != null)
                    payPwdAlertFragment.dismissSafely();
            } else finish();
        }
    }

    private void onCcbFinish(CCbcFinishAct event) throws Exception {
        if (event != null) {
            finish();
        }
    }

    /**
     * Needs orderInfo to be loaded. Replaces the fund group at event.index with the chosen one,
     * marks only that index selected and rebuilds the confirm fragment; with three groups and
     * index 1, the flags become false, true, false. Indexes outside the list are ignored, and the
     * stored accountFundingType is used by the next queryOrderStatus.
     */
    private void onChangeFundType(ChangeFundType event) throws Exception {
        if (event != null) {
            if (event.index >= 0 && event.index < orderInfo.getOtherFunds().size()) {
                orderInfo.getOtherFunds().set(event.index, event.fundType);
                accountFundingType = event.fundType.getAccountFundingType();
                for (int j = 0; j < orderInfo.getOtherFunds().size(); j++) {
                    orderInfo.getOtherFunds().get(j).setSelected(j == event.index);
                }
                showConfirmPayFragment();
            }
        }
    }

    private void onIdentifySuccess(IdentifySuccess identifySuccess) throws Exception {
        if (identifySuccess != null) {
            queryOrderStatus();
        }
    }

    @Override
    public void onPaySuccess() {
        hideLoading();
        openPayResult(true, "");

    }

    @Override
    public void onPayFailed(String errorMsg) {
        hideLoading();
        ToastUtils.show(errorMsg);
        openPayResult(false, errorMsg);
        Log.e("wechat", errorMsg);
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayProcessing() {

    }

    @Override
    public void onPayCancelled() {

    }

    @Override
    public void onPayPrepared() {

    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void onPwdStatusLoaded(PayPwdStatus payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
        // isAdded skips a fragment that exists but is not attached to this activity.
        if (confirmPayFragment != null && confirmPayFragment.isAdded()) {
            confirmPayFragment.updatePayButtonText();
        }
        if (payPwdStatus.getPayPasswordEmpty() == 0) {
            payPwdAlertFragment = SettinPayPwdAlertFragment.newInstance(this, 341);
            payPwdAlertFragment.show(getSupportFragmentManager(), "SettinPayPwdAlertFragment");
        }
    }

    @Override
    public void onPayInfoReceived(NewPayInfo newPayInfo) {

        hideLoading();
        if (newPayInfo.getPayInfo().getPayType() == 2) {
            startAliPay(newPayInfo.getPayInfo().getPayOrderInfo());
        } else if (newPayInfo.getPayInfo().getPayType() == 9) {
            NewPayInfo.PayInfoDTO.CcbPayInfo ccbPayInfo = newPayInfo.getPayInfo().getCcbPayInfo();
            // Nothing opens when the pay info or its URL is absent or empty, so the user stays on
            // the checkout.
            if (ccbPayInfo != null && !TextUtils.isEmpty(ccbPayInfo.getUrl())) {
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", ccbPayInfo.getUrl());
                intent.putExtra("backFinish", true);
                startActivity(intent);
            }
        } else if (newPayInfo.getPayInfo().getPayType() == 1) {
            Gson gson = new Gson();
            // Gson returns null for null or empty input, in which case no request is sent.
            PayInfoWX payInfoWX = gson.fromJson(newPayInfo.getPayInfo().getPayOrderInfo(), PayInfoWX.class);
            if (payInfoWX != null) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                msgApi.registerApp(TrackConstants.appId);
                PayReq request = new PayReq();
                request.appId = TrackConstants.appId;
                request.partnerId = payInfoWX.getPartnerId();
                request.prepayId = payInfoWX.getPrepayId();
                request.packageValue = payInfoWX.getmPackage();
                request.nonceStr = payInfoWX.getNonceStr();
                request.timeStamp = payInfoWX.getTimeStamp();
                request.sign = payInfoWX.getSign();
                // sendReq only reports whether the request was handed to WeChat, and that is what
                // gets logged; the payment outcome is not returned here.
                boolean isSuccess = msgApi.sendReq(request);
                Log.e("wechat", "微信调用sendReq:" + isSuccess);
            }
        } else if (newPayInfo.getPayInfo().getPayType() == 8) {
            NewPayInfo.PayInfoDTO.QuickPayInfo quickPayInfo = newPayInfo.getPayInfo().getQuickPayInfo();
            if (quickPayInfo != null && quickPayInfo.getQuickpayState() == 1) {
                payResult = 1;
            } else {
                payResult = 0;
            }
            returnPayResult();
            finish();
        }
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        hideLoading();
    }

    @Override
    public void initViews() {
        // createPresenter and initData dereference both injected presenters, so injection has to
        // happen before either runs.
        activityComponent.inject(this);
    }

    /**
     * Sends the fund-group index and the current orderInfo to SelectPayActivity.
     */
    public void openSelectPayActivity(int index) {
        Intent intent = new Intent(this, SelectPayActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("orderInfo", orderInfo);
        startActivity(intent);
    }

    /**
     * Receives the results that startAliPay's worker thread posts. Message 1000 carries the SDK
     * result map and forwards success or failure to WXPayEntryActivity as result 1 or 0, message 1
     * shows a cancel toast, and other codes are ignored.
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
                    // In this file only startAliPay sends code 1000, so obj is the Map<String,
                    // String> returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // Both outcomes open WXPayEntryActivity with the same whereFrom and token
                        // and differ only in the result extra.
                        startActivity(new Intent(NewOrderPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN)
                                .putExtra("result", 1));

                    } else {
                        startActivity(new Intent(NewOrderPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN)
                                .putExtra("result", 0));
                    }
                    break;
                case 1:
                    ToastUtils.show("取消支付");
                    break;
            }
        }
    }

    /**
     * Subtracts every item and general matching's useAmount from the order amount, counting a null
     * list as zero. For example, an amount of 1000 with item uses of 300 and 200 and a general use
     * of 100 leaves 400. The result is zero or negative when the matchings cover the amount or
     * more.
     */
    private int calculateRemainingAmount() {
        int itemPayed = 0;
        int generalPayed = 0;
        if (orderInfo.getItemProductMatching() != null) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getItemProductMatching()) {
                itemPayed += itemProductMatchingDTO.getUseAmount();
            }
        }
        if (orderInfo.getGeneralProductMatching() != null) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getGeneralProductMatching()) {
                generalPayed += itemProductMatchingDTO.getUseAmount();
            }
        }
        return orderInfo.getAmount() - itemPayed - generalPayed;
    }

    /**
     * Each item matching becomes a PayItemInfos and each general matching a GeneralItem, carrying
     * the same amount, item id and product set code. Any positive rest of the order amount gets an
     * OtherPayParam with the given pay type, the app id and method 0, and the request goes out
     * through paymentOrderWechat.
     */
    public void payWithWechat(int payType) {
        showLoading("支付中...");
        NewQuestCommonPayParam newQuestCommonPayParam = new NewQuestCommonPayParam();
        newQuestCommonPayParam.setSerialNumber(serialNumbers);
        newQuestCommonPayParam.setAccountFundingType(orderInfo.getAccountFundingType());
        List<NewQuestCommonPayParam.PayItemInfos> payItemInfosList = new ArrayList<>();
        List<NewQuestCommonPayParam.GeneralItem> generalItemList = new ArrayList<>();
        if (ListUtils.isNotEmpty(orderInfo.getItemProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getItemProductMatching()) {
                NewQuestCommonPayParam.PayItemInfos payItemInfos = new NewQuestCommonPayParam.PayItemInfos();
                payItemInfos.setAmount(itemProductMatchingDTO.getUseAmount());
                payItemInfos.setItemId(itemProductMatchingDTO.getItemId());
                payItemInfos.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                payItemInfosList.add(payItemInfos);
            }
        }
        if (ListUtils.isNotEmpty(orderInfo.getGeneralProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getGeneralProductMatching()) {
                NewQuestCommonPayParam.GeneralItem payItemInfos = new NewQuestCommonPayParam.GeneralItem();
                payItemInfos.setAmount(itemProductMatchingDTO.getUseAmount());
                payItemInfos.setItemId(itemProductMatchingDTO.getItemId());
                payItemInfos.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                generalItemList.add(payItemInfos);
            }
        }
        newQuestCommonPayParam.setPayItemInfos(payItemInfosList);
        newQuestCommonPayParam.setGeneralItems(generalItemList);
        int otherAmount = calculateRemainingAmount();
        if (otherAmount > 0) {
            NewQuestCommonPayParam.OtherPayParam otherPayParam = new NewQuestCommonPayParam.OtherPayParam();
            otherPayParam.setPayType(payType);
            otherPayParam.setAppId(TrackConstants.appId);
            otherPayParam.setMethod(0);
            newQuestCommonPayParam.setOtherPayParam(otherPayParam);
        }
        // otherAmount is sent even when it is zero or negative; only the OtherPayParam is left out
        // then.
        newQuestCommonPayParam.setOtherAmount(otherAmount);
        newPayPresenter.paymentOrderWechat(newQuestCommonPayParam);
    }

    /**
     * Builds the same request as payWithWechat; only the loading text differs.
     */
    public void createPayOrder(int payType) {
        showLoading("生成支付订单中...");
        NewQuestCommonPayParam newQuestCommonPayParam = new NewQuestCommonPayParam();
        newQuestCommonPayParam.setSerialNumber(serialNumbers);
        newQuestCommonPayParam.setAccountFundingType(orderInfo.getAccountFundingType());
        List<NewQuestCommonPayParam.PayItemInfos> payItemInfosList = new ArrayList<>();
        List<NewQuestCommonPayParam.GeneralItem> generalItemList = new ArrayList<>();
        if (ListUtils.isNotEmpty(orderInfo.getItemProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getItemProductMatching()) {
                NewQuestCommonPayParam.PayItemInfos payItemInfos = new NewQuestCommonPayParam.PayItemInfos();
                payItemInfos.setAmount(itemProductMatchingDTO.getUseAmount());
                payItemInfos.setItemId(itemProductMatchingDTO.getItemId());
                payItemInfos.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                payItemInfosList.add(payItemInfos);
            }
        }
        if (ListUtils.isNotEmpty(orderInfo.getGeneralProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getGeneralProductMatching()) {
                NewQuestCommonPayParam.GeneralItem generalItem = new NewQuestCommonPayParam.GeneralItem();
                generalItem.setAmount(itemProductMatchingDTO.getUseAmount());
                generalItem.setItemId(itemProductMatchingDTO.getItemId());
                generalItem.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                generalItemList.add(generalItem);
            }
        }
        newQuestCommonPayParam.setPayItemInfos(payItemInfosList);
        newQuestCommonPayParam.setGeneralItems(generalItemList);
        int otherAmount = calculateRemainingAmount();
        if (otherAmount > 0) {
            NewQuestCommonPayParam.OtherPayParam otherPayParam = new NewQuestCommonPayParam.OtherPayParam();
            otherPayParam.setAppId(TrackConstants.appId);
            otherPayParam.setPayType(payType);
            otherPayParam.setMethod(0);
            newQuestCommonPayParam.setOtherPayParam(otherPayParam);
        }
        newQuestCommonPayParam.setOtherAmount(otherAmount);
        newPayPresenter.paymentOrderWechat(newQuestCommonPayParam);
    }

    /**
     * Builds the same request again, except that the OtherPayParam carries no app id and may carry
     * a quick-pay id.
     */
    public void createQuickPayOrder(int payType, int quickPayId) {
        showLoading("生成支付订单中...");
        NewQuestCommonPayParam newQuestCommonPayParam = new NewQuestCommonPayParam();
        newQuestCommonPayParam.setSerialNumber(serialNumbers);
        newQuestCommonPayParam.setAccountFundingType(orderInfo.getAccountFundingType());
        List<NewQuestCommonPayParam.PayItemInfos> payItemInfosList = new ArrayList<>();
        List<NewQuestCommonPayParam.GeneralItem> generalItemList = new ArrayList<>();
        if (ListUtils.isNotEmpty(orderInfo.getItemProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getItemProductMatching()) {
                NewQuestCommonPayParam.PayItemInfos payItemInfos = new NewQuestCommonPayParam.PayItemInfos();
                payItemInfos.setAmount(itemProductMatchingDTO.getUseAmount());
                payItemInfos.setItemId(itemProductMatchingDTO.getItemId());
                payItemInfos.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                payItemInfosList.add(payItemInfos);
            }
        }
        if (ListUtils.isNotEmpty(orderInfo.getGeneralProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO : orderInfo.getGeneralProductMatching()) {
                NewQuestCommonPayParam.GeneralItem generalItem = new NewQuestCommonPayParam.GeneralItem();
                generalItem.setAmount(itemProductMatchingDTO.getUseAmount());
                generalItem.setItemId(itemProductMatchingDTO.getItemId());
                generalItem.setProductSetCode(itemProductMatchingDTO.getProductSetCode());
                generalItemList.add(generalItem);
            }
        }
        newQuestCommonPayParam.setPayItemInfos(payItemInfosList);
        newQuestCommonPayParam.setGeneralItems(generalItemList);
        int otherAmount = calculateRemainingAmount();
        if (otherAmount > 0) {
            NewQuestCommonPayParam.OtherPayParam otherPayParam = new NewQuestCommonPayParam.OtherPayParam();
            otherPayParam.setPayType(payType);
            otherPayParam.setMethod(0);
            // only a positive id selects a specific quick-pay card
            if (quickPayId > 0) {
                otherPayParam.setQuickPayId(quickPayId);
            }
            newQuestCommonPayParam.setOtherPayParam(otherPayParam);
        }
        newQuestCommonPayParam.setOtherAmount(otherAmount);
        newPayPresenter.paymentOrderWechat(newQuestCommonPayParam);
    }

    @Override
    public void finish() {
        finishWithResult();
    }

    /**
     * The only path to the framework's finish; calling finish() here would re-enter
     * finishWithResult and never return.
     */
    private void finishActivitySuper() {
        super.finish();
    }

    /**
     * Redirects to identity input when real-name auth is missing. Otherwise it builds a request
     * from the item and general matchings only, with no other amount.
     */
    public void startPayment() {
        if (!UserDataUtils.isRealNameAuthed()) {
            UiUtils.startActivity(NewOrderPayActivity.this, IdentifyInputActivity.class);
            return;
        }
        NewQuestCommonPayParam newQuestCommonPayParam = new NewQuestCommonPayParam();
        newQuestCommonPayParam.setSerialNumber(serialNumbers);
        newQuestCommonPayParam.setAccountFundingType(orderInfo.getAccountFundingType());
        List<NewQuestCommonPayParam.PayItemInfos> payItemInfosList = new ArrayList<>();
        List<NewQuestCommonPayParam.GeneralItem> generalItemList = new ArrayList<>();
        if (ListUtils.isNotEmpty(orderInfo.getItemProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO productMatchingDTO : orderInfo.getItemProductMatching()) {
                NewQuestCommonPayParam.PayItemInfos payItemInfos = new NewQuestCommonPayParam.PayItemInfos();
                payItemInfos.setAmount(productMatchingDTO.getUseAmount());
                payItemInfos.setItemId(productMatchingDTO.getItemId());
                payItemInfos.setProductSetCode(productMatchingDTO.getProductSetCode());
                payItemInfosList.add(payItemInfos);
            }
        }
        if (ListUtils.isNotEmpty(orderInfo.getGeneralProductMatching())) {
            for (NewOrderInfo.ItemProductMatchingDTO productMatchingDTO : orderInfo.getGeneralProductMatching()) {
                NewQuestCommonPayParam.GeneralItem generalItem = new NewQuestCommonPayParam.GeneralItem();
                generalItem.setAmount(productMatchingDTO.getUseAmount());
                generalItem.setItemId(productMatchingDTO.getItemId());
                generalItem.setProductSetCode(productMatchingDTO.getProductSetCode());
                generalItemList.add(generalItem);
            }
        }
        newQuestCommonPayParam.setPayItemInfos(payItemInfosList);
        newQuestCommonPayParam.setGeneralItems(generalItemList);
        // Pays directly only when the pay switch is 1 and the limit covers the whole order amount;
        // with a limit of 500, an amount of 300 pays at once and 800 opens
        // NewInputPayPwdAlertFragment to collect the password.
        if (payPwdStatus.getPaySwitch() == 1 && payPwdStatus.getLimitAmount() >= orderInfo.getAmount()) {
            showLoading("正在支付...");
            newPayPresenter.paymentOrder(newQuestCommonPayParam);

        } else {
            NewInputPayPwdAlertFragment.show(this, newQuestCommonPayParam, 0);
        }
    }

    /**
     * Starts PayResultActivity without finishing this activity.
     */
    public void openPayResult(boolean isSuccess, String msg) {
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("success", isSuccess);
        intent.putExtra("error", msg);
        startActivity(intent);
    }

    public void finishWithResult() {
        // Sets the result and then closes through the framework's finish.
        returnPayResult();
        finishActivitySuper();
    }

    @Override
    public void onOrderCreated(NewOrderInfo orderInfo) {
        hideLoading();

        if (orderInfo == null) {
            return;
        }
        this.orderInfo = orderInfo;
        SingleFundGroup fundGroup = new SingleFundGroup();
        fundGroup.setAccountFundingType(this.orderInfo.getAccountFundingType());
        fundGroup.setItemInfos(this.orderInfo.getItemInfos());
        fundGroup.setItemProductMatching(this.orderInfo.getItemProductMatching());
        fundGroup.setProductSetCode(this.orderInfo.getProductSetCode());
        fundGroup.setAccountFundingShowName(this.orderInfo.getAccountFundingShowName());
        if (ListUtils.isNotEmpty(this.orderInfo.getOtherFunds())) {
            // add(0, …) shifts the server's groups up by one, so server index k becomes k+1 here;
            // for example, two other funds give three groups with the order's own at 0.
            this.orderInfo.getOtherFunds().add(0, fundGroup);
        } else {
            List<SingleFundGroup> singleFundGroups = new ArrayList<>();
            singleFundGroups.add(fundGroup);
            this.orderInfo.setOtherFunds(singleFundGroups);
        }
        groupExpanded = new ArrayList<>();
        for (int i = 0; i < this.orderInfo.getOtherFunds().size(); i++) {
            groupExpanded.add(false);
        }
        // These static fields are overwritten on each order load, so they always follow the latest
        // order.
        App.wxPayFrom = 2111;
        App.serialNoList = serialNumbers;
        App.payAmount = this.orderInfo.getAmount();

        showConfirmPayFragment();
        ViewTreeObserver viewTreeObserver = contentLayout.getViewTreeObserver();
        // The listener stays registered, so contentWidth is updated on every later layout pass,
        // and each order load adds another listener.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 布局完成后记录内容区域宽度
                contentWidth = contentLayout.getWidth();
            }
        });
    }

    /**
     * 0 until the first layout pass after an order loads.
     */
    public int contentWidth;

    @Override
    public void onBackPressed() {
        if (payResult == 1) finish();
        else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else showAbandonDialog();
        }
    }

    /**
     * A new fragment is built from the current orderInfo on each call and replaces whatever is in
     * content_layout. commitAllowingStateLoss lets event handlers call this after the activity's
     * state is saved.
     */
    public void showConfirmPayFragment() {
        titleBar.setTitleText("收银台");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        confirmPayFragment = NewConfirmPayFragment.newInstance(orderInfo);
        transaction.replace(R.id.content_layout, confirmPayFragment);
        transaction.commitAllowingStateLoss();
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap as showConfirmPayFragment, but with the payment-method selection fragment and its
     * title.
     */
    public void showSelectPayFragment() {
        titleBar.setTitleText("调整付款方式");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        selectPayFragment = SelectNewConfirmPayFragment.newInstance(orderInfo);
        transaction.replace(R.id.content_layout, selectPayFragment);
        transaction.commitAllowingStateLoss();
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void refreshPayPwdStatus() {
        payPasswordPresenter.getPayPwdStatus();
    }

    // The names under which the pay fragments and adapters call the methods above.
    public void payWithBalance() { startPayment(); }
    /**
     * startThirdPartyPay is the only entry that passes a quick-pay id; payWithCcbcType and
     * startCcbcPay both end in createPayOrder.
     */
    public void startThirdPartyPay(int payType, int quickPayId) { createQuickPayOrder(payType, quickPayId); }
    public void payWithType(int payType) { payWithWechat(payType); }
    public void payWithCcbcType(int payType) { createPayOrder(payType); }
    public void startCcbcPay(int payType) { createPayOrder(payType); }
    public void showPayResult(boolean isSuccess, String msg) { openPayResult(isSuccess, msg); }
    public void refreshPayOptions() { refreshPayPwdStatus(); }
    /**
     * onThirdPartyPayNotNeeded and refreshPayOptions only reload the password status.
     */
    public void onThirdPartyPayNotNeeded() { refreshPayPwdStatus(); }
    public void changePayment() { showSelectPayFragment(); }
    public void changeFundType(int index) { openSelectPayActivity(index); }
    public void changeFundGroup(int index) { openSelectPayActivity(index); }
    public void refreshOrderInfo() { showConfirmPayFragment(); }

    /**
     * payV2 blocks until the SDK returns, so it runs on a new thread, and its result map is sent
     * to payHandler as message 1000 to be handled on the handler's thread.
     */
    private void startAliPay(String strOrderInfo) {

        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(NewOrderPayActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(strOrderInfo, true);

            Message msg = new Message();
            msg.what = 1000;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
