/*
 * Runs a store list with a city tab, four filter tabs, a keyword search and a map button. initView
 * fills the shared StoreListQuest from the arguments, checks the location permission and asks the
 * presenter for filters. showFilter then rebuilds the tabs and starts a refresh. Filter picks,
 * search events and refreshes change query and reset paging. onLoadMore raises pageNum and sends
 * the resId from the last response. loadingMore links onLoadMore, showShopList and showError, so a
 * failed load-more gives its page number back.
 */
package com.seldelin.psbc.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.StoreSearch;
import com.seldelin.psbc.mvp.bean.shop.AreaModel;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.mvp.bean.shop.FilterAreaEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterChildAreasEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemListTemp;
import com.seldelin.psbc.mvp.bean.shop.FilterMulSelectEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterSelectedEntity;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.bean.shop.StoreListQuest;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PermissionsAlertFragment;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity;
import com.seldelin.psbc.mvp.ui.store.StoreSearchActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import l4.ListPresenter;

import filter.StoreListView;

import o4.StoreListPresenter;

import com.samluys.filtertab.listener.OnSelectResultListener;

/**
 * 门店列表
 */
public class HomeStoreListFragment extends BaseFragment implements OnSelectResultListener, StoreListView , CustomRecyclerView.RecyclerListener {
    @Inject
    StoreListPresenter presenter;
    /**
     * A single request object that filters, search words, location and paging all write into
     * before each presenter call.
     */
    StoreListQuest query;
    @BindView(R.id.recyclerView)
    CustomRecyclerView recyclerView;
    @BindView(R.id.select_tab_view)
    FilterTabView selectTabView;
    @BindView(R.id.location_tab_view)
    FilterTabView locationTabView;
    @BindView(R.id.iv_map)
    AppCompatImageView ivMap;
    @BindView(R.id.rl_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.ll_keyword)
    LinearLayout llKeyword;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.ti_key)
    TextView tvKey;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    /**
     * Read from the "itemIds" argument; its id list goes into the query, and the whole object is
     * passed on to the map screen.
     */
    private FilterItemListTemp itemListTemp;
    private List<AreaModel> areaList;
    /**
     * Sent with every request as the number of rows per page.
     */
    private int pageSize = 15;
    /**
     * One-based page counter. showFilter and onRefresh set it to 1, and onLoadMore raises it.
     * showShopList compares it with 1 to choose between replacing and appending rows.
     */
    private int pageNum;
    /**
     * True while a load-more request is pending, so a failed one can give back its page number.
     */
    private boolean loadingMore;
    StoreRecyAdapter adapter;
    FilterEntity filterEntity;//筛选分类
    String resId; // 接口返回的resId，下次查询时带上
    String cityName;
    private String blackWhiteId;
    /**
     * An argument string parsed into an integer list for the query. initView empties it when row
     * is "2", and it is also passed to loadFilter and to the map and detail screens.
     */
    private String blackWhiteIds;
    private String blackIds;
    private List<String> itemIds;
    String row;

    /**
     * Once a city is picked from the city tab, showFilter stops rebuilding that tab, so the picked
     * name stays shown.
     */
    private boolean cityChanged;//城市是否有变动
    /**
     * Set to true by onSettingsClick when the app settings screen is opened.
     */
    public boolean permissionRequested;
    /**
     * The permission callbacks act only when every permission in this pair is granted.
     */
    public String[] locationPermissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * 过滤框
     */
    private void initLocationTab() {
        areaList = filterEntity.getAreaList();
        // Old tab items are removed first, so each new filter response replaces the city tab
        // instead of adding a second one.
        locationTabView.removeViews();
        FilterInfoBean bean = new FilterInfoBean(cityName,
                0,
                areaList);
        locationTabView.addFilterItem(bean.getTabName(), bean.getFilterData(), bean.getPopupType(), 0);
        locationTabView.setTabName(0, cityName);
    }

    /**
     * 筛选
     */
    private void initSelectTabs() {
        // Cleared first for the same reason as the city tab, since showFilter can run several
        // times.
        selectTabView.removeViews();
        String text;
        //商家排序
        List<FilterSelectedEntity> sortList = filterEntity.getMerchantSortList();
        // The first sort entry is the default, and its index goes into the query so the first
        // request matches what the tab shows. The last argument of addFilterItem, 0 to 3, uses the
        // same numbers onSelectResult branches on.
        if(ListUtils.isNotEmpty(sortList)) {
            FilterSelectedEntity selectedEntity = sortList.get(0);
            text = selectedEntity.getName();
            query.setSortTypeIndex(selectedEntity.getIndex());
            FilterInfoBean bean = new FilterInfoBean(text,
                    2,
                    sortList);
            selectTabView.addFilterItem(bean.getTabName(), bean.getFilterData(), bean.getPopupType(), 0);
        }
        //商圈
        List<FilterAreaEntity> areaCityList = filterEntity.getShoppingList();
        if(ListUtils.isNotEmpty(areaCityList)){
            // The first area and its first child area are marked selected. If that area has no
            // children, the tab text stays empty and the query's area index is left as it was.
            FilterAreaEntity areaCity = areaCityList.get(0);
            areaCity.setSelected(1);
            text = "";
            List<FilterChildAreasEntity> areaDtoList = areaCity.getChildAreas();
            if (ListUtils.isNotEmpty(areaDtoList)) {
                FilterChildAreasEntity areaDto = areaDtoList.get(0);
                areaDto.setSelected(1);
                text = areaDto.getItemName();
                query.setSearchAreaIndex(areaDto.getSearchAreaIndex());
            }
            FilterInfoBean bean2 = new FilterInfoBean(text,
                    0,
                    areaCityList);
            selectTabView.addFilterItem(bean2.getTabName(), bean2.getFilterData(), bean2.getPopupType(), 1);
        }
        //分类
        List<CategoryModel> categoryList = filterEntity.getMerchantTypes();
        // A "全部分类" entry with id -1 is inserted in front of the server's list, changing that list
        // in place. onSelectResult turns -1 into an empty type index.
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setId(-1);
        categoryModel.setName("全部分类");
        categoryList.add(0, categoryModel);
        // Each rebuild sets the query back to the all-categories default that the category tab now
        // shows.
        query.setMerchantTypeIndex("");
        FilterInfoBean bean3 = new FilterInfoBean(categoryModel.getName(),
                0,
                categoryList);
        selectTabView.addFilterItem(bean3.getTabName(), bean3.getFilterData(), bean3.getPopupType(), 2);
        //更多
        List<FilterMulSelectEntity> moreList = new ArrayList<>();
        List<FilterItemEntity> itemList = filterEntity.getItems();
        // The 更多 tab, with brands inside it, is added only when the item list is non-empty, so
        // brands alone never produce the tab.
        if(ListUtils.isNotEmpty(itemList)) {
            if(ListUtils.isNotEmpty(itemList)) {
                FilterMulSelectEntity multipleEntity = new FilterMulSelectEntity();
                // The sort keys "ITEM" and "BRAND" must match the strings onSelectResult checks.
                multipleEntity.setSortkey("ITEM");
                multipleEntity.setName("专项");
                multipleEntity.setIsCan(1);
                multipleEntity.setSortdata(itemList);
                moreList.add(multipleEntity);
            }
            List<FilterItemEntity> brandList = filterEntity.getBrandList();
            if(ListUtils.isNotEmpty(brandList)) {
                FilterMulSelectEntity mulSelectEntity = new FilterMulSelectEntity();
                mulSelectEntity.setName("品牌");
                mulSelectEntity.setSortkey("BRAND");
                mulSelectEntity.setIsCan(1);
                mulSelectEntity.setSortdata(brandList);
                moreList.add(mulSelectEntity);
            }
            FilterInfoBean bean4 = new FilterInfoBean("更多",
                    3,
                    moreList);
            selectTabView.addFilterItem(bean4.getTabName(), bean4.getFilterData(), bean4.getPopupType(), 3);
        }
        selectTabView.setOnSelectResultListener(this);
    }

    @SensorsDataInstrumented
    private void onMapClick(View v) {
        // The map opens only when both location permissions are granted. A permanent denial shows
        // the dialog that leads to the settings screen, and any other denial does nothing.
        XXPermissions.with(this)
                .permission(locationPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if(!all){
                            return;
                        }
                        Intent intent = new Intent(getActivity(), StoresMapActivity.class);
                        intent.putExtra("blackWhiteId", blackWhiteId);
                        intent.putExtra("blackWhiteIds", blackWhiteIds);
                        intent.putExtra("itemIds", itemListTemp);
                        intent.putExtra("blackIds", blackIds);
                        startActivity(intent);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if(never){
                            showLocationDialog();
                        }
                    }
                });
        // Tracking runs as soon as the request is made, not after its result.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View v) {
        UiUtils.startActivity(getActivity(), StoreSearchActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onClearClick(View v) {
        // The placeholder text marks that no keyword is set, so clearing only acts, and only
        // refreshes, when a keyword is shown.
        if (!tvKey.getText().equals("搜索商户")) {
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
            query.setWord("");
            recyclerView.startRefresh();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Handles StoreSearch events from the bus. An empty keyword puts back the placeholder and
     * hides the clear button, but it is still written into the query before the refresh.
     */
    private void onSearchEvent(StoreSearch storeSearch) throws Exception {
        String keyword = storeSearch.keyword;
        if(StringUtils.isEmpty(keyword)){
            tvKey.setText("搜索商户");
            ivDel.setVisibility(View.GONE);
        }else {
            ivDel.setVisibility(View.VISIBLE);
            tvKey.setText(keyword);
        }
        query.setWord(keyword);
        recyclerView.startRefresh();
    }


    /**
     * Confirming the explanation dialog goes on to the system permission request, which calls
     * requestLocation on success.
     */
    private void onPermissionConfirm(PermissionsAlertFragment fragment) {
        fragment.dismiss();
        requestLocationPermission();
    }

    /**
     * Cancelling only dismisses the dialog; the list still loads with the cached city because
     * initView has already called loadFilter.
     */
    private static void onPermissionCancel(PermissionsAlertFragment fragment) {
        fragment.dismiss();
    }

    @SensorsDataInstrumented
    private void onSettingsClick(DialogInterface dialog, int which) {
        permissionRequested = true;
        XXPermissions.startPermissionActivity(this, locationPermissions);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * initView calls equals on row, so callers must pass a non-null row.
     */
    public static HomeStoreListFragment newInstance(String blackWhiteIds, String blackIds, String row) {
        HomeStoreListFragment fragment = new HomeStoreListFragment();
        Bundle bundle = new Bundle();

        bundle.putString("blackWhiteIds", blackWhiteIds);
        bundle.putString("row", row);
        bundle.putString("blackIds", blackIds);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void checkLocationPermission(){
        // Without permission an explanation dialog comes first, and the system request waits for
        // its confirm button. With permission, location starts at once.
        if(!XXPermissions.isGranted(getActivity(), locationPermissions)){
            PermissionsAlertFragment fragment = PermissionsAlertFragment.newInstance("获取定位信息权限", "开启定位权限以查看附近商户");
            fragment.show(getActivity().getSupportFragmentManager(), PermissionsAlertFragment.class.getSimpleName());
            fragment.setOnConfirmListener(() -> onPermissionConfirm(fragment));
            fragment.setOnCancelListener(() -> onPermissionCancel(fragment));
        }else {
            requestLocation();
        }
    }
    private void requestLocationPermission(){
        XXPermissions.with(this)
                .permission(locationPermissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        requestLocation();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        if (never) {
                            showLocationDialog();
                        }
                    }
                });
    }

    @Override
    public void showShopList(ShopVoList shopVoList) {
        // Any response ends a pending load-more, so a later error can no longer step the page
        // back.
        loadingMore = false;
        recyclerView.finishLoad();
        resId = shopVoList.getResId();
        List<ShopVO> list = shopVoList.getMerchantData();
        // The empty view is shown only for an empty first page.
        if (pageNum == 1 && (list == null || list.isEmpty())) {
            recyclerView.showEmptyView("没有数据", getResources().getDrawable(R.drawable.bg_no_data));
        }

        // An empty later page returns here and leaves the rows already shown in place.
        if (ListUtils.isEmpty(list)) {
            return;
        }

        // Page 1 hides any empty view left over from an earlier search and replaces the rows.
        if (pageNum == 1) {
            recyclerView.hideEmptyView();
            adapter.setData(list);
        } else {
            resId = shopVoList.getResId();
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // The page is raised before the request. loadingMore lets showError take the step back if
        // the request fails.
        pageNum++;
        loadingMore = true;
        // The resId from the previous response is sent with the next page request.
        query.setResId(resId);
        query.setPage(pageNum);
        presenter.loadStoreList(query);
    }

    @Override
    public ListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_map;
    }

    @Override
    public void registerEvents() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        blackWhiteId = getArguments().getString("blackWhiteId");
        itemListTemp = (FilterItemListTemp) getArguments().getSerializable("itemIds");
        blackIds = getArguments().getString("blackIds");
        if (itemListTemp != null) {
            itemIds = itemListTemp.getItemIds();
        }
        blackWhiteIds = getArguments().getString("blackWhiteIds");
        row = getArguments().getString("row");
        // Row "2" clears blackWhiteIds, so no id list is put into the query and loadFilter
        // receives an empty string.
        if(row.equals("2")){
            blackWhiteIds = "";
        }
        query = new StoreListQuest();
        query.setBlackWhiteId(0L);
        query.setPageSize(pageSize);
        query.setIsCutWord(true);
        if (StringUtils.isNotEmpty(blackWhiteIds)) {
            query.setBlackWhiteIdList(GsonUtils.parseIntList(blackWhiteIds));
        }
        if (ListUtils.isNotEmpty(itemIds)) {
            query.setItemIds(itemIds);
        }
        locationTabView.setArrowImage(true);
        locationTabView.setOnSelectResultListener(new OnSelectResultListener() {
            @Override
            public void onSelectResult(FilterResultBean params) {
                cityChanged = true;
                cityName = params.getName();
                locationTabView.setTabName(0, cityName);
                presenter.loadFilter(cityName, blackWhiteIds, blackIds, itemIds);
            }

            @Override
            public void onSelectResultList(List<FilterResultBean> matches) {

            }
        });
        // Starts from the stored location's city. requestLocation replaces it only if a new fix
        // finds a different city.
        cityName = App.location.cityName;

        // The permission check and the filter load both start here. Filters first load for the
        // stored city, and a later fix in another city loads them again.
        checkLocationPermission();
        presenter.loadFilter(cityName, blackWhiteIds, blackIds, itemIds);
        ivMap.setOnClickListener(this::onMapClick);
        adapter = new StoreRecyAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StoreRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopVO shopVO) {
                Intent i =new Intent(getActivity(), StoreDetailActivity.class);
                i.putExtra("bean", shopVO);
                i.putExtra("blackWhiteId", blackWhiteId);
                i.putExtra("blackWhiteIds", blackWhiteIds);
                i.putExtra("blackIds", blackIds);
                startActivity(i);
            }
        });
        layoutSearch.setOnClickListener(this::onSearchClick);
        recyclerView.setListener(this);

        ivDel.setOnClickListener(this::onClearClick);
        //接收商户搜索通知
        compositeDisposable.add(RxBus.getInstance().toObservable(StoreSearch.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(storeSearch -> onSearchEvent(storeSearch)));
    }

    @Override
    public void showFilter(FilterEntity filterEntity) {
        // A null response is ignored, which leaves the tabs and list as they were.
        if (filterEntity != null) {
            // The filter response is saved to preferences as JSON under "filter_json".
            PrefsHelper.getInstance().putString("filter_json", new Gson().toJson(filterEntity));

            this.filterEntity = filterEntity;
            if (!cityChanged) {
                initLocationTab();
            }
            initSelectTabs();

            // Each new filter set starts again from page 1, with the coordinates held in
            // App.location at that moment.
            pageNum = 1;
            query.setLat(App.location.latitude);
            query.setLng(App.location.longitude);

            query.setPage(pageNum);
            recyclerView.startRefresh();
        }
    }

    @Override
    public void onRefresh(RecyclerView recyclerView) {
        // A refresh clears resId so the first page is not tied to the previous result set. It also
        // drops any pending load-more, so a failure here keeps pageNum at 1.
        pageNum = 1;
        loadingMore = false;
        resId ="";
        query.setResId(resId);
        query.setPage(pageNum);
        presenter.loadStoreList(query);
    }

    public void requestLocation() {
        AMapLocationHelper.getInstance().startLocation(getActivity(), new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint bean) {
                // Any fix hides the location prompt and shows the city tab. Filters reload only
                // when the city differs from the stored one, and App.location is replaced first so
                // showFilter then uses the new coordinates.
                llLocation.setVisibility(View.GONE);
                tvLocation.setVisibility(View.GONE);
                locationTabView.setVisibility(View.VISIBLE);
                if (!bean.cityName.equals(App.location.cityName)) {
                    App.location = bean;
                    cityName = bean.cityName;
                    presenter.loadFilter(cityName, blackWhiteIds, blackIds, itemIds);
                }

            }

            @Override
            public void onFailed() {
            }
        });

    }

    @Override
    public void showError(String error) {
        super.showError(error);
        hideLoading();
        // Load indicators are stopped on failure. A failed load-more gives back its page number.
        if (loadingMore) {
            loadingMore = false;
            pageNum--;
        }
        recyclerView.finishLoad();
    }

    /**
     * 前往设置中心
     */
    public void showLocationDialog() {
        // The dialog cannot be cancelled, so the user has to pick one of its two buttons.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("请前往" + getString(R.string.app_name) + "设置中权限管理打开位置信息权限")
                .setPositiveButton("去设置", this::onSettingsClick)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setCancelable(false).create().show();
    }

    @Override
    public void onSelectResult(FilterResultBean params) {
        // For 更多 both lists are rebuilt from the full current selection. This replaces any item
        // ids the query got from the arguments. The local itemIds shadows the field, so later
        // loadFilter calls still send the argument ids.
        if(params.getPopupIndex() == 3){//更多
            List<String> brandIndexList = new ArrayList<>();
            List<String> itemIds = new ArrayList<>();
            List<FilterResultBean.MulTypeBean> childList = params.getSelectList();
            for(int i=0;i<childList.size();i++){
                FilterResultBean.MulTypeBean bean = childList.get(i);
                if(bean.getTypeKey().equals("ITEM")){
                    itemIds.add(String.valueOf(bean.getItemId()));
                }else if(bean.getTypeKey().equals("BRAND")){
                    brandIndexList.add(bean.getExtra());
                }
            }
            query.setBrandIndexList(brandIndexList);
            query.setItemIds(itemIds);
        }else if(params.getPopupIndex() == 2){//分类
            if(params.getItemId() == -1){
                query.setMerchantTypeIndex("");
            }else {
                query.setMerchantTypeIndex(params.getExtra());
            }
        }else if(params.getPopupIndex() == 1){//商圈
            if(params.getItemId() == -1){
                query.setSearchAreaIndex("");
            }else {
                query.setSearchAreaIndex(params.getExtra());
            }
        }else if(params.getPopupIndex() == 0){//智能排序
            String index = "";
            for(FilterSelectedEntity bean : filterEntity.getMerchantSortList()){
                if(bean.getName().equals(params.getName())){
                    index = bean.getIndex();
                    break;
                }
            }
            query.setSortTypeIndex(index);
        }
        // Every selection reloads the list from the first page.
        recyclerView.startRefresh();
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> matches) {

    }

    @Override
    public void showBrands(List<ShopBrand> brandlist) {

    }
}
