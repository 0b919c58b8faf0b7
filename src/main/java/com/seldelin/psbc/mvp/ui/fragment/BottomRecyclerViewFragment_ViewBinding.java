/*
 * Looks up the fragment's list, refresh container, empty-state text and progress bar by id and
 * assigns them to its fields, and clears them on unbind. The fragment uses these fields in
 * initView and in its request callbacks, so they must be assigned before those run.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BottomRecyclerViewFragment_ViewBinding implements Unbinder {
  private BottomRecyclerViewFragment target;

  @UiThread
  public BottomRecyclerViewFragment_ViewBinding(BottomRecyclerViewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_result, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * A second call throws, because the first call nulls target. After unbind all four of the
   * fragment's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomRecyclerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tvEmpty = null;
    target.progressBar = null;
  }
}
