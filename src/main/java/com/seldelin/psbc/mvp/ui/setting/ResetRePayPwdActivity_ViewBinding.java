/*
 * Connects the title bar, pin input, Next button, protocol row and hint text of
 * ResetRePayPwdActivity to its fields, and clears all five on unbind. Because all five views are
 * required, this layout must contain the hint and protocol views even though the activity hides
 * them.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;
import com.lwjfork.code.CodeEditText;

public class ResetRePayPwdActivity_ViewBinding implements Unbinder {
  private ResetRePayPwdActivity target;

  @UiThread
  public ResetRePayPwdActivity_ViewBinding(ResetRePayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so every one of these
    // ids must stay in the layout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.payPassword = Utils.findRequiredViewAsType(source, R.id.pay_password, "field 'payPassword'", CodeEditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetRePayPwdActivity target = this.target;
    // Calling unbind twice throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target first means a failure while clearing the fields cannot leave this
    // binding still pointing at the activity.
    this.target = null;

    target.titleBar = null;
    target.payPassword = null;
    target.btnNext = null;
    target.llProtocol = null;
    target.tvHint = null;
  }
}
