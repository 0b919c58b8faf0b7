// Stand-in for PagerGridLayoutManager (com.shencoder:pagergridlayoutmanager), which is not served
// here. It lays the items out as a plain grid of `rows` lines that scrolls in the given
// orientation (RecyclerView.HORIZONTAL or VERTICAL), without snapping page by page.
package com.shencoder.pagergridlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

public class PagerGridLayoutManager extends GridLayoutManager {

    public PagerGridLayoutManager(int rows, int columns, int orientation, boolean reverseLayout) {
        super(null, orientation == HORIZONTAL ? rows : columns, orientation, reverseLayout);
    }

    /** The real manager can stop a scrolling parent from taking its swipes; this grid does not. */
    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
    }
}
