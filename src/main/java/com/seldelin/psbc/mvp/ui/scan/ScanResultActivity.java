/*
 * Shows the outcome of a payment or refund order passed in the intent under "response", and
 * updates the screen as socket events bring newer responses. initData reads the response, stores
 * its order id in the static currentOrderId, and calls updateStatus. updateStatus picks refund or
 * payment wording by order type and, on success, calls showResult to fill in the amount, the
 * itemised list and any red-packet or coupon reward. Updates arrive through RxBus subscriptions
 * observed on the main thread. A PayCancel with flag -1 or a tap on the next button closes the
 * screen, and ResultHandler reads currentOrderId to send an order-id packet before finishing.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.pay.PayCancel;
import com.seldelin.psbc.mvp.bean.pay.PayResult;
import com.seldelin.psbc.mvp.bean.scan.PayResponse;
import com.seldelin.psbc.mvp.bean.scan.SocketEvent;
import com.seldelin.psbc.mvp.ui.adapter.ScanResultShowAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.dialog.CouponAlertFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.CouponListDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.VipRpAlertFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.socket.PacketBuilder;
import app.socket.SessionManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tracking.SensorsTracker;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 支付组件的结果展示
 * </p>
 */
public class ScanResultActivity extends BaseActivity {
    /**
     * Created in initData; only ResultHandler is built here, so messages posted to it reach
     * handleMessage below.
     */
    private Handler handler;
    /**
     * Static, so it is shared by every instance and outlives this activity; written in initData
     * and on socket events 103 and 104, read by ResultHandler.
     */
    public static String currentOrderId;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.cardview_info)
    LinearLayout cardviewInfo;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.ll_pay_success)
    FrameLayout llPaySuccess;
    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;
    @BindView(R.id.recy_view)
    RecyclerView recyView;
    @BindView(R.id.tv_red_bag)
    TextView tvRedBag;
    /**
     * Created lazily on the first successful result, so later updates reuse one adapter and layout
     * manager.
     */
    private ScanResultShowAdapter adapter;
    private PayResponse payResponse;

    @Override
    @Nullable
    public Presenter createPresenter() {
        // No presenter: all data comes from the intent extra and RxBus events.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_result;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Cast from the serializable extra; a missing extra makes the next line throw, so callers
        // must always supply "response".
        payResponse = (PayResponse) getIntent().getSerializableExtra("response");
        currentOrderId = payResponse.getOrderId();
        // The no-argument Handler constructor binds it to the Looper of the thread running
        // initData.
        handler = new ResultHandler(this);
        // The first render runs before the RxBus subscriptions exist, so it always reflects the
        // intent's response.
        updateStatus(payResponse);
        // observeOn(mainThread) is needed because both handlers touch views; the disposables are
        // kept in the base class's compositeDisposable.
        Disposable socketDisposable = RxBus.getInstance().observeType(SocketEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSocketEvent);
        Disposable cancelDisposable = RxBus.getInstance().observeType(PayCancel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPayCancel);
        this.compositeDisposable.add(socketDisposable);
        this.compositeDisposable.add(cancelDisposable);
        btnNext.setOnClickListener(this::onNextClick);
        ((App)getApplication()).popStack(this);
    }

    /**
     * Event codes 103 and 104 are handled the same way: the carried PayResponse becomes the
     * current order and is re-rendered. Any other code is ignored.
     */
    private void onSocketEvent(SocketEvent event) throws Exception {
        switch (event.event) {
            case 103:
                PayResponse response = (PayResponse) event.t;
                currentOrderId = response.getOrderId();
                updateStatus(response);
                break;
            case 104:
                PayResponse response2 = (PayResponse) event.t;
                currentOrderId = response2.getOrderId();
                updateStatus(response2);
                break;
        }


    }

    private void onPayCancel(PayCancel cancel) throws Exception {
        // Only flag -1 closes the screen; any other flag is ignored.
        if(cancel.flag == -1){
            finish();
        }
    }

    @SensorsDataInstrumented
    private void onNextClick(View view) {
        // Finishes first and then reports the click to Sensors analytics, matching the
        // @SensorsDataInstrumented marker.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Renders a successful result; isPay true means a payment, false means a refund. It mutates
     * the response's own item list by marking each item and appending discount rows.
     */
    private void showResult(PayResponse response, boolean isPay) {
        llPaySuccess.setVisibility(View.VISIBLE);
        // Amounts are in hundredths: 1234 becomes 12.34f before MiscUtils.formatMoney formats it.
        tvAmount.setAmountAndUnit(MiscUtils.formatMoney(response.getAmount() / 100f), UserDataUtils.getSessionId());
        if (adapter == null) {
            recyView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ScanResultShowAdapter(R.layout.adapter_scan_result);
            recyView.setAdapter(adapter);
        }
        List<PayResponse.Item> items = response.getItems();
        // Every existing item takes the same pay or refund flag so the adapter can style the whole
        // list consistently.
        for (PayResponse.Item item : items) {
            item.setPay(isPay);
        }
        // Each discount type present adds one row: red packet, then coupon, then the 权益 discount.
        // A payment labels it 抵扣 (deduction) and a refund labels it 返还 (returned). A zero or
        // negative amount adds no row.
        if (response.getUseRpAmount() > 0) {
            PayResponse.Item item = new PayResponse.Item();
            if (isPay) {
                item.setItemName("红包抵扣");
                item.setAmount(response.getUseRpAmount());
                item.setPay(true);
                items.add(item);
            } else {
                item.setItemName("红包返还");
                item.setAmount(response.getUseRpAmount());
                item.setPay(false);
                items.add(item);
            }
        }
        if (response.getUseCpAmount() > 0) {
            PayResponse.Item item = new PayResponse.Item();
            if (isPay) {
                item.setItemName("优惠券抵扣");
                item.setAmount(response.getUseCpAmount());
                item.setPay(true);
                items.add(item);
            } else {
                item.setItemName("优惠券返还");
                item.setAmount(response.getUseCpAmount());
                item.setPay(false);
                items.add(item);
            }
        }
        if (response.getUseRandomAmount() > 0) {
            PayResponse.Item item = new PayResponse.Item();
            if (isPay) {
                item.setItemName("权益抵扣");
                item.setAmount(response.getUseRandomAmount());
                item.setPay(true);
                items.add(item);
            } else {
                item.setItemName("权益立减返还");
                item.setAmount(response.getUseRandomAmount());
                item.setPay(false);
                items.add(item);
            }
        }
        // The list handed over is the response's own list, now holding the appended discount rows.
        adapter.setNewData(items);

        // Only one reward is shown, in priority order: a granted red packet first, otherwise a
        // coupon list dialog, otherwise a single coupon alert.
        if (response.getRpAmount() > 0) {
            if (isPay) {
                tvRedBag.setVisibility(View.VISIBLE);
                String amount = MiscUtils.formatMoney(response.getRpAmount() / 100f);
                String rpType = "";
                // Type 1 labels the packet 通用 (general) and type 3 labels it 品牌直供 (brand direct
                // supply); any other type leaves the label empty, giving e.g. "获得红包 5.00".
                if (response.getRpItemType() == 1) {
                    rpType = "通用";
                } else if (response.getRpItemType() == 3) {
                    rpType = "品牌直供";
                }
                tvRedBag.setText("获得" + rpType + "红包 " + amount);
                VipRpAlertFragment vipRpAlertFragment = VipRpAlertFragment.newInstance(
                        amount
                );
                // Returning here would also skip the analytics call at the end of the method.
                if (vipRpAlertFragment.isVisible()) return;
                vipRpAlertFragment.show(getSupportFragmentManager(), VipRpAlertFragment.class.getSimpleName());
            } else {
                tvRedBag.setVisibility(View.VISIBLE);
                tvRedBag.setTextColor(getResources().getColor(R.color.text_content));
                // On a refund, the packet is shown as revoked, in content colour and without a
                // dialog.
                tvRedBag.setText("撤销红包发放： " + MiscUtils.formatMoney(response.getRpAmount() / 100f));
            }
        } else if (ListUtils.isNotEmpty(response.getCouponList())) {
            // Reached only when no red packet was granted and the response carries a non-empty
            // coupon list.
            CouponListDialogFragment couponListDialogFragment = CouponListDialogFragment.newInstance(response);
            couponListDialogFragment.showDialog(getSupportFragmentManager(), "couponListDialogFragment");
        } else {
            PayResponse.GetCoupon getCoupon = response.getGetCoupon();
            // Guards against a null coupon and a zero amount, so no alert appears without a real
            // coupon.
            if (getCoupon != null && getCoupon.getAmount() > 0) {
                CouponAlertFragment goodsAlertDialogFragment = CouponAlertFragment.newInstance(
                        response.getGetCoupon()
                );
                if (goodsAlertDialogFragment.isVisible()) return;
                goodsAlertDialogFragment.show(getSupportFragmentManager(), CouponAlertFragment.class.getSimpleName());
            }
        }

        //神策埋点 -- 线下交易
        SensorsTracker.trackPaymentSuccess(tvPay.getText().toString(), "", "1", "线下");

    }

    /**
     * Chooses wording by order type and state. Order type 1 is a refund and every other type is a
     * payment. State 0 succeeds and calls showResult, state 1 fails, and state 2 (payments only)
     * is waiting. Any other state leaves the views untouched.
     */
    private void updateStatus(PayResponse response) {
        if (response.getOrderType() == 1) {
            titleBar.setTitleText("退款结果");
            if (response.getState() == 0) {
                tvPay.setText("退款成功");
                ivResult.setImageResource(R.mipmap.wancheng);
                showResult(response, false);
            } else if (response.getState() == 1) {
                // Failure hides the amount panel and clears the card background, so only the
                // status, icon and tips remain.
                cardviewInfo.setBackgroundColor(getResources().getColor(R.color.transparent));
                // With no message a generic failure text is shown; otherwise the message goes into
                // tvTips and tvPay keeps its layout text.
                if (response.getErrorMsg().isEmpty()) {
                    tvPay.setText("退款失败");
                    tvPay.setTextColor(getResources().getColor(R.color.text_title));
                } else {
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setText(response.getErrorMsg());
                }
                // The button is relabelled "retry refund" but still runs onNextClick, which only
                // finishes.
                btnNext.setText("重新退款");
                llPaySuccess.setVisibility(View.GONE);
                ivResult.setImageResource(R.mipmap.pay_fail);
            }
        } else {
            if (response.getState() == 0) {
                tvPay.setText("付款成功");
                ivResult.setImageResource(R.mipmap.wancheng);
                showResult(response, true);
            } else if (response.getState() == 1) {
                cardviewInfo.setBackgroundColor(getResources().getColor(R.color.transparent));
                tvPay.setText("付款失败");
                tvPay.setTextColor(getResources().getColor(R.color.text_title));
                tvTips.setVisibility(View.VISIBLE);
                // A payment failure always shows tvTips, prefixed with "失败原因：" (reason for
                // failure), even when the message is empty.
                tvTips.setText("失败原因：" + response.getErrorMsg());
                llPaySuccess.setVisibility(View.GONE);
                ivResult.setImageResource(R.mipmap.pay_fail);
            } else if (response.getState() == 2) {
                // The waiting state changes only the text and icon; success or failure arrives
                // later through onSocketEvent.
                tvPay.setText("等待付款");
                ivResult.setImageResource(R.mipmap.pay_waiting);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // After the base teardown the activity is removed from the application's activity list,
        // undoing the popStack call made in initData.
        super.onDestroy();
        ((App)getApplication()).removeActivity(this);
    }

    /**
     * Non-static inner class, so finish() here closes the enclosing activity.
     */
    public class ResultHandler extends Handler {
        private Context context;

        public ResultHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Case 1 and status "6001" under case 1000 do the same thing: show a cancel toast and,
            // only when an order id is known, send that id through SessionManager and finish.
            switch (msg.what) {
                case 1:
                    ToastUtils.show("取消支付");
                    if (!TextUtils.isEmpty(currentOrderId)) {
                        SessionManager.getInstance().send(PacketBuilder.buildOrderIdPacket(currentOrderId));
                        finish();
                    }
                    break;
                case 1000:
                    // msg.obj must be a Map<String, String>; any other object makes this cast
                    // throw.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" is deliberately left alone, and statuses other than "9000" and
                    // "6001" are ignored too.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 状态 9000 时无需处理
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("取消支付");
                            if (!TextUtils.isEmpty(currentOrderId)) {
                                SessionManager.getInstance().send(PacketBuilder.buildOrderIdPacket(currentOrderId));
                                finish();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
