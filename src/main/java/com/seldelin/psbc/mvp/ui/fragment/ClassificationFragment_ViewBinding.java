/*
 * Binds ClassificationFragment's view fields to views found by id in the inflated layout, and
 * clears them again. The constructor assigns all six fields; unbind sets the same fields to null
 * and can be called only once.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;

public class ClassificationFragment_ViewBinding implements Unbinder {
    private ClassificationFragment target;

    @UiThread
    public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
        // text names the field in that error.
        target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'layoutSelect'", RelativeLayout.class);
        target.mRecyclerViewPrimary = Utils.findRequiredViewAsType(source, R.id.recyclerview_primary, "field 'mRecyclerViewPrimary'", RecyclerView.class);
        target.mRecyclerViewSecondary = Utils.findRequiredViewAsType(source, R.id.recyclerview_secondary, "field 'mRecyclerViewSecondary'", RecyclerView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.divideView = Utils.findRequiredView(source, R.id.view_divide, "field 'divideView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassificationFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutSelect = null;
        target.mRecyclerViewPrimary = null;
        target.mRecyclerViewSecondary = null;
        target.ivExpand = null;
        target.tabLayout = null;
        target.divideView = null;
    }
}
