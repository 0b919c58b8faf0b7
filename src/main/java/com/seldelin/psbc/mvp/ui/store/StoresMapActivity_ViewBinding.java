/*
 * Connects StoresMapActivity to the views of its map screen by id, including an AMap 2D map view,
 * a sliding-up panel and a filter tab bar from third-party libraries. The constructor fills the
 * activity's fields from the given root view. Unbind may be called once; it nulls the same fields
 * and detaches the activity from this binding. No listeners are set, so nothing else needs
 * undoing.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.seldelin.psbc.R;
import com.samluys.filtertab.FilterTabView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StoresMapActivity_ViewBinding implements Unbinder {
  private StoresMapActivity target;

  @UiThread
  public StoresMapActivity_ViewBinding(StoresMapActivity target, View source) {
    this.target = target;

    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Requires the layout to use the AMap 2D MapView class at this id; any other map view type
    // fails the type check and throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.discover_map, "field 'mMapView'", MapView.class);
    target.selectTabView = Utils.findRequiredViewAsType(source, R.id.ftb_filter, "field 'selectTabView'", FilterTabView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'layoutSearch'", RelativeLayout.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    // Declared as TextView although the id is et_key; an EditText at that id passes because
    // EditText is a TextView subclass.
    target.tvKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'tvKey'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call fails the check above.
    this.target = null;

    target.slidingUpPanelLayout = null;
    target.recyclerView = null;
    target.mMapView = null;
    target.selectTabView = null;
    target.layoutSearch = null;
    target.tvAllNum = null;
    target.tvKey = null;
    target.ivDel = null;
    target.tvEmpty = null;
  }
}
