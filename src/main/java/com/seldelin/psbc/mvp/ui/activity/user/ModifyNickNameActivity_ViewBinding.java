/*
 * Generated by ButterKnife: binds ModifyNickNameActivity's three view fields by id from the source
 * view and clears them in unbind.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong view type, so a layout
    // mismatch fails during binding.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.emailLoginForm = Utils.findRequiredViewAsType(source, R.id.email_login_form, "field 'emailLoginForm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // A repeated unbind returns early because the first call cleared target.
    if (target == null) {
      return;
    }
    this.target = null;

    target.titleBar = null;
    target.etNickname = null;
    target.emailLoginForm = null;
  }

}
