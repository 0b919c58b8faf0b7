/*
 * Binds TestRecyclerViewActivity's title bar and custom list fields by resource id from a source
 * view, and clears them on unbind. The constructor fails if either view is missing or has another
 * type. unbind works once; a second call throws because target is already null.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class TestRecyclerViewActivity_ViewBinding implements Unbinder {
  private TestRecyclerViewActivity target;

  @UiThread
  public TestRecyclerViewActivity_ViewBinding(TestRecyclerViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call throw.
    this.target = null;

    target.titleBar = null;
    target.recycleView = null;
  }
}
