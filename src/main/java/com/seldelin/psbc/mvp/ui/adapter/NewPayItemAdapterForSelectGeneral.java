/*
 * Shows a flat list of matching entries. Each row has a select icon that follows the entry's
 * isSelect flag, and a selected entry with a positive used amount also shows that amount and its
 * hint. setMatchingItems swaps the list and redraws all rows. A tap passes the row position to the
 * GeneralItemClickListener, and the adapter never changes selection itself, so the caller must
 * update the entries and call setMatchingItems again to show the change.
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

public class NewPayItemAdapterForSelectGeneral extends RecyclerView.Adapter {
    private Context context;
    /**
     * Rows shown; a null list gives zero rows.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> matchingItems;

    /**
     * Optional tap receiver; each tap reads the field, so setting it after rows are bound still
     * takes effect.
     */
    GeneralItemClickListener itemClickListener;

    public NewPayItemAdapterForSelectGeneral(Context context) {
        this.context = context;
    }

    public  void setMatchingItems(List<NewOrderInfo.ItemProductMatchingDTO> matchingItems){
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
        final NewPayItemAdapterForSelectGeneral.GeneralItemViewHolder viewHolder = (NewPayItemAdapterForSelectGeneral.GeneralItemViewHolder) holder;
        NewOrderInfo.ItemProductMatchingDTO data = matchingItems.get(position);

        viewHolder.titleView.setText(data.getItemName());
        // Amounts are in hundredths: 250 is passed to formatMoney as 2.5 and shown in parentheses.
        viewHolder.integralView.setText("("+ MiscUtils.formatMoney(data.getAmount() / 100.0F) +")" );

        // The text is set on every bind, even when it will be hidden, so a recycled row never
        // shows an earlier entry's amount.
        viewHolder.useAmountView.setText(MiscUtils.formatMoney(data.getUseAmount() / 100.0F));
        if(data.isSelect()){
            viewHolder.selectView.setImageResource(R.mipmap.icon_selected_pay);
            // Example: a selected entry with useAmount 0 shows the selected icon but hides the
            // amount and hint, while useAmount 150 shows the amount formatted from 1.5.
            if(data.getUseAmount()>0){
                viewHolder.useAmountView.setVisibility(View.VISIBLE);
                viewHolder.useHintView.setVisibility(View.VISIBLE);
            }else {
                viewHolder.useAmountView.setVisibility(View.GONE);
                viewHolder.useHintView.setVisibility(View.GONE);
            }


        }else {
            // Unselected rows always hide the amount and hint, whatever useAmount holds.
            viewHolder.selectView.setImageResource(R.mipmap.icon_unselect_pay);
            viewHolder.useAmountView.setVisibility(View.GONE);
            viewHolder.useHintView.setVisibility(View.GONE);
        }

        // Captures the position at bind time; the listener gets this value until the row is bound
        // again.
        int finalI = i;
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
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
        View view=LayoutInflater.from(context).inflate(R.layout.item_pay_items_new_general,parent,false);

        return new NewPayItemAdapterForSelectGeneral.GeneralItemViewHolder(view);
    }

    /**
     * Looks up the row's views once. Its onClick only tracks the view, and taps on the row go
     * through the listener set in onBindViewHolder.
     */
    class GeneralItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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

        public GeneralItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            integralView = itemView.findViewById(R.id.tv_integral);
            logoView = itemView.findViewById(R.id.iv_logo);
            selectView = itemView.findViewById(R.id.iv_select);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            showImageView = itemView.findViewById(R.id.img_show);
            showLayout = itemView.findViewById(R.id.ll_show);
            iconView = itemView.findViewById(R.id.iv_icon);
            useAmountView = itemView.findViewById(R.id.tv_use_amount);
            // In this layout the hint is read from tv_use.
            useHintView =  itemView.findViewById(R.id.tv_use);

        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Replaces any earlier listener; rows that are already bound pick it up at their next tap.
     */
    public void setOnItemClickListener(GeneralItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface GeneralItemClickListener {
        void onItemClick(int position);
    }

}
