/*
 * Binds VipEquityViewFragment's three text views and its background image to children of the given
 * layout by id, and nulls all four fields on unbind.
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

public class VipEquityViewFragment_ViewBinding implements Unbinder {
  private VipEquityViewFragment target;

  @UiThread
  public VipEquityViewFragment_ViewBinding(VipEquityViewFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing from the layout or the view found there has
    // a different type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipEquityViewFragment target = this.target;
    // Because target is already null after the first unbind, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivBg = null;
  }
}
