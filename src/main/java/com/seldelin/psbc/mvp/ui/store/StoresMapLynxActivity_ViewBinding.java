/*
 * Butter Knife binding for StoresMapLynxActivity that fills its sliding panel, map view and Lynx
 * container fields from the inflated layout. unbind clears those fields and can run only once.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.seldelin.psbc.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class StoresMapLynxActivity_ViewBinding implements Unbinder {
    private StoresMapLynxActivity target;

    @UiThread
    public StoresMapLynxActivity_ViewBinding(StoresMapLynxActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type.
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.discover_map, "field 'mMapView'", MapView.class);
        target.flLynxContent = Utils.findRequiredViewAsType(source, R.id.fl_lynx_content, "field 'flLynxContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoresMapLynxActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingUpPanelLayout = null;
        target.mMapView = null;
        target.flLynxContent = null;
    }
}
