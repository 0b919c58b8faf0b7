/*
 * Links StoreDetailActivity's view fields to the views in its layout: the constructor looks up
 * each view by id in the given source view and assigns it to the matching field, and unbind sets
 * every one of those fields back to null. The binding holds the activity in target until unbind,
 * and unbind can succeed only once. The constructor runs on the UI thread and has to finish before
 * the activity reads any of these fields.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.zhpan.bannerview.BannerViewPager;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private StoreDetailActivity target;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has a different type, so a layout change that drops or changes the
    // type of any of these ids fails here, at binding time.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.view_auto_vertical_text, "field 'marqueeView'", MarqueeView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_feed_back, "field 'tvFeedBack'", TextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    // The id is spelled banner_viewpgae and must match the layout exactly.
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewpgae, "field 'bannerViewPager'", BannerViewPager.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // rlLayout is bound from rl_discount; field names here do not always follow their ids, so
    // search by id when editing the layout.
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlLayout'", RelativeLayout.class);
    // tvType is a LabelsView bound from labels_type, not a TextView.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.labels_type, "field 'tvType'", LabelsView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
    target.tvCapita = Utils.findRequiredViewAsType(source, R.id.tv_capita, "field 'tvCapita'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddress'", TextView.class);
    target.ivNav = Utils.findRequiredViewAsType(source, R.id.iv_nav, "field 'ivNav'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    // labelsView and labelsView1 are two separate LabelsView instances bound from labels_view and
    // labels_view1.
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
    target.labelsView1 = Utils.findRequiredViewAsType(source, R.id.labels_view1, "field 'labelsView1'", LabelsView.class);
    target.tvKf = Utils.findRequiredViewAsType(source, R.id.tv_kf, "field 'tvKf'", TextView.class);
    // contentView is a WebView bound from tv_desc, so that id must stay a WebView in the layout.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'contentView'", WebView.class);
    target.tvAllCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvAllCount'", TextView.class);
    target.rlItems = Utils.findRequiredViewAsType(source, R.id.rl_items, "field 'rlItems'", RelativeLayout.class);
    target.rlService = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rlService'", RelativeLayout.class);
    target.rlNonPay = Utils.findRequiredViewAsType(source, R.id.rl_non_pay, "field 'rlNonPay'", RelativeLayout.class);
    // rlAllCount comes from rl_all_store and llAllStore from ll_all_store; the two ids differ only
    // in their prefix.
    target.rlAllCount = Utils.findRequiredViewAsType(source, R.id.rl_all_store, "field 'rlAllCount'", RelativeLayout.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // layoutReading is a LinearLayout even though its id rl_reading begins with rl, so the layout
    // must keep a LinearLayout under that id.
    target.layoutReading = Utils.findRequiredViewAsType(source, R.id.rl_reading, "field 'layoutReading'", LinearLayout.class);
    target.tvReading = Utils.findRequiredViewAsType(source, R.id.tv_reading, "field 'tvReading'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.labels_view_coupon, "field 'couponView'", LabelsView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Three RecyclerViews are bound here, for stores, group buys and card buys; only the views are
    // looked up here, and adapters are not set.
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.rvGroupBuy = Utils.findRequiredViewAsType(source, R.id.rv_group_buy, "field 'rvGroupBuy'", RecyclerView.class);
    target.rvCardBuy = Utils.findRequiredViewAsType(source, R.id.rv_card_buy, "field 'rvCardBuy'", RecyclerView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
    target.llAllStore = Utils.findRequiredViewAsType(source, R.id.ll_all_store, "field 'llAllStore'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.llKf = Utils.findRequiredViewAsType(source, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
    target.llGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_buy, "field 'llGroupBuy'", LinearLayout.class);
    target.llCardBuy = Utils.findRequiredViewAsType(source, R.id.ll_card_buy, "field 'llCardBuy'", LinearLayout.class);
    target.tvGroupBuyMore = Utils.findRequiredViewAsType(source, R.id.tv_group_buy_more, "field 'tvGroupBuyMore'", TextView.class);
    // The id is spelled ll_group_buy_mor, exactly as in the layout.
    target.llGroupBuyMore = Utils.findRequiredViewAsType(source, R.id.ll_group_buy_mor, "field 'llGroupBuyMore'", LinearLayout.class);
    target.ivGroupBuyMore = Utils.findRequiredViewAsType(source, R.id.iv_group_buy_more, "field 'ivGroupBuyMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set to null here; a new binding needs a matching
    // line in both places so that its view is not kept after unbind.
    target.marqueeView = null;
    target.tvNotice = null;
    target.llPhotos = null;
    target.tvFeedBack = null;
    target.tvStoreName = null;
    target.bannerViewPager = null;
    target.tvDistance = null;
    target.rlLayout = null;
    target.tvType = null;
    target.tvBusinessTime = null;
    target.tvCapita = null;
    target.tvAddress = null;
    target.ivNav = null;
    target.ivCall = null;
    target.labelsView = null;
    target.labelsView1 = null;
    target.tvKf = null;
    target.contentView = null;
    target.tvAllCount = null;
    target.rlItems = null;
    target.rlService = null;
    target.rlNonPay = null;
    target.rlAllCount = null;
    target.llDesc = null;
    target.ivLogo = null;
    target.layoutReading = null;
    target.tvReading = null;
    target.rlCoupon = null;
    target.couponView = null;
    target.tvPay = null;
    target.rvStores = null;
    target.rvGroupBuy = null;
    target.rvCardBuy = null;
    target.llType = null;
    target.llAllStore = null;
    target.tvPhone = null;
    target.rlLeft = null;
    target.llKf = null;
    target.llGroupBuy = null;
    target.llCardBuy = null;
    target.tvGroupBuyMore = null;
    target.llGroupBuyMore = null;
    target.ivGroupBuyMore = null;
  }
}
