/*
 * Binds LeaderLostPwdNextActivity's title text and password field from the inflated layout. It
 * routes clicks on the back button and the next button to the activity's onViewClicked through
 * debounced listeners. The activity has no fields for these two clickable views, so they are kept
 * only in this object, which lets unbind remove their listeners later. unbind then clears both
 * activity fields and refuses a second call.
 */
package com.seldelin.psbc.mvp.ui.activity.merchants;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class LeaderLostPwdNextActivity_ViewBinding implements Unbinder {
  private LeaderLostPwdNextActivity target;

  private View titleLeftBtnView;

  private View tvNextView;

  @UiThread
  public LeaderLostPwdNextActivity_ViewBinding(final LeaderLostPwdNextActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onViewClicked'");
    titleLeftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNextView = view;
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
    LeaderLostPwdNextActivity target = this.target;
    // Throwing here makes a double unbind fail clearly instead of dereferencing the view fields
    // that the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPw = null;

    titleLeftBtnView.setOnClickListener(null);
    titleLeftBtnView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
