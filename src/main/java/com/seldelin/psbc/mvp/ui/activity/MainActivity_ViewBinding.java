/*
 * Binds MainActivity's view fields to views found under a root view, and clears them again. The
 * constructor looks up each of the 22 ids and casts the view to the field's type. unbind nulls the
 * same fields and the stored target, so the bindings can be released only once. The fields listed
 * here must stay in step with the @BindView fields in MainActivity.
 */
package com.seldelin.psbc.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null to mark the binding as released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnHasGet = Utils.findRequiredViewAsType(source, R.id.btn_has_get, "field 'btnHasGet'", Button.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    target.llHasGet = Utils.findRequiredViewAsType(source, R.id.ll_has_get, "field 'llHasGet'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerview'", CustomRecyclerView.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.layoutMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'layoutMy'", LinearLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'layoutMain'", LinearLayout.class);
    target.layoutFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'layoutFirst'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnGet = Utils.findRequiredViewAsType(source, R.id.btn_get, "field 'btnGet'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // title_right_txt is the view that updateBadge attaches the unread badge to.
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.title_right_txt, "field 'tvRightBtn'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_give_points, "field 'tvPoints'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'btnGo'", Button.class);
  }

  /**
   * May be called once: a second call finds target null and throws IllegalStateException.
   */
  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails at once instead of clearing
    // a second time.
    this.target = null;

    // Dropping the view references lets the views be released even while the activity object lives
    // on.
    target.ivUserIcon = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnHasGet = null;
    target.tvJifen = null;
    target.llHasGet = null;
    target.tvNum = null;
    target.tvAll = null;
    target.recyclerview = null;
    target.llScan = null;
    target.layoutMy = null;
    target.layoutMain = null;
    target.layoutFirst = null;
    target.btnCancel = null;
    target.btnGet = null;
    target.appBarLayout = null;
    target.tvRightBtn = null;
    target.mToolbar = null;
    target.banner = null;
    target.tvPoints = null;
    target.tvDate = null;
    target.btnGo = null;
  }
}
