/*
 * ButterKnife view binding for SetPayPwdActivity. The constructor looks up each bound view by id
 * under the given root view and stores it in the activity's package-private fields, and unbind
 * clears those fields again.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the layout lacks the id or the view has
    // another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.tvNoPwdProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvNoPwdProtocol'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A second unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.cbxAgree = null;
    target.tvNoPwdProtocol = null;
    target.btnNext = null;
  }
}
