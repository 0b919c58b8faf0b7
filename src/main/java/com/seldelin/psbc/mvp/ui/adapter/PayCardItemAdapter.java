/*
 * Shows PayCard entries as selectable rows and reports which row was tapped. The base adapter
 * supplies items and context. onCreateItemViewHolder inflates a row whose Holder binds its views
 * through ButterKnife. onBindItem then fills the select icon, the card number and an optional
 * hint, and routes the row's click to the listener given to setItemClickListener.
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
import com.seldelin.psbc.mvp.bean.PayCard;
import com.seldelin.psbc.mvp.ui.listener.ListItemClickListener;

public class PayCardItemAdapter extends CustomRecyclerAdapter<PayCard> {

    /**
     * This stays null until setItemClickListener runs, and taps are ignored while it is null.
     */
    ListItemClickListener<PayCard> itemClickListener;

    public PayCardItemAdapter(Context context) {
        super(context);
    }

    private void notifyItemClick(int position, PayCard payItem, View v) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(position, payItem);
        }
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        PayCard payItem= items.get(position);
        // The handler is replaced on every bind, so a reused row reports the card it now shows,
        // together with the position it had at bind time.
        h.itemView.setOnClickListener(v -> notifyItemClick(position, payItem, v));

        if(payItem.isDefault() == 1){   //为默认银行卡
            h.ivSelect.setImageResource(R.mipmap.icon_selected);
        }else {
            h.ivSelect.setImageResource(R.mipmap.icon_un_select);
        }
        h.tvTitle.setText(payItem.getCardNo());

        // The prefix stays empty unless the bank type is 3. The hint appears only when both
        // amounts are above 0: full 100 and discount 10 put 100 and 10 into the text. If either
        // amount is 0, the hint view gets GONE, which also resets a reused row.
        String cardStr = "";
        if(payItem.getBankType()==3){
            cardStr = "邮储";
        }
        if(payItem.getFullValueAmount()>0&&payItem.getDiscountAmount()>0){
            h.tvCardHint.setVisibility(View.VISIBLE);
            h.tvCardHint.setText(cardStr+"银行工会会员卡，支付满"+payItem.getFullValueAmount()+"减"+payItem.getDiscountAmount());
        }else {
            h.tvCardHint.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_pay_card, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_name)
        TextView tvTitle;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_card_hint)
        TextView tvCardHint;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
