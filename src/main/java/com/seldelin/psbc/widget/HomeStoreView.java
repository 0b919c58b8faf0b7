/*
 * Shows a titled vertical list of nearby stores on the home page. bindHomeItem swaps in a new
 * presenter, builds a request from the item's shop set and, on first bind only, puts a skeleton
 * over the list. It then starts the location permission flow. The permission callback either
 * locates the device and adds city and coordinates to the request, or sends it without them. The
 * presenter answers through onStoreListLoaded or onLoadFailed, and both clear the skeleton. Store
 * taps and the title tap open LynxActivity with a "path" extra. `activity` must be set through
 * setActivity before bindHomeItem, since the skeleton colours, permission request and screen
 * launches use it.
 */
package com.seldelin.psbc.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ApiClient;

import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.StoreFilterRepository;

import contract.FilterView;

import constants.TrackConstants;

import tracking.SensorsTracker;

import java.util.List;

public class HomeStoreView extends FrameLayout implements FilterView {
    private TextView titleView;
    private RecyclerView recyclerView;
    private StoreRecyAdapter adapter;
    StoreListPresenter presenter;
    RequestStoreListParams requestParams;
    HomeItemDat merchantBanner;
    HomeItemDat.ShopSet shopSet;
    FragmentActivity activity;
    /**
     * Module position on the home page; used in click tracking and as the first half of the
     * coordinate string.
     */
    public int moduleIndex;
    private String selectionCodes;
    /**
     * categoryCodes and brandCodes come from the shop set and keep their earlier values when a
     * later item has no shop set.
     */
    private List<String> categoryCodes;
    private List<String> brandCodes;
    /**
     * Created once, on the first bind; onLoadFailed and onStoreListLoaded dereference it, so a
     * result can only be handled after bindHomeItem has run.
     */
    com.faltenreich.skeletonlayout.Skeleton skeletonLayout;
    /**
     * Holds the item's row number and is handed to the merchant-list screen.
     */
    private int blackWhiteId;
    private String blackWhiteIds;
    private String blackIds;
    /**
     * Becomes true after the first bind, so later binds neither rebuild nor re-show the skeleton.
     */
    private boolean initialized = false;
    /**
     * Explanation notice that stays open until the permission callback dismisses it.
     */
    private PopNotification locationNotice;
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * First four characters of the located city code; stays empty until a fix with a non-blank
     * code arrives, and keeps its value across binds.
     */
    String cityId = "";

    public HomeStoreView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public HomeStoreView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeStoreView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void openMerchantDetail(int position, ShopVO v) {
        // Coordinate in the form "module,position", for example module 2 and item 5 give "2,5".
        String coord = moduleIndex + "," + position;
        SensorsTracker.trackProductClickShort("merchant", "", "", v.getShopName(), "", v.getShopName(), "", TrackConstants.zoneId, TrackConstants.whiteIds, TrackConstants.selectionCodes,
                "merchant", "商户组件", moduleIndex, coord, "", "", "", "", "");
        Intent intent = new Intent(activity, LynxActivity.class);
        intent.putExtra("path", "/merchant-detail");
        intent.putExtra("bean", v);
        intent.putExtra("shopSet", shopSet);
        intent.putExtra("cityId", cityId);
        // Reads the city name from the shared App.locationPoint, so that point must already be
        // non-null when a store is tapped.
        intent.putExtra("cityName", App.locationPoint.cityName);
        activity.startActivity(intent);
    }

    private void requestLocationPermission() {
        // When the stored "not_allow_location" flag is true, the explanation notice is skipped.
        boolean hasExunCount = PrefsHelper.getInstance().getBoolean("not_allow_location");
        // The notice appears only if fine location is not yet granted and the flag is unset;
        // noAutoDismiss keeps it up until the callback below.
        if (!XXPermissions.isGrantedPermission(activity, PermissionLists.getAccessFineLocationPermission()) && !hasExunCount) {
            locationNotice = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
        }

        // The request is made on every bind, even when permission is already granted, since the
        // store list is only loaded from this callback.
        XXPermissions.with(activity)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@androidx.annotation.NonNull List<IPermission> grantedList, @androidx.annotation.NonNull List<IPermission> deniedList) {
                        // Whatever the outcome, any notice created above is passed to dismiss() before
                        // the result is handled.
                        if (locationNotice != null) {
                            locationNotice.dismiss();
                        }
                        // Only a full grant goes on to locate and load. On any denial the store
                        // list is requested without a location fix.
                        if (deniedList.isEmpty()) {
                            fetchLocationAndLoad();
                        } else {
                            XXPermissions.isDoNotAskAgainPermissions(activity, deniedList);
                            // Without permission the request carries distance -1 and the last
                            // known city name, with no city ID or coordinates; App.locationPoint
                            // is dereferenced here, so it must already hold a point.
                            requestParams.setDistance(-1);
                            requestParams.setCityName(App.locationPoint.cityName);
                            presenter.getStoreList(requestParams);
                        }
                    }
                });
    }

    private void initViews(Context context) {
        // 初始化视图
        View root = View.inflate(context, R.layout.view_cell_store_layout, this);
        titleView = root.findViewById(R.id.tv_title);
        recyclerView = root.findViewById(R.id.recycle_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Spacing decoration of 10 dp between store rows; it is added once here, so rebinding does
        // not stack decorations.
        SpacesItemDecoration decoration = new SpacesItemDecoration(UiUtils.dp2px(10));
        recyclerView.addItemDecoration(decoration);
        titleView.setOnClickListener(this::onMoreClick);
    }

    private void fetchLocationAndLoad() {
        AMapLocationHelper.getInstance().requestLocation(activity, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint point) {
                // The fix is stored globally, so later denied or failed paths and
                // openMerchantDetail reuse its city name.
                App.locationPoint = point;
                if (StringHelper.isNotBlank(point.cityCode)) {
                    // Takes the first four characters, for example "440300" becomes "4403"; the
                    // code needs at least four characters.
                    cityId = point.cityCode.substring(0, 4);
                }
                // A blank city code leaves cityId as it was, possibly from an earlier fix or still
                // empty.
                requestParams.setCityId(cityId);
                requestParams.setDistance(-1);
                requestParams.setCityName(App.locationPoint.cityName);
                requestParams.setLatitude(App.locationPoint.latitude);
                requestParams.setLongitude(App.locationPoint.longitude);
                presenter.getStoreList(requestParams);
            }

            @Override
            public void onFailed() {
                // A failed fix falls back to the same request as a denied permission, using
                // whatever city name App.locationPoint already holds.
                requestParams.setDistance(-1);
                requestParams.setCityName(App.locationPoint.cityName);
                presenter.getStoreList(requestParams);
            }
        });
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        Intent intent = new Intent(activity, LynxActivity.class);
        intent.putExtra("path", "/merchant-list");
        // The merchant-list screen gets the row number as blackWhiteId, plus the banner and shop
        // set only when a bind provided them.
        intent.putExtra("blackWhiteId", blackWhiteId);
        intent.putExtra("blackWhiteIds", blackWhiteIds);
        intent.putExtra("blackIds", blackIds);
        if (merchantBanner != null) {
            intent.putExtra("merchantBanner", merchantBanner);
        }
        if (shopSet != null) {
            intent.putExtra("shopSet", shopSet);
        }
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onStart() {

    }

    public void onMessage(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {
        // A failed load only removes the skeleton, leaving any earlier list and visibility as they
        // were.
        skeletonLayout.showOriginal();
    }

    @Override
    public void onBrandsLoaded(List<ShopBrand> brands) {

    }

    @Override
    public void onFilterLoaded(FilterEntity entity) {

    }

    @Override
    public void onStoreListLoaded(ShopVoList data) {
        // The skeleton is removed before the empty check, so an empty result hides the view
        // without leaving shimmer behind.
        skeletonLayout.showOriginal();
        List<ShopVO> listData = data.getMerchantData();
        if (ListUtils.isNotEmpty(listData)) {
            setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            // A new adapter is built for each result, so the click listener and data always belong
            // to the latest load.
            adapter = new StoreRecyAdapter(activity);
            adapter.setOnItemClickListener(this::openMerchantDetail);
            recyclerView.setAdapter(adapter);
            adapter.setData(listData);
            adapter.notifyDataSetChanged();
        } else {
            setVisibility(GONE);
        }
    }

    public void bindHomeItem(HomeItemV2 item) {
        // A new presenter and request are made on every bind; the previous presenter is released,
        // so its pending answer can't replace this bind's list.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new StoreListPresenter(new StoreFilterRepository(ApiClient.getInstance().getApiService()));
        presenter.attachView(this);
        // Banner and shop set are only replaced when the new item has them, so values from a
        // previous bind can carry over.
        if (item.getMerchantBanner() != null) {
            merchantBanner = item.getMerchantBanner();
        }
        if (item.getShopSet() != null) {
            shopSet = item.getShopSet();
            selectionCodes = shopSet.getSelectionCodes();
            categoryCodes = shopSet.getCategoryCodeFlat();
            brandCodes = shopSet.getBrandCode();
        }
        blackWhiteId = item.getRowNum();
        requestParams = new RequestStoreListParams();
        // Always requests the first page, with the page size taken from the item's column count.
        requestParams.setPageNum(1);
        requestParams.setPageSize(item.getColNum());
        requestParams.setSelectionCodes(selectionCodes);
        requestParams.setCateCodeConfigs(categoryCodes);
        requestParams.setBrandCodeConfigs(brandCodes);
        if (!initialized) {
            // Three placeholder rows in the store-row skeleton layout cover the list while
            // loading.
            skeletonLayout = SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.list_item_shop_skeleton, 3);
            skeletonLayout.setMaskCornerRadius(UiUtils.dp2px(5));
            skeletonLayout.setShimmerDurationInMillis(1200);
            // VIP users get their own mask and shimmer colours; the choice is fixed at the first
            // bind.
            if (UserDataUtils.isVip()) {
                skeletonLayout.setMaskColor(activity.getColor(R.color.skeleton_vip_mask_color));
                skeletonLayout.setShimmerColor(activity.getColor(R.color.skeleton_vip_shimmer_color));
            } else {
                skeletonLayout.setMaskColor(activity.getColor(R.color.skeleton_mask_color));
                skeletonLayout.setShimmerColor(activity.getColor(R.color.skeleton_shimmer_color));
            }
            skeletonLayout.showSkeleton();
        }
        // The list is loaded only from the permission callback.
        requestLocationPermission();
        // Set after the permission flow has started, so only the very first bind configures the
        // skeleton.
        initialized = true;
    }

    public void setActivity(FragmentActivity activityContext) {
        this.activity = activityContext;
    }
}
