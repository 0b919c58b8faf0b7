/*
 * Finds the four views of IdentifyAlertFragment's layout by id, assigns them to its annotated
 * fields, and clears them again in unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class IdentifyAlertFragment_ViewBinding implements Unbinder {
  private IdentifyAlertFragment target;

  @UiThread
  public IdentifyAlertFragment_ViewBinding(IdentifyAlertFragment target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvNoAgreeView = Utils.findRequiredViewAsType(source, R.id.no_agree_view, "field 'tvNoAgreeView'", TextView.class);
    target.tvAgreeView = Utils.findRequiredViewAsType(source, R.id.agree_view, "field 'tvAgreeView'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvNoAgreeView = null;
    target.tvAgreeView = null;
    target.tvContent = null;
  }
}
