/*
 * Binds the fragment's recycleView and pullToRefreshLayout fields to the views with the matching
 * ids under the given root view, and sets them back to null on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreChildListFragment_ViewBinding implements Unbinder {
  private StoreChildListFragment target;

  @UiThread
  public StoreChildListFragment_ViewBinding(StoreChildListFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pulltorefreshlayout, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreChildListFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.pullToRefreshLayout = null;
  }
}
