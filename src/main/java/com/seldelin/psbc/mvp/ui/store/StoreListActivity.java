/*
 * Shows a paged list of stores with a location tab, a three-tab filter bar (area, category, more)
 * and a horizontal category strip, all driving one shared request object. initData fills
 * listParams and filterParams from intent extras and any stored coordinates, sends the first page
 * request, installs placeholder tabs and asks for location permission. The permission result leads
 * either to a location lookup or straight to a filter request. onFilterLoaded then rebuilds the
 * tabs from the reply and reloads the list. Every later selection (location tab, filter tabs,
 * category strip, search event, keyword clear, pull-to-refresh) edits listParams in place and
 * calls requestStoreList. The loading and reloadPending flags keep page requests one at a time,
 * and the presenter callbacks clear them.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.faltenreich.skeletonlayout.Skeleton;
import com.faltenreich.skeletonlayout.SkeletonLayoutUtils;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.StoreSearch;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.AreaModel;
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
import com.seldelin.psbc.mvp.ui.adapter.StoreCategoryAdapter;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;

import contract.FilterView;

import filter.StoreListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives presenter callbacks (store list, filter data, errors), filter tab results and list
 * refresh and load-more events. It registers itself as the result listener of selectTabView, and
 * of locationTabView until setupLocationTab replaces that listener with an anonymous one.
 */
public class StoreListActivity extends BaseActivity implements StoreListView, FilterView, CustomRecyclerView.LoadListener {

    @BindView(R.id.et_key)
    TextView tvKey;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.ll_key)
    LinearLayout llKeyword;
    @BindView(R.id.recycler_view)
    CustomRecyclerView recyclerView;
    @BindView(R.id.rl_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.fitertabview_location)
    FilterTabView locationTabView;
    @BindView(R.id.iv_map)
    AppCompatImageView ivMap;

    @Inject
    StoreListPresenter presenter;

    @BindView(R.id.ftb_filter)
    FilterTabView selectTabView;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    // 数据载入的页码
    private int pageNum;

    @BindView(R.id.rv_category)
    RecyclerView categoryRV;

    // 商户分类数组
    List<CategoryModel> categories;
    /**
     * Data for category popup tab 1. With exactly one merchant type it is that type's children;
     * otherwise it is the top-level list. In both cases setupFilterTabs prepends a "全部分类" entry.
     */
    List<CategoryModel> categoryChildren;
    LinearLayoutManager categoryLayoutManager;
    StoreCategoryAdapter categoryAdapter;


    // 列表正在加载的标志
    private boolean loading;
    // A page-1 request made while another request was in flight, sent once the reply arrives.
    private boolean reloadPending;
    // 位置筛选显示的名称
    String showName = "附近";
    // 商户列表返回的resId
    String resId;
    /**
     * Sent as the page size. A reply with fewer items than this turns load-more off.
     */
    private int pageSize = 10;
    // 城市名 ID
    private String cityId = "";
    String cityName;

    /**
     * Both come from the launching intent. brand preselects the matching entry under "品牌" in the
     * "更多" tab.
     */
    String selectionCodes, brand;

    /**
     * Area groups from the filter reply, with a synthetic "全国" group holding a single "附近" child
     * prepended when the reply has any areas.
     */
    private List<AreaModel> areaList;

    /**
     * The one request object sent to presenter.getStoreList for both first pages and load-more.
     * Because every filter change mutates it in place, later pages carry the current filters.
     */
    RequestStoreListParams listParams;

    private List<String> categoryCodes;
    private List<String> brandCodes;

    StoreRecyAdapter storeAdapter;

    /**
     * Last non-null filter reply, stored in onFilterLoaded before setupLocationTab and
     * setupFilterTabs read it.
     */
    FilterEntity filterEntity;

    private FilterItemListTemp itemListTemp;
    HomeItemDat.ShopSet shopSet;

    HomeItemDat merchantBanner;
    Skeleton categorySkeleton;
    Skeleton listSkeleton;
    /**
     * Request for presenter.getStoreFilterListV2. Its city fields are refreshed by the location
     * lookup and by location tab choices before each send.
     */
    RequestStoreFitlerParams filterParams;

    /**
     * Special marketing codes from the intent, sent at startup. setupFilterTabs also restores them
     * into listParams when the current codes list is non-empty.
     */
    private List<String> itemIds;

    String blackWhiteIds;
    String blackIds;
    /**
     * Explanation popup shown while the fine location permission is not yet granted. It is
     * dismissed when the permission request reports back.
     */
    private PopNotification permissionNotice;
    private boolean cityPending = false;

    private String[] locationPermissions = {
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * The presenter field is filled by the injection call in initViews, so this returns null if
     * called before that.
     */
    @Override
    public Presenter createPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_store;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    /**
     * Builds area popup parents from the filter's shopping list. The first entry becomes a
     * business-district group (id 1110, type 1) whose children are copied as FilterAreaEntity with
     * area type 1. A metro group (id 1112, type 3) is added second, but only when both the
     * shopping list and the metro line list are non-empty. Example: one city with 3 districts plus
     * 2 metro lines gives two parents, one with 3 children and one with 2. An empty shopping list
     * yields an empty result.
     */
    private List<FilterAreaParentEntity> buildAreaParents() {
        List<FilterAreaParentEntity> areaParentEntityList = new ArrayList<>();
        List<FilterAreaEntity> delegateCites = filterEntity.getShoppingList();

        // 商圈
        if (ListUtils.isNotEmpty(delegateCites)) {
            FilterAreaEntity cityAreaEntity = delegateCites.get(0);
            FilterAreaParentEntity filterAreaParentEntity = new FilterAreaParentEntity();
            filterAreaParentEntity.setId(1110);
            filterAreaParentEntity.setType(1);
            filterAreaParentEntity.setName(cityAreaEntity.getName());
            filterAreaParentEntity.setSearchAreaIndex(cityAreaEntity.getSearchAreaIndex());
            List<FilterAreaEntity> areaEntities = new ArrayList<>();
            for (int i = 0; i < cityAreaEntity.getChildAreas().size(); i++) {
                // Each child area must be a FilterChildAreasEntity; any other element type makes
                // this cast throw ClassCastException.
                FilterChildAreasEntity filterChildAreasEntity = (FilterChildAreasEntity) cityAreaEntity.getChildAreas().get(i);
                FilterAreaEntity areaEntity = new FilterAreaEntity();
                areaEntity.setAreaType(1);
                areaEntity.setId(filterChildAreasEntity.getId());
                areaEntity.setName(filterChildAreasEntity.getItemName());
                areaEntity.setSearchAreaIndex(filterChildAreasEntity.getSearchAreaIndex());
                areaEntities.add(areaEntity);
            }
            filterAreaParentEntity.setChildAreas(areaEntities);
            areaParentEntityList.add(0, filterAreaParentEntity);
            // Removes the consumed first entry from the list returned by getShoppingList, after
            // its children have been copied.
            delegateCites.remove(0);
            // 地铁
            if (ListUtils.isNotEmpty(filterEntity.getMetroLineList())) {
                FilterAreaParentEntity metroline = new FilterAreaParentEntity();
                metroline.setName("地铁");
                metroline.setSearchAreaIndex("");
                metroline.setType(3);
                metroline.setId(1112);
                metroline.setChildAreas(filterEntity.getMetroLineList());
                areaParentEntityList.add(1, metroline);
            }
        }
        return areaParentEntityList;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        brand = intent.getStringExtra("brand");
        itemListTemp = (FilterItemListTemp) intent.getSerializableExtra("itemIds");
        if (itemListTemp != null) {
            itemIds = itemListTemp.getItemIds();
        }
        blackWhiteIds = intent.getStringExtra("blackWhiteIds");
        blackIds = intent.getStringExtra("blackIds");
        shopSet = (HomeItemDat.ShopSet) intent.getSerializableExtra("shopSet");
        if (shopSet != null) {
            selectionCodes = shopSet.getSelectionCodes();
            categoryCodes = shopSet.getCategoryCodeFlat();
            brandCodes = shopSet.getBrandCode();
        }
        merchantBanner = (HomeItemDat) intent.getSerializableExtra("merchantBanner");
        // The banner only appears when it has a non-blank image URL. VIP users get a different
        // fallback drawable when the image fails to load.
        if (merchantBanner != null && StringHelper.isNotBlank(merchantBanner.getImgUrl())) {
            ivIcon.setVisibility(View.VISIBLE);
            int resId;
            if (UserDataUtils.isVip()) {
                resId = R.drawable.shape_vip_bg_grey_loading_logo_r5;
            } else {
                resId = R.drawable.shape_bg_grey_loading_logo_r5;
            }
            Glide.with(this).load(merchantBanner.getImgUrl()).error(resId).into(ivIcon);
            ivIcon.setOnClickListener(this::onBannerClick);
        }

        locationTabView.setArrowImage(true);
        locationTabView.setOnSelectResultListener(this);
        ivPay.setOnClickListener(this::onPayClick);

        cityName = "";
        listParams = new RequestStoreListParams();
        listParams.setPageSize(pageSize);
        // Both coordinates must be positive to count as a fix, and only then is cityName taken
        // from the stored point. Otherwise the saved defaults are used, under the same positivity
        // test. Failing both, the request goes out without coordinates.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            listParams.setLatitude(App.locationPoint.latitude);
            listParams.setLongitude(App.locationPoint.longitude);
            cityName = App.locationPoint.cityName;
        } else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude");
            double longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (latitude > 0 && longitude > 0) {
                listParams.setLatitude(latitude);
                listParams.setLongitude(longitude);
            }
        }
        listParams.setSelectionCodes(selectionCodes);
        listParams.setCateCodeConfigs(categoryCodes);
        listParams.setBrandCodeConfigs(brandCodes);
        listParams.setSpecialMarketingCodes(itemIds);
        listParams.setCityName(cityName);
        listParams.setCityId(cityId);
        listParams.setShowName(showName);

        // 请求店铺
        requestStoreList();

        // Placeholder tabs keep the filter bar populated until the first filter reply replaces
        // them.
        setupSelectTabs(true);

        filterParams = new RequestStoreFitlerParams();
        filterParams.setCityName(cityName);
        filterParams.setSelectionCodes(selectionCodes);
        filterParams.setCateList(categoryCodes);
        filterParams.setBrandList(brandCodes);
        filterParams.setShowName(showName);
        // Both the granted and the denied path end in presenter.getStoreFilterListV2, so filter
        // data is requested either way.
        requestLocationPermission();

        ivMap.setOnClickListener(this::onMapClick);
        storeAdapter = new StoreRecyAdapter(this);
        recyclerView.setAdapter(storeAdapter);
        recyclerView.getmRecycler().addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(10)));
        // The detail screen receives the tapped shop and shopSet, plus cityId and cityName as they
        // stand at tap time.
        storeAdapter.setOnItemClickListener(new StoreRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopVO shopVO) {
                Intent intent = new Intent(StoreListActivity.this, LynxActivity.class);
                intent.putExtra("path", "/merchant-detail");
                intent.putExtra("bean", shopVO);
                intent.putExtra("shopSet", shopSet);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);
            }
        });
        layoutSearch.setOnClickListener(this::onSearchClick);
        recyclerView.setListener(this);
        ivDel.setOnClickListener(this::onClearKeywordClick);

        categoryLayoutManager = new LinearLayoutManager(this);
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRV.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new StoreCategoryAdapter(this);
        categoryRV.setAdapter(categoryAdapter);
        // position indexes categories. Tapping an unselected item selects only it, syncs popup tab
        // 1 and filters by its extra code. Tapping the selected item clears the strip, resets tab
        // 1 to "全部分类" and drops the category filter. Either way the list reloads from page 1.
        categoryAdapter.setOnItemClickListener(new StoreCategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                CategoryModel category = categories.get(position);
                if (category.getSelected() == 0) {
                    selectTabView.setTabName(1, category.getId(), category.getName(), 0);
                    // The id -1 entry means all categories, so the category code is cleared
                    // instead of using its extra.
                    if (category.getId() == -1) {
                        listParams.setCateCodeSelect("");
                    } else {
                        listParams.setCateCodeSelect(category.getExtra());
                    }
                    category.setSelected(1);
                    // Deselection compares ids, so entries sharing the tapped item's id stay
                    // selected.
                    for (CategoryModel item : categories) {
                        if (item.getId() != category.getId()) {
                            item.setSelected(0);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    requestStoreList();
                    // Runs after the reload request is sent. centerItem only moves the strip if
                    // the tapped item's view is currently laid out.
                    centerItem(categoryRV, position);
                } else {
                    selectTabView.setTabName(1, -1, "全部分类", 0);
                    for (CategoryModel item : categories) {
                        item.setSelected(0);
                    }
                    // Marks the id -1 entry in the popup data so that tab 1 also shows "全部分类" as
                    // the active choice.
                    for (CategoryModel item : categoryChildren) {
                        if (item.getId() == -1) {
                            item.setSelected(1);
                        } else {
                            item.setSelected(0);
                        }
                    }
                    listParams.setCateCodeSelect("");
                    categoryAdapter.notifyDataSetChanged();
                    centerItem(categoryRV, 0);
                    requestStoreList();
                }
            }
        });

        // Search screen results arrive as StoreSearch events on the main thread. The subscription
        // is kept in compositeDisposable.
        Disposable disposable = RxBus.getInstance().toObservable(StoreSearch.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStoreSearch);
        compositeDisposable.add(disposable);


        // Five placeholder rows cover the strip until setupFilterTabs, onFilterLoaded (no merchant
        // types) or showError calls showOriginal.
        categorySkeleton = SkeletonLayoutUtils.applySkeleton(categoryRV, R.layout.item_store_category_item_skeleton, 5);
        categorySkeleton.setMaskCornerRadius(5f);
        categorySkeleton.setShimmerDurationInMillis(1200);
        if (UserDataUtils.isVip()) {
            categorySkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            categorySkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            categorySkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            categorySkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }
        categorySkeleton.showSkeleton();

        // The list skeleton is removed by the first page 1 reply or by showError.
        listSkeleton = SkeletonLayoutUtils.applySkeleton(recyclerView.getRecycler(), R.layout.list_item_shop_skeleton, 5);
        listSkeleton.setMaskCornerRadius(5f);
        listSkeleton.setShimmerDurationInMillis(1200);
        if (UserDataUtils.isVip()) {
            listSkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            listSkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            listSkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            listSkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }
        listSkeleton.showSkeleton();
    }

    /**
     * Always restarts at page 1 with an empty resId, so any caller changing listParams gets a
     * fresh list rather than an appended page.
     */
    private void requestStoreList() {
        recyclerView.setLoadMoreEnable(true);
        // While a page request is in flight, the new request is deferred and sent once the reply
        // arrives. The flag is cleared in onStoreListLoaded and showError. Load-more is re-enabled
        // even when the call returns early.
        if (loading) {
            reloadPending = true;
            return;
        }
        // Set before sending so that a load-more or another reload arriving before the reply sees
        // the request as in flight.
        loading = true;
        // 第一页将resId设置为空
        pageNum = 1;
        resId = "";
        listParams.setPageNum(pageNum);
        presenter.getStoreList(listParams);
    }

    /**
     * The map screen receives only itemListTemp and shopSet, not the filters currently chosen on
     * this screen.
     */
    private void openStoresMap() {
        Intent intent = new Intent(this, StoresMapLynxActivity.class);
        intent.putExtra("itemIds", itemListTemp);
        intent.putExtra("shopSet", shopSet);
        startActivity(intent);
    }

    /**
     * Builds the location popup from filterEntity's area list, picks a default item to mark
     * selected and installs a listener that refetches filter data when a location is chosen. Must
     * run after filterEntity is set.
     */
    private void setupLocationTab() {
        locationTabView.removeViews();
        selectTabView.setBackgroundColor(getColor(R.color.transparent));
        // The "全国" entry is inserted into the list returned by getAreaList. When that list is
        // empty or null nothing is prepended and the popup gets an empty list.
        areaList = filterEntity.getAreaList();
        if (ListUtils.isEmpty(areaList)) {
            areaList = new ArrayList<>();
        }
        if (ListUtils.isNotEmpty(areaList)) {
            AreaModel all = new AreaModel();
            all.setCode("0000");
            all.setName("全国");
            all.setSelected(1);
            List<AreaModel> children = new ArrayList<>();
            AreaModel nay = new AreaModel();
            nay.setCode("0001");
            nay.setName("附近");
            nay.setSelected(1);
            children.add(nay);
            all.setChild(children);
            areaList.add(0, all);
        }

        locationTabView.setVisibility(View.VISIBLE);
        locationTabView.removeViews();
        boolean defaultSelected = false;
        AreaModel areaGroup = null;
        AreaModel defaultArea = null;
        // Scans groups until one child matches, then leaves the remaining groups untouched. With
        // showName "附近" the first child of the first group with children wins, which is the
        // synthetic "附近" child whenever "全国" was prepended. Otherwise a child matches on cityId
        // (its extra) and cityName together, or on cityName alone when cityId is blank.
        for (AreaModel model : areaList) {
            if (!defaultSelected) {
                // Each group before the match is reset, and its children are reset one by one as
                // they are checked, so stale selections from an earlier reply do not remain.
                model.setSelected(0);
                if (ListUtils.isNotEmpty(model.getChild())) {
                    for (AreaModel item : model.getChild()) {
                        item.setSelected(0);
                        if (showName.equals("附近")) {
                            model.setSelected(1);
                            item.setSelected(1);
                            defaultSelected = true;
                            defaultArea = item;
                            areaGroup = model;
                            break;
                        }
                        if (StringHelper.isNotBlank(cityId)) {
                            // getExtra must be non-null on every child checked here, since equals
                            // is called on it.
                            if (item.getExtra().equals(cityId) && item.getName().equals(cityName)) {
                                model.setSelected(1);
                                item.setSelected(1);
                                defaultSelected = true;
                                defaultArea = item;
                                areaGroup = model;
                                break;
                            }
                        } else {
                            if (item.getName().equals(cityName)) {
                                model.setSelected(1);
                                item.setSelected(1);
                                defaultSelected = true;
                                defaultArea = item;
                                areaGroup = model;
                                break;
                            }
                        }
                    }
                }
            }
        }
        FilterInfoBean areaConfig = new FilterInfoBean(showName, 5, areaList);
        locationTabView.addFilterItem(areaConfig.getTabName(), areaConfig.getFilterData(), areaConfig.getPopupType(), 0, true);
        if (areaGroup != null && defaultArea != null) {
            // With a default found, the tab is set to that group and item by their extras;
            // otherwise only the label is shown.
            locationTabView.setTabName(0, areaGroup.getExtra(), showName, defaultArea.getExtra());
        } else {
            locationTabView.setTabName(0, showName);
        }

        // Replaces the listener set in initData. Only popup index 0 is handled, by updating city
        // fields and refetching filter data rather than the list.
        locationTabView.setOnSelectResultListener(new StoreListView() {
            @Override
            public void onFilterResult(FilterResultBean result) {
                if (result.getPopupIndex() == 0) {
                    cityId = result.getExtra();
                    cityName = result.getName();
                    showName = result.getName();
                    // For "附近" the latest stored position decides. If either coordinate is zero,
                    // the city filter is cleared. Otherwise cityName comes from the position and
                    // cityId from the first four characters of its city code. If that code is
                    // blank, cityId keeps the extra just taken from the result. Latitude and
                    // longitude in listParams are not changed here.
                    if (showName.equals("附近")) {
                        // 使用最新的位置信息
                        LocationPoint ep = App.locationPoint;
                        if (ep.latitude == 0 || ep.longitude == 0) {
                            listParams.setCityId("");
                            listParams.setCityName("");
                        } else {
                            cityName = ep.cityName;
                            if (StringHelper.isNotBlank(ep.cityCode)) {
                                cityId = App.locationPoint.cityCode.substring(0, 4);
                            }
                            listParams.setCityId(cityId);
                            listParams.setCityName(cityName);
                        }
                    } else {
                        listParams.setCityId(cityId);
                        listParams.setCityName(cityName);
                    }
                    filterParams.setShowName(showName);
                    filterParams.setCityName(cityName);
                    filterParams.setCityId(cityId);
                    // 重新获取筛选条件
                    presenter.getStoreFilterListV2(filterParams);
                    showLoading("加载中...");
                }
            }

            @Override
            public void resetItems(List<FilterResultBean> filterResults) {

            }
        });
    }

    /**
     * Installs placeholder tabs. Location gets a lone "附近" entry, and only when isInit, so the
     * call from onFilterLoaded keeps the location tab that setupLocationTab just built. The filter
     * bar gets "全部", "全部分类" and an empty "更多".
     */
    private void setupSelectTabs(boolean isInit) {
        if (isInit) {
            locationTabView.removeViews();
            List<AreaModel> areas = new ArrayList<>();
            AreaModel area = new AreaModel();
            area.setName("附近");
            area.setSelected(1);
            areas.add(area);
            FilterInfoBean areaConfig = new FilterInfoBean("附近", 5, areas);
            locationTabView.addFilterItem(areaConfig.getTabName(), areaConfig.getFilterData(), areaConfig.getPopupType(), 0, true);
            locationTabView.setTabName(0, "附近");
        }

        // 区域
        selectTabView.removeViews();
        List<FilterAreaParentEntity> areaList = new ArrayList<>();
        FilterAreaParentEntity area = new FilterAreaParentEntity();
        area.setName("全部");
        area.setSelected(1);
        areaList.add(area);
        FilterInfoBean selectConfig = new FilterInfoBean("全部", 0, areaList);
        selectTabView.addFilterItem(selectConfig.getTabName(), selectConfig.getFilterData(), selectConfig.getPopupType(), 0);
        selectTabView.setTabName(0, "全部");

        // 商户分类
        List<CategoryModel> categoryList = new ArrayList<>();
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setName("全部分类");
        categoryModel.setSelected(1);
        categoryList.add(categoryModel);
        FilterInfoBean categoryConfig = new FilterInfoBean("全部分类", 0, categoryList);
        selectTabView.addFilterItem(categoryConfig.getTabName(), categoryConfig.getFilterData(), categoryConfig.getPopupType(), 1);
        selectTabView.setTabName(1, "全部分类");

        // 更多
        ArrayList<FilterMulSelectEntity> assistList = new ArrayList<>();
        FilterInfoBean filterConfig = new FilterInfoBean("更多", 3, assistList);
        selectTabView.addFilterItem(filterConfig.getTabName(), filterConfig.getFilterData(), filterConfig.getPopupType(), 2);
        selectTabView.setTabName(2, "更多");
    }

    /**
     * On a fix, writes city and coordinates into both request objects, fetches filter data and
     * stores the point in App.locationPoint. A city code such as a six-character one is cut to its
     * first four characters, and a blank code leaves cityId as it was. On failure, filter data is
     * fetched with the params unchanged. In both cases the list reload comes from onFilterLoaded.
     */
    private void requestLocation() {
        AMapLocationHelper helper = AMapLocationHelper.getInstance();
        helper.requestLocation(this, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint point) {
                locationTabView.setVisibility(View.VISIBLE);
                showName = "附近";
                cityName = point.cityName;
                if (StringHelper.isNotBlank(point.cityCode)) {
                    cityId = point.cityCode.substring(0, 4);
                }
                cityPending = false;
                filterParams.setShowName(showName);
                filterParams.setCityName(cityName);
                filterParams.setCityId(cityId);
                listParams.setShowName(showName);
                listParams.setCityName(cityName);
                listParams.setCityId(cityId);
                listParams.setLatitude(point.latitude);
                listParams.setLongitude(point.longitude);

                presenter.getStoreFilterListV2(filterParams);
                App.locationPoint = point;
            }

            @Override
            public void onFailed() {
                // 定位失败，直接请求默认数据
                presenter.getStoreFilterListV2(filterParams);
            }
        });
    }

    /**
     * Used as the button action of the "no merchants in this city" empty view, opening location
     * popup 0.
     */
    private void onLocationFilterClick(View view) {
        locationTabView.setClickFilter(0);
    }

    private void onBannerClick(View view) {
        JumpRouter.handleJump(this, merchantBanner);
    }

    /**
     * Repeated fast taps are ignored. Paying needs a logged-in user, otherwise the login screen
     * opens.
     */
    private void onPayClick(View view) {
        if (UiUtils.isFastClick()) {
            return;
        }
        if (LoginStateUtils.isLoggedIn()) {
            JumpRouter.handleCodePay(this, "", 0, "", "", null);
        } else {
            UiUtils.startActivity(this, LoginActivity.class);
        }
    }

    private void onMapClick(View view) {
        openStoresMap();
    }

    private void onSearchClick(View view) {
        UiUtils.startActivity(this, StoreSearchActivity.class);
    }

    /**
     * Acts only when a keyword is showing, that is when the text differs from the "搜索商户"
     * placeholder. It restores the placeholder, hides the clear icon and reloads without a
     * keyword.
     */
    private void onClearKeywordClick(View view) {
        if (!tvKey.getText().equals("搜索商户")) {
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
            listParams.setKeyword("");
            requestStoreList();
        }
    }



    /**
     * A null or empty keyword restores the placeholder text. The keyword is written to listParams
     * as received, then the list reloads from page 1.
     */
    private void onStoreSearch(StoreSearch storeSearch) throws Exception {
        String keyword = storeSearch.keyword;
        if (StringHelper.isNullOrEmpty(keyword)) {
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
        } else {
            ivDel.setVisibility(View.VISIBLE);
            tvKey.setText(keyword);
        }
        listParams.setKeyword(keyword);
        requestStoreList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the location helper, which is a shared singleton instance rather than one
        // owned by this screen.
        AMapLocationHelper.getInstance().destroy();
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        // 下拉刷新,重新加载商户
        requestStoreList();
    }

    // 根据筛选数据设置筛选栏
    private void setupFilterTabs() {
        // Only called from onFilterLoaded after it has checked that merchant types are non-empty,
        // which the addAll below depends on. Builds the three filter tabs, fills the category
        // strip and sets listParams' area, category, brand and special codes to match the defaults
        // shown.
        categorySkeleton.showOriginal();
        // 地区
        selectTabView.removeViews();
        // The first parent and its first child are preselected, and the child's search index goes
        // into the third area slot of listParams. The local cityName used for the tab label
        // shadows the field.
        List<FilterAreaParentEntity> areaList = buildAreaParents();
        if (ListUtils.isNotEmpty(areaList)) {
            List<FilterAreaEntity> city = areaList.get(0).getChildAreas();
            // 当地的名称
            String cityName = "";
            areaList.get(0).setSelected(1);
            if (ListUtils.isNotEmpty(city)) {
                FilterAreaEntity cityEntity = city.get(0);
                cityEntity.setSelected(1);
                cityName = cityEntity.getItemName();
                listParams.setAredId("", "", cityEntity.getSearchAreaIndex());
            }
            FilterInfoBean selectConfig = new FilterInfoBean(cityName, 0, areaList);
            selectTabView.addFilterItem(selectConfig.getTabName(), selectConfig.getFilterData(), selectConfig.getPopupType(), 0);
        }

        // 商户分类
        categoryChildren = filterEntity.getMerchantTypes();
        if (ListUtils.isEmpty(categoryChildren)) {
            categoryChildren = new ArrayList<>();
        }

        // Example: three merchant types give a strip of three and a popup of "全部分类" (id 0, holding
        // a child with id -1) plus the three types. One type with four children gives a popup of
        // "全部分类" (id -1) plus the four children, and a strip of one item that stays hidden.
        StoreListActivity.this.categories = new ArrayList<>();
        StoreListActivity.this.categories.addAll(filterEntity.getMerchantTypes());

        CategoryModel categoryModel = new CategoryModel();
        if (categoryChildren.size() == 1) {
            categoryChildren = categoryChildren.get(0).getChildren();
            categoryModel.setId(-1);
            categoryModel.setName("全部分类");
        } else {
            categoryModel.setId(0);
            categoryModel.setName("全部分类");
            CategoryModel cm = new CategoryModel();
            cm.setName("全部分类");
            cm.setSelected(1);
            cm.setId(-1);
            categoryModel.setChildren(Arrays.asList(cm));
        }

        // Inserts into categoryChildren, which with several merchant types is the same list object
        // that getMerchantTypes returned.
        categoryChildren.add(0, categoryModel);
        listParams.setCateCodeSelect("");
        FilterInfoBean categoryConfig = new FilterInfoBean(categoryModel.getName(), 0, categoryChildren);
        selectTabView.addFilterItem(categoryConfig.getTabName(), categoryConfig.getFilterData(), categoryConfig.getPopupType(), 1);

        // The strip is only shown with two or more top-level types. If categories were empty the
        // strip's visibility would be left unchanged.
        if (ListUtils.isNotEmpty(categories)) {
            categoryAdapter.setCategories(categories);
            categoryAdapter.notifyDataSetChanged();
            if (categories.size() > 1) {
                categoryRV.setVisibility(View.VISIBLE);
            } else {
                categoryRV.setVisibility(View.GONE);
            }
        }

        // 其他
        // 专项
        String assistName = "更多";
        boolean brandSelected = false;
        ArrayList<FilterMulSelectEntity> assistList = new ArrayList<>();
        List<FilterItemEntity> itemList = filterEntity.getItems();
        if (ListUtils.isNotEmpty(itemList)) {
            FilterMulSelectEntity itemWatch = new FilterMulSelectEntity();
            itemWatch.setSortkey("ITEM");
            itemWatch.setName("专项");
            itemWatch.setIsCan(1);
            itemWatch.setSortdata(itemList);
            assistList.add(itemWatch);
        }
        List<FilterItemEntity> brandList = filterEntity.getBrandList();
        if (ListUtils.isNotEmpty(brandList)) {
            FilterMulSelectEntity item = new FilterMulSelectEntity();
            item.setName("品牌");
            item.setSortkey("BRAND");
            item.setIsCan(1);
            if (StringHelper.isNotBlank(brand)) {
                // The first brand whose extra equals the intent brand is marked selected. Every
                // entry checked must have a non-null extra.
                for (FilterItemEntity ie : brandList) {
                    if (ie.getExtra().equals(brand)) {
                        ie.setSelected(1);
                        assistName = ie.getName();
                        brandSelected = true;
                        break;
                    }
                }
            }
            item.setSortdata(brandList);
            assistList.add(item);
        }
        // Earlier brand selections are cleared in place. The intent brand is then set again only
        // if it matched an entry in this reply.
        if (ListUtils.isNotEmpty(listParams.getBrandCodeSelects())) {
            listParams.getBrandCodeSelects().clear();
        }
        if (brandSelected) {
            List<String> brandSelects = new ArrayList<>();
            brandSelects.add(brand);
            listParams.setBrandCodeSelects(brandSelects);
        }

        // A non-empty list of current special codes is replaced by the intent's itemIds, dropping
        // choices made in the "更多" popup. An empty or null list is left as it is.
        if (ListUtils.isNotEmpty(listParams.getSpecialMarketingCodes())) {
            listParams.setSpecialMarketingCodes(itemIds);
        }
        FilterInfoBean filterConfig = new FilterInfoBean(assistName, 3, assistList);
        selectTabView.addFilterItem(filterConfig.getTabName(), filterConfig.getFilterData(), filterConfig.getPopupType(), 2);
        selectTabView.setOnSelectResultListener(this);
    }

    /**
     * The explanation popup appears only while fine location is not granted, but the request
     * itself is always made. Any denied permission leads to fetching filters without a location
     * fix. Otherwise the location lookup runs.
     */
    private void requestLocationPermission() {
        if (!XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission())) {
            permissionNotice = PopNotification.show(
                    "位置权限使用说明",
                    "根据您的位置信息，为您查询周边商户或在售商品信息。"
            ).noAutoDismiss();
        }
        XXPermissions.with(this)
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedPermissions,
                                         @NonNull List<IPermission> deniedPermissions) {
                        if (permissionNotice != null) {
                            permissionNotice.dismiss();
                        }
                        if (!deniedPermissions.isEmpty()) {
                            XXPermissions.isDoNotAskAgainPermissions(StoreListActivity.this, deniedPermissions);
                            presenter.getStoreFilterListV2(filterParams);
                        } else {
                            requestLocation();
                        }
                    }
                });
    }

    @Override
    public void onBrandsLoaded(List<ShopBrand> list) {
    }

    /**
     * A null reply only hides the loading indicator. Otherwise the reply is saved as JSON under
     * "filter_json" and the location tab is rebuilt. With no merchant types, placeholder filter
     * tabs and an empty view with a city switch button are shown and no list request is sent. With
     * merchant types, the filter tabs are built and the list reloads from page 1.
     */
    @Override
    public void onFilterLoaded(FilterEntity filter) {
        hideLoading();
        if (filter != null) {
            Gson gson = new Gson();
            String json = gson.toJson(filter);
            KvStore.getInstance().put("filter_json", json);
            this.filterEntity = filter;
            setupLocationTab();
            if (ListUtils.isEmpty(filter.getMerchantTypes())) {
                categorySkeleton.showOriginal();
                listSkeleton.showOriginal();
                recyclerView.showEmptyViewWithButton("当前城市无可使用的商户",
                        getResources().getDrawable(R.mipmap.list_bill_empty),
                        "切换城市",
                        this::onLocationFilterClick
                );
                setupSelectTabs(false);
                // Clears the list object held by the adapter, which after setupFilterTabs is the
                // same list as categories.
                categoryAdapter.getCategories().clear();
                categoryAdapter.notifyDataSetChanged();
                return;
            }
            setupFilterTabs();
            // 重新加载数据
            pageNum = 1;
            listParams.setPageNum(pageNum);
            requestStoreList();
        }
    }

    /**
     * Scrolls so the item sits in the middle of the list's width, but only when the item's view is
     * currently laid out; otherwise nothing happens. Example: a 1080 px wide list and a 200 px
     * item give an offset of 440, leaving 440 px on each side.
     */
    private void centerItem(RecyclerView recyclerView, int index) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View itemView = layoutManager.findViewByPosition(index);
        if (itemView != null) {
            // 计算中心偏移量
            int itemWidth = itemView.getWidth();
            int itemHeight = itemView.getHeight();
            int recyclerViewWidth = recyclerView.getWidth();
            int recyclerViewHeight = recyclerView.getHeight();
            int offset = (recyclerViewWidth - itemWidth) / 2;
            // 滚动并居中
            layoutManager.scrollToPositionWithOffset(index, offset);
        }
    }

    /**
     * An itemId of -1 deselects every strip item and scrolls to index 0. Otherwise the item with a
     * matching id is selected, and if none matches the index stays 0. scrollToPosition brings the
     * index into range, while centerItem adjusts it only if its view is already laid out.
     */
    private void updateCategorySelection(FilterResultBean result) {
        int index = 0;
        for (int i = 0; i < categories.size(); i++) {
            CategoryModel category = categories.get(i);
            if (result.getItemId() == -1) {
                category.setSelected(0);
            } else {
                if (category.getId() == result.getItemId()) {
                    category.setSelected(1);
                    index = i;
                } else {
                    category.setSelected(0);
                }
            }
        }
        categoryAdapter.notifyDataSetChanged();
        categoryLayoutManager.scrollToPosition(index);
        centerItem(categoryRV, index);
    }

    /**
     * Popup 2 rebuilds brand and special codes wholesale from the current multi-selection: ITEM
     * entries contribute their item id as text, BRAND entries their extra. Popup 1 sets or clears
     * the category and syncs the strip. Popup 0 places the result's extra into one of the three
     * area slots according to childId 1, 2 or 3, and clears all three for id -1 or any other
     * childId. Every result reloads the list from page 1.
     */
    @Override
    public void onFilterResult(FilterResultBean result) {
        if (result.getPopupIndex() == 2) {
            List<String> brandCodeList = new ArrayList<>();
            List<String> specials = new ArrayList<>();
            List<FilterResultBean.MulTypeBean> selects = result.getSelectList();
            for (int i = 0; i < selects.size(); i++) {
                FilterResultBean.MulTypeBean selectItem = selects.get(i);
                if (selectItem.getTypeKey().equals("ITEM")) {
                    specials.add(String.valueOf(selectItem.getItemId()));
                } else if (selectItem.getTypeKey().equals("BRAND")) {
                    brandCodeList.add(selectItem.getExtra());
                }
            }
            listParams.setBrandCodeSelects(brandCodeList);
            listParams.setSpecialMarketingCodes(specials);
        } else if (result.getPopupIndex() == 1) {
            if (result.getItemId() == -1) {
                listParams.setCateCodeSelect("");
            } else {
                listParams.setCateCodeSelect(result.getExtra());
            }
            updateCategorySelection(result);
        } else if (result.getPopupIndex() == 0) {
            if (result.getItemId() == -1) {
                listParams.setAredId("", "", "");
            } else {
                if (result.getChildId() == 1) {
                    listParams.setAredId("", "", result.getExtra());
                } else if (result.getChildId() == 2) {
                    listParams.setAredId(result.getExtra(), "", "");
                } else if (result.getChildId() == 3) {
                    listParams.setAredId("", result.getExtra(), "");
                } else {
                    listParams.setAredId("", "", "");
                }
            }
        }
        requestStoreList();
    }

    @Override
    public void resetItems(List<FilterResultBean> filterResults) {

    }

    /**
     * If a reload was requested while this page was in flight, this reply is dropped and page 1 is
     * requested with the current params. For example, changing category during a first load shows
     * only the results for the new category.
     */
    @Override
    public void onStoreListLoaded(ShopVoList shopVoList) {
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            requestStoreList();
            return;
        }
        recyclerView.stopRefreshing();
        if (pageNum == 1) {
            listSkeleton.showOriginal();
        }
        resId = shopVoList.getResId();

        List<ShopVO> shopVOList = shopVoList.getMerchantData();
        // An empty first page shows the empty view and leaves load-more as requestStoreList set
        // it.
        if (pageNum == 1 && (shopVOList == null || shopVOList.isEmpty())) {
            recyclerView.showEmptyView("暂无内容", getResources().getDrawable(R.mipmap.list_bill_empty));
        } else {
            if (pageNum == 1) {
                recyclerView.hideEmptyView();
                storeAdapter.setData(shopVOList);
            } else {
                resId = shopVoList.getResId();
                storeAdapter.addData(shopVOList);
            }
            storeAdapter.notifyDataSetChanged();

            // A full page keeps load-more on, while a short page turns it off. Example: with
            // pageSize 10, a reply of 10 items allows another page, and one of 7 ends paging.
            if (!ListUtils.isEmpty(shopVOList) && shopVOList.size() >= pageSize) {
                recyclerView.setLoadMoreEnable(true);
            } else {
                recyclerView.setLoadMoreEnable(false);
            }
        }
    }

    /**
     * While any request is in flight this call is simply dropped; unlike requestStoreList it does
     * not mark a pending reload. The page number is advanced before sending, and showError does
     * not restore it.
     */
    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // 加载更多
        if (loading) {
            return;
        }
        loading = true;
        pageNum++;

        // 加载更多数据
        listParams.setPageNum(pageNum);
        presenter.getStoreList(listParams);
    }

    /**
     * Removes both skeletons, hides the category strip and stops the refresh indicator. It then
     * clears the loading flag and replays any deferred reload, so a failed request does not block
     * later ones.
     */
    @Override
    public void showError(String error) {
        super.showError(error);
        listSkeleton.showOriginal();
        categorySkeleton.showOriginal();
        recyclerView.stopRefreshing();
        categoryRV.setVisibility(View.GONE);
        loading = false;
        if (reloadPending) {
            reloadPending = false;
            requestStoreList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
