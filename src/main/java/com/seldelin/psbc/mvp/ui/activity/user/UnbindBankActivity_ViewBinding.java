/*
 * Binds the title text and the button of an UnbindBankActivity to views found by id in a source
 * view, and unbind clears them again. The constructor needs the inflated layout, and unbind may
 * run only once.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class UnbindBankActivity_ViewBinding implements Unbinder {
  private UnbindBankActivity target;

  @UiThread
  public UnbindBankActivity_ViewBinding(UnbindBankActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnLogout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnbindBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails at the null check instead of running
    // again.
    this.target = null;

    target.tvTitle = null;
    target.btnLogout = null;
  }
}
