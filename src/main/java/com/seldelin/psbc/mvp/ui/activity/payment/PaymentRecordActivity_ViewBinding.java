/*
 * Butter Knife binding for PaymentRecordActivity. The constructor finds R.id.title_bar and
 * R.id.recycler under source and stores them in titleBar and recyclerview, throwing if either is
 * missing or of the wrong type. unbind nulls both fields.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

public class PaymentRecordActivity_ViewBinding implements Unbinder {
  private PaymentRecordActivity target;

  @UiThread
  public PaymentRecordActivity_ViewBinding(PaymentRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentRecordActivity target = this.target;
    // Unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerview = null;
  }
}
