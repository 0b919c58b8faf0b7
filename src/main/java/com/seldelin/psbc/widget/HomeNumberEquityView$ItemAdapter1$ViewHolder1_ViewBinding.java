/*
 * Binds the eight views of one list-row holder: the constructor finds each view in the row by id,
 * casts it and stores it in the matching holder field, and unbind nulls those fields again. The
 * constructor must run first, and unbind works only once because it clears the stored target.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeNumberEquityView$ItemAdapter1$ViewHolder1_ViewBinding implements Unbinder {
  private HomeNumberEquityView.ItemAdapter1.ViewHolder1 target;

  @UiThread
  public HomeNumberEquityView$ItemAdapter1$ViewHolder1_ViewBinding(
      HomeNumberEquityView.ItemAdapter1.ViewHolder1 target, View source) {
    this.target = target;

    // The holder field iv_pic takes the view with id iv_icon; the quoted label names the field in
    // the error raised when that id is missing or has another type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.btnSale = Utils.findRequiredViewAsType(source, R.id.btn_sale, "field 'btnSale'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tv_unit1, "field 'tvUnit1'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNumberEquityView.ItemAdapter1.ViewHolder1 target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tvFactPrice = null;
    target.tvOriginPrice = null;
    target.tvDiscount = null;
    target.btnSale = null;
    target.tvUnit1 = null;
    target.tvUnit = null;
  }
}
