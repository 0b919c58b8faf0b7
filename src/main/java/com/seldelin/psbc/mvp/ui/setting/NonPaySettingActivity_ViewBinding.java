/*
 * ButterKnife binder for NonPaySettingActivity: the constructor finds the limit text, the two
 * buttons, the two protocol texts and the switch by id in the source view, then writes them into
 * the activity's @BindView fields. unbind nulls all six fields and its own target, and a repeated
 * call throws. The activity uses these fields in initData and showPayPwdStatus, so they must be
 * bound before those run.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class NonPaySettingActivity_ViewBinding implements Unbinder {
  private NonPaySettingActivity target;

  @UiThread
  public NonPaySettingActivity_ViewBinding(NonPaySettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view there is of another
    // type.
    target.stPay = Utils.findRequiredViewAsType(source, R.id.st_pay, "field 'stPay'", TextView.class);
    target.btnNoPass = Utils.findRequiredViewAsType(source, R.id.btn_no_pass, "field 'btnNoPass'", Button.class);
    target.btnGeoPayPass = Utils.findRequiredViewAsType(source, R.id.btn_geo_pay_pass, "field 'btnGeoPayPass'", Button.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.stOpen = Utils.findRequiredViewAsType(source, R.id.st_open, "field 'stOpen'", Switch.class);
    target.tvProtocol1 = Utils.findRequiredViewAsType(source, R.id.tv_protocol1, "field 'tvProtocol1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonPaySettingActivity target = this.target;
    // The target is cleared right after this check, which is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stPay = null;
    target.btnNoPass = null;
    target.btnGeoPayPass = null;
    target.tvProtocol = null;
    target.stOpen = null;
    target.tvProtocol1 = null;
  }
}
