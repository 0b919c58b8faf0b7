/*
 * ButterKnife binding that looks up CreditRecordActivity's title bar and list views by id, assigns
 * them to its fields and clears them again on unbind.
 */
package com.seldelin.psbc.mvp.ui.activity.payment.credit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class CreditRecordActivity_ViewBinding implements Unbinder {
  private CreditRecordActivity target;

  @UiThread
  public CreditRecordActivity_ViewBinding(CreditRecordActivity target, View source) {
    this.target = target;

    // Required lookups: a missing view or a view of the wrong type fails here, and the quoted
    // field name appears in the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordActivity target = this.target;
    // A second unbind throws because target was nulled the first time; nulling it before the
    // fields marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerview = null;
  }
}
