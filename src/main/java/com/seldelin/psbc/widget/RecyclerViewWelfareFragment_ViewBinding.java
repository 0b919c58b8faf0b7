/*
 * Binder that fills RecyclerViewWelfareFragment.recyclerView and mRefreshLayout from the inflated
 * view when constructed and sets both back to null on unbind. findRequiredViewAsType fails if
 * either id is missing or the view has another type.
 */
package com.seldelin.psbc.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecyclerViewWelfareFragment_ViewBinding implements Unbinder {
  private RecyclerViewWelfareFragment target;

  @UiThread
  public RecyclerViewWelfareFragment_ViewBinding(RecyclerViewWelfareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout must be present as well, because initView configures load-more on it
    // right after binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewWelfareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above turns a second unbind into
    // an IllegalStateException.
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
