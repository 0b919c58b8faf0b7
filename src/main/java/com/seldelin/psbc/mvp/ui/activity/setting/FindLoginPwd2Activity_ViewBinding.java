/*
 * Binds FindLoginPwd2Activity's five view fields to views found by id inside a source view, and
 * unbind releases them. The constructor assigns each field through Utils.findRequiredViewAsType,
 * which fails if an id is missing or the view has the wrong type. unbind drops the target and
 * nulls every field, and a second unbind throws.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class FindLoginPwd2Activity_ViewBinding implements Unbinder {
  private FindLoginPwd2Activity target;

  @UiThread
  public FindLoginPwd2Activity_ViewBinding(FindLoginPwd2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.layoutFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'layoutFinish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FindLoginPwd2Activity target = this.target;
    // Because target is cleared right after this check, unbind works only once, and any repeated
    // call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPwd = null;
    target.etRePwd = null;
    target.btnNext = null;
    target.layoutFinish = null;
  }
}
