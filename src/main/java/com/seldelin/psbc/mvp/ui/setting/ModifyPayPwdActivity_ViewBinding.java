/*
 * ButterKnife binder for ModifyPayPwdActivity: the constructor finds the title bar, code field and
 * next button by id in the source view and writes them into the activity's @BindView fields.
 * unbind nulls those fields and its own target, so the activity no longer holds the views.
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

public class ModifyPayPwdActivity_ViewBinding implements Unbinder {
  private ModifyPayPwdActivity target;

  @UiThread
  public ModifyPayPwdActivity_ViewBinding(ModifyPayPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all three ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPayPwdActivity target = this.target;
    // Because target is nulled just below, a second unbind call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.btnNext = null;
  }
}
