/*
 * Binds TestRadioGroupActivity's radio group and count text fields by resource id from a source
 * view, and clears them on unbind. The constructor fails if either view is missing or has another
 * type. unbind works once; a second call throws because target is already null.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.StrongRadioGroup;

public class TestRadioGroupActivity_ViewBinding implements Unbinder {
  private TestRadioGroupActivity target;

  @UiThread
  public TestRadioGroupActivity_ViewBinding(TestRadioGroupActivity target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.mg, "field 'mainTab'", StrongRadioGroup.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestRadioGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call throw.
    this.target = null;

    target.mainTab = null;
    target.tvCount = null;
  }
}
