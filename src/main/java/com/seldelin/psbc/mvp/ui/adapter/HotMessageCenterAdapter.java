/*
 * Lists messages in a RecyclerView through CustomRecyclerAdapter. onCreateItemViewHolder inflates
 * item_activity_center, and Holder looks up its views with findViewById. onBindItem shows the
 * picture only when an image URL exists, formats the creation time, and sets the content and
 * title. A row click passes the position to OnItemClickListener. getMessages exposes the same list
 * the adapter binds from.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Message;
import com.seldelin.psbc.util.FormatUtils;
import com.seldelin.psbc.widget.ShapeImageView;

import java.util.List;

public class HotMessageCenterAdapter extends CustomRecyclerAdapter<Message> {
    /**
     * Read on click, so it can be set or replaced after binding. If it is null, taps are ignored.
     */
    OnItemClickListener onItemClickListener;
    private boolean selectMode;

    public HotMessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(final int position, RecyclerView.ViewHolder holder) {
        Holder holder1 = (Holder) holder;
        Message message = items.get(position);
        // The picture view is hidden for a null or empty image and shown again otherwise. Recycled
        // rows need both branches.
        if (!TextUtils.isEmpty(message.getImg())) {
            holder1.picView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(message.getImg())
                    .into(holder1.picView);
        } else {
            holder1.picView.setVisibility(View.GONE);
        }
        // FormatUtils turns the message's creation time into the short date-time text shown in the
        // row.
        holder1.dateView.setText(FormatUtils.formatShortDateTime(message.getCreateTime()));
        holder1.contentView.setText(message.getContent());
        holder1.titleView.setText(message.getTitle());
        // Only the position from this bind is reported. The listener must look up the message
        // itself, for example through getMessages().
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the adapter's stored context.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_center, parent, false);
        return new Holder(view);
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView titleView, dateView, contentView, addressView;
        ShapeImageView picView;

        /**
         * The casts expect these ids to hold these view types. A different type in the layout
         * throws a ClassCastException when the holder is created.
         */
        public Holder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            dateView = (TextView) itemView.findViewById(R.id.tv_date);
            picView = (ShapeImageView) itemView.findViewById(R.id.iv_pic);
            contentView = (TextView) itemView.findViewById(R.id.tv_des);
            addressView = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }


    /**
     * Returns the adapter's own list rather than a copy, so changes made through it affect the
     * rows the next time they are bound.
     */
    public List<Message> getMessages() {
        return items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface onSelectListener {

    }

}
