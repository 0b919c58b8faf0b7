/*
 * Binds the views of the home scroller layout into fields of a HomeFragmentScroller and clears
 * them again. The constructor looks up each view by resource id under the given root view and
 * stores it, cast to the declared type, in the matching field. unbind sets every one of those
 * fields back to null and drops the reference to the fragment. The class follows the ButterKnife
 * Unbinder contract: the constructor runs once the view exists, and unbind runs once when it is
 * torn down.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.HomeCouponCounterTextView;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class HomeFragmentScroller_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragmentScroller target;

  @UiThread
  public HomeFragmentScroller_ViewBinding(HomeFragmentScroller target, View source) {
    this.target = target;

    // Main home list; the class given here must match the view class declared in the layout.
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.layoutTabTitle = Utils.findRequiredViewAsType(source, R.id.layout_tab_title, "field 'layoutTabTitle'", RelativeLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'layoutTab'", LinearLayout.class);
    // Two separate TabLayout views are bound, from tab_layout and tab_layout1, and both must exist
    // in the layout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", TabLayout.class);
    // Pager and scroller layout come from the consecutive-scroller library, so the layout must
    // declare those exact classes.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConsecutiveViewPager.class);
    // Pull-to-refresh container and its header, which is bound as the project's MyClassicHeader
    // type.
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MyClassicHeader.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroller_layout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    // tv_search_hint is bound as a MarqueeView, while tv_search_hint1 is a plain TextView.
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", MarqueeView.class);
    target.tvSearchHint1 = Utils.findRequiredViewAsType(source, R.id.tv_search_hint1, "field 'tvSearchHint1'", TextView.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'layoutBottom'", FrameLayout.class);
    // Three floating buttons, each bound from its own id.
    target.ivFloatBtn = Utils.findRequiredViewAsType(source, R.id.iv_float_btn, "field 'ivFloatBtn'", ImageView.class);
    target.ivFloatBtn2 = Utils.findRequiredViewAsType(source, R.id.iv_float_btn2, "field 'ivFloatBtn2'", ImageView.class);
    target.ivFloatBtn3 = Utils.findRequiredViewAsType(source, R.id.iv_float_btn3, "field 'ivFloatBtn3'", ImageView.class);
    target.ivSearchBg = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearchBg'", ImageView.class);
    target.ivTabBg = Utils.findRequiredViewAsType(source, R.id.iv_tab_bg, "field 'ivTabBg'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.rlSearchContent = Utils.findRequiredViewAsType(source, R.id.rl_search_content, "field 'rlSearchContent'", RelativeLayout.class);
    target.llCodePay = Utils.findRequiredViewAsType(source, R.id.ll_code_pay, "field 'llCodePay'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'layoutContent'", LinearLayout.class);
    // Bound from tab_recyclerview; the field keeps its mixed-case name taBRecyclerView.
    target.taBRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerview, "field 'taBRecyclerView'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Bottom coupon bar: count, counter, use and close views plus the amount text; the close view,
    // bound from iv_close, is an ImageView despite its field name.
    target.rlBottomCoupon = Utils.findRequiredViewAsType(source, R.id.rl_bottom_coupon, "field 'rlBottomCoupon'", RelativeLayout.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCouponCount'", TextView.class);
    target.tvCouponCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCouponCounter'", HomeCouponCounterTextView.class);
    target.tvCouponUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvCouponUse'", TextView.class);
    target.tvCouponClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'tvCouponClose'", ImageView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // Last binding; a view added to the fragment needs a line here and a matching reset in unbind.
    target.layoutLynxView = Utils.findRequiredViewAsType(source, R.id.fl_lynx_view, "field 'layoutLynxView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared before the views are reset; a second call finds it
    // null and throws.
    HomeFragmentScroller target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references into the
    // destroyed view tree.
    target.mHomeRecyclerView = null;
    target.llTitle = null;
    target.rlSearch = null;
    target.layoutTabTitle = null;
    target.layoutTab = null;
    target.tabLayout = null;
    target.tabLayout1 = null;
    target.viewPager = null;
    target.pullToRefreshLayout = null;
    target.materialHeader = null;
    target.scrollerLayout = null;
    target.tvSearchHint = null;
    target.tvSearchHint1 = null;
    target.viewHomeBg = null;
    target.ivHomeSearch = null;
    target.rootLayout = null;
    target.layoutBottom = null;
    target.ivFloatBtn = null;
    target.ivFloatBtn2 = null;
    target.ivFloatBtn3 = null;
    target.ivSearchBg = null;
    target.ivTabBg = null;
    target.tvCity = null;
    target.tvSearch = null;
    target.ivArrow = null;
    target.llCity = null;
    target.rlSearchContent = null;
    target.llCodePay = null;
    target.layoutContent = null;
    target.taBRecyclerView = null;
    target.rlContent = null;
    target.rlBottomCoupon = null;
    target.tvCouponCount = null;
    target.tvCouponCounter = null;
    target.tvCouponUse = null;
    target.tvCouponClose = null;
    target.tvCouponAmount = null;
    target.layoutLynxView = null;
  }
}
