/*
 * Assigns TestMyFragment's titleBarView from the inflated view and sets it back to null on unbind,
 * which can succeed only once.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestMyFragment_ViewBinding implements Unbinder {
  private TestMyFragment target;

  @UiThread
  public TestMyFragment_ViewBinding(TestMyFragment target, View source) {
    this.target = target;

    // The required lookup fails if title_bar is missing or is not a TitleBarView.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestMyFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
  }
}
