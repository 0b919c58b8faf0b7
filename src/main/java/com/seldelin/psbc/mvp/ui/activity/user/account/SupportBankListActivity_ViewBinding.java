/*
 * Binds the activity's title bar and list fields to views found by id in the source view, and
 * unbind clears them again. Both lookups are required, so a missing id or a view of the wrong type
 * throws.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class SupportBankListActivity_ViewBinding implements Unbinder {
  private SupportBankListActivity target;

  @UiThread
  public SupportBankListActivity_ViewBinding(SupportBankListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportBankListActivity target = this.target;
    // A second unbind throws, since the first one nulled target; clearing the fields lets the
    // activity stop holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerview = null;
  }
}
