/*
 * Looks up the required image view by id in the given source view and stores it in the holder's
 * ivShop field; unbind clears that field again.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class StoreCategoryLogoAdapter$ItemHolder_ViewBinding implements Unbinder {
  private StoreCategoryLogoAdapter.ItemHolder target;

  @UiThread
  public StoreCategoryLogoAdapter$ItemHolder_ViewBinding(StoreCategoryLogoAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivShop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCategoryLogoAdapter.ItemHolder target = this.target;
    // A second unbind fails fast, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShop = null;
  }
}
