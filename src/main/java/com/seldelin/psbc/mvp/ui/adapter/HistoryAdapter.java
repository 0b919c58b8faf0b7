/*
 * Shows a list of payment or top-up history records, one row per LifeHistory. setPaymentType picks
 * the icon and wording for every row. onBindItem fills each row from its record and decides
 * whether the row carries a month header by comparing its month with the month of the row before
 * it. Rows come from onCreateItemViewHolder using the item_payment_record layout, and the holder's
 * fields are set through its ButterKnife binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.payment.LifeHistory;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.FormatUtils;

public class HistoryAdapter extends CustomRecyclerAdapter {
    /**
     * Read on every bind: 4 gives the phone icon and top-up wording, while 1, 2 and 6 give other
     * icons with payment wording. Any other value sets no icon.
     */
    private int paymentType;
    public HistoryAdapter(Context context) {
        super(context);
    }


    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        HistoryHolder holder = (HistoryHolder) viewHolder;

        LifeHistory lifeHistory = (LifeHistory) items.get(position);
        if (paymentType == 4) {
            holder.ivFlag.setImageResource(R.mipmap.ic_list_phone);
        } else if (paymentType == 1) {
            holder.ivFlag.setImageResource(R.mipmap.icon_payment_electric_red);
        } else if (paymentType == 2) {
            holder.ivFlag.setImageResource(R.mipmap.icon_payment_gas);
        } else if (paymentType == 6) {
            holder.ivFlag.setImageResource(R.mipmap.icon_payment_water_red);
        }
        holder.tvType.setText(lifeHistory.getName());

        // Status 1, 2 and 3 mean in progress, success and failure. Any other status leaves
        // tvFlag's text unchanged.
        if (lifeHistory.getStatus() == 1) {
            if (paymentType == 4) {
                holder.tvFlag.setText("充值中");
            } else {
                holder.tvFlag.setText("缴费中");
            }
        } else if (lifeHistory.getStatus() == 2) {
            if (paymentType == 4) {
                holder.tvFlag.setText("充值成功");
            } else {
                holder.tvFlag.setText("缴费成功");
            }
        } else if (lifeHistory.getStatus() == 3) {
            if (paymentType == 4) {
                holder.tvFlag.setText("充值失败");
            } else {
                holder.tvFlag.setText("缴费失败");
            }
        }
        holder.tvTitle.setText(lifeHistory.getCardNum());
        holder.tvDate.setText(FormatUtils.formatMonthDayTimeCn(lifeHistory.getTime()));
        // Money is held in hundredths of a yuan, so 1250 becomes 12.5f before formatting and is
        // shown between a plus sign and 元.
        holder.tvAmount.setText("+" + MiscUtils.formatAmount(lifeHistory.getMoney() / 100f) + "元");

        // A header shows when this record's month differs from the previous row's month. For
        // months March, March, February, headers show on rows 0 and 2 only.
        if (position != 0) {
            LifeHistory lifeHistory2 = (LifeHistory) getData().get(position - 1);
            String date1 = FormatUtils.formatMonth(lifeHistory.getTime());
            String date2 = FormatUtils.formatMonth(lifeHistory2.getTime());
            if (!date1.equals(date2)) {
                holder.tvMonth.setVisibility(View.VISIBLE);
                holder.tvMonth.setText(date1 + "月");
            } else {
                // Set explicitly because a recycled holder may still show the header from an
                // earlier row.
                holder.tvMonth.setVisibility(View.GONE);
            }
        } else {
            // Row 0 has no previous row to compare with, so it always shows its month.
            String date = FormatUtils.formatMonth(lifeHistory.getTime());
            holder.tvMonth.setVisibility(View.VISIBLE);
            holder.tvMonth.setText(date + "月");
        }
    }


    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_payment_record, parent, false);

        HistoryHolder holder = new HistoryHolder(item);

        return holder;
    }

    /**
     * Takes effect on rows bound afterwards; nothing here redraws rows already on screen.
     */
    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;

        public HistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
