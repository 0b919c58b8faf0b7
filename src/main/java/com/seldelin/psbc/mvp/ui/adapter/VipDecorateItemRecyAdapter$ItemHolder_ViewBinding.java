/*
 * Assigns the VipDecorateItemView with id home_magic_view to VipDecorateItemRecyAdapter.ItemHolder
 * when the holder binds, and sets it to null on unbind. A missing or wrongly typed view throws
 * IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.VipDecorateItemView;

public class VipDecorateItemRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private VipDecorateItemRecyAdapter.ItemHolder target;

  @UiThread
  public VipDecorateItemRecyAdapter$ItemHolder_ViewBinding(VipDecorateItemRecyAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.vipDecorateItemView = Utils.findRequiredViewAsType(source, R.id.home_magic_view, "field 'vipDecorateItemView'", VipDecorateItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDecorateItemRecyAdapter.ItemHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vipDecorateItemView = null;
  }
}
