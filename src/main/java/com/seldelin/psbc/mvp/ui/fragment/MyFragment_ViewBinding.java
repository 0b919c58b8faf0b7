/*
 * Binds the views of MyFragment's layout to the fragment's fields and connects thirteen of them to
 * its onViewClicked handler, using ButterKnife helpers. The constructor looks up each id under the
 * given root view, casts it to the type the field expects and assigns it directly into the
 * fragment. The fragment's view fields are therefore usable only after this object has been built.
 * Clickable views are also kept in this class's own fields, because unbind needs them to remove
 * their listeners after it clears the fragment's references. Construction must run on the UI
 * thread, and unbind may run only once per instance.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chockqiu.view.LightingAnimationView;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CircleImageView;

import www.linwg.org.lib.LCardView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MyFragment target;

  /**
   * This field and the twelve View fields below each hold one clickable view only so that unbind
   * can remove its click listener. They are not visible to the fragment.
   */
  private View headImgLeftView;

  private View nameView;

  private View balanceView;

  private View vipView;

  private View vipSectionView;

  /**
   * Holds the rl_vip_amount container that gets a click listener, not the AmountUnitView the
   * fragment keeps in its own vipAmountView field. The two fields share a name but refer to
   * different views.
   */
  private View vipAmountView;

  private View vipCenterView;

  private View equityPage01View;

  private View equityPage02View;

  private View headImgMiddleView;

  private View nameMiddleView;

  private View topNameView;

  private View topAvatarView;

  /**
   * Runs once per inflated root view, and source must contain every id looked up below. All
   * lookups are required, so a missing id, or a view whose type differs from the field's, throws
   * IllegalStateException with the quoted description. Fields assigned before the failure stay
   * set, and their listeners stay attached.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    // Set first so that unbind can reach the fragment later, since nothing else in the constructor
    // reads this field.
    this.target = target;

    View view;
    // Clickable views are found first and cast second because the raw view is needed twice: once
    // for the typed field and once for the listener field. The description names both the field
    // and the method, so an error message points at either binding.
    view = Utils.findRequiredView(source, R.id.iv_head_img_left, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.iv_head_img_left, "field 'ivHeadImg'", ImageView.class);
    headImgLeftView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap does not reach
    // the handler twice. The tapped view is passed on, which is how the shared onViewClicked
    // learns which of the thirteen views fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding use the combined find-and-cast helper and are not stored here,
    // since unbind only has to null the fragment's field for them.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivKf = Utils.findRequiredViewAsType(source, R.id.iv_kf, "field 'ivKf'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    target.rvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'rvService'", RecyclerView.class);
    target.tvAllOrder = Utils.findRequiredViewAsType(source, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
    target.tvEquityName = Utils.findRequiredViewAsType(source, R.id.tv_equity_name, "field 'tvEquityName'", TextView.class);
    target.rvEquity = Utils.findRequiredViewAsType(source, R.id.rv_equity, "field 'rvEquity'", RecyclerView.class);
    target.llMyEquity = Utils.findRequiredViewAsType(source, R.id.ll_my_equity, "field 'llMyEquity'", LinearLayout.class);
    // lCardEquityCard is cast to the third-party LCardView, so the layout must use that class, or
    // a subclass of it, at this id.
    target.lCardEquityCard = Utils.findRequiredViewAsType(source, R.id.l_card_equity_card, "field 'lCardEquityCard'", LCardView.class);
    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    // These four ids are cast to LinearLayout whatever the field names say. If the layout ever
    // puts a different widget type at one of them, binding fails here rather than later in the
    // fragment.
    target.recyclerViewInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'recyclerViewInfo'", LinearLayout.class);
    target.recyclerViewInfoV1 = Utils.findRequiredViewAsType(source, R.id.layout_info_v1, "field 'recyclerViewInfoV1'", LinearLayout.class);
    target.recyclerViewInfoV2 = Utils.findRequiredViewAsType(source, R.id.layout_info_v2, "field 'recyclerViewInfoV2'", LinearLayout.class);
    target.recyclerViewInfoV3 = Utils.findRequiredViewAsType(source, R.id.layout_info_v3, "field 'recyclerViewInfoV3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_balance2, "field 'llBalance2' and method 'onViewClicked'");
    target.llBalance2 = Utils.castView(view, R.id.ll_balance2, "field 'llBalance2'", LinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    // iv_vip is cast to TextView, so the layout must keep a TextView, or a subclass of it, at that
    // id.
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", TextView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_section, "field 'layoutVip' and method 'onViewClicked'");
    target.layoutVip = Utils.castView(view, R.id.vip_section, "field 'layoutVip'", ConstraintLayout.class);
    vipSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.layoutAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator_bg, "field 'layoutAvator'", ImageView.class);
    target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
    target.ivVipFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag2, "field 'ivVipFlag2'", ImageView.class);
    // LightingAnimationView comes from an external view library, and the layout must declare that
    // class at this id for the cast to succeed.
    target.lightingAnimationView = Utils.findRequiredViewAsType(source, R.id.lighting_animation_view, "field 'lightingAnimationView'", LightingAnimationView.class);
    target.vipAmountView = Utils.findRequiredViewAsType(source, R.id.tv_vip_amount, "field 'vipAmountView'", AmountUnitView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip_amount, "field 'rlVipAmount' and method 'onViewClicked'");
    target.rlVipAmount = Utils.castView(view, R.id.rl_vip_amount, "field 'rlVipAmount'", RelativeLayout.class);
    vipAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "field 'tvVipCenter' and method 'onViewClicked'");
    target.tvVipCenter = Utils.castView(view, R.id.tv_vip_center, "field 'tvVipCenter'", TextView.class);
    vipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equity_page_01, "field 'llEquityPage01' and method 'onViewClicked'");
    // The two equity page views are stored without a cast, as plain View, so the fragment's fields
    // accept any widget at these ids.
    target.llEquityPage01 = view;
    equityPage01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_equity_page_02, "field 'llEquityPage02' and method 'onViewClicked'");
    target.llEquityPage02 = view;
    equityPage02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivKfV1 and the other V1 title views get no listener here, unlike the header views above. Any
    // click handling for them has to be set up in the fragment itself.
    target.ivKfV1 = Utils.findRequiredViewAsType(source, R.id.iv_kf_v1, "field 'ivKfV1'", ImageView.class);
    target.ivSettingV1 = Utils.findRequiredViewAsType(source, R.id.iv_setting_v1, "field 'ivSettingV1'", ImageView.class);
    target.llKfV1 = Utils.findRequiredViewAsType(source, R.id.ll_kf_v1, "field 'llKfV1'", LinearLayout.class);
    target.llSettingV1 = Utils.findRequiredViewAsType(source, R.id.ll_setting_v1, "field 'llSettingV1'", LinearLayout.class);
    target.tvKfV1 = Utils.findRequiredViewAsType(source, R.id.tv_kf_v1, "field 'tvKfV1'", TextView.class);
    target.tvSettingV1 = Utils.findRequiredViewAsType(source, R.id.tv_setting_v1, "field 'tvSettingV1'", TextView.class);
    target.tvAllEquity = Utils.findRequiredViewAsType(source, R.id.tv_all_equity, "field 'tvAllEquity'", TextView.class);
    target.layoutEquityTitle = Utils.findRequiredViewAsType(source, R.id.layout_equity_title, "field 'layoutEquityTitle'", RelativeLayout.class);
    // tvBalanceV2 uses the project's AmountUnitView, like the fragment's vipAmountView, so both
    // amount displays need that custom widget at their ids.
    target.tvBalanceV2 = Utils.findRequiredViewAsType(source, R.id.tv_balance_v2, "field 'tvBalanceV2'", AmountUnitView.class);
    target.ivEquityDes = Utils.findRequiredViewAsType(source, R.id.iv_equity_des, "field 'ivEquityDes'", ImageView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.rlBalanceV2Bg = Utils.findRequiredViewAsType(source, R.id.rl_balance_v2_bg, "field 'rlBalanceV2Bg'", RelativeLayout.class);
    target.rlEEquity = Utils.findRequiredViewAsType(source, R.id.rl_e_equity, "field 'rlEEquity'", RelativeLayout.class);
    target.tvEName = Utils.findRequiredViewAsType(source, R.id.tv_e_name, "field 'tvEName'", TextView.class);
    target.ivEIcon = Utils.findRequiredViewAsType(source, R.id.iv_e_icon, "field 'ivEIcon'", ImageView.class);
    target.tvESubName = Utils.findRequiredViewAsType(source, R.id.tv_e_sub_name, "field 'tvESubName'", TextView.class);
    target.tvEAmount = Utils.findRequiredViewAsType(source, R.id.tv_e_amount, "field 'tvEAmount'", TextView.class);
    target.tvEDate = Utils.findRequiredViewAsType(source, R.id.tv_e_date, "field 'tvEDate'", TextView.class);
    target.bgView = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'bgView'", ImageView.class);
    target.bgViewMiddle = Utils.findRequiredViewAsType(source, R.id.view_bg_middle, "field 'bgViewMiddle'", ImageView.class);
    target.bgViewVip = Utils.findRequiredViewAsType(source, R.id.view_bg_vip, "field 'bgViewVip'", ImageView.class);
    target.layoutUserInfoMiddle = Utils.findRequiredViewAsType(source, R.id.ll_user_info_middle, "field 'layoutUserInfoMiddle'", LinearLayout.class);
    target.layoutUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'layoutUserInfo'", LinearLayout.class);
    // The middle header's avatar and name repeat the click wiring of the left header, and the top
    // name and avatar below do the same. All six report to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_head_img_middle, "field 'ivHeadImgMiddle' and method 'onViewClicked'");
    target.ivHeadImgMiddle = Utils.castView(view, R.id.iv_head_img_middle, "field 'ivHeadImgMiddle'", ImageView.class);
    headImgMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhoneMiddle = Utils.findRequiredViewAsType(source, R.id.tv_phone_middle, "field 'tvPhoneMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name_middle, "field 'tvNameMiddle' and method 'onViewClicked'");
    target.tvNameMiddle = Utils.castView(view, R.id.tv_name_middle, "field 'tvNameMiddle'", TextView.class);
    nameMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'layoutOrder'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'layoutService'", LinearLayout.class);
    target.llTopName = Utils.findRequiredViewAsType(source, R.id.ll_top_name, "field 'llTopName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_top_name, "field 'tvTopName' and method 'onViewClicked'");
    target.tvTopName = Utils.castView(view, R.id.tv_top_name, "field 'tvTopName'", TextView.class);
    topNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopPhone = Utils.findRequiredViewAsType(source, R.id.tv_top_phone, "field 'tvTopPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_top_avatar, "field 'ivHeadImgTop' and method 'onViewClicked'");
    // The top avatar is cast to the project's CircleImageView, so a plain ImageView at this id
    // would fail the cast.
    target.ivHeadImgTop = Utils.castView(view, R.id.iv_head_top_avatar, "field 'ivHeadImgTop'", CircleImageView.class);
    topAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollerView = Utils.findRequiredViewAsType(source, R.id.scroller_view, "field 'scrollerView'", NestedScrollView.class);
    target.clTitleBarRight = Utils.findRequiredViewAsType(source, R.id.cl_title_bar_right, "field 'clTitleBarRight'", ConstraintLayout.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    // tv_look_title is bound to tvProductTitle. The id and the field name differ, so search by id
    // when editing the layout.
    target.tvProductTitle = Utils.findRequiredViewAsType(source, R.id.tv_look_title, "field 'tvProductTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before any other work makes the instance unusable at once, so even if a
    // later step throws, the next call is rejected.
    this.target = null;

    // Every fragment field set in the constructor is nulled, including the display-only ones, so
    // the fragment keeps no view from this binding.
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
    target.llMyEquity = null;
    target.lCardEquityCard = null;
    target.ivTitleBg = null;
    target.recyclerViewInfo = null;
    target.recyclerViewInfoV1 = null;
    target.recyclerViewInfoV2 = null;
    target.recyclerViewInfoV3 = null;
    target.llBalance2 = null;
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
    target.ivKfV1 = null;
    target.ivSettingV1 = null;
    target.llKfV1 = null;
    target.llSettingV1 = null;
    target.tvKfV1 = null;
    target.tvSettingV1 = null;
    target.tvAllEquity = null;
    target.layoutEquityTitle = null;
    target.tvBalanceV2 = null;
    target.ivEquityDes = null;
    target.rvProduct = null;
    target.rlBalanceV2Bg = null;
    target.rlEEquity = null;
    target.tvEName = null;
    target.ivEIcon = null;
    target.tvESubName = null;
    target.tvEAmount = null;
    target.tvEDate = null;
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
    target.llTopName = null;
    target.tvTopName = null;
    target.tvTopPhone = null;
    target.ivHeadImgTop = null;
    target.scrollerView = null;
    target.clTitleBarRight = null;
    target.tvLoading = null;
    target.tvProductTitle = null;

    // Listeners are removed after the fragment's fields are cleared. Each anonymous listener
    // captured the fragment, so removing it stops the view tree from referencing the fragment, and
    // the stored view is then dropped too.
    headImgLeftView.setOnClickListener(null);
    headImgLeftView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    vipView.setOnClickListener(null);
    vipView = null;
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
    nameMiddleView = null;
    topNameView.setOnClickListener(null);
    topNameView = null;
    topAvatarView.setOnClickListener(null);
    topAvatarView = null;
  }
}
