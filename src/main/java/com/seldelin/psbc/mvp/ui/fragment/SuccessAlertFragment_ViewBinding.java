/*
 * Butter Knife binding for SuccessAlertFragment. The constructor finds tv_hint and btn_login in
 * the source view and assigns them to the fragment's fields, failing if either is missing or has
 * another type. unbind clears both fields and may run only once.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class SuccessAlertFragment_ViewBinding implements Unbinder {
  private SuccessAlertFragment target;

  @UiThread
  public SuccessAlertFragment_ViewBinding(SuccessAlertFragment target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessAlertFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.btnLogin = null;
  }
}
