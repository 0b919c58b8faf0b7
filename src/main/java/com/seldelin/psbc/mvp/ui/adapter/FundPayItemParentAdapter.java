/*
 * Shows one row per SingleFundGroup on the order-pay screen and lets the user pick one group to
 * pay with. Each bind gives the row two new nested NewPayItemAdapterV1 lists: item-product matches
 * merged by item id, and general-product matches. It sums their use amounts, and the group's item
 * balances, in cents, then shows them divided by 100. Selection lives in each group's own selected
 * flag; a tap on a title clears every flag, sets one, redraws all rows and tells the listener.
 * Expanded state lives in the activity's groupExpanded list, indexed by position, so that list
 * needs an entry for every group.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
@Description 单个账户
*/
public class FundPayItemParentAdapter extends RecyclerView.Adapter<FundPayItemParentAdapter.FundViewHolder> {
    /**
     * Replaced on every bind, so it only ever points at the adapter of the row bound last.
     */
    private NewPayItemAdapterV1 itemAdapter;
    /**
     * Like itemAdapter, it holds only the general-product adapter of the row bound last.
     */
    private NewPayItemAdapterV1 redBagAdapter;
    /**
     * Backing list, taken by reference from the constructor or setGroups; a null list makes
     * getItemCount throw.
     */
    private List<SingleFundGroup> groups;
    private FundGroupSelectListener listener;
    private NewOrderPayActivity activity;
    int payMode;
    /**
     * Written only while a selected row binds, so it holds the position of the selected row bound
     * last, and stays 0 until one binds.
     */
    int selectedPosition;
    List<NewOrderInfo.ItemProductMatchingDTO> mergedProducts;

    public FundPayItemParentAdapter(NewOrderPayActivity activity, int payMode, List<SingleFundGroup> groups, FundGroupSelectListener listener) {
        this.groups = groups;
        this.listener = listener;
        this.activity = activity;
        this.payMode = payMode;
        mergedProducts = new ArrayList<>();
    }

    @NonNull
    @Override
    public FundPayItemParentAdapter.FundViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fund_pay, parent, false);
        return new FundPayItemParentAdapter.FundViewHolder(view);
    }

    /**
     * Collapses entries that share an item id into one new entry whose useAmount is their sum.
     * Name, type, amount and select come from the last entry seen with that id. For example,
     * A(300), B(200), A(150) gives A(450) and B(200). Ids are compared by equals and hashCode. A
     * null list throws.
     */
    public static List<NewOrderInfo.ItemProductMatchingDTO> mergeProducts(List<NewOrderInfo.ItemProductMatchingDTO> products) {
        Map<Object, NewOrderInfo.ItemProductMatchingDTO> productMap = new HashMap<>();
        List<NewOrderInfo.ItemProductMatchingDTO> mergedList = new ArrayList<>();

        for (NewOrderInfo.ItemProductMatchingDTO product : products) {
            NewOrderInfo.ItemProductMatchingDTO mergedProduct = new NewOrderInfo.ItemProductMatchingDTO();
            // A fresh object is built on every pass, and put below replaces the earlier one for
            // that id; no input entry is changed.
            if (productMap.containsKey(product.getItemId())) {
                // 如果已经存在，则累加 useAmount
                int temp = productMap.get(product.getItemId()).getUseAmount() + product.getUseAmount();
                mergedProduct.setItemId(product.getItemId());
                mergedProduct.setItemName(product.getItemName());
                mergedProduct.setItemType(product.getItemType());
                mergedProduct.setUseAmount(temp);
            } else {
                mergedProduct.setItemId(product.getItemId());
                mergedProduct.setItemName(product.getItemName());
                mergedProduct.setItemType(product.getItemType());
                mergedProduct.setUseAmount(product.getUseAmount());
            }
            // 更新其他字段（例如：amount, isSelect）
            mergedProduct.setAmount(product.getAmount());
            mergedProduct.setSelect(product.isSelect());
            productMap.put(product.getItemId(), mergedProduct);
        }

        // 将 Map 中的值转换为 List
        for (Map.Entry<Object, NewOrderInfo.ItemProductMatchingDTO> entry : productMap.entrySet()) {
            mergedList.add(entry.getValue());
        }

        return mergedList;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FundViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SingleFundGroup group = groups.get(position);
        holder.bindGroup(group);
        holder.tvTitle.setText(group.getAccountFundingShowName());
        // New nested adapters on each bind keep a recycled row from showing the items of the group
        // it held before.
        itemAdapter = new NewPayItemAdapterV1(activity);
        holder.itemRecycle.setLayoutManager(new LinearLayoutManager(activity));
        holder.itemRecycle.setAdapter(itemAdapter);
        redBagAdapter = new NewPayItemAdapterV1(activity);
        holder.itemRecycleRedBag.setLayoutManager(new LinearLayoutManager(activity));
        holder.itemRecycleRedBag.setAdapter(redBagAdapter);
        // useUnt counts raw entries before merging. Three item entries, two of them with the same
        // id, plus two general entries show "含5个福利", while the first list has two rows.
        int useUnt;
        int total;
        //福利
        List<NewOrderInfo.ItemProductMatchingDTO> itemProductMatchingDTOS = group.getItemProductMatching();
        //红包
        List<NewOrderInfo.ItemProductMatchingDTO> product = group.getGeneralProductMatching();
        if (ListUtils.isNotEmpty(itemProductMatchingDTOS)) {
            useUnt = itemProductMatchingDTOS.size();
            holder.itemRecycle.setVisibility(View.VISIBLE);
            List<NewOrderInfo.ItemProductMatchingDTO> merged = mergeProducts(itemProductMatchingDTOS);
            itemAdapter.setItems(merged);
            total = itemAdapter.getTotalUseAmount();
        } else {
            holder.itemRecycle.setVisibility(View.GONE);
            useUnt = 0;
            total = 0;
        }
        if (ListUtils.isNotEmpty(product)) {
            useUnt += product.size();
            holder.itemRecycleRedBag.setVisibility(View.VISIBLE);
            redBagAdapter.setItems(product);
            total += redBagAdapter.getTotalUseAmount();
        } else {
            holder.itemRecycleRedBag.setVisibility(View.GONE);
        }
        // Totals are in cents, so 12345 is shown through formatMoney(123.45).
        holder.tvUseAmount.setText(MiscUtils.formatMoney(total / 100f));
        // The balance is the sum of the group's item amounts, or 0 when it has none.
        int left = 0;
        if (ListUtils.isNotEmpty(group.getItemInfos())) {
            for (NewOrderInfo.ItemInfosDTO itemInfosDTO : group.getItemInfos()) {
                left += itemInfosDTO.getAmount();
            }
        }
        holder.tvUseTitle.setText("含" + useUnt + "个福利");
        holder.tvAmount.setText("可用余额" + (MiscUtils.formatMoney(left / 100f)));
        // Only the selected row shows its use amount, the "支付" label and the yellow check; other
        // rows reset these, so recycled rows carry no stale state.
        if (group.isSelected()) {
            holder.tvUseAmount.setVisibility(View.VISIBLE);
            holder.tvUseAmount.setTextColor(activity.getResources().getColor(R.color.important_color));
            selectedPosition = position;
            holder.tvUse.setText("支付");
            holder.ivSelect.setImageResource(R.mipmap.ic_cb_seletec_yellow);
        } else {
            holder.tvUseAmount.setVisibility(View.GONE);
            holder.tvUse.setText("");
            holder.ivSelect.setImageResource(R.mipmap.icon_unselect);
        }
        holder.tvChange.setVisibility(View.VISIBLE);
        // groupExpanded.get(position) must exist for every bound position, or binding throws.
        if (activity.groupExpanded.get(position)) {
            holder.llSetionItem.setVisibility(View.VISIBLE);
        } else {
            holder.llSetionItem.setVisibility(View.GONE);
        }
        holder.ivExpand.setImageResource(activity.groupExpanded.get(position) ? R.mipmap.ic_retract : R.mipmap.ic_expand);
        // The toggle changes the view and the stored flag together, so a later rebind shows the
        // same state the user left.
        holder.ivExpand.setOnClickListener(view -> {
            // 折叠/展开当前组
            if (activity.groupExpanded.get(position)) {
                holder.llSetionItem.setVisibility(View.GONE);
            } else {
                holder.llSetionItem.setVisibility(View.VISIBLE);
            }
            activity.groupExpanded.set(position, !activity.groupExpanded.get(position));
            holder.ivExpand.setImageResource(activity.groupExpanded.get(position) ? R.mipmap.ic_retract : R.mipmap.ic_expand);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.tvChange.setOnClickListener(view -> {
            activity.changeFundGroup(position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Clearing every flag before setting one keeps a single group selected.
        // notifyDataSetChanged rebinds all rows, which redraws the checks and updates
        // selectedPosition before the listener is called.
        holder.rlTitle.setOnClickListener(view -> {
            for (SingleFundGroup item : groups) {
                item.setSelected(false);
            }
            group.setSelected(true);
            notifyDataSetChanged();
            listener.onGroupSelected(group);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }


    /**
     * Its fields are filled by ButterKnife when the holder is created and cleared by the binding's
     * unbind.
     */
    static class FundViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recycle_item)
        RecyclerView itemRecycle;
        @BindView(R.id.recycle_item_rp)
        RecyclerView itemRecycleRedBag;
        @BindView(R.id.tv_use_amount)
        TextView tvUseAmount;
        @BindView(R.id.tv_change)
        TextView tvChange;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_use)
        TextView tvUse;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_use_title)
        TextView tvUseTitle;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.iv_expand)
        ImageView ivExpand;
        @BindView(R.id.ll_setion_item)
        LinearLayout llSetionItem;

        public FundViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before any field is read, since the fields stay null until binding.
            ButterKnife.bind(this, itemView);
        }

        public void bindGroup(SingleFundGroup group) {

        }
    }

    /**
     * Called once per title tap, with the group that was just marked selected.
     */
    public interface FundGroupSelectListener {
        void onGroupSelected(SingleFundGroup group);
    }

    public void setData(List<SingleFundGroup> groups) { setGroups(groups); }

    /**
     * Unlike GroupBuyItemAdapter.setGoods, this accepts null, which then fails in getItemCount.
     */
    public void setGroups(List<SingleFundGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }
}
