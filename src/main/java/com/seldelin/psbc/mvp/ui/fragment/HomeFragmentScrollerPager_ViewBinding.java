/*
 * Binds the fragment's view fields: the constructor finds each view by id under source and assigns
 * it, with its type checked, to the matching field of target; unbind sets every field back to
 * null.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;

public class HomeFragmentScrollerPager_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment; it becomes null after the first unbind.
   */
  private HomeFragmentScrollerPager target;

  @UiThread
  public HomeFragmentScrollerPager_ViewBinding(HomeFragmentScrollerPager target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has a different type, so the layout must contain all eleven views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.frameLayoutBg = Utils.findRequiredViewAsType(source, R.id.frame_layout_bg, "field 'frameLayoutBg'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", RelativeLayout.class);
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.ivBalanceEye = Utils.findRequiredViewAsType(source, R.id.iv_balance_eye, "field 'ivBalanceEye'", ImageView.class);
    target.ivBalanceEyeClose = Utils.findRequiredViewAsType(source, R.id.iv_balance_eye_close, "field 'ivBalanceEyeClose'", ImageView.class);
    target.flBalanceEye = Utils.findRequiredViewAsType(source, R.id.fl_balance_eye, "field 'flBalanceEye'", FrameLayout.class);
    target.tvBanlance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBanlance'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentScrollerPager target = this.target;
    // Unbinding twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any later handler that touches them,
    // such as applyGradient, would fail.
    target.tabLayout = null;
    target.frameLayoutBg = null;
    target.viewPager = null;
    target.llHeader = null;
    target.llBalance = null;
    target.tvBalanceMoney = null;
    target.ivBalanceEye = null;
    target.ivBalanceEyeClose = null;
    target.flBalanceEye = null;
    target.tvBanlance = null;
    target.ivArrow = null;
  }
}
