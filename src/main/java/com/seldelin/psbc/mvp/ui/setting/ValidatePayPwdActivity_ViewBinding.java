/*
 * ButterKnife view binding for ValidatePayPwdActivity. The constructor finds the title bar,
 * password field and next button by id under the root view and stores them on the activity; unbind
 * sets them to null again.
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

public class ValidatePayPwdActivity_ViewBinding implements Unbinder {
  private ValidatePayPwdActivity target;

  @UiThread
  public ValidatePayPwdActivity_ViewBinding(ValidatePayPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    // Each lookup throws, naming the field, if the view is missing or has another type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidatePayPwdActivity target = this.target;
    // Throws on a repeat unbind because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.btnNext = null;
  }
}
