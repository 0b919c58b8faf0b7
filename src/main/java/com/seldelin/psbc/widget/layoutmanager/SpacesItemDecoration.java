/*
 * Adds the given space after each item except the last, on the right in a horizontal
 * LinearLayoutManager and below it otherwise, using the adapter position and the item count known
 * at layout time.
 */
package com.seldelin.psbc.widget.layoutmanager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description:列表项间距 (the given space between neighbouring items; none after the last one)
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 3 items, positions 0 and 1 get the space and position 2 gets none; with 0 items
        // count - 1 is -1, so every view returns early, as does a view whose adapter position is
        // not yet known.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) return;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager, or none at all, falls to the vertical branch and gets bottom
        // spacing.
        boolean horizontal = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
