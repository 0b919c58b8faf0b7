/*
 * Binds the fragment's annotated view fields to the views under a given root and clears them
 * again. The constructor looks up each id in source with findRequiredViewAsType and writes the
 * result into the matching field on the target. That lookup fails if a view is missing or has
 * another type. unbind nulls those same fields and drops the target, so a binding can be released
 * only once.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;

public class BelcomeVipAmountAlertFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private BelcomeVipAmountAlertFragment target;

  /**
   * Runs when ButterKnife.bind is called with the fragment and its dialog, so source is the
   * dialog's view tree; it must run on the UI thread.
   */
  @UiThread
  public BelcomeVipAmountAlertFragment_ViewBinding(BelcomeVipAmountAlertFragment target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message if this lookup fails.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.etDialog01 = Utils.findRequiredViewAsType(source, R.id.et_dialog_01, "field 'etDialog01'", EditText.class);
    target.etDialog02 = Utils.findRequiredViewAsType(source, R.id.et_dialog_02, "field 'etDialog02'", EditText.class);
    target.etDialog03 = Utils.findRequiredViewAsType(source, R.id.et_dialog_03, "field 'etDialog03'", EditText.class);
    target.llDialog01 = Utils.findRequiredViewAsType(source, R.id.ll_dialog_01, "field 'llDialog01'", LinearLayout.class);
    target.llDialog02 = Utils.findRequiredViewAsType(source, R.id.ll_dialog_02, "field 'llDialog02'", LinearLayout.class);
    target.llDialog03 = Utils.findRequiredViewAsType(source, R.id.ll_dialog_03, "field 'llDialog03'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.flOpen = Utils.findRequiredViewAsType(source, R.id.fl_open, "field 'flOpen'", FrameLayout.class);
    target.ivDialog03 = Utils.findRequiredViewAsType(source, R.id.iv_dialog_03, "field 'ivDialog03'", ImageView.class);
    target.ivRedPack = Utils.findRequiredViewAsType(source, R.id.iv_redpack, "field 'ivRedPack'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AmountUnitView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvDateUnit = Utils.findRequiredViewAsType(source, R.id.tv_date_unit, "field 'tvDateUnit'", TextView.class);
    target.tvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tvDate7'", TextView.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BelcomeVipAmountAlertFragment target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the fragment.
    this.target = null;

    // From here on the fragment's view fields are null, so any handler that touches them
    // afterwards would throw.
    target.btnNext = null;
    target.etDialog01 = null;
    target.etDialog02 = null;
    target.etDialog03 = null;
    target.llDialog01 = null;
    target.llDialog02 = null;
    target.llDialog03 = null;
    target.tvAmount = null;
    target.recyView = null;
    target.llBottom = null;
    target.flOpen = null;
    target.ivDialog03 = null;
    target.ivRedPack = null;
    target.rlBg = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvDateUnit = null;
    target.tvDate7 = null;
    target.tvProtocol = null;
  }
}
