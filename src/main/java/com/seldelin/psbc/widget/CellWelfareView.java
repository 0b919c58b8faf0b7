/*
 * Displays a titled block of welfare entries that open web pages. init inflates the layout, sets a
 * default title and wires two tap paths: a grid item opens its own entry, and the single picture
 * card opens the first entry. Both paths start WebActivity with the entry's url and title and log
 * a tracking event. setData chooses between the paths: exactly one entry shows the picture card,
 * and any other count shows a two-column grid fed by ItemAdapter. setTitleLogo can later replace
 * the title and show or hide the logo row.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ItemClickSupport;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class CellWelfareView extends FrameLayout {

    private ViewHolderContaner container;
    private ItemAdapter adapter;

    public CellWelfareView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        View v = View.inflate(context, R.layout.view_cell_welfare_layout, this);
        // Wraps the inflated layout so that its child views are looked up only once.
        container = new ViewHolderContaner(v);
        container.titleView.setText("普惠福利");
        // The adapter is created here but is attached to the grid only in setData.
        adapter = new ItemAdapter();
        // Positions come from the grid, so they index the adapter's current list directly.
        ItemClickSupport.of(container.recyclerView).setOnItemClickListener((recyclerView, position, v1) -> {
            MenuMode mode = adapter.getMenus().get(position);
            UiUtils.startWebWithTitle(App.getAppContext(), WebActivity.class,
                    mode.url, mode.title);
            TCAgent.trackContextEvent(App.getAppContext(), "首页-" + mode.title);
        });
        container.picView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData shows the picture card only for a one-entry list, so index 0 is that
                // entry.
                MenuMode mode = adapter.getMenus().get(0);
                UiUtils.startWebWithTitle(App.getAppContext(), WebActivity.class,
                        mode.url, mode.title);
                TCAgent.trackContextEvent(App.getAppContext(), "首页-" + mode.title);
            }
        });
        // Adds margin pixels to each item's left and right, so neighbouring items sit two margins
        // apart.
        container.recyclerView.addItemDecoration(new CustomItemDecoration(UiUtils.dpToPx(5)));

    }

    public void setTitleLogo(String title, String logoUrl) {
        // An empty title keeps the current text.
        if (StringUtils.isNotEmpty(title)) {
            container.titleView.setText(title);
        }
        // The logo row is visible only while a logo URL is given; an empty URL hides it.
        if (StringUtils.isNotEmpty(logoUrl)) {
            container.titleLayout.setVisibility(VISIBLE);
            Glide.with(getContext()).load(logoUrl).into(container.titleLogo);
        } else {
            container.titleLayout.setVisibility(GONE);
        }

    }

    public void setData(List<MenuMode> data) {
        // A null list is ignored and leaves the previous content. An empty list shows an empty
        // grid.
        if (data != null) {
            container.singleView.setVisibility(GONE);
            container.recyclerView.setVisibility(VISIBLE);
            adapter.setMenus(data);
            // A fresh two-column vertical grid and the adapter are attached on every call.
            LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            container.recyclerView.setLayoutManager(layoutManager);
            container.recyclerView.setLayoutManager(layoutManager);
            container.recyclerView.setAdapter(adapter);
            // Exactly one entry switches to the picture card and loads that entry's iconUrl into
            // it. The grid is hidden but still holds the list, so a tap on the card can read entry
            // 0.
            if (data.size() == 1) {
                MenuMode menuMode = data.get(0);
                container.singleView.setVisibility(VISIBLE);
                container.recyclerView.setVisibility(GONE);
                Glide.with(getContext()).load(menuMode.iconUrl).into(container.picView);

            } else {
                container.singleView.setVisibility(GONE);
                container.recyclerView.setVisibility(VISIBLE);

                adapter.setMenus(data);
            }
        }
    }

    public CellWelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CellWelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * One welfare entry. title names both the web page and the tracking event, url is the page
     * that opens, and a non-empty iconUrl is shown instead of iconResId.
     */
    public static class MenuMode {
        public int iconResId;
        public String title;
        public String iconUrl;
        public String url;
        public String remark;

    }

    /**
     * Caches the child views of the inflated block; it is never handed to an adapter.
     */
    static class ViewHolderContaner extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;
        private TextView titleView;
        private RecyclerView recyclerView;
        private CardView singleView;
        private ImageView picView;
        private ImageView titleLogo;

        public ViewHolderContaner(View v) {
            super(v);
            titleLayout = v.findViewById(R.id.layout_title);
            titleView = v.findViewById(R.id.tv_title);
            recyclerView = v.findViewById(R.id.recycle_view);
            singleView = v.findViewById(R.id.layout_single_view);
            picView = v.findViewById(R.id.iv_pic);
            titleLogo = v.findViewById(R.id.iv_title_logo);
        }


    }

    /**
     * Feeds the welfare grid. It holds the very list object the caller passed, not a copy.
     */
    public static class ItemAdapter extends RecyclerView.Adapter {

        List<MenuMode> menus = new ArrayList<>();

        @Override
        public int getItemCount() {
            return menus.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView imageView;

            public ViewHolder(View v) {
                super(v);
                imageView = v.findViewById(R.id.iv_pic);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                MenuMode mode = menus.get(position);
                try {
                    String title = mode.title;
                    // An empty iconUrl falls back to the local resource; otherwise Glide loads the
                    // URL.
                    if (TextUtils.isEmpty(mode.iconUrl)) {
                        viewHolder.imageView.setImageResource(mode.iconResId);
                    } else {
                        Glide.with(viewHolder.imageView.getContext()).load(mode.iconUrl).into(viewHolder.imageView);
                    }

                } catch (Exception e) {
                    // Any error while setting the image is printed and not rethrown, so binding
                    // carries on.
                    e.printStackTrace();
                }

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = View.inflate(parent.getContext(), R.layout.item_cell_welfare, null);
            return new ViewHolder(v);
        }

        public List<MenuMode> getMenus() {
            return menus;
        }

        public void setMenus(List<MenuMode> menus) {
            // A null list is ignored. Otherwise the list is kept as given and every item is
            // rebound.
            if (menus == null) return;
            this.menus = menus;
            notifyDataSetChanged();
        }

    }

    /**
     * Sets horizontal spacing only. For example, dpToPx(5) at 2 px per dp gives 10 px on each side
     * and 20 px between neighbours.
     */
    public static class CustomItemDecoration extends RecyclerView.ItemDecoration {
        private int margin = 10;

        public CustomItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base call zeroes the rect first, so top and bottom stay at 0.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = outRect.right = margin;
        }

    }
}
