/*
 * Fills fourteen view fields of ScanResultActivity by looking each id up under the source view,
 * and clears them all on unbind. The layout chosen by getLayoutId must contain every one of these
 * ids. Each lookup is a required one, so a missing id, or a view of a type other than the field's,
 * stops binding with an exception that names the field. unbind must run only after the activity
 * has stopped using these views, since every field becomes null.
 */
package com.seldelin.psbc.mvp.ui.activity.scan;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.ShapeImageView;
import com.seldelin.psbc.widget.TitleBarView;

public class ScanResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which drops it.
   */
  private ScanResultActivity target;

  @UiThread
  public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception text when the id is missing or the view has
    // the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    // Typed as plain View, so no cast is checked for this field or viewFail1.
    target.viewFail = Utils.findRequiredView(source, R.id.view_fail, "field 'viewFail'");
    target.viewFail1 = Utils.findRequiredView(source, R.id.view_fail1, "field 'viewFail1'");
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.cardviewInfo = Utils.findRequiredViewAsType(source, R.id.cardview_info, "field 'cardviewInfo'", LinearLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ShapeImageView.class);
    target.flMsg = Utils.findRequiredViewAsType(source, R.id.fl_get_msg, "field 'flMsg'", FrameLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_msg_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tvTime'", TextView.class);
    target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.recyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recyView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the binding has dropped its own reference.
    ScanResultActivity target = this.target;
    this.target = null;

    // Clearing every field lets the views be collected while the activity object may still be
    // referenced.
    target.titleBar = null;
    target.viewFail = null;
    target.viewFail1 = null;
    target.ivResult = null;
    target.tvPay = null;
    target.cardviewInfo = null;
    target.btnNext = null;
    target.ivAd = null;
    target.flMsg = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.llPaySuccess = null;
    target.tvAmount = null;
    target.recyView = null;
  }
}
