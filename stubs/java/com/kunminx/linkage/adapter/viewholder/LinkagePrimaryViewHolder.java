// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

/** A row of the group column: its title view and its root (the clickable part). */
public class LinkagePrimaryViewHolder extends BaseViewHolder {

    public View mGroupTitle;
    public View mLayout;

    public LinkagePrimaryViewHolder(View itemView, int titleViewId, int rootViewId) {
        super(itemView);
        mGroupTitle = itemView.findViewById(titleViewId);
        mLayout = itemView.findViewById(rootViewId);
    }
}
