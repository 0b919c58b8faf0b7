/*
 * Binds TestDialogActivity's five Button fields to the views with the matching btn ids under the
 * source view, and sets them back to null on unbind. A second unbind throws IllegalStateException.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class TestDialogActivity_ViewBinding implements Unbinder {
  private TestDialogActivity target;

  @UiThread
  public TestDialogActivity_ViewBinding(TestDialogActivity target, View source) {
    this.target = target;

    // Each btn_N id goes to field btnN; the lookups are independent, so btn3 coming last changes
    // nothing.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.btn_4, "field 'btn4'", Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.btn_5, "field 'btn5'", Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its buttons, so the views are no
    // longer reachable through it.
    target.btn1 = null;
    target.btn2 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn3 = null;
  }
}
