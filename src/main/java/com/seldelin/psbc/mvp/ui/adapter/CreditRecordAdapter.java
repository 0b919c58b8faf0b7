/*
 * Renders repayment records: the bank name with the card's last digits, a state label, the payee,
 * a short date-time, the amount and the fee. Money fields are stored in hundredths and divided by
 * 100 before formatting, so an amount of 12345 is formatted from 123.45.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CreditRecord;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.FormatUtils;

public class CreditRecordAdapter extends CustomRecyclerAdapter<CreditRecord> {
    public CreditRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        HistoryHolder holder1 = (HistoryHolder) holder;
        CreditRecord record = items.get(position);
        holder1.tvType.setText(record.getBankName());
        // Wraps the card number in a "(last digits …)" label, so a card number of "6789" shows
        // "(尾号6789)".
        holder1.tvNum.setText("(尾号" + record.getBankCardNo() + ")");
        // States 1 to 3 all show "repaying", 4 shows "repayment complete" and 5 shows "repayment
        // failed", each with its own color. Any other state sets nothing, so the flag keeps
        // whatever it showed before.
        if (record.getState() == 1 || record.getState() == 2 || record.getState() == 3) {
            holder1.tvFlag.setText("还款中...");
            holder1.tvFlag.setTextColor(context.getResources().getColor(R.color.text_content));
        } else if (record.getState() == 4) {
            holder1.tvFlag.setText("还款完成");
            holder1.tvFlag.setTextColor(context.getResources().getColor(R.color.text_title));
        }else if (record.getState() == 5) {
            holder1.tvFlag.setText("还款失败");
            holder1.tvFlag.setTextColor(context.getResources().getColor(R.color.home_txt_price_color));
        }
        holder1.tvDate.setText(FormatUtils.formatShortDateTime(record.getCreateTime()));
        holder1.tvTitle.setText(record.getPayeeUser());
        holder1.tvMoney.setText(MiscUtils.formatMoney(record.getAmount() / 100f));
        // The fee is prefixed with the label 手续费 ("fee"); a profitMoney of 150 is formatted from
        // 1.5.
        holder1.tvProfit.setText("手续费" + MiscUtils.formatMoney(record.getProfitMoney() / 100f));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_credit_record, parent, false);
        HistoryHolder holder = new HistoryHolder(view);
        return holder;
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_profit)
        TextView tvProfit;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
