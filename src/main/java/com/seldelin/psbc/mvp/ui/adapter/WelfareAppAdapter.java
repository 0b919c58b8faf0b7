/*
 * Shows a list of WelfareApp entries in a RecyclerView, each with a logo, a name, a formatted
 * balance and a selected look. setApps copies the caller's list into the adapter's own list and
 * refreshes everything. onBindViewHolder fills one row and wires its click to notifyItemClick.
 * That method forwards the position and entry to the optional WelfareAppItemClickListener, then
 * reports the click to the Sensors analytics helper. Selection state lives on each WelfareApp, and
 * the adapter only reads it.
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

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.WelfareApp;
import com.seldelin.psbc.util.MiscUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class WelfareAppAdapter extends RecyclerView.Adapter<WelfareAppAdapter.WelfareAppViewHolder> {
    private final Context context;
    /**
     * The adapter owns this list: setApps clears and refills it rather than keeping the caller's
     * list, so later changes to that list show up only after another setApps call.
     */
    private final List<WelfareApp> apps = new ArrayList<>();
    private WelfareAppItemClickListener onItemClickListener;

    public WelfareAppAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public WelfareAppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_welfare_app, parent, false);
        return new WelfareAppViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WelfareAppViewHolder holder, int position) {
        WelfareApp app = apps.get(position);
        holder.name.setText(app.getName());
        // The balance is divided by 100 before formatting, so a balance of 12345 reaches
        // formatMoney as 123.45.
        holder.balance.setText(MiscUtils.formatMoney(app.getBalance() / 100F));
        Glide.with(context).load(app.getLogo()).into(holder.logo);
        // 根据选中状态变化item的背景
        if (app.isSelected()) {
            holder.name.setTextColor(context.getResources().getColor(R.color.store_news));
            holder.itemView.setBackgroundResource(R.drawable.shape_welfare_app_item_selected);
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.text_title));
            holder.itemView.setBackgroundResource(R.drawable.shape_welfare_app_item_normal);
            holder.checked.setVisibility(View.GONE);
        }

        // The lambda captures the position and entry seen at bind time.
        holder.itemView.setOnClickListener(v -> notifyItemClick(position, app, v));
    }

    @SensorsDataInstrumented
    private void notifyItemClick(int position, WelfareApp app, View view) {
        // With no listener set, the click is still tracked.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, app);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setApps(List<WelfareApp> apps) {
        this.apps.clear();
        // A null argument just leaves the list empty.
        if (apps != null) {
            this.apps.addAll(apps);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public void setOnItemClickListener(WelfareAppItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class WelfareAppViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView balance;
        ImageView checked;

        WelfareAppViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            balance = itemView.findViewById(R.id.tv_balance);
            checked = itemView.findViewById(R.id.iv_checked);
        }
    }

    public interface WelfareAppItemClickListener {
        void onItemClick(int position, WelfareApp app);
    }
}
