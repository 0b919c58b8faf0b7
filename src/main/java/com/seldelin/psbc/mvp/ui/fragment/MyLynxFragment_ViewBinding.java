/*
 * Binds the fl_lynx_view container into MyLynxFragment's flLynxView field with ButterKnife,
 * throwing if the id is missing, and clears that field again on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MyLynxFragment_ViewBinding implements Unbinder {
  private MyLynxFragment target;

  @UiThread
  public MyLynxFragment_ViewBinding(MyLynxFragment target, View source) {
    this.target = target;

    target.flLynxView = Utils.findRequiredViewAsType(source, R.id.fl_lynx_view, "field 'flLynxView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLynxFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLynxView = null;
  }
}
