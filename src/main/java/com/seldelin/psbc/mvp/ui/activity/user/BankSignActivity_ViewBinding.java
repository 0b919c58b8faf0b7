/*
 * Finds each annotated view of BankSignActivity under the root view and writes it into the
 * matching field; unbind sets them all back to null. The lookups must match the layout ids,
 * because any missing or mistyped view throws at bind time.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;
import com.seldelin.psbc.widget.TitleBarView;

public class BankSignActivity_ViewBinding implements Unbinder {
  private BankSignActivity activity;

  @UiThread
  public BankSignActivity_ViewBinding(BankSignActivity activity, View source) {
    this.activity = activity;
    activity.cbxAgree = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'cbxAgree'", CheckBox.class);
    activity.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    // layoutPhone is declared as a plain View, so it is looked up without a type cast.
    activity.layoutPhone = Utils.findRequiredView(source, R.id.layout_phone, "field 'layoutPhone'");
    activity.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    activity.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The TimerLayout is stored in the short field tl, which the activity uses for both the timer
    // and the get-code click.
    activity.tl = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'tl'", TimerLayout.class);
    activity.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    activity.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    BankSignActivity activity = this.activity;
    // Makes repeated unbind calls harmless, since the first call clears the reference.
    if (activity == null) {
      return;
    }
    // The binding reference is cleared before the fields, so a later call sees null and returns.
    this.activity = null;
    activity.cbxAgree = null;
    activity.tvProtocol = null;
    activity.layoutPhone = null;
    activity.etPhone = null;
    activity.etCode = null;
    activity.tl = null;
    activity.btnNext = null;
    activity.titleBarView = null;
  }
}
