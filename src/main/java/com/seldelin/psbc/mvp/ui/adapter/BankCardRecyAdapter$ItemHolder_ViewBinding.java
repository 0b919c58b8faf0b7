/*
 * Connects a BankCardRecyAdapter.ItemHolder to its row views and later detaches it. The
 * constructor looks up each view by id in the row and stores it in the holder, and unbind clears
 * those fields.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BankCardRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BankCardRecyAdapter.ItemHolder holder;

  @UiThread
  public BankCardRecyAdapter$ItemHolder_ViewBinding(BankCardRecyAdapter.ItemHolder target,
      View source) {
    this.holder = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardRecyAdapter.ItemHolder holder = this.holder;
    // A second unbind finds holder already null and throws, so the bindings can be cleared only
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvCardNo = null;
  }
}
