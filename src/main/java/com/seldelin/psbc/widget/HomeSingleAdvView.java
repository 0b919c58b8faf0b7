/*
 * Shows one home-page banner image taken from the first entry of a navigation list. bindHomeItem
 * sets the margins and content width, then showAdItems takes one of two paths. If the user is
 * logged in and the entry carries rights, it asks AdvPresenter for an ad and onAdLoaded later
 * shows or hides the view. Otherwise it loads the image directly behind a skeleton. Both image
 * loads check that `item` is still the entry they started with, because a later bind replaces it.
 * `activity` must be set through setActivity before an ad result or a click arrives, since both
 * use it.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.di.ApiClient;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.ui.store.StorePhotosActivity;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.AdApi;

import contract.AdView;

import constants.TrackConstants;

import tracking.SensorsTracker;

import java.util.ArrayList;
import java.util.List;

public class HomeSingleAdvView extends FrameLayout implements AdView {
    ImageView bannerView;
    LinearLayout contentLayout;
    FragmentActivity activity;
    List<HomeItemDat> items;
    /**
     * The entry currently shown, set in showAdItems; image callbacks and the click handler read it
     * at the time they run, so they always follow the latest bind.
     */
    HomeItemDat item;
    PhotoView photoView;
    /**
     * Set from outside and passed as the position argument of the click tracking event.
     */
    public int position;
    /**
     * Width in px left after the horizontal margins, computed in bindHomeItem; both image paths
     * size contentLayout to it, so it must be set before showAdItems runs.
     */
    private int contentWidth;

    public HomeSingleAdvView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeSingleAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeSingleAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // 初始化视图
        View root = View.inflate(context, R.layout.view_home_single_pic, this);
        contentLayout = root.findViewById(R.id.ll_content);
        bannerView = root.findViewById(R.id.iv_banner);
    }

    public void onStart() {

    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onAdListLoaded(List<Adv> advList) {

    }

    @Override
    public void onAdLoaded(Adv adv) {
        // An ad without rights hides the whole view rather than showing an empty banner.
        if (adv.isHaveRights()) {
            setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.width = contentWidth;
            params.height = UiUtils.dp2px(70);
            // The ratio is computed before the width check; with a zero width the float division
            // gives infinity or NaN, but the next line only uses it when the width is positive.
            float ratio = item.getImgHeight() * 1.0f / item.getImgWidth();
            // Height keeps the image's aspect ratio. For example, contentWidth 1020 with a 750x300
            // image gives ratio 0.4 and height 408 px. Without an image width it stays 70 dp.
            if (item.getImgWidth() > 0) params.height = (int) (contentWidth * ratio);
            // The same grey shape serves as both placeholder and error image, with a separate
            // variant for VIP users.
            int errorDrawableId = R.drawable.shape_bg_grey_loading_logo_r5;
            if (UserDataUtils.isVip()) {
                errorDrawableId = R.drawable.shape_vip_bg_grey_loading_logo_r5;
            }

            // Captures the entry this load belongs to, so a drawable arriving after a rebind is
            // dropped instead of overwriting the newer banner.
            final HomeItemDat loadItem = item;
            Glide.with(activity).load(item.getImgUrl())
                    .error(errorDrawableId)
                    .placeholder(errorDrawableId)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (item == loadItem) {
                                bannerView.setImageDrawable(resource);
                            }
                        }
                    });
        } else {
            setVisibility(GONE);
        }
    }

    public void bindHomeItem(HomeItemV2 item) {
        FrameLayout.LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        // Each configured padding is halved with integer division before conversion, so a left
        // padding of 25 becomes a 12 dp margin.
        lp.setMargins(UiUtils.dp2px(item.getPaddingLeft() / 2), UiUtils.dp2px(item.getPaddingTop() / 2), UiUtils.dp2px(item.getPaddingRight() / 2), UiUtils.dp2px(item.getPaddingBottom() / 2));
        contentLayout.setLayoutParams(lp);
        // Subtracts the same halved paddings, so left 24 and right 24 remove 24 dp; if that comes
        // to 72 px on a 1080 px screen, contentWidth is 1008 px.
        contentWidth = UiUtils.getScreenWidth() - UiUtils.dp2px(item.getPaddingLeft() / 2 + item.getPaddingRight() / 2);
        items = item.getNavigationList();
        // With no entries the method returns early and leaves the visibility and click listener as
        // an earlier bind left them.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        if (ListUtils.isNotEmpty(items)) {
            showAdItems(items);
            // The listener is set again on each bind; because onAdClick reads `item` when tapped,
            // it acts on the latest entry.
            bannerView.setOnClickListener(this::onAdClick);
        }
    }

    // 显示广告信息
    public void showAdItems(List<HomeItemDat> listData) {
        // Only the first entry is used; the caller must pass a non-empty list, which bindHomeItem
        // checks.
        HomeItemDat dat = listData.get(0);
        item = dat;
        if (LoginStateUtils.isLoggedIn() && StringHelper.isNotBlank(dat.getRights())) {
            // A fresh presenter is made on every call with this view attached; its result comes
            // back through onAdLoaded, which then does the sizing and image load for this path.
            AdvPresenter advPresenter = new AdvPresenter(new AdApi(ApiClient.getInstance().getApiService()));
            advPresenter.attachView(this);
            advPresenter.getAd(551, dat.getRights());
        } else {
            // A null entry or a blank image URL hides the view instead of showing an empty frame.
            if (item == null || !StringHelper.isNotBlank(item.getImgUrl())) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            params.width = contentWidth;
            // Unlike onAdLoaded, this path sets no fallback height, so without an image width the
            // height stays whatever the layout params already held.
            float ratio = item.getImgHeight() * 1.0f / item.getImgWidth();
            if (item.getImgWidth() > 0) params.height = (int) (contentWidth * ratio);
            // The skeleton covers the banner until the Glide callback below restores the original
            // view.
            com.faltenreich.skeletonlayout.Skeleton s = SkeletonLayoutUtils.createSkeleton(bannerView);
            s.showSkeleton();
            // Uses the application context, so this load is not tied to the activity's lifecycle.
            // s.showOriginal() runs once the load has finished or failed.
            final HomeItemDat loadItem = dat;
            Glide.with(App.getAppContext()).load(item.getImgUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (item == loadItem) {
                        bannerView.setImageDrawable(resource);
                    }
                    s.showOriginal();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    s.showOriginal();
                }
            });
        }
    }

    @SensorsDataInstrumented
    private void onAdClick(View view) {
        // A jump type that is null, empty or "-1" means no route, and the tap opens the image
        // full-screen instead.
        String jumpType = item.getJumpType();
        if (jumpType != null && !jumpType.isEmpty() && !"-1".equals(jumpType)) {
            // The supplier type is tracked only when the entry has a shop set; otherwise an empty
            // string is sent.
            String sup = item.getShopSet() != null ? item.getShopSet().getSelectionSupplierType() : "";
            SensorsTracker.trackProductClick("advertise", item.getJumpType(), item.getHrefUrl(), item.getName(), "", item.getName(), "",
                    TrackConstants.zoneId, TrackConstants.whiteIds, TrackConstants.selectionCodes, "advertiseRandom", "广告图", position,
                    "", "", "", "", "", "", "", "", "", sup);
            JumpRouter.handleJump(activity, item);
        } else {
            // The photo viewer receives a one-element list holding this banner's URL under the
            // "imgList" extra.
            List<String> imgDatas = new ArrayList<>();
            imgDatas.add(item.getImgUrl());

            if (ListUtils.isNotEmpty(imgDatas)) {
                Intent intent = new Intent(activity, StorePhotosActivity.class);
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgDatas);
                activity.startActivity(intent);
            }
        }
        // Click tracking runs after either branch, so every tap is recorded once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setActivity(FragmentActivity activityContext) {
        this.activity = activityContext;
    }

    @SensorsDataInstrumented
    private void onPhotoClick(View v) {
        // 重置缩放级别
        photoView.setScale(1f, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Swaps the static banner for a zoomable PhotoView inside contentLayout, creating it once and
     * reusing it afterwards; index 0 places it before the layout's other children.
     */
    private void setupPhotoView(Drawable resource) {
        bannerView.setVisibility(GONE);
        if (photoView == null) {
            photoView = new PhotoView(activity);
            photoView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentLayout.addView(photoView, 0);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Lets the parent take over drags that reach the image edge, so surrounding scrolling
            // still works while zoomed.
            photoView.setAllowParentInterceptOnEdge(true);

            photoView.setOnClickListener(this::onPhotoClick);
        }
        photoView.setImageDrawable(resource);
        photoView.setVisibility(VISIBLE);
    }
}
