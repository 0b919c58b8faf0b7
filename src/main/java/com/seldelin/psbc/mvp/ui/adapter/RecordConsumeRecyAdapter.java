/*
 * Shows RecordInfoBeanV2 records in a RecyclerView, one row per record. A row shows its month
 * header only where the year-month differs from the row above. Items and context come from
 * CustomRecyclerAdapter. onCreateItemViewHolder inflates item_record_consume into a Holder whose
 * views ButterKnife binds, and onBindItem fills that holder from the record at its position. A row
 * shows up to three amount lines, each hidden when its value is not positive. Amounts are divided
 * by 100 before formatting, and the sign prefix depends on the order type.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.widget.datepicker.DateFormatUtils;

public class RecordConsumeRecyAdapter extends CustomRecyclerAdapter {
    public RecordConsumeRecyAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(final int position, RecyclerView.ViewHolder holder) {
        Holder mholder = (Holder) holder;
        // The cast assumes every entry in items is a RecordInfoBeanV2.
        RecordInfoBeanV2 item = (RecordInfoBeanV2) items.get(position);
        long time = item.getTime();
        mholder.tvDate.setText(DateFormatUtils.formatDate(time));
        mholder.tvMonth.setText(item.getYearMonth());
        // Show the month header only on the first record of each month
        if (position > 0) {
            RecordInfoBeanV2 itemLas = (RecordInfoBeanV2) items.get(position - 1);
            if (item.getYearMonth().equals(itemLas.getYearMonth())) {
                mholder.tvMonth.setVisibility(View.GONE);
            } else {
                mholder.tvMonth.setVisibility(View.VISIBLE);
            }
        } else {
            // At position 0 the header is always shown. items.get(0) is the same record as item
            // here, so the text matches what was already set above.
            if (items.size() > 0) {
                RecordInfoBeanV2 itemFirst = (RecordInfoBeanV2) items.get(0);
                mholder.tvMonth.setVisibility(View.VISIBLE);
                mholder.tvMonth.setText(itemFirst.getYearMonth());
            }
        }
        mholder.tvTitle.setText(item.getMerchantName());
        // The prefix stays "-" for order type 1 and for any type other than 2; only type 2
        // switches it to "+". Only the general amount's text colour changes with the type.
        String s = "-";
        if (1 == item.getOrderType()) {
            mholder.tvNormalAmount.setTextColor(context.getResources().getColor(R.color.text_title));
        } else if (2 == item.getOrderType()) {
            mholder.tvNormalAmount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            s = "+";
        }

        // Each amount is divided by 100f before formatting. For example, 1250 with order type 2
        // becomes "+" followed by formatAmount(12.5). A zero or negative value hides the whole
        // line.
        if(item.getIntegralAmount() > 0) {
            mholder.rlNormalType.setVisibility(View.VISIBLE);
            mholder.tvNomalType.setText("通用福利");
            mholder.tvNormalAmount.setText(s+MiscUtils.formatAmount(item.getIntegralAmount()/100f));
        } else {
            mholder.rlNormalType.setVisibility(View.GONE);
        }

        // The item-amount line takes its label from the record's item name rather than a fixed
        // string.
        if(item.getItemAmount() > 0) {
            mholder.rlSpecialType.setVisibility(View.VISIBLE);
            mholder.tvSpecialAmount.setText(s+MiscUtils.formatAmount(item.getItemAmount()/100f));
            mholder.tvSpecialType.setText(item.getItemName());
        } else {
            mholder.rlSpecialType.setVisibility(View.GONE);
        }

        // The third line shows the other amount under a fixed bank-card label.
        if(item.getOtherAmount() > 0) {
            mholder.rlOtherType.setVisibility(View.VISIBLE);
            mholder.tvOtherAmount.setText(s+MiscUtils.formatAmount(item.getOtherAmount()/100f));
            mholder.tvOtherType.setText("银行卡支付");
        } else {
            mholder.rlOtherType.setVisibility(View.GONE);
        }

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_record_consume, parent, false);
        return new Holder(view);
    }

    /**
     * Fields are filled by ButterKnife.bind through RecordConsumeRecyAdapter$Holder_ViewBinding,
     * so they must stay non-private. tvContent is bound, but onBindItem never sets it.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_nomal_type)
        TextView tvNomalType;
        @BindView(R.id.tv_normal_amount)
        TextView tvNormalAmount;
        @BindView(R.id.rl_normal_type)
        RelativeLayout rlNormalType;
        @BindView(R.id.tv_other_type)
        TextView tvOtherType;
        @BindView(R.id.tv_other_amount)
        TextView tvOtherAmount;
        @BindView(R.id.rl_other_type)
        RelativeLayout rlOtherType;
        @BindView(R.id.tv_special_type)
        TextView tvSpecialType;
        @BindView(R.id.tv_special_amount)
        TextView tvSpecialAmount;
        @BindView(R.id.rl_special_type)
        RelativeLayout rlSpecialType;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            // This must run before onBindItem touches any field; until then every view field is
            // null.
            ButterKnife.bind(this, itemView);
        }
    }
}
