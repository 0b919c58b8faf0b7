/*
 * Looks up eleven views in a fragment's layout by resource id and stores each in the matching
 * field of the fragment, then later clears those fields so the fragment stops holding view
 * references. The constructor must run before unbind, and unbind may run only once per binding.
 */
package com.seldelin.psbc.widget;

import com.seldelin.psbc.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.samluys.filtertab.FilterTabView;

public class HomeStoreListFragment_ViewBinding implements Unbinder {
   /**
    * Held only so unbind can reach the fragment; null marks the binding as already cleared.
    */
   private HomeStoreListFragment fragment;

   @UiThread
   public HomeStoreListFragment_ViewBinding(HomeStoreListFragment target, View source) {
      this.fragment = target;
      // Each lookup searches source for the id and fails at once if the view is absent or not of
      // the given class; the quoted field name appears in that failure message.
      target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
      target.locationTabView = Utils.findRequiredViewAsType(source, R.id.location_tab_view, "field 'locationTabView'", FilterTabView.class);
      target.selectTabView = Utils.findRequiredViewAsType(source, R.id.select_tab_view, "field 'selectTabView'", FilterTabView.class);
      target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", AppCompatImageView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", CustomRecyclerView.class);
      target.tvKey = Utils.findRequiredViewAsType(source, R.id.ti_key, "field 'tvKey'", TextView.class);
      target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
      target.llKeyword = Utils.findRequiredViewAsType(source, R.id.ll_keyword, "field 'llKeyword'", LinearLayout.class);
      target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'layoutSearch'", RelativeLayout.class);
      target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
      target.ivFloatBtn = Utils.findRequiredViewAsType(source, R.id.iv_float_btn, "field 'ivFloatBtn'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      HomeStoreListFragment target = this.fragment;
      if (target != null) {
         // Cleared first so that a second call reaches the else branch.
         this.fragment = null;
         // After these assignments the fragment no longer references any view from this layout.
         target.tvLocation = null;
         target.locationTabView = null;
         target.selectTabView = null;
         target.ivMap = null;
         target.recyclerView = null;
         target.tvKey = null;
         target.ivDel = null;
         target.llKeyword = null;
         target.layoutSearch = null;
         target.llLocation = null;
         target.ivFloatBtn = null;
      } else {
         // A repeated unbind fails loudly rather than doing nothing.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
