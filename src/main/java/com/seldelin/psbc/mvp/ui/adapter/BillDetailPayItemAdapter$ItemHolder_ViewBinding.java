/*
 * Connects a BillDetailPayItemAdapter.ItemHolder to its title, amount and flag views. The
 * constructor finds each view by id in source with a class check, taking tvAmount as an
 * AmountUnitView, and unbind nulls the three fields. unbind throws if called a second time,
 * because it clears its holder reference first.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class BillDetailPayItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BillDetailPayItemAdapter.ItemHolder holder;

  @UiThread
  public BillDetailPayItemAdapter$ItemHolder_ViewBinding(BillDetailPayItemAdapter.ItemHolder target,
      View source) {
    this.holder = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The tv_amount view must be an AmountUnitView in the layout, or the lookup throws.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailPayItemAdapter.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvAmount = null;
    holder.tvFlag = null;
  }
}
