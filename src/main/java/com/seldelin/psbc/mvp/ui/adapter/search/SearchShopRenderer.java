/*
 * Binds a shop search result: name, address, the first tag as the shop type, distance, coupon
 * labels and a rounded image. The content area opens the shop's detail screen. onShopClick wraps
 * the item's spu number as the store id in a ShopVO. It sends that, with the selection codes, city
 * name, city id and the path "/merchant-detail", to LynxActivity. The selection and city values
 * come from bindItem's caller and are passed through unchanged.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.content.Intent;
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
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchShopRenderer {
    /**
     * Builds a new ShopVO on each click, carrying only the store id, then starts LynxActivity and
     * reports the click to Sensors Data.
     */
    @SensorsDataInstrumented
    private static void onShopClick(SearchItem.Item item, FragmentActivity activity, String
            selectionCodes, String cityName, String cityId, View view) {
        ShopVO shopVO = new ShopVO();
        shopVO.setStoreId(item.getSpuNo());
        Intent intent = new Intent(activity, LynxActivity.class);
        intent.putExtra("bean", shopVO);
        intent.putExtra("selectionCodes", selectionCodes);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("path", "/merchant-detail");
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindItem(FragmentActivity activity, BaseViewHolder holder, SearchItem.Item bean,
                                String selectionCodes, String cityName, String cityId) {
        TextView tvName = holder.findView(R.id.shop_name);
        LabelsView tvType = holder.findView(R.id.labels_view);
        TextView shopTpye = holder.findView(R.id.shop_type);
        TextView tvAddress = holder.findView(R.id.shop_address);
        TextView tvDistance = holder.findView(R.id.shop_distance);
        ImageView ivImage = holder.findView(R.id.shop_iv);
        LabelsView labelsView1 = holder.findView(R.id.labels_view1);

        // Only the first tag becomes the shop type; a null or empty list leaves the type text as
        // it was.
        List<String> tags = bean.getTags();
        if (ListUtils.isNotEmpty(tags))
            shopTpye.setText(tags.get(0));


        //加载图片
        int placeholderDrawable = UserDataUtils.isVip() ?
                R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        // The image is requested only for a non-blank main image URL. It passes 5 to
        // RoundedCornerTransformation and uses the VIP-specific placeholder for loading and
        // failure.
        if (StringHelper.isNotBlank(bean.getMainImage()))
            Glide.with(activity)
                    .load(bean.getMainImage())
                    .transform(new RoundedCornerTransformation(activity, 5))
                    .error(placeholderDrawable)
                    .placeholder(placeholderDrawable)
                    .dontAnimate()
                    .into(ivImage);

        //地点
        if (App.locationPoint.latitude > 0 && bean.getDistance() > 0) {
            // Distance is shown only when the latitude is positive and the item distance is above
            // zero; otherwise the view is hidden.
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(MiscUtils.formatDistance(bean.getDistance()));
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        // The lambda captures the current bean and the selection and city values, so each rebind
        // sends the new shop's data.
        holder.findView(R.id.fl_content).setOnClickListener(v -> onShopClick(bean, activity,
                selectionCodes, cityName, cityId, v));

        tvName.setText(bean.getName());
        tvAddress.setText(bean.getAddress());
        // Coupon labels are shown only when present and are hidden otherwise.
        if (ListUtils.isNotEmpty(bean.getCouponTags())) {
            // Coupon labels are set only for a non-empty list.
            labelsView1.setVisibility(View.VISIBLE);
            labelsView1.setLabels(bean.getCouponTags());
        } else {
            labelsView1.setVisibility(View.GONE);
        }
    }

}
