/*
 * Looks up the title, icon, original-price, selling-price and sales views of SelectCompanyHolder
 * by id in the row and stores them on the holder. unbind sets all five fields back to null.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeRecommendItemAdapter$SelectCompanyHolder_ViewBinding implements Unbinder {
  private HomeRecommendItemAdapter.SelectCompanyHolder target;

  @UiThread
  public HomeRecommendItemAdapter$SelectCompanyHolder_ViewBinding(
      HomeRecommendItemAdapter.SelectCompanyHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given type.
    // The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvOrignPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOrignPrice'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendItemAdapter.SelectCompanyHolder target = this.target;
    if (target == null) return;
    // Clearing target first makes a repeated unbind return early.
    this.target = null;

    target.tvTitle = null;
    target.ivIcon = null;
    target.tvOrignPrice = null;
    target.tvFactPrice = null;
    target.tvSales = null;
  }
}
