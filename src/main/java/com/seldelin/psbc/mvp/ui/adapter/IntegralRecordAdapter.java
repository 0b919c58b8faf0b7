/*
 * Shows points-transaction records in a list. onCreateItemViewHolder inflates one row layout and
 * wraps it in Holder. onBindItem then takes the IntegralRecord at that position from the inherited
 * items list and fills in the merchant, a signed points amount and the date-time. The sign and
 * colour of the amount depend on the transaction type code.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.IntegralRecord;

public class IntegralRecordAdapter extends CustomRecyclerAdapter<IntegralRecord> {

    protected IntegralRecordAdapter() {
        super(null);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        IntegralRecord item = items.get(position);
        h.tvName.setText(item.getMerchant());
        // Types 1, 3 and 4 show a plus sign in the add colour, and types 2 and 5 show a minus sign
        // in the reduce colour; for example, type 2 with 50 points shows "-50分". Any other type
        // sets nothing, so a recycled row keeps the previous item's amount text and colour.
        if (item.getTranType() == 1) {
            h.tvAmount.setText("+" + item.getTranPoint() + "分");
            h.tvAmount.setTextColor(context.getResources().getColor(R.color.integral_add));
        } else if (item.getTranType() == 3) {
            h.tvAmount.setText("+" + item.getTranPoint() + "分");
            h.tvAmount.setTextColor(context.getResources().getColor(R.color.integral_add));
        } else if (item.getTranType() == 2) {
            h.tvAmount.setText("-" + item.getTranPoint() + "分");
            h.tvAmount.setTextColor(context.getResources().getColor(R.color.integral_reduce));
        } else if (item.getTranType() == 4) {
            h.tvAmount.setText("+" + item.getTranPoint() + "分");
            h.tvAmount.setTextColor(context.getResources().getColor(R.color.integral_add));
        } else if (item.getTranType() == 5) {
            h.tvAmount.setText("-" + item.getTranPoint() + "分");
            h.tvAmount.setTextColor(context.getResources().getColor(R.color.integral_reduce));
        }
        h.tvDate.setText(item.getTranDate() + " " + item.getTraTime());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_integral_record, parent, false);
        return new Holder(v);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_date)
        TextView tvDate;

        /**
         * ButterKnife.bind locates the matching Holder_ViewBinding class by name and fills tvName,
         * tvAmount and tvDate, so they are non-null once this constructor returns.
         */
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
