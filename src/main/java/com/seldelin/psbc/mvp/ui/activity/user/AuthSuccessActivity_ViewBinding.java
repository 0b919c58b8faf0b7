/*
 * Finds the title bar and OK button under the given root view and stores them on the activity's
 * fields; unbind drops them again.
 */
package com.seldelin.psbc.mvp.ui.activity.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity activity;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity activity, View source) {
    this.activity = activity;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at once.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    activity.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    AuthSuccessActivity activity = this.activity;
    // A second unbind call returns here, because the first one cleared the reference.
    if (activity == null) {
      return;
    }
    this.activity = null;
    activity.titleBar = null;
    activity.btnOk = null;
  }
}
