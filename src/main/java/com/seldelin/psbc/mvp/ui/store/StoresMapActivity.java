/*
 * Shows stores two ways: as a paged list inside a sliding-up panel and as markers on an AMap map.
 * Stores reload from StoreListPresenter after a search, a filter choice, a scroll to the end of
 * the list, or a pan of the map. initData reads intent extras and the known position into one
 * shared storeListParams and sends a first page request. It then wires up the panel, list, search
 * and RxBus listeners, sets up the map and asks for location permission. Whatever the permission
 * and location outcome, it calls getStoreFilterListV2; onFilterLoaded then rebuilds the filter
 * tabs and requests page one again. Each result comes back through onStoreListLoaded, where
 * pageNum and loadMode decide whether to clear markers, recenter the camera, replace or append
 * list rows, and update the count. Logos are preloaded off the main thread and shared through
 * bitmapCache, which LogoTarget also fills.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.seldelin.psbc.mvp.bean.event.StoreSearch;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.mvp.bean.shop.FilterAreaEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterAreaParentEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterChildAreasEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemListTemp;
import com.seldelin.psbc.mvp.bean.shop.FilterMulSelectEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreFitlerParams;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import filter.StoreListView;

import contract.FilterView;

public class StoresMapActivity extends BaseActivity implements StoreListView, FilterView {
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.rl_search) RelativeLayout layoutSearch;
    @BindView(R.id.et_key) TextView tvKey;
    @BindView(R.id.iv_del) ImageView ivDel;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.ftb_filter) FilterTabView selectTabView;

    @BindView(R.id.tv_empty) TextView tvEmpty;
    /**
     * The map view needs the host lifecycle forwarded by hand: onCreate in initData, then
     * onResume, onPause, onSaveInstanceState and onDestroy below.
     */
    @BindView(R.id.discover_map) MapView mMapView = null;

    /**
     * Read from the "shopSet" intent extra and may be null; its selection, category and brand
     * codes seed both request objects, and it is passed on unchanged to detail screens.
     */
    HomeItemDat.ShopSet shopSet;
    /**
     * Set only in locateAndLoad, from the first four characters of a non-blank located city code;
     * otherwise it stays null, and null is what the request and the marker detail intent receive.
     */
    String cityId;
    String cityName;
    private FilterItemListTemp itemFilterTemp;
    /**
     * Copied into storeListParams in initData only after the first getStoreList call has already
     * been made there.
     */
    private List<String> specialMarketingCodes;
    String selectionCodes;
    //   分类编码
    private List<String> categoryCodes;
    //品牌
    private List<String> brandCodes;

    /**
     * Set before search, map-pan, clear-keyword and load-more requests, and set back to false only
     * in onStoreListLoaded; while it is true those triggers return at once.
     */
    private boolean loading;

    /**
     * Obtained from mMapView in initData; addMarkersAsync does nothing while it is null.
     */
    private AMap aMap = null;
    private int pageSize = 15;
    StoreRecyAdapter storeAdapter;
    @Inject StoreListPresenter storeListPresenter;
    /**
     * One mutable request object reused by every load; each trigger changes only its own fields,
     * so the keyword, filters, location and page all carry over into later requests.
     */
    RequestStoreListParams storeListParams;
    /**
     * Request for filter options; its city name is updated by locateAndLoad before
     * getStoreFilterListV2 is sent.
     */
    RequestStoreFitlerParams filterParams;
    /**
     * Last non-null result from onFilterLoaded; buildAreaFilters removes the first shopping entry
     * from its list, so the entity is changed each time the tabs are built.
     */
    FilterEntity filterEntity;
    /**
     * Holds the resId of the latest result; search, clear-keyword and map-pan loads reset it to an
     * empty string.
     */
    private String resId;
    /**
     * One-based page of the current query: page 1 replaces the list and the markers, and any
     * higher page appends.
     */
    private int pageNum;

    /**
     * Reference point for the 300 m pan threshold; it is updated after each camera change that is
     * not a zoom, and when a result recenters the map.
     */
    private LatLng lastCameraTarget;
    /**
     * 1 列表加载（搜索、筛选、加载更多）
     * 2 移动地图
     * 3 区域筛选
     */
    private int loadMode = 1;
    /**
     * Zoom used when recentering; a finished camera change whose zoom differs from this value
     * counts as a zoom only and triggers no reload.
     */
    float currentZoom = 17.0f;
    private double cameraMoveDistance = 0;
    private boolean pendingInit = true;
    /**
     * Logo bitmaps keyed by URL, filled by addMarkersAsync and by LogoTarget; package-visible so
     * LogoTarget can write to it.
     */
    HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_stores_maps;
    }

    @Override
    public Presenter createPresenter() {
        // storeListPresenter is null until initViews injects it.
        return storeListPresenter;
    }

    @Override
    public void initViews() {
        // Fills the @Inject fields, including storeListPresenter, which initData uses straight
        // away.
        activityComponent.inject(this);
    }

    @Override
    public void onFilterTabsReady(List<FilterResultBean> filterList) {
    }

    @Override
    public void onStoreListLoaded(ShopVoList shopVoList) {

        // Every result clears the loading guard, whichever trigger started the request.
        hideLoading();
        if (loading) {
            loading = false;
        }

        List<ShopVO> merchantVOList = shopVoList.getMerchantData();
        // A first page replaces the current marker set, so markers from the previous query or map
        // area are removed before new ones are added.
        if (pageNum == 1) {
            clearMarkers();
        }

        if (ListUtils.isNotEmpty(merchantVOList)) {
            ShopVO defaultPoint = merchantVOList.get(0);
            // Only map-pan (2) and area-filter (3) loads move the camera, and only on page 1, onto
            // the first store returned.
            if (loadMode == 3 || loadMode == 2) {
                if (pageNum == 1) {
                    // Unparsable coordinates keep the value 0, and the positive check below then
                    // skips recentering, as it does for zero or negative values.
                    double longitude = 0, latitude = 0;
                    try {
                        longitude = Double.parseDouble(defaultPoint.getLongitude());
                        latitude = Double.parseDouble(defaultPoint.getLatitude());
                    } catch (Exception ignored) {

                    }
                    if (longitude > 0 && latitude > 0) {
                        LatLng target = new LatLng(latitude, longitude);
                        // Setting lastCameraTarget to the new centre first means the camera-change
                        // callback measures 0 m from it. Because the zoom passed is currentZoom,
                        // that change does not count as a zoom, and 0 m is under 300 m, so the
                        // move does not start another load.
                        lastCameraTarget = target;
                        CameraPosition cameraPosition = new CameraPosition(target, currentZoom, 0, 0);
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    }
                }
            }
            // Markers are appended for every page, but only page 1 cleared the old ones above.
            addMarkersAsync(merchantVOList);
        }

        resId = shopVoList.getResId();

        // For page 1, an empty result shows tvEmpty and passes an empty list, so the adapter is
        // cleared rather than left holding the old rows.
        if (pageNum == 1) {
//            首页 筛选

            if (ListUtils.isEmpty(merchantVOList)) {
                tvEmpty.setVisibility(View.VISIBLE);
                merchantVOList = new ArrayList<>();
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            storeAdapter.setData(merchantVOList);
        } else {
//            加载更多
            if (ListUtils.isEmpty(merchantVOList)) {
                ToastUtils.show("已加载全部");
                return;
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
            storeAdapter.addData(merchantVOList);
        }
        storeAdapter.notifyDataSetChanged();

        // The count is updated only for list-mode loads; for example, a 15-row page 1 followed by
        // a 15-row page 2 reads 30.
        if (loadMode == 1) {
            tvAllNum.setText("已展示" + storeAdapter.getData().size() + "个结果");
        }

    }

    @SuppressLint("CheckResult")
    private void addMarkersAsync(List<ShopVO> merchantVOList) {
        if (aMap == null) {
            return;
        }
        compositeDisposable.add(Observable.just(merchantVOList)
                .subscribeOn(Schedulers.io())
                .map(list -> StoresMapLynxActivity.loadLogos(this, list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logos -> {
                    bitmapCache.putAll(logos);
                    addMarkers(merchantVOList);
                }));
    }

    /**
     * Builds the area tab data. The first shopping entry becomes tab 0, with its children copied
     * as area type 1 and their item names used as names. If metro lines exist, a metro tab is
     * added at index 1. When the shopping list is empty, the result is empty and the metro lines
     * are ignored as well.
     */
    private List<FilterAreaParentEntity> buildAreaFilters() {
        List<FilterAreaParentEntity> tabData = new ArrayList<>();

        List<FilterAreaEntity> shoppingList = filterEntity.getShoppingList();
        if (ListUtils.isNotEmpty(shoppingList)) {

            FilterAreaEntity bean = shoppingList.get(0);
            FilterAreaParentEntity firstTab = new FilterAreaParentEntity();
            firstTab.setId(1110);
            firstTab.setType(1);
            firstTab.setName(bean.getName());
            firstTab.setSearchAreaIndex(bean.getSearchAreaIndex());

            List<FilterAreaEntity> firstSub = new ArrayList<>();
            for (int j = 0; j < bean.getChildAreas().size(); j++) {
                FilterChildAreasEntity childBean = bean.getChildAreas().get(j);
                FilterAreaEntity item = new FilterAreaEntity();
                item.setAreaType(1);
                item.setId(childBean.getId());
                item.setName(childBean.getItemName());
                item.setSearchAreaIndex(childBean.getSearchAreaIndex());
                firstSub.add(item);
            }
            firstTab.setChildAreas(firstSub);
            tabData.add(0, firstTab);
            // Removes the entry that was just used from filterEntity's own list, so building again
            // from the same entity would start from the next shopping entry.
            shoppingList.remove(0);

            if (ListUtils.isNotEmpty(filterEntity.getMetroLineList())) {
                FilterAreaParentEntity metroParent = new FilterAreaParentEntity();
                metroParent.setName("地铁");
                metroParent.setSearchAreaIndex("");
                metroParent.setType(3);
                metroParent.setId(1112);
                metroParent.setChildAreas(filterEntity.getMetroLineList());
                tabData.add(1, metroParent);
            }
        }
        return tabData;
    }

    @Override
    public void onBrandsLoaded(List<ShopBrand> brands) {

    }

    @Override
    public void onFilterLoaded(FilterEntity filterEntity) {
        // A null result keeps the earlier filter entity and the tabs already shown.
        if (filterEntity != null) {
            this.filterEntity = filterEntity;
            bindFilterData();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Both intent extras are optional; when either is missing, its codes stay null in the
        // requests.
        itemFilterTemp = (FilterItemListTemp) getIntent().getSerializableExtra("itemIds");
        if (itemFilterTemp != null) {
            specialMarketingCodes = itemFilterTemp.getItemIds();
        }
        shopSet = (HomeItemDat.ShopSet) getIntent().getSerializableExtra("shopSet");
        if (shopSet != null) {
            selectionCodes = shopSet.getSelectionCodes();
            //   分类编码
            categoryCodes = shopSet.getCategoryCodeFlat();
            //   品牌编码
            brandCodes = shopSet.getBrandCode();
        }

        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();

        storeListParams = new RequestStoreListParams();
        storeListParams.setPageSize(pageSize);
        storeListParams.setSelectionCodes(selectionCodes);
        storeListParams.setCateCodeConfigs(categoryCodes);
        storeListParams.setBrandCodeConfigs(brandCodes);

        // Position is taken from App.locationPoint when both coordinates are positive, otherwise
        // from the stored defaults when those are positive, otherwise it is left unset. Only the
        // first branch sets cityName.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            storeListParams.setLatitude(App.locationPoint.latitude);
            storeListParams.setLongitude(App.locationPoint.longitude);
            cityName = App.locationPoint.cityName;
        } else {
            double default_latitude = UserDataUtils.getDoubleValue("default_latitude");
            double default_longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (default_latitude > 0 && default_longitude > 0) {
                storeListParams.setLatitude(default_latitude);
                storeListParams.setLongitude(default_longitude);
            }
        }
        // The first request goes out before the filters load and before the permission flow;
        // bindFilterData later asks for page 1 again.
        pageNum = 1;
        storeListParams.setPageNum(pageNum);
        loadMode = 1;
        storeListPresenter.getStoreList(storeListParams);

        // Placeholder tabs are shown until bindFilterData replaces them with real data.
        initFilterTabs();
        if (ListUtils.isNotEmpty(specialMarketingCodes)) {
            storeListParams.setSpecialMarketingCodes(specialMarketingCodes);
        }
        // The panel starts anchored halfway up, showing both the map and the list.
        slidingUpPanelLayout.setAnchorPoint(0.5f);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        storeAdapter = new StoreRecyAdapter(this);
        recyclerView.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener((int position, ShopVO shopVO) -> {
            openShopDetail(position, shopVO);
        });
        layoutSearch.setOnClickListener(this::onSearchClick);
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // The filter tab view may open its popup only while the panel is fully expanded;
                // collapsed and anchored states both disable it.
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    selectTabView.setCanShow(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    selectTabView.setCanShow(false);
                } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    selectTabView.setCanShow(true);
                }
            }
        });
        // Tapping the faded area collapses the panel; the click is then reported to Sensors
        // tracking.
        slidingUpPanelLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        selectTabView.setCanShow(false);
        // A tab tap goes through expandPanelAndClickFilter so the panel is expanded before the
        // filter opens.
        selectTabView.setOnTabClickListener(this::expandPanelAndClickFilter);

        // At this point cityName is either the app's cached city or null; locateAndLoad may
        // replace it.
        filterParams = new RequestStoreFitlerParams();
        filterParams.setCityName(cityName);
        filterParams.setSelectionCodes(selectionCodes);
        filterParams.setCateList(categoryCodes);
        filterParams.setBrandList(brandCodes);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Load-more runs when scrolling stops on the last item; for example, with 15 rows,
                // the last visible position must be 14.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // RecyclerView 已经停止了滚动，可以执行你的操作
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // 已经滑动到最后一个Item
                        loadMode = 1;
                        if (loading) return;
                        loading = true;
                        // The page is advanced before the request, and onStoreListLoaded appends
                        // the rows because pageNum is greater than 1.
                        pageNum += 1;
                        storeListParams.setPageNum(pageNum);
                        storeListPresenter.getStoreList(storeListParams);
                        showLoading("加载更多...");
                    }
                }
            }
        });
        ivDel.setOnClickListener(this::onClearKeywordClick);

        // Search keywords from other screens arrive as StoreSearch events on the main thread; the
        // subscription is disposed with compositeDisposable.
        Disposable subscription = RxBus.getInstance().observeType(StoreSearch.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applySearch);
        compositeDisposable.add(subscription);

        initMap();
        // The map is set up before the permission request, because locating and the filter load
        // both follow from the permission result.
        requestLocationPermission();
    }

    /**
     * Starts a page 1 list search for the posted keyword unless a load is running. A blank keyword
     * restores the placeholder text and hides the delete icon.
     */
    private void applySearch(StoreSearch s) throws Exception {

        if (loading) return;
        loading = true;
        loadMode = 1;
        String keyword = s.keyword;
        tvKey.setText(keyword);
        if (StringHelper.isNullOrEmpty(keyword)) {
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
        } else {
            tvKey.setText(keyword);
            ivDel.setVisibility(View.VISIBLE);
        }
        resId = "";
        pageNum = 1;
        // The keyword stays in storeListParams, so later page, filter and map loads keep searching
        // with it.
        storeListParams.setKeyword(keyword);
        storeListParams.setPageNum(pageNum);
        storeListPresenter.getStoreList(storeListParams);
    }

    private PopNotification locationPermissionNotice;

    private void requestLocationPermission() {
        // The explanation notification appears only when fine location is not granted yet, and it
        // is not dismissed automatically; the result callback closes it.
        if (!XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission())) {
            locationPermissionNotice
            = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。")
                    .noAutoDismiss();
        }
        XXPermissions.with(this)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
                        if (locationPermissionNotice != null) {
                            locationPermissionNotice.dismiss();
                        }
                        // If any permission is denied, the filters still load using the city from
                        // initData, but locating is skipped.
                        if (!denied.isEmpty()) {
                            XXPermissions.isDoNotAskAgainPermissions(StoresMapActivity.this, denied);
                            storeListPresenter.getStoreFilterListV2(filterParams);
                            return;
                        }
                        locateAndLoad();
                    }
                });
    }

    /**
     * On a location fix, updates the city and coordinates in storeListParams and the city in
     * filterParams, then loads filters. On failure it loads filters with the existing params.
     * Either way the filter result leads to bindFilterData, which requests page 1 with whatever
     * position is set by then.
     */
    private void locateAndLoad() {
        AMapLocationHelper.getInstance().startLocation(StoresMapActivity.this, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint locationPoint) {
                cityName = locationPoint.cityName;
                if (StringHelper.isNotBlank(locationPoint.cityCode)) {
                    // Only the first four characters are kept; for example, "123456" gives "1234".
                    // A blank code leaves the earlier cityId unchanged.
                    cityId = locationPoint.cityCode.substring(0, 4);
                }
                storeListParams.setCityId(cityId);
                storeListParams.setCityName(cityName);
                storeListParams.setLatitude(locationPoint.latitude);
                storeListParams.setLongitude(locationPoint.longitude);
                filterParams.setCityName(cityName);
                storeListPresenter.getStoreFilterListV2(filterParams);
            }

            @Override
            public void onFailed() {
                storeListPresenter.getStoreFilterListV2(filterParams);
            }
        });
    }

    /**
     * Reloads page 1 centred on the camera target, keeping the keyword and filters. Mode 2 makes
     * the result recenter onto the first store returned. It does nothing while another guarded
     * load is running.
     */
    private void loadStoresAt(CameraPosition cameraPosition) {
        if (loading) return;
        loading = true;
        resId = "";
        loadMode = 2;
        LatLng target = cameraPosition.target;
        pageNum = 1;
        storeListParams.setPageNum(1);
        storeListParams.setLatitude(target.latitude);
        storeListParams.setLongitude(target.longitude);
        storeListPresenter.getStoreList(storeListParams);
    }

    private void initMap() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的填充颜色的方法。
        aMap.setMyLocationStyle(myLocationStyle);
//      设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 开启我的位置蓝点图标获取
        aMap.setMyLocationEnabled(true);
        // Zooms to currentZoom, 17 at start, which is the value later camera changes are compared
        // against.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(currentZoom));
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The ShopVO was attached to the marker with setObject in addMarkers; the detail
                // screen also receives the city id and name.
                Intent intent = new Intent(StoresMapActivity.this, LynxActivity.class);
                intent.putExtra("path", "/merchant-detail");
                intent.putExtra("bean", (ShopVO) marker.getObject());
                intent.putExtra("shopSet", shopSet);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
                // Returning false leaves the click unconsumed, so the map still applies its
                // default marker-click handling.
                return false;
            }
        });
        //配置定义信息
        aMap.setInfoWindowAdapter(new LocationInfoWindowAdapter(this));
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A zoom change only records the new zoom. Otherwise the pan distance in metres
                // from lastCameraTarget is measured, and 300 m or more triggers a reload.
                if (currentZoom != cameraPosition.zoom) {
                    currentZoom = cameraPosition.zoom;
                } else {
                    LatLng target = cameraPosition.target;
                    double distance = AMapUtils.calculateLineDistance(lastCameraTarget, target);
                    cameraMoveDistance = distance;

                    if (cameraMoveDistance >= 300) {
                        loadStoresAt(cameraPosition);
                    }
                    // The reference point moves on every pan, so small pans do not add up; for
                    // example, two 250 m pans in the same direction each measure 250 m and neither
                    // reloads.
                    lastCameraTarget = target;
                }
            }
        });
    }

    /**
     * Adds three placeholder tabs at indexes 0, 1 and 2 (area, category, more); bindFilterData
     * removes them and adds real ones once the filters arrive.
     */
    private void initFilterTabs() {
        List<FilterAreaParentEntity> tabData = new ArrayList<>();

        FilterAreaParentEntity areaParent = new FilterAreaParentEntity();
        areaParent.setName("全部");
        areaParent.setSelected(1);
        tabData.add(areaParent);
        FilterInfoBean model = new FilterInfoBean("全部", 0, tabData);
        selectTabView.addFilterItem(model.getTabName(), model.getFilterData(), model.getPopupType(), 0);
        selectTabView.setTabName(0, "全部");

        List<CategoryModel> classData = new ArrayList<>();
        CategoryModel selfModel = new CategoryModel();
        selfModel.setName("全部分类");
        selfModel.setSelected(1);
        classData.add(selfModel);
        FilterInfoBean itemModel = new FilterInfoBean("全部分类", 0, classData);
        selectTabView.addFilterItem(itemModel.getTabName(), itemModel.getFilterData(), itemModel.getPopupType(), 1);
        selectTabView.setTabName(1, "全部分类");

        ArrayList<FilterMulSelectEntity> moreDatas = new ArrayList<>();
        FilterInfoBean moreTabItem = new FilterInfoBean("更多", 3, moreDatas);
        selectTabView.addFilterItem(moreTabItem.getTabName(), moreTabItem.getFilterData(), moreTabItem.getPopupType(), 2);
        selectTabView.setTabName(2, "更多");
    }

    /**
     * Keys run from 0 to n-1 in insertion order, because each put uses the current size as its
     * key; clearMarkers relies on this to fetch markers by index.
     */
    private SparseArray<Marker> markers = new SparseArray<>();

    /**
     * For each store, inflates a marker view with its logo and name and adds a marker only when
     * both coordinates parse to positive values. Stores without a marker still appear in the list.
     */
    private void addMarkers(List merchantVOList) throws Exception {

        for (int i = 0; i < merchantVOList.size(); i++) {

            ShopVO vo = (ShopVO) merchantVOList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.pic_location_layout, null);
            ImageView imageView = view.findViewById(R.id.iv_icon);

            // The map logo is used first and the brand map logo as a fallback; a cached bitmap is
            // used immediately, a non-blank uncached URL is loaded through LogoTarget, and a blank
            // URL gets the default location icon.
            String logoUrl = vo.getMapLogo();
            if (StringHelper.isNullOrEmpty(logoUrl)) {
                logoUrl = vo.getBrandMapLogo();
            }
            if (bitmapCache.containsKey(logoUrl)) {
                imageView.setImageBitmap(bitmapCache.get(logoUrl));
            } else if (StringHelper.isNotBlank(logoUrl)) {
                Glide.with(this)
                    .asBitmap()
                    .load(logoUrl)
                    .into(new LogoTarget(this, logoUrl, imageView));
            } else {
                imageView.setImageResource(R.mipmap.icon_location);
            }

            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(vo.getShopName());

            double longitude = 0, latitude = 0;


            try {
                longitude = Double.parseDouble(vo.getLongitude());
                latitude = Double.parseDouble(vo.getLatitude());
            } catch (Exception e) {
            }

            // Unparsable coordinates leave both values at 0, so such stores get no marker.
            if (longitude > 0 && latitude > 0) {
                LatLng latLng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromView(view))
                        .title(vo.getShopName())
                        .snippet(vo.getShopAddress());
                Marker marker = aMap.addMarker(markerOptions);
                // The store is attached to the marker so the marker-click listener can send it to
                // the detail screen.
                marker.setObject(vo);
                markers.put(markers.size(), marker);
            }
        }
    }

    /**
     * Opens the merchant detail screen for a list row; unlike the marker-click path, no city
     * extras are added.
     */
    private void openShopDetail(int position, ShopVO shopVO) {
        Intent intent = new Intent(StoresMapActivity.this, LynxActivity.class);
        intent.putExtra("path", "/merchant-detail");
        intent.putExtra("bean", shopVO);
        intent.putExtra("shopSet", shopSet);
        startActivity(intent);
    }

    @SensorsDataInstrumented
    private void onClearKeywordClick(View v) {
        // Acts only when a keyword is showing, that is, when the text differs from the
        // placeholder. It then reloads page 1 with an empty keyword, keeping the filters and
        // location. While a load is running the click is only tracked.
        if (!tvKey.getText().equals("搜索商户")) {

            if (loading) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            loading = true;
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
            resId = "";
            pageNum = 1;
            storeListParams.setKeyword("");
            storeListParams.setPageNum(pageNum);
            storeListPresenter.getStoreList(storeListParams);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        UiUtils.startActivity(this, StoreSearchActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The tab view must carry its tab index as an Integer tag, or the cast fails.
     */
    private void onFilterTabClick(View v) {
        selectTabView.setClickFilter((int) v.getTag());
    }

    /**
     * Only when the panel is not expanded: it expands the panel and opens the tapped filter 500 ms
     * later.
     */
    private void expandPanelAndClickFilter(View v) {
        if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            slidingUpPanelLayout.postDelayed(() -> onFilterTabClick(v), 500L);
        }
    }

    /**
     * Replaces the tabs with data from filterEntity. Tab 0 is the area tab, with its first child
     * selected and that child's area index applied to the request. Tab 1 is the category tab, with
     * an "all" entry put first. Tab 2 is the more tab, with item and brand groups. It then reloads
     * page 1 and registers this activity for selections. If there is no area data, tab 0 is not
     * added.
     */
    private void bindFilterData() {
        selectTabView.removeViews();
        List<FilterAreaParentEntity> tabData = buildAreaFilters();
        if (ListUtils.isNotEmpty(tabData)) {
            List<FilterAreaEntity> tabSubData = tabData.get(0).getChildAreas();
            tabData.get(0).setSelected(1);

            String tabName = "";
            if (ListUtils.isNotEmpty(tabSubData)) {
                FilterAreaEntity childFirst = tabSubData.get(0);
                childFirst.setSelected(1);
                tabName = childFirst.getItemName();
                storeListParams.setAredId("", "", childFirst.getSearchAreaIndex());
            }
            FilterInfoBean model = new FilterInfoBean(tabName, 0, tabData);
            selectTabView.addFilterItem(model.getTabName(), model.getFilterData(), model.getPopupType(), 0);
        }
        List<CategoryModel> merchantTypes = filterEntity.getMerchantTypes();
        CategoryModel selfModel = new CategoryModel();
        List<CategoryModel> classData = merchantTypes;
        // With a single root category, that root's children are listed and the "all" entry has id
        // -1. With several roots, the "all" entry has id 0 and one selected child with id -1.
        // onFilterSelected treats itemId -1 as clearing the category.
        if (merchantTypes.size() == 1) {
            classData = merchantTypes.get(0).getChildren();
            selfModel.setId(-1);
            selfModel.setName("全部分类");
        } else {
            selfModel.setId(0);
            selfModel.setName("全部分类");

            CategoryModel childFirst = new CategoryModel();
            childFirst.setName("全部分类");
            childFirst.setSelected(1);
            childFirst.setId(-1);
            selfModel.setChildren(Arrays.asList(childFirst));
        }
        // Inserts into the list that came from filterEntity (or from its child list), so that list
        // itself gains the entry.
        classData.add(0, selfModel);
        // Any earlier category choice is cleared, to match the "all" entry shown as selected.
        storeListParams.setCateCodeSelect("");
        FilterInfoBean itemModel = new FilterInfoBean(selfModel.getName(), 0, classData);
        selectTabView.addFilterItem(itemModel.getTabName(), itemModel.getFilterData(), itemModel.getPopupType(), 1);

        ArrayList<FilterMulSelectEntity> moreDatas = new ArrayList<>();
        List<FilterItemEntity> shopItems = filterEntity.getItems();
        if (ListUtils.isNotEmpty(shopItems)) {
            FilterMulSelectEntity moreFirst = new FilterMulSelectEntity();
            // The sort keys "ITEM" and "BRAND" must match the type keys that onFilterSelected
            // checks.
            moreFirst.setSortkey("ITEM");
            moreFirst.setName("专项");
            moreFirst.setIsCan(1);
            moreFirst.setSortdata(shopItems);
            moreDatas.add(moreFirst);
        }
        List<FilterItemEntity> brands = filterEntity.getBrandList();
        if (ListUtils.isNotEmpty(brands)) {
            FilterMulSelectEntity moreFirst = new FilterMulSelectEntity();
            moreFirst.setName("品牌");
            moreFirst.setSortkey("BRAND");
            moreFirst.setIsCan(1);
            moreFirst.setSortdata(brands);
            moreDatas.add(moreFirst);
        }


        FilterInfoBean moreTabItem = new FilterInfoBean("更多", 3, moreDatas);
        selectTabView.addFilterItem(moreTabItem.getTabName(), moreTabItem.getFilterData(), moreTabItem.getPopupType(), 2);

        pageNum = 1;
        storeListParams.setPageNum(1);
        loadMode = 1;
        // loadMode 1 means this result does not move the camera, and it updates the count.
        storeListPresenter.getStoreList(storeListParams);

        selectTabView.setOnSelectResultListener(this);
    }

    @Override
    public void onFilterSelected(FilterResultBean filterBean) {
        pageNum = 1;
        storeListParams.setPageNum(1);
        loadMode = 1;

        // The more tab replaces both lists entirely on each selection. Item selections contribute
        // their itemId as a string, and brand selections contribute their extra; other keys are
        // ignored.
        if (filterBean.getPopupIndex() == 2) {
            List<String> itemCodes = new ArrayList<>();
            List<String> brandCodes = new ArrayList<>();
            List<FilterResultBean.MulTypeBean> morePosition = filterBean.getSelectList();
            for (int i = 0; i < morePosition.size(); i++) {
                FilterResultBean.MulTypeBean temp = morePosition.get(i);
                if (temp.getTypeKey().equals("ITEM")) {
                    itemCodes.add(String.valueOf(temp.getItemId()));
                } else if (temp.getTypeKey().equals("BRAND")) {
                    brandCodes.add(temp.getExtra());
                }
            }
            storeListParams.setBrandCodeSelects(brandCodes);
            storeListParams.setSpecialMarketingCodes(itemCodes);
        } else if (filterBean.getPopupIndex() == 1) {
            //  分类
            if (filterBean.getItemId() == -1) {
                storeListParams.setCateCodeSelect("");
            } else {
                storeListParams.setCateCodeSelect(filterBean.getExtra());
            }
        } else if (filterBean.getPopupIndex() == 0) {
            //  地址
            if (filterBean.getItemId() == -1) {
                // itemId -1 clears all three area slots and keeps list mode, so the camera does
                // not move.
                storeListParams.setAredId("", "", "");
            } else {
                // Mode 3 makes the result recenter the map onto the first store in the chosen
                // area.
                loadMode = 3;
                // The chosen id goes into one of the three area slots, picked by filterBean.getChildId().
                // Any other value clears all three.
                if (filterBean.getChildId() == 1) {
                    storeListParams.setAredId("", "", filterBean.getExtra());
                } else if (filterBean.getChildId() == 2) {
                    storeListParams.setAredId(filterBean.getExtra(), "", "");
                } else if (filterBean.getChildId() == 3) {
                    storeListParams.setAredId("", filterBean.getExtra(), "");
                } else {
                    storeListParams.setAredId("", "", "");
                }
            }
        }
        // Sent for every selection, including one that changes nothing.
        storeListPresenter.getStoreList(storeListParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Removes every marker from the map and empties the array. Fetching by index works because
     * addMarkers keys markers 0 to n-1.
     */
    public void clearMarkers() {
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            marker.remove();
        }
        markers.clear();
    }
}
