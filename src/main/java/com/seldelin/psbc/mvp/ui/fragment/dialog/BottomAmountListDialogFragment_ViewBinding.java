/*
 * Binds the four view fields of BottomAmountListDialogFragment from the dialog content and clears
 * them again. The constructor finds each view by ID and casts it to its field type. unbind nulls
 * the fields and forgets the target, so calling it twice throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BottomAmountListDialogFragment_ViewBinding implements Unbinder {
  private BottomAmountListDialogFragment target;

  @UiThread
  public BottomAmountListDialogFragment_ViewBinding(BottomAmountListDialogFragment target,
      View source) {
    this.target = target;

    // The lookups are required: a missing view, or one of another type, fails during binding
    // instead of leaving a null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvAgree'", TextView.class);
    target.tvNoAgree = Utils.findRequiredViewAsType(source, R.id.no_agree_view, "field 'tvNoAgree'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomAmountListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvAgree = null;
    target.tvNoAgree = null;
    target.recyclerView = null;
  }
}
