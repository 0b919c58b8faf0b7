/*
 * Finds the seven views of the SMS screen by id in the given root view and assigns them to the
 * activity's fields. unbind clears the same seven, so the activity no longer refers to them.
 */
package com.seldelin.psbc.mvp.ui.activity.user.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

public class AccountSendCodeActivity_ViewBinding implements Unbinder {
  private AccountSendCodeActivity target;

  @UiThread
  public AccountSendCodeActivity_ViewBinding(AccountSendCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view has another type,
    // with the quoted text in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // time_layout must be a TimerLayout, the widget whose startTimer and isRunning the activity
    // uses.
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'tl'", TimerLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'checkBox'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
  }

  /**
   * Clearing target first makes a repeat unbind throw; overriding subclasses must call this, as
   * CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountSendCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.timerLayout = null;
    target.btnNext = null;
    target.titleBarView = null;
    target.checkBox = null;
    target.tvProtocol = null;
  }
}
