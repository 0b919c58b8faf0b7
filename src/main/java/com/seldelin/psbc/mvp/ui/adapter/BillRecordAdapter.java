/*
 * Renders bill records as points rows, each with a signed, colored amount, the merchant's name and
 * icon, and the creation time. The amount is kept in hundredths and divided by 100 before
 * formatting.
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

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Bill;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.FormatUtils;

public class BillRecordAdapter extends CustomRecyclerAdapter<Bill.ListBean> {
    public BillRecordAdapter(Context context) {
        super(context);
    }

    private int selectedPosition;
    private int type;

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder viewHolder = (Holder) holder;
        Bill.ListBean record = items.get(position);
        // Trade type 1 is a gain shown with "+" and type 2 a spend shown with "-". Any other type
        // sets neither text nor color, so the view keeps what it last showed. For example, amount
        // 2500 with type 1 gives "+", then formatMoney(25.0), then the points suffix.
        if (record.getTradeType() == 1) {
            viewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.jf_record));
            viewHolder.tvAmount.setText("+" + MiscUtils.formatMoney(record.getAmount() / 100f) + "积分");
        } else if (record.getTradeType() == 2) {
            viewHolder.tvAmount.setTextColor(context.getResources().getColor(R.color.text_title));
            viewHolder.tvAmount.setText("-" + MiscUtils.formatMoney(record.getAmount() / 100f) + "积分");
        }
        // Loaded asynchronously; the image view is filled once Glide has the image.
        Glide.with(context).load(record.getUrl()).into(viewHolder.ivIcon);
        viewHolder.tvTitle.setText(record.getMerchantName());
        // createTime goes as it is to the formatter that includes seconds.
        viewHolder.tvDate.setText(FormatUtils.formatDateTimeSeconds(record.getCreateTime()));

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_record, parent, false);
        return new Holder(view);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** The kind of records the list shows (the list's bill type). */
    public void setType(int type) {
        this.type = type;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
