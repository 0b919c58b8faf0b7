/*
 * Renders a home-page brand strip: an optional title image and title text above a horizontal list
 * of image buttons, on a background that is either a loaded image or a rounded color block.
 * setData reads one HomeItemV2 and stores element size, gap, scale and text color in fields that
 * the inner adapter then reads while binding each cell. Layout margins and paddings in the item
 * are halved before dp conversion. setActivity should be called before setData, because the
 * activity becomes the adapter's context for inflation and image loading and is the target of
 * every jump.
 */
package com.seldelin.psbc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.App;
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
import constants.TrackConstants;
import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选品牌组件
 */
public class HomeBrandCarouselView extends LinearLayout {
    RecyclerView recyclerView;
    HIndicators indicators;
    LinearLayout buttonsContent;
    LinearLayout buttonsRoot;
    TextView moreText;
    ImageView bgImage;
    View bottomDivider;
    ImageView titleLogo;
    private String textColor;
    FragmentActivity activity;
    Fragment fragment;
    /**
     * Width, height and gap of list cells in dp; setData falls back to 40, 40 and 10 when the item
     * gives zero or less.
     */
    int elementWidth;
    int elementHeight;
    int elementGap;
    private boolean showItemName = false;
    /**
     * Position of this component on the page; onItemClick sends it in tracking, both alone and as
     * the first part of the position string.
     */
    public int brandIndex;
    private CellAdapter adapter;
    private Context context;
    /**
     * Multiplier from the item's extras string; stays 1 when extras is blank and keeps the last
     * parsed value across later setData calls with blank extras.
     */
    float itemScale = 1;

    public HomeBrandCarouselView(@NonNull Context context) {
        this(context, null);
    }

    public HomeBrandCarouselView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates its layout once at
     * construction.
     */
    public HomeBrandCarouselView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    @SuppressLint("MissingInflatedId")
    public void initViews() {
        // Clearing children first means a second call does not stack a second copy of the inflated
        // layout.
        removeAllViews();
        // Passing this as root attaches the inflated views directly to this LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.view_brand_carouosel_layout, this);
        recyclerView = root.findViewById(R.id.recycle_view1);
        indicators = root.findViewById(R.id.hIndicator);
        buttonsContent = root.findViewById(R.id.ll_buttons_content);
        buttonsRoot = root.findViewById(R.id.ll_buttons_root);
        bgImage = root.findViewById(R.id.iv_bg);
        titleLogo = root.findViewById(R.id.iv_title_logo);
        moreText = root.findViewById(R.id.tv_more);
        bottomDivider = root.findViewById(R.id.view_hottom);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setData(HomeItemV2 homeItemDat) {
        textColor = homeItemDat.getTextColor();
        if (StringHelper.isNotBlank(homeItemDat.getTitleImgUrl())) {
            titleLogo.setVisibility(VISIBLE);
            Glide.with(App.getAppContext()).load(homeItemDat.getTitleImgUrl()).into(titleLogo);
            // Width left for the logo, in px: screen width minus half of each side's padding and
            // margin. For example, paddings 30 and margins 20 on both sides give 15+15+10+10 =
            // 50dp subtracted; integer division turns an odd 31 into 15.
            int maxWidth = UiUtils.getScreenWidth() - UiUtils.dp2px(homeItemDat.getPaddingLeft() / 2 + homeItemDat.getPaddingRight() / 2 + homeItemDat.getMarginLeft() / 2 + homeItemDat.getMarginRight() / 2);
            if (homeItemDat.getWidth() > 0 && homeItemDat.getHeight() > 0) {
                ViewGroup.LayoutParams params = titleLogo.getLayoutParams();
                params.width = maxWidth;
                // Height keeps the configured aspect ratio. With maxWidth 1000px, width 750 and
                // height 150, the height is 1000 * 0.2 = 200px.
                params.height = (int) ((float) maxWidth * ((float) homeItemDat.getHeight() / homeItemDat.getWidth()));
                titleLogo.setLayoutParams(params);
            }
        } else {
            titleLogo.setVisibility(GONE);
        }

        if (StringHelper.isNotBlank(homeItemDat.getTitleName())) {
            if (StringHelper.isNotBlank(textColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // textColor must be a valid color such as #RRGGBB.
                moreText.setTextColor(Color.parseColor(textColor));
            }
            moreText.setText(homeItemDat.getTitleName());
            moreText.setVisibility(VISIBLE);
        } else {
            moreText.setVisibility(GONE);
        }
        // The logo's click routes through onBrandClick, which jumps only when the item has a shop
        // set.
        titleLogo.setOnClickListener(v -> onBrandClick(homeItemDat, v));
        elementWidth = homeItemDat.getElementWidth();
        elementHeight = homeItemDat.getElementHeight();
        if (homeItemDat.getElementWidth() > 0) {
            elementWidth = homeItemDat.getElementWidth();
        } else {
            elementWidth = 40;
        }

        if (homeItemDat.getElementHeight() > 0) {
            elementHeight = homeItemDat.getElementHeight();
        } else {
            elementHeight = 40;
        }

        if (homeItemDat.getElementGap() > 0) {
            elementGap = homeItemDat.getElementGap();
        } else {
            elementGap = 10;
        }

        if (StringHelper.isNotBlank(homeItemDat.getExtras())) {
            // A non-numeric extras value makes Float.parseFloat throw NumberFormatException.
            itemScale = Float.parseFloat(homeItemDat.getExtras());
        }

        List<HomeItemDat> list = homeItemDat.getNavigationList();
        // Casting to this class's LayoutParams (LinearLayout.LayoutParams) assumes buttonsRoot's
        // parent is a LinearLayout; any other parent type makes the cast throw.
        LayoutParams params = (LayoutParams) buttonsRoot.getLayoutParams();
        params.setMargins(UiUtils.dp2px(homeItemDat.getMarginLeft() / 2),
                UiUtils.dp2px(homeItemDat.getMarginTop() / 2),
                UiUtils.dp2px(homeItemDat.getMarginRight() / 2),
                UiUtils.dp2px(homeItemDat.getMarginBottom() / 2));
        buttonsRoot.setLayoutParams(params);

        // A fresh params object is created here, so padding top and sides become margins of the
        // content, while bottom padding is applied later through the divider's height.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(UiUtils.dp2px(homeItemDat.getPaddingLeft() / 2),
                UiUtils.dp2px(homeItemDat.getPaddingTop() / 2),
                UiUtils.dp2px(homeItemDat.getPaddingRight() / 2), 0);
        buttonsContent.setLayoutParams(params1);


        int errorImg;
        // VIP users get a different grey rounded shape for both placeholder and error image.
        if (UserDataUtils.isVip()) {
            errorImg = R.drawable.shape_vip_bg_grey_loading_r5;
        } else {
            errorImg = R.drawable.shape_bg_grey_loading_r5;
        }

        // A background image URL takes priority over the background color. If both are blank,
        // buttonsRoot keeps whatever background it already had.
        if (StringHelper.isNotBlank(homeItemDat.getBgImgUrl())) {
            Glide.with(context).load(homeItemDat.getBgImgUrl())
                    .placeholder(errorImg)
                    .error(errorImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            buttonsRoot.setBackground(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            buttonsRoot.setBackground(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            buttonsRoot.setBackground(resource);
                        }
                    });
        } else {
            if (StringHelper.isNotBlank(homeItemDat.getBackgroundColor())) {
                if (StringHelper.isNotBlank(homeItemDat.getBackgroundColor())) {
                    GradientDrawable drawable = new GradientDrawable();
                    String color = homeItemDat.getBackgroundColor();
                    // When an alpha string is given it overrides the color's alpha. Exactly "0"
                    // yields fully transparent black; other values are scaled from 0–1 to 0–255
                    // and clamped.
                    if (StringHelper.isNotBlank(homeItemDat.getBgColorAlpha())) {
                        if (!homeItemDat.getBgColorAlpha().equals("0")) {
                            int alphaInt = (int) (Float.parseFloat(homeItemDat.getBgColorAlpha()) * 255);
                            if (alphaInt > 255) {
                                alphaInt = 255;
                            }
                            if (alphaInt < 0) {
                                alphaInt = 0;
                            }
                            // alpha must be two hex digits for a valid #AARRGGBB color
                            String alpha = String.format("%02x", alphaInt);
                            // Drops the first character of the color, assumed to be '#', and
                            // prepends the alpha, so "#FF0000" with "7f" becomes "#7fFF0000".
                            String NewColor = "#" + alpha + color.substring(1);
                            color = NewColor;
                        } else {
                            color = "#00000000";
                        }
                    }

                    drawable.setColor(Color.parseColor(color));
                    int radius = 0;
                    if (StringHelper.isNotBlank(homeItemDat.getTitleBgImg())) {
                        // The corner radius comes from the title background image field parsed as
                        // an integer, halved and converted to px; a non-integer value makes
                        // Integer.parseInt throw.
                        radius = UiUtils.dp2px(Integer.parseInt(homeItemDat.getTitleBgImg()) / 2);
                    }
                    drawable.setCornerRadius(radius);
                    buttonsRoot.setBackground(drawable);
                } else {
                    buttonsRoot.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

        }

        // With a null or empty navigation list, the adapter, spacing and divider height are not
        // updated, so any earlier list stays shown.
        if (ListUtils.isNotEmpty(list)) {
            // The activity set by setActivity is the adapter's context; if it is null, inflating
            // cells and loading images fail.
            adapter = new CellAdapter(activity);
            adapter.items = list;
            recyclerView.setAdapter(adapter);
            // Removing old decorations before adding one keeps repeated setData calls from
            // stacking gaps.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            SpacingDecoration itemDecoration = new SpacingDecoration(UiUtils.dp2px(elementGap));
            recyclerView.addItemDecoration(itemDecoration);
            indicators.setVisibility(GONE);
            ViewGroup.LayoutParams bottomParams = bottomDivider.getLayoutParams();
            // Bottom padding is expressed as the divider's height, halved like the other spacing
            // values before dp conversion.
            bottomParams.height = UiUtils.dp2px(homeItemDat.getPaddingBottom() / 2);
            bottomDivider.setLayoutParams(bottomParams);
        }
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    private void onBrandClick(HomeItemV2 item, View v) {
        // Only an item with a shop set produces a jump; click tracking on the last line runs
        // either way.
        if (item.getShopSet() != null) {
            HomeItemDat.ShopSet shopSet = item.getShopSet();
            if (shopSet != null) {
                // A new HomeItemDat is built because JumpRouter takes that type, carrying jump
                // type, link, shop set and the mode value as bind custom id.
                HomeItemDat dat = new HomeItemDat();
                dat.setJumpType(item.getJumpType());
                dat.setHrefUrl(item.getHrefUrl());
                if (StringHelper.isNotBlank(item.getMode())) {
                    dat.setBindCustomId(item.getMode());
                }
                dat.setShopSet(shopSet);
                JumpRouter.handleJump(activity, dat);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Puts the gap only on the left of each cell after the first, so the gap of 10dp appears
     * between cells but not before the first one or after the last.
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which
            // takes the spacing branch.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            } else {
                outRect.left = spacing;
            }
            outRect.top = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
    }

    public class CellAdapter extends RecyclerView.Adapter {
        OnItemClickListener itemClickListener;

        /**
         * Starts empty so getItemCount works before setData assigns the list directly.
         */
        private List<HomeItemDat> items = new ArrayList<>();
        private Context context;

        public CellAdapter(Context activity) {
            this.context = activity;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_cell_brand_carouosel_button, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Each cell reads the outer view's fields at bind time, so changes made by a later setData
         * affect only cells bound after it.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
            if (viewHolder instanceof MyViewHolder) {
                MyViewHolder viewHolder1 = (MyViewHolder) viewHolder;
                HomeItemDat dat = items.get(index);
                // Null entries in the list stay in the count but are hidden, so positions and
                // tracked indexes still match the list.
                if (items.get(index) != null) {
                    viewHolder1.itemView.setVisibility(View.VISIBLE);
                    // Titles appear only when showItemName is true; it starts false.
                    if (showItemName) {
                        if (StringHelper.isNotBlank(textColor)) {
                            viewHolder1.titleText.setTextColor(Color.parseColor(textColor));
                        }
                        viewHolder1.titleText.setVisibility(VISIBLE);
                        viewHolder1.titleText.setText(dat.getName());
                    } else {
                        viewHolder1.titleText.setVisibility(GONE);
                    }


                    ViewGroup.LayoutParams iconContainParams = viewHolder1.iconContainer.getLayoutParams();
                    // The container height always uses the scaled element height, so it leaves
                    // room for the larger even-position icons.
                    iconContainParams.height = UiUtils.dp2px((int) (elementHeight * itemScale));

                    ViewGroup.LayoutParams layoutParams = viewHolder1.icon.getLayoutParams();
                    layoutParams.height = UiUtils.dp2px(elementHeight);
                    layoutParams.width = UiUtils.dp2px(elementWidth);
                    // Icons at even positions (0, 2, 4 …) are scaled by itemScale and odd ones
                    // keep the base size. With 40dp elements and scale 1.2, even icons are
                    // dp2px(40) * 1.2 px and the container is dp2px(48).
                    if (index % 2 == 0) {
                        layoutParams.width = (int) (layoutParams.width * itemScale);
                        layoutParams.height = (int) (layoutParams.height * itemScale);
                    }
                    viewHolder1.icon.setLayoutParams(layoutParams);
                    int errorImg;
                    if (UserDataUtils.isVip()) {
                        errorImg = R.drawable.shape_vip_bg_grey_loading_r5;
                    } else {
                        errorImg = R.drawable.shape_bg_grey_loading_r5;
                    }
                    Glide.with(context).load(dat.getImgUrl())
                            .error(errorImg)
                            .placeholder(errorImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(viewHolder1.icon);
                    // The lambda captures the position at bind time, so the tracked index is the
                    // one the cell had when last bound.
                    viewHolder1.itemView.setOnClickListener(v -> onItemClick(dat, index, v));
                } else {
                    viewHolder1.itemView.setVisibility(View.GONE);
                }
            }
        }

        @SensorsDataInstrumented
        private void onItemClick(HomeItemDat dat, int index, View v) {
            // Buy type falls back to an empty string when there is no shop set.
            String buyType = "";
            if (dat.getShopSet() != null) {
                HomeItemDat.ShopSet shopSet = dat.getShopSet();
                buyType = shopSet != null ? shopSet.getSelectionSupplierType() : "";
            }
            // Position string is "component,item", for example brandIndex 2 and item 5 give "2,5".
            String posList = String.valueOf(brandIndex)+","+String.valueOf(index);
            // Sends one product-click event with fixed "navigation" labels and the shared
            // constants from TrackConstants before routing the jump.
            SensorsTracker.trackProductClick("navigation", dat.getJumpType(), dat.getHrefUrl(),
                    dat.getName(), "", dat.getName(), "",
                    TrackConstants.zoneId, TrackConstants.whiteIds, TrackConstants.selectionCodes,
                    "navigation", "图文导航", brandIndex, posList, "", "", "", "", "",
                    "", "", "", buyType);
            JumpRouter.handleJump(activity, dat);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }
    }

    /**
     * Looks up the cell's views once so binding does not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView titleText;
        private ImageView flagIcon;
        private FrameLayout iconContainer;

        public MyViewHolder(View itemRoot) {
            super(itemRoot);
            rootView = itemRoot;
            icon = itemRoot.findViewById(R.id.iv_icon);
            titleText = itemRoot.findViewById(R.id.tv_title_name);
            flagIcon = itemRoot.findViewById(R.id.iv_icon_flag);
            iconContainer = itemRoot.findViewById(R.id.fl_icon);
        }
    }
}
