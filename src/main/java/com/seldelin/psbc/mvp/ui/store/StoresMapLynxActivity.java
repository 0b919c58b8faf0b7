/*
 * Shows stores as markers on an AMap map, with a Lynx page in a sliding panel. Store lists reach
 * onStoreListLoaded, which is also called by the RxBus ShopListEvent handler. Each list clears the
 * old markers, centres the camera on the first store, and loads logos on an IO thread into
 * iconCache. It then adds one marker for each store that has positive coordinates. Location fixes
 * and camera pans of 300 metres or more are sent to the Lynx page as a global event, and tapping a
 * marker opens the store detail Lynx page.
 */
package com.seldelin.psbc.mvp.ui.store;

import lynx.LynxPagePresenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.ShopListEvent;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemListTemp;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import contract.FilterView;
import lynx.LynxHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StoresMapLynxActivity extends BaseActivity<FilterView, StoreListPresenter> implements FilterView, LynxHost {

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    HomeItemDat.ShopSet shopSet;
    /**
     * The first four characters of the located city code, set in locateCurrentPosition and
     * forwarded to the detail page.
     */
    String cityId;
    String cityName;
    @BindView(R.id.discover_map)
    MapView mMapView;
    @BindView(R.id.fl_lynx_content)
    FrameLayout flLynxContent;
    private AMap aMap = null;

    /**
     * Reference point for measuring camera pans; it stays null when there is no saved or default
     * location and no location fix yet.
     */
    private LatLng lastLatLng;
    private boolean firstLoad = false;
    /**
     * Zoom used for every camera move; a user zoom gesture updates it, so later recentering keeps
     * the user's zoom.
     */
    float zoomLevel = 17f;

    private double moveDistance = 0;

    /**
     * Maps a logo URL to its bitmap; loadLogos results and MarkerIconTarget only add entries, and
     * nothing here removes them.
     */
    HashMap<String, Bitmap> iconCache = new HashMap<String, Bitmap>();

    /**
     * Keys run from 0 to size-1 in insertion order, which is what lets clearMarkers read entries
     * with get(i).
     */
    private SparseArray<Marker> markers = new SparseArray<>();
    private PopNotification locationPermissionTip;

    // Lynx 组件
    private LynxPagePresenter lynxPresenter;
    private List<String> itemIds;
    private FilterItemListTemp filterItemList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stores_maps_lynx;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public FrameLayout getLynxContainer() {
        return flLynxContent;
    }

    @Override
    public Fragment getCurrentFragment() {
        return null;
    }

    @Override
    public void navigateTo(Class<?> targetClass, Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public StoreListPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (lynxPresenter != null) {
            lynxPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        // Re-subscribes the Lynx events that onPause drops, so the page gets events only while
        // visible.
        super.onResume();
        mMapView.onResume();
        if (lynxPresenter != null) {
            lynxPresenter.subscribeEvents();
            if (LoginStateUtils.isLoggedIn()) {
                lynxPresenter.refreshUserInfoOnResume(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        if (lynxPresenter != null) {
            lynxPresenter.clearDisposables();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwarded so that mMapView.onCreate(savedInstanceState) in initData can restore the map
        // state.
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void initViews() {
        // Injection must come before the Lynx presenter and before any use of presenter through
        // createPresenter.
        activityComponent.inject(this);

        // 初始化 Lynx 组件
        lynxPresenter = new LynxPagePresenter(this, "/merchant-list-map");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The filter extra is optional; without it itemIds stays null.
        filterItemList = (FilterItemListTemp) getIntent().getSerializableExtra("itemIds");
        if (filterItemList != null) {
            itemIds = filterItemList.getItemIds();
        }

        // MapView.onCreate must run before getMap and before setupMap touches aMap.
        mMapView.onCreate(savedInstanceState);

        aMap = mMapView.getMap();

        // Uses the last app-wide fix if both coordinates are positive, otherwise the stored
        // defaults; for example, latitude 0 falls through to the defaults, and zero defaults leave
        // lastLatLng null.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            lastLatLng = new LatLng(App.locationPoint.latitude, App.locationPoint.longitude);
            cityName = App.locationPoint.cityName;
        } else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude");
            double longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (latitude > 0 && longitude > 0) {
                lastLatLng = new LatLng(latitude, longitude);
            }
        }

        // The panel opens at the half-height anchor, so the map and the Lynx list are both
        // visible.
        slidingUpPanelLayout.setAnchorPoint(0.5f);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        // The event is observed on the main thread because the handler clears and adds markers and
        // moves the camera.
        Disposable disposable = RxBus.getInstance().observeType(ShopListEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onShopListEvent);
        disposables.add(disposable);

        // The map is set up before the permission request, because a granted permission leads to
        // locateCurrentPosition, which animates aMap.
        setupMap();
        requestLocationPermission();

        // 初始化 Lynx 加载
        lynxPresenter.handleIntent(getIntent());
        lynxPresenter.loadLynxView();
    }

    @Override
    public void onStoreListLoaded(ShopVoList list) {
        // Each delivered list fully replaces the markers on the map.
        hideLoading();
        if (firstLoad) {
            firstLoad = false;
        }

        List<ShopVO> shopList = list.getMerchantData();

        // Clearing happens before the emptiness check, so an empty list still removes the old
        // markers.
        clearMarkers();
        if (ListUtils.isNotEmpty(shopList)) {
            ShopVO location = shopList.get(0);
            // A missing or unparsable coordinate leaves 0, which fails the positive check below,
            // so the camera stays where it is.
            double longitude = 0;
            double latitude = 0;
            try {
                longitude = Double.parseDouble(location.getLongitude());
                latitude = Double.parseDouble(location.getLatitude());
            } catch (Exception ignored) {}

            if (longitude > 0 && latitude > 0) {
                LatLng lng = new LatLng(latitude, longitude);
                CameraPosition position = new CameraPosition(lng, zoomLevel, 0, 0);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            }

            loadMarkersAsync(shopList);
        }
    }

    @Override
    public void onBrandsLoaded(List<ShopBrand> list) {}
    @Override
    public void onFilterLoaded(FilterEntity employeeJobBean) {}

    /**
     * Removes each marker from the map, then empties the array; this relies on the dense 0..n-1
     * keys kept by addShopMarkers.
     */
    public void clearMarkers() {
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
    }

    @SuppressLint("CheckResult")
    private void loadMarkersAsync(List<ShopVO> shopVOList) {
        // Logo downloads block on Schedulers.io; the cache merge and marker creation run on the
        // main thread once all logos are done.
        if (aMap != null) {
            Observable.just(shopVOList)
                    .subscribeOn(Schedulers.io())
                    .map(shops -> loadLogos(this, shops))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(logos -> {
                        iconCache.putAll(logos);
                        addShopMarkers(shopVOList);
                    });
        }
    }

    /**
     * Loads store logos on the calling background thread, so marker views are built with them.
     */
    static HashMap<String, Bitmap> loadLogos(Context context, List<ShopVO> shopVOList) {
        // Takes the map logo, falling back to the brand map logo when the first is null or empty.
        // For example, two shops that share one brand logo URL cause a single download.
        HashMap<String, Bitmap> loaded = new HashMap<String, Bitmap>();
        for (ShopVO shop : shopVOList) {
            String path = shop.getMapLogo();
            if (StringHelper.isNullOrEmpty(path)) {
                path = shop.getBrandMapLogo();
            }
            // A failed download is skipped, so that URL has no entry and addShopMarkers falls back
            // to an asynchronous Glide load for it.
            if (StringHelper.isNotBlank(path) && !loaded.containsKey(path)) {
                try {
                    loaded.put(path, Glide.with(context).asBitmap().load(path).submit().get());
                } catch (Exception ignored) {}
            }
        }
        return loaded;
    }

    private void locateCurrentPosition() {
        // Needs the location permission; it is called only from the granted branch of
        // requestLocationPermission.
        AMapLocationHelper.getInstance().requestLocation(this, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint location) {
                cityName = location.cityName;
                // A code such as "123456" gives cityId "1234"; a blank code or one shorter than
                // four characters keeps the previous cityId.
                if (StringHelper.isNotBlank(location.cityCode) && location.cityCode.length() >= 4) {
                    cityId = location.cityCode.substring(0, 4);
                }
                // Updates the app-wide fix, which initData reads the next time this screen opens.
                App.locationPoint = location;
                lastLatLng = new LatLng(location.latitude, location.longitude);

                // The camera animates to the fix with the current zoom, and the Lynx page is told
                // the new coordinates straight away.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, zoomLevel));
                LatLng curLatLng = new LatLng(location.latitude, location.longitude);
                refreshLatLng(curLatLng);
            }

            @Override
            public void onFailed() {
                ToastUtils.show("定位失败，请检查网络或GPS设置");
            }
        });
    }

    /**
     * 设置地图
     */
    private void setupMap() {
        // Configures the my-location layer, the marker click action, the info window and the
        // camera listener that triggers Lynx refreshes.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        // Transparent stroke and fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.animateCamera(CameraUpdateFactory.zoomTo(zoomLevel));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Intent intent = new Intent(StoresMapLynxActivity.this, LynxActivity.class);
                intent.putExtra("path", "/merchant-detail");
                // The ShopVO was attached with setObject in addShopMarkers; shopSet, cityId and
                // cityName are passed along as they are at the moment of the tap.
                intent.putExtra("bean", (ShopVO) marker.getObject());
                intent.putExtra("shopSet", shopSet);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);

                // Returning false lets the map's default marker handling run as well, such as
                // showing the info window.
                return false;
            }
        });

        aMap.setInfoWindowAdapter(new LocationInfoWindowAdapter(this));

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A zoom change only records the new zoom; only a pan with the same zoom is
                // measured against lastLatLng.
                if (zoomLevel != cameraPosition.zoom) {
                    zoomLevel = cameraPosition.zoom;
                } else {
                    LatLng latLng = cameraPosition.target;
                    double distance = AMapUtils.calculateLineDistance(lastLatLng, latLng);
                    moveDistance = distance;
                    // A pan of 300 metres or more from the last camera target sends the new centre
                    // to the Lynx page.
                    if (moveDistance >= 300) {
                        refreshLatLng(latLng);
                    }
                    // The reference resets after every pan, so distance is not added up: two
                    // 200-metre pans never reach 300 and send no refresh.
                    lastLatLng = latLng;
                }
            }
        });
    }

    /**
     * 添加门店标记
     */
    private void addShopMarkers(List<ShopVO> shopList) throws Exception {
        // Builds a view from pic_location_layout for each store, puts the logo and name on it, and
        // adds a marker from that view.
        for (int i = 0; i < shopList.size(); i++) {
            ShopVO location = shopList.get(i);

            // 获取view
            View markerView = LayoutInflater.from(this)
                    .inflate(R.layout.pic_location_layout, null);
            ImageView imageView = markerView.findViewById(R.id.iv_icon);
            String logoImagePath = location.getMapLogo();
            if (StringHelper.isNullOrEmpty(logoImagePath)) {
                logoImagePath = location.getBrandMapLogo();
            }

            // A cached bitmap is used at once; an uncached non-blank URL loads through
            // MarkerIconTarget, and a blank one uses the default location icon.
            if (iconCache.containsKey(logoImagePath)) {
                Bitmap bitmap = iconCache.get(logoImagePath);
                imageView.setImageBitmap(bitmap);
            } else {
                if (StringHelper.isNotBlank(logoImagePath)) {
                    Glide.with(this).asBitmap()
                            .load(logoImagePath).into(new MarkerIconTarget(this, logoImagePath, imageView));
                } else {
                    imageView.setImageResource(R.mipmap.icon_location);
                }
            }

            TextView textView = markerView.findViewById(R.id.tv_title);
            textView.setText(location.getShopName());

            double longitude = 0;
            double latitude = 0;

            try {
                longitude = Double.parseDouble(location.getLongitude());
                latitude = Double.parseDouble(location.getLatitude());
            } catch (Exception ignored) {}

            // Stores without positive parsed coordinates get no marker.
            if (longitude > 0 && latitude > 0) {
                LatLng posLatLng = new LatLng(latitude, longitude);

                MarkerOptions markerOptions = new MarkerOptions()
                        .position(posLatLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(markerView))
                        .title(location.getShopName())
                        .snippet(location.getShopAddress());
                Marker marker = aMap.addMarker(markerOptions);

                // The ShopVO is attached so the click listener can pass it to the detail page.
                marker.setObject(location);
                // Using the current size as the key keeps keys dense even when stores are skipped.
                markers.put(markers.size(), marker);
            }
        }
    }

    /**
     * Blank JSON, or JSON that GsonUtils turns into null, is ignored and leaves the current
     * markers unchanged.
     */
    private void onShopListEvent(ShopListEvent event) throws Exception {
        String json = event.json;

        if (StringHelper.isNotBlank(json)) {
            ShopVoList shopVoList = GsonUtils.fromJson(json, ShopVoList.class);
            if (shopVoList != null) {
                onStoreListLoaded(shopVoList);
            }
        }
    }

    /**
     * Sends a payload such as {"latitude":31.2,"longitude":121.4}; nothing is sent before the Lynx
     * presenter exists.
     */
    private void refreshLatLng(LatLng latLng) {
        // 使用 Lynx 全局事件通知 Lynx 页面
        if (lynxPresenter != null) {
            JSONObject params = new JSONObject();
            try {
                params.put("latitude", latLng.latitude);
                params.put("longitude", latLng.longitude);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The Lynx page must listen for this exact event name.
            lynxPresenter.sendGlobalEvent("st:refreshLatLnt", params.toString());
        }
    }

    private void requestLocationPermission() {
        // The explanation is shown only while the permission is missing; the request below runs
        // either way.
        if (!XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission())) {
            locationPermissionTip = PopNotification.show(
                    "位置权限使用说明",
                    "根据您的位置信息，为您查询周边商户或在售商品信息。"
            );
            // noAutoDismiss keeps the explanation visible until the permission callback dismisses
            // it.
            locationPermissionTip = locationPermissionTip.noAutoDismiss();
        }

        XXPermissions.with(this)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
                        if (locationPermissionTip != null) {
                            locationPermissionTip.dismiss();
                        }
                        // Any denial skips location, so the map keeps the centre chosen in
                        // initData.
                        if (!denied.isEmpty()) {
                            return;
                        }
                        locateCurrentPosition();
                    }
                });
    }
}
