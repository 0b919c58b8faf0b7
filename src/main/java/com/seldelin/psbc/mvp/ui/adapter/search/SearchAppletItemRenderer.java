/*
 * Binds one search result that links to a mini program into a list row. bindItem looks up the
 * row's views and fills in the name, sale price, struck-out market price, VIP tag, cover image and
 * coupon labels. It then wires the content area to onAppletClick. Each optional view is set in
 * both branches, so a recycled holder does not keep the previous item's state. Prices arrive as
 * integer strings in hundredths and are divided by 100 before formatting.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchAppletItemRenderer {
    /**
     * Picks the destination from the item. A non-blank applet link gets the search key and the
     * literal source "search" added, then opens as a mini program. Otherwise the description URL
     * opens in WebActivity. The click is reported to Sensors Data after navigation has started.
     */
    @SensorsDataInstrumented
    private static void onAppletClick(SearchItem.Item item, String cashcouponsSearchKey,
                                      FragmentActivity activity, View view) {
        if (StringHelper.isNotBlank(item.getAppletHrefUrl())) {
            String urlWithParams = MiniProgramUtils.buildUrlWithParams(item.getAppletHrefUrl(),
                    cashcouponsSearchKey, "search");
            MiniProgramUtils.openMiniProgram(activity, urlWithParams);
        } else
            UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindItem(FragmentActivity activity, BaseViewHolder holder, SearchItem.Item item,
                                String cashcouponsSearchKey) {
        ImageView logoView = holder.findView(R.id.iv_icon);
        TextView titleView = holder.findView(R.id.tv_title);
        TextView priceView = holder.findView(R.id.tv_fact_price);
        TextView saleNumView = holder.findView(R.id.tv_sales);
        TextView originalPriceView = holder.findView(R.id.tv_orign_price);
        TextView priceBaseView = holder.findView(R.id.tv_unit);
        ImageView ivVip = holder.findView(R.id.iv_tag_vip);
        LabelsView labelsView = holder.findView(R.id.labels_view);


        // The unit text is set on every bind, but its visibility follows the sale price below, so
        // it disappears together with the price.
        priceBaseView.setText(UserDataUtils.getSessionId() + "起");
        titleView.setText(item.getName());

        if (StringHelper.isNotBlank(item.getSalePrice())) {
            priceView.setVisibility(View.VISIBLE);
            priceBaseView.setVisibility(View.VISIBLE);
            // A price that is not an integer string throws NumberFormatException; "1999" becomes
            // 19.99f before formatting.
            priceView.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        } else {
            priceView.setVisibility(View.GONE);
            priceBaseView.setVisibility(View.GONE);
        }
        // Both conditions must hold: a VIP user and an item with a member price. Either one false
        // hides the tag.
        if (UserDataUtils.isVip() && item.isMemberPrice()) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        String marketPrice = item.getMarketPrice();
        if (StringHelper.isNotBlank(marketPrice)) {
            float originP = Integer.parseInt(marketPrice) / 100f;
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText(MiscUtils.formatMoney(originP) + UserDataUtils
                    .getSessionId());
            // setFlags replaces every paint flag with strike-through, which also clears
            // anti-aliasing, so the next line must stay after this one.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);//抗锯齿
        } else {
            originalPriceView.setVisibility(View.GONE);
        }
        // VIP users get their own placeholder, which is used both while loading and when the load
        // fails.
        int placeholderDrawable = UserDataUtils.isVip() ?
                R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        Glide.with(activity)
                .load(item.getMainImage())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .dontAnimate()
                .into(logoView);


        // Coupon labels are shown only when present, and hidden otherwise.
        if (ListUtils.isNotEmpty(item.getCouponTags())) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(item.getCouponTags());
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // The lambda captures this item and search key, so each rebind points the row at the new
        // item.
        holder.findView(R.id.fl_content).setOnClickListener(v -> onAppletClick(item,
                cashcouponsSearchKey, activity, v));
    }

}
