/*
 * Turns a list of code/value pairs into rows that show the value, always with the unselected icon.
 * Rows are inflated from the same layout CompanyItemV2Adapter uses, so that layout must hold the
 * ids both holders require. A row tap is passed on to clickListener with its position and item.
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
import com.seldelin.psbc.mvp.bean.account.CommonInfo;
import com.seldelin.psbc.mvp.ui.listener.ListItemClickListener;

/**
 * Rows of the banks an account can be bound to (code and name); none of them is preselected.
 */
public class BankItemAdapter extends CustomRecyclerAdapter<CommonInfo.CodeValue> {
    /**
     * Null means taps are ignored.
     */
    ListItemClickListener<CommonInfo.CodeValue> clickListener;
    public BankItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder holder1 = (Holder) holder;
        CommonInfo.CodeValue mItem = items.get(position);
        holder1.tvTitle.setText(mItem.getValue());
        // The lambda captures position and item as of this bind, so a tap reports them as they
        // were when the row was last bound.
        holder1.itemView.setOnClickListener((view) -> {
            handleItemClick(position,mItem,view);
        });
        // Set on every bind so a recycled row never keeps another row's icon.
        holder1.ivSelect.setImageResource(R.mipmap.icon_un_select);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching to the RecyclerView, which adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_company_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    private void handleItemClick(final int position, CommonInfo.CodeValue item, View view) {
        if(clickListener != null) {
            clickListener.onItemClick(position,item);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_card_no)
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
}
