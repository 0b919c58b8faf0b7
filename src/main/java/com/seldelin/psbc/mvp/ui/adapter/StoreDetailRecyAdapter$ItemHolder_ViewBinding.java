/*
 * Connects the store row's holder to its layout by finding each of its twelve view fields by
 * resource id and storing the views into them, then clears those same fields on unbind. The
 * constructor fills everything at once, so the holder is usable as soon as it returns. Unbind is
 * meant to run once, and a second call throws because the stored target is already gone.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.MyTextView;

public class StoreDetailRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private StoreDetailRecyAdapter.ItemHolder target;

  @UiThread
  public StoreDetailRecyAdapter$ItemHolder_ViewBinding(StoreDetailRecyAdapter.ItemHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source and be of the given class, and otherwise
    // fails with an error that cites the quoted field name.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'tvShopName'", TextView.class);
    // The field named recyclerView receives a LabelsView, not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'recyclerView'", LabelsView.class);
    target.tvShopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'tvShopType'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'tvShopDistance'", TextView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'ivShop'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", MyTextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.labelsViewCoupon = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsViewCoupon'", LabelsView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the stored reference cleared before the views are
    // dropped, so the same binding cannot clear twice.
    StoreDetailRecyAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be released once the holder no longer
    // needs them.
    target.tvShopName = null;
    target.recyclerView = null;
    target.tvShopType = null;
    target.tvShopAddress = null;
    target.tvShopDistance = null;
    target.ivShop = null;
    target.ivLogo = null;
    target.rlHint = null;
    target.tvHint = null;
    target.ivArrow = null;
    target.labelsViewCoupon = null;
    target.ivCode = null;
  }
}
