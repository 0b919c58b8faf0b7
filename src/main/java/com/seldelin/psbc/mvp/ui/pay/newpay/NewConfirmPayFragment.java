/*
 * Order confirm-payment screen. initView reads the serialized NewOrderInfo from the arguments and
 * fills two deduction lists: per-item matching and general matching. It then computes
 * remainingAmount, the amount in cents still owed through another channel. showPayTypes receives
 * the allowed channel list; channel type 8 makes bankListPresenter fetch cards, and showBankList
 * handles the result. payType, selectedCardIndex, remainingAmount and bankList are shared by the
 * refresh helpers and by onClick, which sends the confirm button to the matching
 * NewOrderPayActivity payment call.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.seldelin.psbc.mvp.bean.Bank;
import com.seldelin.psbc.mvp.bean.BankList;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.mvp.bean.Recharge;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.BankListPresenter;
import com.seldelin.psbc.mvp.presenter.RechargePresenter;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.PsbcPayItemAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.widget.PayTimeCounterTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.BankListApi;
import app.di.ApiClient;
import app.di.ApiService;
import constants.TrackConstants;
import contract.BankListView;
import contract.BankSettingView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单确认支付fragment
 */
public class NewConfirmPayFragment extends BaseFragment implements View.OnClickListener, BankSettingView, BankListView {

    @BindView(R.id.money_num)
    TextView mMoneyNum;
    @BindView(R.id.go_pay_cancel)
    ImageView mCloseImage;
    @BindView(R.id.order_info)
    TextView mOrderInfo;
    @BindView(R.id.commit)
    Button mGoPayButton;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;
    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;
    @BindView(R.id.money_unit)
    TextView tvUnit;

    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout layoutAli;
    @BindView(R.id.rb_ali)
    ImageView rbAli;
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    @BindView(R.id.tv_wechat_hint)
    TextView tvWechtHint;
    @BindView(R.id.tv_ali_hint)
    TextView tvAliHint;
    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;
    @BindView(R.id.tv_third_amount2)
    TextView tvThirdAmount2;
    @BindView(R.id.tv_third_amount3)
    TextView tvThirdAmount3;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.tv_add_psbc)
    TextView tvAddPsbc;

    @BindView(R.id.tv_ccbc_hint)
    TextView tvCCBCHint;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    @BindView(R.id.card_number_layout)
    LinearLayout selectCardLayout;
    @BindView(R.id.rv_psbc_pay)
    RecyclerView rvPsbcPay;
    @BindView(R.id.rl_ccbc_pay)
    RelativeLayout layoutCCBC;
    @BindView(R.id.rb_ccbc)
    ImageView rbCCBC;
    @BindView(R.id.ll_setion_general)
    LinearLayout llSetionGeneral;
    @BindView(R.id.ll_setion_item)
    LinearLayout llSetionItem;
    @BindView(R.id.ll_setion_other)
    LinearLayout llSetionOther;

    /**
     * Set by casting getActivity in initView, so this fragment must be hosted by
     * NewOrderPayActivity or that cast throws.
     */
    private NewOrderPayActivity orderPayActivity;
    private NewOrderInfo orderInfo;
    NewPayItemAdapter itemAdapter;
    @BindView(R.id.recycle_item)
    RecyclerView itemRecycle;
    @BindView(R.id.recycle_item_rp)
    RecyclerView itemRecycleRedBag;
    /**
     * Either built locally from items of type 1 or taken from the order with unselected entries
     * removed; it is written back into orderInfo.
     */
    List<NewOrderInfo.ItemProductMatchingDTO > generalMatchingList;
    NewPayItemAdapter redBagAdapter;
    /**
     * Order amount minus all item and general deductions, in cents. Display code divides it by
     * 100.
     */
    int remainingAmount;//剩余第三方支付金额


    @Inject
    RechargePresenter rechargePresenter;
    /**
     * Built and attached at the end of initView rather than injected.
     */
    BankListPresenter bankListPresenter;
    private List<Bank> bankList = new ArrayList<>(); // 原始卡片数据

    /**
     * 0-无第三方支付，1-微信，2-支付宝，8-银行卡，9-建行
     */
    private int payType = 0;//优先支付方式
    /**
     * Second entry of the channel list from showPayTypes. showBankList falls back to it when card
     * type 8 has no cards; 0 means there is no fallback.
     */
    private int secondaryPayType;

    /**
     * The order is stored under "param1", the same key initView reads back.
     */
    public static NewConfirmPayFragment newInstance(NewOrderInfo orderInfo) {
        NewConfirmPayFragment fragment = new NewConfirmPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter createPresenter() {
        // Returns the presenter injected in initData; it stays null until that injection has run.
        return rechargePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay_new;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        orderPayActivity = (NewOrderPayActivity) getActivity();
        if (bundle != null) {
            orderInfo = (NewOrderInfo) bundle.getSerializable("param1");
        }
        selectCardLayout.setOnClickListener(this);
        mCloseImage.setOnClickListener(this);
        mGoPayButton.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        layoutAli.setOnClickListener(this);
        tvChange.setOnClickListener(this);
        layoutCCBC.setOnClickListener(this);
        tvAddPsbc.setOnClickListener(this);

        //这里取出第一个
        String id_info = "";
        // Only the first order number is shown next to the description.
        if (ListUtils.isNotEmpty(orderInfo.getOrderNumber())) {
            id_info = orderInfo.getOrderNumber().get(0);
        }
        mOrderInfo.setText(orderInfo.getDescription() + id_info);
        // Amounts are cents: 12345 is displayed as the formatted value of 123.45.
        mMoneyNum.setText(MiscUtils.formatMoney(orderInfo.getAmount() / 100f));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.currencyUnitKey));

        // An expiration time of 0 means the order has no deadline, so the countdown row is hidden.
        if (orderInfo.getExpirationTime() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            // The value DateUtils derives from the expiration time is given to the countdown view
            // before it starts.
            long lastTime = DateUtils.secondsFromNow(orderInfo.getExpirationTime());
            payTimeCounterTextView.setTime(lastTime);
            payTimeCounterTextView.start();
            layoutTimeOut.setVisibility(View.VISIBLE);
            payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {
                @Override
                public void onShow() {
                }
            });
        }

        itemAdapter = new NewPayItemAdapter(getActivity());
        itemRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycle.setAdapter(itemAdapter);

        redBagAdapter = new NewPayItemAdapter(getActivity());
        itemRecycleRedBag.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycleRedBag.setAdapter(redBagAdapter);

        List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatchingList = orderInfo.getItemProductMatching();
        List<NewOrderInfo.ItemInfosDTO> itemInfoList = orderInfo.getItemInfos();
        int usedAmount = 0;

        // Sums the deduction already applied per item and copies amount and name from the item
        // info with the same itemId. itemInfoList must be non-null whenever the matching list is.
        // Example: order 10000 with item deductions 3000 and 2000 leaves remainingAmount 5000.
        if (itemProductMatchingList != null){
            for (int i = 0; i < itemProductMatchingList.size(); i++) {
                NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO = itemProductMatchingList.get(i);
                usedAmount+=itemProductMatchingDTO.getUseAmount();
                for (int j = 0; j < itemInfoList.size(); j++) {
                    if (itemProductMatchingDTO.getItemId() == itemInfoList.get(j).getItemId()){
                        itemProductMatchingDTO.setAmount(orderInfo.getItemInfos().get(j).getAmount());
                        itemProductMatchingDTO.setItemName(orderInfo.getItemInfos().get(j).getItemName());
                        break;
                    }
                }

            }
        }
        remainingAmount = orderInfo.getAmount() - usedAmount;
        // 遍历 GeneralProductMatching 列表，进行减法运算
        if (orderInfo.getGeneralProductMatching() == null){
            generalMatchingList = new ArrayList<>();
            //遍历商品列表添加到红包金额匹配列表中
            if (itemInfoList != null) {
                for (NewOrderInfo.ItemInfosDTO itemInfosDTO :itemInfoList){
                    // Items of any other type get no general deduction.
                    if (itemInfosDTO.getItemType() != 1){

                    }
                    else {
                        if (remainingAmount>0){
                            NewOrderInfo.ItemProductMatchingDTO item = new NewOrderInfo.ItemProductMatchingDTO();
                            item.setAmount(itemInfosDTO.getAmount());
                            item.setItemId(itemInfosDTO.getItemId());
                            item.setItemName(itemInfosDTO.getItemName());
                            item.setItemType(itemInfosDTO.getItemType());
                            int matchAmoun = Math.min(remainingAmount, itemInfosDTO.getAmount());
                            item.setUseAmount(matchAmoun);
                            item.setSelect(true);
                            generalMatchingList.add(item);
                            remainingAmount -= item.getUseAmount();
                        }

                    }
                }
            }
        }
        else {
            // The order's own list is filtered in place: unselected entries are dropped and each
            // selected entry's useAmount is subtracted.
            generalMatchingList = orderInfo.getGeneralProductMatching();
            Iterator<NewOrderInfo.ItemProductMatchingDTO> iterator = generalMatchingList.iterator();
            while (iterator.hasNext()) {
                NewOrderInfo.ItemProductMatchingDTO generalProductMatching = iterator.next();
                if (!generalProductMatching.isSelect()){
                    iterator.remove();
                }
                else {
                    remainingAmount -= generalProductMatching.getUseAmount();
                }
            }
        }

        // Written back so the order carries exactly the deductions shown here.
        orderInfo.setGeneralProductMatching(generalMatchingList);
        if (ListUtils.isNotEmpty(itemProductMatchingList)){
            llSetionItem.setVisibility(View.VISIBLE);
            // Several matching rows for one item are merged into one display row per itemId.
            List<NewOrderInfo.ItemProductMatchingDTO> list = mergeProductMatchingList(itemProductMatchingList);

            itemAdapter.setItems(list);
        }
        else {
            llSetionItem.setVisibility(View.GONE);
        }
        if (ListUtils.isNotEmpty(generalMatchingList)){

            llSetionGeneral.setVisibility(View.VISIBLE);
            redBagAdapter.setItems(generalMatchingList);
        }
        else {
            llSetionGeneral.setVisibility(View.GONE);
        }

        // A positive remainder needs another channel. With a funding type, the allowed channels
        // are requested; without one, type 1 is preselected. The hint and amount lines after the
        // branch run in both cases.
        if (remainingAmount >0){
            if (StringUtils.isNotBlank(orderInfo.getAccountFundingType())){
                rechargePresenter.getRechargeSwitch(orderInfo.getAccountFundingType());

            }
            else {
                llSetionOther.setVisibility(View.VISIBLE);
                payType = 1;//默认微信支付
                layoutWeChat.setVisibility(View.VISIBLE);
                rbWeChat.setImageResource(R.mipmap.icon_selected);
            }
            tvWechtHint.setVisibility(View.VISIBLE);
            tvAliHint.setVisibility(View.GONE);
            tvThirdAmount1.setText(MiscUtils.formatMoney(remainingAmount / 100f));
            tvThirdAmount2.setText("");
        }
        else {
            llSetionOther.setVisibility(View.GONE);
            // Nothing is left to pay, so the activity is told that no extra channel is needed.
            orderPayActivity.onThirdPartyPayNotNeeded();
        }




        // When an OrderTimeOut event arrives on the bus, the countdown is stopped on the main
        // thread. The subscription is kept in compositeDisposable.
        Disposable disposable = RxBus.getInstance().observeType(OrderTimeOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderTimeOut -> onOrderTimeOut(orderTimeOut));
        compositeDisposable.add(disposable);

        // Must be attached before showPayTypes handles type 8, which calls getBankList on it.
        bankListPresenter = new BankListPresenter(new BankListApi(ApiClient.getInstance().getRetrofit().create(ApiService.class)));
        bankListPresenter.attachView(this);

    }

    /*
    判断合并实体类
     */
    public static List<NewOrderInfo.ItemProductMatchingDTO> mergeProductMatchingList(List<NewOrderInfo.ItemProductMatchingDTO> productMatchingList) {
        // 创建一个Map作为中间数据结构，用于保存相同itemId的实体类对象
        Map<Integer, NewOrderInfo.ItemProductMatchingDTO> mergedMap = new HashMap<>();
        // 创建一个新的列表用于保存最终合并后的结果
        List<NewOrderInfo.ItemProductMatchingDTO> mergedList = new ArrayList<>();

        // 遍历原始列表
        for (NewOrderInfo.ItemProductMatchingDTO productMatching : productMatchingList) {
            // A fresh object is built for every input entry, so the input entries themselves are
            // not modified.
            NewOrderInfo.ItemProductMatchingDTO mergedProductMatching = new NewOrderInfo.ItemProductMatchingDTO();

            // 检查map中是否已经包含了相同的itemId
            if (mergedMap.containsKey(productMatching.getItemId())) {
                // 如果已经包含，进行金额相加操作
                NewOrderInfo.ItemProductMatchingDTO existingItem = mergedMap.get(productMatching.getItemId());
                // Running total per itemId. Example: (id 5, 100), (id 5, 250), (id 7, 50) merge to
                // id 5 with 350 and id 7 with 50.
                int newUseAmount = existingItem.getUseAmount() + productMatching.getUseAmount();
                mergedProductMatching.setItemId(productMatching.getItemId());
                mergedProductMatching.setItemName(productMatching.getItemName());
                mergedProductMatching.setItemType(productMatching.getItemType());
                mergedProductMatching.setUseAmount(newUseAmount);


            } else {
                // 如果不包含，直接使用当前实体类的数据
                mergedProductMatching.setItemId(productMatching.getItemId());
                mergedProductMatching.setItemName(productMatching.getItemName());
                mergedProductMatching.setItemType(productMatching.getItemType());

                mergedProductMatching.setUseAmount(productMatching.getUseAmount());
            }

            // 更新map
            mergedProductMatching.setAmount(productMatching.getAmount());
            mergedProductMatching.setSelect(productMatching.isSelect());
            mergedMap.put(productMatching.getItemId(), mergedProductMatching);
        }

        // 将map中的对象添加到结果列表中
        for (Map.Entry<Integer, NewOrderInfo.ItemProductMatchingDTO> entry : mergedMap.entrySet()) {
            // The result follows HashMap iteration order, not input order.
            mergedList.add(entry.getValue());
        }

        return mergedList;
    }

    @Override
    public void initData() {
        // Injects dependencies, including rechargePresenter, into this fragment.
        fragmentComponent.inject(this);
    }

    /**
     * A timeout only stops the countdown; payment buttons are left as they are.
     */
    private void onOrderTimeOut(OrderTimeOut orderTimeOut) throws Exception {
        payTimeCounterTextView.stop();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where views were never bound before destruction.
        if (payTimeCounterTextView != null) {
            payTimeCounterTextView.stop();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_pay_cancel:
                orderPayActivity.onBackPressed();
                break;

            case R.id.commit:
                // Joins serial numbers with commas for tracking: ["A","B"] becomes "A,B".
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderInfo.getSerialNumber().size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(orderInfo.getSerialNumber().get(i));
                }
                SensorsTracker.trackPaymentClick("确认支付", builder.toString(), "2", "线上");

                // A visible no-channel hint or the insufficient-balance button text blocks every
                // payment path.
                if (tvNoPay.getVisibility() == View.VISIBLE || mGoPayButton.getText().toString().equals("余额不足")) {
                    ToastUtil.show("可用余额不足");
                } else {
                    switch (payType) {
                        case 0: {
                            // Type 0 means no channel is chosen. Balance-only payment proceeds
                            // only when nothing remains.
                            if (remainingAmount > 0) {
                                ToastUtil.show("账户余额不足");
                            } else {
                                orderPayActivity.payWithBalance();        //无需再付款时，直接带密码付款
                            }

                        }
                        break;

                        case 1:
                            // -1 is passed as the card id for channels that do not use a bank
                            // card.
                            orderPayActivity.startThirdPartyPay(1, -1);      //选择微信第三方，后面的类型-1即可
                            break;

                        case 2:
                            orderPayActivity.startThirdPartyPay(2, -1);
                            break;

                        case 9:
                            orderPayActivity.startCcbcPay(9);
                            break;
                        case 8:
                            // Card payment needs both a selected index and a loaded card list;
                            // otherwise the click does nothing.
                            if (selectedCardIndex != -1 && ListUtils.isNotEmpty(bankList)) {
                                int cardNumber = bankList.get(selectedCardIndex).getQuickPayId();
                                orderPayActivity.startThirdPartyPay(8, cardNumber);
                            }

                            break;

                    }
                }
                break;
            case R.id.rl_wechat_pay:
                // Choosing a channel row clears the card choice so the card list redraws
                // unselected.
                payType = 1;
                selectedCardIndex = -1;
                refreshPaySelection();
                break;

            case R.id.rl_ali_pay:
                payType = 2;
                selectedCardIndex = -1;
                refreshPaySelection();
                break;

            case R.id.rl_ccbc_pay:
                payType = 9;
                selectedCardIndex = -1;
                refreshPaySelection();
                break;

            case R.id.tv_change:
                orderPayActivity.changePayment();
                break;

            case R.id.tv_add_psbc: {
                Intent intent = new Intent(orderPayActivity, WebActivity.class);
                intent.putExtra("url", "https://m.shop.example/pages-setting/bank-card/bank-card?channelId=134&applicationId=100021");
                intent.putExtra("whereFrom", 448);
                startActivity(intent);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Index into bankList of the chosen card; -1 means no card is chosen.
     */
    public int selectedCardIndex = -1;

    @Override
    public void showPayTypes(List<Integer> payTypes) {
        // 隐藏所有支付方式视图
        layoutWeChat.setVisibility(View.GONE);
        layoutAli.setVisibility(View.GONE);
        layoutCCBC.setVisibility(View.GONE);
        tvAddPsbc.setVisibility(View.GONE);

        if (ListUtils.isNotEmpty(payTypes)) {

            if (!payTypes.isEmpty()) {
                payType = payTypes.get(0);
            }
            if (payTypes.size() > 1){
                secondaryPayType = payTypes.get(1);
            }


            for (int type : payTypes) {

                switch (type) {
                    case 2:
                        layoutAli.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        layoutWeChat.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        layoutCCBC.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        tvAddPsbc.setVisibility(View.VISIBLE);
                        // 获取银行卡列表
                        bankListPresenter.getBankList();
                        break;
                }
            }

            tvNoPay.setVisibility(View.GONE);

            // 这里获取支付方式成功后更新支付方式视图
            new Handler().postDelayed(() -> {
                if (payType != 8) {
                    updatePayViews();
                }
            }, 200);

        } else {
            // An empty or missing list shows the no-channel hint, which also blocks confirm in
            // onClick.
            tvNoPay.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.GONE);
            layoutAli.setVisibility(View.GONE);
            layoutCCBC.setVisibility(View.GONE);
            tvAddPsbc.setVisibility(View.GONE);
        }
    }

    // 更新支付方式视图
    private void updatePayViews() {
        // 重置所有状态
        resetPayViews();

        // 根据优先支付方式设置选中和显示状态
        applyPaySelection();
    }

    private void resetPayViews() {
        rbWeChat.setImageResource(R.mipmap.icon_unselect);
        rbAli.setImageResource(R.mipmap.icon_unselect);
        rbCCBC.setImageResource(R.mipmap.icon_unselect);

        tvWechtHint.setVisibility(View.GONE);
        tvAliHint.setVisibility(View.GONE);
        tvCCBCHint.setVisibility(View.GONE);

        tvThirdAmount1.setText("");
        tvThirdAmount2.setText("");
        tvThirdAmount3.setText("");
    }

    /**
     * Type 8 looks for the default card. If none is found, payType drops to 0, so confirm pays by
     * balance only when nothing remains and otherwise shows a toast.
     */
    private void applyPaySelection() {
        switch (payType) {
            case 1:
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                tvWechtHint.setVisibility(View.VISIBLE);
                tvThirdAmount1.setText(MiscUtils.formatMoney(remainingAmount / 100f));
                break;
            case 2:
                rbAli.setImageResource(R.mipmap.icon_selected);
                tvAliHint.setVisibility(View.VISIBLE);
                tvThirdAmount2.setText(MiscUtils.formatMoney(remainingAmount / 100f));
                break;
            case 9:
                rbCCBC.setImageResource(R.mipmap.icon_selected);
                tvCCBCHint.setVisibility(View.VISIBLE);
                tvThirdAmount3.setText(MiscUtils.formatMoney(remainingAmount / 100f));
                break;
            case 8:
                tvAddPsbc.setVisibility(View.VISIBLE);

                resetPayViews();
                int defaultIndex = findDefaultCardIndex();
                if (defaultIndex != -1) {
                    selectedCardIndex = defaultIndex;
                    payType = 8;
                } else {
                    selectedCardIndex = -1;
                    payType = 0;
                }
                // 刷新列表
                if (psbcPayAdapter != null) {
                    psbcPayAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    //选择支付方式点击处理
    private void refreshPaySelection() {
        // 更新视图层显示
        resetPayViews();
        switch (payType) {
            case 1:
                payType = 1;
                rbWeChat.setImageResource(R.mipmap.icon_selected);
                tvWechtHint.setVisibility(View.VISIBLE);
                tvThirdAmount1.setText(MiscUtils.formatMoney(remainingAmount / 100f));

                break;

            case 2:
                payType = 2;
                rbAli.setImageResource(R.mipmap.icon_selected);
                tvAliHint.setVisibility(View.VISIBLE);
                tvThirdAmount2.setText(MiscUtils.formatMoney(remainingAmount / 100f));

                break;


            case 9:
                payType = 9;
                rbCCBC.setImageResource(R.mipmap.icon_selected);
                tvCCBCHint.setVisibility(View.VISIBLE);
                tvThirdAmount3.setText(MiscUtils.formatMoney(remainingAmount / 100f));
                break;

        }

        if (rvPsbcPay.getAdapter() != null) {
            rvPsbcPay.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Returns the first card flagged isDefault == 1. Example: flags [0, 1, 1] give 1; no flagged
     * card gives -1.
     */
    private int findDefaultCardIndex() {
        for (int i = 0; i < bankList.size(); i++) {
            if (bankList.get(i).getIsDefault() == 1) {
                return i;
            }
        }
        return -1;
    }

    PsbcPayItemAdapter psbcPayAdapter;

    /**
     * A non-empty list replaces bankList and builds the card adapter with the current remainder. A
     * card tap selects that card, and type 8 then applies the default card.
     */
    @Override
    public void showBankList(BankList result) {
        List<Bank> banks = result.getList();

        if (ListUtils.isNotEmpty(banks)) {
            bankList = banks; // 保存原始数据

            psbcPayAdapter = new PsbcPayItemAdapter(this);
            psbcPayAdapter.setAmount(remainingAmount);
            psbcPayAdapter.setBanks(bankList);
            rvPsbcPay.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPsbcPay.setAdapter(psbcPayAdapter);
            psbcPayAdapter.setOnItemClickListener(index -> {
                selectCard(index);
            });
            if (payType == 8) {
                updatePayViews();
            }
        } else {
            // With no cards and card type preferred, the fallback channel replaces it when it is
            // non-zero.
            if (payType == 8) {
                if (secondaryPayType != 0) {
                    payType = secondaryPayType;
                }
                selectedCardIndex = -1;
                refreshPaySelection();
            }
        }
    }

    /**
     * Only reached from the card adapter's listener, so psbcPayAdapter is already set. The channel
     * rows are cleared before the list is redrawn.
     */
    private void selectCard(int index) {
        selectedCardIndex = index;
        payType = 8;
        refreshPaySelection();   // 刷新支付方式UI

        psbcPayAdapter.notifyDataSetChanged(); // 刷新列表样式
    }

    /**
     * While money remains, the label is always the plain confirm text. Otherwise the no-password
     * label needs switch 1 and a limit covering the full order amount: limit 50000 with an order
     * of 30000 qualifies.
     */
    public void updatePayButtonText() {
        // 默认显示“确认付款”
        if (remainingAmount > 0) {
            mGoPayButton.setText("确认付款");
            return;
        }

        // 如果有免密支付设置并且可以支付该金额，则显示“免密支付”
        PayPwdStatus payPwdStatus = orderPayActivity.payPwdStatus;
        if (payPwdStatus != null
                && payPwdStatus.getPaySwitch() == 1
                && payPwdStatus.getLimitAmount() >= orderInfo.getAmount()) {
            mGoPayButton.setText("免密支付");
        } else {
            mGoPayButton.setText("确认付款");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, because the activity's payPwdStatus is read fresh each time.
        updatePayButtonText();
    }

    @Override
    public void showRecharge(Recharge result) {

    }

}
