/*
 * Looks up eight views in a fragment's inflated layout and assigns them to the fragment's fields,
 * then clears those fields again on unbind. The constructor fills every field from the source
 * view. unbind nulls the stored target before touching the fields, so a second call throws instead
 * of clearing twice.
 */
package com.seldelin.psbc.mvp.ui.fragment.test;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestWidgetFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private TestWidgetFragment target;

  @UiThread
  public TestWidgetFragment_ViewBinding(TestWidgetFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type; the quoted text names the field in that error.
    target.btnTab = Utils.findRequiredViewAsType(source, R.id.btn_tab, "field 'btnTab'", Button.class);
    target.btnDialog = Utils.findRequiredViewAsType(source, R.id.btn_dialog, "field 'btnDialog'", Button.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.btnTakePhoto = Utils.findRequiredViewAsType(source, R.id.btn_take_photo, "field 'btnTakePhoto'", Button.class);
    target.btnBanner = Utils.findRequiredViewAsType(source, R.id.btn_banner, "field 'btnBanner'", Button.class);
    target.btnRadio = Utils.findRequiredViewAsType(source, R.id.btn_radio, "field 'btnRadio'", Button.class);
    target.btnComplex = Utils.findRequiredViewAsType(source, R.id.btn_complex, "field 'btnComplex'", Button.class);
    target.btnRecycler = Utils.findRequiredViewAsType(source, R.id.btn_recycler, "field 'btnRecycler'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestWidgetFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTab = null;
    target.btnDialog = null;
    target.titleBar = null;
    target.btnTakePhoto = null;
    target.btnBanner = null;
    target.btnRadio = null;
    target.btnComplex = null;
    target.btnRecycler = null;
  }
}
