/*
 * Binds ClassifySelectFragment's four view fields to views found by id in its layout, and clears
 * them on unbind. A missing or mistyped id fails in the constructor, and a second unbind throws,
 * because target is set to null the first time.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ClassifySelectFragment_ViewBinding implements Unbinder {
    private ClassifySelectFragment target;

    @UiThread
    public ClassifySelectFragment_ViewBinding(ClassifySelectFragment target, View source) {
        this.target = target;

        target.recyView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.outside = Utils.findRequiredView(source, R.id.view_outside, "field 'outside'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifySelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyView = null;
        target.tvTitle = null;
        target.ivExpand = null;
        target.outside = null;
    }
}
