/*
 * Binds LogoutResultActivity's four views by id, throwing if any is missing or of the wrong type;
 * unbind clears them.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class LogoutResultActivity_ViewBinding implements Unbinder {
  private LogoutResultActivity target;

  @UiThread
  public LogoutResultActivity_ViewBinding(LogoutResultActivity target, View source) {
    this.target = target;

    // Only fields are bound here; the button's listener is set in the activity's initData.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutResultActivity target = this.target;
    // Calling unbind twice throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPay = null;
    target.tvContent = null;
    target.btnNext = null;
  }
}
