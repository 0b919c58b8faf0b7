/*
 * Span lookup for a grid inside WrapRecyclerView: header and footer positions fill the whole row,
 * and inner adapter items take one span each.
 */
package com.seldelin.psbc.widget;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    RecyclerView.LayoutManager layoutManager;
    WrapRecyclerView wrapRecyclerView;

    // 头部和尾部占满整行，普通条目只占一格
    @Override
    public int getSpanSize(int position) {
        // Example: with 2 headers, 5 items and span count 3, positions 0-1 and 7 onward get 3 and
        // positions 2-6 get 1. Both fields must be set first, and layoutManager must be a
        // GridLayoutManager.
        if(position < wrapRecyclerView.wrapAdapter.getHeaderCount() || position >= wrapRecyclerView.wrapAdapter.getHeaderCount() + (wrapRecyclerView.adapter == null ? 0 : wrapRecyclerView.adapter.getItemCount()))
            return ((GridLayoutManager) layoutManager).getSpanCount();
        else
            return 1;
    }

}
