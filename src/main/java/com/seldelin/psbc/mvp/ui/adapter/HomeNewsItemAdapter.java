/*
 * Shows news entries in a RecyclerView through CustomRecyclerAdapter. onCreateItemViewHolder
 * inflates item_home_news and wraps it in Holder, whose views ButterKnife binds. onBindItem
 * renders the HTML title and content and loads the image with Glide. It also sets a row click that
 * forwards the position and entry to the registered ItemClickListener. The listener may be set at
 * any time, because it is read when a click happens.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.seldelin.psbc.mvp.bean.HomeNewsItem;

public class HomeNewsItemAdapter extends CustomRecyclerAdapter<HomeNewsItem> {
    /**
     * Stays null until setItemClickListener is called. While it is null, clicks are ignored.
     */
    private ItemClickListener itemClickListener;

    public HomeNewsItemAdapter(Context context) {
        super(context);
    }

    /**
     * The View argument is accepted but not passed on. Only the position and the entry reach the
     * listener.
     */
    private void handleItemClick(final int position, final HomeNewsItem recommendInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, recommendInfo);
        }
    }

    @Override
    protected void onBindItem(final int position, RecyclerView.ViewHolder holder) {
        Holder h = (Holder) holder;
        final HomeNewsItem recommendInfo = items.get(position);
        // Title and content are parsed as HTML, so markup in them is rendered as styled text
        // rather than shown literally.
        h.tvTitle.setText(Html.fromHtml(recommendInfo.getTitle()));
        h.tvContent.setText(Html.fromHtml(recommendInfo.getContent()));
        // The same drawable covers both the loading state and a failed load.
        Glide.with(context).load(recommendInfo.getImg())
                .placeholder(R.mipmap.ic_img_load)
                .error(R.mipmap.ic_img_load)
                .into(h.ivIcon);
        // The lambda captures the position and entry from this bind. The listener therefore
        // receives those values even if the list changes later without a rebind.
        h.itemView.setOnClickListener((v) -> handleItemClick(position, recommendInfo, v));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        return new Holder(itemView);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView ivIcon;
        @BindView(R.id.title_view)
        TextView tvTitle;
        @BindView(R.id.content_view)
        TextView tvContent;


        public Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. This relies on the matching binding class
            // to find each view.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Implemented by the screen that wants to react to a tapped news row.
     */
    public interface ItemClickListener {
        void onItemClick(int position, HomeNewsItem recommendInfo);
    }
}
