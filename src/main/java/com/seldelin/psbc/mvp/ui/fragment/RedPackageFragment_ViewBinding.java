/*
 * Binds RedPackageFragment's recyView to the recycle_view child of the given layout, and clears
 * the field again on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class RedPackageFragment_ViewBinding implements Unbinder {
  private RedPackageFragment target;

  @UiThread
  public RedPackageFragment_ViewBinding(RedPackageFragment target, View source) {
    this.target = target;

    // Throws if recycle_view is missing or is not a CustomRecyclerView.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackageFragment target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
  }
}
