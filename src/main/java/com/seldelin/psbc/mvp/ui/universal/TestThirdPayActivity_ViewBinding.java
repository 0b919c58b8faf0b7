/*
 * ButterKnife binding for TestThirdPayActivity. The constructor looks up the title bar and three
 * buttons in source by id and assigns them to the activity's fields, and unbind sets each back to
 * null. findRequiredViewAsType throws if an id is missing or its view has another type, so the
 * layout must contain all four.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestThirdPayActivity_ViewBinding implements Unbinder {
  private TestThirdPayActivity target;

  @UiThread
  public TestThirdPayActivity_ViewBinding(TestThirdPayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestThirdPayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.btnPay = null;
    target.btnLogin = null;
    target.btnShare = null;
  }
}
