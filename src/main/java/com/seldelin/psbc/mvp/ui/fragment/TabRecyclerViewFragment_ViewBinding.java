/*
 * Binds TabRecyclerViewFragment's list view and its empty-result and no-more text views to
 * children of the given layout, and nulls all three fields on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class TabRecyclerViewFragment_ViewBinding implements Unbinder {
  private TabRecyclerViewFragment target;

  @UiThread
  public TabRecyclerViewFragment_ViewBinding(TabRecyclerViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'tvEmpty'", TextView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabRecyclerViewFragment target = this.target;
    // The target is cleared first, so any later unbind call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.tvNoMore = null;
  }
}
