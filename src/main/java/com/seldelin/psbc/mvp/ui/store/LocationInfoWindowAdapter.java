/*
 * Supplies AMap with a custom info window for markers, built from the location_info_window layout.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.seldelin.psbc.R;

public class LocationInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private Context context;

    public LocationInfoWindowAdapter(Context context) {
        this.context = context;
        inflateInfoWindow();
    }

    @NonNull
    private View inflateInfoWindow() {
        return LayoutInflater.from(context)
                .inflate(R.layout.location_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return inflateInfoWindow();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves getInfoWindow's full custom view as the only window content.
        return null;
    }
}
