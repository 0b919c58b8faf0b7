/*
 * ButterKnife binding for HomeZoneView.ViewHolderContaner: the constructor finds each card view by
 * id in the inflated item and assigns it to the matching holder field, and unbind nulls every
 * field. Each lookup is required, so a missing id or a view of the wrong class throws while the
 * holder is being built. ItemAdapter builds this holder from either the price-tag or the plain
 * card layout, so both layouts must contain all of these ids.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;

public class HomeZoneView$ViewHolderContaner_ViewBinding implements Unbinder {
  private HomeZoneView.ViewHolderContaner target;

  @UiThread
  public HomeZoneView$ViewHolderContaner_ViewBinding(HomeZoneView.ViewHolderContaner target,
      View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the lookup fails.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivTagVip = Utils.findRequiredViewAsType(source, R.id.iv_tag_vip, "field 'ivTagVip'", ImageView.class);
    target.labelsViewCoupon = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsViewCoupon'", LabelsView.class);
    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading_icon, "field 'ivLoadingIcon'", ImageView.class);
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    // ivLightning is declared as a plain View, so it is looked up without a type check.
    target.ivLightning = Utils.findRequiredView(source, R.id.iv_lightning, "field 'ivLightning'");
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZoneView.ViewHolderContaner target = this.target;
    // unbind works once; the stored target is cleared first, so a repeated call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tvFactPrice = null;
    target.tvOriginPrice = null;
    target.tvUnit = null;
    target.tvSales = null;
    target.ivTagVip = null;
    target.labelsViewCoupon = null;
    target.ivLoadingIcon = null;
    target.tvPriceTag = null;
    target.llPrice = null;
    target.ivLightning = null;
    target.rlPrice = null;
    target.cvItem = null;
  }
}
