package com.seldelin.psbc.widget;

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
   private HomeStoreListFragment fragment;

   /**
    * Runs on the UI thread and fills every view field of the fragment in one pass from the same
    * source view.
    */
   @UiThread
   public HomeStoreListFragment_ViewBinding(HomeStoreListFragment target, View source) {
      this.fragment = target;
      target.tvLocation = Utils.findRequiredViewAsType(source, 2131232217, "field 'tvLocation'", TextView.class);
      target.locationTabView = Utils.findRequiredViewAsType(source, 2131231124, "field 'locationTabView'", FilterTabView.class);
      target.selectTabView = Utils.findRequiredViewAsType(source, 2131231146, "field 'selectTabView'", FilterTabView.class);
      target.ivMap = Utils.findRequiredViewAsType(source, 2131231293, "field 'ivMap'", AppCompatImageView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, 2131231738, "field 'recyclerView'", CustomRecyclerView.class);
      target.tvKey = Utils.findRequiredViewAsType(source, 2131231090, "field 'tvKey'", TextView.class);
      target.ivDel = Utils.findRequiredViewAsType(source, 2131231261, "field 'ivDel'", ImageView.class);
      target.llKeyword = Utils.findRequiredViewAsType(source, 2131231438, "field 'llKeyword'", LinearLayout.class);
      target.layoutSearch = Utils.findRequiredViewAsType(source, 2131231816, "field 'layoutSearch'", RelativeLayout.class);
      target.llLocation = Utils.findRequiredViewAsType(source, 2131231444, "field 'llLocation'", LinearLayout.class);
      target.ivFloatBtn = Utils.findRequiredViewAsType(source, 2131231267, "field 'ivFloatBtn'", ImageView.class);
   }

   /**
    * Overrides must call super, or these view references stay set.
    */
   @Override
   @CallSuper
   public void unbind() {
      HomeStoreListFragment target = this.fragment;
      // A null reference means unbind already ran, so that case is refused below.
      if (target != null) {
         // Cleared first so a repeated unbind is detected and the binding no longer refers to the
         // fragment.
         this.fragment = null;
         // Releasing each view lets the fragment outlive its view hierarchy without holding it.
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
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
