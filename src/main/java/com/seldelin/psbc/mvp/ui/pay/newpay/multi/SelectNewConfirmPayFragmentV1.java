/*
 * Lets the user choose how one funding group of an order is paid: coupon items per product set,
 * general-denomination items, and the rest shown as a WeChat amount. initView reads the order and
 * group index, builds the general list from item infos of type 1, then calls loadOrderData, which
 * recomputes used and remaining amounts and fills both lists. Toggling a product-set item posts
 * RefreshSelectPayItemEvent, which this fragment consumes itself to ask the presenter for a
 * re-matched order. onOrderFetched writes the reply into fundGroup and runs loadOrderData again.
 * Commit posts a copy of the group with the chosen general items as ChangeFundType and finishes
 * the host activity.
 */
package com.seldelin.psbc.mvp.ui.pay.newpay.multi;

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
import com.seldelin.psbc.mvp.bean.event.ChangeFundType;
import com.seldelin.psbc.mvp.bean.event.OrderTimeOut;
import com.seldelin.psbc.mvp.bean.event.RefreshSelectPayItemEvent;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewPayInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SelectQuestPayItem;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.mvp.presenter.NewPayPresenter;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemAdapterForSelectGeneral;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemAdapterForSelectV1;
import com.seldelin.psbc.mvp.ui.adapter.NewPayItemParentAdapterV1;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.pay.ProductSetSorter;
import com.seldelin.psbc.mvp.ui.pay.newpay.ShopPicListFragment;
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

import constants.TrackConstants;

import contract.ConfirmPayView;

/**
 * Implements ConfirmPayView so NewPayPresenter can deliver fetch results and errors here. The
 * bound view fields use package access because the binding class assigns them directly.
 */
public class SelectNewConfirmPayFragmentV1 extends BaseFragment implements View.OnClickListener, ConfirmPayView {

    @BindView(R.id.recycle_item)
    RecyclerView itemRecycle;

    @BindView(R.id.recycle_item_rp)
    RecyclerView itemRecycleRedBag;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.ll_setion_general)
    LinearLayout llSetionGeneral;
    @BindView(R.id.ll_setion_other)
    LinearLayout llSetionOther;
    private String titleText = "确认付款";
    private ImageView goPayCancel;
    private TextView orderInfoText;
    private TextView moneyNum;

    @BindView(R.id.time_out_layout)
    LinearLayout layoutTimeOut;

    @BindView(R.id.ll_uni_pay)
    LinearLayout layoutUniPay;
    @BindView(R.id.rl_wechat_pay)
    RelativeLayout layoutWeChat;
    private LinearLayout cardNumberLayout;
    /**
     * Host activity, cast in initView; commit and cancel finish it, and its fragment manager shows
     * the picture dialog.
     */
    private SelectPayActivity activity;
    private NewOrderInfo newOrderInfo;
    @BindView(R.id.pay_time_out_layout)
    PayTimeCounterTextView payTimeCounterTextView;

    /**
     * Entry of newOrderInfo's other funds at groupIndex. onOrderFetched overwrites its item infos,
     * matching, product sets and show name, so it holds the live state that loadOrderData reads.
     */
    private SingleFundGroup fundGroup;

    //    微信
    @BindView(R.id.rb_wechat)
    ImageView rbWeChat;

    //    通用面额
    List<NewOrderInfo.ItemProductMatchingDTO> generalItems;

    //    组合面额类型
    List<NewOrderInfo.ItemInfosDTO> itemInfos;

    NewPayItemParentAdapterV1 parentAdapter;
    NewPayItemAdapterForSelectGeneral generalAdapter;

    //    选择后的group分组排列
    List<NewOrderInfo.ProductSetCodeDTO> productSetCodes;


    @BindView(R.id.tv_no_pay)
    TextView tvNoPay;
    @BindView(R.id.tv_third_amount1)
    TextView tvThirdAmount1;

    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.money_unit)
    TextView tvUnit;
    @BindView(R.id.tv_use)
    TextView tvUse;


    //  用户选择的通用面额
    List<NewOrderInfo.ItemProductMatchingDTO> selectedGeneral;

    @Inject
    NewPayPresenter presenter;
    /**
     * Order amount minus usedAmount minus the use amounts of selected general items, in the same
     * integer hundredths as getAmount. A positive value is shown as the WeChat rest; zero or below
     * blocks new selections.
     */
    public int remainAmount;
    /**
     * Set to 1 by updatePayAmountView when a rest remains; otherwise it keeps its last value.
     */
    private int payChannel = 0;

    //   往其它支付传的分组信息
    int groupIndex;

    /**
     * Sum of use amounts in the group's item product matching, recomputed on each loadOrderData.
     * The product-set click handler declares its own local of the same name and does not change
     * this field.
     */
    int usedAmount = 0;


    @Override
    public Presenter createPresenter() {
        // Returns the presenter that initData's inject call fills.
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_confirm_pay_new_select;
    }

    /**
     * 点击事件
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only commit and cancel have cases. The card number, close and WeChat views also use this
        // listener but reach only the tracking call.
        switch (v.getId()) {
            case R.id.btn_commit:
                // selectedGeneral is rebuilt from the flags on generalItems so that it matches the
                // screen at commit time.
                if (selectedGeneral != null) {
                    selectedGeneral.clear();
                }
                for (NewOrderInfo.ItemProductMatchingDTO general : generalItems) {
                    if (general.isSelect()) {
                        selectedGeneral.add(general);
                    }
                }

                // A new group is built instead of passing fundGroup on. Lists are carried over
                // only when non-empty, so empty ones stay at SingleFundGroup's defaults.
                SingleFundGroup selectFundGroup = new SingleFundGroup();
                selectFundGroup.setAccountFundingType(fundGroup.getAccountFundingType());
                selectFundGroup.setAccountFundingShowName(fundGroup.getAccountFundingShowName());
                selectFundGroup.setSelected(true);
                if (ListUtils.isNotEmpty(fundGroup.getItemProductMatching())) {
                    selectFundGroup.setItemProductMatching(fundGroup.getItemProductMatching());
                }

                selectFundGroup.setGeneralProductMatching(selectedGeneral);

                if (ListUtils.isNotEmpty(fundGroup.getProductSetCode())) {
                    selectFundGroup.setProductSetCode(fundGroup.getProductSetCode());
                }

                if (ListUtils.isNotEmpty(fundGroup.getItemInfos())) {
                    selectFundGroup.setItemInfos(fundGroup.getItemInfos());
                }

                // The index taken from the arguments tells receivers which group to replace; the
                // activity is finished right after posting.
                ChangeFundType changeFundType = new ChangeFundType(selectFundGroup, groupIndex);
                RxBus.getInstance().post(changeFundType);
                activity.finish();
                break;

            case R.id.btn_cancel:
                activity.finish();
                break;
        }
        // Runs for every click, after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onOrderTimeOut(OrderTimeOut orderInfo) throws Exception {
        // On the order time-out event only the countdown is stopped; selections stay as they are.
        payTimeCounterTextView.stop();
    }

    private void onRefreshSelectPayItem(RefreshSelectPayItemEvent orderInfo) throws Exception {
        // The product-set click handler posts this event after every toggle, so each change
        // triggers a server re-match.
        requestOrderBySelect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null once the binding's unbind has run.
        if (payTimeCounterTextView != null) {
            payTimeCounterTextView.stop();
        }

    }

    @Override
    public void initData() {
        // Fills the injected presenter.
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View rootView) {
        final Bundle args = getArguments();
        activity = (SelectPayActivity) getActivity();
        if (args != null) {
            // Keys match those written by newInstance; the group is the other-funds entry at that
            // index.
            newOrderInfo = (NewOrderInfo) args.getSerializable("param0");
            groupIndex = args.getInt("index");
            fundGroup = newOrderInfo.getOtherFunds().get(groupIndex);
        }
        goPayCancel = (ImageView) rootView.findViewById(R.id.go_pay_cancel);
        orderInfoText = (TextView) rootView.findViewById(R.id.order_info);
        moneyNum = (TextView) rootView.findViewById(R.id.money_num);

        cardNumberLayout = (LinearLayout) rootView.findViewById(R.id.card_number_layout);
        btnCommit = rootView.findViewById(R.id.btn_commit);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cancel);
        cardNumberLayout.setOnClickListener(this);
        goPayCancel.setOnClickListener(this);
        layoutWeChat.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        String orderNo = "";
        // Only the first order number is appended to the description; with none, nothing is
        // appended.
        if (ListUtils.isNotEmpty(newOrderInfo.getOrderNumber())) {
            orderNo = newOrderInfo.getOrderNumber().get(0);
        }
        orderInfoText.setText(newOrderInfo.getDescription() + orderNo);
        // Amounts are integer hundredths, so 12345 is formatted from 123.45.
        moneyNum.setText(MiscUtils.formatMoney(newOrderInfo.getAmount() / 100f));
        tvUnit.setText(PrefsHelper.getInstance().getString(TrackConstants.unitKey));

        // An expiration time of 0 hides the countdown. Otherwise the counter is set to what
        // DateUtils.secondsFromNow returns for it and started.
        if (newOrderInfo.getExpirationTime() == 0) {
            layoutTimeOut.setVisibility(View.GONE);
        } else {
            long expirationTime = DateUtils.secondsFromNow(newOrderInfo.getExpirationTime());
            payTimeCounterTextView.setTime((long) expirationTime);
            payTimeCounterTextView.start();
            layoutTimeOut.setVisibility(View.VISIBLE);
            payTimeCounterTextView.setShowListener(new PayTimeCounterTextView.ShowListener() {
                @Override
                public void onShow() {
                }
            });
        }


        parentAdapter = new NewPayItemParentAdapterV1(getActivity());
        itemRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycle.setAdapter(parentAdapter);

        // Opens the picture list dialog for the tapped product set.
        parentAdapter.setOnPicItemClickListener(this::showShopPicList);

        //        用户选择item
        parentAdapter.setOnItemClickListener(new NewPayItemParentAdapterV1.OnItemClickListener() {
            @Override
            public void onItemClick(NewPayItemAdapterForSelectV1 adapter, int parentPosition, int childPosition) {
                // Child coupon at childPosition inside the product set at parentPosition.
                NewOrderInfo.ItemProductMatchingDTO select = parentAdapter.getProductSetCodes().get(parentPosition).getItemCoupons().get(childPosition);
                int totalAmount = parentAdapter.getProductSetCodes().get(parentPosition).getAmount();
                // Only items selected in this set's child adapter count toward the set's used
                // amount.
                int usedAmount = 0;
                for (NewOrderInfo.ItemProductMatchingDTO i : adapter.getMatchingItems()) {
                    if (i.isSelect()) {
                        usedAmount += i.getUseAmount();
                    }
                }


                // Selecting is blocked once this set is fully covered; deselecting is always
                // allowed.
                if (!select.isSelect() && usedAmount >= totalAmount) {
                    ToastUtils.show("先取消已选项，再选择要使用的付款方式");
                    return;
                }
//                未选中状态，无剩余额度
                if (!select.isSelect() && remainAmount <= 0) {
                    ToastUtils.show("先取消已选项，再选择要使用的付款方式");
                    return;
                }


                // The flag flips only after both guards pass.
                select.setSelect(!select.isSelect());

                if (select.isSelect()) {
                    // 已经选中分配额度
                    int needAmount = totalAmount - usedAmount;
                    // Example: set amount 5000, 3000 already used by other selected items, coupon
                    // amount 4000, so needAmount is 2000 and useAmount is min(2000, 4000) = 2000.
                    int useAmount = Math.min(needAmount, select.getAmount());
                    select.setUseAmount(useAmount);
                } else {
                    //  设置未选中，重新计算剩余
                    select.setUseAmount(0);
                }


                adapter.notifyDataSetChanged();
                // Comes back to onRefreshSelectPayItem, which sends the new selection to the
                // server.
                RxBus.getInstance().post(new RefreshSelectPayItemEvent());

            }

        });

//       通用面额信息赋值
        itemInfos = fundGroup.getItemInfos();


        // Type 1 item infos are copied as unselected with use amount 0. The list is built once
        // here and is not rebuilt when a fetch reloads the data.
        generalItems = new ArrayList<>();
        if (itemInfos != null) {
            for (NewOrderInfo.ItemInfosDTO itemInfosDTO : itemInfos) {
                if (itemInfosDTO.getItemType() == 1) {
                    NewOrderInfo.ItemProductMatchingDTO product = new NewOrderInfo.ItemProductMatchingDTO();
                    product.setAmount(itemInfosDTO.getAmount());
                    product.setItemId(itemInfosDTO.getItemId());
                    product.setItemName(itemInfosDTO.getItemName());
                    product.setItemType(itemInfosDTO.getItemType());
                    product.setUseAmount(0);
                    product.setSelect(false);
                    generalItems.add(product);
                }
            }

        }


        //红包
        generalAdapter = new NewPayItemAdapterForSelectGeneral(getActivity());
        itemRecycleRedBag.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecycleRedBag.setAdapter(generalAdapter);
        // Must run after both adapters exist, since it binds data to them.
        loadOrderData();

        // Both subscriptions go into disposables and are delivered on the main thread because the
        // handlers touch views.
        disposables.add(RxBus.getInstance().observeType(OrderTimeOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderTimeOut));

        disposables.add(RxBus.getInstance().observeType(RefreshSelectPayItemEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshSelectPayItem));


    }

    private void loadOrderData() {
        // The sorter is called on the group's list before that list is read and bound.
        ProductSetSorter.sortAndMoveValidToEnd(fundGroup.getProductSetCode());
        productSetCodes = fundGroup.getProductSetCode();
        // Product sets are set only when non-empty, so an empty reply leaves the adapter's
        // previous list in place.
        parentAdapter.bindFundGroup(fundGroup, newOrderInfo.getAmount());
        if (ListUtils.isNotEmpty(productSetCodes)) {
            parentAdapter.setProductSetCodes(productSetCodes);
        }


        // 绑定已经选择的item到itemInfos
        List<NewOrderInfo.ItemProductMatchingDTO> item = fundGroup.getItemProductMatching();
        // Reset before summing because loadOrderData runs again after every fetch.
        usedAmount = 0;
        if (ListUtils.isNotEmpty(item)) {
            for (int j = 0; j < item.size(); j++) {
                NewOrderInfo.ItemProductMatchingDTO i = item.get(j);
                usedAmount += i.getUseAmount();
                List<NewOrderInfo.ItemInfosDTO> currentInfos = fundGroup.getItemInfos();
                for (int k = 0; k < currentInfos.size(); k++) {
                    // Each matched item takes its amount and name from the item info with the same
                    // id; an item with no match keeps its own.
                    if (i.getItemId() == currentInfos.get(k).getItemId()) {
                        i.setAmount(fundGroup.getItemInfos().get(k).getAmount());
                        i.setItemName(fundGroup.getItemInfos().get(k).getItemName());
                        break;
                    }
                }
            }
        }

        // 可用
        remainAmount = newOrderInfo.getAmount() - usedAmount;


        //加载选择的通用面额
        if (fundGroup.getGeneralProductMatching() != null) {
            // The stored list is used as it is, so later clears in this class change fundGroup's
            // own list.
            selectedGeneral = fundGroup.getGeneralProductMatching();
        } else {
            // With no stored list, general items are preselected in list order while anything
            // remains. Each clone gets min(remainAmount, its amount), which is taken off
            // remainAmount before the next one.
            selectedGeneral = new ArrayList<>();
            if (ListUtils.isNotEmpty(generalItems)) {
                for (int j = 0; j < generalItems.size(); j++) {
                    NewOrderInfo.ItemProductMatchingDTO i = generalItems.get(j);
                    if (remainAmount > 0) {
                        NewOrderInfo.ItemProductMatchingDTO itemProduct = cloneItemMatching(i);
                        selectedGeneral.add(itemProduct);
                        i.setUseAmount(itemProduct.getUseAmount());
                        i.setSelect(true);
                        remainAmount -= itemProduct.getUseAmount();
                    }

                }
            }
        }

        // Recomputed from scratch because the preselect loop subtracted from it; the cap loop
        // below charges the selected items again. Example: amount 10000, used 7000, general items
        // 2000 and 5000. Preselect gives 2000 and 1000, the reset gives 3000, the cap loop gives
        // 2000 then min(1000, 5000) = 1000, and remainAmount ends at 0.
        remainAmount = newOrderInfo.getAmount() - usedAmount;

        // With nothing left, all general flags and use amounts are cleared and selectedGeneral is
        // emptied, so no general item is carried.
        if (remainAmount <= 0) {
//         清空通用面额选中
            for (int j = 0; j < generalItems.size(); j++) {
                NewOrderInfo.ItemProductMatchingDTO i = generalItems.get(j);
                i.setSelect(false);
                i.setUseAmount(0);
            }
            if (selectedGeneral != null) {

                selectedGeneral.clear();
            }
        }

//        设置不超过 剩余未满的额度
        if (ListUtils.isNotEmpty(selectedGeneral)) {
            // Only entries still flagged are applied, matched to generalItems by item id. Each
            // gets min(rest, its amount) in selectedGeneral's order, so later ones can get less
            // than their amount, or 0.
            for (int h = 0; h < selectedGeneral.size(); h++) {
                NewOrderInfo.ItemProductMatchingDTO select = selectedGeneral.get(h);
                if (select.isSelect()) {
                    for (int p = 0; p < generalItems.size(); p++) {
                        NewOrderInfo.ItemProductMatchingDTO i = generalItems.get(p);
                        if (i.getItemId() == select.getItemId()) {
                            i.setSelect(true);
                            int useAmount = Math.min(remainAmount, i.getAmount());
                            i.setUseAmount(useAmount);
                            remainAmount = remainAmount - i.getUseAmount();
                            break;
                        }
                    }
                }
            }
        }

//        展示选择的通用面额
        if (ListUtils.isNotEmpty(generalItems)) {
            llSetionGeneral.setVisibility(View.VISIBLE);
            generalAdapter.setMatchingItems(generalItems);
            // The listener is set again on every load.
            generalAdapter.setOnItemClickListener(position -> {
                toggleGeneralItem(position);
            });
        } else {
            llSetionGeneral.setVisibility(View.GONE);
        }

//         微信支付状态
        updatePayAmountView();

    }

    private void toggleGeneralItem(int position) {

        // Unlike the product-set handler, there is no per-set cap here; the only guard is the
        // overall rest.
        NewOrderInfo.ItemProductMatchingDTO itemGeneral = generalItems.get(position);
//        取消是否可以操作
        if (!itemGeneral.isSelect() && remainAmount <= 0) {
            ToastUtils.show("先取消已选项，再选择要使用的付款方式");
            return;
        }

        itemGeneral.setSelect(!itemGeneral.isSelect() ? true : false);
        if (itemGeneral.isSelect()) {
            // remainAmount already excludes other selected general items, so the new one takes
            // only what is left. For example, a rest of 1000 and an amount of 5000 give 1000.
            int useAmount = Math.min(remainAmount, itemGeneral.getAmount());
            itemGeneral.setUseAmount(useAmount);
        } else {
            itemGeneral.setUseAmount(0);
        }
        generalAdapter.notifyDataSetChanged();

        // When selectedGeneral came from fundGroup, this clears and refills that group's list.
        if (selectedGeneral != null) {
            selectedGeneral.clear();
        }
        int generalUsed = 0;
        for (NewOrderInfo.ItemProductMatchingDTO general : generalItems) {
            if (general.isSelect()) {
                selectedGeneral.add(general);
                generalUsed += general.getUseAmount();
            }
        }

        // Use amounts of items already selected are not recomputed. Example: amount 10000, used
        // 7000, A at 2000 and B at 1000 selected; deselecting A gives 10000 - 7000 - 1000 = 2000.
        remainAmount = newOrderInfo.getAmount() - usedAmount - generalUsed;
        updatePayAmountView();

    }

    private void updatePayAmountView() {
        // Both branches keep the other-payment section and the WeChat row visible; only the icon
        // and the amount differ.
        if (remainAmount > 0) {
            payChannel = 1;
            llSetionOther.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.VISIBLE);
            rbWeChat.setImageResource(R.mipmap.icon_selected);
            tvThirdAmount1.setText(MiscUtils.formatMoney(remainAmount / 100f));
        } else {
            llSetionOther.setVisibility(View.VISIBLE);
            layoutWeChat.setVisibility(View.VISIBLE);
            rbWeChat.setImageDrawable(null);
            tvThirdAmount1.setText("0.00");
            llSetionOther.setVisibility(View.VISIBLE);

        }
    }


    private void requestOrderBySelect() {

        if (parentAdapter != null) {
            // For each product set the request lists the ids of items that are not selected. A set
            // with null coupons is still sent, without a code or ids.
            List<NewOrderInfo.ProductSetCodeDTO> data = parentAdapter.getProductSetCodes();
            SelectQuestPayItem select = new SelectQuestPayItem();
            List<SelectQuestPayItem.ProductSetCodeExcludeDTO> productListEx = new ArrayList<>();
            for (NewOrderInfo.ProductSetCodeDTO product : data) {
                SelectQuestPayItem.ProductSetCodeExcludeDTO pr = new SelectQuestPayItem.ProductSetCodeExcludeDTO();
                List<NewOrderInfo.ItemProductMatchingDTO> items = product.getItemCoupons();
                if (items != null) {
                    List<Integer> noselectedItem = new ArrayList<>();
                    for (NewOrderInfo.ItemProductMatchingDTO item : items) {
//                取消选中的
                        if (!item.isSelect()) {
                            noselectedItem.add(item.getItemId());
                        }
                    }

                    pr.setProductSetCode(product.getProductSetCode());
                    pr.setItemId(noselectedItem);
                }
                productListEx.add(pr);
            }


            select.setSerialNumber(newOrderInfo.getSerialNumber());
            select.setProductSetCodeExclude(productListEx);
            select.setAccountFundingType(fundGroup.getAccountFundingType());

            // The loading view is hidden by onOrderFetched or onError.
            showLoading("请稍后...");
            presenter.fetchOrderBySelect(select);
        }

    }

    /**
     * Argument keys must match those read in initView.
     */
    public static SelectNewConfirmPayFragmentV1 newInstance(NewOrderInfo param1, int index) {
        SelectNewConfirmPayFragmentV1 fragment = new SelectNewConfirmPayFragmentV1();
        Bundle args = new Bundle();
        args.putSerializable("param0", param1);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    private NewOrderInfo.ItemProductMatchingDTO cloneItemMatching(NewOrderInfo.ItemProductMatchingDTO left) {
        NewOrderInfo.ItemProductMatchingDTO itemProduct = new NewOrderInfo.ItemProductMatchingDTO();
        itemProduct.setAmount(left.getAmount());
        itemProduct.setItemId(left.getItemId());
        itemProduct.setItemName(left.getItemName());
        itemProduct.setItemType(left.getItemType());
        // Uses the current remainAmount field, so the caller lowers it between calls.
        int useAmount = Math.min(remainAmount, left.getAmount());
        itemProduct.setUseAmount(useAmount);
        itemProduct.setSelect(true);
        return itemProduct;
    }


    private void showShopPicList(NewOrderInfo.ProductSetCodeDTO data) {
        ShopPicListFragment dialogFragment = ShopPicListFragment.newInstance(data);
        // The dialog is added through the host activity's fragment manager with a fixed tag.
        dialogFragment.show(activity.getSupportFragmentManager(), "ShopPicListFragment");
    }


    @Override
    public void onNoData() {

    }

    @Override
    public void onError(String msg) {
        showError(msg);
        hideLoading();
    }

    @Override
    public void onPayInfoLoaded(NewPayInfo newPayInfo) {

    }

    @Override
    public void onOrderFetched(NewOrderInfo newOrderInfo) {
        hideLoading();
        // A null reply only hides the loading view and leaves all state unchanged.
        if (newOrderInfo == null) {
            return;
        }
        // Only these four fields are copied into the group; loadOrderData then recomputes amounts
        // and redraws both lists.
        fundGroup.setItemInfos(newOrderInfo.getItemInfos());
        fundGroup.setItemProductMatching(newOrderInfo.getItemProductMatching());
        fundGroup.setProductSetCode(newOrderInfo.getProductSetCode());
        fundGroup.setAccountFundingShowName(newOrderInfo.getAccountFundingShowName());
        loadOrderData();
    }
}
