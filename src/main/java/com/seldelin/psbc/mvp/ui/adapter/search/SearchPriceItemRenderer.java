/*
 * Binds a search result that shows both a sale price and a struck-out original price. It also
 * fills a VIP tag, two label rows (item tags and coupon tags), unit text and a cover image, then
 * points the content area at the description page. Optional views are cleared or hidden in their
 * else branches, so a recycled holder shows only this item. Prices are integer strings in
 * hundredths, divided by 100 before formatting.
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
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchPriceItemRenderer {
    /**
     * Opens the description URL in WebActivity and then reports the click to Sensors Data.
     */
    @SensorsDataInstrumented
    private static void openDescriptionPage(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindItem(FragmentActivity activity, BaseViewHolder holder, SearchItem.Item item) {
        ImageView ivIcon = holder.findView(R.id.iv_pic);
        TextView tvName = holder.findView(R.id.tv_name);
        TextView tvPrice = holder.findView(R.id.tv_fact_price);
        TextView tvOrignPrice = holder.findView(R.id.tv_orign_price);
        ImageView ivTagVip = holder.findView(R.id.iv_tag_vip);
        LabelsView labelsView = holder.findView(R.id.labels_view);
        LabelsView labelsView1 = holder.findView(R.id.labels_view1);
        TextView tvUnit = holder.findView(R.id.tv_unit);
        TextView tvUnit1 = holder.findView(R.id.tv_unit1);

        // The tag is hidden unless the user is VIP and the item has a member price.
        if (!(UserDataUtils.isVip() && item.isMemberPrice())) {
            ivTagVip.setVisibility(View.GONE);
        } else {
            ivTagVip.setVisibility(View.VISIBLE);
        }

        List<String> tagsList = item.getTagsList();
        // Tags are set only when present. Otherwise the labels view is hidden.
        if (ListUtils.isNotEmpty(tagsList)) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(tagsList);
        } else labelsView.setVisibility(View.GONE);

        // The second label row carries coupon tags and is hidden when there are none.
        if (ListUtils.isNotEmpty(item.getCouponTags())) {
            labelsView1.setVisibility(View.VISIBLE);
            labelsView1.setLabels(item.getCouponTags());
        } else labelsView1.setVisibility(View.GONE);

        tvName.setText(item.getName());
        // The market price is followed by the getSessionId text; "12000" gives the formatted 120.0
        // followed by that text. A blank price clears the text rather than hiding the view.
        if (StringHelper.isNotBlank(item.getMarketPrice()))
            tvOrignPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getMarketPrice
                    ()) / 100f) + UserDataUtils.getSessionId());
        else tvOrignPrice.setText("");
        if (StringHelper.isNotBlank(item.getSalePrice()))
            tvPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        else tvPrice.setText("");
        tvUnit.setText(UserDataUtils.getSessionId());
        // Strike-through is applied whether or not there is text. setFlags overwrites all paint
        // flags, so anti-aliasing is switched back on after it.
        tvOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOrignPrice.getPaint().setAntiAlias(true);//抗锯齿

        int placeholderDrawable = UserDataUtils.isVip() ?
                R.drawable.shape_vip_bg_grey_loading_logo_r5 :
                R.drawable.shape_bg_grey_loading_logo_r5;
        // The same placeholder is used while loading and on error; dontAnimate skips the fade-in.
        Glide.with(activity)
                .load(item.getMainImage())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .dontAnimate()
                .into(ivIcon);

        holder.findView(R.id.fl_content).setOnClickListener(v -> openDescriptionPage(activity, item, v));
    }

}
