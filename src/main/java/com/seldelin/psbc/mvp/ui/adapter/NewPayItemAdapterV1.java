/*
 * Shows a read-only list of matching entries, each with its name, balance, used amount and an icon
 * chosen by item type, with no select control and no tap listener. setMatchingItems, or its alias
 * setItems, swaps the list and redraws every row. getTotalUseAmount sums the used amounts of
 * whatever list was last supplied.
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
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.newpay.NewOrderInfo;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class NewPayItemAdapterV1 extends RecyclerView.Adapter {
    private Context context;
    private List<NewOrderInfo.ItemProductMatchingDTO> matchingItems;


    public NewPayItemAdapterV1(Context context) {
        this.context = context;
    }

    public  void setMatchingItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems){
        this.matchingItems = matchingItems;
        notifyDataSetChanged();
    }
    /**
     * Passes the list unchanged to setMatchingItems.
     */
    public void setItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems) { setMatchingItems(matchingItems); }

    /**
     * Adds useAmount in hundredths over all rows: rows using 1500 and 250 give 1750, and an empty
     * list gives 0. A non-null list must have been set first, because the loop reads matchingItems
     * directly.
     */
    public int getTotalUseAmount(){
        int res = 0;
        for (NewOrderInfo.ItemProductMatchingDTO dto : matchingItems) {
            res += dto.getUseAmount();
        }
        return res;
    }
    @Override
    public int getItemCount() {
        return matchingItems == null ? 0 : matchingItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PayItemV1ViewHolder viewHolder = (PayItemV1ViewHolder) holder;
        NewOrderInfo.ItemProductMatchingDTO data = matchingItems.get(position);

        viewHolder.titleView.setText(data.getItemName());
//没有选择按钮的显示方式

        viewHolder.integralView.setText("(余额"+ MiscUtils.formatMoney(data.getAmount() / 100.0F) +")" );

        // The used amount is also in hundredths: 1999 reaches formatMoney as 19.99.
        viewHolder.useAmountView.setText(MiscUtils.formatMoney(data.getUseAmount() / 100.0F));
        // An itemType of 1 picks ic_list_tong; any other value, including 0, picks ic_list_zhuan.
        if(data.getItemType()==1){
            viewHolder.iconView.setImageResource(R.mipmap.ic_list_tong);
        }else {
            viewHolder.iconView.setImageResource(R.mipmap.ic_list_zhuan);
        }
        // The select icon and img_show are hidden on every bind, since this list offers no
        // selection.
        viewHolder.selectView.setVisibility(View.GONE);
        viewHolder.showImageView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the row without attaching it, because RecyclerView adds the view itself.
        View view=LayoutInflater.from(context).inflate(R.layout.item_saas_pay_items_new_v1,parent,false);

        return new PayItemV1ViewHolder(view);
    }

    /**
     * Holds the row's views. Its onClick only forwards to tracking, and this adapter attaches no
     * row click listener.
     */
    class PayItemV1ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView integralView;
        private ImageView selectView;
        private RecyclerView recyclerView;
        private ImageView showImageView;
        private LinearLayout showLayout;
        private TextView useAmountView;
        private ImageView iconView;

        public PayItemV1ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            integralView = itemView.findViewById(R.id.tv_integral);
            selectView = itemView.findViewById(R.id.iv_select);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            showImageView = itemView.findViewById(R.id.img_show);
            showLayout = itemView.findViewById(R.id.ll_show);
            useAmountView = itemView.findViewById(R.id.tv_use_amount);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
