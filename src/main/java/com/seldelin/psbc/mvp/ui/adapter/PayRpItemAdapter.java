/*
 * Lists red-packet payment options with name, amount and a selection mark. The caller supplies the
 * list through setItems and toggles each item's select flag itself, then rebinds. A row click
 * passes only the position to the listener, followed by the analytics call.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.RedBagPayInfo;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PayRpItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RedBagPayInfo> items;
    RpItemClickListener clickListener;

    public PayRpItemAdapter(Context context) {
        this.context = context;
    }


    public void setItems(List<RedBagPayInfo> items) {
        this.items = items;
        // Stores the list and rebinds every row; null gives zero rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RpItemViewHolder viewHolder = (RpItemViewHolder) holder;
        RedBagPayInfo item = items.get(position);
        viewHolder.title.setText(item.getRpItemName());
        // The amount is truncated to an int and divided by 100, so 2500 shows as formatMoney(25.0)
        // inside parentheses.
        viewHolder.amount.setText("(" + MiscUtils.formatMoney(item.getRpAmount().intValue() / 100f) + ")");
        // Selection comes solely from the item's flag; nothing here changes it on click.
        if (item.isSelect()) {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_selected);
        } else {
            viewHolder.selectIcon.setImageResource(R.mipmap.icon_unselect);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            // Position is the one captured at bind; without a listener only the analytics event is
            // sent.
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOnItemClickListener(RpItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pay_rp_items, parent, false);
        return new RpItemViewHolder(view);
    }

    public interface RpItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the title, amount, logo and selection views of item_pay_rp_items once per holder.
     */
    class RpItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView amount;
        private ImageView logo;
        private ImageView selectIcon;

        public RpItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            amount = itemView.findViewById(R.id.tv_integral);
            logo = itemView.findViewById(R.id.iv_logo);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
