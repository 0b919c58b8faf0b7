/*
 * Lists payment line items, each showing its name and an amount with unit, and tints rows whose
 * name contains '红包' with the important color. setItems swaps the list and refreshes the whole
 * view, and binding reads each item directly from that list.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.pay.PaySaasInfo;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.AmountUnitView;

import java.util.List;

public class BillDetailPayItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PaySaasInfo.Items> items;

    public BillDetailPayItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PaySaasInfo.Items> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter may be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        PaySaasInfo.Items item = items.get(position);
        viewHolder.tvTitle.setText(item.getItemName());
        // Amounts are in hundredths, so 250 becomes 2.5f before formatMoney. The session id from
        // UserDataUtils is passed as the second argument to setAmountAndUnit.
        viewHolder.tvAmount.setAmountAndUnit(MiscUtils.formatMoney((float) item.getAmount() / 100), UserDataUtils.getSessionId());
        // getItemName must not be null here. Both branches set both colors, so a recycled row
        // never keeps the tint of the item it showed before.
        if (item.getItemName().contains("红包")) {
            // Colors come from the application context's resources rather than from the adapter's
            // context.
            viewHolder.tvAmount.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.important_color));
            viewHolder.tvFlag.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.important_color));
        } else {
            viewHolder.tvAmount.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.text_title));
            viewHolder.tvFlag.setTextColor(UiUtils.getAppContext().getResources().getColor(R.color.text_title));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemHolder holder = new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_bill_detail_pay_layout, parent, false));
        return holder;
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_amount)
        AmountUnitView tvAmount;
        @BindView(R.id.tv_flag)
        TextView tvFlag;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



}
