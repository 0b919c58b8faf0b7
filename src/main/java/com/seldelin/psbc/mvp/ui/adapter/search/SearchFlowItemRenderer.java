/*
 * Binds a search result shown as a place card: name, optional sale price, address, distance and a
 * row of coloured tags. Taps on the content area open the item's description page in WebActivity
 * and are reported to Sensors Data. Tags are drawn through TagAdapter: FlowLayout asks it for a
 * count, then for one view per position, cycling through four colour and background pairs. Sale
 * prices are integer strings in hundredths, divided by 100 before formatting.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.flowlayout.FlowAdapter;
import com.seldelin.psbc.widget.flowlayout.FlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchFlowItemRenderer {
    @SensorsDataInstrumented
    private static void onTitleClick(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Does the same as onTitleClick: opens the description URL, then records the click.
     */
    @SensorsDataInstrumented
    private static void onAddressClick(FragmentActivity activity, SearchItem.Item item, View view) {
        UiUtils.startWebActivity(activity, WebActivity.class, item.getDescriptionUrl());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void bindItem(FragmentActivity activity, BaseViewHolder holder, SearchItem.Item item) {
        TextView  tvTitle = holder.findView(R.id.tv_name);
        TextView tvAmount = holder.findView(R.id.tv_amount);
        TextView tvAddress = holder.findView(R.id.tv_address);
        TextView tvDistance = holder.findView(R.id.tv_distance);
        LinearLayout llPrice = holder.findView(R.id.ll_price);
        FlowLayout flowLayout = holder.findView(R.id.labels_view1);

        holder.findView(R.id.fl_content).setOnClickListener(v -> onTitleClick(activity, item, v));
        tvTitle.setText(item.getName());
        // The whole price layout, not only the amount, is hidden when the sale price is blank. A
        // non-integer string throws NumberFormatException, and "2500" becomes 25.0f before
        // formatting.
        if (StringHelper.isNotBlank(item.getSalePrice())) {
            llPrice.setVisibility(View.VISIBLE);
            tvAmount.setText(MiscUtils.formatMoney(Integer.parseInt(item.getSalePrice()) /
                    100f));
        } else {
            llPrice.setVisibility(View.GONE);
        }
        tvAddress.setText(item.getAddress());
        // The distance is written only when latitude and distance are both positive. Otherwise the
        // view is cleared.
        if (App.locationPoint.latitude > 0 && item.getDistance() > 0)
            tvDistance.setText(MiscUtils.formatDistance(item.getDistance()));
        else
            tvDistance.setText("");

        // A fresh TagAdapter is built on every bind, so the layout shows this item's tags. An
        // empty or null list just hides the layout and does not replace its adapter.
        List<String> tagsList = item.getTagsList();
        if (ListUtils.isNotEmpty(tagsList)) {
            flowLayout.setAdapter(new TagAdapter(tagsList));
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }

        holder.findView(R.id.fl_content).setOnClickListener(v -> onAddressClick(activity, item, v));
    }

    /**
     * Supplies one inflated tag view per position for FlowLayout, with text colour and background
     * paired by index and repeating every four tags.
     */
    static class TagAdapter extends FlowAdapter {

        /**
         * textColors and backgrounds must keep the same length and order, because both are indexed
         * by position modulo their length.
         */
        int[] textColors = {R.color.common_green_color, R.color.theme_color,
                R.color.theme_color, R.color.colorGray2};
        int[] backgrounds = {R.drawable.shape_circle_green_1dp, R.drawable.shape_circle_yellow_1dp,
                R.drawable.shape_circle_yellow_1dp, R.drawable.shape_circle_deep_grey_1dp};

        private List<String> tags;
        private int selectedIndex = -1;

        public TagAdapter(List<String> tags) {
            this.tags = tags;
        }

        @Override
        protected View createItemView(Context context, FlowLayout parent, int position) {
            View tagView = View.inflate(context, R.layout.item_flow_item, null);
            TextView tv = tagView.findViewById(R.id.tv_name);
            tv.setText(tags.get(position));
            // Position modulo 4 picks the pair. For example, position 5 gives index 1:
            // theme-colour text on the yellow background.
            tv.setTextColor(context.getColor(textColors[position % textColors.length]));
            tv.setBackgroundResource(backgrounds[position % backgrounds.length]);
            return tagView;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero tags, so FlowLayout asks for no views.
            return tags == null ? 0 : tags.size();
        }

    }
}
