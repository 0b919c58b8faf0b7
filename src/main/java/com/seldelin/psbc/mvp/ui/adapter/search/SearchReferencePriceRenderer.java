/*
 * Binds a search result whose struck-out price may come from a reference price. For a VIP user on
 * a member-price item that has a reference price, the reference price replaces the market price.
 * The rest works like the other search renderers: name, sale price, tag labels, VIP tag and cover
 * image are filled, and the content area opens the description URL in WebActivity.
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

public class SearchReferencePriceRenderer {
    /**
     * Opens the description page in WebActivity, then records the click with Sensors Data.
     */
    @SensorsDataInstrumented
    private static void openDescriptionPage(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindItem(FragmentActivity activity, BaseViewHolder holder, SearchItem.Item item) {
        ImageView ivIcon = holder.findView(R.id.iv_icon);
        TextView tvName = holder.findView(R.id.tv_name);
        TextView tvPrice = holder.findView(R.id.tv_fact_price);
        TextView tvOrignPrice = holder.findView(R.id.tv_orign_price);
        ImageView ivTagVip = holder.findView(R.id.iv_tag_vip);
        LabelsView labelsView = holder.findView(R.id.labels_view);

        // Starts as the market price and is replaced only in the VIP branch below.
        String marketPrice = item.getMarketPrice();
        if (!(UserDataUtils.isVip() && item.isMemberPrice())) {
            ivTagVip.setVisibility(View.GONE);
        } else {
            ivTagVip.setVisibility(View.VISIBLE);
            // Example: a VIP user and a member-price item with market "5000" and reference "4500"
            // get a struck price of 45.0f before formatting. A blank reference price keeps the
            // market price.
            if (StringHelper.isNotBlank(item.getReferencePrice())) {
                marketPrice = item.getReferencePrice();
            }
        }

        List<String> tagsList = item.getTagsList();
        if (ListUtils.isNotEmpty(tagsList)) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(tagsList);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        tvName.setText(item.getName());
        // A blank price clears the text rather than hiding the view; a non-integer string throws
        // NumberFormatException.
        if (StringHelper.isNotBlank(marketPrice))
            tvOrignPrice.setText(MiscUtils.formatMoney((Integer.parseInt(marketPrice) / 100f)));
        else
            tvOrignPrice.setText("");
        if (StringHelper.isNotBlank(item.getSalePrice()))
            tvPrice.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        else
            tvPrice.setText("");
        // setFlags replaces all paint flags, so anti-aliasing must be re-enabled afterwards;
        // strike-through applies even to empty text.
        tvOrignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOrignPrice.getPaint().setAntiAlias(true);//抗锯齿

        int placeholderDrawable = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        Glide.with(activity)
                .load(item.getMainImage())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .dontAnimate()
                .into(ivIcon);

        holder.findView(R.id.fl_content).setOnClickListener(v -> openDescriptionPage(activity, item, v));
    }

}
