/*
 * A GridLayoutManager that measures its RecyclerView itself. The width is the width spec's size,
 * and the height is the first item's measured height times the span count. Both are computed once,
 * at the first measure that has items, and reused afterwards.
 */
package com.seldelin.psbc.widget.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoGridLayoutManager extends GridLayoutManager {
    /**
     * These cached sizes stay 0 until a measure sees at least one item, so an empty list measures
     * as 0 by 0.
     */
    private int width = 0;
    private int height = 0;

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // 只在首次有条目时按第一个条目测量一次
        if (height <= 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                measureChild(view, 0, 0); //测量条目view的宽高
                // The spec size is used whatever its mode, so the view takes the parent's offered
                // width.
                width = View.MeasureSpec.getSize(widthSpec); //得到宽度
                // For example, a 48 px item with getSpanCount() returning 2 gives 96 px.
                height = view.getMeasuredHeight() * getSpanCount();
            }
        }
        // Once height is positive, this cached size is reported on every later measure, even if
        // item heights change.
        setMeasuredDimension(width, height);
    }
}
