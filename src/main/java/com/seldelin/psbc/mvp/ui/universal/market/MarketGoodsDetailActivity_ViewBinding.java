/*
 * Binds and releases the twelve view fields of MarketGoodsDetailActivity. The constructor looks
 * each id up in the given source view and stores the result on the target. unbind later drops
 * every one of those references, so the activity no longer holds the views. The two calls pair up:
 * one construction, then at most one successful unbind.
 */
package com.seldelin.psbc.mvp.ui.universal.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.NoScrollViewPager;
import com.seldelin.psbc.widget.PagerSlidingTabStrip;

public class MarketGoodsDetailActivity_ViewBinding implements Unbinder {
  private MarketGoodsDetailActivity target;

  /**
   * Must run on the main thread. Utils.findRequiredViewAsType throws IllegalStateException when an
   * id is absent from source or its view has a different type than the field; the message quotes
   * the "field '...'" description.
   */
  @UiThread
  public MarketGoodsDetailActivity_ViewBinding(MarketGoodsDetailActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.pstsTabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'pstsTabs'", PagerSlidingTabStrip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rlCart = Utils.findRequiredViewAsType(source, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketGoodsDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local and cleared first, so the fields below are still reached
    // through the local copy.
    this.target = null;

    target.llBack = null;
    target.pstsTabs = null;
    target.tvTitle = null;
    target.rlTop = null;
    target.vpContent = null;
    target.ivCart = null;
    target.tvCount = null;
    target.rlCart = null;
    target.tvAddCart = null;
    target.tvBuyNow = null;
    target.rlBottom = null;
    target.rlContent = null;
  }
}
