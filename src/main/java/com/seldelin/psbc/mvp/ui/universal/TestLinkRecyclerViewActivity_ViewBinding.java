/*
 * Binds TestLinkRecyclerViewActivity's title bar and linkage list fields by resource id from a
 * source view, and clears them on unbind. The constructor fails if either view is missing or has
 * another type, naming the field in the error. unbind works once; a second call finds target null
 * and throws.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;
import com.kunminx.linkage.LinkageRecyclerView;

public class TestLinkRecyclerViewActivity_ViewBinding implements Unbinder {
  private TestLinkRecyclerViewActivity target;

  @UiThread
  public TestLinkRecyclerViewActivity_ViewBinding(TestLinkRecyclerViewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", LinkageRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestLinkRecyclerViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call throw.
    this.target = null;

    target.titleBar = null;
    target.recycleView = null;
  }
}
