/*
 * Binds the card number text, the three password fields, the OK button and the three hint texts of
 * ModifyCardPwd02Activity, then clears them on unbind. The constructor looks up each id under the
 * source view and casts it to the field's type through findRequiredViewAsType. unbind nulls all
 * eight fields and drops its target, so the views are no longer held through the activity.
 */
package com.seldelin.psbc.mvp.ui.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class ModifyCardPwd02Activity_ViewBinding implements Unbinder {
  private ModifyCardPwd02Activity target;

  @UiThread
  public ModifyCardPwd02Activity_ViewBinding(ModifyCardPwd02Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view has the wrong
    // type, so the layout must contain all eight ids.
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etReNewPwd = Utils.findRequiredViewAsType(source, R.id.et_re_new_pwd, "field 'etReNewPwd'", EditText.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tvHint3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCardPwd02Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardNo = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etReNewPwd = null;
    target.btnOk = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.tvHint3 = null;
  }
}
