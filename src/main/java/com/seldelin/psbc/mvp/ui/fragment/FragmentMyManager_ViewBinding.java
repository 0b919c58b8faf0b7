/*
 * Binds the fragment's frameLayout field to the R.id.frame_layout view in the given root view, and
 * sets it back to null on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class FragmentMyManager_ViewBinding implements Unbinder {
  private FragmentMyManager target;

  @UiThread
  public FragmentMyManager_ViewBinding(FragmentMyManager target, View source) {
    this.target = target;

    // The lookup fails immediately if the layout lacks R.id.frame_layout or that view is not a
    // FrameLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMyManager target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
