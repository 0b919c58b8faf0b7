/*
 * Renders one selectable row per matching entry, with a nested list of each item's soon-expiring
 * balance details, using a single fund group as its source. The caller first passes the group to
 * itemInfos (or bindFundGroup), which stores the group's item entries and product matching list.
 * It then supplies the rows and the current product set code through setMatchingItems. When a row
 * is bound, its details are found by item id and filtered by expiry. An unselected row also sums
 * what other product sets use from the same item, and it is shown as unavailable when nothing is
 * left. Row taps report the bound position to V1SelectItemClickListener, and selection itself is
 * read from isSelect only.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.mvp.bean.pay.newpay.SingleFundGroup;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewPayItemAdapterForSelectV1 extends RecyclerView.Adapter {
    private Context context;
    /**
     * Item entries of the fund group; the first entry with a row's item id supplies that row's
     * details.
     */
    private List<NewOrderInfo.ItemInfosDTO> itemInfos;
    /**
     * Rows of this adapter; a null list gives zero rows.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> matchingItems;
    /**
     * All matchings of the fund group, across every product set; used to total other sets' use of
     * an item.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> productMatching;
    SingleFundGroup fundGroup;
    /**
     * A null code makes every same-item entry count towards the cost, since no entry equals null.
     */
    private String productSetCode;
    /**
     * Optional; when it is null, a tap is only tracked.
     */
    V1SelectItemClickListener itemClickListener;

    public NewPayItemAdapterForSelectV1(Context context) {
        this.context = context;
    }

    public List<NewOrderInfo.ItemProductMatchingDTO> getMatchingItems() {
        return matchingItems;
    }
    /**
     * Call before rows are bound; until then productMatching is null and every unselected row gets
     * an itemCost of 0. The group must not be null, because it is dereferenced directly.
     */
    public void itemInfos(SingleFundGroup info){
        this.fundGroup=info;
        itemInfos=info.getItemInfos();
        productMatching=info.getItemProductMatching();
    }

    /**
     * productSetCode marks this set's own matching entries, which are left out of the cost sum.
     * The list is swapped and every row redrawn.
     */
    // Other names under which the parent adapter calls itemInfos and setMatchingItems.
    public void bindFundGroup(SingleFundGroup info) { itemInfos(info); }
    /**
     * Passes both arguments unchanged to setMatchingItems.
     */
    public void updateMatchingItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems, String productSetCode) { setMatchingItems(matchingItems, productSetCode); }

    /**
     * The code is set before the refresh, so each row's cost check uses the new set; a change of
     * code alone still needs this call.
     */
    public  void setMatchingItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems,String productSetCode){
        this.productSetCode=productSetCode;
        this.matchingItems = matchingItems;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return matchingItems == null ? 0 : matchingItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int i = position;
        final V1SelectItemViewHolder viewHolder = (V1SelectItemViewHolder) holder;
        // position stays below matchingItems.size(), the count reported by getItemCount.
        NewOrderInfo.ItemProductMatchingDTO data = matchingItems.get(position);

        viewHolder.titleView.setText(data.getItemName());
        // The amount is in hundredths: 8050 reaches formatMoney as 80.5 and is shown in
        // parentheses.
        viewHolder.integralView.setText("("+ MiscUtils.formatMoney(data.getAmount() / 100.0F) +")" );

        // A new nested adapter is made per bind, so recycled rows never keep a previous item's
        // details.
        V1SelectDetailAdapter detailAdapter=new V1SelectDetailAdapter(context);
        List<NewOrderInfo.ItemInfosDTO.Detail> details=new ArrayList<>();
        // only the first entry with the same item id is considered
        if(ListUtils.isNotEmpty(itemInfos)){
            for(NewOrderInfo.ItemInfosDTO orderInfo:itemInfos){
                if(orderInfo.getItemId()==data.getItemId()){
                    if(ListUtils.isNotEmpty(orderInfo.getDetail())){
                        // The group's detail list is used as is. A matching entry with no details
                        // still stops the loop, leaving the empty list.
                        details=orderInfo.getDetail();
                    }
                    break;
                }
            }
        }

        // keep details that expire within 30 days
        List<NewOrderInfo.ItemInfosDTO.Detail> details2=new ArrayList<>();
        for(NewOrderInfo.ItemInfosDTO.Detail detail:details){

            // Now is taken as milliseconds divided by 1000 and formatted by the same call as the
            // expiry, so expireTime is treated as epoch seconds; getDayDiff reads both strings
            // with the same pattern.
            int ssss = DateUtils.getDayDiff(DateFormatUtil.formatDateTimeWithSeconds(System.currentTimeMillis()/1000),
                    DateFormatUtil.formatDateTimeWithSeconds(detail.getExpireTime()),"yyyy-MM-dd HH:mm:ss");
            // A detail whose expireTime is 0 is excluded regardless of the day difference.
            if(detail.getExpireTime()!=0&&ssss <= 30){
                details2.add(detail);
            }
        }


        // Layout manager and adapter are set on every bind, with the details given to the adapter
        // before it is attached.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter.setDetails(details2);
        viewHolder.recyclerView.setAdapter(detailAdapter);

        // Selected rows show the amount this payment takes, from useAmount in hundredths, and skip
        // the availability check.
        if(data.isSelect()){
            viewHolder.selectView.setImageResource(R.mipmap.icon_selected_pay);
            viewHolder.selectView.setVisibility(View.VISIBLE);
            viewHolder.useHintView.setVisibility(View.VISIBLE);
            viewHolder.useAmountView.setText(MiscUtils.formatMoney(data.getUseAmount() / 100.0F));
            viewHolder.useAmountView.setVisibility(View.VISIBLE);
        }else {

            viewHolder.useAmountView.setVisibility(View.GONE);
            viewHolder.useHintView.setVisibility(View.GONE);
            int itemCost=0;
            if(productMatching!=null){
                for(int j=0;j<productMatching.size();j++){
                    NewOrderInfo.ItemProductMatchingDTO itemProductMatchingDTO= productMatching.get(j);
                    // Example: with productSetCode "X", same-item entries of set "X" using 1000
                    // and set "Y" using 4000 give itemCost 4000; the own set's 1000 is not
                    // counted.
                    if(itemProductMatchingDTO.getItemId()==data.getItemId()&&!itemProductMatchingDTO.getProductSetCode().equals(productSetCode)){
                        itemCost= itemCost+itemProductMatchingDTO.getUseAmount();
                    }
                }
            }

            // With an amount of 4000 and itemCost 4000, the remainder is 0, so the row shows
            // noEnableView and hides the select icon. With an amount of 6000, the remainder is
            // 2000 and the row shows the unselected icon. Only an exact 0 disables the row.
            if((data.getAmount()-itemCost)==0) {
                viewHolder.noEnableView.setVisibility(View.VISIBLE);
                viewHolder.selectView.setVisibility(View.GONE);
            }else {
                viewHolder.noEnableView.setVisibility(View.GONE);
                viewHolder.selectView.setVisibility(View.VISIBLE);
                viewHolder.selectView.setImageResource(R.mipmap.icon_unselect_pay);
            }
        }

        // Captured at bind time; the listener gets this position until the row is rebound.
        int finalI = i;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tracking call after the listener runs on every tap, with or without a
                // listener.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(finalI);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as the select adapter, inflated without attaching, because
        // RecyclerView adds the view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_pay_items_new_select,parent,false);

        return new V1SelectItemViewHolder(view);
    }

    /**
     * Looks up the row's views once. Its onClick only forwards the view to tracking, while row
     * taps use the listener from onBindViewHolder.
     */
    class V1SelectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView integralView;
        private ImageView logoView;
        private ImageView selectView;
        private RecyclerView recyclerView;
        private ImageView showImageView;
        private LinearLayout showLayout;
        private ImageView iconView;
        private TextView useAmountView;
        private TextView useHintView;
        private TextView noEnableView;



        public V1SelectItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            integralView = itemView.findViewById(R.id.tv_integral);
            logoView = itemView.findViewById(R.id.iv_logo);
            selectView = itemView.findViewById(R.id.iv_select);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            showImageView = itemView.findViewById(R.id.img_show);
            showLayout = itemView.findViewById(R.id.ll_show);
            iconView = itemView.findViewById(R.id.iv_icon);
            noEnableView = itemView.findViewById(R.id.tv_no_enable);
            useHintView = itemView.findViewById(R.id.tv_use_hint);

            useAmountView = itemView.findViewById(R.id.tv_use_amount);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Shows one line per expiry detail handed over by the parent row.
     */
    class V1SelectDetailAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<NewOrderInfo.ItemInfosDTO.Detail> details;

        public V1SelectDetailAdapter(Context context) {
            this.context = context;
        }

        public void setDetails(List<NewOrderInfo.ItemInfosDTO.Detail> details) {
            this.details = details;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return details == null ? 0 : details.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final V1SelectDetailAdapter.DetailItemViewHolder viewHolder = (V1SelectDetailAdapter.DetailItemViewHolder) holder;
            NewOrderInfo.ItemInfosDTO.Detail detail = details.get(position);
            // The parent never passes a detail with a zero expiry, so every line receives text.
            if(detail.getExpireTime()!=0){
                viewHolder.titleView.setVisibility(View.VISIBLE);
                // The text is the amount in hundredths, formatted by formatMoney, followed by the
                // month and day from formatCnMonthDay, inside Chinese text saying the amount
                // expires after that date.
                viewHolder.titleView.setText(MiscUtils.formatMoney(detail.getAmount() / 100.0F) + " 在" + DateFormatUtil.formatCnMonthDay(detail.getExpireTime()) + "后过期");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_special, parent, false);
            return new V1SelectDetailAdapter.DetailItemViewHolder(view);
        }

        class DetailItemViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            public DetailItemViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Replaces any earlier listener; already-bound rows read the field when tapped, so they use
     * the new one.
     */
    public void setOnItemClickListener(V1SelectItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Gets the tapped row's position in matchingItems as of its last bind.
     */
    public interface V1SelectItemClickListener {
        void onItemClick(int position);
    }

}
