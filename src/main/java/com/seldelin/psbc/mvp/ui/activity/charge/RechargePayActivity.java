/*
 * Runs the recharge payment screen. It reads the amount and the enabled payment channels from the
 * launching Intent, lets the user pick WeChat Pay or Alipay and tick the service agreement, then
 * asks the injected presenter to create a recharge order. The presenter calls back
 * showRechargeOrder, which hands the order's payment data either to the WeChat SDK or to an Alipay
 * PayTask run on a worker thread. The Alipay result returns to the main thread through
 * ChargeNewTwoHandler, which opens WXPayEntryActivity with a success or failure flag. payType is
 * the state shared by the radio listener, the click handler and the order callback.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.contract.RechargePayContract;
import com.seldelin.psbc.mvp.presenter.RechargePayPresenter;
import com.seldelin.psbc.mvp.ui.activity.base.BaseActivity;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import javax.inject.Inject;

public class RechargePayActivity extends BaseActivity implements RechargePayContract.View {
    @BindView(R.id.img_select)
    ImageView imgSelect;
    @BindView(R.id.next_step)
    Button btnNext;

    /**
     * Starts true, so the agreement box begins ticked. Each img_select tap flips it, and next_step
     * refuses to go on while it is false.
     */
    private boolean protocolAgreed = true;
    /**
     * 0 means no method chosen, 1 WeChat Pay and 2 Alipay. Only the radio listener sets it; the
     * value is sent to the presenter and read again in showRechargeOrder.
     */
    private int payType = 0;

    @Inject
    RechargePayPresenter payPresenter;

    @BindView(R.id.charge)
    RadioGroup mChargeGroup;

    @BindView(R.id.we_chat_pay)
    RadioButton weChatButton;
    @BindView(R.id.ali_pay)
    RadioButton aliButton;

    /**
     * Filled from Intent extras in initData; these flags only decide whether the radio buttons are
     * made visible.
     */
    private boolean alipayEnabled;
    private boolean wechatPayEnabled;




    /**
     * Parses the order's JSON payment string into PayInfoWX and copies its fields into a PayReq.
     * If Gson returns null, as it does for a null or empty string, nothing is sent and the user
     * sees no message.
     */
    private void launchWechatPay(Recharge recharge) {

        PayInfoWX orderInfo = new Gson().fromJson(recharge.getPayOrderInfo(), PayInfoWX.class);
        if (orderInfo != null) {

            // The API is registered under the same app id that is later set on request.appId,
            // before sendReq is called.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
            PayReq request = new PayReq();
            request.appId = "YOUR_WECHAT_APP_ID";
            request.partnerId = orderInfo.getPartnerId();
            request.prepayId = orderInfo.getPrepayId();
            request.packageValue = orderInfo.getmPackage();
            request.nonceStr = orderInfo.getNonceStr();
            request.timeStamp = orderInfo.getTimeStamp();
            request.sign = orderInfo.getSign();
            api.sendReq(request);
        }
    }

    /**
     * Keeps payType in step with the radio group. A checked id other than the two pay buttons,
     * such as -1 after clearCheck, leaves payType unchanged.
     */
    private void setListener() {
        mChargeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.we_chat_pay) {
                    payType = 1;
                } else if (checkedId == R.id.ali_pay) {
                    payType = 2;
                }
            }
        });
    }


    /**
     * PayTask.payV2 blocks until Alipay finishes, so it runs on a new thread. The result map is
     * posted to chargeHandler with message code 1000 so the UI work happens on the handler's
     * thread. initData must have created chargeHandler before this runs.
     */
    private void launchAlipay(String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargePayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1000;
                msg.obj = result;
                chargeHandler.sendMessage(msg);
            }
        };

        //在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



    /**
     * Presenter callback once the order exists. It branches on payType as it stands now: 1
     * launches WeChat Pay, and any other value goes to Alipay with the raw order string. The click
     * handler only requests an order when payType is nonzero.
     */
    @Override
    public void showRechargeOrder(Recharge data) {
        Log.e("data", data.getOrderId());
        if (payType == 1) {
            launchWechatPay(data);
        } else {
            Log.e("data_", data.getPayOrderInfo());
            launchAlipay(data.getPayOrderInfo());
        }
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return payPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_pay;
    }

    /**
     * Fills payPresenter through the Dagger component. createPresenter returns that field, so it
     * is null before this call.
     */
    @Override
    public void initViews() {
        activityComponent.inject(this);
    }



    /**
     * Amount in hundredths of the currency unit. It is computed once in initData and passed to
     * requestRecharge.
     */
    private int amountFen;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "money" extra is used both as display text and, below, as a number. A null or
        // non-numeric value makes parseFloat throw.
        btnNext.setText("支付" + getIntent().getStringExtra("money") + "元");
        alipayEnabled = getIntent().getBooleanExtra("isAlipay",false);
        wechatPayEnabled = getIntent().getBooleanExtra("isWechatPay",false);

        // Buttons are only ever switched to visible here. A channel whose flag is false keeps
        // whatever visibility the layout gives it.
        if (alipayEnabled) {
            aliButton.setVisibility(View.VISIBLE);
        }
        if (wechatPayEnabled) {
            weChatButton.setVisibility(View.VISIBLE);
        }

        // Multiplies by 100 and truncates, e.g. "12.5" gives 12.5f * 100 = 1250.0, which is cast
        // to 1250.
        amountFen = (int) (Float.parseFloat(getIntent().getStringExtra("money"))*100);

        // Created on the thread running initData, and it uses that thread's Looper; launchAlipay
        // posts to it later.
        chargeHandler = new ChargeNewTwoHandler(this);
        ((App) getApplication()).addActivity(this);

        setListener();
    }

    @OnClick({R.id.img_select, R.id.next_step, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_select:
                // Each tap flips the flag and swaps the icon: the normal image when unticked, the
                // selected image when ticked.
                if (protocolAgreed) {
                    imgSelect.setImageResource(R.mipmap.btn_common_pay_card_normal);
                    protocolAgreed = !protocolAgreed;
                } else {
                    imgSelect.setImageResource(R.mipmap.btn_common_pay_card_selected);
                    protocolAgreed = !protocolAgreed;
                }
                break;
            case R.id.next_step:
                // Checks run in order, agreement first and then payment method. An order is
                // requested only when both pass.
                if (!protocolAgreed) {
                    ToastUtil.showToast("请先勾选《" + getString(R.string.app_name) + "充值服务协议》");
                } else if (payType == 0) { //未选择支付方式
                    ToastUtil.showToast("请选择支付方式");
                } else {
                    payPresenter.requestRecharge(amountFen,payType);
                }
                break;
            case R.id.tv_protocol:
                // The page URL is the base from the service_protocol_url string resource plus a
                // fixed path.
                openWebPage(getString(R.string.service_protocol_url) + "/service_protocol/recharge_protocol.html");
                break;
            default:
                break;
        }
    }

    private ChargeNewTwoHandler chargeHandler;


    /**
     * Turns the posted Alipay result map into a toast and a navigation. It runs on the Looper of
     * the thread that created it.
     */
    public class ChargeNewTwoHandler extends Handler {
        private Context context;
        public ChargeNewTwoHandler(Context context){
            this.context = context;
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // Code 1000 is the only code launchAlipay posts; obj is cast back to the
                    // result map it carried.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付宝支付成功");
                        // Both branches open WXPayEntryActivity with the same extras except
                        // result, which is 1 here and 0 for every other status.
                        RechargePayActivity.this.startActivity(new Intent(RechargePayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 50).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 1));
                    } else {
                        ToastUtil.showToast("支付宝支付失败");
                        RechargePayActivity.this.startActivity(new Intent(RechargePayActivity.this, WXPayEntryActivity.class)
                                .putExtra("whereFrom", 50).putExtra("token", WXPayEntryActivity.TOKEN).putExtra("result", 0));
                    }
                    break;
                // Code 1 only shows a cancel toast; nothing in this file posts it.
                case 1:
                    ToastUtil.showToast("取消支付");
                    break;

            }
        }
    }
}
