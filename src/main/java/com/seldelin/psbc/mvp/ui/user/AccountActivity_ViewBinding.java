/*
 * Connects AccountActivity's annotated fields and click method to its layout. The constructor
 * looks up each required view by id in source, casts it to the field's type and stores it on the
 * activity. Four views, the card row, detail link, back button and record row, get debouncing
 * click listeners that all forward to onViewClicked. Those four are also kept here so unbind can
 * detach their listeners after nulling every activity field.
 */
package com.seldelin.psbc.mvp.ui.user;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private AccountActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View cardView;

  private View detailView;

  private View rlLeftView;

  private View recordView;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both the field assignment and a listener.
    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    target.tvNormalAmount = Utils.findRequiredViewAsType(source, R.id.tv_normal_amount, "field 'tvNormalAmount'", TextView.class);
    target.tvSpecialAmount = Utils.findRequiredViewAsType(source, R.id.tv_special_amount, "field 'tvSpecialAmount'", TextView.class);
    target.tvCardAmount = Utils.findRequiredViewAsType(source, R.id.tv_card_amount, "field 'tvCardAmount'", TextView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    cardView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click binding, so a direct typed lookup is enough.
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llAccount1 = Utils.findRequiredViewAsType(source, R.id.ll_account1, "field 'llAccount1'", LinearLayout.class);
    target.llAccount2 = Utils.findRequiredViewAsType(source, R.id.ll_account2, "field 'llAccount2'", LinearLayout.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_amount, "field 'tvAccountAmount'", TextView.class);
    target.tvAccountName2 = Utils.findRequiredViewAsType(source, R.id.tv_account_name2, "field 'tvAccountName2'", TextView.class);
    target.tvAccountAmount2 = Utils.findRequiredViewAsType(source, R.id.tv_account_amount2, "field 'tvAccountAmount2'", TextView.class);
    target.flAccount = Utils.findRequiredViewAsType(source, R.id.fl_account, "field 'flAccount'", FrameLayout.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.llExpirationNotice = Utils.findRequiredViewAsType(source, R.id.ll_expiration_notice, "field 'llExpirationNotice'", LinearLayout.class);
    target.vfExpiration = Utils.findRequiredViewAsType(source, R.id.vf_expiration, "field 'vfExpiration'", ViewFlipper.class);
    target.tvExpirationContent = Utils.findRequiredViewAsType(source, R.id.tv_expiration_content, "field 'tvExpirationContent'", TextView.class);
    target.ivExpirationArrow = Utils.findRequiredViewAsType(source, R.id.iv_expiration_arrow, "field 'ivExpirationArrow'", ImageView.class);
    target.tvSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvSelectDesc'", TextView.class);
    // The back button and record row have no activity field; only their listeners are bound.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // A second call throws rather than silently nulling views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeat call is detected at the check above.
    this.target = null;

    // Nulling the fields lets the activity's view references be released; code using them after
    // this sees null.
    target.tvAmount = null;
    target.recyView = null;
    target.tvNormalAmount = null;
    target.tvSpecialAmount = null;
    target.tvCardAmount = null;
    target.tvCardNum = null;
    target.llCard = null;
    target.tvDetail = null;
    target.llAccount = null;
    target.llAccount1 = null;
    target.llAccount2 = null;
    target.tvAccountName = null;
    target.tvAccountAmount = null;
    target.tvAccountName2 = null;
    target.tvAccountAmount2 = null;
    target.flAccount = null;
    target.rlHead = null;
    target.llExpirationNotice = null;
    target.vfExpiration = null;
    target.tvExpirationContent = null;
    target.ivExpirationArrow = null;
    target.tvSelectDesc = null;

    // Listeners are removed so the views no longer call back into the activity.
    cardView.setOnClickListener(null);
    cardView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
