/*
 * Renders one selectable row per matching entry of a payment item, each with a nested list of that
 * item's soon-expiring balance details, and reports row taps by position. The caller first hands
 * over the order through itemInfos (or bindOrderInfo), which stores the order's item entries and
 * its full product matching list. It then supplies the rows and the current product set code
 * through setMatchingItems. onBindViewHolder joins these: it finds the row's details by item id
 * for a nested SelectDetailAdapter, and for unselected rows it totals what other product sets
 * already take from the same item to decide whether the row can still be chosen. Selection comes
 * only from each entry's isSelect and is never changed here, so the listener's owner must update
 * the entries and refresh the list.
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
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NewPayItemAdapterForSelect extends RecyclerView.Adapter {
    private Context context;
    /**
     * Item entries of the order, searched by item id to find the expiry details shown under each
     * row.
     */
    private List<NewOrderInfo.ItemInfosDTO> itemInfos;
    /**
     * Rows shown by this adapter; getItemCount treats a null list as zero rows.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> matchingItems;
    /**
     * Every item-to-product-set matching of the order, not only this adapter's rows; used to total
     * what other sets already take from an item.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> productMatching;
    NewOrderInfo orderInfo;
    /**
     * A null code makes every same-item entry count towards the cost, since equals(null) is false
     * for each entry.
     */
    private String productSetCode;
    /**
     * Receives a row's position on tap; when it is null, taps are only tracked.
     */
    SelectItemClickListener itemClickListener;

    public NewPayItemAdapterForSelect(Context context) {
        this.context = context;
    }

    public List<NewOrderInfo.ItemProductMatchingDTO> getMatchingItems() {
        return matchingItems;
    }
    /**
     * Must run before rows are bound: until then productMatching is null, so itemCost stays 0 for
     * every unselected row. The info argument is dereferenced directly, so it must not be null.
     */
    public void itemInfos(NewOrderInfo info){
        this.orderInfo=info;
        itemInfos=info.getItemInfos();
        productMatching=info.getItemProductMatching();
    }

    /**
     * productSetCode marks this set's own entries, so the cost sum in onBindViewHolder skips them
     * and counts only what other sets already use.
     */
    // Other names under which the parent adapter calls itemInfos and setMatchingItems.
    public void bindOrderInfo(NewOrderInfo info) { itemInfos(info); }
    /**
     * Passes both arguments unchanged to setMatchingItems.
     */
    public void updateMatchingItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems, String productSetCode) { setMatchingItems(matchingItems, productSetCode); }

    /**
     * The code is stored before notifyDataSetChanged, so each redrawn row computes its cost
     * against the new set; changing only the code still needs this call, because every unselected
     * row's availability depends on it.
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
        final SelectItemViewHolder viewHolder = (SelectItemViewHolder) holder;
        // position is always below matchingItems.size(), because getItemCount reports that size.
        NewOrderInfo.ItemProductMatchingDTO data = matchingItems.get(position);

        viewHolder.titleView.setText(data.getItemName());
        // Amounts are held in hundredths: an amount of 12345 is passed to MiscUtils.formatMoney as
        // 123.45 and shown in parentheses.
        viewHolder.integralView.setText("("+ MiscUtils.formatMoney(data.getAmount() / 100.0F) +")" );

        // A new nested adapter is made on every bind, so a recycled row never keeps another item's
        // details.
        SelectDetailAdapter detailAdapter=new SelectDetailAdapter(context);
        List<NewOrderInfo.ItemInfosDTO.Detail> details=new ArrayList<>();
        // only the first entry with the same item id is considered
        if(ListUtils.isNotEmpty(itemInfos)){
            for(NewOrderInfo.ItemInfosDTO orderInfo:itemInfos){
                if(orderInfo.getItemId()==data.getItemId()){
                    if(ListUtils.isNotEmpty(orderInfo.getDetail())){
                        // The order's own detail list is used as is. An entry with an empty detail
                        // list still ends the search, leaving details as the empty list.
                        details=orderInfo.getDetail();
                    }
                    break;
                }
            }
        }

        // keep details that expire within 30 days
        List<NewOrderInfo.ItemInfosDTO.Detail> details2=new ArrayList<>();
        for(NewOrderInfo.ItemInfosDTO.Detail detail:details){
            // The current time in milliseconds is divided by 1000 and formatted by the same call
            // as the expiry, so expireTime is handled in epoch seconds. Both strings are read back
            // with the same pattern by getDayDiff.
            int ssss =   DateUtils.getDayDiff(DateFormatUtil.formatDateTimeWithSeconds(System.currentTimeMillis()/1000),
                    DateFormatUtil.formatDateTimeWithSeconds(detail.getExpireTime()),"yyyy-MM-dd HH:mm:ss");
            // An expireTime of 0 is dropped whatever the day difference, so details without an
            // expiry never reach the nested list.
            if(detail.getExpireTime()!=0&&ssss <= 30){
                details2.add(detail);
            }
        }

        // The layout manager and adapter are replaced on every bind. setDetails runs before
        // setAdapter, so the adapter already holds its list when it is attached.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter.setDetails(details2);
        viewHolder.recyclerView.setAdapter(detailAdapter);

        // Selected rows show the amount this payment already takes (useAmount, in hundredths) and
        // skip the availability check.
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
                    // Worked example: with productSetCode "A", same-item entries of set "A" using
                    // 2000 and set "B" using 3000 give itemCost 3000, because this set's own use
                    // is left out.
                    if(itemProductMatchingDTO.getItemId()==data.getItemId()&&!itemProductMatchingDTO.getProductSetCode().equals(productSetCode)){
                        itemCost= itemCost+itemProductMatchingDTO.getUseAmount();
                    }
                }
            }

            // Continuing the example, an amount of 5000 leaves 2000, so the row stays selectable.
            // If set "B" used all 5000, the remainder would be 0, so the row shows noEnableView
            // and hides the select icon. Only an exact 0 takes this branch.
            if((data.getAmount()-itemCost)==0) {
                viewHolder.noEnableView.setVisibility(View.VISIBLE);
                viewHolder.selectView.setVisibility(View.GONE);
            }else {
                viewHolder.noEnableView.setVisibility(View.GONE);
                viewHolder.selectView.setVisibility(View.VISIBLE);
                viewHolder.selectView.setImageResource(R.mipmap.icon_unselect_pay);
            }
        }

        // The position is captured when the row is bound, and the listener receives that value
        // until the row is bound again.
        int finalI = i;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is optional; the tracking call after it runs on every tap either
                // way.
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
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_pay_items_new_select,parent,false);

        return new SelectItemViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflation. Its onClick only forwards the view to
     * SensorsDataAutoTrackHelper, while taps on the whole row go through the listener set in
     * onBindViewHolder.
     */
    class SelectItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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



        public SelectItemViewHolder(@NonNull View itemView) {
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
     * Lists one text line per expiry detail; a new instance is made for each parent row bind.
     */
    class SelectDetailAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<NewOrderInfo.ItemInfosDTO.Detail> details;

        public SelectDetailAdapter(Context context) {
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
            final DetailItemViewHolder viewHolder = (DetailItemViewHolder) holder;
            NewOrderInfo.ItemInfosDTO.Detail detail = details.get(position);
            // The parent drops details with an expiry of 0 before calling setDetails, so every
            // detail it passes here gets text.
            if(detail.getExpireTime()!=0){
                viewHolder.titleView.setVisibility(View.VISIBLE);

                // Builds the line from the amount in hundredths, formatted by
                // MiscUtils.formatMoney, and the month and day from formatCnMonthDay, wrapped in
                // Chinese text saying the amount expires after that date.
                viewHolder.titleView.setText(MiscUtils.formatMoney(detail.getAmount() / 100.0F) + " 在" + DateFormatUtil.formatCnMonthDay(detail.getExpireTime()) + "后过期");
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_child_special, parent, false);
            return new DetailItemViewHolder(view);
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
     * Replaces any earlier listener. Rows that are already bound read the field at tap time, so
     * they also use the new listener.
     */
    public void setOnItemClickListener(SelectItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the tapped row's position in matchingItems as of that row's last bind.
     */
    public interface SelectItemClickListener {
        void onItemClick(int position);
    }

}
