/*
 * Runs checkout for an order passed in the intent. initData subscribes to bus events and asks
 * PayPresenter to place the order. onOrderInfoLoaded then shows ConfirmPayFragment, and that
 * fragment and the password dialog call back into the public pay methods. Those methods build
 * request params from the selected funding accounts and red-bag items, and either pay from balance
 * (directly or after a password prompt, depending on payPwdStatus) or hand a third-party order to
 * the Alipay or WeChat SDK. Alipay runs on a worker thread and reports through PayHandler.
 * payResult is shared state returned to the caller whenever the activity closes through finish()
 * or a PayResultEvent.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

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
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdError;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.event.NeedVerify;
import com.seldelin.psbc.mvp.bean.event.RefreshBalance;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.OrderPayInfo;
import com.seldelin.psbc.mvp.bean.pay.PayInfo;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.QuestThirdPayParam;
import com.seldelin.psbc.mvp.bean.pay.RedBagPayInfo;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.pay.SettinPayPwdAlertFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PayPwdErrorDialog;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import contract.PayPwdView;
import contract.PayView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import constants.TrackConstants;

import event.PayResultEvent;

import statusbar.StatusBarUtils;

/**
 * Receives presenter callbacks as PayView (order, payment and third-party order results) and as
 * PayPwdView (password status).
 */
public class OrderPayActivity extends BaseActivity implements PayView, PayPwdView {
    private RelativeLayout hexinPayLayout;
    private RelativeLayout contentLayout;
    /**
     * Stays -1 until a PayResultEvent supplies a state; the value 1 makes back press finish at
     * once instead of asking, and the value is returned under the "payResult" extra.
     */
    public int payResult = -1;
    @Inject
    PayPresenter payPresenter;
    @Inject
    PayPasswordPresenter presenter;
    /**
     * Null until onPayPwdStatus delivers it; payWithBalance reads it, so the status must arrive
     * before a balance payment is started.
     */
    PayPwdStatus payPwdStatus;
    /**
     * Kept so that onSetPayPwd can dismiss the set-password dialog after a successful setup.
     */
    SettinPayPwdAlertFragment setPayPwdFragment;
    OrderPayInfo orderPayInfo;
    PayInfo payInfo;
    private int whereFrom;
    /**
     * Taken from the order in the intent and copied into every payment param and into
     * App.serialNoList.
     */
    private List<String> serialNumbers;
    private HeXinPayOrder heXinPayOrder;

    /**
     * Refreshed on every layout pass of contentLayout once order info has loaded.
     */
    public int contentLayoutWidth;
    /**
     * Created in initData with the no-argument Handler constructor, so it is bound to the looper
     * of the thread running initData; payByAlipay posts its results here from a worker thread.
     */
    private PayHandler payHandler;

    @Override
    public void initViews() {
        // Fills payPresenter and presenter through activityComponent; both are used by initData
        // and by every payment path.
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hexin_pay;
    }

    /**
     * 关闭Activity
     */
    private void closeActivity() {
        // Calls super.finish directly because finish() is overridden to go through
        // finishAndReturn, which itself calls this method; calling finish() here would recurse.
        super.finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBar(this);
        payHandler = new PayHandler(this);
        hexinPayLayout = findViewById(R.id.hexin_pay);
        contentLayout = findViewById(R.id.content_layout);

        Intent intent = getIntent();
        if (intent != null) {
            whereFrom = intent.getIntExtra("whereFrom", -1);
            // The "orderToPay" extra must be a HeXinPayOrder, since its serial numbers are read
            // straight away and again in placeOrder.
            heXinPayOrder = (HeXinPayOrder) getIntent().getSerializableExtra("orderToPay");
            serialNumbers = heXinPayOrder.getSerialNumber();
        }

        // Each bus subscription switches to the main thread because its handler hides the loading
        // view or shows dialogs.
        Disposable payPwdErrorSubscription = RxBus.getInstance().observeType(PayPwdError.class)//订阅支付密码错误事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payPwdError -> {
                    onPayPwdError(payPwdError);
                });
        Disposable needVerifySubscription = RxBus.getInstance()
                .observeType(NeedVerify.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(needVerify -> {
                    onNeedVerify(needVerify);
                });
        // Every subscription is added to disposables so that onDestroy can dispose all four
        // together.
        disposables.add(needVerifySubscription);

        Disposable payResultSubscription = RxBus.getInstance()
                .observeType(PayResultEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultEvent -> {
                    onPayResultEvent(payResultEvent);
                });

        Disposable setPayPwdSubscription = RxBus.getInstance()
                .observeType(SetPayPwd.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setPayPwd -> {
                    onSetPayPwd(setPayPwd);
                });
        disposables.add(setPayPwdSubscription);

        disposables.add(payResultSubscription);
        disposables.add(payPwdErrorSubscription);

        // The password presenter is created and attached before placeOrder, so later
        // getPayPwdStatus results can reach onPayPwdStatus.
        presenter.onCreate();
        presenter.attachView(this);
        placeOrder();
    }

    private void onPayPwdError(PayPwdError error) throws Exception {
        // Hides the loading view left by a pending payment request; the error dialog is shown only
        // when an event object is present.
        hideLoading();
        if (error != null) {
            PayPwdErrorDialog.showPayPasswordErrorDialog(this);
        }
    }

    private void onNeedVerify(NeedVerify needVerify) throws Exception {
        hideLoading();
        // Shows IdentifyAlertFragment with the event's message so the user can complete identity
        // verification.
        IdentifyAlertFragment fragment = IdentifyAlertFragment.newInstance(needVerify.msg);
        fragment.show(getSupportFragmentManager(), "");
    }

    private void onPayResultEvent(PayResultEvent event) throws Exception {
        // Stores the reported state, writes it into the result intent, and then closes through
        // super.finish without going through the finish() override.
        payResult = event.state;
        setResultAndReturn();
        closeActivity();
    }

    private void onSetPayPwd(SetPayPwd setPayPwd) throws Exception {
        // On success, reloads the password status, whose reply comes back through onPayPwdStatus,
        // and dismisses the set-password dialog; on failure, the whole checkout closes and returns
        // payResult.
        if (setPayPwd.success) {
            presenter.getPayPwdStatus();
            if (setPayPwdFragment != null) {
                setPayPwdFragment.dismissSafely();
            }

        } else {
            finish();
        }

    }

    private AlertDialog discardDialog;

    private void showDiscardDialog() {
        // The positive button leads to onDiscardConfirmed; the negative button has no listener, so
        // it only dismisses the dialog.
        discardDialog = new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确认放弃付款？")
                .setPositiveButton("确认", (dialog, which) -> onDiscardConfirmed(dialog, which))
                .setNegativeButton("取消", null)
                .create();
        discardDialog.show();
    }

    /**
     * Turns the Alipay result map, sent from the worker thread in payByAlipay as what 1000, into a
     * navigation on the handler's thread.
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
                case 1:
                    ToastUtils.show("取消支付");
                    break;
                case 1000: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Both outcomes open WXPayEntryActivity with the same whereFrom and token
                        // and differ only in the "result" extra: 1 for status 9000 and 0 for any
                        // other status.
                        Intent intent = new Intent(OrderPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(OrderPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 0);
                        startActivity(intent);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @SensorsDataInstrumented
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        // finish() goes through finishAndReturn, so the caller still receives payResult, which is
        // -1 unless a PayResultEvent arrived earlier.
        discardDialog.dismiss();
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void placeOrder() {
        // The loading view stays up until onOrderInfoLoaded or showError hides it.
        showLoading("正在获取订单信息...");

        payPresenter.placeAnOrder(0, heXinPayOrder.getSerialNumber());
    }

    @Override
    public void onOrderInfoLoaded(OrderInfoTemp orderInfoTemp) {
        hideLoading();
        // Stores the order and pay info that payWithBalance, payThirdParty and showConfirmFragment
        // read later; a reply without pay info would fail on the next line.
        this.orderPayInfo = orderInfoTemp.getOrderPayInfo();
        this.payInfo = orderPayInfo.getPayInfo();
        // Publishes the payment context to static fields on App for code outside this activity.
        App.wxPayFrom = 2111;
        App.serialNoList = serialNumbers;
        App.payAmount = payInfo.getAmount();
        showConfirmFragment();
        // Adds a new listener each time order info loads; it copies the width on every layout
        // pass.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayoutWidth = contentLayout.getWidth();
            }
        });
    }

    private ConfirmPayFragment confirmPayFragment = null;

    private void showConfirmFragment() {

        // replace leaves only the newest fragment in content_layout; commitAllowingStateLoss lets
        // the commit go through even after the activity state has been saved.
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        confirmPayFragment = ConfirmPayFragment.newInstance(orderPayInfo);
        transaction.replace(R.id.content_layout, confirmPayFragment);
        transaction.commitAllowingStateLoss();
        contentLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayIdle() {

    }

    @Override
    public void onPayNoAction() {

    }

    @Override
    public void onPayPending() {

    }

    @Override
    public void onPaySuccess() {
        // Opens PayResultActivity with an empty error string; this activity stays open underneath.
        hideLoading();
        openPayResult(true, "");
    }

    @Override
    public void onPayFailed(String msg) {
        // Logs the message under the "wechat" tag, clears the loading view and shows the message
        // to the user.
        Log.e("wechat", msg);
        hideLoading();
        ToastUtils.show(msg);
    }

    @Override
    public void onPayCancelled() {

    }

    /**
     * Pays with account balance. Only the first funding type is used, and only its selected
     * accounts become items. For example, accounts A (selected, amount 30) and B (not selected)
     * give items [A:30]. With no funding types, the type is "" and the item list is empty.
     */
    public void payWithBalance() {

        List<AccountFundingTypes> items = orderPayInfo.getPayInfo().getAccountFundingTypes();
        String accountFundingType = "";
        NewQuestCommonPayParam param = new NewQuestCommonPayParam();
        param.setSerialNumber(serialNumbers);
        List<NewQuestCommonPayParam.PayItemInfos> itemsDTOS = new ArrayList<>();
        if (ListUtils.isNotEmpty(items) && items.size() > 0) {
            AccountFundingTypes accountFundingTypes = items.get(0);
            accountFundingType = accountFundingTypes.getAccountFundingType();
            List<AccountFundingTypes.UserAccount> userAccounts = accountFundingTypes.getUserAccounts();
            // Assumes getUserAccounts is non-null whenever the funding type list is non-empty.
            for (int i = 0; i < userAccounts.size(); i++) {
                AccountFundingTypes.UserAccount userAccount = userAccounts.get(i);
                if (userAccount.isSelect()) {
                    NewQuestCommonPayParam.PayItemInfos item = new NewQuestCommonPayParam.PayItemInfos();
                    item.setItemId(userAccount.getItemId());
                    item.setAmount(userAccount.getAmount());
                    itemsDTOS.add(item);
                }
            }
        }
        param.setAccountFundingType(accountFundingType);
        param.setItems(itemsDTOS);

        List<RedBagPayInfo> rpItemList = payInfo.getRpItems();
        // rpItems is set only when red bags exist; otherwise the param keeps whatever default it
        // has.
        if (ListUtils.isNotEmpty(rpItemList)) {
            List<NewQuestCommonPayParam.PayRpItemsPlus> rpItemsDTOS = new ArrayList<>();
            for (int i = 0; i < rpItemList.size(); i++) {
                RedBagPayInfo redBagPayInfo = rpItemList.get(i);
                if (redBagPayInfo.isSelect()) {
                    NewQuestCommonPayParam.PayRpItemsPlus item = new NewQuestCommonPayParam.PayRpItemsPlus();
                    item.setRpItemId(redBagPayInfo.getRpItemId());
                    item.setRpItemAmount(redBagPayInfo.getRpAmount());
                    rpItemsDTOS.add(item);
                }
            }

            param.setRpItems(rpItemsDTOS);
        }


        // Skips the password only when the password-free switch is 1 and the limit covers the
        // amount. For example, a limit of 200 and an amount of 150 pays at once, while an amount
        // of 250 opens InputPayPwdAlertFragment with the same param.
        if (payPwdStatus.getPaySwitch() == 1 && payPwdStatus.getLimitAmount() >= payInfo.getAmount()) {
            showLoading("正在支付...");
            payPresenter.paymentOrder(0, param);
        } else {
            InputPayPwdAlertFragment.show(this, param, 0);
        }
    }

    /**
     * Keeps only the selected red bags, in list order, and returns an empty list when none are
     * selected; the input list must be non-null.
     */
    private static List<NewQuestCommonPayParam.PayRpItemsPlus> buildRedBagItems(List<RedBagPayInfo> rpItemList) {
        List<NewQuestCommonPayParam.PayRpItemsPlus> rpItemsDTOS = new ArrayList<>();
        for (int i = 0; i < rpItemList.size(); i++) {
            RedBagPayInfo redBagPayInfo = rpItemList.get(i);
            if (redBagPayInfo.isSelect()) {
                NewQuestCommonPayParam.PayRpItemsPlus item = new NewQuestCommonPayParam.PayRpItemsPlus();
                item.setRpItemId(redBagPayInfo.getRpItemId());
                item.setRpItemAmount(redBagPayInfo.getRpAmount());
                rpItemsDTOS.add(item);
            }
        }
        return rpItemsDTOS;
    }

    public void payThirdParty(int payType) {
        // The loading view shown here is cleared by onPayOrderReceived, onPayFailed or showError.
        showLoading("正在生成支付订单...");

        // Builds the same account and red-bag selection as payWithBalance, but into a
        // QuestThirdPayParam sent through paymentOrderWechat.
        List<AccountFundingTypes> items = orderPayInfo.getPayInfo().getAccountFundingTypes();
        String accountFundingType = "";
        QuestThirdPayParam param = new QuestThirdPayParam();
        param.setSerialNumber(serialNumbers);
        param.setPayType(1);
        param.setMethod(0);
        List<QuestThirdPayParam.ItemsDTO> itemsDTOS = new ArrayList<>();
        if (ListUtils.isNotEmpty(items) && items.size() > 0) {
            AccountFundingTypes accountFundingTypes = items.get(0);
            accountFundingType = accountFundingTypes.getAccountFundingType();
            List<AccountFundingTypes.UserAccount> userAccounts = accountFundingTypes.getUserAccounts();
            for (int i = 0; i < userAccounts.size(); i++) {
                AccountFundingTypes.UserAccount userAccount = userAccounts.get(i);
                if (userAccount.isSelect()) {
                    QuestThirdPayParam.ItemsDTO item = new QuestThirdPayParam.ItemsDTO();
                    item.setItemId(userAccount.getItemId());
                    item.setAmount(userAccount.getAmount());

                    itemsDTOS.add(item);
                }
            }
        }

        List<RedBagPayInfo> rpItemList = payInfo.getRpItems();
        if (ListUtils.isNotEmpty(rpItemList)) {
            param.setRpItems(buildRedBagItems(rpItemList));
        }

        param.setAccountFundingType(accountFundingType);
        param.setItems(itemsDTOS);

        payPresenter.paymentOrderWechat(0, param);
    }

    public void requestAlipay(int payType) {
        showLoading("正在请求支付宝...");
    }

    @Override
    public void onAlipayOrder(AliOrder order) {
        // Hides the loading view and passes the order string to the Alipay SDK.
        hideLoading();
        payByAlipay(order.getPayOrderInfo());
    }

    private void payByAlipay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result map reaches the main thread as a what 1000 message on payHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private int payTypeAlipay = 1;
    /**
     * Compared against AliOrder.getPayType in onPayOrderReceived.
     */
    private int payTypeWechat = 2;

    @Override
    public void onPayOrderReceived(AliOrder order) {
        hideLoading();
        if (order.getPayType() == payTypeWechat) {
            payByAlipay(order.getPayOrderInfo());
        } else {
            // Parses the order string as JSON into PayInfoWX and copies its fields into a WeChat
            // PayReq under the app id registered just before; sendReq reports whether the request
            // was handed to WeChat, and that result is only logged.
            PayInfoWX payInfoWX = new Gson().fromJson(order.getPayOrderInfo(), PayInfoWX.class);
            if (payInfoWX != null) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderPayActivity.this, null);
                msgApi.registerApp(TrackConstants.appId);
                PayReq request = new PayReq();
                request.appId = TrackConstants.appId;
                request.partnerId = payInfoWX.getPartnerId();
                request.prepayId = payInfoWX.getPrepayId();
                request.packageValue = payInfoWX.getmPackage();
                request.nonceStr = payInfoWX.getNonceStr();
                request.timeStamp = payInfoWX.getTimeStamp();
                request.sign = payInfoWX.getSign();
                boolean result = msgApi.sendReq(request);
                Log.e("wechat", "微信调用sendReq:" + result);
            }
        }

    }

    @Override
    public void onPayPwdStatus(PayPwdStatus payPwdStatus) {
        // Stores the status for payWithBalance and refreshes the pay button if the confirm
        // fragment is attached.
        this.payPwdStatus = payPwdStatus;
        if (confirmPayFragment != null && confirmPayFragment.isAdded()) {
            confirmPayFragment.refreshGoPayButton();
        }

        // A getPayPasswordEmpty value of 0 opens the set-password dialog; its outcome comes back
        // as a SetPayPwd event to onSetPayPwd.
        if (payPwdStatus.getPayPasswordEmpty() == 0) {
            setPayPwdFragment = SettinPayPwdAlertFragment.newInstance(this, 342);
            setPayPwdFragment.show(getSupportFragmentManager(), "SettinPayPwdAlertFragment");
        }
    }

    public void refreshPayPwdStatus() {
        presenter.getPayPwdStatus();
    }

    // The names under which ConfirmPayFragment and InputPayPwdAlertFragment call the methods here.
    public void onBalanceEnough() { refreshPayPwdStatus(); }
    public void payByBalance() { payWithBalance(); }
    public void payByChannel(int payType) { payThirdParty(payType); }
    public void payByAlipay(int payType) { requestAlipay(payType); }
    public void onPayFinished(boolean success, String error) { openPayResult(success, error); }


    @Override
    public void showError(String error) {
        // Clears the loading view after the base error handling so that a failed request does not
        // leave it on screen.
        super.showError(error);
        hideLoading();
    }

    public void openPayResult(boolean success, String error) {
        // Passes the outcome and error text as the "success" and "error" extras; this activity is
        // not finished here.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("success", success);
        intent.putExtra("error", error);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // After a result of 1, back press closes at once; otherwise it first pops fragment
        // back-stack entries and asks for confirmation only when the stack is empty.
        if (payResult != 1) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                showDiscardDialog();
            }
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Routes every finish() call through finishAndReturn so the caller always receives the
        // result intent.
        finishAndReturn();
    }

    public void finishAndReturn() {
        setResultAndReturn();
        closeActivity();
    }

    private void setResultAndReturn() {
        Intent intent = new Intent();
        intent.putExtra("payResult", payResult);
        // Always reports RESULT_OK, so callers must read the "payResult" extra to know the
        // outcome.
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Disposes all bus subscriptions before posting RefreshBalance, so this activity does not
        // receive any later events.
        disposables.dispose();

        RxBus.getInstance().post(new RefreshBalance());
    }


    @Override
    @Nullable
    public Presenter createPresenter() {
        // Hands BaseActivity the injected PayPresenter as its main presenter; the password
        // presenter is attached separately in initData.
        return payPresenter;
    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.remove(ConfirmPayFragment.newInstance(orderPayInfo)).commit();
    }
}
