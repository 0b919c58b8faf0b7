/*
 * Shows a confirm-payment screen for one order: its total, an optional countdown to expiry, a list
 * of fund groups, and, when the selected group leaves part of the order unpaid, a choice of
 * outside pay types. Fund groups are matched against the order's items on a computation thread.
 * The selected group's leftover becomes otherAmount, which decides which section shows, the button
 * text and the payType used on commit. The fragment shares state with its host NewOrderPayActivity
 * both ways, reading and writing accountFundingType, reading payPwdStatus, and calling back into
 * it to pay, go back or refresh options.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.event.ChangeFundType;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.adapter.FundPayItemParentAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.widget.PayTimeCounterTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.BankSettingView;

import constants.TrackConstants;

import tracking.SensorsTracker;

public class NewConfirmPayFragmentV1 extends BaseFragment implements View.OnClickListener, BankSettingView {

    @BindView(R.id.money_num)
    TextView mMoneyNum;

    @BindView(R.id.money_unit)
    TextView tvUnit;

    @BindView(R.id.commit)
    Button mGoPayButton;

    @BindView(R.id.go_pay_cancel)
    ImageView mCloseImage;
    @BindView(R.id.order_info)
    TextView mOrderInfo;

    /**
     * Filled by initData; until then it is null.
     */
    @Inject
    RechargePresenter rechargePresenter;

    /**
     * Read from the fragment arguments in initView; every calculation and click path below
     * dereferences it, so it has to be set first.
     */
    private NewOrderInfo orderInfo;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;

    /**
     * Created in initView only when the order has at least one fund group, so it stays null for
     * orders without any.
     */
    FundPayItemParentAdapter fundAdapter;

    /**
     * Part of the order left for an outside pay type once the selected fund group is applied, in
     * hundredths. For example, 1234 is shown by passing 12.34 to MiscUtils.formatMoney. Zero or
     * less means funds cover the whole order.
     */
    int otherAmount;

    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutAli;
    @BindView(R.id.rl_ccbc_pay)
    RelativeLayout layoutCCBC;

    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    @BindView(R.id.rb_ali)
    ImageView rbAli;
    @BindView(R.id.rb_ccbc)
    ImageView rbCCBC;

    @BindView(R.id.tv_wechat_hint)
    TextView tvWechtHint;
    @BindView(R.id.tv_ali_hint)
    TextView tvAliHint;
    @BindView(R.id.tv_ccbc_hint)
    TextView tvCCBCHint;

    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;
    @BindView(R.id.tv_third_amount2)
    TextView tvThirdAmount2;
    @BindView(R.id.tv_third_amount3)
    TextView tvThirdAmount3;

    @BindView(R.id.ll_setion_other)
    LinearLayout llSetionOther;

    @BindView(R.id.tv_show_other_amount)
    TextView tvShowOtherAmount;

    @BindView(R.id.pay_type_layout)
    LinearLayout payTypeLayout;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;

    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;

    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_select_desc)
    TextView tvSelectDesc;

    /**
     * Host activity, cast in initView; its accountFundingType and payPwdStatus fields are read and
     * updated from here.
     */
    private NewOrderPayActivity orderPayActivity;

    // 1 微信，2 支付宝，9 建行
    private int payType = 0;

    /**
     * Returns the injected presenter, so it yields null unless initData has already run.
     */
    @Override
    public Presenter createPresenter() {
        return rechargePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay_new_v1;
    }

    /**
     * Mutates and returns the same group. Item matches take their amount and name from the item
     * with the same id, and their useAmount totals are subtracted from the whole order amount. The
     * rest is then covered either by building general matches from type-1 items or by keeping only
     * the selected existing general matches. Whatever is left becomes the group's otherAmount.
     * Example: order 1000, item matches using 300 and 200 leave 500; with no general matches,
     * type-1 items of 400 and 300 take 400 and then 100, so otherAmount is 0.
     */
    private SingleFundGroup calculateGroupMatching(SingleFundGroup group) {
        List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatching = group.getItemProductMatching();
        List<NewOrderInfo.ItemInfosDTO> itemInfos = group.getItemInfos();
        int totalUse = 0;

        if (itemProductMatching != null) {
            for (int i = 0; i < itemProductMatching.size(); i++) {
                NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO = itemProductMatching.get(i);
                totalUse += itemProductMatchingDTO.getUseAmount();
                // 匹配itemid
                for (int j = 0; j < itemInfos.size(); j++) {
                    NewOrderInfo.ItemInfosDTO itemInfosDTO = itemInfos.get(j);
                    if (itemProductMatchingDTO.getItemId() == itemInfosDTO.getItemId()) {
                        itemProductMatchingDTO.setAmount(group.getItemInfos().get(j).getAmount());
                        itemProductMatchingDTO.setItemName(group.getItemInfos().get(j).getItemName());
                        break;
                    }
                }
            }
        }

        // The base is the amount of the whole order, not anything stored on the group.
        int remain = orderInfo.getAmount() - totalUse;

        List<NewOrderInfo.ItemProductMatchingDTO> tmp;

        if (group.getGeneralProductMatching() == null) {
            tmp = new ArrayList<>();
            if (itemInfos != null) {
                for (NewOrderInfo.ItemInfosDTO itemInfosDTO : itemInfos) {
                    if (itemInfosDTO.getItemType() == 1) {
                        // Once remain reaches zero, later type-1 items get no match entry at all
                        // rather than an entry with useAmount 0.
                        if (remain > 0) {
                            NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO = new NewOrderInfo.ItemProductMatchingDTO();
                            itemProductMatchingDTO.setAmount(itemInfosDTO.getAmount());
                            itemProductMatchingDTO.setItemId(itemInfosDTO.getItemId());
                            itemProductMatchingDTO.setItemName(itemInfosDTO.getItemName());
                            itemProductMatchingDTO.setItemType(itemInfosDTO.getItemType());
                            // Each item is capped by both what is left and its own amount; with
                            // remain 150 and an item of 400, useAmount is 150 and remain drops to
                            // 0.
                            itemProductMatchingDTO.setUseAmount(Math.min(remain, itemInfosDTO.getAmount()));
                            itemProductMatchingDTO.setSelect(true);
                            tmp.add(itemProductMatchingDTO);
                            remain -= itemProductMatchingDTO.getUseAmount();
                        }
                    }
                }
            }
        } else {// 计算通属
            // Copies the list so removals below leave the group's original list untouched; the
            // entries themselves are the same objects.
            tmp = new ArrayList<>(group.getGeneralProductMatching());
            //选中的加在 通属 并减去已分配的钱，未选中的则删除
            for (int i = tmp.size() - 1; i >= 0; i--) {
                NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO = tmp.get(i);
                if (!itemProductMatchingDTO.isSelect()) {
                    tmp.remove(i);
                } else {
                    remain -= itemProductMatchingDTO.getUseAmount();
                }
            }
        }
        group.setGeneralProductMatching(tmp);
        group.setOtherAmount(remain);
        return group;
    }

    /**
     * Runs the matching for each group on the computation scheduler, gathers the results in their
     * original order, and hands the list to onGroupsCalculated on the main thread. Since the
     * result is posted back to the main thread, fundAdapter, which initView creates after this
     * call, is already set when the callback runs. Errors are only logged, and the adapter then
     * keeps its initial list.
     */
    private void calculateFundGroups(List<SingleFundGroup> singleFundGroups) {
        // The subscription is kept in disposables with the other streams this fragment opens.
        disposables.add(Observable.fromIterable(singleFundGroups)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(this::calculateGroupMatching) // 在后台线程执行计算
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGroupsCalculated, NewConfirmPayFragmentV1::logCalculateError));
    }

    /**
     * Replaces the adapter data with the computed groups, then recomputes otherAmount and the
     * dependent views from whichever group is selected.
     */
    private void onGroupsCalculated(List singleFundGroups) throws Exception {
        fundAdapter.setData(singleFundGroups);
        fundAdapter.notifyDataSetChanged();
        updateOtherAmountView();
    }

    private static void logCalculateError(Throwable throwable) throws Exception {
        Log.e("CalculateFundGroups", "Error during calculation", throwable);
    }

    /**
     * Adapter callback after a group is picked; only the derived amount and views need refreshing,
     * because the groups already carry their computed otherAmount.
     */
    private void onFundGroupSelected(SingleFundGroup selectedGroup) {
        updateOtherAmountView();
    }

    private void onFundTypeChanged(ChangeFundType changeFundType) throws Exception {

    }

    /**
     * Reacts to the OrderTimeOut bus event by stopping the visible countdown.
     */
    private void onOrderTimeOut(OrderTimeOut orderTimeOut) throws Exception {
        payTimeCounterTextView.stop();
    }

    @Override
    public void onRechargeLoaded(Recharge response) {

    }

    /**
     * Takes the first selected group as the source of truth. It copies that group's funding type
     * to the activity and to orderInfo, along with its matchings, and its product set code only
     * when that code is non-empty. It then decides whether outside payment is needed. If no group
     * is selected, otherAmount keeps its earlier value and orderInfo is left unchanged.
     */
    private void updateOtherAmountView() {
        for (SingleFundGroup fundItem : orderInfo.getOtherFunds()) {
            if (fundItem.isSelected()) {
                this.otherAmount = fundItem.getOtherAmount();
                orderPayActivity.accountFundingType = fundItem.getAccountFundingType();

                orderInfo.setAccountFundingType(fundItem.getAccountFundingType());
                orderInfo.setGeneralProductMatching(fundItem.getGeneralProductMatching());
                if (ListUtils.isNotEmpty(fundItem.getProductSetCode())) {
                    orderInfo.setProductSetCode(fundItem.getProductSetCode());
                }
                orderInfo.setItemProductMatching(fundItem.getItemProductMatching());
                break;
            }
        }

        //任一资金组有商品信息时才显示
        boolean hasItemInfo = false;
        for (SingleFundGroup tmp : orderInfo.getOtherFunds()) {
            if (ListUtils.isNotEmpty(tmp.getItemInfos())) {
                hasItemInfo = true;
                break;
            }
        }
        // Hides the whole pay-type block unless at least one group, selected or not, lists item
        // infos.
        payTypeLayout.setVisibility(hasItemInfo ? VISIBLE : View.GONE);

        if (this.otherAmount > 0) {

            tvShowOtherAmount.setText(String.format(getString(R.string.other_amount), otherAmount / 100f));

            //需要后台判断是否显示
            if (StringHelper.isNotBlank(orderInfo.getAccountFundingType())) {
                // With a funding type, the pay-type rows are left for onPayTypesLoaded to reveal
                // once that callback runs.
                rechargePresenter.getRechargeSwitch(orderInfo.getAccountFundingType());
            }else{
                //没有accountfundingtype时默认显示微信入口
                llSetionOther.setVisibility(VISIBLE);
                // Without a funding type there is no list to wait for, so type 1 is shown and
                // preselected directly.
                payType = 1;
                layoutWeChat.setVisibility(View.VISIBLE);


                rbWeChat.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                rbAli.setImageResource(R.mipmap.icon_unselect);
            }


            // Runs in both branches above, so until onPayTypesLoaded changes it, the type-1 hint
            // and amount are the ones displayed.
            tvWechtHint.setVisibility(View.VISIBLE);
            tvAliHint.setVisibility(View.GONE);
            tvThirdAmount1.setText(MiscUtils.formatMoney(otherAmount / 100.f));
            tvThirdAmount2.setText("");

        } else {
            // Funds cover the order: the outside section is hidden and payType goes back to 0,
            // which makes commit pay from balance.
            llSetionOther.setVisibility(View.GONE);
            payType = 0;


            orderPayActivity.refreshPayOptions();
        }

        // Called last so the text reflects the otherAmount just computed.
        updatePayButtonText();

    }


    /**
     * When an outside amount remains, the button always gets the confirm text. Otherwise it gets
     * the password-free text only when the activity's payPwdStatus exists, its switch is 1, and
     * the limit is at least the order amount. Example: limit 50000 and amount 30000 or 50000 give
     * the password-free text; amount 50001 does not.
     */
    public void updatePayButtonText() {
        if (this.otherAmount > 0) {
            mGoPayButton.setText("确认付款");
        } else {
            PayPwdStatus payPwdStatus = orderPayActivity.payPwdStatus;
            if (payPwdStatus != null && payPwdStatus.getPaySwitch() == 1 && payPwdStatus.getLimitAmount() >= orderInfo.getAmount()) {// 已开启免密且金额不超过限额
                mGoPayButton.setText("免密支付");
            } else {
                mGoPayButton.setText("确认付款");
            }
        }
    }

    @Override
    public void onPayTypesLoaded(List<Integer> payTypes) {
        // A null or empty list falls to the else branch, which shows tvNoPay; onClick then refuses
        // types 1, 2 and 9 while tvNoPay is visible.
        if (ListUtils.isNotEmpty(payTypes)) {
            llSetionOther.setVisibility(VISIBLE);
            //可以获取到payType，展示布局
            for (int i = 0; i < payTypes.size(); i++) {
                int payType = payTypes.get(i);
                if (i == 0) {//默认选中第一个
                    this.payType = payType;
                }
                if (payType == 1) {
                    layoutWeChat.setVisibility(View.VISIBLE);
                }
                if (payType == 2) {
                    layoutAli.setVisibility(View.VISIBLE);
                }
                if (payType == 9) {
                    layoutCCBC.setVisibility(View.VISIBLE);
                }
            }
            tvNoPay.setVisibility(View.GONE);

            //根据数组里的第一个 默认选中
            if (this.payType == 1) {//默认选中微信
                rbWeChat.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                rbAli.setImageResource(R.mipmap.icon_unselect);
                tvWechtHint.setVisibility(VISIBLE);
                tvAliHint.setVisibility(GONE);
                tvCCBCHint.setVisibility(GONE);
                rbCCBC.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(GONE);
                tvThirdAmount1.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount2.setText("");
                tvThirdAmount3.setText("");

            } else if (this.payType == 2) {//默认选中支付宝
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbAli.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                tvWechtHint.setVisibility(GONE);
                tvAliHint.setVisibility(VISIBLE);
                tvCCBCHint.setVisibility(GONE);
                rbCCBC.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(GONE);
                tvThirdAmount2.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount1.setText("");
                tvThirdAmount3.setText("");

            } else if (this.payType == 9) {
                rbCCBC.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbAli.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(VISIBLE);
                tvWechtHint.setVisibility(GONE);
                tvAliHint.setVisibility(GONE);
                tvThirdAmount3.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount1.setText("");
                tvThirdAmount2.setText("");

            }

        } else {
            llSetionOther.setVisibility(VISIBLE);
            tvNoPay.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.GONE);
            layoutAli.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        // Injection happens here, so rechargePresenter is only usable after initData.
        fragmentComponent.inject(this);
    }


    /**
     * Stops the countdown so it does not keep running after the fragment is gone; the null check
     * covers a view that was never bound.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payTimeCounterTextView != null) {
            payTimeCounterTextView.stop();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    /**
     * Reads the order from the "param1" argument and binds headers and click listeners. It sets up
     * the countdown and chooses the initially selected fund group before starting the background
     * matching. It also subscribes to the timeout and fund-type bus events.
     */
    @Override
    public void initView(@NonNull View view) {
        Bundle arg = getArguments();
        orderPayActivity = (NewOrderPayActivity) getActivity();
        if (arg != null) {
            orderInfo = (NewOrderInfo) arg.getSerializable("param1");
        }

        mCloseImage.setOnClickListener(this);
        mGoPayButton.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        layoutAli.setOnClickListener(this);
        layoutCCBC.setOnClickListener(this);

        // Appends only the first order number, or nothing when the list is empty.
        String orderNumberStr = ListUtils.isNotEmpty(orderInfo.getOrderNumber()) ? orderInfo.getOrderNumber().get(0) : "";
        mOrderInfo.setText(orderInfo.getDescription() + orderNumberStr);
        mMoneyNum.setText(MiscUtils.formatMoney(orderInfo.getAmount() / 100.f));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.MONEY_UNIT));

        //超时时间
        if (orderInfo.getExpirationTime() != 0) {

            // The countdown is shown only when an expiration is set (non-zero) and at most an hour
            // away: 1800 s left starts the counter, while 4000 s left hides the layout.
            long sec = DateUtils.secondsFromNow(orderInfo.getExpirationTime());
            //大于1个小时不显示，单位s
            if (sec > 60 * 60) {
                layoutTimeOut.setVisibility(GONE);
            } else {
                payTimeCounterTextView.setTime(sec);
                payTimeCounterTextView.start();
                layoutTimeOut.setVisibility(VISIBLE);
                payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {
                    @Override
                    public void onShow() {
                    }
                });
            }

        } else {
            layoutTimeOut.setVisibility(GONE);
        }

        List<SingleFundGroup> otherFunds = orderInfo.getOtherFunds();

        if (ListUtils.isNotEmpty(otherFunds)) {

            // The selection prompt appears only when there is more than one group to choose
            // between.
            if (otherFunds.size() > 1) {
                tvSelect.setVisibility(View.VISIBLE);
                tvSelectDesc.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setVisibility(View.GONE);
                tvSelectDesc.setVisibility(View.GONE);
            }

            // Keeps the group matching the activity's current funding type across recreation. If
            // none matches, no group is selected and updateOtherAmountView later copies nothing.
            // Without a type, the first group is selected.
            if (!StringHelper.isNullOrEmpty(orderPayActivity.accountFundingType)) {
                for (SingleFundGroup item : otherFunds) {
                    if (item.getAccountFundingType().equals(orderPayActivity.accountFundingType)) {
                        item.setSelected(true);
                        break;
                    }
                }
            } else {
                otherFunds.get(0).setSelected(true);
            }

            calculateFundGroups(otherFunds);


            // The adapter receives the same group objects that the background matching mutates,
            // together with the order amount and the selection callback.
            fundAdapter = new FundPayItemParentAdapter(orderPayActivity, orderInfo.getAmount(), orderInfo.getOtherFunds(), this::onFundGroupSelected);
            recyclerView.setAdapter(fundAdapter);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 10 dp gap under every list item.
                outRect.set(0, 0, 0, UiUtils.dp2px(10));
            }
        });

        // Both bus subscriptions go into disposables next to the calculation stream.
        Disposable orderTimeOutSubscribe = RxBus.getInstance().observeType(OrderTimeOut.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onOrderTimeOut);
        disposables.add(orderTimeOutSubscribe);

        Disposable changeFundTypeSubscribe = RxBus.getInstance().observeType(ChangeFundType.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onFundTypeChanged);
        disposables.add(changeFundTypeSubscribe);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                // Joins the serial numbers with commas for tracking: ["A","B"] builds "A,B," and
                // the trailing comma is dropped to give "A,B". For an empty list the length check
                // prevents deleteCharAt(-1).
                StringBuffer serialNumber = new StringBuffer();
                for (int i = 0; i < orderInfo.getSerialNumber().size(); i++) {
                    serialNumber.append(orderInfo.getSerialNumber().get(i) + ",");
                }
                if (serialNumber.toString().length() > 0) {
                    serialNumber.deleteCharAt(serialNumber.toString().length() - 1);
                }
                SensorsTracker.trackPaymentClick("确认支付", serialNumber.toString(), "2", "线上");

                // 0 is the initial value and is set again when funds cover the order, so an
                // order fully covered by funds pays from balance.
                if (payType == 0) {//余额支付
                    orderPayActivity.payWithBalance();
                } else if (payType == 1) {//微信支付
                    // Outside payment is blocked while tvNoPay is visible, meaning no pay type was
                    // available, or while the button shows the balance-shortfall text.
                    if (tvNoPay.getVisibility() == View.VISIBLE) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }
                    if (mGoPayButton.getText().toString().equals("余额不足")) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }

                    orderPayActivity.payWithType(1);
                } else if (payType == 2) {//支付宝支付
                    if (tvNoPay.getVisibility() == View.VISIBLE) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }
                    if (mGoPayButton.getText().toString().equals("余额不足")) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }

                    orderPayActivity.payWithType(2);
                } else if (payType == 9) {//建行支付
                    // Type 9 uses its own activity method, payWithCcbcType, rather than
                    // payWithType.
                    if (tvNoPay.getVisibility() == View.VISIBLE) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }
                    if (mGoPayButton.getText().toString().equals("余额不足")) {
                        ToastUtils.show("可用余额不足");
                        return;
                    }
                    orderPayActivity.payWithCcbcType(9);

                }
                break;
            case R.id.go_pay_cancel:
                orderPayActivity.onBackPressed();
                break;
            case R.id.rl_wechat_pay://微信
                // Each pay-type row sets payType, marks its own icon, shows its hint, and writes
                // otherAmount only into its own amount field while clearing the other two,
                // matching what onPayTypesLoaded does for its default.
                this.payType = 1;
                rbWeChat.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                rbAli.setImageResource(R.mipmap.icon_unselect);
                tvWechtHint.setVisibility(VISIBLE);
                tvAliHint.setVisibility(GONE);
                tvThirdAmount1.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount2.setText("");
                rbCCBC.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(GONE);
                tvThirdAmount3.setText("");

                break;
            case R.id.rl_ali_pay://支付宝
                this.payType = 2;
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbAli.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                tvWechtHint.setVisibility(GONE);
                tvAliHint.setVisibility(VISIBLE);
                tvThirdAmount2.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount1.setText("");
                rbCCBC.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(GONE);
                tvThirdAmount3.setText("");
                break;
            case R.id.rl_ccbc_pay://建行
                this.payType = 9;
                rbCCBC.setImageResource(R.mipmap.ic_cb_seletec_yellow);
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbAli.setImageResource(R.mipmap.icon_unselect);
                tvCCBCHint.setVisibility(VISIBLE);
                tvWechtHint.setVisibility(GONE);
                tvAliHint.setVisibility(GONE);
                tvThirdAmount3.setText(MiscUtils.formatMoney(otherAmount / 100.f));
                tvThirdAmount1.setText("");
                tvThirdAmount2.setText("");
                break;
            case R.id.tv_change:
                // Passes the adapter's selected index to the activity, which performs the
                // fund-type change.
                int fundTypePosition = fundAdapter.getSelectedPosition();
                orderPayActivity.changeFundType(fundTypePosition);
                break;
        }


    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
