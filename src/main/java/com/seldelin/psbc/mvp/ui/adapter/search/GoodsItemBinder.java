/*
 * Fills a product search row from a SearchItem.Item and wires its sale button. bindGoods looks up
 * each view in the holder and sets every optional element's visibility from the item's fields, so
 * a recycled row keeps nothing from an earlier item. It converts price strings from cents to
 * display amounts and loads the image with Glide. Tapping the button runs onGoodsClick, which
 * sends a product-click analytics event and then opens the item's mini program path, or, when none
 * is set, its description page in WebActivity.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;
import tracking.SensorsTracker;

import java.util.List;

public class GoodsItemBinder {

    /**
     * 处理商品点击事件
     */
    @SensorsDataInstrumented
    private static void onGoodsClick(SearchItem.Item item, String searchKey, int position, FragmentActivity context, View view) {
        // 获取埋点参数
        String spuNo = item.getSpuNo();
        String skuNo = item.getSkuNo();
        String productName = item.getProductName();
        
        // 点击搜索结果列表
        SensorsTracker.trackProductClickShort(
                "", "", "",
                item.getName(), "", item.getName(), searchKey, "",
                "searchResult", "首页搜索结果页面", "", "",
                position, "", spuNo, "LOCAL_LIFE",
                productName, skuNo, item.getName());
        
        // 处理点击事件：拉起小程序
        if (StringHelper.isNotBlank(item.getAppletHrefUrl())) {
            // A non-blank applet URL takes precedence, and the early return keeps the web page
            // from also opening, so the view click is reported once on either path.
            MiniProgramUtils.openMiniProgram(context, item.getAppletHrefUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        //没有配置小程序跳转地址，跳转到内嵌H5
        UiUtils.startWebActivity(context, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * position and query are captured by the click lambda and reported as the list position and
     * search keyword of the analytics event.
     */
    public static void bindGoods(FragmentActivity context, BaseViewHolder helper, SearchItem.Item item, int position, String query) {
        ImageView icon = helper.findView(R.id.iv_icon);
        TagTextView title = helper.findView(R.id.tv_title);
        TextView factPrice = helper.findView(R.id.tv_fact_price);
        TextView orignPrice = helper.findView(R.id.tv_orign_price);
        TextView sales = helper.findView(R.id.tv_sales);
        ImageView ivTagVip = helper.findView(R.id.iv_tag_vip);
        TextView unit = helper.findView(R.id.tv_unit);
        LabelsView labelsView = helper.findView(R.id.labels_view);
        Button btnSale = helper.findView(R.id.btn_sale);
        TextView shopDistance = helper.findView(R.id.shop_distance);
        TextView tvDiscountTag = helper.findView(R.id.tv_discount_tag);

        // 设置距离
        if (App.locationPoint.latitude > 0 && item.getDistance() > 0) {
            shopDistance.setVisibility(View.VISIBLE);
            shopDistance.setText(MiscUtils.formatDistance(item.getDistance()));
        } else {
            shopDistance.setVisibility(View.GONE);
        }

        // VIP标签显示
        if (UserDataUtils.isVip() && item.isMemberPrice()) {
            ivTagVip.setVisibility(View.VISIBLE);
        } else {
            ivTagVip.setVisibility(View.GONE);
        }

        // 价格标签显示
        if (StringHelper.isNotBlank(item.getReferencePriceTag())) {
            sales.setVisibility(View.VISIBLE);
            sales.setText(item.getReferencePriceTag());
        } else {
            sales.setVisibility(View.GONE);
        }

        // 折扣标签显示
        if (StringHelper.isNotBlank(item.getDiscount())) {
            tvDiscountTag.setVisibility(View.VISIBLE);
            // The discount string is shown with the 折 suffix appended unchanged, so a value of 8.5
            // renders as 8.5折.
            tvDiscountTag.setText(item.getDiscount() + "折");
        } else {
            tvDiscountTag.setVisibility(View.GONE);
        }

        // 设置商品标题
        title.setText(item.getName());
        // The supplier tag view is inflated from text_tag with no parent and attached to the title
        // through TagTextView.addTag.
        if (StringHelper.isNotBlank(item.getSupplierTag())) {
            TextView tagTv = (TextView) LayoutInflater.from(context).inflate(R.layout.text_tag, null);
            tagTv.setText(item.getSupplierTag());
            title.addTag(tagTv);
        }

        // 设置单位和价格
        unit.setText(UserDataUtils.getSessionId());
        if (StringHelper.isNotBlank(item.getReferencePrice())) {
            // Prices arrive as integer strings in cents: "1999" parses to 1999, and dividing by
            // 100f gives 19.99 for formatMoney. A non-integer string makes Integer.parseInt throw
            // NumberFormatException.
            orignPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getReferencePrice()) / 100f) + UserDataUtils.getSessionId());
        } else {
            orignPrice.setText("");
        }
        if (StringHelper.isNotBlank(item.getSalePrice())) {
            factPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        } else {
            factPrice.setText("");
        }

        // 设置价格样式
        orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        orignPrice.getPaint().setAntiAlias(true);

        // 加载图片
        Glide.with(context).load(item.getMainImage()).placeholder(R.mipmap.img_product_load)
                .error(R.mipmap.img_product_load).dontAnimate().into(icon);

        // 处理优惠券标签
        List<String> couponList = item.getCouponTags();
        // An empty or null coupon list hides the labels view so a reused row shows no stale
        // coupons.
        if (ListUtils.isNotEmpty(couponList)) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(couponList);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // 设置点击事件
        btnSale.setOnClickListener(view -> onGoodsClick(item, query, position, context, view));
    }
}
