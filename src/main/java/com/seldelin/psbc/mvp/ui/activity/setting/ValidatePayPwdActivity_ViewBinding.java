/*
 * Butter Knife binding for ValidatePayPwdActivity. The constructor resolves the title bar,
 * password grid and Next button by id from the root and stores them in the activity's fields. It
 * throws, naming the quoted field, if one is missing or has another type. unbind drops only the
 * target reference.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;
import com.seldelin.psbc.widget.gridpasswordview.GridPasswordView;

public class ValidatePayPwdActivity_ViewBinding implements Unbinder {
  private ValidatePayPwdActivity target;

  @UiThread
  public ValidatePayPwdActivity_ViewBinding(ValidatePayPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", GridPasswordView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
