/*
 * Looks up RedBagInfoActivity's seven bound views in an inflated hierarchy and writes them into
 * its fields. On unbind it nulls those fields again, so the activity no longer holds the views.
 */
package com.seldelin.psbc.mvp.ui.rp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;

public class RedBagInfoActivity_ViewBinding implements Unbinder {
  private RedBagInfoActivity target;

  @UiThread
  public RedBagInfoActivity_ViewBinding(RedBagInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view is of another class, so the
    // layout must contain all seven ids with these types.
    target.customRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'customRecyclerView'", CustomRecyclerView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvLockAmount = Utils.findRequiredViewAsType(source, R.id.tv_lock_amount, "field 'tvLockAmount'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedBagInfoActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws rather than running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a new binding has to be added in both
    // places.
    target.customRecyclerView = null;
    target.tvAmount = null;
    target.tvRecord = null;
    target.viewPage = null;
    target.tabLayout = null;
    target.tvLockAmount = null;
    target.llQuestion = null;
  }
}
