/*
 * Butter Knife binding for PayMobileActivity: the constructor looks up R.id.title_bar under source
 * and stores it in titleBarView, throwing if it is missing or not a TitleBarView.
 */
package com.seldelin.psbc.mvp.ui.activity.payment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class PayMobileActivity_ViewBinding implements Unbinder {
  private PayMobileActivity target;

  @UiThread
  public PayMobileActivity_ViewBinding(PayMobileActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    PayMobileActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
  }
}
