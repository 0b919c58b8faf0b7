/*
 * Binds eleven views of StoreListActivity's layout to its fields and clears them again in unbind,
 * using the same Unbinder pattern. The constructor keeps the activity as target so that unbind can
 * null exactly the fields it set. The two FilterTabView fields come from different ids, and
 * recyclerView must be a CustomRecyclerView rather than a plain RecyclerView.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seldelin.psbc.R;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.samluys.filtertab.FilterTabView;

public class StoreListActivity_ViewBinding implements Unbinder {

    private StoreListActivity target;

    @UiThread
    public StoreListActivity_ViewBinding(
            StoreListActivity storeListActivity, View view) {
        this.target = storeListActivity;

        // Each lookup throws, naming the field, if its id is absent under view or the found view
        // is not of the given class. Renaming or retyping one of these ids in the layout therefore
        // breaks this constructor.
        storeListActivity.locationTabView = Utils.findRequiredViewAsType(view, R.id.fitertabview_location,
                "field 'locationTabView'", FilterTabView.class);
        storeListActivity.selectTabView = Utils.findRequiredViewAsType(view, R.id.ftb_filter,
                "field 'selectTabView'", FilterTabView.class);
        storeListActivity.ivMap = Utils.findRequiredViewAsType(view, R.id.iv_map, "field 'ivMap'",
                AppCompatImageView.class);
        storeListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view,
                "field 'recyclerView'", CustomRecyclerView.class);
        // tvKey is bound to the et_key id but typed as TextView, so any TextView subclass in the
        // layout, an EditText included, passes the check.
        storeListActivity.tvKey = Utils.findRequiredViewAsType(view, R.id.et_key, "field 'tvKey'",
                TextView.class);
        storeListActivity.ivDel = Utils.findRequiredViewAsType(view, R.id.iv_del, "field 'ivDel'",
                ImageView.class);
        storeListActivity.llKeyword = Utils.findRequiredViewAsType(view, R.id.ll_key, "field 'llKeyword'",
                LinearLayout.class);
        storeListActivity.layoutSearch = Utils.findRequiredViewAsType(view, R.id.rl_search,
                "field 'layoutSearch'", RelativeLayout.class);
        storeListActivity.ivPay = Utils.findRequiredViewAsType(view, R.id.iv_pay, "field 'ivPay'",
                ImageView.class);
        storeListActivity.categoryRV = Utils.findRequiredViewAsType(view, R.id.rv_category,
                "field 'categoryRV'", RecyclerView.class);
        storeListActivity.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'",
                ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreListActivity storeListActivity = this.target;
        // Guards against a second unbind: target is cleared first, so a repeated call throws
        // instead of touching the fields again.
        if (storeListActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so a new binding has to be added in
        // both places.
        storeListActivity.locationTabView = null;
        storeListActivity.selectTabView = null;
        storeListActivity.ivMap = null;
        storeListActivity.recyclerView = null;
        storeListActivity.tvKey = null;
        storeListActivity.ivDel = null;
        storeListActivity.llKeyword = null;
        storeListActivity.layoutSearch = null;
        storeListActivity.ivPay = null;
        storeListActivity.categoryRV = null;
        storeListActivity.ivIcon = null;
    }
}
