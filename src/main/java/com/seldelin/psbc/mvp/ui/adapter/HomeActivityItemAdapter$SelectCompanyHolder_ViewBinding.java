/*
 * Binds the title, icon, original price, actual price and sales views of a
 * HomeActivityItemAdapter.SelectCompanyHolder to views found in its item view, and unbind nulls
 * those same fields. The constructor throws if any id is missing or of the wrong class, and unbind
 * throws if it is called a second time.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeActivityItemAdapter$SelectCompanyHolder_ViewBinding implements Unbinder {
  private HomeActivityItemAdapter.SelectCompanyHolder target;

  @UiThread
  public HomeActivityItemAdapter$SelectCompanyHolder_ViewBinding(
      HomeActivityItemAdapter.SelectCompanyHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvOrignPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOrignPrice'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivityItemAdapter.SelectCompanyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the state check above catches any later unbind call.
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvOrignPrice = null;
    target.tvFactPrice = null;
    target.tvSales = null;
  }
}
