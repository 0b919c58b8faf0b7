// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here.
package com.kunminx.linkage.adapter.viewholder;

import android.view.View;

public class LinkageSecondaryHeaderViewHolder extends BaseViewHolder {

    public LinkageSecondaryHeaderViewHolder(View itemView) {
        super(itemView);
    }
}
