/*
 * Connects TestChildListFragment's two annotated view fields to views in a source layout and
 * clears them again. The constructor looks up each view by id and type. unbind nulls the fields
 * and may be called only once.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TestChildListFragment_ViewBinding implements Unbinder {
  private TestChildListFragment target;

  @UiThread
  public TestChildListFragment_ViewBinding(TestChildListFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type fails here. The quoted field name is used to say
    // which binding failed.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestChildListFragment target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of doing nothing without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.pullToRefreshLayout = null;
  }
}
