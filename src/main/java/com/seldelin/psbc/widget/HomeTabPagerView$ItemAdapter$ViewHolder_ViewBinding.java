/*
 * Wires the four view fields of a goods item holder to views found in the item layout, and clears
 * them again on unbind. The constructor looks up each view by resource ID and casts it to the
 * field's type. Unbind drops the holder reference before clearing the fields, so a second call
 * fails.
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

public class HomeTabPagerView$ItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTabPagerView.ItemAdapter.ViewHolder target;

  @UiThread
  public HomeTabPagerView$ItemAdapter$ViewHolder_ViewBinding(
      HomeTabPagerView.ItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this ID or the view has another
    // type; the quoted text names the field in that error.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvFactPrice = Utils.findRequiredViewAsType(source, R.id.tv_fact_price, "field 'tvFactPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orign_price, "field 'tvOriginPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabPagerView.ItemAdapter.ViewHolder target = this.target;
    // Because target is set to null just below, a second unbind lands here and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pic = null;
    target.tv_title = null;
    target.tvFactPrice = null;
    target.tvOriginPrice = null;
  }
}
