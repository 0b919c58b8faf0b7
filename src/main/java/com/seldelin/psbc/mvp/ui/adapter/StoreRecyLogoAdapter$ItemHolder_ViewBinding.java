/*
 * Binds the single image field of a StoreRecyLogoAdapter.ItemHolder to the view with id shop_iv
 * and nulls it on unbind. Lookup fails with an exception if that view is missing or is not an
 * ImageView, and a second unbind call throws.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class StoreRecyLogoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StoreRecyLogoAdapter.ItemHolder holder;

  @UiThread
  public StoreRecyLogoAdapter$ItemHolder_ViewBinding(StoreRecyLogoAdapter.ItemHolder holder,
      View source) {
    this.holder = holder;

    holder.ivShop = Utils.findRequiredViewAsType(source, R.id.shop_iv, "field 'ivShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreRecyLogoAdapter.ItemHolder holder = this.holder;
    // Clearing the holder reference first turns any repeat unbind into an exception instead of a
    // second pass.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivShop = null;
  }
}
