/*
 * Binds MarketMainActivity's title bar and recycler view from the source view. unbind clears both
 * so the activity drops the view references, and a second unbind throws.
 */
package com.seldelin.psbc.mvp.ui.universal.market;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class MarketMainActivity_ViewBinding implements Unbinder {
  private MarketMainActivity target;

  @UiThread
  public MarketMainActivity_ViewBinding(MarketMainActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // The field is named customRecyclerView but bound to R.id.recycle_view; the description string
    // names the field for error messages.
    target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'customRecyclerView'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.customRecyclerView = null;
  }
}
