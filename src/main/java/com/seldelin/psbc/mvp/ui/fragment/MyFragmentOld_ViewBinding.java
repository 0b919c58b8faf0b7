/*
 * Connects the views of an inflated layout to the fields of a MyFragmentOld instance, and routes
 * clicks on ten of those views to the fragment's single onViewClicked handler. The constructor
 * finds each view by resource id under source, casts it to the field's type where needed, and
 * stores it in the target. For each clickable view it also keeps its own reference and attaches a
 * debouncing listener. unbind reverses all of this: it clears every bound field in the target,
 * then detaches the listeners through the kept references. unbind works once per instance; a
 * second call throws.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chockqiu.view.LightingAnimationView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class MyFragmentOld_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. Setting it to null there is what marks the bindings as
   * cleared.
   */
  private MyFragmentOld target;

  /**
   * Each of these view fields keeps one clickable view so that unbind can still detach its
   * listener after the matching target field has been nulled.
   */
  private View headImgLeftView;

  private View nameView;

  private View vipButtonView;

  private View vipSectionView;

  /**
   * This refers to the rl_vip_amount container. It is a different view from the AmountUnitView
   * that the constructor assigns to target.vipAmountView.
   */
  private View vipAmountView;

  private View vipCenterView;

  private View equityPage01View;

  private View equityPage02View;

  private View headImgMiddleView;

  private View nameMiddleView;

  /**
   * Every lookup uses a required variant, so a missing id makes construction fail. The description
   * string names the field and method and appears in that error message.
   */
  @UiThread
  public MyFragmentOld_ViewBinding(final MyFragmentOld target, View source) {
    this.target = target;

    View view;
    // A clickable bound view is looked up once with findRequiredView and then cast, so a single
    // lookup fills the field, the kept reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_head_img_left, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img_left, "field 'ivHeadImg'", ImageView.class);
    headImgLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Each of the ten listeners forwards the
    // clicked view to the same onViewClicked method, so that method has to tell the sources apart
    // by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // For a view that is only bound to a field and gets no listener, findRequiredViewAsType does
    // the lookup and the typed cast in one call.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivKf = Utils.findRequiredViewAsType(source, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    target.tvEquityName = Utils.findRequiredViewAsType(source, R.id.tv_equity_name, "field 'tvEquityName'", TextView.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
    target.llEquity = Utils.findRequiredViewAsType(source, R.id.ll_equity, "field 'llEquity'", LinearLayout.class);
    // The field recyclerViewInfo is filled from R.id.layout_info as a LinearLayout, so its
    // declared type must accept a LinearLayout or the cast fails.
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'recyclerViewInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    // The view at iv_vip is cast to Button, not ImageView, so the layout must supply a Button at
    // that id.
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", Button.class);
    vipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_section, "field 'layoutVip' and method 'onViewClicked'");
    target.layoutVip = Utils.castView(view, R.id.vip_section, "field 'layoutVip'", ConstraintLayout.class);
    vipSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.layoutAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator_bg, "field 'layoutAvator'", ImageView.class);
    target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    target.ivVipFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag2, "field 'ivVipFlag2'", ImageView.class);
    target.lightingAnimationView = Utils.findRequiredViewAsType(source, R.id.lighting_animation_view, "field 'lightingAnimationView'", LightingAnimationView.class);
    // Here the target's own vipAmountView field receives the AmountUnitView. The binding's
    // vipAmountView field is set a few lines below to the clickable rl_vip_amount container.
    target.vipAmountView = Utils.findRequiredViewAsType(source, R.id.tv_vip_amount, "field 'vipAmountView'", AmountUnitView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_amount, "field 'rlVipAmount' and method 'onViewClicked'");
    target.rlVipAmount = Utils.castView(view, R.id.rl_vip_amount, "field 'rlVipAmount'", RelativeLayout.class);
    vipAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "field 'tvVipCenter' and method 'onViewClicked'");
    target.tvVipCenter = Utils.castView(view, R.id.tv_vip_center, "field 'tvVipCenter'", TextView.class);
    vipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equity_page_01, "field 'llEquityPage01' and method 'onViewClicked'");
    // No cast is done here, so the plain View is assigned directly. The target field must
    // therefore be declared as View or a supertype of it.
    target.llEquityPage01 = view;
    equityPage01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equity_page_02, "field 'llEquityPage02' and method 'onViewClicked'");
    target.llEquityPage02 = view;
    equityPage02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three background images, at view_bg, view_bg_middle and view_bg_vip, are bound as fields
    // only and get no click handling.
    target.bgView = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'bgView'", ImageView.class);
    target.bgViewMiddle = Utils.findRequiredViewAsType(source, R.id.view_bg_middle, "field 'bgViewMiddle'", ImageView.class);
    target.bgViewVip = Utils.findRequiredViewAsType(source, R.id.view_bg_vip, "field 'bgViewVip'", ImageView.class);
    target.layoutUserInfoMiddle = Utils.findRequiredViewAsType(source, R.id.ll_user_info_middle, "field 'layoutUserInfoMiddle'", LinearLayout.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    // The middle head image and the middle name repeat the left head image and name bindings. They
    // forward to the same handler, which distinguishes them only by view id.
    view = Utils.findRequiredView(source, R.id.iv_head_img_middle, "field 'ivHeadImgMiddle' and method 'onViewClicked'");
    target.ivHeadImgMiddle = Utils.castView(view, R.id.iv_head_img_middle, "field 'ivHeadImgMiddle'", ImageView.class);
    headImgMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneMiddle = Utils.findRequiredViewAsType(source, R.id.tv_phone_middle, "field 'tvPhoneMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name_middle, "field 'tvNameMiddle' and method 'onViewClicked'");
    target.tvNameMiddle = Utils.castView(view, R.id.tv_name_middle, "field 'tvNameMiddle'", TextView.class);
    nameMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order and service sections end the constructor. Like the lines above them, they are
    // field-only bindings with no listener.
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'layoutService'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override in a subclass to call this method, so the fields and listeners
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared. The nulling below then works
    // on the local while the instance already reads as unbound.
    MyFragmentOld target = this.target;
    // Calling unbind twice, or after the bindings were cleared some other way, fails here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the fragment holds no view references after unbind returns.
    target.ivHeadImg = null;
    target.tvPhone = null;
    target.tvName = null;
    target.ivKf = null;
    target.ivSetting = null;
    target.rvOrder = null;
    target.rvService = null;
    target.tvAllOrder = null;
    target.tvEquityName = null;
    target.rvEquity = null;
    target.llEquity = null;
    target.recyclerViewInfo = null;
    target.ivVip = null;
    target.layoutVip = null;
    target.rootLayout = null;
    target.layoutAvator = null;
    target.ivVipFlag = null;
    target.ivVipFlag2 = null;
    target.lightingAnimationView = null;
    target.vipAmountView = null;
    target.rlVipAmount = null;
    target.tvVipCenter = null;
    target.llEquityPage01 = null;
    target.llEquityPage02 = null;
    target.bgView = null;
    target.bgViewMiddle = null;
    target.bgViewVip = null;
    target.layoutUserInfoMiddle = null;
    target.layoutUserInfo = null;
    target.ivHeadImgMiddle = null;
    target.tvPhoneMiddle = null;
    target.tvNameMiddle = null;
    target.layoutOrder = null;
    target.tvOrderName = null;
    target.tvServiceName = null;
    target.layoutService = null;

    // Each kept view's listener is removed before the reference is dropped. This matters because
    // the anonymous listeners capture the target. A view that outlives the binding would otherwise
    // keep forwarding clicks to, and holding onto, the fragment.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    vipButtonView.setOnClickListener(null);
    vipButtonView = null;
    vipSectionView.setOnClickListener(null);
    vipSectionView = null;
    vipAmountView.setOnClickListener(null);
    vipAmountView = null;
    vipCenterView.setOnClickListener(null);
    vipCenterView = null;
    equityPage01View.setOnClickListener(null);
    equityPage01View = null;
    equityPage02View.setOnClickListener(null);
    equityPage02View = null;
    headImgMiddleView.setOnClickListener(null);
    headImgMiddleView = null;
    nameMiddleView.setOnClickListener(null);
    // This is the last of the ten kept references. Once it is cleared, this binding holds no views
    // and no target, so nothing here keeps the fragment reachable.
    nameMiddleView = null;
  }
}
