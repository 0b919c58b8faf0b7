/*
 * Fills VipRpAlertFragment's six view fields by id when ButterKnife.bind is called with the
 * dialog, and clears them again on unbind. Every lookup is required, so a missing id or a view of
 * the wrong type throws, naming the quoted field.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.fallview.flake.FlakeView;

public class VipRpAlertFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been released.
   */
  private VipRpAlertFragment target;

  @UiThread
  public VipRpAlertFragment_ViewBinding(VipRpAlertFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.mount_redpack, "field 'tvContent'", TextView.class);
    target.tvCacncel = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'tvCacncel'", ImageView.class);
    target.tvRedPack = Utils.findRequiredViewAsType(source, R.id.btn_redpack, "field 'tvRedPack'", Button.class);
    target.ivRedPack = Utils.findRequiredViewAsType(source, R.id.iv_redpack, "field 'ivRedPack'", ImageView.class);
    target.flakeView = Utils.findRequiredViewAsType(source, R.id.flake_view, "field 'flakeView'", FlakeView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRpAlertFragment target = this.target;
    // A second unbind fails fast here, because the next line clears the target before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvCacncel = null;
    target.tvRedPack = null;
    target.ivRedPack = null;
    target.flakeView = null;
    target.relativeLayout = null;
  }
}
