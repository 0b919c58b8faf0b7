/*
 * Fragment that shows a SaaS order's merchant, amount and line items, runs a countdown to the
 * order's expiry, and lets the user choose balance, WeChat or Alipay before handing payment to
 * OrderSaasPayActivity. initView reads the OrderSaasPayInfo that newInstance put in the arguments.
 * It then picks a mode from getOtherAmount: zero means balance only; otherwise WeChat is
 * preselected and RechargePresenter is asked about the first item's funding type. The payType
 * field is the shared state: showPayTypes, showNoBalance and the row clicks set it, and the commit
 * click reads it to choose payWithBalance, payWithAli or payWithWeChat. The host must be
 * OrderSaasPayActivity, because getActivity is cast to it.
 */
package com.seldelin.psbc.mvp.ui.pay.saaspay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.Order;
import com.seldelin.psbc.mvp.bean.pay.OrderSaasPayInfo;
import com.seldelin.psbc.mvp.bean.pay.PaySaasInfo;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.adapter.SaasPayItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.PayTimeCounterTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import constants.TrackConstants;

import contract.BankSettingView;

public class ConfirmSaasPayFragment extends BaseFragment implements View.OnClickListener, BankSettingView {

    private ImageView cancelImage;
    private TextView orderInfoText;

    private Button commitButton;
    private LinearLayout cardNumberLayout;
    private TextView moneyNumText;
    /**
     * Host activity, cast in initView; each payment action and the password-free status used by
     * refreshCommitText come from it.
     */
    private OrderSaasPayActivity payActivity;

    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutALi;
    @BindView(R.id.ll_redbag)
    LinearLayout layoutRedBag;
    @BindView(R.id.ll_uni_pay)
    LinearLayout layoutUniPay;

    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;

    /**
     * 微信支付方式
     */
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;

    /**
     * 支付宝支付方式
     */
    @BindView(R.id.rb_ali)
    ImageView rbALi;

    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;

    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;
    @BindView(R.id.tv_third_amount2)
    TextView tvThirdAmount2;
    @BindView(R.id.money_unit)
    TextView tvUnit;
    @BindView(R.id.recycle_item)
    RecyclerView itemRecycle;
    private String commitText = "确认交易";

    @Inject
    RechargePresenter rechargePresenter;
    /**
     * Filled in initView from the arguments; only the first entry of the order list is kept.
     */
    private Order order;
    private PaySaasInfo paySaasInfo;
    private int orderType;
    /**
     * Funding type of the first line item. When it is blank and a third-party amount is due, the
     * third-party rows are hidden and the shortfall text is shown instead.
     */
    String accountFundingType;
    // 0: no third-party payment, 1: WeChat, 3: Alipay
    private int payType = 0;
    SaasPayItemAdapter itemAdapter;


    /**
     * Returns the field injected in initData; before that injection it is null.
     */
    @Override
    public Presenter createPresenter() {
        return rechargePresenter;
    }

    /**
     * Stores the pay info under "param1", the key initView reads back.
     */
    public static ConfirmSaasPayFragment newInstance(OrderSaasPayInfo payInfo) {
        ConfirmSaasPayFragment fragment = new ConfirmSaasPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", payInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_pay_cancel:
                payActivity.onBackPressed();
                break;
            case R.id.commit:
                // payType 0 pays from balance, 3 goes to Alipay and 1 to WeChat; the last two pass
                // orderType to the activity.
                if (payType == 0) {
                    payActivity.payWithBalance();
                } else if (payType == 3) {
                    payActivity.payWithAli(orderType);
                } else if (payType == 1) {
                    // While the shortfall text is visible, WeChat payment is refused with a toast.
                    // The tracking call is repeated before the early return so that this click is
                    // still recorded.
                    if (tvNoPay.getVisibility() == View.VISIBLE) {
                        ToastUtils.show("可用余额不足");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    payActivity.payWithWeChat(orderType);
                }
                break;
            // Selecting a row only sets payType and swaps the two check icons; payment starts on
            // the commit click.
            case R.id.rl_wechat_pay: {
                payType = 1;
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_unselect);
                break;
            }

            case R.id.rl_ali_pay: {
                payType = 3;
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbALi.setImageResource(R.mipmap.icon_selected);
                break;
            }
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against the bound view being null, and stops the countdown started in initView.
        if (payTimeCounterTextView != null) {
            payTimeCounterTextView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the activity's password-free status each time the screen returns, so the button
        // label follows any status fetched meanwhile.
        refreshCommitText();
    }

    @Override
    public void initData() {
        // Fills rechargePresenter; createPresenter returns null until this has run.
        fragmentComponent.inject(this);
    }

    @Override
    public void showNoBalance() {
        // payType is left as it was, so if WeChat was preselected, a commit click then stops at
        // the shortfall toast.
        tvNoPay.setVisibility(View.VISIBLE);
        layoutWeChat.setVisibility(View.GONE);
        layoutALi.setVisibility(View.GONE);
    }

    @Override
    public void showPayTypes(List<Integer> types) {
        // Only the first type becomes the selected payType; each 1 or 2 in the list reveals its
        // row, and other values reveal nothing. Example: [2, 1] selects Alipay (payType 3) and
        // shows both rows. An empty list keeps payType and only hides the shortfall text.
        for (int i = 0; i < types.size(); i++) {
            // This local shadows the field, so the field is written through this.payType. The
            // server's Alipay (2) is this screen's 3.
            int payType = types.get(i);
            if (i == 0) {
                this.payType = payType == 2 ? 3 : payType;
            }
            if (payType == 1) {
                layoutWeChat.setVisibility(View.VISIBLE);
            }

            if (payType == 2) {
                layoutALi.setVisibility(View.VISIBLE);
            }
        }
        tvNoPay.setVisibility(View.GONE);
        // Outside the loop payType is the field again, so the icons follow the selected type; a
        // value other than 1 or 3 leaves the icons as they were.
        if (payType == 1) {
            rbWeChat.setImageResource(R.mipmap.icon_selected);
            rbALi.setImageResource(R.mipmap.icon_unselect);
        } else if (payType == 3) {
            rbWeChat.setImageResource(R.mipmap.icon_unselect);
            rbALi.setImageResource(R.mipmap.icon_selected);
        }
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Needs the activity to be OrderSaasPayActivity, or this cast throws.
        payActivity = (OrderSaasPayActivity) getActivity();
        if (bundle != null) {
            OrderSaasPayInfo payInfo = (OrderSaasPayInfo) bundle.getSerializable("param1");
            // The argument must hold a non-null pay info whose order list has at least one entry.
            order = payInfo.getOrderInfo().get(0);
            paySaasInfo = payInfo.getPaySaasInfo();
        }

        cancelImage = view.findViewById(R.id.go_pay_cancel);
        commitButton = view.findViewById(R.id.commit);
        orderInfoText = view.findViewById(R.id.order_info);

        moneyNumText = view.findViewById(R.id.money_num);


        cardNumberLayout = view.findViewById(R.id.card_number_layout);


        cardNumberLayout.setOnClickListener(this);

        cancelImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        layoutALi.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        orderInfoText.setText(order.getMerchantName());


        // getAmount is in cents, so 1999 becomes 19.99 before formatting.
        moneyNumText.setText(MiscUtils.formatMoney((float) paySaasInfo.getAmount() / 100));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.KEY_MONEY_UNIT));

        // An expiration time of 0 hides the countdown. Otherwise the remaining time from
        // DateUtils.secondsFromNow is loaded into the counter, and the counter is started.
        if (order.getExpirationTime() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            long time = DateUtils.secondsFromNow(order.getExpirationTime());
            payTimeCounterTextView.setTime(time);
            payTimeCounterTextView.start();
            layoutTimeOut.setVisibility(View.VISIBLE);
            payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {
                @Override
                public void onShow() {

                }
            });
        }
        // The red-packet row is hidden whatever the order holds.
        layoutRedBag.setVisibility(View.GONE);

        itemAdapter = new SaasPayItemAdapter(getActivity());
        itemRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycle.setAdapter(itemAdapter);
        List<PaySaasInfo.Items> items = paySaasInfo.getItems();
        // On a null or empty item list the adapter stays empty and accountFundingType stays null,
        // which leads to the shortfall branch below when money is still due.
        if (ListUtils.isNotEmpty(items)) {
            itemAdapter.setItems(items);
            accountFundingType = items.get(0).getAccountFundingType();
        }

        // A positive third-party amount preselects WeChat. The funding type then decides whether
        // the recharge switch is requested or third-party payment is hidden at once.
        if (paySaasInfo.getOtherAmount() > 0) {//非0元支付
            payType = 1;
            if (StringHelper.isNotBlank(accountFundingType)) {
                rechargePresenter.getRechargeSwitch(accountFundingType);
            } else {
                tvNoPay.setVisibility(View.VISIBLE);
                layoutWeChat.setVisibility(View.GONE);
                layoutALi.setVisibility(View.GONE);
            }
        } else {
            // With nothing left to pay by third party, payType stays 0, so the commit click pays
            // from balance and all third-party rows are hidden.
            payActivity.prepareBalanceOnlyPay();
            layoutWeChat.setVisibility(View.GONE);
            layoutALi.setVisibility(View.GONE);
            layoutUniPay.setVisibility(View.GONE);
        }

        // Stops the countdown when an OrderTimeOut event is posted, on the main thread; the
        // subscription is added to the base class's disposables.
        Disposable disposable = RxBus.getInstance().observeType(OrderTimeOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderTimeOut);
        disposables.add(disposable);
    }

    private void onOrderTimeOut(OrderTimeOut event) throws Exception {
        payTimeCounterTextView.stop();
    }

    /**
     * The password-free label is shown only when no third-party amount is due, the switch is on
     * and the limit covers the amount. Example: limit 5000 and amount 3000 gives the password-free
     * label, while amount 6000 gives the confirm label. A null status also gives the confirm
     * label.
     */
    public void refreshCommitText() {
        if (paySaasInfo.getOtherAmount() > 0) {
            commitButton.setText("确认交易");
            return;
        }
        if (payActivity.payPwdStatus != null) {
            if (payActivity.payPwdStatus.getPaySwitch() == 1 && payActivity.payPwdStatus.getLimitAmount() >= paySaasInfo.getAmount()) {
                commitButton.setText("免密支付");
            } else {
                commitButton.setText("确认交易");
            }
        } else {
            commitButton.setText("确认交易");
        }
    }


    @Override
    public void onRechargeResult(Recharge recharge) {

    }
}
