/*
 * Looks up each view that TabItemAdapter.ViewHolderContaner declares in the inflated item layout
 * by its resource id, and assigns it to the matching holder field. On unbind it clears those
 * fields again. ButterKnife.bind in the holder's constructor reaches this class, so the
 * constructor runs once for each created holder and unbind can run at most once after it.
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

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.PressLinearLayout;

public class TabItemAdapter$ViewHolderContaner_ViewBinding implements Unbinder {
  private TabItemAdapter.ViewHolderContaner target;

  @UiThread
  public TabItemAdapter$ViewHolderContaner_ViewBinding(TabItemAdapter.ViewHolderContaner target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that quotes the field description if the id is
    // absent from source or the view is not of the requested type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_press_layout, "field 'layout'", PressLinearLayout.class);
    target.rlLogo = Utils.findRequiredViewAsType(source, R.id.rl_logo, "field 'rlLogo'", RelativeLayout.class);
    target.space = Utils.findRequiredView(source, R.id.view_space, "field 'space'");
    target.tvCartNumber = Utils.findRequiredViewAsType(source, R.id.tv_cart_number, "field 'tvCartNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabItemAdapter.ViewHolderContaner target = this.target;
    // A second unbind throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvTitle = null;
    target.layout = null;
    target.rlLogo = null;
    target.space = null;
    target.tvCartNumber = null;
  }
}
