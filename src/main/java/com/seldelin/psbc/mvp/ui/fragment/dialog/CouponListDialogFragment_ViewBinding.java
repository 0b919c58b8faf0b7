/*
 * Binds the views of a coupon list dialog fragment: the constructor looks up ten views by id
 * inside the given root and stores them in the target's fields, and unbind clears those fields
 * again. Construction must come before the fragment reads any field, and unbind works once, since
 * a second call finds the target gone and throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CouponListDialogFragment_ViewBinding implements Unbinder {
  private CouponListDialogFragment target;

  @UiThread
  public CouponListDialogFragment_ViewBinding(CouponListDialogFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException naming the field when the id
    // is absent from source or the view has another class, so a layout missing any id fails here
    // rather than later.
    target.ryCoupon = Utils.findRequiredViewAsType(source, R.id.ry_coupon, "field 'ryCoupon'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'relativeLayout'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llCouponTop = Utils.findRequiredViewAsType(source, R.id.ll_coupon_top, "field 'llCouponTop'", LinearLayout.class);
    // These four fields use plain View lookups, so any view class with the id is accepted.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewMarginTop = Utils.findRequiredView(source, R.id.view_margin_top, "field 'viewMarginTop'");
    target.viewMarginBottom = Utils.findRequiredView(source, R.id.view_margin_bottom, "field 'viewMarginBottom'");
    target.rvPadBottom = Utils.findRequiredView(source, R.id.rv_pad_bottom, "field 'rvPadBottom'");
    target.llKnow = Utils.findRequiredViewAsType(source, R.id.ll_know, "field 'llKnow'", LinearLayout.class);
    target.llRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.ll_recycler_container, "field 'llRecyclerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view tree once the bindings are
    // released.
    target.ryCoupon = null;
    target.relativeLayout = null;
    target.tvCount = null;
    target.llCouponTop = null;
    target.viewTop = null;
    target.viewMarginTop = null;
    target.viewMarginBottom = null;
    target.rvPadBottom = null;
    target.llKnow = null;
    target.llRecyclerContainer = null;
  }
}
