/*
 * Links twenty view fields of a HomeFragmentScollerV1 to the views of its inflated layout and
 * later clears them. The constructor resolves each view by resource id under the given root and
 * checks its class before storing it. unbind nulls the same twenty fields plus its own target
 * reference, so the fragment's view fields are null again once it returns, and a second call
 * throws.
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
import com.seldelin.psbc.widget.MyClassicHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragmentScollerV1_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind, and the null check in unbind relies on
   * that.
   */
  private HomeFragmentScollerV1 target;

  @UiThread
  public HomeFragmentScollerV1_ViewBinding(HomeFragmentScollerV1 target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field, so the layout and the fragment must agree on all twenty ids before this constructor
    // can finish.
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecyclerView'", RecyclerView.class);
    // llTitle is looked up as a RelativeLayout here, so the ll_title view in this layout must be
    // one, unlike the LinearLayout that HomeComplexFragment expects under the same id.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.layoutTabTitle = Utils.findRequiredViewAsType(source, R.id.layout_tab_title, "field 'layoutTabTitle'", RelativeLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'layoutTab'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", TabLayout.class);
    // viewPager and scrollerLayout use the ConsecutiveScroller library's classes, so the layout
    // must declare those classes and not a plain ViewPager or a standard scroll container.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConsecutiveViewPager.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MyClassicHeader.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroller_layout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    // noSearchView is the only lookup without a class check, since the field accepts any View.
    target.noSearchView = Utils.findRequiredView(source, R.id.view_no_search, "field 'noSearchView'");
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'layoutBottom'", FrameLayout.class);
    target.ivFloatBtn = Utils.findRequiredViewAsType(source, R.id.iv_float_btn, "field 'ivFloatBtn'", ImageView.class);
    target.ivSearchBg = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearchBg'", ImageView.class);
    target.ivTabBg = Utils.findRequiredViewAsType(source, R.id.iv_tab_bg, "field 'ivTabBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentScollerV1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the null check above.
    this.target = null;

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
    target.viewHomeBg = null;
    target.ivHomeSearch = null;
    target.rootLayout = null;
    target.noSearchView = null;
    target.layoutBottom = null;
    target.ivFloatBtn = null;
    target.ivSearchBg = null;
    target.ivTabBg = null;
  }
}
