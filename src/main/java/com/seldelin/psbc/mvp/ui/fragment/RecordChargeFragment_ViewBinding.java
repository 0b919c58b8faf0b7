/*
 * ButterKnife view binding for RecordChargeFragment. The constructor finds the required
 * CustomRecyclerView under the root view and stores it in the fragment's field, and unbind clears
 * the field.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class RecordChargeFragment_ViewBinding implements Unbinder {
  private RecordChargeFragment target;

  @UiThread
  public RecordChargeFragment_ViewBinding(RecordChargeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordChargeFragment target = this.target;
    // unbind can run only once, because target is nulled before the fragment's field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
