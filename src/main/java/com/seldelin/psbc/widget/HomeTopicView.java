/*
 * Renders one home-page topic block in one of three picture layouts and sends taps on its pictures
 * to tracking and routing. setLayoutStyle must come first: it inflates the layout for style 1, 2
 * or 3 and caches its child views, and bindTopic returns early while no layout is present.
 * bindTopic hides the block outside its configured time window. Otherwise it sizes the title
 * image, margins, background colour, corners and the three pictures from screen width and image
 * aspect ratios. Each picture's click listener calls openItem with its index, which reports a
 * product click with a "topicId,position" place id and then hands the item to JumpRouter.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import constants.TrackConstants;
import tracking.SensorsTracker;

/**
 * 首页模板主题选择器模板
 */
public class HomeTopicView extends FrameLayout {
    View rootView;
    Context context;
    private RelativeLayout titleLayout;
    private TextView titleTextView;
    private ImageView titleLogoView;
    private LinearLayout picsLayout;
    private LinearLayout contentLayout;
    ImageView pic1View, pic2View, pic3View;
    View lineView;

    /**
     * Kept after inflation because bindTopic uses it to choose the picture widths and height
     * rules.
     */
    private int layoutStyle;
    /**
     * Set by the caller; it is sent to tracking and forms the first part of each place id.
     */
    public int topicId;


    public HomeTopicView(Context context) {
        this(context, null);
    }

    public HomeTopicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTopicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Calling again replaces the previous child with a freshly inflated layout.
     */
    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
        rootView = null;
        switch (layoutStyle) {
            case 1:
                rootView = LayoutInflater.from(context).inflate(R.layout.view_layout_pic_zt1, null);
                break;
            case 2:
                rootView = LayoutInflater.from(context).inflate(R.layout.view_layout_pic_zt2, null);
                break;
            case 3:
                rootView = LayoutInflater.from(context).inflate(R.layout.view_layout_pic_zt3, null);
                break;
        }
        // Any style other than 1, 2 or 3 leaves rootView null and the container empty.
        if (rootView == null) {
            removeAllViews();
            return;
        }
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.layout_title);
        titleTextView = (TextView) rootView.findViewById(R.id.tv_title);
        titleLogoView = (ImageView) rootView.findViewById(R.id.iv_title_logo);
        picsLayout = (LinearLayout) rootView.findViewById(R.id.ll_pics);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_content);
        pic1View = (ImageView) rootView.findViewById(R.id.iv_pic1);
        pic2View = (ImageView) rootView.findViewById(R.id.iv_pic2);
        pic3View = (ImageView) rootView.findViewById(R.id.iv_pic3);
        lineView = rootView.findViewById(R.id.view_line);

        if (rootView != null) {
            removeAllViews();
            addView(rootView);
        }
    }

    public void openItem(FragmentActivity context, int position, List<HomeItemDat> list) {
        HomeItemDat homeItemDat = list.get(position);
        // Topic 12 at position 2 gives "12,2".
        String placeId = String.valueOf(topicId) + ',' + String.valueOf(position);
        String selectionSupplierType = "";
        // Without a shop set, the supplier type is sent as an empty string.
        if (homeItemDat.getShopSet() != null) {
            selectionSupplierType = homeItemDat.getShopSet().getSelectionSupplierType();
        }
        SensorsTracker.trackProductClick(
                "topic",
                homeItemDat.getJumpType(),
                homeItemDat.getHrefUrl(),
                homeItemDat.getName(),
                "",
                homeItemDat.getName(),
                "",
                TrackConstants.pageId,
                TrackConstants.pageName,
                TrackConstants.pageType,
                "topic",
                "专题区",
                topicId,
                placeId,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                selectionSupplierType
        );
        JumpRouter.handleJump(context, homeItemDat);
    }

    public void bindTopic(FragmentActivity context, HomeItemV2 homeItemV2) {
        // A style other than 1, 2 and 3 has no layout to fill, so nothing is shown.
        if (rootView == null) {
            return;
        }
        //判断专题是否在可显示时间内
        if (homeItemV2.isTimeLimit() && ListUtils.isNotEmpty(homeItemV2.getTimeLimitValue()) && homeItemV2.getTimeLimitValue().size() == 2
                && !DateUtils.isInRangeNow(homeItemV2.getTimeLimitValue().get(0), homeItemV2.getTimeLimitValue().get(1), "yyyy-MM-dd HH:mm:ss")) {
            // The window applies only when time limiting is on and exactly two bounds are given.
            // Outside it, the block is hidden and nothing else is bound.
            this.setVisibility(View.GONE);
            return;
        }

        List<HomeItemDat> navList = homeItemV2.getNavigationList();
        //标题logo
        String titleImgUrl = homeItemV2.getTitleImgUrl();
        if (StringUtils.isNotBlank(titleImgUrl)) {
            titleLayout.setVisibility(VISIBLE);
            // The logo spans the screen less 10dp on each side; a 1080 px screen at 3x gives 1020
            // px, so a 750x150 image gets a height of 204 px. A width of 0 means the configured
            // height is used directly as dp.
            int width = UiUtils.getScreenWidth() - UiUtils.dp2px(10) * 2;
            ViewGroup.LayoutParams layoutParams = titleLogoView.getLayoutParams();
            if (homeItemV2.getWidth() == 0) {
                layoutParams.height = UiUtils.dp2px(homeItemV2.getHeight());
            } else {
                layoutParams.height = (int) (width * ((float) homeItemV2.getHeight() / (float) homeItemV2.getWidth()));
            }
            Glide.with(context).load(titleImgUrl).into(titleLogoView);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        //设置间距padding
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each configured padding is halved before conversion, so 20 becomes 10dp, and odd values
        // round down (15 becomes 7dp).
        layoutParams.setMargins(
                UiUtils.dp2px(homeItemV2.getPaddingLeft() / 2),
                UiUtils.dp2px(homeItemV2.getPaddingTop() / 2),
                UiUtils.dp2px(homeItemV2.getPaddingRight() / 2),
                UiUtils.dp2px(homeItemV2.getPaddingBottom() / 2));
        contentLayout.setLayoutParams(layoutParams);

        //设置内容背景色
        String bgColor = homeItemV2.getBackgroundColor();
        // A missing value, an empty string or the literal text "null" all mean a transparent
        // background.
        if (bgColor == null || bgColor.isEmpty() || bgColor.equals("null")) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            GradientDrawable gd = new GradientDrawable();//创建drawable

            String backgroundColor = homeItemV2.getBackgroundColor();
            if (StringUtils.isNotBlank(homeItemV2.getBgColorAlpha())) {
                if (homeItemV2.getBgColorAlpha().equals("0")) {
                    backgroundColor = "#00000000";
                } else {
                    // The alpha is a fraction from 0 to 1 and is clamped to 0..255 after scaling;
                    // for example, 0.5 gives 127, which becomes "7f".
                    int alphaDecimal = (int) (Float.parseFloat(homeItemV2.getBgColorAlpha()) * 255);
                    if (alphaDecimal > 255) alphaDecimal = 255;
                    if (alphaDecimal < 0) alphaDecimal = 0;
                    String hexAlpha = Integer.toHexString(alphaDecimal);
                    // alpha needs two hex digits for a valid #AARRGGBB color
                    if (hexAlpha.length() == 1) hexAlpha = "0" + hexAlpha;
                    // Swaps the base colour's leading '#' for '#' plus the alpha, so "#FF0000"
                    // with 0.5 becomes "#7fFF0000". This expects the base colour as #RRGGBB.
                    backgroundColor = "#" + hexAlpha + backgroundColor.substring(1);
                }
            }
            gd.setColor(Color.parseColor(backgroundColor));
            int cornerRadius = 0;
            // Extras hold the corner radius, halved like the paddings: "20" gives 10dp. A value
            // that does not parse leaves square corners.
            if (StringUtils.isNotBlank(homeItemV2.getExtras())) {
                try {
                    cornerRadius = UiUtils.dp2px(Integer.parseInt(homeItemV2.getExtras()) / 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            gd.setCornerRadius(cornerRadius);
            contentLayout.setBackground(gd);
        }

        int pageWidth = UiUtils.dp2px(homeItemV2.getPaddingLeft() / 2 + UiUtils.dp2px(homeItemV2.getPaddingRight() / 2));
        if (ListUtils.isNotEmpty(navList) && navList.size() >= 3) {
            // Unlike the margins, the full left and right paddings are subtracted here. A 1080 px
            // screen at 3x with paddings of 20 gives 960 px.
            int width = UiUtils.getScreenWidth() - (UiUtils.dp2px(homeItemV2.getPaddingLeft()) + UiUtils.dp2px(homeItemV2.getPaddingRight()));
            if (layoutStyle != 1) {
                // Styles 2 and 3 place the pictures in two columns with an 8dp gap, so 960 px
                // gives (960 - 24) / 2 = 468 px each.
                width = (width - UiUtils.dp2px(8)) / 2;
            }

            // VIP users get a different placeholder and error drawable.
            int placeHolder = R.drawable.shape_bg_grey_loading_logo_r5;
            int error = R.drawable.shape_bg_grey_loading_logo_r5;
            if (UserDataUtils.isVip()) {
                placeHolder = R.drawable.shape_vip_bg_grey_loading_logo_r5;
                error = R.drawable.shape_vip_bg_grey_loading_logo_r5;
            }
            // The pictures are bound only when the list has entries 0, 1 and 2. Each height
            // follows that image's own aspect ratio.
            Glide.with(context)
                    .load(navList.get(0).getImgUrl())
                    .placeholder(placeHolder)
                    .error(error)
                    .into(pic1View);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) pic1View.getLayoutParams();
            // Each default height follows that picture's own ratio at the computed width. The
            // style switch below may override it.
            layoutParams1.height = (int) (width * ((float) navList.get(0).getImgHeight() / (float) navList.get(0).getImgWidth()));

            Glide.with(context)
                    .load(navList.get(1).getImgUrl())
                    .placeholder(placeHolder)
                    .error(error)
                    .into(pic2View);

            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) pic2View.getLayoutParams();
            layoutParams2.height = (int) (width * ((float) navList.get(1).getImgHeight() / (float) navList.get(1).getImgWidth()));

            Glide.with(context)
                    .load(navList.get(2).getImgUrl())
                    .placeholder(placeHolder)
                    .error(error)
                    .into(pic3View);

            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) pic3View.getLayoutParams();
            layoutParams3.height = (int) (width * ((float) navList.get(2).getImgHeight() / (float) navList.get(2).getImgWidth()));

            switch (layoutStyle) {
                case 2:
                    // In style 2, pictures 2 and 3 each take half of picture 1's height less the
                    // 8dp gap: 600 px gives (600 - 24) / 2 = 288 px.
                    layoutParams2.height = (layoutParams1.height - UiUtils.dp2px(8)) / 2;
                    layoutParams3.height = (layoutParams1.height - UiUtils.dp2px(8)) / 2;
                    break;
                case 3:
                    // Style 3 mirrors style 2, with picture 3's height driving pictures 1 and 2.
                    layoutParams1.height = (layoutParams3.height - UiUtils.dp2px(8)) / 2;
                    layoutParams2.height = (layoutParams3.height - UiUtils.dp2px(8)) / 2;
                    break;
                case 1:
                    // In style 1, picture 1 keeps the full width, while pictures 2 and 3 are sized
                    // for half of it by their own ratios.
                    width = width / 2;
                    layoutParams2.height = (int) (width * ((float) navList.get(1).getImgHeight() / (float) navList.get(1).getImgWidth()));
                    layoutParams3.height = (int) (width * ((float) navList.get(2).getImgHeight() / (float) navList.get(2).getImgWidth()));
                    break;
            }
            pic1View.setLayoutParams(layoutParams1);
            pic2View.setLayoutParams(layoutParams2);
            pic3View.setLayoutParams(layoutParams3);

            // The listeners capture this bind's list, so a later bind replaces them with its own
            // list. Each listener passes its fixed index 0, 1 or 2.
            pic1View.setOnClickListener((View view) -> {
                onPic1Click(context, navList, view);
            });

            pic2View.setOnClickListener((View view) -> {
                onPic2Click(context, navList, view);
            });

            pic3View.setOnClickListener((View view) -> {
                onPic3Click(context, navList, view);
            });
        }
    }

    /**
     * Tracks and routes the item first, then reports the tap to the auto-track helper.
     */
    @SensorsDataInstrumented
    private void onPic1Click(FragmentActivity context, List<HomeItemDat> navList, View view) {
        openItem(context, 0, navList);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPic2Click(FragmentActivity context, List<HomeItemDat> navList, View view) {
        openItem(context, 1, navList);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPic3Click(FragmentActivity context, List<HomeItemDat> navList, View view) {
        openItem(context, 2, navList);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
