/*
 * Looks up the thirteen views of a FundViewHolder by id inside the given source view and assigns
 * each to the matching holder field; unbind later sets those same fields back to null. The
 * constructor must run once before unbind, and unbind may run only once per binding.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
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

public class FundPayItemParentAdapter$FundViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, so a second unbind can be
   * detected.
   */
  private FundPayItemParentAdapter.FundViewHolder target;

  @UiThread
  public FundPayItemParentAdapter$FundViewHolder_ViewBinding(
      FundPayItemParentAdapter.FundViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the given class,
    // and the quoted field description names the culprit in the error message.
    target.itemRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_item, "field 'itemRecycle'", RecyclerView.class);
    target.itemRecycleRedBag = Utils.findRequiredViewAsType(source, R.id.recycle_item_rp, "field 'itemRecycleRedBag'", RecyclerView.class);
    target.tvUseAmount = Utils.findRequiredViewAsType(source, R.id.tv_use_amount, "field 'tvUseAmount'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tvUse'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_use_title, "field 'tvUseTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.llSetionItem = Utils.findRequiredViewAsType(source, R.id.ll_setion_item, "field 'llSetionItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundPayItemParentAdapter.FundViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so that even a partly finished unbind makes
    // a later call fail fast.
    this.target = null;

    // Nulling every field drops the holder's references to the views, so the holder stops keeping
    // the inflated layout reachable.
    target.itemRecycle = null;
    target.itemRecycleRedBag = null;
    target.tvUseAmount = null;
    target.tvChange = null;
    target.rlTitle = null;
    target.ivSelect = null;
    target.tvUse = null;
    target.llItem = null;
    target.tvTitle = null;
    target.tvUseTitle = null;
    target.tvAmount = null;
    target.ivExpand = null;
    target.llSetionItem = null;
  }
}
