/*
 * Connects a HomeFragmentTabScroller instance to the views of its inflated layout and later
 * releases them. The constructor looks up each view by resource id inside the given root and
 * writes it straight into a field of the fragment, so those fields must be reachable from this
 * class in the same package. unbind reverses the work: it drops the stored fragment and sets every
 * field it filled back to null. The two methods are meant to run in that order, with unbind called
 * once; a second unbind throws.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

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
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements Butter Knife's Unbinder so the fragment can keep this object and release its views
 * through that common interface.
 */
public class HomeFragmentTabScroller_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private HomeFragmentTabScroller target;

  /**
   * Must run on the UI thread after source has been inflated. Each lookup searches source for the
   * id, and Butter Knife's helper throws IllegalStateException naming the quoted field when the
   * view is absent or not of the stated class. So every id here has to exist in the layout with a
   * compatible type.
   */
  @UiThread
  public HomeFragmentTabScroller_ViewBinding(HomeFragmentTabScroller target, View source) {
    this.target = target;

    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.layoutTabTitle = Utils.findRequiredViewAsType(source, R.id.layout_tab_title, "field 'layoutTabTitle'", RelativeLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'layoutTab'", LinearLayout.class);
    // Two separate TabLayouts are bound, from tab_layout and tab_layout1, and both lookups are
    // required, so the layout has to carry both ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConsecutiveViewPager.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.llBannerContent = Utils.findRequiredViewAsType(source, R.id.ll_banner_content, "field 'llBannerContent'", LinearLayout.class);
    // The refresh header is typed as the app's MyClassicHeader widget, so swapping it in the XML
    // for a stock header would make this lookup fail at bind time.
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", MyClassicHeader.class);
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scroller_layout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    // tv_search_hint must be a MarqueeView while tv_search_hint1 is a plain TextView; changing
    // either view's class in the layout means changing the class passed here and the field type in
    // the fragment.
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint , "field 'tvSearchHint'", MarqueeView.class);
    target.tvSearchHint1 = Utils.findRequiredViewAsType(source, R.id.tv_search_hint1, "field 'tvSearchHint1'", TextView.class);
    target.viewHomeTopBg = Utils.findRequiredViewAsType(source, R.id.view_home_top_bg, "field 'viewHomeTopBg'", ImageView.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
    target.ivHomeSearch = Utils.findRequiredViewAsType(source, R.id.iv_home_search, "field 'ivHomeSearch'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", FrameLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'layoutBottom'", FrameLayout.class);
    // The three floating image buttons are bound one by one; adding another needs a new field, a
    // new lookup here and a matching null in unbind.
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
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'layoutContent'", LinearLayout.class);
    target.taBRecyclerView = Utils.findRequiredViewAsType(source, R.id.tab_recyclerview, "field 'taBRecyclerView'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlBottomCoupon = Utils.findRequiredViewAsType(source, R.id.rl_bottom_coupon, "field 'rlBottomCoupon'", RelativeLayout.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCouponCount'", TextView.class);
    // tvCouponCounter needs the app's HomeCouponCounterTextView rather than a plain TextView,
    // because the class given here is the one checked at bind time.
    target.tvCouponCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCouponCounter'", HomeCouponCounterTextView.class);
    target.tvCouponUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvCouponUse'", TextView.class);
    // The field tvCouponClose receives the ImageView with id iv_close, so its declared type in the
    // fragment has to accept an ImageView.
    target.tvCouponClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'tvCouponClose'", ImageView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field 'tvCouponAmount'", TextView.class);
    // bannerHeader must be a BannerViewPager, while flBanner and rlNotice after it are both bound
    // as RelativeLayout.
    target.bannerHeader = Utils.findRequiredViewAsType(source, R.id.banner_header, "field 'bannerHeader'", BannerViewPager.class);
    target.flBanner=Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", RelativeLayout.class);
    target.rlNotice=Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
    target.ivQuery= Utils.findRequiredViewAsType(source, R.id.iv_query, "field 'ivQuery'", ImageView.class);
    target.llCodePay= Utils.findRequiredViewAsType(source, R.id.ll_code_pay, "field 'llCodePay'", LinearLayout.class);
    target.llExpirationNotice = Utils.findRequiredViewAsType(source, R.id.ll_expiration_notice, "field 'llExpirationNotice'", LinearLayout.class);
    // vfExpiration must be a ViewFlipper; the lookups after it are a TextView and several
    // ImageViews from the expiration and notice ids.
    target.vfExpiration = Utils.findRequiredViewAsType(source, R.id.vf_expiration, "field 'vfExpiration'", ViewFlipper.class);
    target.tvExpirationContent = Utils.findRequiredViewAsType(source, R.id.tv_expiration_content, "field 'tvExpirationContent'", TextView.class);
    target.ivExpirationArrow = Utils.findRequiredViewAsType(source, R.id.iv_expiration_arrow, "field 'ivExpirationArrow'", ImageView.class);
    target.ivNoticeLeft = Utils.findRequiredViewAsType(source, R.id.iv_notice_left, "field 'ivNoticeLeft'", ImageView.class);
    target.ivNoticeLeftPartial = Utils.findRequiredViewAsType(source, R.id.iv_notice_left_partial, "field 'ivNoticeLeftPartial'", ImageView.class);
    target.ivCloseNotice = Utils.findRequiredViewAsType(source, R.id.iv_close_notice, "field 'ivCloseNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before it is cleared, so the rest of the method can still
    // reach the fragment.
    HomeFragmentTabScroller target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later call hit the check above, even though this call
    // carries on.
    this.target = null;

    // Each field set in the constructor is nulled here in the same order; a field bound above but
    // left out here would keep the fragment pointing at views of a destroyed layout.
    target.mHomeRecyclerView = null;
    target.llTitle = null;
    target.rlSearch = null;
    target.layoutTabTitle = null;
    target.layoutTab = null;
    target.tabLayout = null;
    target.tabLayout1 = null;
    target.viewPager = null;
    target.pullToRefreshLayout = null;
    target.llBannerContent = null;
    target.materialHeader = null;
    target.scrollerLayout = null;
    target.tvSearchHint = null;
    target.tvSearchHint1 = null;
    target.viewHomeTopBg = null;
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
    target.layoutContent = null;
    target.taBRecyclerView = null;
    target.rlContent = null;
    target.rlBottomCoupon = null;
    target.tvCouponCount = null;
    target.tvCouponCounter = null;
    target.tvCouponUse = null;
    target.tvCouponClose = null;
    target.tvCouponAmount = null;
    target.bannerHeader = null;
    target.flBanner = null;
    target.rlNotice = null;
    target.ivQuery = null;
    target.llCodePay = null;
    target.llExpirationNotice = null;
    target.vfExpiration = null;
    target.tvExpirationContent = null;
    target.ivExpirationArrow = null;
    target.ivNoticeLeft = null;
    target.ivNoticeLeftPartial = null;
    target.ivCloseNotice = null;
  }
}
