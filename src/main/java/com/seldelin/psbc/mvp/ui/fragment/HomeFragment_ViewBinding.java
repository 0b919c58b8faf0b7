/*
 * Binds six views of HomeFragment's layout into the fragment's fields and releases them again,
 * with the same bind-then-unbind contract as the other view bindings. The constructor looks each
 * id up in source, and unbind, allowed once, clears the fragment reference and every field.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.HomeWelfareView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mHomeRecyclerView'", RecyclerView.class);
    target.viewHomeBg = Utils.findRequiredViewAsType(source, R.id.view_home_bg, "field 'viewHomeBg'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // Here ll_title is bound as a LinearLayout, so this fragment's layout must use that class for
    // the id, even though the tab-scroller binding in this package reads ll_title as a
    // RelativeLayout.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.homeWelfareView = Utils.findRequiredViewAsType(source, R.id.view_cell_welfare, "field 'homeWelfareView'", HomeWelfareView.class);
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipe'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeRecyclerView = null;
    target.viewHomeBg = null;
    target.rlSearch = null;
    target.llTitle = null;
    target.homeWelfareView = null;
    target.mSwipe = null;
  }
}
