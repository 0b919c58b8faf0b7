/*
 * ButterKnife binding for IconItemAdapter.ViewHolder: the constructor looks up the required
 * iv_icon_logo ImageView and stores it in ivLoadingIcon, and unbind clears that field again.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomeZoneView$IconItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeZoneView.IconItemAdapter.ViewHolder target;

  @UiThread
  public HomeZoneView$IconItemAdapter$ViewHolder_ViewBinding(
      HomeZoneView.IconItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLoadingIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'ivLoadingIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeZoneView.IconItemAdapter.ViewHolder target = this.target;
    // The target is nulled before the field is cleared, so a second unbind call on this binding
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoadingIcon = null;
  }
}
