/*
 * Connects PayMethodChildFragment's six @BindView fields to the views with matching ids inside
 * source. Each lookup uses Utils.findRequiredViewAsType, which throws if the view is missing or
 * has another type. unbind nulls the same six fields so the fragment stops holding the view tree.
 * It also clears target, so a second unbind throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PayMethodChildFragment_ViewBinding implements Unbinder {
  private PayMethodChildFragment target;

  @UiThread
  public PayMethodChildFragment_ViewBinding(PayMethodChildFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.layoutALi = Utils.findRequiredViewAsType(source, R.id.rl_ali_pay, "field 'layoutALi'", RelativeLayout.class);
    target.layoutWeChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat_pay, "field 'layoutWeChat'", RelativeLayout.class);
    target.rbALi = Utils.findRequiredViewAsType(source, R.id.rb_ali, "field 'rbALi'", ImageView.class);
    target.rbWeChat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWeChat'", ImageView.class);
    target.layoutPsbc = Utils.findRequiredViewAsType(source, R.id.rl_psbc, "field 'layoutPsbc'", RelativeLayout.class);
    target.rbPsbc = Utils.findRequiredViewAsType(source, R.id.rb_psbc, "field 'rbPsbc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMethodChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutALi = null;
    target.layoutWeChat = null;
    target.rbALi = null;
    target.rbWeChat = null;
    target.layoutPsbc = null;
    target.rbPsbc = null;
  }
}
