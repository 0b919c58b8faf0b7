/*
 * Binds PermissionsAlertFragment's title, body, button row and two button views from a source
 * view, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * throws if an id is absent or its view has another type, so the layout must provide all five ids
 * with matching view classes.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class PermissionsAlertFragment_ViewBinding implements Unbinder {
  private PermissionsAlertFragment target;

  @UiThread
  public PermissionsAlertFragment_ViewBinding(PermissionsAlertFragment target, View source) {
    this.target = target;

    // A view of the wrong class fails here, at bind time, rather than later at first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvAgree'", TextView.class);
    target.tvNoAgree = Utils.findRequiredViewAsType(source, R.id.no_agree_view, "field 'tvNoAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionsAlertFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the dialog's views.
    target.titleView = null;
    target.contentView = null;
    target.btnLayout = null;
    target.tvAgree = null;
    target.tvNoAgree = null;
  }
}
