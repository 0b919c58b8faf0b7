/*
 * Binds the view fields of a StoreRecyAdapter.ItemHolder to the views with matching ids inside one
 * inflated shop row, and clears those fields again on unbind. The constructor fills every field
 * straight away from the given root view. unbind nulls the same fields and drops its holder
 * reference, so the binding can be cleared only once.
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

public class StoreRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private StoreRecyAdapter.ItemHolder holder;

  @UiThread
  public StoreRecyAdapter$ItemHolder_ViewBinding(StoreRecyAdapter.ItemHolder holder, View source) {
    this.holder = holder;

    // Each lookup is required: if the id is missing under source, or the view is not of the given
    // class, findRequiredViewAsType throws, and the quoted field name identifies the field in that
    // error. The field named recyclerView is bound to a LabelsView, not a RecyclerView.
    holder.tvShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'tvShopName'", TextView.class);
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'recyclerView'", LabelsView.class);
    holder.tvShopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'tvShopType'", TextView.class);
    holder.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'tvShopAddress'", TextView.class);
    holder.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.shop_distance, "field 'tvShopDistance'", TextView.class);
    holder.ivShop = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'ivShop'", ImageView.class);
    holder.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    holder.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    holder.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", MyTextView.class);
    holder.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    holder.labelsViewCoupon = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'labelsViewCoupon'", LabelsView.class);
    holder.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    holder.tvTagCard = Utils.findRequiredViewAsType(source, R.id.tv_tag_card, "field 'tvTagCard'", TextView.class);
    holder.tvTagGroup = Utils.findRequiredViewAsType(source, R.id.tv_tag_group, "field 'tvTagGroup'", TextView.class);
    holder.tvTagCode = Utils.findRequiredViewAsType(source, R.id.tv_tag_code, "field 'tvTagCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRecyAdapter.ItemHolder holder = this.holder;
    // The reference is cleared before the fields so that any later unbind call fails at this check
    // instead of running again.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Dropping every view reference lets the row's views be released even if the holder object
    // itself is still referenced.
    holder.tvShopName = null;
    holder.recyclerView = null;
    holder.tvShopType = null;
    holder.tvShopAddress = null;
    holder.tvShopDistance = null;
    holder.ivShop = null;
    holder.ivLogo = null;
    holder.rlHint = null;
    holder.tvHint = null;
    holder.ivArrow = null;
    holder.labelsViewCoupon = null;
    holder.ivCode = null;
    holder.tvTagCard = null;
    holder.tvTagGroup = null;
    holder.tvTagCode = null;
  }
}
