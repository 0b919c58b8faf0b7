/*
 * Connects a BillDetailItemAdapterV1.ItemHolder to the seven views of one row. The constructor
 * looks up each view by id in source with a class check and stores it in the holder, and unbind
 * nulls the same fields. A second unbind throws, because the holder reference is cleared on the
 * first.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BillDetailItemAdapterV1$ItemHolder_ViewBinding implements Unbinder {
  private BillDetailItemAdapterV1.ItemHolder holder;

  @UiThread
  public BillDetailItemAdapterV1$ItemHolder_ViewBinding(BillDetailItemAdapterV1.ItemHolder target,
      View source) {
    this.holder = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    // rlPayRp and its two text views form the section that the adapter shows for the special
    // leading rows.
    target.rlPayRp = Utils.findRequiredViewAsType(source, R.id.rl_pay_rp, "field 'rlPayRp'", RelativeLayout.class);
    target.tvRpTitle = Utils.findRequiredViewAsType(source, R.id.tv_rp_title, "field 'tvRpTitle'", TextView.class);
    target.tvRpAmount = Utils.findRequiredViewAsType(source, R.id.tv_rp_amount, "field 'tvRpAmount'", TextView.class);
    target.rlPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'rlPayMethod'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailItemAdapterV1.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what makes the null check above reject a repeated unbind.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvAmount = null;
    holder.tvFlag = null;
    holder.rlPayRp = null;
    holder.tvRpTitle = null;
    holder.tvRpAmount = null;
    holder.rlPayMethod = null;
  }
}
