/*
 * Horizontal strip of featured-topic images that hides itself when there is nothing to show.
 * setImageList decides visibility, installs a horizontal LinearLayoutManager and passes the list
 * to the adapter. Each bound item loads its image with Glide. On click it opens its URL in
 * WebActivity when one is set, and records a tracking event carrying the item position.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.List;

public class HomeZtLayout extends RecyclerView {
    private MyAdapter myAdapter;
    private int screenWidth;
    private int itemSpacing;

    public HomeZtLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Shared by all three constructors. No layout manager is set here, so nothing is laid out
     * until setImageList receives a non-empty list.
     */
    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        itemSpacing = UiUtils.dpToPx(10);
        myAdapter = new MyAdapter();
        setAdapter(myAdapter);
    }

    public void setImageList(List<HomeHeaderData.HomeFeaturedBean.ListBean> items) {
        // Null or empty input hides the view with GONE, so it takes no space, and leaves the
        // adapter's previous items in place.
        if (items == null || items.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // A fresh layout manager is installed on every non-empty call.
            setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
            myAdapter.setItems(items);
        }
    }

    class MyAdapter extends Adapter<MyAdapter.MyViewHolder> {
        private List<HomeHeaderData.HomeFeaturedBean.ListBean> items;

        /**
         * Keeps the caller's list itself, so changes the caller makes to it appear after the next
         * notify.
         */
        public void setItems(List<HomeHeaderData.HomeFeaturedBean.ListBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Until setItems is first called, items is null and the count is zero.
            return items == null ? 0 : items.size();
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_home_theme_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            holder.bind(position);
        }

        class MyViewHolder extends ViewHolder {
            private ImageView imageView;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.shape_image_view);
            }

            /**
             * The tracking event is sent even when the URL is empty. Its name ends in the adapter
             * position, for example 3 for the fourth item.
             */
            private void onItemClick(HomeHeaderData.HomeFeaturedBean.ListBean item, int position, View v) {
                if (!TextUtils.isEmpty(item.getUrl())) {
                    UiUtils.startWebActivity(itemView.getContext(), WebActivity.class, item.getUrlType(), item.getUrl());
                }
                TCAgent.trackContextEvent(itemView.getContext(), "首页-专题精选-" + position);
            }

            /**
             * The click handler captures the item and position of this bind, and rebinding a
             * recycled holder replaces both.
             */
            public void bind(int position) {
                final HomeHeaderData.HomeFeaturedBean.ListBean item = items.get(position);
                itemView.setOnClickListener((v) -> {
                    onItemClick(item, position, v);
                });
                Glide.with(itemView.getContext()).load(item.getImg()).into(imageView);
            }
        }
    }

    public HomeZtLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeZtLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
