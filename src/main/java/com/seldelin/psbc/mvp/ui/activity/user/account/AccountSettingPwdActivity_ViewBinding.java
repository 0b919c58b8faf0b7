/*
 * ButterKnife binding that finds the title bar, agreement checkbox and next button of
 * AccountSettingPwdActivity by id and assigns them to its fields; unbind clears them again.
 * findRequiredViewAsType fails when an id is missing from the layout or the view has a different
 * type.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountSettingPwdActivity_ViewBinding implements Unbinder {
  private AccountSettingPwdActivity target;

  @UiThread
  public AccountSettingPwdActivity_ViewBinding(AccountSettingPwdActivity target) {
    // Searches the activity window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingPwdActivity_ViewBinding(AccountSettingPwdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingPwdActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cbxAgree = null;
    target.btnNext = null;
  }
}
