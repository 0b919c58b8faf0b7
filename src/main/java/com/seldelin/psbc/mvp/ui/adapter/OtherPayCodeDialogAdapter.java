/*
 * Shows payment-code entries as rows inside a dialog list. It works like OtherPayCodeAdapter but
 * has no "more" entry and no colour option. It adds the "付款码" suffix to names that lack it. Icons
 * come from Glide when the item carries a URL, with the shared type mapping from
 * OtherPayCodeAdapter as placeholder and error image. A row click passes position and item to the
 * listener before the analytics call.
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
import com.seldelin.psbc.mvp.bean.decoration.PayCode;
import com.seldelin.psbc.util.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class OtherPayCodeDialogAdapter extends RecyclerView.Adapter<OtherPayCodeDialogAdapter.DialogPayCodeViewHolder> {
    private Context context;
    private List<PayCode.PayConfigItem> items;
    private DialogPayCodeClickListener clickListener;

    public OtherPayCodeDialogAdapter(Context context) {
        this.context = context;
    }



    @NonNull
    @Override
    public DialogPayCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_other_pay_code, parent, false);
        return new DialogPayCodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogPayCodeViewHolder holder, int position) {
        // Only reached after setItems, because getItemCount reports 0 while the list is null.
        PayCode.PayConfigItem item = items.get(position);

        // 处理名称（缺少“付款码”后缀时补上）
        String name = item.getPayName();
        // The suffix is added only to a non-blank name that does not already end with it, so
        // "Walmart" becomes "Walmart付款码" and "Walmart付款码" stays unchanged. Blank or null names are
        // shown as-is.
        if (StringHelper.isNotBlank(name) && !name.endsWith("付款码")) {
            name = name + "付款码";
        }
        holder.name.setText(name);

        // 本地映射图，用作占位图和出错图
        int localIconRes = OtherPayCodeAdapter.iconForType(item.getPaySetType());

        // 如果有接口返回图像优先使用，否则用本地图
        if (StringHelper.isNotBlank(item.getPayIcon())) {
            // The local icon covers both the loading period and a failed download, so a row never
            // shows an empty icon.
            Glide.with(context)
                    .load(item.getPayIcon())
                    .placeholder(localIconRes)
                    .error(localIconRes)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(localIconRes);
        }

        holder.itemView.setOnClickListener(v -> {
            // The listener may be absent; the click is still reported to analytics either way.
            if (clickListener != null) {
                clickListener.onItemClick(position, item);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }




    public void setItems(List<PayCode.PayConfigItem> items) {
        // Stores the given list by reference and rebinds all rows; null yields an empty list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DialogPayCodeClickListener listener) {
        this.clickListener = listener;
    }

    public interface DialogPayCodeClickListener {
        void onItemClick(int position, PayCode.PayConfigItem item);
    }

    static class DialogPayCodeViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public DialogPayCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_pay_icon);
            name = itemView.findViewById(R.id.tv_pay_name);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
