/*
 * Binds a general goods search result: a rounded cover image, a name that may carry a level badge,
 * the type, the address with an optional distance prefix, sale price, unit text and coupon labels.
 * A tap on the content area opens the description URL in WebActivity and is reported to Sensors
 * Data. Prices are integer strings in hundredths, divided by 100 before formatting.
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
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.view.text.view.TagTextView;

import java.util.List;

public class SearchItemRenderer {
    /**
     * Opens the item's description page in WebActivity and then records the click.
     */
    @SensorsDataInstrumented
    private static void onImageClick(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does the same as onImageClick.
     */
    @SensorsDataInstrumented
    private static void onContentClick(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindGoodsItem(FragmentActivity activity, BaseViewHolder helper, SearchItem.Item item) {
        ImageView ivIcon = helper.findView(R.id.iv_pic);
        TagTextView tvName = helper.findView(R.id.tv_name);
        TextView tvType = helper.findView(R.id.tv_type);
        TextView tvAddress = helper.findView(R.id.tv_address);
        TextView tvAmount = helper.findView(R.id.tv_amount);
        TextView tv_unit = helper.findView(R.id.tv_unit);
        LabelsView labelsView = helper.findView(R.id.labels_view);

        //加载图片
        int placeholderDrawable = UserDataUtils.isVip() ?
                R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        // The placeholder differs for VIP users and is also shown on failure. The image passes
        // through RoundedCornerTransformation with 5 and appears without a fade-in.
        Glide.with(activity)
                .load(item.getMainImage())
                .transform(new RoundedCornerTransformation(activity, 5))
                .error(placeholderDrawable)
                .placeholder(placeholderDrawable)
                .dontAnimate()
                .into(ivIcon);
        // The unit view always shows the UserDataUtils.getSessionId() text, whether or not there
        // is a price.
        tv_unit.setText(UserDataUtils.getSessionId());

        //点击事件
        helper.findView(R.id.fl_content).setOnClickListener(v -> onImageClick(activity, item, v));

        //设置名字
        tvName.setText(item.getName());
        // Levels 5 and 4 each inflate an image badge from text_tag_scen and append it after the
        // name, using the name's length as the insert position. Any other level adds no badge.
        if (item.getLevel() == 5) {
            ImageView ivTag = (ImageView) LayoutInflater.from(activity).inflate
                    (R.layout.text_tag_scen, null);
            ivTag.setImageResource(R.mipmap.tag_5a);
            tvName.addTag(ivTag,
                    item.getName().length());
        } else if (item.getLevel() == 4) {
            ImageView ivTag = (ImageView) LayoutInflater.from(activity).inflate
                    (R.layout.text_tag_scen, null);
            ivTag.setImageResource(R.mipmap.tag_4a);
            tvName.addTag(ivTag,
                    item.getName().length());
        }
        // A non-integer price throws NumberFormatException; "880" becomes 8.8f before formatting.
        if (StringHelper.isNotBlank(item.getSalePrice())) {
            tvAmount.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) / 100f));
        }

        // INVISIBLE rather than GONE keeps the type view's space, so the row layout does not shift
        // when there is no type name.
        if (StringHelper.isNotBlank(item.getTypeName())) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(item.getTypeName());
        } else {
            tvType.setVisibility(View.INVISIBLE);
        }

        // With a positive latitude, the address is prefixed with "距您", the formatted distance and
        // a middle dot. Otherwise only the address is shown.
        if (App.locationPoint.latitude > 0)
            tvAddress.setText("距您" + MiscUtils.formatDistance(item.getDistance()) + "·" +
                    item.getAddress());
        else
            tvAddress.setText(item.getAddress());
        List<String> couponTags = item.getCouponTags();
        // Coupon labels are set only when the list is non-empty; a null or empty list hides the
        // view.
        if (ListUtils.isNotEmpty(couponTags)) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(couponTags);
        } else {
            labelsView.setVisibility(View.GONE);
        }

        helper.findView(R.id.fl_content).setOnClickListener(v -> onContentClick(activity, item, v));
    }

}
