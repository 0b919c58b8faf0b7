/*
 * Fills a bill row holder's amount, date, title and icon fields from views looked up by id in the
 * row, and unbind nulls them all. Each lookup is required, so item_integral_record must hold
 * tv_amount, tv_date, tv_title and iv_icon of the matching types, or construction throws. A second
 * unbind throws as well.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BillRecordAdapter$Holder_ViewBinding implements Unbinder {
  private BillRecordAdapter.Holder target;

  @UiThread
  public BillRecordAdapter$Holder_ViewBinding(BillRecordAdapter.Holder target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvDate = null;
    target.tvTitle = null;
    target.ivIcon = null;
  }
}
