/*
 * Finds the eight order-card views of VipOrderListAdapter.ItemHolder in the inflated row by id and
 * stores them in the holder's fields. unbind sets them back to null so the holder drops its view
 * references.
 */
package com.seldelin.psbc.mvp.ui.adapter;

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

public class VipOrderListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private VipOrderListAdapter.ItemHolder target;

  @UiThread
  public VipOrderListAdapter$ItemHolder_ViewBinding(VipOrderListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in its message, if the id is
    // missing from source or the view has another type.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipOrderListAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvTitle = null;
    target.ivTag = null;
    target.llAmount = null;
    target.tvAmount = null;
    target.tvDes = null;
    target.tvCompany = null;
    target.tvDate = null;
  }
}
