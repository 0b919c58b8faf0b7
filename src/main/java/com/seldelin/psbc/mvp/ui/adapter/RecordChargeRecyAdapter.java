/*
 * Lists recharge records with a month header that appears only where the month changes. The base
 * adapter supplies items and context. onBindItem formats the record time as a date and fills the
 * type, merchant, fixed title and a plus-signed amount. It shows or hides the header by comparing
 * this item's month with the previous one. Records of the same month must sit next to each other
 * for the headers to group them.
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
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.widget.datepicker.DateFormatUtils;

public class RecordChargeRecyAdapter extends CustomRecyclerAdapter<RecordInfoBeanV2> {

    public RecordChargeRecyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {

        Holder h = (Holder) holder;

        RecordInfoBeanV2  recordInfoBean = items.get(position);

        long time = recordInfoBean.getTime();
        h.tvDate.setText(DateFormatUtils.formatDate(time));
        h.tvMonth.setText(recordInfoBean.getYearMonth());


        // The header shows only when this month differs from the previous item's. For months A, A,
        // B, headers appear at positions 0 and 2 and are hidden at 1. Both branches set visibility
        // because a reused row may carry the other state.
        if(position > 0){
            RecordInfoBeanV2 lastBeanV2 = items.get(position-1);
            String lastMonth = lastBeanV2.getYearMonth();
            if(recordInfoBean.getYearMonth().equals(lastMonth)){
                h.tvMonth.setVisibility(View.GONE);
            }else {
                h.tvMonth.setVisibility(View.VISIBLE);
            }
        }else {
            // At position 0 the list is never empty, so this always shows the header with item 0's
            // month, which is the same text already set above.
            if(items.size() > 0)
            {
                RecordInfoBeanV2 firstObj = items.get(0);
                h.tvMonth.setVisibility(View.VISIBLE);
                h.tvMonth.setText(firstObj.getYearMonth());
            }
        }

        if (StringUtils.isEmpty(recordInfoBean.getItemName())){
            h.tvType.setText("通用福利");
        }else {
            h.tvType.setText(recordInfoBean.getItemName());
        }
        h.tvCompany.setText(recordInfoBean.getMerchantName());

        h.tvTitle.setText("企业发放充值");
        // The amount is in hundredths: 5000 shows as a plus sign followed by formatMoney of 50.0.
        h.tvAmount.setText("+" + MiscUtils.formatMoney(recordInfoBean.getAmount() / 100f));
        h.tvAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_charge, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
