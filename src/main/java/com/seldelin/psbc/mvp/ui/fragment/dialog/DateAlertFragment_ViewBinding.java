/*
 * Connects DateAlertFragment's close icon, month and year pickers and cancel and OK labels to the
 * views with matching ids in the given root, and clears those fields in unbind. unbind works once;
 * a second call throws IllegalStateException because the target was already released.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class DateAlertFragment_ViewBinding implements Unbinder {
  private DateAlertFragment target;

  @UiThread
  public DateAlertFragment_ViewBinding(DateAlertFragment target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException if its id is missing or the view's class differs from
    // the field type, such as a picker id that is not a NumberPicker.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.monthPicker = Utils.findRequiredViewAsType(source, R.id.picker_month, "field 'monthPicker'", NumberPicker.class);
    target.yearPicker = Utils.findRequiredViewAsType(source, R.id.picker_year, "field 'yearPicker'", NumberPicker.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.no_agree_view, "field 'tvCancel'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvOk'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.monthPicker = null;
    target.yearPicker = null;
    target.tvCancel = null;
    target.tvOk = null;
  }
}
