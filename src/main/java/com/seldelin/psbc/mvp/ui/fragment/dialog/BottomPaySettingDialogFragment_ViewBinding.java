/*
 * The constructor looks up rl_left, rl_right and title_view in the source view and writes them
 * into the fragment's fields, throwing if one is missing or has the wrong type. unbind nulls the
 * three fields and the target, so a second call throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

/**
 * Binds the header of the bottom pay settings sheet: back, close and the title.
 */
public class BottomPaySettingDialogFragment_ViewBinding implements Unbinder {
  private BottomPaySettingDialogFragment target;

  @UiThread
  public BottomPaySettingDialogFragment_ViewBinding(BottomPaySettingDialogFragment target, View source) {
    this.target = target;

    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    // The tvTitle field is bound to the id title_view.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPaySettingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer holds a reference to the fragment.
    this.target = null;

    target.rlLeft = null;
    target.rlRight = null;
    target.tvTitle = null;
  }
}
