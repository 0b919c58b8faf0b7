/*
 * Shows red-packet transactions in rows that reuse the general transaction row layout.
 * onCreateItemViewHolder always makes an RpRecordHolder, and onBindItem passes each entry from the
 * base class's list to bindRecord. bindRecord asks RecordCodeUtils for the description, icon and
 * sign, passing the transaction type together with getDcType. No click handling is set on these
 * rows.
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
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;
import com.seldelin.psbc.mvp.ui.user.RecordCodeUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 红包交易记录适配器
 */
public class RpRecordRecyAdapter extends CustomRecyclerAdapter<RedBagRecord.TransactionsDTO> {
    /**
     * The constructor's context, kept for inflation and color lookup.
     */
    private Context context4;

    public RpRecordRecyAdapter(Context context) {
        super(context);
        this.context4 = context;
    }

    private void bindRecord(@NotNull RpRecordHolder holder, RedBagRecord.TransactionsDTO info) {
//        选择以yyyy-MM-dd HH:mm格式显示
        long time = info.getTxTime() * 1000L;
        String merchantName = info.getMerchantName();
        String merchantSuffix = "";
        // Type 8 never shows a merchant. For other types, a non-empty name adds "-name" (for
        // example "Shop" gives "-Shop"), while a null or empty name adds nothing.
        if (info.getTransType() != 8) {
            merchantSuffix = StringHelper.isNullOrEmpty(merchantName) ? "" : "-" + merchantName;
        }

        holder.nameText.setText(RecordCodeUtils.getRedPacketDesc(info.getTransType(), info.getDcType()) + merchantSuffix);

        // txTime is in seconds and was scaled to milliseconds above in long arithmetic.
        holder.timeText.setText(MiscUtils.formatTimestamp("yyyy-MM-dd HH:mm", time));
        holder.logoView.setImageResource(RecordCodeUtils.getIconByType(info.getTransType(), info.getDcType()));
        String sign = RecordCodeUtils.getSignByType(info.getTransType(), info.getDcType());
        // Only "+" is highlighted; every other sign is black.
        if (sign.equals("+")) {
            holder.priceText.setTextColor(context4.getResources().getColor(R.color.important_color));
        } else {
            holder.priceText.setTextColor(context4.getResources().getColor(R.color.colorBlack));
        }
        // The amount is in hundredths, so sign "-" and 1250 give "-" followed by
        // formatMoney(12.5).
        holder.priceText.setText(sign + MiscUtils.formatMoney(info.getAmount().intValue() / 100f));

    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        RedBagRecord.TransactionsDTO info = items.get(position);
        if (holder instanceof RpRecordHolder) {
            bindRecord((RpRecordHolder) holder, info);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // This is the same row layout as RecordRecyAdapter's transaction rows, so the ids looked
        // up in RpRecordHolder exist.
        View view = LayoutInflater.from(context4).inflate(R.layout.adapter_record_recy_goods, parent, false);
        return new RpRecordHolder(view);

    }

    class RpRecordHolder extends RecyclerView.ViewHolder {
        TextView nameText, addText, timeText, priceText, showRefundText;
        ImageView logoView;


        public RpRecordHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            addText = itemView.findViewById(R.id.tv_add);
            timeText = itemView.findViewById(R.id.tv_time);
            priceText = itemView.findViewById(R.id.tv_price);
            showRefundText = itemView.findViewById(R.id.tv_show_refund);
            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }

}
