/*
 * Fills a bank row holder's title, select-icon and card-hint fields from views looked up by id in
 * the row, and unbind nulls them. Each lookup is required, so the inflated row layout must contain
 * tv_card_no, iv_select and tv_card_hint of the matching types, or construction throws.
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

public class BankItemAdapter$Holder_ViewBinding implements Unbinder {
  private BankItemAdapter.Holder target;

  @UiThread
  public BankItemAdapter$Holder_ViewBinding(BankItemAdapter.Holder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvCardHint = Utils.findRequiredViewAsType(source, R.id.tv_card_hint, "field 'tvCardHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankItemAdapter.Holder target = this.target;
    // Unbinding twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSelect = null;
    target.tvCardHint = null;
  }
}
