/*
 * Binds HomePrivacyToastActivity's views and routes four clickable views to its onViewClick, in
 * the ButterKnife binder pattern. The constructor fills six fields and keeps a private reference
 * to each clickable view. unbind nulls the fields, detaches those listeners and drops the
 * references. It may run only once.
 */
package com.seldelin.psbc.mvp.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class HomePrivacyToastActivity_ViewBinding implements Unbinder {

  private HomePrivacyToastActivity target;

  /**
   * Clicked views are held here because two of them, the agree and decline views, have no field in
   * the activity, yet unbind still has to remove their listeners.
   */
  private View viewAgree;

  private View viewNoAgree;

  private View viewKnow;

  private View viewScanMode;

  @UiThread
  public HomePrivacyToastActivity_ViewBinding(final HomePrivacyToastActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    // The description names both the field and the handler, so an exception for a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.know_view, "field 'knowView' and method 'onViewClick'");
    target.knowView = Utils.castView(view, R.id.know_view, "field 'knowView'", TextView.class);
    viewKnow = view;
    // DebouncingOnClickListener ignores clicks that arrive before a runnable posted by the
    // previous click re-enables it, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_mode, "field 'tvScanMode' and method 'onViewClick'");
    target.tvScanMode = Utils.castView(view, R.id.scan_mode, "field 'tvScanMode'", TextView.class);
    viewScanMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.btnLayout1 = Utils.findRequiredViewAsType(source, R.id.btn_layout1, "field 'btnLayout1'", LinearLayout.class);
    // Listener only: no activity field is assigned, and the reference kept below is the binder's
    // only handle to this view.
    view = Utils.findRequiredView(source, R.id.no_agree_view, "method 'onViewClick'");
    viewNoAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePrivacyToastActivity target = this.target;
    // target is nulled first, so a repeated unbind throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.knowView = null;
    target.tvScanMode = null;
    target.btnLayout = null;
    target.btnLayout1 = null;

    // Removing each listener stops later clicks from reaching the activity after unbinding.
    viewKnow.setOnClickListener(null);
    viewKnow = null;
    viewScanMode.setOnClickListener(null);
    viewScanMode = null;
    viewNoAgree.setOnClickListener(null);
    viewNoAgree = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
