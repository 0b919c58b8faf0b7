/*
 * Finds the six views of LauncherDialogFragment's layout (skip icon, pager, dot row and three
 * buttons) by id, assigns them to its annotated fields, and clears them again in unbind.
 */
package com.seldelin.psbc.mvp.ui.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;

public class LauncherDialogFragment_ViewBinding implements Unbinder {
  private LauncherDialogFragment target;

  @UiThread
  public LauncherDialogFragment_ViewBinding(LauncherDialogFragment target, View source) {
    this.target = target;

    target.jumpView = Utils.findRequiredViewAsType(source, R.id.iv_jump, "field 'jumpView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.image_page, "field 'viewPager'", ViewPager.class);
    target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'indicatorLayout'", LinearLayout.class);
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jumpView = null;
    target.viewPager = null;
    target.indicatorLayout = null;
    target.btnDetail = null;
    target.btnNext = null;
    target.btnCommit = null;
  }
}
