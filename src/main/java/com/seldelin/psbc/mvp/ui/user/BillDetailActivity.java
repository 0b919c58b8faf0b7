/*
 * Shows the detail screen for one bill record. initData reads the order number from the launching
 * Intent, asks the injected RecordPresenter for the record, and prepares the list and its two
 * adapters. The presenter answers through showBillDetail, which needs those adapters in place.
 * showBillDetail moves the special items to the front of the item list, fills the common header
 * fields, then picks which rows and which adapter to show from the sign and transaction-type code.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.mvp.presenter.RecordPresenter;
import com.seldelin.psbc.mvp.ui.adapter.BillDetailItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.BillDetailItemAdapterV1;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import contract.BillDetailView;

public class BillDetailActivity extends BaseActivity implements BillDetailView {
    @BindView(R.id.tv_amount)
    AmountUnitView tvAmount;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_flag)
    TextView tvPayFlag;
    @BindView(R.id.rl_pay_way)
    RelativeLayout layoutPay;
    @BindView(R.id.view_line)
    View line;
    @BindView(R.id.tv_merchant_no)
    TextView tvMerchantNo;
    @BindView(R.id.rl_merchant_no)
    RelativeLayout rlMerchantNo;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.rl_third_pay)
    RelativeLayout rlThirdPay;
    @BindView(R.id.tv_third_pay_no)
    TextView tvThirdNo;

    /**
     * Filled by activityComponent.inject in initViews; createPresenter hands this same instance to
     * the base class.
     */
    @Inject
    RecordPresenter recordPresenter;

    /**
     * Taken from the "orderN" Intent extra; it is null when the extra is absent.
     */
    String orderNumber;

    /**
     * itemAdapter lists items for most transaction types; itemAdapterV1 is used only for the PRF
     * and DAD types in showBillDetail.
     */
    BillDetailItemAdapter itemAdapter;
    BillDetailItemAdapterV1 itemAdapterV1;

    @Override
    public void onError(String msg) {

    }

    @Override
    public Presenter createPresenter() {
        return recordPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_detail;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNumber = getIntent().getStringExtra("orderN");

        // The result comes back through showBillDetail.
        recordPresenter.getDetailRecord(orderNumber);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new BillDetailItemAdapter(this);
        itemAdapterV1 = new BillDetailItemAdapterV1(this);
    }

    @Override
    public void showBillDetail(BillDetail billDetail) {
        // Set on every call, even when itemAdapterV1 ends up being shown instead.
        itemAdapter.setType(billDetail.getTransType());
        List<BillDetail.ItemsDTO> itemsDTOS = billDetail.getItems();
        BillDetail.ItemsDTO item1 = null;
        BillDetail.ItemsDTO item2 = null;
        BillDetail.ItemsDTO item3 = null;
        // The iterator's remove lets items be taken out while the list is walked, which a for-each
        // loop over the same list would not allow. Example: item ids [5, -3, 7, -2] leave [5, 7]
        // with item1 = -2 and item2 = -3, and the inserts below turn this into [-2, -3, 5, 7].
        if (ListUtils.isNotEmpty(itemsDTOS)) {
            Iterator<BillDetail.ItemsDTO> iterator = itemsDTOS.iterator();
            while (iterator.hasNext()) {
                BillDetail.ItemsDTO itemsDTO = iterator.next();
                // If two items share one of these ids, only the last one is kept and the others
                // are dropped from the list.
                if (itemsDTO.getItemId()==-2) {
                    iterator.remove();
                    item1 =  itemsDTO;
                } else if (itemsDTO.getItemId()==-3) {
                    iterator.remove();
                    item2 = itemsDTO;
                } else if (itemsDTO.getItemId()==-4) {
                    iterator.remove();
                    item3 = itemsDTO;
                }
            }
        }

        // Items with ids -2, -3, -4 end up at the top of the list in that order
        if (item3 != null) {
            // Each add at index 0 pushes the earlier inserts down, so the inserts run in reverse
            // (-4, then -3, then -2). The list from getItems is changed in place, and the adapters
            // later receive this same list.
            billDetail.getItems().add(0, item3);
        }
        if (item2 != null) {
            billDetail.getItems().add(0, item2);
        }
        if (item1 != null) {
            billDetail.getItems().add(0, item1);
        }

        ivLogo.setImageResource(RecordCodeUtils.getIconRes(billDetail.getTransType()));
        String sign = RecordCodeUtils.getSign(billDetail.getTransType());
        // The title is the type description, plus "-" and transDesc when transDesc is not empty.
        // transDesc must be non-null, because isEmpty is called on it.
        tvOrderNumber.setText(RecordCodeUtils.getDescription(billDetail.getTransType()) + (billDetail.getTransDesc().isEmpty() ? "" : "-") + billDetail.getTransDesc());
        tvState.setText("交易成功");
        // Only TAG, PRF and CPD hide the status text here; CAC and CAD hide it later in the income
        // branch.
        if (billDetail.getTransType().equals("TAG") || billDetail.getTransType().equals("PRF") || billDetail.getTransType().equals("CPD")) {
            tvState.setVisibility(View.GONE);
        }
        int amount = billDetail.getAmount();
        // amount is an integer with two implied decimals. Example: 12345 with sign "+" gives
        // "+123.45", and 5 gives "0.05".
        tvAmount.setAmountAndUnit(sign + new BigDecimal(amount).movePointLeft(2).toPlainString(), UserDataUtils.getSessionId());
        tvTime.setText(DateFormatUtil.formatDateTimeWithSeconds(billDetail.getTxTime()));
        tvOrderNo.setText(billDetail.getSerialNumber());

        // Income branch. The payment row starts hidden, and only CAD and PRF show it again below.
        if (sign.equals("+")) {  //收入
            layoutPay.setVisibility(View.GONE);
            // The merchant row appears only when merchantNumber is not blank, but the text put
            // into it is the order number.
            if (billDetail.getTransType().equals("PRF") || billDetail.getTransType().equals("CPD")) {
                if (StringHelper.isNotBlank(billDetail.getMerchantNumber())) {
                    rlMerchantNo.setVisibility(View.VISIBLE);
                    tvMerchantNo.setText(billDetail.getOrderNumber());
                }
            } else if (billDetail.getTransType().equals("CAC")) {
                rlMerchantNo.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
            } else if (billDetail.getTransType().equals("CAD")) {
                rlMerchantNo.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                rlThirdPay.setVisibility(View.VISIBLE);
                tvThirdNo.setText(billDetail.getOtherSerialNumber());
                layoutPay.setVisibility(View.VISIBLE);
                tvPayType.setText(billDetail.getPayName());
                if (ListUtils.isNotEmpty(billDetail.getItems())) {
                    String name = billDetail.getItems().get(0).getItemName();
                    billDetail.getItems().get(0).getShowName();
                    tvOrderNumber.setText(RecordCodeUtils.getDescription(billDetail.getTransType()) + (name.isEmpty() ? "" : "-") + name);
                }
            }
            // PRF reuses the payment row to show the order amount. It also shows the merchant row
            // whatever the merchantNumber check above decided. itemAdapterV1 is installed here
            // even when the item list is empty.
            if (billDetail.getTransType().equals("PRF")) {
                layoutPay.setVisibility(View.VISIBLE);
                tvPayFlag.setText("订单金额");
                tvPayType.setText(RecordCodeUtils.getSign(billDetail.getTransType()) + new BigDecimal(amount).movePointLeft(2).toPlainString());
                itemAdapterV1.setType(billDetail.getTransType());
                recyclerView.setAdapter(itemAdapterV1);
                itemAdapterV1.setItems(billDetail.getItems());
                itemAdapterV1.notifyDataSetChanged();

                rlMerchantNo.setVisibility(View.VISIBLE);
                tvMerchantNo.setText(billDetail.getOrderNumber());
            } else if (ListUtils.isNotEmpty(billDetail.getItems())) {
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setItems(billDetail.getItems());
                itemAdapter.notifyDataSetChanged();
                itemAdapter.setSign(billDetail.getPayName());
            }
        } else if (sign.equals("-")) {
            // DAD shows the order amount in the payment row and hides the divider; the other
            // expense types show the pay name with the divider.
            if (billDetail.getTransType().equals("DAD")) {
                tvPayFlag.setText("订单金额");
                tvPayType.setText(RecordCodeUtils.getSign(billDetail.getTransType()) + new BigDecimal(amount).movePointLeft(2).toPlainString());
                layoutPay.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            } else {
                tvPayType.setText(billDetail.getPayName());
                layoutPay.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            tvAmount.setTextColor(getResources().getColor(R.color.colorBlack));
            // The merchant row needs a non-blank merchantNumber and a type other than TAH and TAR.
            // As in the income branch, it displays the order number.
            if (StringHelper.isNotBlank(billDetail.getMerchantNumber()) && !billDetail.getTransType().equals("TAH") && !billDetail.getTransType().equals("TAR")) {
                rlMerchantNo.setVisibility(View.VISIBLE);
                tvMerchantNo.setText(billDetail.getOrderNumber());
            } else {
                rlMerchantNo.setVisibility(View.GONE);
            }
            if (billDetail.getTransType().equals("DAD")) {
                if (ListUtils.isNotEmpty(billDetail.getItems())) {
                    itemAdapterV1.setType(billDetail.getTransType());
                    recyclerView.setAdapter(itemAdapterV1);
                    itemAdapterV1.setItems(billDetail.getItems());
                    itemAdapterV1.notifyDataSetChanged();
                }
            } else if (ListUtils.isNotEmpty(billDetail.getItems())) {
                recyclerView.setAdapter(itemAdapter);
                itemAdapter.setItems(billDetail.getItems());
                itemAdapter.notifyDataSetChanged();
                itemAdapter.setSign(billDetail.getPayName());
            }
            // This runs last, so for TAR and TAH it undoes the VISIBLE set on the payment row
            // above.
            if (billDetail.getTransType().equals("TAR") || billDetail.getTransType().equals("TAH")) {
                layoutPay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRecordInfo(RecordInfoBean data) {

    }

}
