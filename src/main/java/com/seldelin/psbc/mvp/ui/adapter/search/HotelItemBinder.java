/*
 * Fills a hotel search row: a rounded image with a VIP-dependent placeholder, the name with an
 * optional score tag, a distance-and-address line and coupon labels. onHotelDescriptionClick and
 * onHotelCardClick each open the item's description URL in WebActivity and then report the view
 * click to the analytics helper.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;

import java.util.List;

public class HotelItemBinder {

    /**
     * 处理酒店描述点击事件
     */
    @SensorsDataInstrumented
    private static void onHotelDescriptionClick(FragmentActivity context, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(context, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理酒店卡片点击事件
     */
    @SensorsDataInstrumented
    private static void onHotelCardClick(FragmentActivity context, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(context, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The item is captured by the click lambdas, so each bind installs a listener for the current
     * item on the reused card.
     */
    public static void bindHotel(FragmentActivity context, BaseViewHolder helper, SearchItem.Item item) {
        // 获取视图引用
        ImageView mainImage = helper.findView(R.id.iv_pic);
        TagTextView tagTextView = helper.findView(R.id.tv_name);
        TextView distanceAddress = helper.findView(R.id.tv_address);
        LabelsView coupons = helper.findView(R.id.labels_view);
        
        // 设置酒店图片
        int drawableRes = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        Glide.with(context).load(item.getMainImage()).transform(new RoundedCornerTransformation(context, 5)).error(drawableRes).placeholder(drawableRes).dontAnimate().into(mainImage);
        
        // 添加点击事件监听
        helper.findView(R.id.fl_content).setOnClickListener(view -> onHotelDescriptionClick(context, item, view));
        
        // 设置酒店名称
        tagTextView.setText(item.getName());
        
        // 添加评分标签
        if (StringHelper.isNotBlank(item.getScore()) && !item.getScore().equals("0.0")) {
            TextView scoreTextView = (TextView) LayoutInflater.from(context).inflate(R.layout.text_tag_hotel, null);
            scoreTextView.setText(item.getScore());
            // Passing the name's length as the position places the score tag after the name text.
            tagTextView.addTag(scoreTextView, item.getName().length());
        }

        // 设置距离和地址
        if (App.locationPoint.latitude > 0.0) {
            distanceAddress.setText("距您" + MiscUtils.formatDistance(item.getDistance()) + "·" + item.getAddress());
        } else {
            distanceAddress.setText(item.getAddress());
        }

        // 设置优惠券标签
        List<String> couponList = item.getCouponTags();
        // Coupon labels hide when the list is empty or null, so recycled rows show no stale
        // coupons.
        if (ListUtils.isNotEmpty(couponList)) {
            coupons.setVisibility(View.VISIBLE);
            coupons.setLabels(couponList);
        } else {
            coupons.setVisibility(View.GONE);
        }

        // 设置点击事件
        helper.findView(R.id.fl_content).setOnClickListener(view -> onHotelCardClick(context, item, view));
    }
}
