/*
 * Shows payment-code entries as icon-and-name cells in a RecyclerView. The caller hands over the
 * list through setItems and may set a text colour string first through setTextColor. Each bind
 * picks the name colour and the icon. A "more" entry gets a dots icon. Other entries get a remote
 * image loaded by Glide, with a local fallback, and a click that passes position and item to the
 * listener and then reports the tap to analytics. The static type-to-icon mapping is also used by
 * OtherPayCodeDialogAdapter.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OtherPayCodeAdapter extends RecyclerView.Adapter<OtherPayCodeAdapter.OtherPayCodeViewHolder> {
    private Context context;
    private List<PayCode.PayConfigItem> items;
    private OtherPayCodeClickListener clickListener;
    private String textColor;

    public OtherPayCodeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Compares case-insensitively against fixed literals, so "WALMART" and "walmart" both map to
     * ic_warmer. A null or unknown type matches nothing and falls through to the generic ic_code.
     */
    public static int iconForType(String paySetType) {
        if ("watsons".equalsIgnoreCase(paySetType)) {
            return R.mipmap.ic_waton;
        } else if ("walmart".equalsIgnoreCase(paySetType)) {
            return R.mipmap.ic_warmer;
        } else if ("drf".equalsIgnoreCase(paySetType)) {
            return R.mipmap.icon_drf;
        } else if ("yh".equalsIgnoreCase(paySetType)) {
            return R.mipmap.ic_yh;
        }
        return R.mipmap.ic_code;
    }

    @NonNull
    @Override
    public OtherPayCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_pay_code, parent, false);
        return new OtherPayCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherPayCodeViewHolder holder, int position) {
        // Only reached after setItems, because getItemCount reports 0 while the list is null.
        PayCode.PayConfigItem item = items.get(position);
        holder.name.setText(item.getPayName());
        // The colour string is parsed again on every bind. A valid value such as "#FF0000" paints
        // the name red. A blank value, or one Color.parseColor rejects with an exception, falls
        // back to white, so recycled cells never keep an earlier colour.
        if (StringHelper.isNotBlank(this.textColor)) {
            try {
                int color = Color.parseColor(this.textColor);
                holder.name.setTextColor(color);
            } catch (Exception e) {
                holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }

        // 特殊处理“查看更多”
        if (item.isMore()) {
            // The "more" cell always uses the dots drawable and skips both the remote icon and the
            // type mapping.
            holder.icon.setImageResource(R.drawable.ic_more_dots);
        } else {
            // 接口返回图标优先，本地映射图作为占位图和出错图
            int localIconRes = iconForType(item.getPaySetType());
            // When an icon URL is present, the mapped local icon is shown while loading and also
            // kept if the load fails. Without a URL the local icon is set directly.
            if (StringHelper.isNotBlank(item.getPayIcon())) {
                Glide.with(context)
                        .load(item.getPayIcon())
                        .placeholder(localIconRes)
                        .error(localIconRes)
                        .into(holder.icon);
            } else {
                holder.icon.setImageResource(localIconRes);
            }
        }

        // 点击处理
        holder.itemView.setOnClickListener(v -> {
            // Position and item are the ones captured at this bind. The listener is checked for
            // null so a click before setOnItemClickListener only records the analytics event.
            if (clickListener != null) {
                clickListener.onItemClick(position, item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    public void setItems(List<PayCode.PayConfigItem> items) {
        this.items = items;
        // Keeps the caller's list reference and rebinds every row; passing null empties the grid.
        notifyDataSetChanged();
    }

    public void setTextColor(String textColor) {
        // Does not notify, so the colour applies only to rows bound afterwards; set it before
        // setItems to colour every row.
        this.textColor = textColor;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OtherPayCodeClickListener listener) {
        this.clickListener = listener;
    }

    public interface OtherPayCodeClickListener {
        void onItemClick(int position, PayCode.PayConfigItem item);
    }

    /**
     * Looks up the icon, badge and name views once per inflated item_other_pay_code cell so binds
     * avoid repeated searches.
     */
    static class OtherPayCodeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        ImageView badge;
        TextView name;

        public OtherPayCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_pay_icon);
            badge = itemView.findViewById(R.id.iv_qr_badge);
            name = itemView.findViewById(R.id.tv_pay_name);
        }
    }



}
