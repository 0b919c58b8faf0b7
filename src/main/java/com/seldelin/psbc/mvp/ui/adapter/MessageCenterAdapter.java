package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;

public class MessageCenterAdapter extends CustomRecyclerAdapter{
    public MessageCenterAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_activity_center, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder viewHolder) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
        items.get(position);
    }

    class MessageViewHolder extends RecyclerView.ViewHolder {


        TextView title;
        TextView date;
        TextView description;

        public MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            date = itemView.findViewById(R.id.tv_date);
            description = itemView.findViewById(R.id.tv_des);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {

    }

    public interface OnItemClickListener {

    }
}
