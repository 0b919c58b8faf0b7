/*
 * Binds LoginActivity's views from the inflated layout and routes six clickable views to
 * onViewClicked. The constructor looks up each required view by id and casts it to the field's
 * type; a missing view or a wrong type throws with the field or method name in the message. Views
 * that are both fields and click targets are found once and then cast. Each clickable view is kept
 * so unbind can detach its listener.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The six view fields exist so unbind can clear listeners; time_layout, img_code and tv_s_1 are
   * also stored on target fields.
   */
  private View timeLayoutView;

  private View imgCodeView;

  private View protocolView;

  private View jumpView;

  private View loginView;

  private View registerProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.time_layout, "field 'tl' and method 'onViewClicked'");
    target.tl = Utils.castView(view, R.id.time_layout, "field 'tl'", TimerLayout.class);
    timeLayoutView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cbx_agree, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.etImg = Utils.findRequiredViewAsType(source, R.id.et_img, "field 'etImg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_s_1, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_s_1, "field 'tvProtocol'", TextView.class);
    protocolView = view;
    // tv_s_1 gets a click listener as well, while its protocol spans handle link taps through
    // LinkMovementMethod.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // tv_s_2 is only a click target; onViewClicked has no case for it, so its clicks pass through
    // the switch without effect.
    view = Utils.findRequiredView(source, R.id.tv_s_2, "method 'onViewClicked'");
    registerProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etCode = null;
    target.tl = null;
    target.checkBox = null;
    target.imgCode = null;
    target.etImg = null;
    target.tvProtocol = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // callbacks into the activity.
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerProtocolView.setOnClickListener(null);
    registerProtocolView = null;
  }
}
