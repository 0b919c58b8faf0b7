/*
 * Wires the five text views of a coupon row holder to their layout ids when the holder is created,
 * and clears them again on unbind. The constructor must run on the UI thread. unbind may be called
 * only once per binding, and a second call throws.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CouponListRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private CouponListRecyAdapter.ItemHolder holder;

  @UiThread
  public CouponListRecyAdapter$ItemHolder_ViewBinding(CouponListRecyAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is missing from the row or the view is not a TextView, naming
    // the field in the message.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    holder.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListRecyAdapter.ItemHolder holder = this.holder;
    // Clearing the reference first makes a second unbind fail at once, instead of clearing fields
    // twice.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDate = null;
    holder.tvAmount = null;
    holder.tvType = null;
    holder.tvDesc = null;
  }
}
