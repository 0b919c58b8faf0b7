/*
 * Connects the two Button fields of MilliontDialogFragment to their views by id and can clear them
 * again, failing loudly if either step is misused.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class MilliontDialogFragment_ViewBinding implements Unbinder {
  private MilliontDialogFragment target;

  /**
   * Throws if either id is missing under source or is not a Button, naming the field in the
   * message.
   */
  @UiThread
  public MilliontDialogFragment_ViewBinding(MilliontDialogFragment target, View source) {
    this.target = target;

    target.millionButton = Utils.findRequiredViewAsType(source, R.id.iv_million_button, "field 'millionButton'", Button.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.iv_close_btn, "field 'closeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MilliontDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.millionButton = null;
    target.closeButton = null;
  }
}
