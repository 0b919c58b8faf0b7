/*
 * ButterKnife binding for ValidateVerifyCodePayPwdActivity. The constructor finds each @BindView
 * id under the source view and assigns the cast view to the activity's package-visible field.
 * unbind nulls those fields again. findRequiredViewAsType throws when an id is absent or the view
 * has another type, and names the field in the message. The binding holds its target only until
 * unbind.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

public class ValidateVerifyCodePayPwdActivity_ViewBinding implements Unbinder {
  private ValidateVerifyCodePayPwdActivity target;

  @UiThread
  public ValidateVerifyCodePayPwdActivity_ViewBinding(
      ValidateVerifyCodePayPwdActivity target, View source) {
    this.target = target;

    // All nine lookups happen here, so the layout must contain every id for construction to
    // succeed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tlCode = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'tlCode'", TimerLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValidateVerifyCodePayPwdActivity target = this.target;
    // Makes unbind one-shot. The target is cleared before the fields, so a repeat call throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity once the binding ends.
    target.titleBar = null;
    target.tlCode = null;
    target.etCode = null;
    target.btnNext = null;
    target.tvHint = null;
    target.llAccount = null;
    target.llPhone = null;
    target.tvAccount = null;
    target.etPwd = null;
  }
}
