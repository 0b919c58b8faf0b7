/*
 * Binds the bank-sign screen's views into the activity's fields and clears them again, in the
 * ButterKnife binder pattern. The constructor runs on the UI thread against the inflated root
 * view. Each lookup throws an exception naming the field when the id is missing or the view has
 * another type. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.seldelin.psbc.mvp.ui.setting;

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

public class BankSignActivity_ViewBinding implements Unbinder {

  private BankSignActivity target;

  @UiThread
  public BankSignActivity_ViewBinding(BankSignActivity target, View source) {
    this.target = target;

    target.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // Looked up as a plain View with no type cast, so any view type under this id is accepted.
    target.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.timerLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timerLayout'", TimerLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankSignActivity target = this.target;
    // A second unbind call fails here because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbxAgree = null;
    target.tvProtocol = null;
    target.layoutPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.timerLayout = null;
    target.btnNext = null;
    target.titleBarView = null;
  }
}
