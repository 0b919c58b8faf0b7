/*
 * Shows the outcome of a scan payment or a revocation, starting from the PayResponse passed in the
 * Intent and redrawing whenever an RxBus SocketEvent with code 103 or 104 delivers a newer one.
 * Each response goes through showResultStatus, which sets the icon, title and button text, and
 * then showRpMessage, which fills the amount/time notice. The static orderId holds the id of the
 * latest response. ChargeNewTwoHandler sends that id through SessionManager when a payment is
 * cancelled, either on message 1 or when SendPay reports Alipay status 6001. A PayCancel with flag
 * -1 closes the screen, and the activity is registered with App in initData and removed in
 * onDestroy.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.PayCancel;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.mvp.contract.AdvContract;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.adapter.ScanResultShowAdapter;
import com.seldelin.psbc.service.mina.MsgUtil;
import com.seldelin.psbc.service.mina.SessionManager;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ScanResultActivity extends BaseActivity implements AdvContract.View {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.view_fail)
    View viewFail;
    @BindView(R.id.view_fail1)
    View viewFail1;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cardview_info)
    LinearLayout cardviewInfo;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_ad)
    ShapeImageView ivAd;
    @BindView(R.id.fl_get_msg)
    FrameLayout flMsg;
    @BindView(R.id.tv_msg_money)
    TextView tvMoney;
    @BindView(R.id.tv_msg_time)
    TextView tvTime;
    @BindView(R.id.ll_pay_success)
    LinearLayout llPaySuccess;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;

    /**
     * Set in initData; SendPay posts to it, so initData must have run before any SendPay runs.
     */
    Handler chargeHandler;

    private PayResponse payResponse;//支付结果
    /**
     * Static, so it is shared by every instance and outlives the activity; it is written from the
     * first response and from each socket event, and read by the handler to build the cancel
     * message.
     */
    public static String orderId;

    /**
     * Stays null until initViews calls inject, so createPresenter returns null if it runs before
     * that.
     */
    @Inject
    AdvPresenter advPresenter;

    private ScanResultShowAdapter resultAdapter;

    @Override
    @Nullable
    public Presenter createPresenter() {

        return advPresenter;
    }

    @Override
    public int getLayoutId() {
        // its own layout: activity_code_result is the live result's, whose views differ in type
        return R.layout.activity_old_code_result;

    }

    @Override
    public void initViews() {

        // Fills advPresenter through ScanResultActivity_MembersInjector.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The caller must put a PayResponse under "response"; without it the next line throws.
        payResponse = (PayResponse) intent.getSerializableExtra("response");
        orderId = payResponse.getOrderId();
        // The handler takes the Looper of the thread running initData, so SendPay's results are
        // handled on that thread.
        chargeHandler = new ChargeNewTwoHandler(this);
        showResultStatus(payResponse);
        showRpMessage(payResponse);
        // Results arrive on the main thread because the handlers touch views.
        Disposable subscribe = RxBus.getDefault().toObservable(SocketEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSocketEvent);

        Disposable subscribe2 = RxBus.getDefault().toObservable(PayCancel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePayCancel);

        // Both subscriptions go into the base class's compositeDisposable, which owns them from
        // here on.
        compositeDisposable.add(subscribe);
        compositeDisposable.add(subscribe2);
        btnNext.setOnClickListener(this::onNextClick);
        ((App) getApplication()).addActivity(this);
    }

    /**
     * Codes 103 and 104 are handled the same way and any other code is ignored; event.t must be a
     * PayResponse or the cast throws.
     */
    private  void  handleSocketEvent(SocketEvent event) throws  Exception{
        switch (event.event) {
            case 103:
                PayResponse t = (PayResponse) event.t;
                orderId = t.getOrderId();
                showResultStatus(t);
                showRpMessage(t);

                break;
            case 104:
                PayResponse t1 = (PayResponse) event.t;
                orderId = t1.getOrderId();
                showResultStatus(t1);
                showRpMessage(t1);
                break;
        }
    }

    private void handlePayCancel(PayCancel payCancel) throws  Exception {

        // Only flag -1 closes the screen; any other flag is ignored.
        if (payCancel.flag == -1) {
         ScanResultActivity.this.finish();
        }

    }

    private void onNextClick(View v) {
        // The button text set by showResultStatus picks the action: after a success it reads
        // "返回首页" and opens TabActivity with backHome=1, while the retry texts only close this
        // screen.
        if (btnNext.getText().toString().equals("返回首页")) {
            Intent intent = new Intent(this, TabActivity.class);
            intent.putExtra("backHome", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    private void showResultDetails(PayResponse response, boolean isPay) {
        // The amount is a numeric string in hundredths, so "1250" becomes 12.5 before formatting;
        // text that is not a number makes Float.valueOf throw.
        tvAmount.setText("￥" + MiscUtils.formatAmount(Float.valueOf(response.getAmount()) / 100));
        // Built once, on the first successful result; later results reuse it and only replace its
        // data.
        if (resultAdapter == null) {
            recyView.setLayoutManager(new LinearLayoutManager(this));
            resultAdapter = new ScanResultShowAdapter(R.layout.adapter_scan_result);
            recyView.setAdapter(resultAdapter);
        }

        llPaySuccess.setVisibility(View.VISIBLE);
        // getItems must not be null; each item is flagged so the adapter can tell a payment from a
        // revocation.
        List<PayResponse.Item> list = response.getItems();
        for (PayResponse.Item item : list) {
            item.setPay(isPay);
        }
        resultAdapter.setNewData(list);
    }

    /**
     * orderType 1 is a revocation and any other value is a payment; state 0 is success and state 1
     * is failure, and state 2 (payments only) is waiting. Any other state leaves the views as they
     * were. For example, orderType 2 with state 1 and an empty errorMsg shows "付款失败" with the
     * button "重新支付".
     */
    private void showResultStatus(PayResponse response) {
        if (response.getOrderType() == 1) {
            if (response.getState() == 0) {
                tvPay.setText("撤销成功");
                ivResult.setImageResource(R.mipmap.ic_correct);
                showResultDetails(response, false);
                btnNext.setText("返回首页");

            } else if (response.getState() == 1) {
                // getErrorMsg must not be null; an empty message falls back to the fixed text.
                if (response.getErrorMsg().isEmpty()) {
                    tvPay.setText("撤销失败");
                } else {
                    tvPay.setText(response.getErrorMsg());
                }
                btnNext.setText("重新撤销");
                ivResult.setImageResource(R.mipmap.icon_payment_failure);
            }

        } else { //支付

            if (response.getState() == 0) {
                tvPay.setText("付款成功");
                ivResult.setImageResource(R.mipmap.ic_correct);
                showResultDetails(response, true);
                btnNext.setText("返回首页");
            } else if (response.getState() == 1) {
                if (response.getErrorMsg().isEmpty()) {
                    tvPay.setText("付款失败");
                } else {
                    tvPay.setText(response.getErrorMsg());
                }
                btnNext.setText("重新支付");
                ivResult.setImageResource(R.mipmap.icon_payment_failure);
            } else if (response.getState() == 2) {
                tvPay.setText("等待支付");
                ivResult.setImageResource(R.mipmap.pay_waiting);
            }
        }
    }

    private void showRpMessage(PayResponse payResponse) {
        // Once shown, flMsg is not hidden again when a later response has no rpMsg.
        if (!TextUtils.isEmpty(payResponse.getRpMsg())) {
            flMsg.setVisibility(View.VISIBLE);
            String msg = payResponse.getRpMsg();
            Log.e("msggggggg", msg);
            // 金额@时间
            String[] parts = msg.split("@");
            // split drops trailing empty strings, so a message of only "@" gives an empty array
            // and nothing is set; "5.00@12:30" sets money to "5.00" and time to "12:30", and text
            // without '@' goes wholly into money.
            if (parts != null && parts.length != 0) {
                tvMoney.setText(parts[0]);
                if (parts.length > 1) {
                    tvTime.setText(parts[1]);
                }
            }
        }
    }

    @Override
    public void showAdv(Adv adv) {

        // With no ad or no image URL, ivAd keeps its current visibility.
        if (adv != null && !TextUtils.isEmpty(adv.getImg())) {
            ivAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(adv.getImg()).transition(DrawableTransitionOptions.withCrossFade()).into(ivAd);

            ivAd.setOnClickListener(v -> onAdClick(adv, v));
        }
    }

    private void onAdClick(Adv adv, View v) {
        // Opens the ad's page, then records a tracking event carrying the ad name.
        UiUtils.startWebActivity(this, WebActivity.class, adv.getUrlType(), adv.getUrl());
        Map<String, Object> params = new HashMap<>();
        params.put("广告名称", adv.getAdName());
        TCAgent.trackEventWithParams(this,"广告","扫码付广告",params);
    }

    @Override
    public void onAdvComplete() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in initData.
        super.onDestroy();
        ((App) getApplication()).removeActivity(this);
    }

    /**
     * An inner class, so it can finish the enclosing activity directly.
     */
    public class ChargeNewTwoHandler extends Handler {

        private Context context;

        public ChargeNewTwoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what 1 is a direct cancel and 1000 is an Alipay result sent by SendPay.
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("取消支付");

                    // With no orderId only the toast shows and the screen stays open.
                    if (!TextUtils.isEmpty(orderId)) {
                        SessionManager.getInstance().sendBuffer(MsgUtil.buildOrderIdMessage(orderId));
                        ScanResultActivity.this.finish();
                    }

                    break;
                case 1000:
                    // msg.obj is the Map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 用户取消支付，支付结果是6001
                    if (!TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultStatus, "6001")) {
                        ToastUtil.showToast("取消支付");
                        if (!TextUtils.isEmpty(orderId)) {
                            SessionManager.getInstance().sendBuffer(MsgUtil.buildOrderIdMessage(orderId));
                            ScanResultActivity.this.finish();
                        }
                    }
                    break;
            }

        }
    }

    /**
     * payInfo and activity must be set before run; payV2 blocks until the payment ends, so this
     * runs on a worker thread and hands the result back through chargeHandler.
     */
    static class SendPay implements Runnable {
        String payInfo;
        ScanResultActivity activity;

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);

            Map<String, String> result = alipay.payV2(payInfo, true);

            Message msg = new Message();
            // Matches case 1000 in ChargeNewTwoHandler.
            msg.what = 1000;
            msg.obj = result;
            activity.chargeHandler.sendMessage(msg);

        }
    }
}
