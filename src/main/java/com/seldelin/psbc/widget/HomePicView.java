/*
 * Shows a list of picture cells whose layout depends on how many cells there are. `initAdapter`
 * must run before `setData`, because `setData` does nothing while the adapter is null. `setData`
 * copies the list into `CellAdapter` and chooses the layout: one item gets a vertical linear list,
 * two or three get a grid with one column per item, and more than three get a three-column
 * staggered grid. The adapter's `spanCount` follows the same rule, and it uses that value to give
 * each image a height that keeps the cell's width-to-height ratio. A tap sends a logged-out user
 * to login; otherwise it logs an event and opens the cell's web URL.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CellUiBean;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.UIUtil;

public class HomePicView extends RecyclerView {

    private Context context;
    private CellAdapter adapter;

    public HomePicView(@androidx.annotation.NonNull Context context) {
        this(context, null);
    }

    public HomePicView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePicView(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * An empty list clears the cells but keeps the layout manager set by the previous call. For
     * example, 2 items give a 2-column grid, and 5 items give the 3-column staggered grid.
     */
    public void setData(List<CellUiBean> data) {
        if (adapter != null) {
            // The adapter keeps its own copy of the list given to setItems, so this empties that
            // copy, not the list passed in the previous call.
            adapter.items.clear();
            adapter.setItems(data);
            if (data.size() > 0 && data.size() <= 3) {
                if (data.size() == 1) {
                    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                } else {
                    setLayoutManager(new GridLayoutManager(context, data.size(), RecyclerView.VERTICAL, false));
                }
            } else if (data.size() > 3) {
                setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void initAdapter() {
        adapter = new CellAdapter(context);
        setAdapter(adapter);
    }

    /**
     * Converts `spacing` from dp to pixels for the current display. Each cell gets that full
     * amount above and below, and half of it on each side, so two neighbouring cells together
     * leave one full gap between them.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;
        private Context context;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            parent.getChildAdapterPosition(view);
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
            outRect.top = px;
            outRect.bottom = px;
            outRect.left = px / 2;
            outRect.right = outRect.left;
        }
    }

    public static class CellAdapter extends RecyclerView.Adapter {

        private List<CellUiBean> items = new ArrayList<>();
        private Context context;
        int spanCount = 1;

        public CellAdapter(Context context) {
            this.context = context;
        }

        /**
         * The login check comes first, so a logged-out user neither logs the tracking event nor
         * opens the page. `position` is the adapter position captured when the view was bound.
         */
        private void onItemClick(int position, View view) {
            if (!LoginUtils.isLoggedIn()) {
                UiUtils.startActivity(context, LoginActivity.class);
                return;
            }

            CellUiBean data = items.get(position);

            // 埋点，首页点击事件
            TCAgent.trackContextEvent(App.getAppContext(), "首页-" + items.get(position).name);

            // Only URLs beginning with `"http"` are opened, which covers `https` too. Any other
            // URL is logged but not acted on.
            if (data.url.startsWith("http")) {
                UiUtils.startWebWithTitle(App.getAppContext(), WebActivity.class, items.get(position).url, items.get(position).name);
            }
        }

        @Override
        public CellAdapter.MyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_pic, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                CellUiBean bean = items.get(position);
                // Column width is the screen width shared across `spanCount` columns, less 8 dp.
                // For example, on a 1080 px screen with 3 columns, where 8 dp is 24 px, the width
                // is 360 − 24 = 336. A bean that is 200 wide and 100 high then gets an image 168
                // px high.
                int targetWidth = (UIUtil.getScreenWidth(context) / spanCount) - UiUtils.dpToPx(8);
                viewHolder.imageView.getLayoutParams().height = (int) (targetWidth * ((float) bean.height / bean.width));
                // With no icon URL, the pending Glide request and the drawable are both cleared,
                // so a recycled holder does not keep showing the previous cell's picture.
                if (!TextUtils.isEmpty(bean.iconUrl)) {
                    Glide.with(context).load(bean.iconUrl).into(viewHolder.imageView);
                } else {
                    Glide.with(context).clear(viewHolder.imageView);
                    viewHolder.imageView.setImageDrawable(null);
                }

                viewHolder.imageView.setOnClickListener(view -> {
                    onItemClick(position, view);
                });
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Stores a copy of the list, so later changes to the caller's list do not reach the
         * adapter. `spanCount` becomes the smaller of the size and 3, which matches the column
         * count `HomePicView.setData` picks.
         */
        public void setItems(List<CellUiBean> items) {
            this.items = new ArrayList<>(items);
            if (items.size() > 3) {
                spanCount = 3;
            } else
                spanCount = items.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            private View rootView;
            private AdaptiveImageView imageView;

            public MyViewHolder(View view) {
                super(view);
                rootView = view;
                imageView = view.findViewById(R.id.image_view);
            }
        }
    }
}
