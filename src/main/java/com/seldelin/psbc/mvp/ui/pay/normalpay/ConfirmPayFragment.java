/*
 * Shows an order's confirmation sheet, where the user covers the order amount with a mix of
 * funding accounts and red bags, and offers a third-party channel when they fall short. initView
 * reads the OrderPayInfo that newInstance put in the arguments and starts the expiry countdown. It
 * then fills both lists, auto-selects red bags and then accounts, and decides whether balance
 * alone is enough. Account and red-bag clicks toggle selection flags held on the payInfo items,
 * which both adapters display, and then post a CollectAmount event whose handler recounts both
 * totals and switches payChannel and the third-party rows. The commit click reads payChannel and
 * hands payment off to the hosting OrderPayActivity.
 */
package com.seldelin.psbc.mvp.ui.pay.normalpay;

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
import com.seldelin.psbc.mvp.bean.event.CollectAmount;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.bean.pay.Order;
import com.seldelin.psbc.mvp.bean.pay.OrderPayInfo;
import com.seldelin.psbc.mvp.bean.pay.PayInfo;
import com.seldelin.psbc.mvp.bean.pay.RedBagPayInfo;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.adapter.PayItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.PayItemParentAdapter;
import com.seldelin.psbc.mvp.ui.adapter.PayRpItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.PayTimeCounterTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.BankSettingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import constants.TrackConstants;

import tracking.SensorsTracker;

/**
 * Acts as click listener for the close icon, the commit button and both third-party rows, and
 * implements the BankSettingView callbacks showNoPayView, showPayChannels and onRechargeLoaded.
 */
public class ConfirmPayFragment extends BaseFragment implements View.OnClickListener, BankSettingView {
    /**
     * Views are bound by ButterKnife against the ids in the layout returned by getLayoutId.
     */
    @BindView(R.id.go_pay_cancel)
    ImageView mCloseImage;
    @BindView(R.id.order_info)
    TextView mOrderInfo;
    @BindView(R.id.money_num)
    TextView mMoneyNum;
    @BindView(R.id.money_unit)
    TextView tvUnit;
    @BindView(R.id.commit)
    Button mGoPayButton;
    @BindView(R.id.recycle_item)
    RecyclerView itemRecycle;
    @BindView(R.id.card_number_layout)
    LinearLayout selectCardLayout;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    /**
     * Countdown widget started in initView and stopped both on an OrderTimeOut event and in
     * onDestroy.
     */
    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;
    @BindView(R.id.ll_other_hint)
    LinearLayout llOtherHint;
    @BindView(R.id.ll_uni_pay)
    LinearLayout layoutUniPay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutALi;
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    @BindView(R.id.rb_ali)
    ImageView rbALi;
    /**
     * Its visibility also works as a flag: the commit click with payChannel 1 refuses to pay while
     * this text is visible.
     */
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    @BindView(R.id.ll_redbag)
    LinearLayout llReaBag;
    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;
    @BindView(R.id.tv_third_amount2)
    TextView tvThirdAmount2;
    @BindView(R.id.recycle_item_rp)
    RecyclerView recycleRp;

    /**
     * Filled by the injection in initData and handed to the base class through createPresenter.
     */
    @Inject
    RechargePresenter rechargePresenter;

    /**
     * Set by casting getActivity() in initView, so the fragment can only be hosted by
     * OrderPayActivity, or the cast throws ClassCastException.
     */
    private OrderPayActivity payActivity;
    private String confirmTitle = "确认交易";
    /**
     * First order of the info list; it supplies the merchant name, expiry time and serial number
     * used for tracking.
     */
    private Order order;

    /**
     * The initial value 0 sends the commit click to balance payment, and onCollectAmount sets it
     * back to 0 whenever the selections cover the order.
     */
    private int payChannel = 0;          //支付渠道，1 微信，3 支付宝
    private PayInfo payInfo;//支付需要的信息，也是手动选择分账支付方式的主要数据
    /**
     * Selection state lives on the item objects in payInfo, not in these adapters, so every flag
     * change must be followed by a notify on the matching adapter.
     */
    PayItemParentAdapter parentAdapter;
    PayRpItemAdapter rpAdapter;

    /**
     * First funding group, set by autoSelectAccounts; it stays null when that method is skipped or
     * the group list is empty.
     */
    AccountFundingTypes selectedFunding;

    /**
     * Both selected sums use the same units as payInfo.getAmount() and are rewritten from the item
     * flags by countSelectedAccounts and countSelectedRedBags.
     */
    int accountSelectedAmount = 0;  //已选账户金额
    /**
     * Only autoSelectAccounts sets this, adding every account whether selected or not, so it stays
     * 0 when that method does not run.
     */
    int accountTotalAmount = 0;     //全部账户总金额
    int rpSelectedAmount = 0;       //已选红包金额

    /**
     * 所有入口
     *
     * @param orderPayInfo 订单列表参数
     * @return 带参数的实例对象
     */
    public static ConfirmPayFragment newInstance(OrderPayInfo orderPayInfo) {
        ConfirmPayFragment mConfirmPayFragment = new ConfirmPayFragment();
        Bundle args = new Bundle();
        // The key must match the one read back in initView.
        args.putSerializable("param1", orderPayInfo);
        mConfirmPayFragment.setArguments(args);
        return mConfirmPayFragment;
    }

    @Override
    public void showNoPayView() {
        // Hides both channel rows but, unlike the no-funding path in initView, leaves llOtherHint
        // as it is.
        tvNoPay.setVisibility(View.VISIBLE);
        layoutWeChat.setVisibility(View.GONE);
        layoutALi.setVisibility(View.GONE);
    }

    @Override
    public void initView(View rootView) {
        // The arguments from newInstance are expected here, because order and payInfo are used
        // below without null checks.
        Bundle args = getArguments();
        this.payActivity = (OrderPayActivity) getActivity();
        if (args != null) {
            OrderPayInfo orderPayInfo = (OrderPayInfo) args.getSerializable("param1");
            // Only the first order is used; an empty order list makes get(0) throw
            // IndexOutOfBoundsException.
            this.order = orderPayInfo.getOrderInfo().get(0);
            this.payInfo = orderPayInfo.getPayInfo();
        }
        selectCardLayout.setOnClickListener(this);//选择支付方式
        mCloseImage.setOnClickListener(this);
        mGoPayButton.setOnClickListener(this);
        layoutALi.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        mOrderInfo.setText(this.order.getMerchantName());
        // The amount is an integer in hundredths of the shown unit, so 12345 is passed to
        // formatMoney as 123.45.
        mMoneyNum.setText(MiscUtils.formatMoney(payInfo.getAmount() / 100f));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.CURRENCY_UNIT));
        // An expiration time of 0 means no deadline, so the countdown row is hidden.
        if (order.getExpirationTime() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            long time = DateUtils.secondsFromNow(order.getExpirationTime()); //倒计时
            payTimeCounterTextView.setTime(time);
            payTimeCounterTextView.start();
            layoutTimeOut.setVisibility(View.VISIBLE);
            // The finish callback is empty, so reaching zero changes nothing here; the countdown
            // is stopped only by the OrderTimeOut event or onDestroy.
            payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {
                @Override
                public void onFinish() {
                }
            });
        }


        parentAdapter = new PayItemParentAdapter(getActivity());
        itemRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycle.setAdapter(parentAdapter);

        List<AccountFundingTypes> accountList = payInfo.getAccountFundingTypes();
        parentAdapter.setSelectedIndex(payInfo.getAmount());
        parentAdapter.setParentItems(accountList);
        // The click passes the group index, the account index and that group's child adapter, so
        // onAccountItemClick can repaint just that group.
        parentAdapter.setOnItemClickListener((parentPosition, childPosition, adapter) -> onAccountItemClick(parentPosition, childPosition, adapter));//item的点击事件

        //设置红包
        if (payInfo.getRpItems() == null) {     //判断是否有
            // An empty list stands in for a missing one so that countSelectedRedBags and
            // clearRedBagSelection, which iterate it without a null check, can run.
            payInfo.setRpItems(new ArrayList<>());
        }
        rpAdapter = new PayRpItemAdapter(context);
        rpAdapter.setItems(payInfo.getRpItems());
        recycleRp.setLayoutManager(new LinearLayoutManager(context));
        recycleRp.setAdapter(rpAdapter);
        rpAdapter.notifyDataSetChanged();

        //点击红包列表
        rpAdapter.setOnItemClickListener(position -> onRedBagItemClick(position));

        // With no usable red-bag amount, the bag area is hidden, no bag is auto-selected and
        // rpSelectedAmount keeps its value of 0.
        if (payInfo.getUseRpAmount() > 0){
            llReaBag.setVisibility(View.VISIBLE);
            autoSelectRedBags();
        }else {
            llReaBag.setVisibility(View.GONE);
        }

        //如果已选的红包金额不足订单的，则自动选择账户
        if (rpSelectedAmount < payInfo.getAmount()){
            // When the bags already cover the order, accounts are not auto-selected, so
            // accountTotalAmount stays 0 and selectedFunding stays null.
            autoSelectAccounts();
        }


        // Compares every account balance plus the selected bags with the order; for example, order
        // 1000, accounts totalling 700 and bags of 200 gives 900 < 1000, so a third-party channel
        // is needed.
        if (accountTotalAmount + rpSelectedAmount < payInfo.getAmount()) {
            payChannel = 1;
            if (selectedFunding != null) {
                // The presenter is asked with the funding type of the first group.
                rechargePresenter.getRechargeSwitch(selectedFunding.getAccountFundingType());
            } else {
                // With no funding group at all, no channel row is shown; the no-pay text and the
                // hint appear instead.
                tvNoPay.setVisibility(View.VISIBLE);
                layoutWeChat.setVisibility(View.GONE);
                layoutALi.setVisibility(View.GONE);
                llOtherHint.setVisibility(View.VISIBLE);
            }
        } else {    //否则，就不显示其他支付功能
            layoutWeChat.setVisibility(View.GONE);
            layoutALi.setVisibility(View.GONE);
            llOtherHint.setVisibility(View.GONE);
            // payChannel stays 0 here, so the commit click pays by balance.
            payActivity.onBalanceEnough();
        }

        // Both event codes in use, 1000000 and 1000001, end in onCollectAmount, which does not
        // read the code.
        Disposable disposable2 = RxBus.getInstance().observeType(CollectAmount.class)//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(collectAmount -> this.onCollectAmount(collectAmount));

        Disposable disposable3= RxBus.getInstance().observeType(OrderTimeOut.class)//
                .observeOn(AndroidSchedulers.mainThread())//
                .subscribe(collectAmount -> this.onOrderTimeOut(collectAmount));

        // Both subscriptions are kept in the base class's compositeDisposable.
        compositeDisposable.add(disposable3);
        compositeDisposable.add(disposable2);
    }

    @Override
    public void initData() {
        // Injection fills rechargePresenter, and createPresenter returns that field, so it would
        // return null if called before this method.
        fragmentComponent.inject(this);
    }

    @Override
    public Presenter createPresenter() {
        return rechargePresenter;
    }

    /**
     * 刷新按钮的显示
     */
    public void refreshGoPayButton() {
        // Uses the stored sums without recounting. Example: order 5000, selections 5000, paySwitch
        // 1 and limit 10000 give "免密支付"; with limit 3000 the label is "确认付款".
        if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount()) {
            // payPwdStatus on the activity may be null, which falls back to the normal label.
            if (payActivity.payPwdStatus != null && payActivity.payPwdStatus.getPaySwitch() == 1
                    && payActivity.payPwdStatus.getLimitAmount() >= payInfo.getAmount()) {
                mGoPayButton.setText("免密支付");
            } else {
                mGoPayButton.setText("确认付款");
            }
        } else {
            mGoPayButton.setText("确认付款");
        }
    }

    /**
     * 展示支付方式
     *
     * @param channels 支付方式列表
     */
    @Override
    public void showPayChannels(List<Integer> channels) {
        if (ListUtils.isNotEmpty(channels)) {
            for (int i = 0; i < channels.size(); i++) {
                int channel = channels.get(i);
                // The first channel in the list becomes the default choice.
                if (i == 0) {
                    payChannel = channel;
                }

                // Code 1 shows the WeChat row and code 2 shows the Alipay row; any other code
                // shows nothing.
                if (channel == 1) {
                    layoutWeChat.setVisibility(View.VISIBLE);
                }

                if (channel == 2) {
                    layoutALi.setVisibility(View.VISIBLE);
                }
            }
            tvNoPay.setVisibility(View.GONE);
            // The selection icons change only when the default is 1 or 3. Example: channels [1, 2]
            // show both rows with WeChat marked.
            if (payChannel == 1) {
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_unselect);
            } else if (payChannel == 3) {
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbALi.setImageResource(R.mipmap.icon_selected);
            }
        } else {
            // A null or empty list has the same effect as showNoPayView, and payChannel keeps its
            // previous value.
            tvNoPay.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.GONE);
            layoutALi.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sensors instrumentation; every path through this method ends by calling trackViewOnClick.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_pay_cancel:
                payActivity.onBackPressed();
                break;
            case R.id.commit: {
                // The click is tracked before any check, so refused payments are tracked too.
                SensorsTracker.trackPaymentClick("确认支付", order.getSerialNumber(), "2", "线上");
                // 0 means the selected accounts and bags cover the order, so balance payment is
                // used.
                if (payChannel == 0) {
                    payActivity.payByBalance();
                } else {
                    if (payChannel == 3) {
                        payActivity.payByAlipay(selectedPayId);
                    } else if (payChannel == 1) {
                        // A visible no-pay text means no third-party channel is offered. The early
                        // return skips the final trackViewOnClick, so it is called here instead.
                        if (tvNoPay.getVisibility() == View.VISIBLE) {
                            ToastUtils.show("可用余额不足");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        payActivity.payByChannel(payChannel);
                    }
                }

                break;
            }
            case R.id.rl_wechat_pay: {
                // Row clicks only switch payChannel and the icons; they do not recount the
                // selections.
                payChannel = 1;
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                rbALi.setImageResource(R.mipmap.icon_unselect);
                break;
            }
            case R.id.rl_ali_pay: {
                payChannel = 3;
                rbWeChat.setImageResource(R.mipmap.icon_unselect);
                rbALi.setImageResource(R.mipmap.icon_selected);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The widget field may be null when the view was never bound.
        if (payTimeCounterTextView != null) {
            payTimeCounterTextView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the button label on each resume from the current payActivity.payPwdStatus.
        refreshGoPayButton();
    }

    /**
     * 左边账户被点击后，会在适配器中回调这个方法
     * @param pPosition 父类对应的index
     * @param cPosition 子类对应的index
     * @param adapter 适配器
     */
    private void onAccountItemClick(int pPosition, int cPosition, PayItemAdapter adapter) {
        AccountFundingTypes pItem = payInfo.getAccountFundingTypes().get(pPosition);
        accountSelectedAmount = 0;          //更改前清零账户已选金额，更改后会重新计算

        List<AccountFundingTypes.UserAccount> childItems = pItem.getUserAccounts();
        AccountFundingTypes.UserAccount cItem = childItems.get(cPosition);

        //判断已选账户与已选红包是否大于等于订单金额
        int totalSize = countSelectedAccounts() + countSelectedRedBags();  //已选分类总数，账户+红包
        // The two counts just above also refresh accountSelectedAmount and rpSelectedAmount from
        // the flags, so this test uses the state before the click.
        if (accountSelectedAmount + rpSelectedAmount < payInfo.getAmount()){//尚未超过订单金额，则继续选，不用刷新另一边
            if (!cItem.isSelect()) {
                cItem.setSelect(true);
            } else {
                cItem.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            // The event is delivered through observeOn onto the main thread, so the recount in
            // onCollectAmount runs after this handler returns.
            RxBus.getInstance().post(new CollectAmount(1000001));       //让红包重新统计金额

        }else {    //已到达订单金额！
            if (totalSize == 1 ){     //当前已选择的分类数为1，则可以选别的不同的一个分类
                // Example: order 1000 with only a 1200 bag selected; clicking an unselected 1500
                // account keeps that account alone and clears the bag.
                if (cItem.getAmount() >= payInfo.getAmount()){    //如果该项金额比订单金额还多，那就只选这一个！
                    // Accounts in other groups are cleared first, then the clicked account's
                    // siblings in the same group, along with all red bags.
                    for (AccountFundingTypes group : payInfo.getAccountFundingTypes()) {
                        if (group != pItem) {
                            for (AccountFundingTypes.UserAccount other : group.getUserAccounts()) {
                                other.setSelect(false);
                            }
                        }
                    }
                    // Repaints the other groups, whose flags were just cleared.
                    parentAdapter.notifyDataSetChanged();
                    int i = 0;
                    for (AccountFundingTypes.UserAccount userAccount : childItems) {    //其他的直接取消
                        if (i==cPosition){
                            // Clicking the one account that is already selected turns it off, so
                            // nothing stays selected.
                            if (!userAccount.isSelect()) {
                                userAccount.setSelect(true);
                            } else {
                                userAccount.setSelect(false);
                            }
                        }else {
                            userAccount.setSelect(false);
                        }
                        i++;
                    }
                    adapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new CollectAmount(1000001));       //让红包重新统计金额
                    // rpSelectedAmount is not reset here; the queued CollectAmount recount runs
                    // after this method and sees the cleared bags.
                    clearRedBagSelection();     //取消所有红包的已选
                    rpAdapter.notifyDataSetChanged();
                }else {
                    // When the selections already cover the order, adding another account is
                    // refused with a toast, but deselecting one still works. Example: order 1000
                    // with a 600 bag and a 500 account selected; clicking a 300 account shows the
                    // toast.
                    if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount() && !cItem.isSelect()) {//已选金额超过订单金额，提醒重选
                        ToastUtils.show("已选金额充足，请取消后重选");
                    }else {
                        if (!cItem.isSelect()) {
                            cItem.setSelect(true);
                        } else {
                            cItem.setSelect(false);
                        }
                        adapter.notifyDataSetChanged();
                        RxBus.getInstance().post(new CollectAmount(1000001));       //让红包重新统计金额
                    }
                }
            }else if (totalSize>1){
                // With two or more selections, the same rule applies whatever the size of the
                // clicked account.
                if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount() && !cItem.isSelect()) {//已选金额超过订单金额，提醒重选
                    ToastUtils.show("已选金额充足，请取消后重选");
                }else {
                    if (!cItem.isSelect()) {
                        cItem.setSelect(true);
                    } else {
                        cItem.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new CollectAmount(1000001));       //让红包重新统计金额
                }
            }else {
                // No selection while the order is covered happens only when the amount is 0 or
                // less, since empty selections sum to 0; the click simply toggles.
                if (!cItem.isSelect()) {
                    cItem.setSelect(true);
                } else {
                    cItem.setSelect(false);
                }
                adapter.notifyDataSetChanged();
                RxBus.getInstance().post(new CollectAmount(1000001));       //让红包重新统计金额
            }
        }


    }

    /**
     * Mirrors onAccountItemClick for red bags: it posts code 1000000 and clears accounts where the
     * account handler clears bags.
     */
    private void onRedBagItemClick(int position){
        RedBagPayInfo info = payInfo.getRpItems().get(position);

        int totalSize = countSelectedAccounts() + countSelectedRedBags();  //已选分类总数，账户+红包
        // countSelectedAccounts and countSelectedRedBags, called just above, refreshed both sums,
        // so this compares the state before the click.
        if (accountSelectedAmount + rpSelectedAmount < payInfo.getAmount()){//尚未超过订单金额，则继续选，不用刷新另一边
            info.setSelect(!info.isSelect());
            rpAdapter.notifyDataSetChanged();
            RxBus.getInstance().post(new CollectAmount(1000000));       //让金额账户重新统计金额

        }else {    //已到达订单金额！
            if (totalSize == 1 ){     //当前已选择的分类数为1，则可以选别的不同的一个分类
                // Example: order 1000 with only a 1500 account selected; clicking a 1200 bag keeps
                // only that bag and clears the account.
                if (info.getRpAmount() >= payInfo.getAmount()){     //如果该项金额比订单金额还多，那就只选这一个！
                    int i = 0;
                    // The clicked bag is toggled and the other bags are cleared; all accounts are
                    // cleared below.
                    for (RedBagPayInfo regBagInfo : payInfo.getRpItems()) {    //切换被点击红包的选中状态
                        if (i==position){
                            if (regBagInfo.isSelect()) {
                                regBagInfo.setSelect(false);
                            } else {
                                regBagInfo.setSelect(true);
                            }
                        } else {
                            regBagInfo.setSelect(false);
                        }
                        i++;
                    }
                    rpAdapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new CollectAmount(1000000));       //让金额重新统计一下
                    // clearAccountSelection also resets accountSelectedAmount to 0 and already
                    // notifies parentAdapter.
                    clearAccountSelection();
                    parentAdapter.notifyDataSetChanged();
                }else {    //已到达订单金额！
                    // Adding a bag is refused while the order is covered; an already selected bag
                    // can still be deselected.
                    if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount() && !info.isSelect()) {//已选金额超过订单金额，提醒重选
                        ToastUtils.show("已选金额充足，请取消后重选");
                    }else {
                        if (info.isSelect()) {
                            info.setSelect(false);
                        } else {
                            info.setSelect(true);
                        }
                        rpAdapter.notifyDataSetChanged();
                        RxBus.getInstance().post(new CollectAmount(1000000));       //让金额账户重新统计金额
                    }
                }
            }else if (totalSize>1){
                if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount() && !info.isSelect()) {//已选金额超过订单金额，提醒重选
                    ToastUtils.show("已选金额充足，请取消后重选");
                }else {
                    info.setSelect(!info.isSelect());
                    rpAdapter.notifyDataSetChanged();
                    RxBus.getInstance().post(new CollectAmount(1000000));       //让金额账户重新统计金额
                }
            }else {
                // Reached only when nothing is selected and the order amount is 0 or less.
                if (info.isSelect()) {
                    info.setSelect(false);
                } else {
                    info.setSelect(true);
                }
                rpAdapter.notifyDataSetChanged();
                RxBus.getInstance().post(new CollectAmount(1000000));       //让金额账户重新统计金额
            }
        }
    }

    /**
     * The counts are taken for their side effect of refreshing both selected sums; the returned
     * numbers are not used. Declaring Exception fits the RxJava Consumer that calls it.
     */
    private void onCollectAmount(CollectAmount collectAmount) throws Exception {
        int accountCount = countSelectedAccounts();
        int rpCount = countSelectedRedBags();
        //如果已选金额大于等于订单总金额，则消失
        if (accountSelectedAmount + rpSelectedAmount >= payInfo.getAmount()) {
            // The pay-password status comes from the activity and may be null.
            PayPwdStatus payPwdStatus = payActivity.payPwdStatus;

            if (payPwdStatus != null && payPwdStatus.getPaySwitch() == 1 &&
                    payPwdStatus.getLimitAmount() >= payInfo.getAmount()) {
                mGoPayButton.setText("免密支付");
            } else {
                mGoPayButton.setText("确认付款");
            }

            // Switches back to balance payment and hides the hint and WeChat row; the Alipay row
            // is not changed here.
            payChannel = 0;
            llOtherHint.setVisibility(View.GONE);
            layoutWeChat.setVisibility(View.GONE);
        } else {
            // Whenever the selections fall short, WeChat becomes the channel and is marked, even
            // after the user picked Alipay, and the Alipay row is hidden.
            payChannel = 1;
            layoutWeChat.setVisibility(View.VISIBLE);
            layoutALi.setVisibility(View.GONE);
            llOtherHint.setVisibility(View.VISIBLE);
            rbWeChat.setImageResource(R.mipmap.icon_selected);
            rbALi.setImageResource(R.mipmap.icon_unselect);

            mGoPayButton.setText("确认付款");

        }
    }

    private void onOrderTimeOut(OrderTimeOut orderTimeOut) throws Exception{
        // Only the countdown stops; the selections and buttons are left unchanged.
        payTimeCounterTextView.stop();
    }


    @Override
    public void onRechargeLoaded(Recharge recharge) {

    }

    private int selectedPayId;

    //清空所有账户的已选状态
    private void clearAccountSelection(){
        accountSelectedAmount = 0;      //金额也清零
        List<AccountFundingTypes> payItemList = payInfo.getAccountFundingTypes();
        // With an empty or null group list only the amount is reset, and the adapter is still
        // notified.
        if (ListUtils.isNotEmpty(payItemList)) {
            for (int i = 0;i<payItemList.size();i++) {
                AccountFundingTypes parentItem = payItemList.get(i);
                List<AccountFundingTypes.UserAccount> childItems = parentItem.getUserAccounts();
                for (int j = 0;j<childItems.size();j++){
                    childItems.get(j).setSelect(false);
                }
            }
        }
        parentAdapter.notifyDataSetChanged();
    }

    //清空所有红包的已选状态
    private void clearRedBagSelection(){
        // The list is non-null once initView has run. rpSelectedAmount is left as is until the
        // next countSelectedRedBags call.
        for (RedBagPayInfo regBagInfo : payInfo.getRpItems()) {
            regBagInfo.setSelect(false);
        }
        // The adapter exists only after initView has created it.
        if (rpAdapter != null){
            rpAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取已选账户数，并更新账户已选金额
     */
    private int countSelectedAccounts(){
        // Example: groups [600 selected, 500] and [200 selected] return 2 and set
        // accountSelectedAmount to 800.
        int count = 0;
        accountSelectedAmount = 0;
        List<AccountFundingTypes> payItemList = payInfo.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(payItemList)) {
            AccountFundingTypes parentItem;
            for (int i = 0;i<payItemList.size();i++) {
                parentItem = payItemList.get(i);
                List<AccountFundingTypes.UserAccount> childItems = parentItem.getUserAccounts();
                AccountFundingTypes.UserAccount childItem;
                for (int j = 0;j<childItems.size();j++){
                    childItem = childItems.get(j);
                    if (childItem.isSelect()){
                        count += 1;
                        accountSelectedAmount += childItem.getAmount();
                    }
                }
            }
        }
        return count;
    }

    /**
     * 计算已选红包数并计算红包金额
     */
    private int countSelectedRedBags(){
        int count = 0;
        rpSelectedAmount = 0;
        // getRpItems() is never null after initView.
        for (int i = 0;i<payInfo.getRpItems().size();i++){
            RedBagPayInfo info = payInfo.getRpItems().get(i);
            if (info.isSelect()){
                count += 1;
                rpSelectedAmount += info.getRpAmount();
            }
        }
        return count;
    }

    /**
     * 根据订单所需自动选择红包
     */
    private int autoSelectRedBags(){
        int count = 0;
        // Only sets flags to true; bags that are not chosen keep whatever flag they already had.
        rpSelectedAmount = 0;

        List<RedBagPayInfo> rpItems = payInfo.getRpItems();

        if (ListUtils.isNotEmpty(rpItems)){
            RedBagPayInfo item;
            boolean havaSelected = true;
            for (int i = 0; i<rpItems.size();i++){
                item = rpItems.get(i);
                // Bags are taken in list order while the running total is still below the order
                // amount, with at most one bag larger than the order. Example: order 1000 with
                // bags 300, 1500 and 400 selects 300 and 1500, giving rpSelectedAmount 1800.
                if (item.getRpAmount() <= payInfo.getAmount() && rpSelectedAmount < payInfo.getAmount()){
                    item.setSelect(true);
                    rpSelectedAmount += item.getRpAmount();
                    count += 1;
                }else if (havaSelected && rpSelectedAmount<payInfo.getAmount()){
                    item.setSelect(true);
                    rpSelectedAmount += item.getRpAmount();
                    count += 1;
                    havaSelected = false;
                }
            }
        }
        // rpAdapter must already exist, which initView ensures by creating it first; initView
        // ignores the returned count.
        rpAdapter.notifyDataSetChanged();

        return count;
    }

    /**
     * 根据订单所需自动选择账户
     */
    private void autoSelectAccounts(){
        // rpSelectedAmount is not reset here, so bags already chosen count toward the order
        // amount.
        accountSelectedAmount = 0;
        accountTotalAmount = 0;

        List<AccountFundingTypes> payItemList = payInfo.getAccountFundingTypes();
        if (ListUtils.isNotEmpty(payItemList)) {
            for (int i = 0;i<payItemList.size();i++){
                AccountFundingTypes parentItem = payItemList.get(i);
                List<AccountFundingTypes.UserAccount> childItems = parentItem.getUserAccounts();
                //如果是第一个，则加入默认项
                if (i == 0){
                    // The first group becomes selectedFunding even when it has no accounts.
                    selectedFunding = parentItem;
                }
                boolean hasSelected = true;
                AccountFundingTypes.UserAccount childItem;
                for (int j = 0;j<childItems.size();j++){
                    childItem = childItems.get(j);
                    // Accounts are taken in list order while the combined selected total is still
                    // below the order amount. The account that crosses the amount is therefore
                    // selected, and later ones are not. Example: order 1000, no bags, accounts
                    // 600, 500 and 200 selects 600 and 500 (1100) and leaves 200.
                    // accountTotalAmount ends at 1300.
                    if ((accountSelectedAmount + rpSelectedAmount) < payInfo.getAmount()){
                        childItem.setSelect(true);
                        accountSelectedAmount += childItem.getAmount();
                    }else if (hasSelected && (accountSelectedAmount + rpSelectedAmount) < payInfo.getAmount()){
                        childItem.setSelect(true);
                        accountSelectedAmount += childItem.getAmount();
                        hasSelected = false;
                    }
                    // Every account adds to the total, selected or not, which initView later
                    // compares with the order amount.
                    accountTotalAmount += childItem.getAmount();
                }
            }
        }

    }

}
