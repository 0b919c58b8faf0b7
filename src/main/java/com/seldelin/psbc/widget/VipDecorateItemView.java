/*
 * Renders one decorated menu block: a header showing either an image from titleNameImg or a text
 * title, above a RecyclerView of image tiles. setData reads column count, gap and row gap from the
 * config, picks a list or grid layout manager and hands the menu list to ItemAdapter. The adapter
 * sizes each tile from its width and height and loads its icon with Glide. A tile click goes
 * through OnItemClickListener to openLink, which jumps via JumpRouter from the activity given by
 * setActivity. So setActivity must come before items are bound or clicked.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.decoration.DecorateVipItem;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VipDecorateItemView extends FrameLayout {

    FragmentActivity activity;
    private TextView title;
    private RecyclerView recyclerView;
    private ImageView titleLogo;
    private RelativeLayout titleLayout;
    private ItemAdapter adapter;
    private DecorateVipItem data;
    private boolean loaded;
    private LinearLayout bgLayout;
    GridSpacingItemDecoration itemDecoration;
    /**
     * Column count, horizontal gap and row gap, with both gaps passed through UiUtils.dp2px before
     * use. setData overwrites them, and the adapter reads them on every bind.
     */
    int columnNum = 2;
    int gap = 0;
    int rowGap = 15;
    private View spaceView;

    public VipDecorateItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public VipDecorateItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public VipDecorateItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflates into this view itself. Click routing is wired once here and stays in place
        // across setData calls.
        View view = View.inflate(context, R.layout.view_cell_vip_layout, this);
        titleLayout = view.findViewById(R.id.layout_title);
        title = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recycle_view);
        titleLogo = view.findViewById(R.id.iv_title_logo);
        spaceView = view.findViewById(R.id.view_space);
        bgLayout = view.findViewById(R.id.layout_bg);
        title.setText("");
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(linkType -> openLink(linkType));

    }

    /**
     * Uses the activity from setActivity as the context for the jump.
     */
    private void openLink(DecorateVipItem.Config.MenusDTO.LinkType menuLink) {

        HomeItemDat dat = JumpRouter.convertMenuLink(menuLink);
        JumpRouter.handleJump(activity, dat);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }


    public void setData(DecorateVipItem data) {
        this.data = data;
        // data is stored before this check, so an incomplete config still replaces the reference
        // but leaves views, layout manager and items untouched.
        if (data == null || data.config == null || data.config.menus == null || data.config.menus.data == null) return;
        DecorateVipItem.Config config = data.config;
        // columnNum gets no fallback here, unlike gap (0) and rowGap (15).
        columnNum = config.columnNum.data;
        gap = data.config.getGap() != null ? data.config.gap.data : 0;
        rowGap = data.config.rowGap != null ? data.config.rowGap.data : 15;

        // The logo image takes precedence; the text title is used only when no non-blank image URL
        // exists. Neither branch hides the other view.
        if (data.config.getTitleNameImg() != null && StringUtils.isNotBlank(data.config.getTitleNameImg().getData())) {
            titleLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(data.config.getTitleNameImg().getData()).into(titleLogo);
        } else if (StringUtils.isNotBlank(data.config.title.data)) {
            title.setText(data.config.title.data);
            title.setVisibility(VISIBLE);
        }

        List<DecorateVipItem.Config.MenusDTO.LinkType> menuItems = data.config.menus.data;
        // The adapter holds the config's list itself; notifyDataSetChanged below redraws it.
        adapter.items = menuItems;
        // A single column uses a plain vertical list and drops any grid spacing, so going from a
        // grid back to one column leaves no leftover offsets.
        if (columnNum == 1) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            if (itemDecoration != null) {
                recyclerView.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
        } else {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnNum);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            // The decoration is built only when no decoration is attached, so its span count and
            // spacing come from that call's columnNum and gap.
            if (itemDecoration == null) {
                itemDecoration = new GridSpacingItemDecoration(columnNum, UiUtils.dp2px(gap), false);
                recyclerView.addItemDecoration(itemDecoration);
            }

        }


        adapter.notifyDataSetChanged();


    }


    /**
     * 条目分割线装饰工具类
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * create a GridSpacingItemDecoration.
         *
         * @param column      列数，
         * @param spacing     spacing px值
         * @param includeEdge 是否包括边距
         */
        public GridSpacingItemDecoration(int column, int spacing, boolean includeEdge) {
            this.spanCount = column;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position  位置
            // The column is derived from the adapter position, so each item is counted as filling
            // one column.
            int column = position % spanCount; // item column
            outRect.top = 0;

            // With 2 columns and spacing 10, column 0 gets left 10, right 5 and column 1 gets left
            // 5, right 10. Each item also gets bottom spacing.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                outRect.bottom = spacing;
            } else {
                // setData always passes false, so this branch is the one used. With 2 columns and
                // spacing 10, column 0 gets left 0, right 5 and column 1 gets left 5, right 0,
                // giving a 10 px gap between them. Row spacing comes from each tile's spacer
                // instead.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
            }
        }
    }

    public void setLoad(boolean load) {
        this.loaded = load;
    }

    /**
     * Holds a tile's image and the spacer view whose height supplies rowGap.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView picView;
        private View spaceView;

        public ItemViewHolder(View view) {
            super(view);
            picView = view.findViewById(R.id.iv_pic);
            spaceView = view.findViewById(R.id.view_space);
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter {

        /**
         * Starts empty, so getItemCount is 0 until setData assigns the menu list.
         */
        List<DecorateVipItem.Config.MenusDTO.LinkType> items = new ArrayList<>();
        OnItemClickListener listener;

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }


        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cell_vip, parent,
                    false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                DecorateVipItem.Config.MenusDTO.LinkType link = items.get(position);
                ViewGroup.LayoutParams layoutParams = itemViewHolder.picView.getLayoutParams();
                int width = UiUtils.getScreenWidth();
                // Estimated column width, e.g. screen 1080 px, gap converting to 15 px and 2
                // columns give (1080 - 30) / 2 = 525. A 200×100 item then gets height 525 × 0.5 =
                // 262.
                int itemWidth = (width - UiUtils.dp2px(gap) * columnNum) / columnNum;
                // The width itself is MATCH_PARENT, so the column estimate only drives the height.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Items without a positive width and height fall back to a fixed 66 dp height.
                if (link != null && link.width > 0 && link.height > 0) {
                    layoutParams.height = (int) (itemWidth * (link.height * 1f / link.width));
                } else {
                    layoutParams.height = UiUtils.dp2px(66);
                }
                itemViewHolder.picView.setLayoutParams(layoutParams);
                // A rowGap of 0 or less hides the spacer, so rows touch.
                if (rowGap > 0) {
                    itemViewHolder.spaceView.setVisibility(VISIBLE);
                    itemViewHolder.spaceView.getLayoutParams().height = UiUtils.dp2px(rowGap);
                } else {
                    itemViewHolder.spaceView.setVisibility(GONE);
                }


                if (link != null) {
                    int resId;
                    // The same grey drawable serves as both placeholder and error image, with the
                    // VIP variant chosen for VIP users.
                    if (UserDataUtils.isVip()){
                         resId = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                    }else {
                        resId = R.drawable.shape_bg_grey_loading_logo_r5;
                    }

                    Glide.with(activity)
                            .load(link.icon)
                            .error(resId)
                            .placeholder(resId)
                            .into(itemViewHolder.picView);

                    // The handler looks up items at the bound position when it fires.
                    itemViewHolder.itemView.setOnClickListener(v -> bindClick(position, v));
                }

            }
        }
        /**
         * Forwards the tapped item to the listener, then reports the click to Sensors Data auto
         * tracking, whose instrumentation the annotation marks.
         */
        @SensorsDataInstrumented
        private void bindClick(int position, View v) {
            if (listener != null) {
                listener.onItemClick(items.get(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Receives the menu item of a tapped tile; init wires it to openLink.
     */
    public interface  OnItemClickListener{
        void onItemClick(DecorateVipItem.Config.MenusDTO.LinkType linkType);
    }


}
