/*
 * Binds TestTabViewPagerActivity's title bar, tab layout and pager fields by resource id from a
 * source view, and clears them on unbind. The constructor fails if any of the three views is
 * missing or has another type. unbind works once; a second call finds target null and throws.
 */
package com.seldelin.psbc.mvp.ui.universal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.TitleBarView;

public class TestTabViewPagerActivity_ViewBinding implements Unbinder {
  private TestTabViewPagerActivity target;

  @UiThread
  public TestTabViewPagerActivity_ViewBinding(TestTabViewPagerActivity target, View source) {
    this.target = target;

    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestTabViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call throw.
    this.target = null;

    target.titleBarView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
