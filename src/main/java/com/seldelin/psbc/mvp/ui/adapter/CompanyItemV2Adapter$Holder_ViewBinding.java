/*
 * Fills a company row holder's title and select-icon fields from views looked up by id in the row,
 * and unbind nulls both. The lookups are required, so list_company_item must hold a TextView
 * tv_title and an ImageView iv_select. Unbinding twice throws.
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

public class CompanyItemV2Adapter$Holder_ViewBinding implements Unbinder {
  private CompanyItemV2Adapter.Holder target;

  @UiThread
  public CompanyItemV2Adapter$Holder_ViewBinding(CompanyItemV2Adapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyItemV2Adapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSelect = null;
  }
}
