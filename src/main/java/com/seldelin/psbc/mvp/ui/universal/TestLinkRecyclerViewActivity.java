/*
 * Builds a two-level category list in a LinkageRecyclerView from generated sample data. initData
 * flattens eight groups of six entries into one list and passes it to recycleView.init together
 * with two config objects. PrimaryGroupProvider supplies the group layout and styles each group
 * title by its checked state. SecondaryItemProvider supplies the header and item layouts, a span
 * count of 2, and the binding of each entry's title and click tracking. PrimaryGroupProvider reads
 * its Context during binding, so setContext must run on it before onBindViewHolder is called; this
 * activity never calls setContext itself.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.ElemeGroupedItem;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.TitleBarView;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import com.kunminx.linkage.contract.ILinkagePrimaryAdapterConfig;
import com.kunminx.linkage.contract.ILinkageSecondaryAdapterConfig;

public class TestLinkRecyclerViewActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycle_view)
    LinkageRecyclerView recycleView;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_category;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Flat list in which each group item is followed directly by its own six entries. Each
        // entry also carries its group's header text, so the 8 × (1 + 6) loop yields 56 items in
        // all.
        List<BaseGroupedItem<ElemeGroupedItem.ItemInfo>> items = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            // The group's header text is 一级分类 followed by a 1-based number, so i = 0 gives 一级分类1.
            BaseGroupedItem<ElemeGroupedItem.ItemInfo> groupItem = new ElemeGroupedItem(true, "一级分类" + (i + 1));
            items.add(groupItem);
            for (int j = 0; j < 6; j++) {
                // The entry title joins the group header and a 0-based index, for example
                // 一级分类1下的二级分类0. The group header goes in as the second argument and 内容 as the
                // third.
                ElemeGroupedItem.ItemInfo info = new ElemeGroupedItem.ItemInfo(groupItem.header + "下的二级分类" + j
                        , groupItem.header
                        , "内容");
                items.add(new ElemeGroupedItem(info));
            }
        }
        // Fresh provider instances are created here, and the view receives them together with the
        // flat item list.
        recycleView.init(items, new PrimaryGroupProvider(), new SecondaryItemProvider());
    }

    private static class PrimaryGroupProvider implements ILinkagePrimaryAdapterConfig {

        /**
         * Assigned only by setContext and read in onBindViewHolder to resolve colours, so it is
         * null until setContext has run.
         */
        private Context context;

        @Override
        public void onItemClick(LinkagePrimaryViewHolder holder, View root, String title) {
        }

        /**
         * Uses the linkage library's default primary layout; the ids returned by getRootViewId and
         * getTitleViewId come from the same library and must name views inside that layout.
         */
        @Override
        public int getLayoutId() {
            return com.kunminx.linkage.R.layout.default_adapter_linkage_primary;
        }

        @Override
        public int getRootViewId() {
            return com.kunminx.linkage.R.id.layout_group;
        }

        /**
         * Checked titles get a gray background, green text and an endlessly repeating marquee.
         * Unchecked titles get a white background, gray text, an end ellipsis and a repeat limit
         * of 0.
         */
        @Override
        public void onBindViewHolder(LinkagePrimaryViewHolder holder, boolean isChecked, String title) {
            TextView textView = (TextView) holder.mGroupTitle;
            textView.setText(title);
            textView.setBackgroundColor(context.getResources().getColor(isChecked ? R.color.colorGray : R.color.white));
            textView.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.common_green_color : R.color.text_gray));
            textView.setEllipsize(isChecked ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            // A TextView marquee only scrolls while the view is focused or selected, so
            // focusability is switched together with the ellipsis mode.
            textView.setFocusable(isChecked);
            textView.setFocusableInTouchMode(isChecked);
            textView.setMarqueeRepeatLimit(isChecked ? Animation.INFINITE : 0);
        }

        @Override
        public int getTitleViewId() {
            return com.kunminx.linkage.R.id.tv_group;
        }

        @Override
        public void setContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Configures the secondary side for ElemeGroupedItem.ItemInfo entries. The group type, footer
     * type and empty layout id are all returned as 0.
     */
    private static class SecondaryItemProvider implements ILinkageSecondaryAdapterConfig<ElemeGroupedItem.ItemInfo> {


        private Context context;

        /**
         * Static target of each item click. The annotation and the trackViewOnClick call report
         * the click to the analytics SDK.
         */
        @SensorsDataInstrumented
        private static void onGoodsItemClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @Override
        public int getGroupType() {
            return 0;
        }

        @Override
        public int getHeaderLayoutId() {
            return com.kunminx.linkage.R.layout.default_adapter_linkage_secondary_header;
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.adapter_eleme_secondary_linear;
        }


        /**
         * Two entries per row whenever the secondary list is laid out as a grid.
         */
        @Override
        public int getSpanCount() {
            return 2;
        }

        /**
         * Finds the name view inside the item layout and shows the entry's title. A new listener
         * is set on the whole item view each time a holder is rebound, replacing the previous one.
         */
        @Override
        public void onBindItem(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            TextView nameTv = (TextView) holder.getView(R.id.iv_goods_name);
            nameTv.setText(item.info.getTitle());
            holder.getView(R.id.iv_goods_item)
                    .setOnClickListener(view -> onGoodsItemClick(view));
        }

        @Override
        public void onBindHeader(LinkageSecondaryHeaderViewHolder headerHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        }

        @Override
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public int getFooterType() {
            return 0;
        }

        @Override
        public int getEmptyLayoutId() {
            return 0;
        }

        @Override
        public void onBindFooter(LinkageSecondaryFooterViewHolder footerHolder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
        }
    }
}
