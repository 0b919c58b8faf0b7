/*
 * Connects a VipCenterFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up seven views by ID under the given root and stores each in the fragment's
 * matching field. unbind drops the fragment reference and nulls those same seven fields, and it
 * may run only once.
 */
package com.seldelin.psbc.mvp.ui.user.vip.fg;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class VipCenterFragment_ViewBinding implements Unbinder {
  private VipCenterFragment target;

  @UiThread
  public VipCenterFragment_ViewBinding(VipCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not found under source or the view is of another
    // class, so the layout must contain all seven IDs with these types.
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyView'", CustomRecyclerView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.amountUnitView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'amountUnitView'", AmountUnitView.class);
    target.tvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'tvVipDate'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llVipAmount = Utils.findRequiredViewAsType(source, R.id.ll_vip_amount, "field 'llVipAmount'", LinearLayout.class);
    target.layoutViHeader = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'layoutViHeader'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterFragment target = this.target;
    // Because target is cleared below, a second unbind finds it null and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyView = null;
    target.tvFlag = null;
    target.amountUnitView = null;
    target.tvVipDate = null;
    target.ivArrow = null;
    target.llVipAmount = null;
    target.layoutViHeader = null;
  }
}
