/*
 * Connects the red-packet row holder to its views: the constructor looks up each view by id and
 * stores it in the matching holder field, and unbind clears those fields again. ButterKnife.bind
 * in RedBagInfoRecyAdapter.ItemHolder resolves this class, so the fields set here must match that
 * holder's @BindView fields.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.AmountUnitView;
import com.seldelin.psbc.widget.RedPackageCounterTextView;

public class RedBagInfoRecyAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RedBagInfoRecyAdapter.ItemHolder target;

  @UiThread
  public RedBagInfoRecyAdapter$ItemHolder_ViewBinding(RedBagInfoRecyAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name identifies the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", AmountUnitView.class);
    // lineView is a plain View, so it needs no type check.
    target.lineView = Utils.findRequiredView(source, R.id.view_line, "field 'lineView'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", RedPackageCounterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagInfoRecyAdapter.ItemHolder target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the check above fire on any later call.
    this.target = null;

    target.tvDate = null;
    target.tvAmount = null;
    target.lineView = null;
    target.tvHint = null;
    target.tvTitle = null;
    target.tvCounter = null;
  }
}
