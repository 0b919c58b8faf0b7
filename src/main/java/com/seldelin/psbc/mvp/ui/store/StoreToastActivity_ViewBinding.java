/*
 * Binds four views of StoreToastActivity by id and routes clicks on the agree view to the
 * activity's onViewClick method. The constructor keeps the agree view so that unbind can detach
 * its listener, which holds the activity, before dropping both references.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.seldelin.psbc.R;

public class StoreToastActivity_ViewBinding implements Unbinder {
  private StoreToastActivity target;

  /**
   * Kept only so unbind can remove the click listener; this view is never assigned to the
   * activity.
   */
  private View agreeView;

  @UiThread
  public StoreToastActivity_ViewBinding(final StoreToastActivity target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'tvContent'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.labelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'labelsView'", LabelsView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agree_view, "method 'onViewClick'");
    agreeView = view;
    // The debouncing listener ignores further clicks until a reset it posts has run, so a fast
    // double tap calls onViewClick only once.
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
    StoreToastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.titleView = null;
    target.labelsView = null;
    target.btnLayout = null;

    // Without this the listener would keep the activity reachable from the view.
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
