/*
 * Shows the confirmation screen for paying an order and hands the chosen payment route to the
 * hosting OrderPayActivity. newInstance packs the order, the pay-info flags and the card list into
 * arguments. initView unpacks them, fills in the amount, order id, timeout and points rows, and
 * uses the flags to decide which WeChat, Alipay and bank-card rows are visible and which payType
 * starts selected. Tapping a wallet row changes payType, and tapping a card toggles it as the
 * single default; the commit tap then reads payType and the default card to call one of the
 * activity's pay methods. onResume refreshes the button label with the amount left after
 * discounts.
 */
package com.seldelin.psbc.mvp.ui.activity.pay;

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
import com.seldelin.psbc.mvp.bean.PayCard;
import com.seldelin.psbc.mvp.bean.PayCardEntity;
import com.seldelin.psbc.mvp.bean.pay.Order;
import com.seldelin.psbc.mvp.bean.pay.OrderInfo;
import com.seldelin.psbc.mvp.bean.pay.PayMethod;
import com.seldelin.psbc.mvp.ui.activity.WebActivity;
import com.seldelin.psbc.mvp.ui.adapter.PayCardItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认支付
 */
public class ConfirmPayFragment extends BaseFragment implements View.OnClickListener{
    /**
     * These views are looked up with findViewById in initView, not through the binder;
     * commitButton ends up as the same R.id.commit view that mBtnCommit is bound to.
     */
    private ImageView cancelImage;
    private Button commitButton;
    private TextView moneyNumText;
    private TextView orderInfoText;
    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;
    @BindView(R.id.tv_third_amount2)
    TextView tvThirdAmount2;
    @BindView(R.id.commit)
    Button mBtnCommit;

    /**
     * The host activity, cast in initView. onClick calls its back and pay methods, so this
     * fragment assumes it is attached to an OrderPayActivity.
     */
    private OrderPayActivity orderPayActivity;

    @BindView(R.id.tv_first_integral)
    TextView tvFirstIntegral;
    @BindView(R.id.tv_second_integral)
    TextView tvSecondIntegral;
    @BindView(R.id.tv_specail_name)
    TextView tvSpecialName;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutALi;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rb_ali)
    ImageView rbALi;
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    private LinearLayout cardNumberLayout;

    @BindView(R.id.ll_second_integral)
    RelativeLayout layoutIntegral2;
    @BindView(R.id.ll_first_integral)
    RelativeLayout layoutIntegral1;
    @BindView(R.id.order_id)
    TextView tvOrderId;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;
    @BindView(R.id.ll_uni_pay)
    LinearLayout layoutUniPay;

    @BindView(R.id.tv_normal_discount_hint)
    TextView tvNormalDiscountHint;
    @BindView(R.id.tv_special_discount_hint)
    TextView tvSpecialDiscountHint;

    @BindView(R.id.rl_yc_pay)
    RelativeLayout layoutYc;
    @BindView(R.id.tv_third_amount3)
    TextView tvThirdAmount3;
    @BindView(R.id.rb_yc)
    ImageView rbYc;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    PayCardItemAdapter cardAdapter;
    @BindView(R.id.ll_add_bank)
    LinearLayout layoutAddBank;

    @BindView(R.id.iv_normal_select)
    ImageView ivNormalSelect;
    @BindView(R.id.iv_sepcial_select)
    ImageView ivSepcialSelect;
    //普通积分title
    @BindView(R.id.line_normal)
    View lineNormal;
    @BindView(R.id.tv_normal_title)
    TextView tvNoramlTitle;
    @BindView(R.id.line_bank)
    View lineBank;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    private Order order;
    /**
     * Selected payment route: 0 none chosen, 1 WeChat, 3 Alipay, 4 bank-card quick pay. initView
     * picks the starting value from the flags, and the wallet row taps overwrite it. onClick
     * treats 0 and 4 alike as the bank-card route.
     */
    private int payType = 0;

    /**
     * Pay-info flags and amounts from argument key param2. initView reads them throughout and
     * updatePayButtonText reads them too, so they must be present once the view is built.
     */
    OrderInfo.PayInfoBean flag;
    PayCardEntity cardEntity;
    ArrayList<PayMethod> payMethods;
    PayMethod payMethod;
    private boolean enabled = true;
    private String confirmLabel = "确认支付";
    /**
     * Third-party amount, copied from the order only when flag reports a positive other amount,
     * and left 0 otherwise. It is passed unchanged to payByAli or payByWeChat.
     */
    private int otherAmount;
    /**
     * Web address for adding a card, copied from cardEntity and opened when the add-bank row is
     * tapped.
     */
    String ycBindingUrl;

    public ConfirmPayFragment() {

    }

    /**
     * Makes the card at position the only default, or clears it if it already was the default.
     * Example with three cards where card 1 is tapped: the flags become 0,1,0, and tapping card 1
     * again gives 0,0,0, so after any tap at most one card is marked. The loop walks
     * cardEntity.getBankList() but writes each card into list, which is the list the adapter got
     * in initView, and then redraws every row. object is not used.
     */
    private void toggleCardDefault(List list, int position, Object object) {
        //单选，不支持多选
        for (int i = 0; i < cardEntity.getBankList().size(); i++) {
            PayCard card = (PayCard) cardEntity.getBankList().get(i);

            if (i == position) {
                if (card.isDefault() == 1) {
                    card.setDefault(0);
                } else {
                    card.setDefault(1);
                }
            } else {
                card.setDefault(0);
            }
            list.set(i, card);
        }
        cardAdapter.notifyDataSetChanged();
    }

    /**
     * Arguments are stored under param1, param2 and payCardEntity, and initView reads back exactly
     * these keys, so both sides must change together.
     */
    public static ConfirmPayFragment newInstance(Order param1, OrderInfo.PayInfoBean param2, PayCardEntity payCardEntity) {
        ConfirmPayFragment fragment = new ConfirmPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        args.putSerializable("payCardEntity", payCardEntity);
        fragment.setArguments(args);
        return fragment;
    }

    private void updatePayButtonText() {
        //显示的实际需要支付的金额，总的减去优惠的
        float amount = (float) (order.getAmount() - flag.getTotalDiscountAmount()) / 100;
        commitButton.setText(confirmLabel + "(" + "¥" + MiscUtils.formatMoney(amount) + ")");
    }

    @Override
    public void initData() {

    }

    @Override
    public Presenter createPresenter() {
        // No presenter: this fragment only shows data it is handed and forwards actions to its
        // activity.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay;
    }

    @Override
    public void initView(View view){
        Bundle bundle;
        bundle = getArguments();
        // The cast happens before the arguments are read; a host of any other type fails here with
        // ClassCastException.
        orderPayActivity = (OrderPayActivity) getActivity();
        // Without arguments, order and flag stay null and the lines below that read them would
        // throw, so newInstance is the expected way to create this fragment.
        if (bundle != null) {
            order = (Order) bundle.getSerializable("param1");
            flag = (OrderInfo.PayInfoBean) bundle.getSerializable("param2");
            cardEntity = (PayCardEntity) bundle.getSerializable("payCardEntity");
        }
        cancelImage = (ImageView) view.findViewById(R.id.go_pay_cancel);
        commitButton= (Button) view.findViewById(R.id.commit);
        orderInfoText= (TextView) view.findViewById(R.id.order_info);
        moneyNumText= (TextView) view.findViewById(R.id.money_num);
        cardNumberLayout = (LinearLayout) view.findViewById(R.id.card_number_layout);
        // Every click listener here is this fragment; onClick switches on the view id.
        cardNumberLayout.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        layoutALi.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        layoutAddBank.setOnClickListener(this);

        if(cardEntity!=null) {
            ycBindingUrl = cardEntity.getYcBindingUrl();
            // The list and its adapter are set up only when cards exist. Otherwise cardAdapter
            // stays null, and onClick checks for that before looking for a default card.
            if (ListUtils.isNotEmpty(cardEntity.getBankList())) {
                recyclerView.setFocusableInTouchMode(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                //设置是否允许嵌套滑动
                recyclerView.setNestedScrollingEnabled(false);
                layoutManager.setSmoothScrollbarEnabled(false);

                final List list = cardEntity.getBankList();
                cardAdapter = new PayCardItemAdapter(getActivity());
                cardAdapter.setData(list);
                recyclerView.setAdapter(cardAdapter);
                // The adapter's click callback passes the tapped position as its first argument,
                // and that becomes toggleCardDefault's position.
                cardAdapter.setItemClickListener((v, object) -> toggleCardDefault(list, v, object));

            }
            // The add-card row, its divider and its title show only when flag reports bank quick
            // pay as 1.
            if (flag.getYcBankQuickPay() == 1) {
                layoutAddBank.setVisibility(View.VISIBLE);
                lineBank.setVisibility(View.VISIBLE);
                tvBankTitle.setVisibility(View.VISIBLE);
            } else {
                layoutAddBank.setVisibility(View.GONE);
                lineBank.setVisibility(View.GONE);
                tvBankTitle.setVisibility(View.GONE);
            }
        }

        orderInfoText.setText(order.getDescription());
        // Order amounts are divided by 100 before formatting; for example, 12345 is shown from
        // 123.45.
        moneyNumText.setText("¥ " +
                MiscUtils.formatMoney((float) order.getAmount() / 100));
        tvOrderId.setText(order.getOrderId());
        // A timeout of 0 hides the row; any other value is formatted as a date-time.
        if (order.getTimeOut() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            layoutTimeOut.setVisibility(View.VISIBLE);
            tvTimeOut.setText(FormatUtils.formatDateTimeCn(order.getTimeOut()));
        }
        //一类积分
        if (flag.getNormalAmount() > 0) {
            // This method only ever makes the points rows visible and never hides them.
            layoutIntegral1.setVisibility(View.VISIBLE);
            tvFirstIntegral.setText("(￥" + MiscUtils.formatMoney((float) flag.getNormalAmount() / 100) + ")");
        }
        //二类积分
        if (flag.getSpecialAmount() > 0) {
            layoutIntegral2.setVisibility(View.VISIBLE);
            tvSpecialName.setText(flag.getSpecialName());
            tvSecondIntegral.setText("(￥" + MiscUtils.formatMoney((float) flag.getSpecialAmount() / 100) + ")");
        }
        // The shared points title and divider show when either points amount is positive.
        if (flag.getNormalAmount() > 0 || flag.getSpecialAmount() > 0) {
            //显示普通积分title
            lineNormal.setVisibility(View.VISIBLE);
            tvNoramlTitle.setVisibility(View.VISIBLE);
        } else {
            lineNormal.setVisibility(View.GONE);
            tvNoramlTitle.setVisibility(View.GONE);
        }
        //显示优惠提示
        if (flag.getNormalFullValueAmount() > 0 && flag.getNormalDiscountAmount() > 0) {
            // The hint needs both the threshold and the discount to be positive. The two values
            // are printed as stored, without the division by 100 used for the amounts above.
            tvNormalDiscountHint.setVisibility(View.VISIBLE);
            tvNormalDiscountHint.setText("支付满" + flag.getNormalFullValueAmount() + "减" + flag.getNormalDiscountAmount());
        } else {
            tvNormalDiscountHint.setVisibility(View.GONE);
        }
        if (flag.getSpecialFullValueAmount() > 0 && flag.getSpecialDiscountAmount() > 0) {
            tvSpecialDiscountHint.setVisibility(View.VISIBLE);
            tvSpecialDiscountHint.setText("支付满" + flag.getSpecialFullValueAmount() + "减" + flag.getSpecialDiscountAmount());
        } else {
            tvSpecialDiscountHint.setVisibility(View.GONE);
        }
        //判断是否需要使用第三方支付
        if (flag.getOtherAmount() > 0) {
            // The check uses flag's other amount, but the value stored comes from the order.
            otherAmount = order.getOtherAmount();
            //支付方式有微信和支付宝
            if (flag.getWxPay() == 1 && flag.getAliPay() == 1) {
                // Each branch first sets payType to the wallet it shows as selected. It then
                // overwrites payType with 4 when quick pay is on, so quick pay stays chosen until
                // the user taps a wallet row. When neither wallet nor quick pay is available,
                // payType stays 0.
                payType = 1;
                layoutWeChat.setVisibility(View.VISIBLE);
                layoutALi.setVisibility(View.VISIBLE);
                layoutUniPay.setVisibility(View.VISIBLE);
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_un_select);
                if (flag.getYcBankQuickPay() == 1) {
                    payType = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            } else if (flag.getWxPay() == 1 && flag.getAliPay() == 0) {
                //只支持微信
                payType = 1;
                layoutWeChat.setVisibility(View.VISIBLE);
                layoutALi.setVisibility(View.GONE);
                layoutUniPay.setVisibility(View.VISIBLE);
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_un_select);

                if (flag.getYcBankQuickPay() == 1) {
                    payType = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (flag.getWxPay() == 0 && flag.getAliPay() == 1) {
                //只支付宝
                payType = 3;
                layoutWeChat.setVisibility(View.GONE);
                layoutALi.setVisibility(View.VISIBLE);
                layoutUniPay.setVisibility(View.VISIBLE);
                rbWeChat.setImageResource(R.mipmap.icon_un_select);
                rbALi.setImageResource(R.mipmap.icon_selected);
                if (flag.getYcBankQuickPay() == 1) {
                    payType = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            } else if (flag.getWxPay() == 0 && flag.getAliPay() == 0) {
                //微信、支付宝都不支持
                layoutWeChat.setVisibility(View.GONE);
                // With no wallet available, the whole third-party section is hidden; only the card
                // list may still show.
                layoutALi.setVisibility(View.GONE);
                layoutUniPay.setVisibility(View.GONE);
                if (flag.getYcBankQuickPay() == 1) {
                    payType = 4;
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
            // Both labels show the same otherAmount; for example, 2500 is formatted from 25.0
            // inside brackets.
            tvThirdAmount1.setText("(" + MiscUtils.formatMoney((float) otherAmount / 100) + ")");
            tvThirdAmount2.setText("(" + MiscUtils.formatMoney((float) otherAmount / 100) + ")");
        } else {
            //无需第三方支付
            layoutWeChat.setVisibility(View.GONE);
            // With no third-party part, every payment row and the card list are hidden and payType
            // stays 0, so commit takes the bank-card path.
            layoutALi.setVisibility(View.GONE);
            layoutUniPay.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.go_pay_cancel:
                // Cancel leaves through the activity's own back handling.
                orderPayActivity.onBackPressed();
                break;
            case R.id.commit:
                // Bank-card route: it takes the first card marked default and wraps that card's
                // discount and threshold, plus the order's other amount, in a PayMethod with type
                // code 5. It also passes the card's sign id. With no adapter or no default card,
                // payMethodCode is 0 and the list is empty.
                if (payType == 0 || payType == 4) {
                    int payMethodCode = 0;
                    // A new list is built on each commit, so repeated taps do not add up entries.
                    payMethods = new ArrayList<>();
                    if (cardAdapter != null) {
                        List<PayCard> list = cardAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            PayCard card = list.get(i);
                            if (card.isDefault() == 1) {
                                payMethodCode = card.getSignId();
                                payMethod = new PayMethod();
                                payMethod.setPayTypeCode("5");
                                payMethod.setDiscountAmount(card.getDiscountAmount());
                                payMethod.setFullValueAmount(card.getFullValueAmount());
                                payMethod.setOriginalAmount(order.getOtherAmount());
                                payMethods.add(payMethod);
                                // Stops at the first default card; toggleCardDefault keeps at most
                                // one marked.
                                break;
                            }
                        }
                    }
                    orderPayActivity.payByBankCard(payType, payMethodCode, payMethods);
                } else if (payType == 3) {
                    // The wallet routes pass only otherAmount; the activity receives no card data.
                    orderPayActivity.payByAli(otherAmount);
                } else if (payType == 1) {
                    orderPayActivity.payByWeChat(otherAmount);
                } else {
                    // Adds up the three availability flags; only a sum of 0, meaning no method at
                    // all, shows the insufficient-balance toast.
                    switch (flag.getYcBankQuickPay() + flag.getAliPay() + flag.getWxPay()) {
                        case 0:
                            //都不支持
                            ToastUtil.showToast("余额不足，无法支付");
                            break;
                    }
                }
                break;
            case R.id.ll_add_bank:
                //跳转绑卡
                UiUtils.startWebUrl(getActivity(),WebActivity.class,ycBindingUrl);
                break;
            case R.id.rl_ali_pay:
                // Switching rows updates both indicator icons so only one looks selected, and it
                // replaces a quick-pay choice of 4.
                payType = 3;
                rbWeChat.setImageResource(R.mipmap.icon_un_select);
                rbALi.setImageResource(R.mipmap.icon_selected);
                break;
            case R.id.rl_wechat_pay:
                payType = 1;
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_un_select);
                break;
        }
    }
    @Override
    public void onResume(){
        super.onResume();

        // Refreshes the label each time the fragment comes back to the foreground. It reads order
        // and flag, so initView must have run first.
        updatePayButtonText();
    }
}
