/*
 * Fills the view fields of a MarketMainAdapter.Holder from its item view and clears them again.
 * ButterKnife.bind in the holder's constructor reaches this constructor, which looks up each of
 * the five views by id and expected type. unbind drops the holder reference first and then nulls
 * each field, so a binding is released only once.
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

public class MarketMainAdapter$Holder_ViewBinding implements Unbinder {
  private MarketMainAdapter.Holder target;

  @UiThread
  public MarketMainAdapter$Holder_ViewBinding(MarketMainAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the item layout lacks that id or the id
    // belongs to another view type; renaming an id in the layout therefore breaks holder creation.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketMainAdapter.Holder target = this.target;
    // A repeated unbind call ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.ivAddCart = null;
  }
}
