/*
 * Binds TestNavigationActivity's navigation view and tab layout fields by resource id from a
 * source view, and clears them on unbind. The constructor fails if either view is missing or has
 * another type. unbind works once; a second call finds target null and throws.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.HomeNavigationView;

public class TestNavigationActivity_ViewBinding implements Unbinder {
  private TestNavigationActivity target;

  @UiThread
  public TestNavigationActivity_ViewBinding(TestNavigationActivity target, View source) {
    this.target = target;

    target.homeNavigationView = Utils.findRequiredViewAsType(source, R.id.home_navigation, "field 'homeNavigationView'", HomeNavigationView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call throw.
    this.target = null;

    target.homeNavigationView = null;
    target.tabLayout = null;
  }
}
