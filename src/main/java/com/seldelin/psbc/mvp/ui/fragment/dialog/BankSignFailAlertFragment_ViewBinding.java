/*
 * ButterKnife binding for BankSignFailAlertFragment. The constructor looks up tv_content and
 * agree_view in the source view and assigns them to the target's two fields, throwing if either is
 * missing. unbind nulls those fields and the target reference.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class BankSignFailAlertFragment_ViewBinding implements Unbinder {
  private BankSignFailAlertFragment target;

  @UiThread
  public BankSignFailAlertFragment_ViewBinding(BankSignFailAlertFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvAgreeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSignFailAlertFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgreeView = null;
  }
}
