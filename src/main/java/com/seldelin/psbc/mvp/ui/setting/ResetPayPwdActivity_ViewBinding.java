/*
 * Connects the title bar, the pin input and the Next button of ResetPayPwdActivity to its fields,
 * and clears them on unbind. A layout without any of these ids fails when the binding is created.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  private ResetPayPwdActivity target;

  @UiThread
  public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or has a different view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this object stops holding the
    // activity.
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.btnNext = null;
  }
}
