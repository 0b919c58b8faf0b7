package com.seldelin.psbc.widget.flowlayout;

import android.content.Context;
import android.view.View;

/**
 * Supplies the child views of a FlowLayout.
 */
public abstract class FlowAdapter {

    protected abstract View createItemView(Context context, FlowLayout parent, int position);

    public abstract int getItemCount();
}
