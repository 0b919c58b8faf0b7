/*
 * Renders MyFgitem rows, each a name with a checkbox-style background that follows the item's
 * isSelect flag. Taps send the row position to the PaySequenceClickListener and are then tracked;
 * whoever handles the click must change isSelect and refresh the view. setData and setItems both
 * just replace the list without notifying the RecyclerView.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.MyFgitem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SelectPaySequenceItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Initialized empty so the count is 0 before data arrives; getItemCount does not handle a null
     * list.
     */
    private List<MyFgitem> items = new ArrayList<>();

    public SelectPaySequenceItemAdapter(Context context) {
        this.context = context;
    }

    PaySequenceClickListener clickListener;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_pay_sequence, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Same as setItems.
     */
    public void setData(List<MyFgitem> items) { setItems(items); }

    public void setItems(List<MyFgitem> items){
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder viewHolder = (MyViewHolder) holder;

            final MyFgitem item = items.get(position);

            viewHolder.titleView.setText(item.name);

            // Both branches set the background, so a recycled row never shows a stale selection
            // state.
            if (item.isSelect){
                viewHolder.iconView.setBackgroundResource(R.mipmap.ic_cb_seletec_yellow);
            }else {
                viewHolder.iconView.setBackgroundResource(R.mipmap.icon_unselect_128);
            }

            // position is fixed when the row is bound; because setItems does not notify, rows keep
            // their old indices until the caller refreshes the view.
            holder.itemView.setOnClickListener(view -> {
                dispatchItemClick(position, view);
            });
        }
    }

    @SensorsDataInstrumented
    private void dispatchItemClick(int position, View view) {
        // The click is tracked even when no listener is registered.
        if (clickListener != null) {
            clickListener.onItemClicked(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(PaySequenceClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.titleView = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface PaySequenceClickListener {
        void onItemClicked(int position);
    }
}
