/*
 * Shows a payment-confirmation screen where the user picks which product-set coupons and general
 * red-bag items offset an order, and how much is left for a third-party payment. initView reads
 * the order passed by newInstance, builds the red-bag list from items of type 1, and calls
 * recalculateAmounts, which fills both lists and the pay-amount view. A coupon tap updates the
 * local amounts and posts RefreshSelectPayItemEvent. Its subscriber sends the unselected coupon
 * ids to the presenter, and onOrderLoaded recalculates from the reloaded order. Cancel and commit
 * both give an order back to NewOrderPayActivity and call its refreshOrderInfo.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay;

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
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.event.RefreshSelectPayItemEvent;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SelectQuestPayItem;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemAdapterForSelect;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemAdapterForSelectGeneral;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemParentAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.pay.ProductSetSorter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.PayTimeCounterTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import constants.TrackConstants;

import contract.ConfirmPayView;

/**
 * Implements ConfirmPayView so the presenter can deliver reloaded orders and errors; onRetry and
 * onPayInfo do nothing here.
 */
public class SelectNewConfirmPayFragment extends BaseFragment implements View.OnClickListener, ConfirmPayView {

    @BindView(R.id.recycle_item)
    RecyclerView itemRecycle;

    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;

    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;
    @BindView(R.id.ll_uni_pay)
    LinearLayout layoutUniPay;
    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;
    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;
    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;

    @BindView(R.id.money_unit)
    TextView tvUnit;


    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;


    @BindView(R.id.ll_setion_general)
    LinearLayout llSetionGeneral;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.recycle_item_rp)
    RecyclerView itemRecycleRedBag;

    @BindView(R.id.ll_setion_other)
    LinearLayout llSetionOther;


    @BindView(R.id.tv_use)
    TextView tvUse;

    private String titleText = "确认付款";
    private NewOrderInfo passedOrderInfo;
    /**
     * Order amount not yet covered by the selected coupons and red bags, in hundredths of the
     * shown money unit; a positive value is shown as the third-party amount.
     */
    public int remainAmount;
    /**
     * Set to 1 by updatePayAmountView whenever a third-party payment remains.
     */
    private int needThirdPay = 0;
    /**
     * Sum of useAmount over the selected product-set coupons. It is recomputed on each coupon tap
     * and in recalculateAmounts.
     */
    int usedAmount = 0;

    NewPayItemParentAdapter parentAdapter;
    NewPayItemAdapterForSelectGeneral generalAdapter;
    List<NewOrderInfo.ProductSetCodeDTO> productSetCodes;
    /**
     * Selected red-bag entries, which are written back to the order as its general product
     * matching.
     */
    List<NewOrderInfo.ItemProductMatchingDTO> selectedGeneralMatching;
    /**
     * Copy of the general matching the order arrived with, so Cancel can restore it even after the
     * order's own entries were edited.
     */
    List<NewOrderInfo.ItemProductMatchingDTO>  initialGeneralMatching;
    /**
     * Red-bag entries (item type 1) built from the order's itemInfos; taps and recalculation edit
     * their select flags and useAmount in place.
     */
    List<NewOrderInfo.ItemProductMatchingDTO> redBagMatching;
    List<NewOrderInfo.ItemInfosDTO> itemInfos;
    private ImageView goPayCancel;
    private TextView orderInfoText;
    private TextView moneyNumText;
    private LinearLayout cardNumberLayout;
    private NewOrderInfo orderInfo;
    private NewOrderPayActivity activity;

    /**
     * Receives the re-fetched order. The red bags selected on this screen are copied into the new
     * order's general matching before recalculating, so they survive the reload. A null order only
     * hides the loading view.
     */
    @Override
    public void onOrderLoaded(NewOrderInfo orderInfo) {
        hideLoading();
        if (orderInfo == null) {
            return;
        }
        this.orderInfo = orderInfo;
        if (selectedGeneralMatching != null) {
            selectedGeneralMatching.clear();
            for (NewOrderInfo.ItemProductMatchingDTO dto : redBagMatching) {
                if (dto.isSelect()) {
                    selectedGeneralMatching.add(dto);
                }
            }
            this.orderInfo.setGeneralProductMatching(selectedGeneralMatching);
        }
        recalculateAmounts();
    }

    @Override
    public void onError(String msg) {
        showError(msg);
        hideLoading();
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onPayInfo(NewPayInfo payInfo) {

    }

    /**
     * presenter12 is assigned only by the inject call in initData, so this returns null until that
     * has run.
     */
    @Override
    public com.seldelin.psbc.mvp.base.Presenter createPresenter() {
        return presenter12;
    }

    /** 返回需要的 layout */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay_new_select;
    }

    /**
     * Stores the order under the key param1, which initView reads back as a Serializable.
     */
    public static SelectNewConfirmPayFragment newInstance(NewOrderInfo param1) {
        SelectNewConfirmPayFragment fragment = new SelectNewConfirmPayFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens a dialog with the coupon's shop pictures on the host activity's fragment manager;
     * activity is set in initView.
     */
    private void showShopPicList(NewOrderInfo.ProductSetCodeDTO coupon) {

        ShopPicListFragment.newInstance(coupon).show(activity.getSupportFragmentManager(), "ShopPicListFragment");
    }

    /** 订单 过期*/
    private void onOrderTimeOut(OrderTimeOut event) throws Exception {
        payTimeCounterTextView.stop();
    }


    /**
     * Triggered by the event that a coupon tap posts, so each tap re-queries the order with the
     * current exclusions.
     */
    private void onRefreshSelectPayItem(RefreshSelectPayItemEvent event) throws Exception {
        submitWithExclusions();
    }

    /**
     * Toggles one red-bag entry. Selecting is refused while remainAmount is zero or less. A new
     * selection takes the smaller of the remainder and its own amount: with an order of 10000,
     * coupons of 7000 and a 5000 red bag, useAmount is 3000. The selected list and remainAmount
     * are then rebuilt by subtracting usedAmount and every selected red bag's useAmount.
     */
    private void toggleGeneralItem(int position) {
        NewOrderInfo.ItemProductMatchingDTO item = redBagMatching.get(position);
        if (!item.isSelect()) {
            if (remainAmount <= 0) {
                ToastUtils.show("已选金额充足，请取消后重试");
                return;
            }
        }
        item.setSelect(!item.isSelect());
        if (item.isSelect()) {
            item.setUseAmount(Math.min(remainAmount, item.getAmount()));
        } else {
            item.setUseAmount(0);
        }

        generalAdapter.notifyDataSetChanged();

        int fromRedBad = 0;
        if (selectedGeneralMatching != null) selectedGeneralMatching.clear();
        for (NewOrderInfo.ItemProductMatchingDTO dto : redBagMatching) {
            if (dto.isSelect()) {
                selectedGeneralMatching.add(dto);
                fromRedBad += dto.getUseAmount();
            }
        }

        remainAmount = orderInfo.getAmount() - usedAmount - fromRedBad;
        updatePayAmountView();
    }





    @Override
    public void initData() {
        // Fills presenter12 and the other @Inject fields through fragmentComponent.
        fragmentComponent.inject(this);
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the bound view can be null by this point; stopping the countdown ends
        // its ticking.
        if (payTimeCounterTextView != null){
            payTimeCounterTextView.stop();
        }
    }

    /**
     * Reads the passed order, wires clicks, header text and the countdown, builds both coupon
     * lists and subscribes to bus events. recalculateAmounts fills parentAdapter, generalAdapter
     * and redBagMatching, so it runs only after all three exist.
     */
    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        activity = (NewOrderPayActivity) this.getActivity();
        if (bundle != null) {
            passedOrderInfo = (NewOrderInfo) bundle.getSerializable("param1");
            // A new DTO per entry keeps this snapshot apart from the objects edited later.
            List<NewOrderInfo.ItemProductMatchingDTO> item = new ArrayList<>();
            if (passedOrderInfo.getGeneralProductMatching() != null){
                for (NewOrderInfo.ItemProductMatchingDTO dto:passedOrderInfo.getGeneralProductMatching()
                     ) {
                    NewOrderInfo.ItemProductMatchingDTO generalItem = new NewOrderInfo.ItemProductMatchingDTO();
                    generalItem.setAmount(dto.getAmount());
                    generalItem.setProductSetCode(dto.getProductSetCode());
                    generalItem.setUseAmount(dto.getUseAmount());
                    generalItem.setSelect(dto.isSelect());
                    generalItem.setItemType(dto.getItemType());
                    generalItem.setItemId(dto.getItemId());
                    generalItem.setItemName(dto.getItemName());
                    item.add(generalItem);
                }
            }
            initialGeneralMatching = item;
            orderInfo = passedOrderInfo;
        }
        goPayCancel = view.findViewById(R.id.go_pay_cancel);
        orderInfoText = view.findViewById(R.id.order_info);
        moneyNumText = view.findViewById(R.id.money_num);

        cardNumberLayout = view.findViewById(R.id.card_number_layout);


        btnCommit = view.findViewById(R.id.btn_commit);
        btnCancel = view.findViewById(R.id.btn_cancel);



        cardNumberLayout.setOnClickListener(this);
        goPayCancel.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCommit.setOnClickListener(this);

        String orderNumber = "";
        // Only the first order number is shown; an empty or absent list leaves just the
        // description.
        if (ListUtils.isNotEmpty(orderInfo.getOrderNumber())) {
            orderNumber = orderInfo.getOrderNumber().get(0);
        }



        orderInfoText.setText(orderInfo.getDescription() + orderNumber);
        // Amounts are integers in hundredths, divided by 100 for display, so 12345 becomes 123.45
        // before formatting.
        moneyNumText.setText(MiscUtils.formatMoney(orderInfo.getAmount() * 1f / 100));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.KEY_MONEY_UNIT));


        // An expiration time of 0 hides the countdown row. Otherwise the timer starts from the
        // value DateUtils.secondsFromNow gives for it.
        if (orderInfo.getExpirationTime() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            long time = DateUtils.secondsFromNow(orderInfo.getExpirationTime());
            payTimeCounterTextView.setTime(time);
            payTimeCounterTextView.start();
            layoutTimeOut.setVisibility(View.VISIBLE);


            payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {

                @Override
                public void onShow() {
                }
            });

        }



        parentAdapter = new NewPayItemParentAdapter(getActivity());
        itemRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycle.setAdapter(parentAdapter);
        parentAdapter.setOnPicItemClickListener(coupon -> {
            showShopPicList(coupon);
        });
        parentAdapter.setOnItemClickListener(new NewPayItemParentAdapter.OnItemClickListener() {
            // Handles a tap on coupon couponPosition of product set position. selectedMoney sums
            // that set's selected coupons. A new selection is refused once that sum reaches the
            // set amount or remainAmount is zero or less. Example: a set amount of 3000 with 2000
            // selected gives a 1500 coupon a useAmount of 1000.
            @Override
            public void onItemClick(NewPayItemAdapterForSelect adapter, int position, int couponPosition) {

                NewOrderInfo.ItemProductMatchingDTO item = parentAdapter.getProductSetCodes().get(position).getItemCoupons().get(couponPosition);
                int amount = parentAdapter.getProductSetCodes().get(position).getAmount();
                int selectedMoney = 0;

                for (NewOrderInfo.ItemProductMatchingDTO dto : adapter.getMatchingItems()) {
                    if (dto.isSelect()) {
                        selectedMoney += dto.getUseAmount();
                    }
                }

                if (!item.isSelect()) {
                    if (selectedMoney >= amount) {
                        ToastUtils.show("已选金额充足，请取消后重试");
                        return;
                    } else {
                        if (remainAmount <= 0) {
                            ToastUtils.show("已选金额充足，请取消后重试");
                            return;
                        }
                    }
                }

                item.setSelect(!item.isSelect());
                if (item.isSelect()) {
                    item.setUseAmount(Math.min(amount-selectedMoney, item.getAmount()));
                } else {
                    item.setUseAmount(0);
                }

                adapter.notifyDataSetChanged();
                // The bus subscriber answers this with submitWithExclusions, which asks the
                // presenter for the order matching the new selection.
                RxBus.getInstance().post(new RefreshSelectPayItemEvent());
                // usedAmount is summed over every product set, not only the tapped one, before
                // remainAmount is derived.
                usedAmount = 0;
                for (NewOrderInfo.ProductSetCodeDTO dto : parentAdapter.getProductSetCodes()) {
                    for (NewOrderInfo.ItemProductMatchingDTO di : dto.getItemCoupons()) {
                        if (di.isSelect()) {
                            usedAmount += di.getUseAmount();
                        }
                    }
                }
                remainAmount = orderInfo.getAmount() - usedAmount;

                recalculateAmounts();





            }
        });


        itemInfos = orderInfo.getItemInfos();


        redBagMatching = new ArrayList<>();
        if (itemInfos != null) {
            for (NewOrderInfo.ItemInfosDTO dto : itemInfos) {
                // Only item type 1 becomes a red-bag entry; each starts unselected with a
                // useAmount of 0.
                if (dto.getItemType() == 1) {
                    NewOrderInfo.ItemProductMatchingDTO item = new NewOrderInfo.ItemProductMatchingDTO();
                    item.setAmount(dto.getAmount());
                    item.setItemId(dto.getItemId());
                    item.setItemName(dto.getItemName());
                    item.setItemType(dto.getItemType());

                    item.setUseAmount(0);
                    item.setSelect(false);
                    redBagMatching.add(item);
                }
            }
        }


        generalAdapter = new NewPayItemAdapterForSelectGeneral(getActivity());
        itemRecycleRedBag.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycleRedBag.setAdapter(generalAdapter);

        recalculateAmounts();

        // Both handlers touch views or start a request, so they observe on the main thread; the
        // subscriptions are kept in compositeDisposable.
        Disposable disposableOrderTimeout = RxBus.getInstance().observeType(OrderTimeOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventOut -> {
                    onOrderTimeOut(eventOut);
                });
        compositeDisposable.add(disposableOrderTimeout);

        Disposable disposableRefreshSelectPayItem = RxBus.getInstance().observeType(RefreshSelectPayItemEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    onRefreshSelectPayItem(event);
                });
        compositeDisposable.add(disposableRefreshSelectPayItem);

    }

    /**
     * Sums usedAmount from the order's item matching, copies each match's amount and name from
     * itemInfos by itemId, and sets remainAmount. Without a general matching on the order, red
     * bags are picked greedily in list order while a remainder exists: with 3000 left, two 2000
     * red bags take 2000 and 1000. remainAmount is then reset, and each red bag selected in
     * selectedGeneralMatching takes min(remainder, its amount) before the views update.
     */
    private void recalculateAmounts() {
        ProductSetSorter.sortAndMoveValidToEnd(orderInfo.getProductSetCode());
        productSetCodes = orderInfo.getProductSetCode();
        parentAdapter.bindOrderInfo(orderInfo);
        if (ListUtils.isNotEmpty(productSetCodes)) {
            parentAdapter.setProductSetCodes(productSetCodes);
        }
        List<NewOrderInfo.ItemProductMatchingDTO> items = orderInfo.getItemProductMatching();

        usedAmount = 0;
        if (ListUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                NewOrderInfo.ItemProductMatchingDTO dto = items.get(i);
                usedAmount += dto.getUseAmount();
                // itemInfos is the list read in initView; the inner search stops at the first
                // matching item id.
                for (int j = 0; j < itemInfos.size(); j++) {
                    if (dto.getItemId() == itemInfos.get(j).getItemId()) {
                        dto.setAmount(orderInfo.getItemInfos().get(j).getAmount());
                        dto.setItemName(orderInfo.getItemInfos().get(j).getItemName());
                        break;
                    }
                }
            }
        }

        remainAmount = orderInfo.getAmount() - usedAmount;


        if (orderInfo.getGeneralProductMatching() != null) {
            selectedGeneralMatching = orderInfo.getGeneralProductMatching();
        } else {
            selectedGeneralMatching = new ArrayList<>();

            if (ListUtils.isNotEmpty(redBagMatching)) {
                for (NewOrderInfo.ItemProductMatchingDTO dto : redBagMatching) {
                    if (remainAmount > 0) {
                        NewOrderInfo.ItemProductMatchingDTO item = new NewOrderInfo.ItemProductMatchingDTO();
                        item.setAmount(dto.getAmount());
                        item.setItemId(dto.getItemId());
                        item.setItemName(dto.getItemName());
                        item.setItemType(dto.getItemType());

                        int mayUseAmount = Math.min(remainAmount, dto.getAmount());
                        item.setUseAmount(mayUseAmount);
                        item.setSelect(true);
                        selectedGeneralMatching.add(item);

                        dto.setUseAmount(mayUseAmount);
                        dto.setSelect(true);
                        remainAmount -= mayUseAmount;
                    }
                }
            }




        }
        // Starts again from the coupon-only remainder so that the next loop applies the red bags
        // once against it.
        remainAmount = orderInfo.getAmount() - usedAmount;

        for (NewOrderInfo.ItemProductMatchingDTO fromRedBag : redBagMatching) {
            // A) 通用券里必须存在
            // B) 且在通用券列表里被选中
            for (NewOrderInfo.ItemProductMatchingDTO fromGeneral : selectedGeneralMatching) {
                if (fromGeneral.getItemId() == fromRedBag.getItemId() && fromGeneral.isSelect()) {
                    // 红包抵扣金额取剩余应付与红包金额的较小值
                    int maxRedBagApply = Math.min(remainAmount, fromRedBag.getAmount());
                    fromRedBag.setUseAmount(maxRedBagApply);
                    // 被抵扣，自动打勾
                    fromRedBag.setSelect(true);

                    // 累计扣减暂存
                    remainAmount -= fromRedBag.getUseAmount();
                    break;
                }
            }
        }

        // The general section is shown only when red bags exist; its click listener is attached
        // again on each recalculation.
        if (ListUtils.isNotEmpty(redBagMatching)) {
            llSetionGeneral.setVisibility(View.VISIBLE);
            generalAdapter.setMatchingItems(redBagMatching);
            generalAdapter.setOnItemClickListener(this::toggleGeneralItem);
        } else {
            llSetionGeneral.setVisibility(View.GONE);

        }

        updatePayAmountView();

    }

    /**
     * Keeps the third-party section visible in both cases. A positive remainder marks WeChat as
     * chosen and shows remainAmount divided by 100 (4000 as 40.00). Zero or less clears the mark
     * and shows 0.00.
     */
    private void updatePayAmountView() {
        if (remainAmount > 0) {
            needThirdPay = 1;
            llSetionOther.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.VISIBLE);
            rbWeChat.setImageResource(R.mipmap.icon_selected);
            tvThirdAmount1.setText(MiscUtils.formatMoney(remainAmount / 100.0f));

        } else {
            llSetionOther.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.VISIBLE);
            rbWeChat.setImageDrawable(null);
            tvThirdAmount1.setText("0.00");
            llSetionOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the reselect request: for each product set it lists, under that set's code, the item
     * ids of the coupons left unselected. A set without a coupon list still adds an empty exclude
     * entry. The order's serial number goes with the request, the loading view is shown, and the
     * presenter fetches the order for this selection.
     */
    private void submitWithExclusions() {
        if (parentAdapter != null) {
            List<NewOrderInfo.ProductSetCodeDTO> productSetCodes = parentAdapter.getProductSetCodes();

            SelectQuestPayItem selectItem = new SelectQuestPayItem();
            List<SelectQuestPayItem.ProductSetCodeExcludeDTO> exclusions = new ArrayList<>();

            for (NewOrderInfo.ProductSetCodeDTO setCode : productSetCodes) {
                SelectQuestPayItem.ProductSetCodeExcludeDTO exclude = new SelectQuestPayItem.ProductSetCodeExcludeDTO();
                List<NewOrderInfo.ItemProductMatchingDTO> items = setCode.getItemCoupons();
                if (items != null) {
                    List<Integer> unselectedIds = new ArrayList<>();


                    for (NewOrderInfo.ItemProductMatchingDTO item : items) {
                        if (!item.isSelect()) {

                            unselectedIds.add(item.getItemId());
                        }

                    }

                    exclude.setProductSetCode(setCode.getProductSetCode());
                    exclude.setItemId(unselectedIds);
                }
                exclusions.add(exclude);
            }

            selectItem.setSerialNumber(orderInfo.getSerialNumber());
            selectItem.setProductSetCodeExclude(exclusions);

            showLoading("请稍后...");

            presenter12.fetchOrderBySelect(selectItem);
        }
    }


    /**
     * Injected in initData and returned from createPresenter.
     */
    @Inject
    NewPayPresenter presenter12;

    /**
     * Cancel gives back the original order with its general-matching snapshot. Commit writes the
     * selected red bags into the working order and gives that back. Both then ask the activity to
     * refresh, and the click is reported to the analytics helper afterwards.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                passedOrderInfo.setGeneralProductMatching(initialGeneralMatching);
                activity.orderInfo = passedOrderInfo;
                activity.refreshOrderInfo();
                break;
            case R.id.btn_commit:
                if (selectedGeneralMatching != null) {
                    selectedGeneralMatching.clear();
                }


                // The selection is read from redBagMatching, because toggles edit those entries in
                // place.
                for (NewOrderInfo.ItemProductMatchingDTO dto : redBagMatching) {
                    if (dto.isSelect()) {
                        selectedGeneralMatching.add(dto);
                    }
                }
                orderInfo.setGeneralProductMatching(selectedGeneralMatching);

                activity.orderInfo = orderInfo;

                activity.refreshOrderInfo();

                break;


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
