/*
 * Shows a home-page section as a horizontally paged grid of navigation buttons with an optional
 * page indicator and a styled background. The constructors inflate the layout and create the
 * adapter once; setData then sizes the grid from the section config, picks an image or colour
 * background, and gives the item list to CellAdapter under a PagerGridLayoutManager. CellAdapter
 * binds each item's title and icon and, on tap, records an analytics event and routes through
 * JumpRouter. Binding and taps use the activity passed to setActivity, so that call is expected
 * before items bind.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;

import tracking.SensorsTracker;
import listener.OnItemClickListener;
import constants.TrackConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The view itself is the parent of the inflated layout, and the layout's views are looked up once
 * in initView.
 */
public class HomeGridButtonView extends LinearLayout {
    RecyclerView recyclerView;
    LinearLayout rootLayout;
    LinearLayout buttonsContent;
    ImageView bgImage;
    HIndicators indicators;
    /**
     * Created in initView and reused by every setData call, which swaps its items and layout
     * manager.
     */
    private CellAdapter adapter;
    private int columnCount;
    private int rowCount;
    private Context context;
    private String textColor;
    /**
     * Reset to true on each setData call and set to false in IMG mode, where cell titles are
     * hidden.
     */
    private boolean showText = true;
    /**
     * Holds the pending background load so the next setData can cancel it before starting another,
     * keeping an older image from landing on the background later.
     */
    private SimpleTarget<Drawable> bgTarget;
    FragmentActivity activity;
    Fragment fragment;
    int iconSize;
    /**
     * Public and not set in this class; the section's index on the page, used as the first half of
     * the click-tracking dataIndex.
     */
    public int position;

    public HomeGridButtonView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Inner rather than static so binding can read the outer showText, textColor, activity and
     * position.
     */
    public class CellAdapter extends RecyclerView.Adapter {
        OnItemClickListener itemClickListener;

        private List<HomeItemDat> items = new ArrayList<>();
        /**
         * Binding reads this field, not the outer iconSize, because the inner field shadows it;
         * setData copies the clamped size here.
         */
        private int iconSize;
        public int itemWidth;

        private Context context;

        public CellAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cell_button, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder viewHolder = (MyViewHolder) holder;
                // A null entry hides its cell instead of binding; dat is only dereferenced inside
                // the non-null branch.
                final HomeItemDat dat = items.get(position);
                if (items.get(position) != null) {
                    viewHolder.itemView.setVisibility(View.VISIBLE);
                    if (showText) {
                        // Color.parseColor throws on a string it cannot parse, so a malformed text
                        // colour fails the bind.
                        if (StringUtils.isNotBlank(textColor))
                            viewHolder.title.setTextColor(Color.parseColor(textColor));
                        viewHolder.title.setVisibility(View.VISIBLE);
                        viewHolder.title.setText(dat.getName());
                    } else viewHolder.title.setVisibility(View.GONE);
                    // Resized on every bind because holders are recycled; iconSize is in dp and
                    // converted to pixels.
                    ViewGroup.LayoutParams params = viewHolder.icon.getLayoutParams();
                    /** 这里重新设置图片高宽 **/
                    params.height = UiUtils.dp2px(iconSize);
                    params.width = UiUtils.dp2px(iconSize);
                    viewHolder.icon.setLayoutParams(params);
                    Glide.with(activity).load(dat.getImgUrl()).into(viewHolder.icon);
                    // The listener captures this bind's dat and position, and a later bind of the
                    // same holder replaces it.
                    viewHolder.itemView.setOnClickListener((view) -> {
                        String supplierType = dat.getShopSet()!=null ?dat.getShopSet().getSelectionSupplierType():"";
                        // For section 3 and item 5 this gives "3,5".
                        String dataIndex = String.valueOf(HomeGridButtonView.this.position) + "," + String.valueOf(position);
                        SensorsTracker.trackProductClick("navigation",
                                dat.getJumpType(),
                                dat.getHrefUrl(), dat.getName(),
                                "", dat.getName(),
                                "", TrackConstants.zoneId, TrackConstants.whiteIds,
                                TrackConstants.selectionCodes,
                                "navigation","图文导航",
                                HomeGridButtonView.this.position,dataIndex,"",
                                "","","",
                                "","","","",supplierType);
                        JumpRouter.handleJump(activity,dat);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    });
                } else {
                    viewHolder.itemView.setVisibility(View.GONE);
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener=itemClickListener;
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Caches the icon and title lookups so binding does not search the item view again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;  // 初始化根视图
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title_name);
        }

    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public HomeGridButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGridButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Removing children first lets a repeat call replace the inflated layout instead of stacking a
     * second copy; inflating into this makes the result the view itself.
     */
    @SuppressLint("MissingInflatedId")
    public void initView() {
        removeAllViews();
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_grid_layout_button, this);
        recyclerView = inflate.findViewById(R.id.recycle_view1);
        indicators = inflate.findViewById(R.id.hIndicator);
        buttonsContent = inflate.findViewById(R.id.ll_buttons_content);

        bgImage = inflate.findViewById(R.id.iv_bg);
        rootLayout = inflate.findViewById(R.id.ll_buttons_root);

        adapter = new CellAdapter(context);
    }

    /**
     * Expects a non-null item list and mode and a non-zero colNum, since the width split divides
     * by it.
     */
    public void setData(HomeItemV2 homeData) {
        List<HomeItemDat> navigationList = homeData.getNavigationList();
        int colNum = homeData.getColNum();
        int rowNum = homeData.getRowNum();
        iconSize = homeData.getIconSize();
        // Example: a 1080 px screen at density 3 is 360 dp, so 5 columns give 72 dp each and a
        // configured icon of 80 is clamped to 72.
        int singleWidth = UiUtils.px2dp(UiUtils.getScreenWidth()) / colNum;
        if (iconSize > singleWidth)
            iconSize = singleWidth;
        // The 40 dp fallback is applied after clamping, so an unset size still gets a usable icon.
        if (iconSize == 0) iconSize = 40;
        int textHeight = 40;
        showText = true;
        // Calling equals on getMode means a null mode throws here.
        if (homeData.getMode().equals("IMG")) {
            showText = false;
            textHeight = 10;
        }
        // Example: iconSize 72 gives 72 / 40f * 40 = 72.0, truncated to 72.
        int smallIconSize = (int) (iconSize / 40f * 40);

        // Config margins are halved before dp conversion, so 24 becomes 12 dp.
        LinearLayout.LayoutParams rootLa = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        rootLa.setMargins(UiUtils.dp2px(homeData.getMarginLeft() / 2),
                UiUtils.dp2px(homeData.getMarginTop() / 2),
                UiUtils.dp2px(homeData.getMarginRight() / 2),
                UiUtils.dp2px(homeData.getMarginBottom() / 2));
        rootLayout.setLayoutParams(rootLa);

        // The content margins come from the config paddings, halved the same way, with no bottom
        // margin.
        ViewGroup.MarginLayoutParams lp = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(UiUtils.dp2px(homeData.getPaddingLeft() / 2),
                UiUtils.dp2px(homeData.getPaddingTop() / 2),
                UiUtils.dp2px(homeData.getPaddingRight() / 2), 0);
        buttonsContent.setLayoutParams(lp);

        // Height is one row's icon plus text converted to pixels, then multiplied by the row
        // count; for a 72 dp icon with titles that is 112 dp per row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dp2px(smallIconSize + textHeight) * rowNum);
        recyclerView.setLayoutParams(layoutParams);

        // VIP users get a different loading and error shape.
        int placeholderResId;
        if(UserDataUtils.isVip()){
            placeholderResId = R.drawable.shape_vip_bg_grey_loading_r5;
        }else{
            placeholderResId = R.drawable.shape_bg_grey_loading_r5;
        }
        // 处理背景（图片或颜色）
        if (bgTarget != null) {
            Glide.with(context).clear(bgTarget);
            bgTarget = null;
        }
        // Background priority: the section image for VIP users, then the extras value loaded as an
        // image, then a background colour, then transparent.
        if (StringUtils.isNotBlank(homeData.getBgImgUrl()) && UserDataUtils.isVip()) {
            bgTarget = Glide.with(context)
                    .load(homeData.getBgImgUrl())
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The background changes only when a resource arrives.
                            rootLayout.setBackground(resource); // 设置背景
                        }
                    });
        }else if (StringUtils.isNotBlank(homeData.getExtras())) {
            bgTarget = Glide.with(context)
                    .load(homeData.getExtras())
                    .placeholder(placeholderResId)
                    .error(placeholderResId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rootLayout.setBackground(resource); // 设置背景
                        }
                    });
        } else {
            // 处理背景颜色
            if (StringUtils.isNotBlank(homeData.getBackgroundColor())) {
                GradientDrawable gradientDrawable = new GradientDrawable();

                // The colour is expected as "#RRGGBB"; any alpha replaces the leading '#' with "#"
                // plus two hex digits.
                String roundedBgColor = homeData.getBackgroundColor(); // 默认使用原始颜色

                // 如果设置了自定义透明度
                if (StringUtils.isNotBlank(homeData.getBgColorAlpha())) {
                    // 检查是否为"0"，如果是则直接使用0
                    if (homeData.getBgColorAlpha().equals("0")) {
                        // The string "0" short-circuits to fully transparent without parsing.
                        roundedBgColor = "#00000000"; // 完全透明
                    } else {
                        // 将0-1的浮点数转换为0-255
                        int alpha = (int) (Float.parseFloat(homeData.getBgColorAlpha()) * 255);

                        // 确保透明度在0-255范围内
                        if (alpha > 255) {
                            // Values above 1 or below 0 are clamped to keep the two hex digits
                            // valid.
                            alpha = 255;
                        }
                        if (alpha < 0) {
                            alpha = 0;
                        }

                        // 在颜色前加上两位的alpha通道
                        roundedBgColor = "#" + String.format("%02x", alpha) + homeData.getBackgroundColor().substring(1);
                    }
                }


                gradientDrawable.setColor(Color.parseColor(roundedBgColor));
                // getTitleImgUrl is parsed here as a whole number and halved for the corner
                // radius, so "16" gives 8 dp; a non-numeric value throws.
                gradientDrawable.setCornerRadius(StringUtils.isNotBlank(homeData.getTitleImgUrl())?UiUtils.dp2px(Integer.parseInt(homeData.getTitleImgUrl())/2):0);
                rootLayout.setBackground(gradientDrawable);
            } else {
                // With no image and no colour the background is fully transparent.
                rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        this.textColor = homeData.getTextColor();
        if (adapter != null) {
            this.columnCount = colNum;
            this.rowCount = rowNum;
            // The old list is cleared, then replaced with a copy, so later changes to the caller's
            // list do not reach the adapter.
            adapter.items.clear();
            adapter.items = new ArrayList<>(navigationList);
            adapter.iconSize = iconSize;
            adapter.itemWidth = singleWidth;
            // A new manager is built on each call so the current row and column counts take
            // effect; pages scroll horizontally.
            PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(rowNum, colNum, RecyclerView.HORIZONTAL, false);
            layoutManager.setHandlingSlidingConflictsEnabled(true);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // The indicator appears only when items overflow one page, e.g. 11 items in a 2 by 5
            // grid need two pages.
            if (adapter.items.size() > colNum * rowNum) {
                indicators.setVisibility(VISIBLE);
                indicators.attachRecyclerView(recyclerView);
            } else {
                indicators.setVisibility(View.GONE);
            }
        }
    }
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
