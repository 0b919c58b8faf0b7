/*
 * Binds the result screen's single btn_next button and clears it on unbind. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class AccountResultActivity_ViewBinding implements Unbinder {
  private AccountResultActivity target;

  @UiThread
  public AccountResultActivity_ViewBinding(AccountResultActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if btn_next is absent from source or is not a Button.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
