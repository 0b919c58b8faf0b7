/*
 * Single-choice list of feedback options. Each row shows the option name with a selected or
 * unselected icon. Tapping a row marks only that item selected across the whole list, redraws
 * every row and passes the chosen name to the listener. Selection state lives on the SelectFeed
 * items themselves.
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
import com.seldelin.psbc.mvp.bean.SelectFeed;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class FeedBackItemAdapter extends CustomRecyclerAdapter<SelectFeed> {

    OnItemClickListener listener;
    int selectedIndex = -1;

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvTitle;

        public Holder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public FeedBackItemAdapter(Context context) {
        super(context);
    }

    @SensorsDataInstrumented
    private void onItemSelected(int position, SelectFeed bean, View v) {
        for(int j = 0; j < getItemCount(); j++) {
            SelectFeed feed = getData().get(j);
            if(j == position) {
                feed.setSelect(true);
            } else {
                feed.setSelect(false);
            }
        }
        // A full refresh is needed because the previously selected row's icon must switch back
        // too.
        notifyDataSetChanged();
        // The listener is optional; with none set, the selection is only shown on screen.
        if(listener != null) {
            listener.onItemSelected(bean.getName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        SelectFeed item = getData().get(position);
        Holder h = (Holder) holder;
        h.tvTitle.setText(item.getName());
        // The position and item are captured at bind time, so the listener is replaced on each
        // bind to stay current.
        holder.itemView.setOnClickListener(v -> onItemSelected(position, item, v));
        if(item.isSelect()) {
            h.ivImg.setImageResource(R.mipmap.ic_feedback_select);
        } else {
            h.ivImg.setImageResource(R.mipmap.ic_feedback_unselect);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_feed_back, parent, false);
        return new Holder(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the name of the option just selected.
     */
    public interface OnItemClickListener {
        void onItemSelected(String txt);
    }
}
