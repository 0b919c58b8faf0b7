/*
 * Connects the consent prompt's layout to its activity: four view fields are filled, and four
 * views get click listeners that all forward to onViewClick. Each clickable view is also kept in
 * its own field so that unbind can remove its listener later. unbind clears the target first, then
 * the activity's fields, then detaches and drops each listener view; calling it twice throws.
 */
package com.seldelin.psbc.mvp.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class GeoPrivacyToastActivity_ViewBinding implements Unbinder {
  private GeoPrivacyToastActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity has no field for this view.
   */
  private View viewNoAgree;

  private View viewAgree;

  private View viewTvProtocol1;

  private View viewTvProtocol2;

  @UiThread
  public GeoPrivacyToastActivity_ViewBinding(final GeoPrivacyToastActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    // The protocol views are both fields and click targets, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "field 'tvProtocol1' and method 'onViewClick'");
    target.tvProtocol1 = Utils.castView(view, R.id.tv_protocol1, "field 'tvProtocol1'", TextView.class);
    viewTvProtocol1 = view;
    // The debouncing listener drops a click that arrives right after an accepted one, so a quick
    // double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "field 'tvProtocol2' and method 'onViewClick'");
    target.tvProtocol2 = Utils.castView(view, R.id.tv_protocol2, "field 'tvProtocol2'", TextView.class);
    viewTvProtocol2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The decline and agree views bind only the method, so the error text names just onViewClick.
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
    GeoPrivacyToastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.tvProtocol1 = null;
    target.tvProtocol2 = null;

    // Removing the listeners keeps these anonymous listeners, which hold the activity, from
    // outliving it through the views.
    viewTvProtocol1.setOnClickListener(null);
    viewTvProtocol1 = null;
    viewTvProtocol2.setOnClickListener(null);
    viewTvProtocol2 = null;
    viewNoAgree.setOnClickListener(null);
    viewNoAgree = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}
