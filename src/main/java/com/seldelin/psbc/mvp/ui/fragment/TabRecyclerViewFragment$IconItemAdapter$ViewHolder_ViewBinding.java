/*
 * Finds the loading-icon ImageView by id in an item view and stores it on the IconItemAdapter
 * holder, then clears that reference again on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class TabRecyclerViewFragment$IconItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TabRecyclerViewFragment.IconItemAdapter.ViewHolder target;

    @UiThread
    public TabRecyclerViewFragment$IconItemAdapter$ViewHolder_ViewBinding(TabRecyclerViewFragment.IconItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabRecyclerViewFragment.IconItemAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoadingIcon = null;
    }
}
