/*
 * Runs the second step of a recharge. It reads the amount from the starting Intent, lets the user
 * choose Alipay or WeChat in a radio group, and on the pay button requires the agreement checkbox
 * before asking ChargePresenter for an order. An Alipay order arrives through showAliOrder and is
 * paid on a worker thread. Its result map comes back as message 1000 to ChargeNewTwoHandler on the
 * main thread, which opens WXPayEntryActivity with result 1 or 0. initData must run before any
 * payment, because it creates the handler that the worker thread posts to.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.pay.AliOrder;
import com.seldelin.psbc.mvp.bean.pay.NewOrderWechatBean;
import com.seldelin.psbc.mvp.contract.ChargeContract;
import com.seldelin.psbc.mvp.presenter.ChargePresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import kotlin.Unit;

public class ChargeNewTwoActivity extends BaseActivity implements ChargeContract.View {
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ali_pay)
    RadioButton aliPay;
    @BindView(R.id.we_chat_pay)
    RadioButton weChatPay;
    @BindView(R.id.charge)
    RadioGroup charge;
    @BindView(R.id.next_step)
    Button nextStep;
    @BindView(R.id.agreeUserProtocolCtView)
    CheckBox agreeUserProtocolCtView;
    @BindView(R.id.user_protocol)
    TextView userProtocol;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @Inject
    ChargePresenter chargePresenter;

    /**
     * Amount sent to the presenter, read from the "charge_money" extra with 0 when that extra is
     * absent; originalMoney is only shown on the button.
     */
    private int chargeMoney;
    private String originalMoney;

    /**
     * Starts at 1, so Alipay is used when the radio group never reports a change.
     */
    private int payType = 1; //支付类型，1是支付宝 2是微信

    /**
     * Assigned in initData, and the payment thread posts to it, so payWithAlipay depends on
     * initData having run first.
     */
    private Handler handler;

    // 生成充值的订单号
    private void createChargeOrder() {
        // The checkbox is the only gate here: when it is unchecked, no order is requested and no
        // loading is shown.
        if (!agreeUserProtocolCtView.isChecked()) {
            ToastUtil.showToast("请阅读并同意《充值服务协议》!");
            return;
        }
        showLoading("正在生成充值订单");

        // chargeMoney is sent as its decimal text, e.g. 50 becomes "50", together with the phone
        // and card from AppUtils.
        if (payType == 1) {
            chargePresenter.aliCharge(AppUtils.getPhone(), chargeMoney + "", AppUtils.getUser().getCard());
        } else if (payType == 2) {
            chargePresenter.wechatCharge(AppUtils.getPhone(), chargeMoney + "", AppUtils.getUser().getCard());
        }
    }

    /**
     * Subscriber for clicks on the protocol link; the Unit value carries nothing.
     */
    private void openUserProtocol(Unit unit) throws Exception {
        openWebPage("wenchuangxieyi/RechargeProtocol.html");
    }

    private void onNextStepClicked(Unit unit) throws Exception {
        createChargeOrder();
    }


    @Override
    public void showWechatOrder(NewOrderWechatBean order) {

        handleWechatOrder(order);
    }

    /**
     * Only clears the static order id shared with ScanResultActivity; the order argument is not
     * read.
     */
    private void handleWechatOrder(NewOrderWechatBean order) {
        ScanResultActivity.orderId = "";

    }



    @Override
    public void showAliOrder(AliOrder order) {
        payWithAlipay(order);
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result
     * back through the handler instead of touching views.
     */
    private void payWithAlipay(AliOrder order) {
        final String payInfo = order.getPayOrderInfo();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeNewTwoActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                // 1000 is the case ChargeNewTwoHandler matches to parse the result map, so the two
                // values must stay equal.
                msg.what = 1000;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    @Nullable
    public Presenter createPresenter() {
        // Null until initViews has injected the field.
        return chargePresenter;
    }

    @Override
    public void initViews() {
        // Fills chargePresenter through the activity component; createPresenter and
        // createChargeOrder read that field.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chargeMoney = getIntent().getIntExtra("charge_money", 0);
        originalMoney = getIntent().getStringExtra("original_money");
        // A missing "original_money" extra makes Java string concatenation print "null", giving
        // "支付null元"; with "50" the label reads "支付50元".
        nextStep.setText("支付" + originalMoney + "元");
        // Built here on the main thread, so handleMessage runs there and may show toasts and start
        // activities.
        handler = new ChargeNewTwoHandler(this);
        charge.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than these two buttons leave payType unchanged.
                if (checkedId == R.id.we_chat_pay) {
                    payType = 2;
                } else if (checkedId == R.id.ali_pay) {
                    payType = 1;
                }
            }
        });
        Observable<Unit> userProtocolObservable = RxView.clicks(userProtocol);
        Observable<Unit> nextStepObservable = RxView.clicks(nextStep);

        // Each click arrives as a Unit event; the method references may throw because RxJava
        // consumers are allowed to.
        userProtocolObservable.subscribe(unit -> openUserProtocol(unit));

        nextStepObservable.subscribe(aVoid -> onNextStepClicked(aVoid));

        ((App) getApplication()).register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_two;
    }

    /**
     * Inner, non-static class, so it can call startActivity and name ChargeNewTwoActivity.this
     * directly.
     */
    public class ChargeNewTwoHandler extends Handler {
        private Context context;

        public ChargeNewTwoHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ToastUtil.showToast("取消充值");
                    break;
                case 1000:
                    // msg.obj must be the Map returned by payV2; any other object would fail this
                    // cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付宝支付成功");
                        // Success and failure both open WXPayEntryActivity with whereFrom 1 and
                        // the shared token; they differ only in result, 1 or 0.
                        Intent intent = new Intent(ChargeNewTwoActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("whereFrom", 1).putExtra("token", WXPayEntryActivity.TOKEN);
                        intent.putExtra("result", 1);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("支付宝支付失败");
                        Intent intent = new Intent(ChargeNewTwoActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("whereFrom", 1).putExtra("token", WXPayEntryActivity.TOKEN);
                        intent.putExtra("result", 0);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }
}
