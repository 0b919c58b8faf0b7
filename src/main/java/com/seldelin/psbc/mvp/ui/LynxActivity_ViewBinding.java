/*
 * ButterKnife binding for LynxActivity. The constructor finds the required FrameLayout by id in
 * source and stores it in flLynxView, throwing if it is missing; unbind nulls the field and throws
 * if the bindings were already cleared.
 */
package com.seldelin.psbc.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class LynxActivity_ViewBinding implements Unbinder {
  private LynxActivity target;

  @UiThread
  public LynxActivity_ViewBinding(LynxActivity target, View source) {
    this.target = target;

    target.flLynxView = Utils.findRequiredViewAsType(source, R.id.fl_lynx_view, "field 'flLynxView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LynxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLynxView = null;
  }
}
