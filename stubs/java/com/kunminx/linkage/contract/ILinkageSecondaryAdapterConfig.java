// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here.
// How the item list's headers and items look. Items are laid out getSpanCount() to a row.
package com.kunminx.linkage.contract;

import android.content.Context;

import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;

public interface ILinkageSecondaryAdapterConfig<T extends BaseGroupedItem.ItemInfo> {

    void setContext(Context context);

    int getGroupType();

    int getHeaderLayoutId();

    int getItemLayoutId();

    int getFooterType();

    /** Layout shown when there are no items; 0 for none. */
    int getEmptyLayoutId();

    int getSpanCount();

    void onBindItem(LinkageSecondaryViewHolder holder, BaseGroupedItem<T> item);

    void onBindHeader(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<T> item);

    void onBindFooter(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<T> item);
}
