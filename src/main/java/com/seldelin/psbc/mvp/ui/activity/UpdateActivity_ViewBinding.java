/*
 * Finds UpdateActivity's six @BindView views in a root view, assigns them to its fields, and nulls
 * them on unbind. Each lookup throws if the id is absent or the view is not the declared TextView
 * or LinearLayout, so the layout and field types must stay in step.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", TextView.class);
    target.optLayout = Utils.findRequiredViewAsType(source, R.id.opt_layout, "field 'optLayout'", LinearLayout.class);
    target.updateInfo = Utils.findRequiredViewAsType(source, R.id.update_info, "field 'updateInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // Throws on a second unbind; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnUpdate = null;
    target.optLayout = null;
    target.updateInfo = null;
  }
}
