/*
 * Looks up ContainHomeActivity's five bound views by id in the source view and stores them in its
 * fields. unbind nulls those fields and the target, so this object no longer refers to the
 * activity or its views.
 */
package com.seldelin.psbc.mvp.ui.contain;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class ContainHomeActivity_ViewBinding implements Unbinder {
  private ContainHomeActivity target;

  @UiThread
  public ContainHomeActivity_ViewBinding(ContainHomeActivity target, View source) {
    this.target = target;

    // Each lookup fails at construction if its id is missing from the layout or the view is not of
    // the expected class. A layout change must therefore keep these ids and types.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
    target.frameLayoutBg = Utils.findRequiredViewAsType(source, R.id.frame_layout_bg, "field 'frameLayoutBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContainHomeActivity target = this.target;
    // A second unbind throws IllegalStateException, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.frameLayout = null;
    target.tabLayout = null;
    target.viewHomeBg = null;
    target.frameLayoutBg = null;
  }
}
