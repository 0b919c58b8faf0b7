/*
 * Wraps the AMap SDK for a one-shot device location and for reverse geocoding. A lazily created
 * singleton records privacy consent in its constructor. requestLocation first checks the system
 * location mode, then configures a single high-accuracy fix on a shared AMapLocationClient. The
 * client's listener fills a LocationPoint, copies city, province and area code into static fields
 * on App, reports through LocationCallback and stops the client. getCityCode runs separately and
 * stores a shortened area code in PrefsHelper. destroy releases the client, so the next request
 * builds a new one.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.LocationPoint;

public class AMapLocationHelper {
    private static AMapLocationHelper instance;
    /**
     * Created by the first requestLocation and reused by later ones until destroy sets it back to
     * null.
     */
    private AMapLocationClient locationClient;
    private LocationCallback callback;

    private AMapLocationClientOption clientOption;



    /**
     * Privacy consent is recorded here, once, before requestLocation can create any
     * AMapLocationClient; info collection by the core utilities is switched off at the same time.
     */
    private AMapLocationHelper() {
        AMapLocationClient.updatePrivacyShow(App.getAppContext(),true,true);
        AMapLocationClient.updatePrivacyAgree(App.getAppContext(), true);
        AMapUtilCoreApi.setCollectInfoEnable(false);
    }

    /**
     * Builds the helper on the first call and returns that same instance on every later call.
     */
    public static AMapLocationHelper getInstance() {
        if (null == instance) {
            instance = new AMapLocationHelper();
        }
        return instance;
    }

    /**
     * 判断定位是否关闭，返回 true 表示已关闭
     */
    private boolean isLocationModeOff() {
        // 0 关闭
        int locationMode = 0;


        // If reading the setting throws, locationMode stays 0 and the method reports location as
        // off, so requestLocation fails at once instead of starting the client.
        try {
            locationMode = Settings.Secure.getInt(App.getAppContext().getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return locationMode == 0;


    }

    /**
     * Starts an asynchronous reverse geocode and always returns "" at once. The city code arrives
     * later in PrefsHelper under "default_city_code".
     */
    public String getCityCode(Context context ,double lat,double lon) {
        // 高德 逆地理编码 获取当前城市编码
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            // Asks for the address around the point within a radius of 200, with the "autonavi"
            // coordinate type.
            RegeocodeQuery mRegeocodeQuery = new RegeocodeQuery(new LatLonPoint(lat, lon), 200.0f, "autonavi");
            geocodeSearch.getFromLocationAsyn(mRegeocodeQuery);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // Only result code 1000 with a non-null result counts as success; any other
                    // code is only logged and nothing is stored.
                    if (i == 1000 && regeocodeResult != null) {
                        String adCode = regeocodeResult.getRegeocodeAddress().getAdCode();
                        Log.e("GaoDeUtils", "城市编码：" + adCode);
                        // Area codes longer than four characters are cut to their first four, e.g.
                        // "123456" is stored as "1234"; shorter codes are stored unchanged.
                        if (StringUtils.isNotBlank(adCode) && adCode.length() > 4){
                            adCode = adCode.substring(0,4);
                        }

                        PrefsHelper.getInstance().putString("default_city_code", adCode);
                    } else {
                        Log.e("GaoDeUtils", "逆地理编码失败，错误码：" + i);
                    }
                }
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface LocationCallback {
        void onLocationReady(LocationPoint station);

        void onFailed();
    }

    /**
     * With system location turned off, onFailed is called synchronously and the client is never
     * touched.
     */
    public void requestLocation(Context context, LocationCallback callback) {
        this.callback = callback;
        if (isLocationModeOff()) {
            callback.onFailed();
            return;
        }

        // The client is built once and reused; if construction throws, the exception is only
        // printed.
        try {
            if (null == locationClient) {
                locationClient = new AMapLocationClient(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every request builds fresh options: one fix, high accuracy, the latest fix, a resolved
        // address, 5000 for both the HTTP and first-GPS time limits, and no cached fixes.
        clientOption = new AMapLocationClientOption();
        clientOption.setOnceLocation(true);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setOnceLocationLatest(true);
        clientOption.setNeedAddress(true);

        clientOption.setHttpTimeOut(5000);
        clientOption.setGpsFirstTimeout(5000);
        clientOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(clientOption);

        startLocating();
        // Every branch below calls stopLocating after it reports, so a request ends with its first
        // delivered fix or error.
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
                    double lat = aMapLocation.getLatitude();
                    double lon = aMapLocation.getLongitude();
                    String address = aMapLocation.getAddress();


                    LocationPoint location = new LocationPoint(lat, lon);
                    location.address = address;
                    String city = aMapLocation.getCity();
                    // With no city name the request is reported as failed and locating is stopped.
                    if (StringUtils.isNullOrEmpty(city)) {
                        callback.onFailed();
                        stopLocating();
                        return;
                    }

                    // Only the text before the last "市" goes into App.locationCity, e.g. "杭州市"
                    // becomes "杭州"; a name without "市" leaves App.locationCity as it was, while
                    // cityName keeps the full name.
                    int index = city.lastIndexOf("市");
                    if (index != -1) {
                        App.locationCity = city.substring(0, index);
                    }
                    App.locationProvince = aMapLocation.getProvince();
                    App.locationCityCode = aMapLocation.getAdCode();
                    location.cityName = city;
                    location.provinceName = aMapLocation.getProvince();
                    location.cityCode = aMapLocation.getAdCode();

                    Log.e("GaoDeUtils","location Success, lat:" + lat + ", lon:" + lon + ", address:" + address + ", city:" + city+"cityCode"+aMapLocation.getAdCode());
                    callback.onLocationReady(location);
                    stopLocating();
                } else {
                    // Non-zero error codes are logged together with their error info and reported
                    // through onFailed.
                    Log.e("GaoDeUtils","location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                    callback.onFailed();
                    stopLocating();

                }
            }
        });

    }

    /**
     * Delegates to requestLocation and does nothing else.
     */
    public void startLocation(Context context, LocationCallback callback) {
        requestLocation(context, callback);
    }

    /**
     * Frees the SDK client and drops it along with its options, so the next requestLocation builds
     * a new client; with no client it does nothing.
     */
    public void destroy() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * Does nothing when no client exists, that is before the first request or after destroy.
     */
    public void startLocating() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Does nothing when no client exists, the same as startLocating.
     */
    public void stopLocating() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }



}
