/*
 * Binds CustomerScanActivity's title bar, content frame and exit button from the source view into
 * its fields. unbind clears them so this object keeps no hold on the views.
 */
package com.seldelin.psbc.mvp.ui.contain;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class CustomerScanActivity_ViewBinding implements Unbinder {
  private CustomerScanActivity target;

  @UiThread
  public CustomerScanActivity_ViewBinding(CustomerScanActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    // Fails at construction if btn_exist_app is missing or is not a Button; the same holds for the
    // other two ids.
    target.btnExistApp = Utils.findRequiredViewAsType(source, R.id.btn_exist_app, "field 'btnExistApp'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerScanActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw instead of acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.frameLayout = null;
    target.btnExistApp = null;
  }
}
