/*
 * Lists the pay items matched to an order, for display only. Each row shows the item name, its
 * balance and the amount to use. Both amounts are stored in hundredths, divided by 100 and
 * formatted by MiscUtils.formatMoney. setItems swaps the list and calls notifyDataSetChanged, so
 * the RecyclerView redraws at once. The select icon and the expand image are hidden on every bind.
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

/**
 * 新订单支付项目列表
 */

public class NewPayItemAdapter extends RecyclerView.Adapter{


    /**
     * May be null until setItems is called; getItemCount treats null as zero rows, so no bind runs
     * then.
     */
    private List<NewOrderInfo.ItemProductMatchingDTO> items;
    private Context context;

    public NewPayItemAdapter(Context context){
        this.context = context;
    }

    public void setItems(List<NewOrderInfo.ItemProductMatchingDTO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        NewOrderInfo.ItemProductMatchingDTO account = items.get(position);
        viewHolder.titleView.setText(account.getItemName());
        // The balance is divided by 100 before formatting: an amount of 1250 becomes 12.5f. The
        // result is shown in parentheses after a fixed prefix.
        viewHolder.integralView.setText("(余额" + MiscUtils.formatMoney(account.getAmount() / 100f) + ")");
        // The amount to use follows the same rule: a use amount of 300 is passed to formatMoney as
        // 3.0f.
        viewHolder.useAmountView.setText(MiscUtils.formatMoney(account.getUseAmount() / 100f));
        // The select icon and the expand image are hidden on every bind, so no row appears
        // selectable or expandable.
        viewHolder.selectView.setVisibility(View.GONE);
        viewHolder.showImage.setVisibility(View.GONE);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_saas_pay_items_new, parent, false);
        return new NewPayItemAdapter.ItemViewHolder(view);
    }

    /**
     * An inner class that finds each row's child views once, when the row is inflated.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView titleView;
        private TextView integralView;
        private ImageView selectView;
        private RecyclerView recyclerView;
        private ImageView showImage;
        private LinearLayout showLayout;
        private TextView useAmountView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            integralView = itemView.findViewById(R.id.tv_integral);
            selectView = itemView.findViewById(R.id.iv_select);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            showImage = itemView.findViewById(R.id.img_show);
            showLayout = itemView.findViewById(R.id.ll_show);
            useAmountView = itemView.findViewById(R.id.tv_use_amount);
        }

        /**
         * Reports the click to the analytics helper and does nothing else.
         */
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
