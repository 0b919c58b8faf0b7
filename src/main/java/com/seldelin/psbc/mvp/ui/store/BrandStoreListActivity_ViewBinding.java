/*
 * Connects each of the activity's seven @BindView fields to the view with the matching id inside
 * the given root view, and sets them all back to null on unbind.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.samluys.filtertab.FilterTabView;

public class BrandStoreListActivity_ViewBinding implements Unbinder {
  private BrandStoreListActivity target;

  @UiThread
  public BrandStoreListActivity_ViewBinding(BrandStoreListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.selectTabView = Utils.findRequiredViewAsType(source, R.id.ftb_filter, "field 'selectTabView'", FilterTabView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvEmtpy = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmtpy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandStoreListActivity target = this.target;
    // A second unbind throws; the target is cleared first so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no view references after unbinding.
    target.selectTabView = null;
    target.recyclerView = null;
    target.tvInfo = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivIcon = null;
    target.tvEmtpy = null;
  }
}
