/*
 * Assigns VipSuccessAlertFragment's five view fields from the dialog by id and nulls them on
 * unbind. Every lookup is required, so a missing id or a mismatched type throws, naming the quoted
 * field.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class VipSuccessAlertFragment_ViewBinding implements Unbinder {
  private VipSuccessAlertFragment target;

  @UiThread
  public VipSuccessAlertFragment_ViewBinding(VipSuccessAlertFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivClose'", ImageView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.vip_btn, "field 'vipLayout'", ConstraintLayout.class);
    // The light view is bound as a plain View, so no type check applies to it.
    target.viewLight = Utils.findRequiredView(source, R.id.view_light, "field 'viewLight'");
    target.layoutLetterDialog = Utils.findRequiredViewAsType(source, R.id.layout_letter_dialog, "field 'layoutLetterDialog'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSuccessAlertFragment target = this.target;
    // Unbinding twice throws, because the target is cleared immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.vipLayout = null;
    target.viewLight = null;
    target.layoutLetterDialog = null;
    target.ivBg = null;
  }
}
