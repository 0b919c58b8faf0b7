/*
 * Builds a paged grid of home-screen shortcut buttons from a HomeItemV2 configuration. The
 * constructor inflates the layout through initViews. setData then sizes icons against the screen
 * width, splits the navigation list into pages of colNum * rowNum cells and styles the container
 * background. It then installs a horizontal RecyclerView in which each item is one page. Each page
 * binds its button list to an inner GridLayoutManager with colNum spans, and CellAdapter binds
 * each button. The inner adapters read showText, textColor, iconSize and activity from the
 * enclosing view, so setActivity and setData must run before cells bind or are clicked.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 宫格按钮组件
 */
public class HomeGridButtonViewV1 extends LinearLayout {
    /**
     * Shows page dots for the horizontal pager; made visible and attached only when the buttons
     * fill more than one page.
     */
    HIndicators indicators; //自定义指示器
    RecyclerView recyclerView; //外层RecyclerView,一个Item作为一屏
    FragmentActivity activity;
    Fragment fragment;
    LinearLayout buttonsContent;
    /**
     * Stored by the constructor before initViews runs; initViews and the adapters created in
     * setData inflate views and load images with it.
     */
    private Context context;
    LinearLayout buttonsRoot;
    /**
     * Cleared by setData in "IMG" mode; CellAdapter reads it on every bind to hide or show titles.
     */
    boolean showText = true;
    /**
     * Set to true on every setData call, even when the navigation list turns out to be empty.
     */
    public boolean dataLoaded;
    public int count;
    /**
     * Colour string parsed for every title; when blank, titles keep the colour they already had.
     */
    private String textColor; //字体颜色
    /**
     * Falls back to 5 when the configuration gives 0; also the span count of every page grid.
     */
    private int colNum; //    列数
    private int rowNum; //行数
    View bottomView;
    /**
     * In dp; defaults to 40 and is then capped so an icon plus 10 dp fits inside one column.
     */
    int iconSize; //宫格图标大小；
    ImageView bgImage;

    public HomeGridButtonViewV1(@NonNull Context context) {
        this(context, null);
    }

    public HomeGridButtonViewV1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @SuppressLint("MissingInflatedId")
    public void initViews() {
        // Clearing first lets initViews run again without stacking a second copy of the layout,
        // since inflate attaches to this view.
        removeAllViews();;
        @SuppressLint({"MissingInflatedId", "LocalSuppress"})
        View view = LayoutInflater.from(context).inflate(R.layout.view_grid_layout_v1, this);
        indicators = view.findViewById(R.id.hIndicator);
        recyclerView = view.findViewById(R.id.recycler_view);
        buttonsContent = view.findViewById(R.id.ll_buttons_content);
        buttonsRoot = view.findViewById(R.id.ll_buttons_root);
        bottomView = view.findViewById(R.id.view_hottom);
        bgImage = view.findViewById(R.id.iv_bg);
        // A cache size of 0 and a private pool stop this pager sharing recycled views with other
        // RecyclerViews; setData later raises the cache to 20.
        if(recyclerView!=null){
            recyclerView.setItemViewCacheSize(0);
            recyclerView.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        }
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("RestrictedApi")
    public void setData(HomeItemV2 homeItemV2 ) {
        // Requires initViews to have found recycler_view, because it is used here without a null
        // check.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        dataLoaded = true;
        List<HomeItemDat> buttons = homeItemV2.getNavigationList();
        // rowNum gets no default here. With 0, the page size colNum * rowNum is 0, so every button
        // lands on a page of its own.
        colNum = homeItemV2.getColNum();
        rowNum = homeItemV2.getRowNum();
        iconSize = homeItemV2.getIconSize();
        if (iconSize == 0) {
            iconSize = 40;
        }
        if (colNum == 0) {
            colNum = 5;
        }
        // Width of one column in px: the screen width minus the halved left and right padding and
        // margins, divided by colNum. Each halving is integer division, so a configured 25 becomes
        // 12 dp.
        int iconContainerWidth = (UiUtils.getScreenWidth() - UiUtils.dp2px((homeItemV2.getPaddingLeft() / 2 + homeItemV2.getPaddingRight() / 2 + homeItemV2.getMarginLeft() / 2 + homeItemV2.getMarginRight() / 2))) / colNum;
        // Example: with 200 px per column and 10 dp equal to 30 px, the cap is px2dp(170), and any
        // larger configured iconSize is reduced to it.
        int maxIconSize = UiUtils.px2dp(iconContainerWidth - (UiUtils.dp2px(10)));
        if (iconSize > maxIconSize) {
            iconSize = maxIconSize;
        }

        if (ListUtils.isNotEmpty(buttons)) {
            List<List<HomeItemDat>> parentList = new ArrayList<>();
            List<HomeItemDat> currentList = new ArrayList<>();
            int countItem = 0;
            // Splits the buttons into pages. Each item uses getCol() cells, at least 1. A page
            // closes when the running total equals colNum * rowNum, or before an item that would
            // not fit. Example: 5 x 2 with 12 single-cell items gives pages of 10 and 2.
            for (HomeItemDat item : buttons) {
                int col = Math.max(item.getCol(), 1);
                if (!currentList.isEmpty() && countItem + col > colNum * rowNum) {
                    parentList.add(currentList);
                    currentList = new ArrayList<>();
                    countItem = 0;
                }
                countItem += col;
                currentList.add(item);
                // 当前子列表占满一屏（列数*行数）时，添加到 parentList 中并开始新的子列表
                if (countItem == colNum * rowNum) {
                    parentList.add(currentList);
                    currentList = new ArrayList<>();
                    countItem = 0;
                }
            }

            // 将剩余的子列表添加到 parentList 中
            if (!currentList.isEmpty()) {
                parentList.add(currentList);
            }

            // dp reserved under each icon for its title in the height formula below: 20 with text,
            // 5 in IMG mode. Any mode other than "IMG" shows titles.
            int textSize = 20;
            showText = true;
            if (homeItemV2.getMode().equals("IMG")) { //图片模式
                showText = false;
                textSize = 5;
            }
            LinearLayout.LayoutParams params = (LayoutParams) buttonsRoot.getLayoutParams();
            // Margins use the same half units as padding, so a configured marginTop of 24 becomes
            // dp2px(12).
            int marginTop = UiUtils.dp2px(homeItemV2.getMarginTop() / 2);
            Log.d("MarginDebug", "marginTop: " + marginTop + "px, homeItemV2.getMarginTop(): " + homeItemV2.getMarginTop());
            params.setMargins(UiUtils.dp2px(homeItemV2.getMarginLeft() / 2),
                    marginTop,
                    UiUtils.dp2px(homeItemV2.getMarginRight() / 2),
                    UiUtils.dp2px(homeItemV2.getMarginBottom() / 2));
            buttonsRoot.setLayoutParams(params);
            // Page height in dp is one icon, its title band and 5 dp of gap per row, plus the top
            // padding. Example: iconSize 40 in text mode, rowNum 2 and paddingTop 20 give (40 + 20
            // + 5) * 2 + 10 = 140 dp.
            int height = (iconSize + textSize + 5) * rowNum + homeItemV2.getPaddingTop() / 2;
            int dpHeight = UiUtils.dp2px(height);
            // Bottom padding is 0 here; the configured bottom spacing is applied through
            // bottomView instead.
            recyclerView.setPadding(UiUtils.dp2px(homeItemV2.getPaddingLeft() / 2), UiUtils.dp2px(homeItemV2.getPaddingTop() / 2), UiUtils.dp2px(homeItemV2.getPaddingRight() / 2), UiUtils.dp2px(0));
            recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpHeight));

            // Grey placeholder and error drawable, swapped for the VIP variant for VIP users; each
            // cell makes the same choice again.
            int errResId = R.drawable.shape_bg_grey_loading_r5;
            if (UserDataUtils.isVip()) {
                errResId = R.drawable.shape_vip_bg_grey_loading_r5;
            }
            //判断背景是否有会员背景图
            if (StringHelper.isNotBlank(homeItemV2.getBgImgUrl()) && UserDataUtils.isVip()) {
                Glide.with(context)
                        .load(homeItemV2.getBgImgUrl())
                        .placeholder(errResId)
                        .error(errResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                buttonsRoot.setBackground(resource);
                            }
                        });
            } else if (StringHelper.isNotBlank(homeItemV2.getExtras())) { //主题背景图片
                Glide.with(context)
                        .load(homeItemV2.getExtras())
                        .placeholder(errResId)
                        .error(errResId)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                buttonsRoot.setBackground(resource);
                            }
                        });
            } else if (StringHelper.isNotBlank(homeItemV2.getBackgroundColor())) { //主题背景颜色
                if (StringHelper.isNotBlank(homeItemV2.getBackgroundColor())) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    String color = homeItemV2.getBackgroundColor();
                    // Starts fully transparent; an alpha string of exactly "0" keeps this value,
                    // and the configured colour is then not used.
                    String bgColor = "#00000000";
                    if (StringHelper.isNotBlank(homeItemV2.getBgColorAlpha())) {
                        if (!homeItemV2.getBgColorAlpha().equals("0")) {
                            // Alpha is a 0 to 1 fraction scaled to 0–255 and clamped. Example:
                            // "0.5" gives 127, hex "7f", and colour "#FF0000" then becomes
                            // "#7fFF0000". "0.02" gives 5, padded to "05". The colour's first
                            // character is dropped as its leading '#'.
                            int alpha = (int) (Float.parseFloat(homeItemV2.getBgColorAlpha()) * 255);
                            if (alpha > 255) {
                                alpha = 255;
                            }
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            // 透明度需补足两位十六进制
                            String alphaHex = Integer.toHexString(alpha);
                            if (alphaHex.length() < 2) {
                                alphaHex = "0" + alphaHex;
                            }
                            bgColor = "#" + alphaHex + color.substring(1);
                        }
                    } else {
                        // Without an alpha value the colour string is parsed exactly as given.
                        bgColor = color;
                    }
                    gradientDrawable.setColor(Color.parseColor(bgColor));
                    int radiusDp = 0;
                    // The corner radius is read from getTitleImgUrl as a whole number, halved and
                    // converted to px; for example "16" gives dp2px(8).
                    if (StringHelper.isNotBlank(homeItemV2.getTitleImgUrl())) {
                        radiusDp = UiUtils.dp2px(Integer.parseInt(homeItemV2.getTitleImgUrl()) / 2);
                    }
                    gradientDrawable.setCornerRadius(radiusDp);
                    buttonsRoot.setBackground(gradientDrawable);
                } else {
                    buttonsRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

            textColor = homeItemV2.getTextColor();

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            // A fresh adapter on each call lets setData be repeated; parentList is handed to it by
            // reference, not copied.
            ParentCellAdapter adapter = new ParentCellAdapter(context);
            adapter.cells.clear();
            adapter.cells = parentList;
            recyclerView.setAdapter(adapter);
            // Shown only when the buttons fill more than one page.
            if (parentList.size() > 1) {
                indicators.setVisibility(VISIBLE);
                indicators.attachRecyclerView(recyclerView);
            } else {
                indicators.setVisibility(GONE);
            }

            // bottomView serves as the bottom spacing: half the configured paddingBottom in dp, so
            // 20 gives dp2px(10).
            ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
            layoutParams.height = UiUtils.dp2px(homeItemV2.getPaddingBottom() / 2);
            bottomView.setLayoutParams(layoutParams);
        }
    }


    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both shorter constructors end here.
     */
    public HomeGridButtonViewV1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initViews, which inflates the layout through this context.
        this.context = context;
        initViews();
    }

    /**
     * Holds one page; recycle_view1 is the inner grid that ParentCellAdapter configures again on
     * every bind.
     */
    public static class ParentViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView cellsRecycler;
        public ParentViewHolder(View itemView) {
            super(itemView);
            cellsRecycler = itemView.findViewById(R.id.recycle_view1);
        }
    }


    /**
     * Outer adapter; each item is one page's list of buttons as split by setData.
     */
    public class ParentCellAdapter extends RecyclerView.Adapter{
        private List<List<HomeItemDat>> cells = new ArrayList<>();
        private Context context ;

        public ParentCellAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ParentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching it, as RecyclerView expects for item
            // views.
            View view = LayoutInflater.from(context).inflate(R.layout.recycer_view, viewGroup, false);
            return new ParentViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof ParentViewHolder){
                ParentViewHolder viewHolder = (ParentViewHolder) holder;
                List<HomeItemDat> rowCells = cells.get(position);
                // A new grid manager and CellAdapter are built on every bind, so a recycled holder
                // never keeps the previous page's cells. colNum is read from the enclosing view at
                // bind time.
                GridLayoutManager layoutManager = new GridLayoutManager(context, colNum);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                layoutManager.setInitialPrefetchItemCount(rowCells.size());
                viewHolder.cellsRecycler.setItemViewCacheSize(rowCells.size());
                viewHolder.cellsRecycler.setLayoutManager(layoutManager);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int i) {
                        int itemSize = 1;
                        if(rowCells.get(i) == null){
                            return itemSize;
                        }

                        if (rowCells.get(i)!=null && rowCells.get(i).getCol() > 1) {
                            itemSize = rowCells.get(i).getCol();
                        }
                        return itemSize;
                    }


                });

                viewHolder.cellsRecycler.setVisibility(View.VISIBLE);
                CellAdapter adapter = new CellAdapter(context);
                adapter.items.clear();
                adapter.items = rowCells;
                viewHolder.cellsRecycler.setAdapter(adapter);

            }

        }
    }

    /**
     * Binds one page's buttons, taking showText, textColor, iconSize and activity from the
     * enclosing view.
     */
    public class CellAdapter extends RecyclerView.Adapter {
        private List<HomeItemDat> items = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public CellAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.item_cell_button_v1, viewGroup, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof MyViewHolder){
                MyViewHolder viewHolder = (MyViewHolder) holder;
                HomeItemDat item = items.get(position);

                if (items.get(position)!=null ) { //宫格按钮数据赋值
                    viewHolder.itemView.setVisibility(VISIBLE);
                    if (showText) { //是否显示文字
                        // The colour is applied only when a text colour is configured.
                        viewHolder.title.setText(item.getName());
                        if (StringHelper.isNotBlank(textColor)) {
                            viewHolder.title.setTextColor(Color.parseColor(textColor));
                        }
                        viewHolder.title.setVisibility(VISIBLE);
                    } else {
                        viewHolder.title.setVisibility(GONE);
                    }

                    ViewGroup.LayoutParams iconParams = viewHolder.icon.getLayoutParams();

                    // Wide buttons get an icon stretched over their columns plus 10 dp: col 2 with
                    // iconSize 40 gives 90 dp. The height stays iconSize.
                    if (item.getCol() > 1) {
                        iconParams.width = UiUtils.dp2px(iconSize * item.getCol() + 10);
                    } else {
                        iconParams.width = UiUtils.dp2px(iconSize);
                    }
                    iconParams.height = UiUtils.dp2px(iconSize);

                    viewHolder.icon.setLayoutParams(iconParams);

                    int errResId = R.drawable.shape_bg_grey_loading_r5;

                    if (UserDataUtils.isVip()) {
                        errResId = R.drawable.shape_vip_bg_grey_loading_r5;
                    }

                    // Loading into the ImageView replaces any earlier Glide request on a recycled
                    // holder's icon.
                    Glide.with(context)
                            .load(item.getImgUrl())
                            .error(errResId)
                            .placeholder(errResId)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder.icon);

                    if (item.isHasCorner()) {
                        viewHolder.iconFlag.setVisibility(VISIBLE);
                        // The badge is loaded with the activity from setActivity, so it must be
                        // set before badged cells bind.
                        Glide.with(activity).load(item.getCornerIcon()).into(viewHolder.iconFlag);

                        if (StringHelper.isNotBlank(item.getCornerPosition())) {
                            FrameLayout.LayoutParams flagLayoutParams = (FrameLayout.LayoutParams) viewHolder.iconFlag.getLayoutParams();
                            // Both badge dimensions must be positive to resize it. The width is
                            // capped at iconSize and the height keeps the aspect ratio. Example: a
                            // 60 x 30 badge with iconSize 40 gets width dp2px(40) and half that as
                            // its height.
                            if (item.getCornerIconHeight() > 0 && item.getCornerIconWidth() > 0) {
                                int width = item.getCornerIconWidth() > iconSize ? UiUtils.dp2px(iconSize) : UiUtils.dp2px(item.getCornerIconWidth());
                                flagLayoutParams.width = width;
                                float scaleHeight = ((float) item.getCornerIconHeight()) / item.getCornerIconWidth();
                                flagLayoutParams.height = (int) (scaleHeight * width);
                            }

                            // Only these three positions reapply the params; any other value sets
                            // no gravity.
                            if (item.getCornerPosition().equals("LEFT_TOP")) { //左上角标位
                                flagLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                                viewHolder.iconFlag.setLayoutParams(flagLayoutParams);
                            } else if (item.getCornerPosition().equals("RIGHT_TOP")) { //  右上角标位
                                flagLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                                viewHolder.iconFlag.setLayoutParams(flagLayoutParams);
                            } else if (item.getCornerPosition().equals("TOP_CENTER")) { // 中间上部角标位
                                flagLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                viewHolder.iconFlag.setLayoutParams(flagLayoutParams);
                            }
                        }
                    } else {
                        viewHolder.iconFlag.setVisibility(GONE);
                    }

                    // The listener captures this position's item, and each bind replaces the
                    // previous listener.
                    viewHolder.itemView.setOnClickListener(view -> {
                        onCellClick(item, view);
                    });
                }else {
                    // INVISIBLE rather than GONE keeps the empty cell's grid slot, so later
                    // buttons keep their columns.
                    viewHolder.itemView.setVisibility(View.INVISIBLE);
                }

            }
        }

        @SensorsDataInstrumented
        private void onCellClick(HomeItemDat item, View view) {
            // Routes the tap through JumpRouter with the activity from setActivity, then reports
            // the view click to the analytics helper.
            JumpRouter.handleJump(activity, item);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }


    /**
     * 内层宫格点按钮
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View cellView;
        private ImageView icon;
        private TextView title;
        private ImageView iconFlag;
        private LinearLayout content;
        private View topView;

        /**
         * Looks up the views of item_cell_button_v1; iconFlag is the corner badge, whose params
         * are handled as FrameLayout params.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            cellView = itemView;
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title_name);
            iconFlag = itemView.findViewById(R.id.iv_icon_flag);
            content = itemView.findViewById(R.id.ll_content);
            topView = itemView.findViewById(R.id.view_top);
        }
    }

    /**
     * 设置item内部空白边距
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the adapter position modulo spanCount, so every item is treated as one
            // span wide.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With edges, neighbouring insets add up to one spacing, and outer edges get a full
            // spacing. Example: spanCount 4 and spacing 20 give column 0 a right inset of 5 and
            // column 1 a left inset of 15, so the gap between them is 20.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, outer sides get 0 and inner gaps still add up to spacing. With
                // spanCount 4 and spacing 20, column 0 gets right 15 and column 1 gets left 5.
                // Only rows after the first get a top inset.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
