/*
 * Binds pages of a home-tab banner carousel. Each page loads its image with a VIP-dependent
 * placeholder. A tap sends a product-click analytics event describing the banner and its
 * placement, then forwards the item to the registered listener. The owner sets the public
 * bannerType and tabPosition before pages are tapped, because both feed the tracking call.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import constants.TrackConstants;
import tracking.SensorsTracker;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 首页轮播图的adapter
 */

public class NewTabBannerAdapter extends BaseBannerAdapter<HomeItemDat> {
    /**
     * Must be non-null when a banner is tapped. The value "banner" is labelled 轮播图 in tracking;
     * any other value is labelled 轮播图(广告).
     */
    public String bannerType;
    public int tabPosition;
    OnBannerItemClickListener clickListener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<HomeItemDat> holder, HomeItemDat data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.img);
        ImageView placeHolderIv = holder.findViewById(R.id.load_icon);
        int defaultPic = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        // Loads through the application context, so the request is not tied to an Activity
        // lifecycle.
        Glide.with(App.getAppContext())
                .load(data.getImgUrl())
                .placeholder(defaultPic)
                .error(defaultPic)
                .into(imageView);
        // 轮播图加点击事件
        imageView.setOnClickListener(view -> {
            // Uses the page position captured at bind time.
            onBannerClick(data, position, view);
        });
    }

    @SensorsDataInstrumented
    private void onBannerClick(HomeItemDat data, int position, View view) {
        // Joins the tab and page indices, so tab 1, page 4 gives "1,4".
        String location = String.valueOf(tabPosition) + "," + String.valueOf(position);
        // 埋点
        // 广告banner点击
        String sSupplierType = "";
        // The supplier type stays empty when the banner has no shop set.
        if (data.getShopSet() != null) {
            sSupplierType = data.getShopSet().getSelectionSupplierType();
        }
        // Arguments are positional and most are empty strings. bannerType appears both as the
        // first argument and before the label.
        SensorsTracker.trackProductClick(
                bannerType, data.getJumpType(), data.getHrefUrl(), data.getName(),
                "", data.getName(), "",
                TrackConstants.zoneId, TrackConstants.whiteIds, TrackConstants.selectionCodes,
                bannerType, bannerType.equals("banner") ? "轮播图" : "轮播图(广告)", tabPosition, location,
                "", "", "", "",
                 "", "", "",
                  "", sSupplierType
        );
        // Tracking runs before the listener, so the event is recorded even when no listener is
        // set.
        if (clickListener != null) {
            clickListener.onBannerItemClick(data); // 透传点击事件
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(HomeItemDat data); // 定义点击事件的回调方法
    }
}
