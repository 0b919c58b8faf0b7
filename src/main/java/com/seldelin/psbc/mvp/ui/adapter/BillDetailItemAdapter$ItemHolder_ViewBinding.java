/*
 * Connects a BillDetailItemAdapter.ItemHolder to the fourteen views of one bill-detail row. The
 * constructor finds each view by id in source, checks its class and stores it in the matching
 * holder field, and unbind later nulls all of them. unbind can run only once per binding object,
 * because it clears its own holder reference first.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BillDetailItemAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BillDetailItemAdapter.ItemHolder holder;

  @UiThread
  public BillDetailItemAdapter$ItemHolder_ViewBinding(BillDetailItemAdapter.ItemHolder target,
      View source) {
    this.holder = target;

    // The quoted field name appears in the exception that is thrown when a required view is
    // missing or has another class.
    target.tvPayWallet = Utils.findRequiredViewAsType(source, R.id.tv_pay_wallet, "field 'tvPayWallet'", TextView.class);
    // tvIntegral is filled from the view with id tv_pay_amount, so the field name and the id
    // differ. Renaming either one means keeping the holder's @BindView in step.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvIntegral'", TextView.class);
    target.llS = Utils.findRequiredViewAsType(source, R.id.ll_s, "field 'llS'", LinearLayout.class);
    target.llC = Utils.findRequiredViewAsType(source, R.id.ll_c, "field 'llC'", LinearLayout.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvCName'", TextView.class);
    target.tvCAmount = Utils.findRequiredViewAsType(source, R.id.tv_c_amount, "field 'tvCAmount'", TextView.class);
    target.tvCtype = Utils.findRequiredViewAsType(source, R.id.tv_c_type, "field 'tvCtype'", TextView.class);
    target.tvFlagC = Utils.findRequiredViewAsType(source, R.id.tv_flag_c, "field 'tvFlagC'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    target.tvFlagAmount = Utils.findRequiredViewAsType(source, R.id.tv_flag_amount, "field 'tvFlagAmount'", TextView.class);
    // rlClayout comes from rl_c_layout and must be a RelativeLayout in the layout, or the lookup
    // throws.
    target.rlClayout = Utils.findRequiredViewAsType(source, R.id.rl_c_layout, "field 'rlClayout'", RelativeLayout.class);
    target.rlPayMethod = Utils.findRequiredViewAsType(source, R.id.rl_pay_method, "field 'rlPayMethod'", RelativeLayout.class);
    target.rlPayM = Utils.findRequiredViewAsType(source, R.id.rl_pay_m, "field 'rlPayM'", RelativeLayout.class);
    target.tvPayM = Utils.findRequiredViewAsType(source, R.id.tv_pay_m, "field 'tvPayM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailItemAdapter.ItemHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because the reference is cleared before the fields are nulled, any later unbind call hits
    // the check above and throws.
    this.holder = null;

    holder.tvPayWallet = null;
    holder.tvIntegral = null;
    holder.llS = null;
    holder.llC = null;
    holder.tvCName = null;
    holder.tvCAmount = null;
    holder.tvCtype = null;
    holder.tvFlagC = null;
    holder.rlType = null;
    holder.tvFlagAmount = null;
    holder.rlClayout = null;
    holder.rlPayMethod = null;
    holder.rlPayM = null;
    holder.tvPayM = null;
  }
}
