/*
 * ButterKnife binding for SearchOrderDialog. The constructor fills the dialog's three view fields
 * from the source view, and unbind sets them back to null.
 */
package com.seldelin.psbc.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class SearchOrderDialog_ViewBinding implements Unbinder {
  private SearchOrderDialog target;

  @UiThread
  public SearchOrderDialog_ViewBinding(SearchOrderDialog target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.editText = Utils.findRequiredViewAsType(source, R.id.search_scan_edit, "field 'editText'", EditText.class);
    target.scanBtn = Utils.findRequiredViewAsType(source, R.id.search_scan_btn, "field 'scanBtn'", Button.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOrderDialog target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.scanBtn = null;
    target.searchBtn = null;
  }
}
