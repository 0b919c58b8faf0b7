/*
 * Fills OrderTypeListAdapter.HistoryHolder's icon and title from a row view, mapping iv_icon to
 * ivFlag and tv_title to tvFlag, and nulls both on unbind. A missing id or a wrong view type makes
 * the constructor throw, and calling unbind twice throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class OrderTypeListAdapter$HistoryHolder_ViewBinding implements Unbinder {
    private OrderTypeListAdapter.HistoryHolder target;

    @UiThread
    public OrderTypeListAdapter$HistoryHolder_ViewBinding(OrderTypeListAdapter.HistoryHolder target, View source) {
        this.target = target;

        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivFlag'", ImageView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvFlag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTypeListAdapter.HistoryHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivFlag = null;
        target.tvFlag = null;
    }
}
