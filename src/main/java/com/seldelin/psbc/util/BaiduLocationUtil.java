/*
 * Adapts AMapLocationHelper's callback to a BDLocation listener. startLocation asks the shared
 * helper for one fix and, on success, copies only latitude and longitude into a new BDLocation.
 * Other fields of that BDLocation stay at their defaults. start and stop only toggle the helper's
 * continuous locating, and neither delivers anything to the listener itself.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.seldelin.psbc.mvp.bean.LocationPoint;

/**
 * One location fix delivered as a BDLocation; the fix itself comes from AMapLocationHelper.
 */
public class BaiduLocationUtil {

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private final Context context;
    /**
     * Read when the fix arrives, so a listener set after startLocation still receives it. If the
     * listener is null at that moment, the fix is dropped.
     */
    private LocationListener locationListener;

    public BaiduLocationUtil(Context context) {
        this.context = context;
    }

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * Requests a fix. A failed fix delivers nothing.
     */
    public void startLocation() {
        AMapLocationHelper.getInstance().requestLocation(context, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint station) {
                if (locationListener != null) {
                    BDLocation location = new BDLocation();
                    location.setLatitude(station.latitude);
                    location.setLongitude(station.longitude);
                    locationListener.onReceiveLocation(location);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    public void start() {
        AMapLocationHelper.getInstance().startLocating();
    }

    public void stop() {
        AMapLocationHelper.getInstance().stopLocating();
    }
}
