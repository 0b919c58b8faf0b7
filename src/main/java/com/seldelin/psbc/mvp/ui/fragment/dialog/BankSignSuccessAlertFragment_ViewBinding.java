/*
 * ButterKnife binding for BankSignSuccessAlertFragment. The constructor finds agree_view in the
 * source view and assigns it to tvAgreeView, throwing if it is absent. unbind clears that field
 * and the target reference.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BankSignSuccessAlertFragment_ViewBinding implements Unbinder {
  private BankSignSuccessAlertFragment target;

  @UiThread
  public BankSignSuccessAlertFragment_ViewBinding(BankSignSuccessAlertFragment target,
      View source) {
    this.target = target;

    target.tvAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvAgreeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSignSuccessAlertFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgreeView = null;
  }
}
