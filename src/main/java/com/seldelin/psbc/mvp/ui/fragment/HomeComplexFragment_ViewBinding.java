/*
 * Connects a HomeComplexFragment's view fields to the views inside an inflated layout, and later
 * cuts those links. The constructor looks up ten views by resource id under the given root, checks
 * that each has the expected class, and stores it on the fragment. unbind then nulls the same ten
 * fields and its own reference, so it can run only once per binding.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeComplexFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private HomeComplexFragment target;

  @UiThread
  public HomeComplexFragment_ViewBinding(HomeComplexFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from the layout or the view is
    // not of the requested class, and that message reports the quoted field name, so a layout
    // change fails here rather than later.
    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.layoutTabTitle = Utils.findRequiredViewAsType(source, R.id.layout_tab_title, "field 'layoutTabTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pullToRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefreshLayout'", SmartRefreshLayout.class);
    target.materialHeader = Utils.findRequiredViewAsType(source, R.id.material_header, "field 'materialHeader'", ClassicsHeader.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeComplexFragment target = this.target;
    // A second unbind call lands here because the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeRecyclerView = null;
    target.llTitle = null;
    target.layoutTabTitle = null;
    target.tabLayout = null;
    target.tabLayout1 = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.pullToRefreshLayout = null;
    target.materialHeader = null;
    target.viewHomeBg = null;
  }
}
