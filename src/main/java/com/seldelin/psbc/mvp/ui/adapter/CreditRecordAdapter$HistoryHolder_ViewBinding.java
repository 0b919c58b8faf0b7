/*
 * Fills a repayment row holder's seven text fields (bank type, card tail, state flag, payee title,
 * date, money and fee) from views looked up by id in the row, and unbind nulls them all. Each
 * lookup is required, so item_credit_record must provide tv_type, tv_num, tv_flag, tv_title,
 * tv_date, tv_money and tv_profit as TextViews, or construction throws.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class CreditRecordAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private CreditRecordAdapter.HistoryHolder target;

  @UiThread
  public CreditRecordAdapter$HistoryHolder_ViewBinding(CreditRecordAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditRecordAdapter.HistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.tvType = null;
    target.tvNum = null;
    target.tvFlag = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvMoney = null;
    target.tvProfit = null;
  }
}
