/*
 * Binds CreateCodeAcitivity's layout to its view fields and to its recharge click handler, and
 * later undoes both. The constructor finds each view by resource ID inside the given root view and
 * stores it on the activity. It then attaches a debounced listener to the recharge view that
 * forwards clicks to onViewClicked. unbind clears the activity's fields and that listener, and it
 * may run only once. Until then the binding keeps the activity in target.
 */
package com.seldelin.psbc.mvp.ui.scan;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

/**
 * Implements Unbinder so the activity can release everything bound here with a single unbind call.
 */
public class CreateCodeAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  private CreateCodeAcitivity target;

  /**
   * The recharge view has no field on the activity, so it is kept here for unbind to detach its
   * listener.
   */
  private View viewRecharge;

  @UiThread
  public CreateCodeAcitivity_ViewBinding(final CreateCodeAcitivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvDkTips = Utils.findRequiredViewAsType(source, R.id.tv_dk_tips, "field 'tvDkTips'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The class passed must match the view in the layout, which here is a LinearLayout.
    target.rlWallet = Utils.findRequiredViewAsType(source, R.id.rl_wallet, "field 'rlWallet'", LinearLayout.class);
    target.ivWechatFlag = Utils.findRequiredViewAsType(source, R.id.iv_wechat_flag, "field 'ivWechatFlag'", ImageView.class);
    target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    target.ivAliFlag = Utils.findRequiredViewAsType(source, R.id.iv_ali_flag, "field 'ivAliFlag'", ImageView.class);
    target.rlAli = Utils.findRequiredViewAsType(source, R.id.rl_ali, "field 'rlAli'", RelativeLayout.class);
    target.layoutBigCode = Utils.findRequiredViewAsType(source, R.id.ll_big_code, "field 'layoutBigCode'", LinearLayout.class);
    target.ivBigCode = Utils.findRequiredViewAsType(source, R.id.iv_big_code, "field 'ivBigCode'", ImageView.class);
    target.layoutBigYiCode = Utils.findRequiredViewAsType(source, R.id.ll_big_yi_code, "field 'layoutBigYiCode'", LinearLayout.class);
    target.ivBigYiCode = Utils.findRequiredViewAsType(source, R.id.iv_big_yi_code, "field 'ivBigYiCode'", ImageView.class);
    target.ivOneCode = Utils.findRequiredViewAsType(source, R.id.iv_yi_code, "field 'ivOneCode'", ImageView.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    target.tvPaySequence = Utils.findRequiredViewAsType(source, R.id.tv_pay_sequence, "field 'tvPaySequence'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.flPaySequence = Utils.findRequiredViewAsType(source, R.id.fl_pay_sequence, "field 'flPaySequence'", FrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tv_pay_hint, "field 'tvPayHint'", TextView.class);
    target.tvTecHint = Utils.findRequiredViewAsType(source, R.id.tv_tec_hint, "field 'tvTecHint'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnLink = Utils.findRequiredViewAsType(source, R.id.btn_link, "field 'btnLink'", Button.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.llOtherPayCodes = Utils.findRequiredViewAsType(source, R.id.ll_other_pay_codes, "field 'llOtherPayCodes'", LinearLayout.class);
    target.tvOtherCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_code_title, "field 'tvOtherCodeTitle'", TextView.class);
    target.rvOtherPayCodes = Utils.findRequiredViewAsType(source, R.id.rv_other_pay_codes, "field 'rvOtherPayCodes'", RecyclerView.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPaySequence = Utils.findRequiredViewAsType(source, R.id.ll_pay_sequence, "field 'llPaySequence'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.layoutTitleHint = Utils.findRequiredViewAsType(source, R.id.ll_title_hint, "field 'layoutTitleHint'", LinearLayout.class);
    target.layoutEfunTitle = Utils.findRequiredViewAsType(source, R.id.ll_efun_title, "field 'layoutEfunTitle'", LinearLayout.class);
    target.tvEfunHint = Utils.findRequiredViewAsType(source, R.id.tv_efun_hint, "field 'tvEfunHint'", TextView.class);
    // Looked up only for its click, with no typed field on the activity; the description appears
    // in the error if tv_recharge is missing.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    viewRecharge = view;
    // The debouncing listener drops taps that arrive before clicks are re-enabled on the main
    // thread after the first one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeAcitivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops holding the activity, and so any later unbind
    // is detected.
    this.target = null;

    // Nulling each field drops the activity's references to the layout; after this, any use of
    // these fields in the activity gets null.
    target.titleBar = null;
    target.ivCode = null;
    target.tvDkTips = null;
    target.tvName = null;
    target.tvBalance = null;
    target.rlWallet = null;
    target.ivWechatFlag = null;
    target.rlWechat = null;
    target.ivAliFlag = null;
    target.rlAli = null;
    target.layoutBigCode = null;
    target.ivBigCode = null;
    target.layoutBigYiCode = null;
    target.ivBigYiCode = null;
    target.ivOneCode = null;
    target.tvRefresh = null;
    target.tvPaySequence = null;
    target.ivBg = null;
    target.flPaySequence = null;
    target.ivLogo = null;
    target.tvPayHint = null;
    target.tvTecHint = null;
    target.llTop = null;
    target.btnLink = null;
    target.ivAd = null;
    target.llOtherPayCodes = null;
    target.tvOtherCodeTitle = null;
    target.rvOtherPayCodes = null;
    target.llRefresh = null;
    target.tvTitle = null;
    target.llPaySequence = null;
    target.ivRefresh = null;
    target.layoutTitleHint = null;
    target.layoutEfunTitle = null;
    target.tvEfunHint = null;

    // The listener still captures the activity, so it is removed before the view reference is
    // dropped.
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
