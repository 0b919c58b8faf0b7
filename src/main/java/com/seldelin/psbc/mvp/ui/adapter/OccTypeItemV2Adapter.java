/*
 * Shows a list of strings and reports taps. onBindItem sets each title and attaches a click
 * listener to the whole row. The listener forwards the position and the string to the optional
 * ListItemClickListener set through setListener.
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
import com.seldelin.psbc.mvp.ui.listener.ListItemClickListener;

public class OccTypeItemV2Adapter extends CustomRecyclerAdapter<String> {
    /**
     * May be null, in which case taps are ignored; it can be set or replaced at any time because
     * onItemClick reads it on each tap.
     */
    ListItemClickListener listener;

    public OccTypeItemV2Adapter(Context context) {
        super(context);
    }

    private void onItemClick(int position, String data, View view) {
        if (listener != null) {
            listener.onItemClick(position, data);
        }
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        String item = items.get(position);
        // The lambda captures the position and the string at bind time, so the callback reports
        // the values from this holder's most recent bind.
        h.itemView.setOnClickListener((v) -> onItemClick(position, item, v));
        h.tvTitle.setText(item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_company_item, parent, false);
        return new Holder(v);
    }

    public void setListener(ListItemClickListener listener) {
        this.listener = listener;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
