/*
 * Binds empty search rows; it reads nothing from the item and leaves the row's views exactly as
 * they were inflated.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.mvp.bean.search.SearchItem;

/**
 * 空项数据绑定器
 */
public class EmptyItemBinder {

    public static void bindEmpty(FragmentActivity context, BaseViewHolder helper, SearchItem.Item item) {
        // 空Item不需要任何绑定操作
    }
}
