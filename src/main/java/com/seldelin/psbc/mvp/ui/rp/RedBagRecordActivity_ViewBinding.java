/*
 * Binds RedBagRecordActivity's title bar and list view from an inflated hierarchy and clears both
 * fields on unbind.
 */
package com.seldelin.psbc.mvp.ui.rp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class RedBagRecordActivity_ViewBinding implements Unbinder {
  private RedBagRecordActivity target;

  @UiThread
  public RedBagRecordActivity_ViewBinding(RedBagRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'customRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagRecordActivity target = this.target;
    // Nulling target first turns a second unbind call into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields set in the constructor are reset, so the activity stops holding the views.
    target.titleBarView = null;
    target.customRecyclerView = null;
  }
}
