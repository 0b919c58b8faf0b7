/*
 * Binds ChargeNewTwoActivity's eight view fields to views in the given root by id, and unbind
 * clears them again. The constructor must run before the activity reads any of these fields. A
 * missing id or a wrong view type throws, naming the field in the message.
 */
package com.seldelin.psbc.mvp.ui.activity.charge;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class ChargeNewTwoActivity_ViewBinding implements Unbinder {
  private ChargeNewTwoActivity target;

  @UiThread
  public ChargeNewTwoActivity_ViewBinding(ChargeNewTwoActivity target, View source) {
    this.target = target;

    // The quoted field names only feed the error message thrown when an id is absent or holds
    // another view type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.aliPay = Utils.findRequiredViewAsType(source, R.id.ali_pay, "field 'aliPay'", RadioButton.class);
    target.weChatPay = Utils.findRequiredViewAsType(source, R.id.we_chat_pay, "field 'weChatPay'", RadioButton.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", RadioGroup.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
    target.agreeUserProtocolCtView = Utils.findRequiredViewAsType(source, R.id.agreeUserProtocolCtView, "field 'agreeUserProtocolCtView'", CheckBox.class);
    target.userProtocol = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'userProtocol'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes any second call throw at the next check, so each
    // binding is released once.
    ChargeNewTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not touch them.
    target.titleBar = null;
    target.aliPay = null;
    target.weChatPay = null;
    target.charge = null;
    target.nextStep = null;
    target.agreeUserProtocolCtView = null;
    target.userProtocol = null;
    target.tvTip = null;
  }
}
