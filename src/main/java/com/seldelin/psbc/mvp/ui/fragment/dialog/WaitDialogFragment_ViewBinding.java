/*
 * Assigns WaitDialogFragment's message text and animation view from the dialog by id, throwing on
 * a missing or mistyped view, and nulls both on unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.seldelin.psbc.R;

public class WaitDialogFragment_ViewBinding implements Unbinder {
  private WaitDialogFragment target;

  @UiThread
  public WaitDialogFragment_ViewBinding(WaitDialogFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_wait_message, "field 'tvContent'", TextView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitDialogFragment target = this.target;
    // A repeated unbind throws, because the first call clears the target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.lottieAnimationView = null;
  }
}
