/*
 * Banner adapter for HomeItemDat pages, laid out and loaded like the ad banner. Before a click
 * reaches the listener, it sends a detailed product-click event. The caller sets the public fields
 * currentPage and bannerType. Both are read when the user taps, not when the page is bound, so the
 * event carries their values at click time.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import tracking.SensorsTracker;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.util.UserDataUtils;
import constants.TrackConstants;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class NewHomeBannerAdapter extends BaseBannerAdapter<HomeItemDat> {

    NewHomeBannerAdapter.OnItemClickListener listener;
    /**
     * Sent in the event twice: once on its own and once as the first half of a "page,position"
     * string.
     */
    public int currentPage;
    /**
     * Labels the event. The value "banner" selects the first fixed display label, and any other
     * value selects the second.
     */
    public String bannerType;

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_home_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<HomeItemDat> holder, HomeItemDat homeItemDat, int position, int pageSize) {
        ImageView img = holder.findViewById(R.id.img);
        ImageView loadLogo = holder.findViewById(R.id.load_icon);
        int res;
        if(UserDataUtils.isVip()){
            res = R.drawable.shape_vip_bg_grey_loading_logo_r5;
        }else{
            res = R.drawable.shape_bg_grey_loading_logo_r5;
        }
        Glide.with(App.getAppContext()).load(homeItemDat.getImgUrl())
                .placeholder(res)
                .error(res).into(img);
        img.setOnClickListener(v -> onBannerItemClick(homeItemDat,position,v));
    }
    @SensorsDataInstrumented
    private void onBannerItemClick(HomeItemDat homeItemDat, int position, View v) {

        // The supplier type comes from the ShopSet when one is present; otherwise an empty string
        // is sent.
        String stressGoodsSupplier = (homeItemDat.getShopSet() != null) ? (homeItemDat.getShopSet().getSelectionSupplierType()) : "";
        // The position is sent joined with currentPage: page 1 and position 3 give "1,3". The
        // empty-string arguments fill event fields that a banner click does not supply.
        SensorsTracker.trackProductClick(bannerType, homeItemDat.getJumpType(), homeItemDat.getHrefUrl(), homeItemDat.getName(), "",
                homeItemDat.getName(), "", TrackConstants.zoneId,  TrackConstants.whiteIds, TrackConstants.selectionCodes, bannerType, bannerType.equals("banner") ? "轮播图" : "轮播图(广告)", currentPage, String.valueOf(currentPage)+","+String.valueOf(position),"", "", "", "", "", "", "", "", stressGoodsSupplier);

        // The listener is called only after the tracking event, and only if one has been set.
        if(listener != null){
            listener.onBannerClick(homeItemDat);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public void setOnItemClickListener(NewHomeBannerAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onBannerClick(HomeItemDat item);
    }

}
