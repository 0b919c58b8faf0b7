/*
 * Looks up the six views of one product row by id and stores them on a row holder, and clears them
 * again on unbind. The adapter fills a row only after the constructor has assigned every field.
 * Each holder can be unbound only once.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BottomRecyclerViewFragment$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BottomRecyclerViewFragment.ItemAdapter.ViewHolder target;

  /**
   * findRequiredViewAsType throws if an id is missing from source or the view there has another
   * type. The quoted field name is used in that message.
   */
  @UiThread
  public BottomRecyclerViewFragment$ItemAdapter$ViewHolder_ViewBinding(
      BottomRecyclerViewFragment.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.ivTagVip = Utils.findRequiredViewAsType(source, R.id.iv_tag_vip, "field 'ivTagVip'", ImageView.class);
  }

  /**
   * Copying target to a local and nulling this.target first makes a second call fail with the
   * exception below instead of clearing the fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    BottomRecyclerViewFragment.ItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tvFactPrice = null;
    target.tvOriginPrice = null;
    target.tvSales = null;
    target.ivTagVip = null;
  }
}
