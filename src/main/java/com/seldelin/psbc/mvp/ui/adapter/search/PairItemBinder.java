/*
 * Fills a row holding one or two linked entries from SearchItem.getPairList. Each name text view
 * gets a click handler that passes the entry's getHomeItemDat to JumpRouter.handleJump, skipping
 * the jump when it is null, and then reports the click to the analytics helper.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 配对项数据绑定器
 */
public class PairItemBinder {

    /**
     * 处理第一个项点击事件
     */
    @SensorsDataInstrumented
    private static void onFirstItemClick(SearchItem.Item item, FragmentActivity context, View view) {
        // The three handlers share this body, and a null jump target still records the click.
        if (item.getHomeItemDat() != null) {
            JumpRouter.handleJump(context, item.getHomeItemDat());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理第二个项点击事件
     */
    @SensorsDataInstrumented
    private static void onSecondItemClick(SearchItem.Item item, FragmentActivity context, View view) {
        if (item.getHomeItemDat() != null) {
            JumpRouter.handleJump(context, item.getHomeItemDat());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 处理单一项点击事件
     */
    @SensorsDataInstrumented
    private static void onSoleItemClick(SearchItem.Item item, FragmentActivity context, View view) {
        if (item.getHomeItemDat() != null) {
            JumpRouter.handleJump(context, item.getHomeItemDat());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Takes the outer SearchItem rather than a single SearchItem.Item, because it reads the nested
     * pair list.
     */
    public static void bindPair(FragmentActivity context, BaseViewHolder helper, SearchItem item) {
        List<SearchItem.Item> pairList = item.getPairList();
        // An empty or null list returns without touching the views, so a reused holder keeps
        // whatever it last showed.
        if (ListUtils.isEmpty(pairList)) {
            return;
        }

        // Exactly two entries fill both name views and make the second visible again, which undoes
        // the INVISIBLE set for a single entry on a recycled holder.
        if (pairList.size() == 2) {
            // 处理第一个项
            SearchItem.Item item1 = pairList.get(0);
            helper.setText(R.id.tv_name1, item1.getName());
            helper.getView(R.id.tv_name1).setOnClickListener(view -> onFirstItemClick(item1, context, view));

            // 处理第二个项
            SearchItem.Item item2 = pairList.get(1);
            helper.setText(R.id.tv_name2, item2.getName());
            helper.getView(R.id.tv_name2).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_name2).setOnClickListener(view -> onSecondItemClick(item2, context, view));
        } else if (pairList.size() == 1) {
            // 处理单一项
            SearchItem.Item item1 = pairList.get(0);
            helper.setText(R.id.tv_name1, item1.getName());
            helper.getView(R.id.tv_name1).setOnClickListener(view -> onSoleItemClick(item1, context, view));
            
            // 隐藏第二个项
            TextView tv_name2 = helper.findView(R.id.tv_name2);
            // INVISIBLE rather than GONE keeps the second slot's space, so the row keeps the same
            // layout as a two-entry row.
            tv_name2.setVisibility(View.INVISIBLE);
        }
    }
}
