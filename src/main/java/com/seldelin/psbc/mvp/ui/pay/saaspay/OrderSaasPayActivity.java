/*
 * Pays for one order passed in through the intent. It asks PayPresenter to place the order, shows
 * ConfirmSaasPayFragment once the order info loads, and the fragment calls back through the
 * delegate methods to pay from the signed account, through Alipay or through WeChat. Account
 * payment skips the password only when the loaded PayPwdStatus allows it for the amount; otherwise
 * InputSaasPayPwdAlertFragment is shown. Outcomes arrive through presenter callbacks and through
 * RxBus subscriptions made in initData, which stay in disposables until onDestroy. Each finish and
 * closeActivity call here is preceded by returnPayResult, so the caller gets RESULT_OK with the
 * payResult extra.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import android.app.Activity;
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
import androidx.fragment.app.FragmentManager;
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
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.OrderInfoTemp;
import com.seldelin.psbc.mvp.bean.pay.OrderSaasPayInfo;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewQuestCommonPayParam;
import com.seldelin.psbc.mvp.bean.pay.QuestThirdPayParam;
import com.seldelin.psbc.mvp.bean.pay.SetPayPwd;
import com.seldelin.psbc.mvp.presenter.PayPasswordPresenter;
import com.seldelin.psbc.mvp.presenter.PayPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.IdentifyAlertFragment;
import com.seldelin.psbc.mvp.ui.pay.PayResultActivity;
import com.seldelin.psbc.mvp.ui.pay.SettinPayPwdAlertFragment;
import com.seldelin.psbc.util.PayPwdErrorDialog;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import constants.TrackConstants;

import event.PayResultEvent;

import contract.PayView;
import contract.PayPwdView;

/**
 * 和信付订单支付页
 */
public class OrderSaasPayActivity extends BaseActivity implements PayView, PayPwdView {

    //付款成功或失败之后返回的结果
    public int payResult = -1;
    //activity的调用入口
    private int whereFrom;
    /**
     * Read from the "orderToPay" extra; placeOrder submits its serial numbers.
     */
    private HeXinPayOrder payOrder;
    /**
     * Kept in a field so the positive button's listener can dismiss the dialog it belongs to.
     */
    private AlertDialog payDialog;
    /**
     * Copied from payOrder in initData, then sent with each payment request and stored in
     * App.serialNoList.
     */
    private List<String> serialNumbers;

    /**
     * Width of contentLayout in pixels; stays 0 until the first layout after order info has
     * loaded.
     */
    public int contentWidth;
    private RelativeLayout contentLayout;

    private int payTypeWechat = 1;
    private int payTypeAlipay = 2;

    /**
     * Created in initData and used by the Alipay worker thread to hand its result back.
     */
    private PayHandler handler;
    /**
     * Built with no explicit looper, so it runs on the thread that constructs it in initData; the
     * Alipay result is therefore handled there and can start activities.
     */
    public class PayHandler extends Handler {
        private Context context;
        public PayHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 only shows a cancel toast; what 1000 carries the Map returned by
            // PayTask.payV2.
            switch (msg.what) {
                case 1:
                    ToastUtil.show("取消支付");
                    break;
                case 1000:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" sends result 1 to WXPayEntryActivity; any other
                    // status, null included, sends 0. Both paths pass whereFrom 2114 and the
                    // shared TOKEN.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(new Intent(OrderSaasPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN)
                                .putExtra("result", 1));
                    } else {
                        startActivity(new Intent(OrderSaasPayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 2114).putExtra("token", WXPayEntryActivity.TOKEN)
                                .putExtra("result", 0));
                    }
            }
        }
    }

    /**
     * Goes straight to Activity.finish, because the overridden finish routes back here through
     * finishPay and calling it here would recurse.
     */
    private void closeActivity() {
        super.finish();
    }

    /**
     * 调用alipay
     */
    private void startAlipayPay(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts message
        // 1000 to handler with the result map.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderSaasPayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void initViews() {
        // Fills payPresenter and passwordPresenter, which must be set before initData uses them.
        activityComponent.inject(this);
    }

    @Inject
    PayPresenter payPresenter;
    @Inject
    PayPasswordPresenter passwordPresenter;

    /**
     * Replaced each time order info loads; onPayPwdStatus refreshes it only while it is added.
     */
    private ConfirmSaasPayFragment confirmFragment = null;

    //订单聚合信息
    OrderSaasPayInfo saasPayInfo;

    private RelativeLayout hexinPayLayout;

    /**
     * Set when the status shows getPayPasswordEmpty() as 0, so a successful SetPayPwd event can
     * dismiss that alert.
     */
    SettinPayPwdAlertFragment passwordAlertFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must exist before any Alipay payment starts, since the worker thread posts to it.
        handler = new PayHandler(this);

        hexinPayLayout = (RelativeLayout) findViewById(R.id.hexin_pay);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to -1 when the extra is missing.
            whereFrom = intent.getIntExtra("whereFrom", -1);
            // The extra must be present: its serial numbers are read at once, and placeOrder reads
            // them again.
            payOrder = (HeXinPayOrder) getIntent().getSerializableExtra("orderToPay");
            serialNumbers = payOrder.getSerialNumber();
        }

        //处理错误提示
        Disposable disposable = RxBus.getInstance().observeType(PayPwdError.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payPwdError -> {
                    // Each RxBus subscription here delivers on the main thread and is added to
                    // disposables, which onDestroy disposes, so no event handler runs after
                    // teardown.
                    onPayPwdError(payPwdError);
                });

        //支付失败，需要短信验证
        Disposable disposableNeed = RxBus.getInstance().observeType(NeedVerify.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(needVerify -> {
                    onNeedVerify(needVerify);
                });
        disposables.add(disposableNeed);

        //支付结果
        Disposable disposableRe = RxBus.getInstance().observeType(PayResultEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultEvent -> {
                    onPayResultEvent(payResultEvent);
                });
        disposables.add(disposableRe);


        disposables.add(disposable);

        //设置支付密码结果
        Disposable disposable1 = RxBus.getInstance().observeType(SetPayPwd.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(payPwd -> {
                    onSetPayPwdResult(payPwd);
                });
        disposables.add(disposable1);

        // passwordPresenter gets its lifecycle calls here and in onDestroy, apart from
        // payPresenter, which createPresenter hands to the base class.
        passwordPresenter.onCreate();
        passwordPresenter.attachView(this);
        // Starts the flow; the reply arrives in onOrderInfoLoaded.
        placeOrder();
    }


    //支付密码错误时弹出提示
    private void onPayPwdError(PayPwdError payPwdError) throws Exception {
        // Clears the loading shown by the payment request before the error dialog appears.
        hideLoading();
        if (payPwdError != null) {
            PayPwdErrorDialog.showPayPasswordErrorDialog(this);
        }
    }

    //需要短信验证的情况
    private void onNeedVerify(NeedVerify needVerify) throws Exception {
        // Clears the payment loading before the verification dialog shows the event's message.
        hideLoading();
        IdentifyAlertFragment.newInstance(needVerify.msg)
                .show(getSupportFragmentManager(), IdentifyAlertFragment.class.getSimpleName());
    }

    //付款成功或失败之后返回的结果
    private void onPayResultEvent(PayResultEvent payResultEvent) throws Exception {
        // Within this class only this event moves payResult off -1; onBackPressed checks it for 1.
        payResult = payResultEvent.state;
        returnPayResult();
        closeActivity();
    }

    //设置支付密码后的处理
    private void onSetPayPwdResult(SetPayPwd payPwd) throws Exception {
        // On success the status is queried again so payPwdStatus reflects the new password, and
        // the set-password alert is closed; on failure the page finishes and returns the current
        // payResult.
        if (payPwd.success) {
            passwordPresenter.getPayPwdStatus();
            SettinPayPwdAlertFragment passwordAlertFragment = this.passwordAlertFragment;
            if (passwordAlertFragment != null) {
                passwordAlertFragment.dismissAlert();
            }
        } else {
            finish();
        }
    }

    @Override
    @Nullable
    public Presenter createPresenter() {
        // Null until initViews has run the injection.
        return payPresenter;
    }

    private void placeOrder() {
        payPresenter.placeAnOrder(1, payOrder.getSerialNumber());
    }

    //用于回参
    private void returnPayResult() {
        Intent intent = new Intent();
        // Carries -1 unless a PayResultEvent has set another state.
        intent.putExtra("payResult", payResult);
        setResult(Activity.RESULT_OK, intent);
    }

    private void showAbandonPayDialog() {
        // Confirming finishes the page, still returning payResult through finishPay; the negative
        // button only closes the dialog.
        payDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认放弃付款？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        payDialog.dismiss();
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", null).create();
        payDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hexin_pay;
    }

    @Override
    public void onPaymentStart() {

    }

    @Override
    public void onOrderInfoLoaded(OrderInfoTemp info) {
        // saasPayInfo must be stored before showConfirmFragment, which passes it to the new
        // fragment.
        OrderSaasPayInfo saasPayInfo = info.getOrderSaasPayInfo();
        this.saasPayInfo = saasPayInfo;
        // These static App fields keep the source code 2111, the serials and the amount of the
        // latest loaded order after this activity is gone.
        App.wxPayFrom = 2111;
        App.serialNoList = serialNumbers;
        App.payAmount = saasPayInfo.getPaySaasInfo().getAmount();
        showConfirmFragment();

        // The listener is never removed, so contentWidth follows every later layout of
        // contentLayout, and each load adds another listener.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentWidth = contentLayout.getWidth();
            }
        });
    }

    //展示确认支付Fragment
    private void showConfirmFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace clears whatever content_layout held, so a repeated load leaves only the newest
        // confirm fragment.
        confirmFragment = ConfirmSaasPayFragment.newInstance(saasPayInfo);
        transaction.replace(R.id.content_layout, confirmFragment);
        // Allows the commit even after state has been saved, accepting that the change may be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();

        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubmitStart() {

    }

    public void showAlipayLoading(int stringResId) {
        showLoading("正在请求支付宝...");
    }

    @Override
    public void onPayCancelled() {

    }

    //和信付 签约账户的方式
    public void paySaasOrder() {
        // Only the serial numbers identify the orders; the items list and the funding type are
        // left empty.
        NewQuestCommonPayParam param = new NewQuestCommonPayParam();
        param.setSerialNumber(serialNumbers); //订单号信息数组格式

        ArrayList<NewQuestCommonPayParam.PayItemInfos> items = new ArrayList<>();
        param.setAccountFundingType("");
        param.setItems(items);

        //判断是否需要免密
        if(payPwdStatus.getPaySwitch() == 1 && payPwdStatus.getLimitAmount() >= saasPayInfo.getPaySaasInfo().getAmount()){

            // Reached only when the paySwitch is 1 and the limit covers the amount: with a limit
            // of 500, an amount of 300 pays here, while 600 goes to the password alert.
            // payPwdStatus must already be loaded by queryPayPwdStatus.
            showLoading("正在支付...");
            payPresenter.paymentOrder(1,param);

        }else {
            // The same param is handed to the password alert instead of being sent from here.
            InputSaasPayPwdAlertFragment.show(this, param,0);
        }
    }

    @Override
    public void onPaySuccess() {
        hideLoading();
        // Success passes an empty error text.
        gotoPayResult(true,"");

    }


    //跳转到支付结果页
    public void gotoPayResult(boolean isSuccess, String errSpecMsg){
        // Starts the result page on top of this one without finishing it.
        Intent intent = new Intent(this, PayResultActivity.class);
        intent.putExtra("success", isSuccess);
        intent.putExtra("error", errSpecMsg);
        startActivity(intent);
    }

    PayPwdStatus payPwdStatus;
    @Override
    public void onPayPwdStatus(PayPwdStatus payPwdStatus) {
        // Stored for the no-password check in paySaasOrder.
        this.payPwdStatus = payPwdStatus;
        //更新数据
        if (confirmFragment != null && confirmFragment.isAdded()){
            confirmFragment.refreshCommitText();
        }
        // A value of 0 opens the set-password alert; the reference is kept so onSetPayPwdResult
        // can dismiss it.
        if (payPwdStatus.getPayPasswordEmpty() == 0) {
            passwordAlertFragment = SettinPayPwdAlertFragment.newInstance(this, 342);
            passwordAlertFragment.show(getSupportFragmentManager(), "SettinPayPwdAlertFragment");
        }
    }

    @Override
    public void onPayHidden() {

    }

    public void finishPay() {
        returnPayResult();
        closeActivity();
    }

    /**
     * Every finish call, whether from the dialog, the back key or a failed password setup, sets
     * the result first.
     */
    @Override
    public void finish() {
        finishPay();
    }

    @Override
    public void onAlipayOrder(AliOrder order) {
        // Clears the loading before the Alipay flow takes over the screen.
        hideLoading();
        startAlipayPay(order.getPayOrderInfo());
    }

    //判断付款方式
    @Override
    public void onPayOrderCreated(AliOrder order) {
        hideLoading();
        // Pay type 2 goes to Alipay; any other value is treated as WeChat, whose payOrderInfo must
        // be JSON for PayInfoWX.
        if (order.getPayType() == 2) {
            startAlipayPay(order.getPayOrderInfo());
        }else{
            Gson gson = new Gson();
            PayInfoWX payInfo = gson.fromJson(order.getPayOrderInfo(), PayInfoWX.class);
            // Gson gives null for a null or empty string, and in that case no WeChat request is
            // sent.
            if (payInfo != null) {

                IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
                // The app id is registered before sendReq, and the request carries the same id.
                iwxapi.registerApp(TrackConstants.WX_APPID);
                PayReq req = new PayReq();
                req.appId = TrackConstants.WX_APPID;
                req.partnerId = payInfo.getPartnerId();
                req.prepayId = payInfo.getPrepayId();
                req.packageValue = payInfo.getmPackage();
                req.nonceStr = payInfo.getNonceStr();
                req.timeStamp = payInfo.getTimeStamp();
                req.sign = payInfo.getSign();
                // The boolean from sendReq is only logged; nothing here waits for the payment
                // outcome.
                Log.e("wechat", "微信调用sendReq:" + iwxapi.sendReq(req));
            }
        }
    }

    //查询支付密码接口的调取
    public void queryPayPwdStatus() {
        // The reply arrives in onPayPwdStatus.
        passwordPresenter.getPayPwdStatus();
    }

    // The names under which ConfirmSaasPayFragment and InputSaasPayPwdAlertFragment call the methods here.
    public void payWithBalance() { paySaasOrder(); }
    public void payWithAli(int payType) { showAlipayLoading(payType); }
    public void payWithWeChat(int payType) { requestWechatPay(payType); }
    public void prepareBalanceOnlyPay() { queryPayPwdStatus(); }
    public void onPayResult(boolean isSuccess, String msg) { gotoPayResult(isSuccess, msg); }

    @Override
    public void showError(String msg) {
        // Also hides any payment loading, so an error never leaves the spinner up.
        super.showError(msg);
        hideLoading();
    }
    //微信支付
    public void requestWechatPay(int method) {
        showLoading("正在请求微信...");

        // Built like the param in paySaasOrder, with pay type 1, method 0, no items and an empty
        // funding type.
        QuestThirdPayParam param = new QuestThirdPayParam();
        param.setSerialNumber(serialNumbers); //订单号信息数组格式
        param.setPayType(1); //第三方支付：1：微信、2：支付宝
        param.setMethod(0);

        ArrayList<QuestThirdPayParam.ItemsDTO> items = new ArrayList<>();
        param.setAccountFundingType("");
        param.setItems(items);

        payPresenter.paymentOrderWechat(1,param);
    }

    @Override
    public void onPayAbort() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        passwordPresenter.onDestroy();
        // Ends all RxBus subscriptions made in initData.
        disposables.dispose();

        // Posted on every teardown, whatever the payment outcome, so RefreshBalance subscribers
        // can reload the balance.
        RxBus.getInstance().post(new RefreshBalance());
    }

    @Override
    public void onPayError(String msg) {
        // Each payment error clears the loading, shows the message and logs it under the "wechat"
        // tag.
        hideLoading();
        ToastUtil.show(msg);
        Log.e("wechat", msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ConfirmSaasPayFragment confirmSaasPayFragment = ConfirmSaasPayFragment.newInstance(saasPayInfo);
        transaction.remove(confirmSaasPayFragment).commit();

    }

    @Override
    public void onBackPressed() {
        // With payResult 1 the back key leaves at once. Otherwise a back stack entry is popped
        // first, and only an empty stack asks before abandoning.
        if (payResult == 1) {
            finish();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else {
                showAbandonPayDialog();
            }
        }
    }
}
