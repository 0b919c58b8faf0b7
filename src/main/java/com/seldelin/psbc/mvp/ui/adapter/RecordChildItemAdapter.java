/*
 * Shows the sub-items of one record entry, each row pairing an item name with its amount. The list
 * comes from the constructor and is read by getItemCount and onBindViewHolder. onCreateViewHolder
 * inflates one row layout, and RecordChildItemHolder looks up its two text views once, so binding
 * only sets text.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;
import com.seldelin.psbc.util.MiscUtils;

import java.util.List;

public class RecordChildItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordInfoBean.ListBean.MlistBean> items;

    public RecordChildItemAdapter() {
    }

    public RecordChildItemAdapter(List<RecordInfoBean.ListBean.MlistBean> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built with the no-arg constructor shows
        // an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RecordChildItemHolder.
        RecordChildItemHolder childItemHolder = (RecordChildItemHolder) holder;
        RecordInfoBean.ListBean.MlistBean item = items.get(position);
        childItemHolder.nameText.setText(item.getItemName());
        // The amount is in hundredths of the currency unit, so 1234 is passed to formatMoney as
        // 12.34.
        childItemHolder.amountText.setText(MiscUtils.formatMoney(item.getAmount() / 100f));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with the parent's context, so the adapter does not need a context of
        // its own.
        View view = inflater.inflate(R.layout.record_item_child_layout, parent, false);
        return new RecordChildItemHolder(view);
    }

    class RecordChildItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText, amountText;


        public RecordChildItemHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name_1);
            amountText = itemView.findViewById(R.id.tv_num_1);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
