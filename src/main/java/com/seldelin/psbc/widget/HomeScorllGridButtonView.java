/*
 * Renders a home-page navigation strip: a horizontal RecyclerView of image and optional text
 * buttons drawn over a configurable background. The constructor inflates the layout into this
 * view. setData reads a HomeItemV2 config and resolves element sizes, with defaults when they are
 * not positive. It then picks the background (image URL, then the extras URL, then a colour with
 * alpha and corner radius), sets margins, and installs a fresh CellAdapter and GridItemDecoration.
 * CellAdapter reads this view's textVisible, textColor and element sizes at bind time, and it uses
 * activity for image loading and routing, so setActivity should be called before setData.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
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
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import listener.OnItemClickListener;
import constants.TrackConstants;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeScorllGridButtonView extends LinearLayout {
    RecyclerView recyclerView;
    HIndicators indicators;

    LinearLayout buttonsContent;
    LinearLayout buttonsRoot;
    ImageView bgImage;
    private Context context;
    FragmentActivity activity;
    Fragment fragment;
    /**
     * The element sizes and the gap are held in dp and converted with dp2px wherever they are
     * applied.
     */
    int elementWidth;
    int elementHeight;
    int elementGap;
    /**
     * External code sets this index, and onCellClick reports it as the first part of the tracked
     * position.
     */
    public int sectionIndex;
    private String textColor;
    private boolean textVisible = true;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Chosen per setData call; it switches the decoration between visible grey separators and
     * transparent ones.
     */
    boolean singleColumn = false;

    public HomeScorllGridButtonView(@NonNull Context context) {
        this(context, null, 0);
    }

    public HomeScorllGridButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeScorllGridButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @SuppressLint("MissingInflatedId")
    public void initViews() {
        // Inflating with this view as root attaches the layout directly, so rootView is this view
        // and the lookups search its new children.
        removeAllViews();
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_grid_layout, this);
        recyclerView = rootView.findViewById(R.id.recycle_view1);
        indicators = rootView.findViewById(R.id.hIndicator);
        buttonsContent = rootView.findViewById(R.id.ll_buttons_content);
        buttonsRoot = rootView.findViewById(R.id.ll_buttons_root);
        bgImage = rootView.findViewById(R.id.iv_bg);
        // The horizontal orientation makes the buttons scroll sideways in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }


    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The final element sizes are the positive configured values, or else 100 wide, 30 high and a
     * 10 gap. A config with elementWidth 0 therefore yields 100dp cells.
     */
    public void setData(HomeItemV2 homeItemV2) {
        int hasBottomLine = 0;
        elementGap=homeItemV2.getElementGap();
        elementWidth=homeItemV2.getElementWidth();
        elementHeight=homeItemV2.getElementHeight();
        if(homeItemV2.getElementWidth()>0){
            this.elementWidth=homeItemV2.getElementWidth();
        }else{
            this.elementWidth=100;
        }
        if(homeItemV2.getElementHeight()>0){
            this.elementHeight=homeItemV2.getElementHeight();
        }else{
            this.elementHeight=30;
        }

        if(homeItemV2.getElementGap()>0){
            this.elementGap=homeItemV2.getElementGap();
        }else{
            this.elementGap=10;
        }

        this.singleColumn = homeItemV2.getColNum() == 1;
        List<HomeItemDat> homeItemList = homeItemV2.getNavigationList();
        // getMode must be non-null; "IMG" hides the titles in every cell and any other value shows
        // them.
        if (homeItemV2.getMode().equals("IMG")) {
            this.textVisible = false;
        } else {
            this.textVisible = true;
        }
        this.textColor = homeItemV2.getTextColor();
        // VIP users get a different loading and error placeholder, and the same choice is repeated
        // per cell in the adapter.
        int placeholderRes = R.drawable.shape_bg_grey_loading_r5;
        if (UserDataUtils.isVip()) placeholderRes = R.drawable.shape_vip_bg_grey_loading_r5;

        // Background priority: bgImgUrl first, then the extras string loaded as an image URL, then
        // a solid colour. The loaded drawable is set as the background of bgImage rather than as
        // its image content.
        if (StringUtils.isNotBlank(homeItemV2.getBgImgUrl())) {
            Glide.with(context)
                    .load(homeItemV2.getBgImgUrl())
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            bgImage.setBackground(resource);
                        }
                    });
        } else if (StringUtils.isNotBlank(homeItemV2.getExtras())) {
            Glide.with(context)
                    .load(homeItemV2.getExtras())
                    .placeholder(placeholderRes)
                    .error(placeholderRes)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            bgImage.setBackground(resource);
                        }
                    });
        } else {
                 // The colour string must start with '#' followed by RGB digits, because the alpha
                 // is prefixed by dropping the first character.
                 if (StringUtils.isNotBlank(homeItemV2.getBackgroundColor())) {
                    GradientDrawable shape = new GradientDrawable();
                    String color = homeItemV2.getBackgroundColor();
                    // 检查透明度
                    if (StringUtils.isNotBlank(homeItemV2.getBgColorAlpha())) {
                        // An alpha of exactly "0" gives full transparency. Any other value must
                        // parse as a float; it is scaled from 0–1 to 0–255 and clamped.
                        if(homeItemV2.getBgColorAlpha().equals("0")){
                            // 如果透明度为0，直接设置完全透明的颜色
                            color = "#00000000";
                        } else {
                            // 将0-1的浮点数转换为0-255的整数
                            int alpha = (int) (Float.parseFloat(homeItemV2.getBgColorAlpha()) * 255);
                            // 如果透明度大于255，则设为255（完全不透明）
                            if (alpha > 255) {
                                alpha = 255;
                            }
                            // 如果透明度小于0，则设为0（完全透明）
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            // 将RGB颜色值转换为ARGB颜色值
                            color = "#" + String.format("%02x", alpha) + color.substring(1);
                        }
                    }
                    shape.setColor(Color.parseColor(color));
                    // The corner radius comes from getTitleImgUrl parsed as an integer, halved and
                    // converted, so "20" gives dp2px(10). A blank value gives square corners, and
                    // a non-numeric value throws.
                    shape.setCornerRadius(StringUtils.isNotBlank(homeItemV2.getTitleImgUrl()) ? UiUtils.dp2px(Integer.parseInt(homeItemV2.getTitleImgUrl())/2) : 0);
                    bgImage.setBackground(shape);
                } else {
                    bgImage.setBackgroundColor(Color.parseColor("#00000000"));
                }
        }

        // One item with a corner flag is enough to switch the whole strip to the layout with a top
        // margin.
        for (HomeItemDat homeItemDat : homeItemList) {
            if (homeItemDat.isHasCorner()) {
                hasBottomLine = 1;
                break;
            }
        }

        // 处理bgimge的布局
        FrameLayout.LayoutParams bgLayoutParams = (FrameLayout.LayoutParams) bgImage.getLayoutParams();
        // The background uses only the halved outer margins, while the list below also adds the
        // halved padding. This keeps the buttons inset inside the drawn background.
        bgLayoutParams.setMargins(UiUtils.dp2px(homeItemV2.getMarginLeft() / 2),
                UiUtils.dp2px(homeItemV2.getMarginTop() / 2),
                UiUtils.dp2px(homeItemV2.getMarginRight() / 2),
                UiUtils.dp2px(homeItemV2.getMarginBottom() / 2));
        // This reduction pairs with the 10dp icon top margin that the adapter adds when
        // hasBottomLine is set. For example, marginTop 20 and paddingTop 24 give 10 + 12 = 22,
        // reduced to 12, and the 10dp icon margin restores 22. Totals of 10 or less are not
        // reduced.
        int topMargin = (homeItemV2.getMarginTop() / 2) +  (homeItemV2.getPaddingTop() / 2);
        if(topMargin > 10){
            topMargin = topMargin - 10;
        }

        // 处理 recycleView的布局
        LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if(hasBottomLine == 1){
            layoutParams.setMargins(UiUtils.dp2px((homeItemV2.getMarginLeft() / 2) +  (homeItemV2.getPaddingLeft() / 2)),
                    UiUtils.dp2px(topMargin),
                    UiUtils.dp2px((homeItemV2.getMarginRight() / 2) +  (homeItemV2.getPaddingRight() / 2)),
                    UiUtils.dp2px((homeItemV2.getPaddingBottom() / 2) +  (homeItemV2.getMarginBottom() / 2)));
        }else{
            layoutParams.setMargins(UiUtils.dp2px((homeItemV2.getMarginLeft() / 2) +  (homeItemV2.getPaddingLeft() / 2)),
                    UiUtils.dp2px((homeItemV2.getMarginTop() / 2) +  (homeItemV2.getPaddingTop() / 2)),
                    UiUtils.dp2px((homeItemV2.getMarginRight() / 2) +  (homeItemV2.getPaddingRight() / 2)),
                    UiUtils.dp2px((homeItemV2.getPaddingBottom() / 2) +  (homeItemV2.getMarginBottom() / 2)));
        }

        recyclerView.setLayoutParams(layoutParams);
        bgImage.setLayoutParams(bgLayoutParams);


        // With an empty list nothing is rebound, so the adapter and decorations from an earlier
        // call stay in place.
        if (ListUtils.isNotEmpty(homeItemList)) {
            // A new adapter is built on every call, so item positions and click handlers always
            // match the current list.
            adapter = new CellAdapter(activity);
            adapter.setHasTopMargin( hasBottomLine == 1);
            adapter.items = homeItemList;
            recyclerView.setAdapter(adapter);
            // Walking backwards keeps the remaining indices valid as decorations are removed.
            // Removing earlier GridItemDecorations keeps repeated setData calls from adding the
            // spacing twice.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof GridItemDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
            // A single-column strip gets 1dp grey separators 15dp tall. Otherwise the lines are
            // drawn fully transparent, so only the gap spacing shows.
            if (singleColumn) {
                recyclerView.addItemDecoration(new GridItemDecoration(UiUtils.dp2px(elementGap), Color.parseColor("#DEDEDE"), UiUtils.dp2px(1), UiUtils.dp2px(15)));
            }else{
                recyclerView.addItemDecoration(new GridItemDecoration(UiUtils.dp2px(elementGap), Color.parseColor("#00000000"), UiUtils.dp2px(1),0));
            }
            indicators.setVisibility(View.GONE);
        }


    }

    private CellAdapter adapter;

    /**
     * The adapter is an inner class, so each bind reads the outer view's current text settings,
     * element sizes, activity and sectionIndex.
     */
    public class CellAdapter extends RecyclerView.Adapter {
        private List<HomeItemDat> items = new ArrayList<HomeItemDat>();
        private Context context;
        OnItemClickListener itemClickListener;
        boolean hasTopMargin = false;

        public CellAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent without attaching lets the cell's root layout params
            // come from the RecyclerView.
            View v = LayoutInflater.from(context).inflate(R.layout.item_cell_scroll_button, parent, false);
            MyViewHolder vh = new MyViewHolder(v);
            return vh;
        }


        public void setHasTopMargin(boolean hasTopMargin) {
            this.hasTopMargin = hasTopMargin;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof MyViewHolder) {
                MyViewHolder h = (MyViewHolder) holder;
                HomeItemDat homeItemV2 = items.get(position);
                // A null entry hides its cell instead of binding it, so gaps in the list do not
                // break the row.
                if (items.get(position) != null) {
                    h.itemView.setVisibility(View.VISIBLE);
                    if (textVisible) {
                        if(StringUtils.isNotBlank(textColor)){
                            h.titleView.setTextColor(Color.parseColor(textColor));
                        }

                        h.titleView.setVisibility(View.VISIBLE);
                        h.titleView.setText(homeItemV2.getName());
                    } else {
                        h.titleView.setVisibility(View.GONE);
                    }

                    // The icon height is always elementHeight. Its width follows the item's image
                    // aspect ratio when both dimensions are positive, so elementHeight 30 with a
                    // 200×100 image gives a width of dp2px(30) × 2; otherwise the width is
                    // elementWidth.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) h.iconView.getLayoutParams();
                    lp.height=UiUtils.dp2px(elementHeight);
                    // The 10dp top margin leaves room above the icon for corner flags and is
                    // offset by the reduced list margin in setData.
                    if(hasTopMargin){
                        lp.setMargins(0, UiUtils.dp2px(10), 0, 0);
                    }else{
                        lp.setMargins(0, 0, 0, 0);
                    }

                    int width=homeItemV2.getImgWidth();
                    int height=homeItemV2.getImgHeight();
                    if (width > 0 && height > 0) {
                        lp.width = (int) (UiUtils.dp2px(elementHeight) * ((float) width / height));
                        h.iconView.setLayoutParams(lp);
                    } else {
                        lp.width = UiUtils.dp2px(elementWidth);
                        h.iconView.setLayoutParams(lp);
                    }

                    int placeholderRes = R.drawable.shape_bg_grey_loading_r5;
                    if (UserDataUtils.isVip()) placeholderRes = R.drawable.shape_vip_bg_grey_loading_r5;
                    Glide.with(context)
                            .load(homeItemV2.getImgUrl())
                            .error(placeholderRes)
                            .placeholder(placeholderRes)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(h.iconView);
                    // The flag size is first reset to the values the holder recorded at creation,
                    // so a recycled cell does not keep the size from an earlier item.
                    if (homeItemV2.isHasCorner()) {
                        h.flagView.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams flagParams = (FrameLayout.LayoutParams) h.flagView.getLayoutParams();
                        flagParams.width = h.flagWidth;
                        flagParams.height = h.flagHeight;
                        h.flagView.setLayoutParams(flagParams);
                        Glide.with(activity).load(homeItemV2.getCornerIcon()).into(h.flagView);
                        // The configured size is applied only with a corner position set. The
                        // width is capped at elementWidth, and the height keeps the icon's ratio:
                        // cornerIconWidth 40, cornerIconHeight 20 and elementWidth 30 give
                        // dp2px(30) wide and half that high.
                        if (StringUtils.isNotBlank(homeItemV2.getCornerPosition())) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) h.flagView.getLayoutParams();
                            if(homeItemV2.getCornerIconHeight()>0 && homeItemV2.getCornerIconWidth()>0){
                                int targetWidth = homeItemV2.getCornerIconWidth() > elementWidth ? UiUtils.dp2px(elementWidth) : UiUtils.dp2px(homeItemV2.getCornerIconWidth());
                                layoutParams.width = targetWidth;
                                layoutParams.height = (int) (targetWidth * ((float) homeItemV2.getCornerIconHeight() / homeItemV2.getCornerIconWidth()));
                            }

                            // An unrecognised position string leaves the gravity as it already is.
                            if (homeItemV2.getCornerPosition().equals("LEFT_TOP")) {
                                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                                h.flagView.setLayoutParams(layoutParams);
                            } else if (homeItemV2.getCornerPosition().equals("RIGHT_TOP")) {
                                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                                h.flagView.setLayoutParams(layoutParams);
                            } else if (homeItemV2.getCornerPosition().equals("TOP_CENTER")) {
                                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                                h.flagView.setLayoutParams(layoutParams);
                            }

                        }
                    } else {
                        h.flagView.setVisibility(View.GONE);
                    }

                    // The lambda captures this bind's item and position, which are then used for
                    // tracking and routing.
                    h.itemView.setOnClickListener(v1 -> onCellClick(homeItemV2, position, v1));
                } else {
                    h.itemView.setVisibility(View.GONE);
                }
            }
        }

        @SensorsDataInstrumented
        private void onCellClick(HomeItemDat homeItemV2, int position, View view) {
            String supplierType = "";
            if (homeItemV2.getShopSet() != null) {
                supplierType = homeItemV2.getShopSet().getSelectionSupplierType();
            }
            String jpHomeIndex = String.valueOf(sectionIndex) + "," + String.valueOf(position);
            SensorsTracker.trackProductClick("navigation", homeItemV2.getJumpType(),
                            homeItemV2.getHrefUrl(), homeItemV2.getName(), "", homeItemV2.getName(), "",
                            TrackConstants.pageId, TrackConstants.pageName, TrackConstants.pageType, "navigation", "图文导航",
                            sectionIndex, jpHomeIndex, "", "", "", "",
                            "", "", "", "", supplierType);
            JumpRouter.jumpTo(activity, homeItemV2);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void setOnItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * The holder caches the view lookups once per inflated cell.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View itemRoot;
        private ImageView iconView;
        private TextView titleView;
        private ImageView flagView;
        private View lineView;
        private int flagWidth;
        private int flagHeight;

        public MyViewHolder( View itemView) {
            super(itemView);
            itemRoot = itemView;
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title_name);
            flagView = itemView.findViewById(R.id.iv_icon_flag);
            // The flag's width and height from the inflated layout are recorded before any binding
            // changes them, and onBindViewHolder uses them as reset values.
            flagWidth = flagView.getLayoutParams().width;
            flagHeight = flagView.getLayoutParams().height;
            lineView = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Adds a left gap before every item except the first, and paints a short vertical line in each
     * gap, near the bottom of the row.
     */
    class GridItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing; // For horizontal spacing in pixels
        private int color = Color.parseColor("#CCCCCC"); // Default color for the vertical lines
        private int lineWidth = 1; // Default width of the vertical lines in pixels
        private int lineHeight; // Height of the vertical lines in pixels

        public GridItemDecoration(int spacing, int color, int lineWidth, int lineHeight) {
            UiUtils.dp2px(10);
            this.spacing = spacing;
            this.color = color;
            this.lineWidth = lineWidth;
            this.lineHeight = lineHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first adapter position gets no gap, so the row starts flush. Any other position,
            // including NO_POSITION during layout changes, gets the full spacing.
            int position = parent.getChildAdapterPosition(view);

            // Only set the left spacing
            if (position == 0) {
                outRect.left = 0; // No space for the first column
            } else {
                outRect.left = spacing;
            }

            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            // Draw vertical lines between columns
            int childCount = parent.getChildCount();
            // Drawing starts at child index 1, which skips the first attached child, not
            // necessarily adapter position 0 once the row has scrolled.
            for (int i = 1; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // The line is centred in the gap, ending half the spacing left of the child. For
                // example, child left 200, spacing 20 and lineWidth 2 give x from 188 to 190. It
                // ends 5dp above the child's bottom edge.
                int left = child.getLeft() - spacing / 2 - lineWidth;
                int top = child.getBottom() - lineHeight - UiUtils.dp2px(5);
                int right = left + lineWidth;
                int bottom = top + lineHeight;

                // Create a Paint object to draw the line
                Paint paint = new Paint();
                paint.setColor(color);

                // Draw the vertical line
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
