/*
 * Shows message categories. Each row is inflated from list_item_msg_type into a ButterKnife-bound
 * Holder. It then gets an icon loaded with Glide, the type name, the message text, a date
 * formatted by DateFormatUtil and an unread badge. Row taps are passed to the analytics helper.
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
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.util.DateFormatUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 消息中心列表适配器
 */

public class MessageTypeAdapter extends CustomRecyclerAdapter {

    public MessageTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_msg_type, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        Holder holder = (Holder) viewHolder;
        // Every entry in items is cast to MessageType, so any other type fails here with
        // ClassCastException.
        MessageType item = (MessageType) items.get(position);

        // Glide loads the icon with the adapter's context.
        Glide.with(context).load(item.getImg()).into(holder.ivIcon);
        holder.tvTitle.setText(item.getTypeName());
        holder.tvContent.setText(item.getMessage());
        holder.tvTime.setText(DateFormatUtil.formatDate(item.getCreateTime()));
        // Above zero the badge shows the count, capped as "99+": for example 7 shows "7" and 150
        // shows "99+". Zero or a negative count hides it. Visibility is set in both branches
        // because holders are reused, and a badge left visible from an earlier row would otherwise
        // stay.
        int counts = item.getCounts();
        if (counts > 0) {
            holder.tvUnRead.setVisibility(View.VISIBLE);
            if (counts > 99) {
                holder.tvUnRead.setText("99+");
            } else {
                holder.tvUnRead.setText(counts + "");
            }
        } else {
            holder.tvUnRead.setVisibility(View.GONE);
        }

        // The listener is installed on every bind; handleClick only hands the view to the
        // analytics helper.
        holder.itemView.setOnClickListener(v -> handleClick(v));
    }

    @SensorsDataInstrumented
    private static void handleClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener l) {

    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_unread)
        TextView tvUnRead;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

    }
}
