/*
 * Butter Knife binding for SettinigLoginPwdActivity. The constructor resolves nine views by id
 * from the root and assigns them to the activity's fields. It throws, naming the quoted field,
 * when a view is missing or has another type. unbind clears only the target reference and leaves
 * the views in the activity.
 */
package com.seldelin.psbc.mvp.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

public class SettinigLoginPwdActivity_ViewBinding implements Unbinder {
  private SettinigLoginPwdActivity target;

  @UiThread
  public SettinigLoginPwdActivity_ViewBinding(SettinigLoginPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    // Uses plain findRequiredView with no cast, since lineS is declared as a View.
    target.lineS = Utils.findRequiredView(source, R.id.line_s, "field 'lineS'");
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_re_pwd, "field 'etRePwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The field named ivFinish receives the LinearLayout at ll_finish, so its declared type must
    // stay LinearLayout.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'ivFinish'", LinearLayout.class);
    target.tlCode = Utils.findRequiredViewAsType(source, R.id.tl_code, "field 'tlCode'", TimerLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
