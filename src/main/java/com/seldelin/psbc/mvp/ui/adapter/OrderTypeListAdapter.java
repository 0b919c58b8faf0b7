/*
 * Shows order channels as rows with an icon and a title. onBindItem loads each OrderList image
 * with Glide and sets the channel name. A tap on the title passes the item's URL with WebActivity
 * to UiUtils.startWebUrl.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.OrderList;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;

public class OrderTypeListAdapter extends CustomRecyclerAdapter<OrderList> {

    public OrderTypeListAdapter(Context context) {
        super(context);
    }

    private void openUrl(OrderList list, View view) {
        UiUtils.startWebUrl(context, WebActivity.class, list.getGo_url());
    }

    @Override
    protected void onBindItem(int position, RecyclerView.ViewHolder holder) {
        HistoryHolder h = (HistoryHolder) holder;
        OrderList item = items.get(position);
        // The loaded image fades in over 200 milliseconds instead of appearing at once.
        Glide.with(context).load(item.getImg()).transition(DrawableTransitionOptions.withCrossFade(200)).into(h.ivFlag);
        // Only the title text takes the click, not the icon or the rest of the row; the listener
        // captures this bind's item, so a recycled holder opens the newly bound item's URL.
        h.tvFlag.setOnClickListener((v) -> openUrl(item, v));
        h.tvFlag.setText(item.getChannelName());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_order_list, parent, false);
        return new HistoryHolder(v);
    }


    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivFlag;
        @BindView(R.id.tv_title)
        TextView tvFlag;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
