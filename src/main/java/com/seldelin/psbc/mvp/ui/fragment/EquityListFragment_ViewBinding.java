/*
 * Binds the fragment's recyView field to the R.id.recycle_view view inside the given root view,
 * and sets it back to null on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class EquityListFragment_ViewBinding implements Unbinder {
  private EquityListFragment target;

  @UiThread
  public EquityListFragment_ViewBinding(EquityListFragment target, View source) {
    this.target = target;

    // The required lookup fails straight away if the layout has no such view or the view is not a
    // CustomRecyclerView.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityListFragment target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
  }
}
