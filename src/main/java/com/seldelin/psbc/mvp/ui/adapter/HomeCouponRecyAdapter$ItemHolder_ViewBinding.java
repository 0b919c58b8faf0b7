/*
 * Generated ButterKnife binder that fills HomeCouponRecyAdapter.ItemHolder's three view fields
 * from a row by id, and clears them again on unbind.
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

public class HomeCouponRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private HomeCouponRecyAdapter.ItemHolder holder;

  @UiThread
  public HomeCouponRecyAdapter$ItemHolder_ViewBinding(HomeCouponRecyAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    // Throws if the id is missing from the row or the view is not of the given type; the field
    // name string appears in that error.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    holder.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed once; the holder reference is cleared first, so a second call throws.
    HomeCouponRecyAdapter.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDate = null;
    holder.tvAmount = null;
  }
}
