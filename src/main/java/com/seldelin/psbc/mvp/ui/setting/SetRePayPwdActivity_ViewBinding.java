/*
 * ButterKnife view binding for SetRePayPwdActivity. The constructor finds each bound view by id
 * under the root view and assigns it to the activity's fields. unbind drops the activity reference
 * and sets those fields to null.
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

public class SetRePayPwdActivity_ViewBinding implements Unbinder {
  private SetRePayPwdActivity target;

  @UiThread
  public SetRePayPwdActivity_ViewBinding(SetRePayPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.tvNoPwdProtocol = Utils.findRequiredViewAsType(source, R.id.tv_no_pwd_protocol, "field 'tvNoPwdProtocol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRePayPwdActivity target = this.target;
    // Guards against a second unbind, since the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.btnNext = null;
    target.cbxAgree = null;
    target.tvNoPwdProtocol = null;
  }
}
