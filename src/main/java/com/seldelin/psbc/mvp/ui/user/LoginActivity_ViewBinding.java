/*
 * Connects a LoginActivity to its inflated layout. The constructor looks up each required view by
 * id and casts it into the activity's field. For five of those views it also installs a debouncing
 * click listener, and every one of them forwards to the activity's single onViewClicked.
 * References to those five clickable views are kept so that unbind can later detach their
 * listeners. unbind may run only once after construction, and it clears every bound field and
 * listener so the activity no longer holds any views after teardown.
 */
package com.seldelin.psbc.mvp.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TimerLayout;

/**
 * Binds LoginActivity's fields and sends clicks on img_select, tv_login, iv_close, tv_jump and img_code to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {

  /**
   * Cleared to null by unbind, and a null value here marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * These five View fields keep the clickable views so unbind can still remove their listeners
   * after the activity's own fields have been nulled.
   */
  private View viewLogin;

  private View viewClose;

  private View viewJump;

  private View viewImgCode;

  private View viewImgSelect;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source and
   * puts the description string in its message, so a layout without one of these ids fails here
   * instead of leaving a null field.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once and used for both the field and the listener, while plain
    // fields use findRequiredViewAsType in a single step.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a Button.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    viewLogin = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable has run on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the tapped view, so onViewClicked has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_s_1, "field 'tvProtocol'", TextView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.tvForgetLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_login_pwd, "field 'tvForgetLoginPwd'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.v_bg, "field 'ivBg'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'tl'", TimerLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.etImg = Utils.findRequiredViewAsType(source, R.id.et_img, "field 'etImg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'onViewClicked'");
    target.imgCode = Utils.castView(view, R.id.img_code, "field 'imgCode'", ImageView.class);
    viewImgCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_select, "field 'imgSelect' and method 'onViewClicked'");
    target.imgSelect = Utils.castView(view, R.id.img_select, "field 'imgSelect'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_jump has a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
    // Kept only in this binder, since no activity field holds tv_jump, so that unbind can remove
    // its listener.
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target already null and throws, so unbind must not be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing the view hierarchy after unbinding.
    target.tvLogin = null;
    target.tvProtocol = null;
    target.etPhoneNum = null;
    target.tvForgetLoginPwd = null;
    target.ivBg = null;
    target.tvWelcome = null;
    target.tl = null;
    target.tvCancel = null;
    target.ivClose = null;
    target.viewSwitcher = null;
    target.etCode = null;
    target.radioGroup = null;
    target.etAccount = null;
    target.etPwd = null;
    target.tvShow = null;
    target.etImg = null;
    target.imgCode = null;
    target.imgSelect = null;

    // Listeners are removed through the stored Views because the activity's fields were just
    // nulled and tv_jump never had a field. Clearing them drops each anonymous listener's
    // reference to the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewImgCode.setOnClickListener(null);
    viewImgCode = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
  }
}
