/*
 * Shows the stores of one brand, or of a configured shop set, as a paged list under a three-tab
 * filter bar (area, category, and a "more" tab for special items and brands). initData turns the
 * intent extras into one shared RequestStoreListParams and one RequestStoreFitlerParams. It then
 * asks the presenter for the first page and for the filter data, and covers the list with a
 * skeleton until the first page arrives. showStoreFilter rebuilds the tabs from the server data
 * and requests page 1 again. onFilterSelected edits the shared storeListParams in place and
 * restarts from page 1, and scrolling to the bottom increments currentPage and requests the next
 * page. showStoreList renders each response, replacing the list for page 1 and appending for later
 * pages.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.shop.CategoryModel;
import com.seldelin.psbc.mvp.bean.shop.FilterAreaEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterAreaParentEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterChildAreasEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterItemEntity;
import com.seldelin.psbc.mvp.bean.shop.FilterMulSelectEntity;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreFitlerParams;
import com.seldelin.psbc.mvp.bean.shop.RequestStoreListParams;
import com.seldelin.psbc.mvp.bean.shop.ShopBrand;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ShopVoList;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.samluys.filtertab.FilterTabView;
import com.samluys.filtertab.FilterInfoBean;
import com.samluys.filtertab.FilterResultBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import filter.StoreListView;

import contract.FilterView;

/**
 * 同品牌门店列表
 */
public class BrandStoreListActivity extends BaseActivity implements StoreListView, FilterView {

    /**
     * Filled by activityComponent.inject in initViews and also handed back from createPresenter;
     * it is null until injection has run.
     */
    @Inject
    StoreListPresenter presenter;
    @BindView(R.id.ftb_filter)
    FilterTabView    selectTabView;
    @BindView(R.id.recycler_view)
    RecyclerView     recyclerView;

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;@BindView(R.id.tv_empty)
    TextView tvEmtpy;

    /**
     * Category options for tab 1, rebuilt from the server data in setupFilterAndList with an "all"
     * entry at index 0.
     */
    List<CategoryModel> merchantTypes;
    StoreRecyAdapter adapter;
    /**
     * The single request object reused for every page and every filter change, so later pages keep
     * whatever filter is currently selected.
     */
    RequestStoreListParams storeListParams;
    RequestStoreFitlerParams filterParams;
    /**
     * Latest filter data from the presenter; buildAreaFilters reads it and also removes the first
     * entry of its shopping list.
     */
    FilterEntity filterEntity;
    /**
     * Placeholder rows drawn over the recycler view; hidden only when a page-1 response arrives.
     */
    com.faltenreich.skeletonlayout.Skeleton skeletonLayout;
    String cityId;
    String cityName;
    /**
     * 加载页数
     */
    private int     currentPage;
    /**
     * Sent as the request page size and also used as the threshold: a page with fewer rows than
     * this ends paging.
     */
    private int     pageSize    = 15;
    /**
     * Set when a next-page request is sent and cleared in showStoreList, so repeated idle scroll
     * events at the bottom send only one request at a time.
     */
    private boolean loadingMore = false;
    /**
     * True only while the last page received was full; the scroll listener requests more only when
     * it is set.
     */
    boolean hasMore = false;
    /**
     * Holds the response id of the latest page; reset to "" whenever paging restarts from page 1.
     */
    String lastResId;
    /**
     * Brand and category codes come only from the shopSet extra and stay null when it is absent.
     */
    private List<String> brandCodes;
    private List<String> categoryCodes;
    ShopDetail.BrandInfo brandInfo;
    /**
     * Starts from the "selectionCodes" extra and is replaced by the shopSet's codes when those are
     * not blank.
     */
    String selectionCodes;
    HomeItemDat.ShopSet shopSet;
    String companyNo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_list_same_store;
    }

    @Override
    public void initViews() {
        // Must run before initData uses the presenter, or presenter calls would hit null.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every extra is optional; the brand header is filled only when a "brand" extra is
        // present.
        brandInfo = (ShopDetail.BrandInfo) getIntent().getSerializableExtra("brand");
        cityId=getIntent().getStringExtra("cityId");
        cityName=getIntent().getStringExtra("cityName");
        selectionCodes=getIntent().getStringExtra("selectionCodes");
        companyNo=getIntent().getStringExtra("companyNo");
        shopSet = (HomeItemDat.ShopSet) getIntent().getSerializableExtra("shopSet");

        if(shopSet!=null){
            // Selection codes from shopSet win over the separate extra, but a blank value keeps
            // the extra.
            if(StringHelper.isNotBlank(shopSet.getSelectionCodes())){
                selectionCodes=shopSet.getSelectionCodes();
            }
            categoryCodes = shopSet.getCategoryCodeFlat();
            brandCodes = shopSet.getBrandCode();
        }
        if(brandInfo!=null){
            tvTitle.setText(brandInfo.getBrandName());
            tvContent.setText("门店数：" + brandInfo.getMerchantCount() + "家");
            // The introduction text is rendered as HTML and its view is made visible only when the
            // text is not blank.
            if (StringHelper.isNotBlank(brandInfo.getBrandIntroduction())) {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(Html.fromHtml(brandInfo.getBrandIntroduction()));
            }

            // The drawable depends on VIP state and is used only as the error image when the logo
            // fails to load.
            int placeholderRes = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
            Glide.with(this)
                    .load(brandInfo.getBrandLogo())
                    .transform(new RoundedCornerTransformation(this, 5))
                    .error(placeholderRes)
                    .into(ivIcon);
        }
        storeListParams = new RequestStoreListParams();
        storeListParams.setSelectionCodes(selectionCodes);
        storeListParams.setCateCodeConfigs(categoryCodes);
        storeListParams.setBrandCodeSelects(brandCodes);
        // The same brand codes are sent as both the configured and the selected brands;
        // onFilterSelected later replaces only the selected list.
        storeListParams.setBrandCodeConfigs(brandCodes);
        storeListParams.setPageSize(pageSize);
        storeListParams.setCityId(cityId);
        storeListParams.setCityName(cityName);
        if(StringHelper.isNotBlank(companyNo)){
            storeListParams.setCompanyNo(companyNo);
        }

        // A coordinate that is zero or negative counts as absent. The live fix is used only when
        // both values are positive, otherwise the stored defaults are tried, and if those also
        // fail no coordinates are sent.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            storeListParams.setLatitude(App.locationPoint.latitude);
            storeListParams.setLongitude(App.locationPoint.longitude);
        } else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude");
            double longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (latitude > 0 && longitude > 0) {
                storeListParams.setLatitude(latitude);
                storeListParams.setLongitude(longitude);
            }
        }
        // With no city name in the intent, the city comes from the location. cityId becomes the
        // first four characters of its cityCode, e.g. "310100" gives "3101", and a code shorter
        // than four characters would throw StringIndexOutOfBoundsException.
        if(StringHelper.isNullOrEmpty(cityName)){
            storeListParams.setCityName(App.locationPoint.cityName);
            if(StringHelper.isNotBlank(App.locationPoint.cityCode)){
                cityId=App.locationPoint.cityCode.substring(0,4);
            }
            storeListParams.setCityId(cityId);
        }
        // Paging state is set to page 1 before the request so showStoreList treats this response
        // as a first page.
        currentPage = 1;
        lastResId = "";
        storeListParams.setPageNum(1);
        presenter.getStoreList(storeListParams);

        // Placeholder tabs fill the bar until showStoreFilter replaces them with server data.
        initFilterTabs();
        adapter = new StoreRecyAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(10)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new StoreRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopVO shopVO) {
                // Opens the store detail page and passes along the same city, selection and
                // shopSet context this list was opened with.
                startActivity(new Intent(BrandStoreListActivity.this, LynxActivity.class).putExtra("path", "/merchant-detail")
                        .putExtra("shopSet",shopSet)
                        .putExtra("cityId",cityId)
                        .putExtra("cityName",cityName)
                        .putExtra("bean", shopVO).putExtra("selectionCodes",selectionCodes));
            }
        });

        filterParams=new RequestStoreFitlerParams();
        filterParams.setCityName(App.locationPoint.cityName);
        filterParams.setSelectionCodes(selectionCodes);
        filterParams.setCateList(categoryCodes);
        filterParams.setBrandList(brandCodes);
        filterParams.setCityId(cityId);
        // Final city name is the intent's, or the location's when the intent gave none; this
        // overrides the value set a few lines above.
        filterParams.setCityName(StringHelper.isNullOrEmpty(cityName) ? App.locationPoint.cityName : cityName);
        presenter.getStoreFilterListV2(filterParams);

        // Five skeleton rows with 5-pixel corners and a 1200 ms shimmer; colours follow the VIP
        // state just like the logo placeholder.
        skeletonLayout = com.faltenreich.skeletonlayout.SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.list_item_shop_skeleton, 5);
        skeletonLayout.setMaskCornerRadius(5f);
        skeletonLayout.setShimmerDurationInMillis(1200);
        if (UserDataUtils.isVip()) {
            skeletonLayout.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            skeletonLayout.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            skeletonLayout.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            skeletonLayout.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }
        skeletonLayout.showSkeleton();
    }

    @Override
    public void showStoreList(ShopVoList data) {
        // Clears the next-page guard so the scroll listener can request again.
        if (loadingMore) {
            loadingMore = false;
        }

        lastResId = data.getResId();

        if (currentPage == 1) {
            // The skeleton is only ever removed by a page-1 response; later pages arrive after it
            // is already gone.
            skeletonLayout.showOriginal();
        }

        List<ShopVO> shopList = data.getMerchantData();
        // An empty first page shows the empty text and clears the adapter, then returns before
        // hasMore is updated, so hasMore keeps its previous value.
        if (currentPage == 1 && (shopList == null || shopList.isEmpty())) {
            tvEmtpy.setVisibility(View.VISIBLE);
            adapter.setData(new ArrayList<ShopVO>());
            adapter.notifyDataSetChanged();
            return;
        }
        tvEmtpy.setVisibility(View.GONE);
        if (currentPage == 1) {
            adapter.setData(shopList);
        } else {
            adapter.addData(shopList);
        }
        adapter.notifyDataSetChanged();
        // A 15-row page sets hasMore to true and a 7-row page sets it to false. If the final page
        // has exactly 15 rows, one more request is sent, and its empty page then sets hasMore to
        // false.
        if (ListUtils.isEmpty(shopList) || shopList.size() < pageSize) {
            hasMore = false;
        } else {
            hasMore = true;
        }
    }


    /**
     * Builds the area tab data. Only the first shopping-list entry becomes a parent (id 1110, type
     * 1), and its children are copied into FilterAreaEntity objects with areaType 1. A metro
     * parent (id 1112, type 3) is added at index 1 only when that first entry exists and metro
     * lines are present. The result is empty when the shopping list is empty.
     */
    private List<FilterAreaParentEntity> buildAreaFilters() {
        List<FilterAreaParentEntity> list = new ArrayList<>();
        List<FilterAreaEntity> shoppingList = filterEntity.getShoppingList();
        if (ListUtils.isNotEmpty(shoppingList)) {
            FilterAreaEntity parentEntity = shoppingList.get(0);
            FilterAreaParentEntity modelParent = new FilterAreaParentEntity();
            modelParent.setId(1110);
            modelParent.setType(1);
            modelParent.setName(parentEntity.getName());
            modelParent.setSearchAreaIndex(parentEntity.getSearchAreaIndex());
            List<FilterAreaEntity> modelList = new ArrayList<>();
            for (int i = 0; i < parentEntity.getChildAreas().size(); i++) {
                FilterChildAreasEntity child = parentEntity.getChildAreas().get(i);
                FilterAreaEntity model = new FilterAreaEntity();
                model.setAreaType(1);
                model.setId(child.getId());
                model.setName(child.getItemName());
                model.setSearchAreaIndex(child.getSearchAreaIndex());
                modelList.add(model);
            }
            modelParent.setChildAreas(modelList);
            list.add(0, modelParent);
            // Removes the used entry from filterEntity itself, so running this twice on the same
            // data would pick the next entry.
            shoppingList.remove(0);
            if (ListUtils.isNotEmpty(filterEntity.getMetroLineList())) {
                FilterAreaParentEntity metroParent = new FilterAreaParentEntity();
                metroParent.setName("地铁");
                metroParent.setSearchAreaIndex("");
                metroParent.setType(3);
                metroParent.setId(1112);
                metroParent.setChildAreas(filterEntity.getMetroLineList());
                list.add(1, metroParent);
            }
        }
        return list;
    }

    private void setupFilterAndList() {
        // Drops the placeholder tabs from initFilterTabs so the three real tabs are added at
        // indices 0, 1 and 2 again.
        selectTabView.removeViews();
        List<FilterAreaParentEntity> areaFilters = buildAreaFilters();
        if (ListUtils.isNotEmpty(areaFilters)) {
            String areaString = "";
            List<FilterAreaEntity> childAreaList = areaFilters.get(0).getChildAreas();
            // The first area parent and its first child start selected, and that child's search
            // index goes into storeListParams, so the page-1 request at the end is already
            // filtered to it.
            areaFilters.get(0).setSelected(1);
            if (ListUtils.isNotEmpty(childAreaList)) {
                FilterAreaEntity item = childAreaList.get(0);
                item.setSelected(1);
                areaString = item.getItemName();
                storeListParams.setAredId("", "", item.getSearchAreaIndex());
            }
            FilterInfoBean actSN = new FilterInfoBean(areaString, 0, areaFilters);
            selectTabView.addFilterItem(actSN.getTabName(), actSN.getFilterData(), actSN.getPopupType(), 0);
        }

        merchantTypes = filterEntity.getMerchantTypes();
        if (ListUtils.isEmpty(merchantTypes)) {
            merchantTypes = new ArrayList<>();
        }
        CategoryModel allSNC = new CategoryModel();
        // If the server returns exactly one top-level type, its children become the list, headed
        // by a flat "all" entry with id -1. Otherwise an "all" parent with id 0 is added, holding
        // one selected child with id -1. onFilterSelected reads id -1 as "no category".
        if (merchantTypes.size() == 1) {
            merchantTypes =  merchantTypes.get(0).getChildren();
            allSNC.setId(-1);
            allSNC.setName("全部分类");
        } else {
            allSNC.setId(0);
            allSNC.setName("全部分类");

            CategoryModel snc = new CategoryModel();
            snc.setName("全部分类");
            snc.setSelected(1);
            snc.setId(-1);
            allSNC.setChildren(Arrays.asList(snc));
        }
        merchantTypes.add(0, allSNC);

        // The category selection is cleared so the rebuilt tab starts on "all".
        storeListParams.setCateCodeSelect("");
        FilterInfoBean actSC = new FilterInfoBean(allSNC.getName(), 0, merchantTypes);
        selectTabView.addFilterItem(actSC.getTabName(), actSC.getFilterData(), actSC.getPopupType(), 1);

        List<FilterMulSelectEntity> filterDataList = new ArrayList<>();
        List<FilterItemEntity> items = filterEntity.getItems();
        if (ListUtils.isNotEmpty(items)) {
            FilterMulSelectEntity msSNC = new FilterMulSelectEntity();
            // The sort keys "ITEM" and "BRAND" are the type keys that onFilterSelected checks to
            // split the "more" selections.
            msSNC.setSortkey("ITEM");
            msSNC.setName("专项");
            msSNC.setIsCan(1);
            msSNC.setSortdata(items);
            filterDataList.add(msSNC);
        }

        List<FilterItemEntity> brands = filterEntity.getBrandList();
        if (ListUtils.isNotEmpty(brands)) {
            FilterMulSelectEntity msSNC = new FilterMulSelectEntity();
            msSNC.setName("品牌");
            msSNC.setSortkey("BRAND");
            msSNC.setIsCan(1);
            msSNC.setSortdata(brands);
            filterDataList.add(msSNC);
        }

        // The "more" tab is added only when the server sent items or brands, so the bar can end up
        // with fewer than three tabs.
        if (ListUtils.isNotEmpty(filterDataList)) {
            FilterInfoBean actMore = new FilterInfoBean("更多", 3, filterDataList);
            selectTabView.addFilterItem(actMore.getTabName(), actMore.getFilterData(), actMore.getPopupType(), 2);
        }
        selectTabView.setOnSelectResultListener(this);


        // Infinite scrolling: when scrolling stops with the last item visible, hasMore is set and
        // no request is pending, the next page is requested.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItemPosition = -1;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                        int[] lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                        staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                        // A staggered grid reports one last position per span; the largest one is
                        // the true last visible item.
                        lastVisibleItemPosition = findMaxPosition(lastVisiblePositions);
                    }
                    // 判断是否滚动到最底部
                    if (lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        if (hasMore) {
                            if (loadingMore) {
                                return;
                            }
                            loadingMore = true;
                            currentPage++;
                            storeListParams.setPageNum(currentPage);
                            presenter.getStoreList(storeListParams);
                            // The loading indicator is shown after the request is sent.
                            showLoading("加载更多...");
                        }
                    }
                }
            }

            // Returns the largest entry; e.g. {7, 9, 8} gives 9. The array must have at least one
            // element.
            private int findMaxPosition(int[] positions) {
                int max = positions[0];
                for (int value : positions) {
                    if (value > max) {
                        max = value;
                    }
                }
                return max;
            }

        });

        // Restarts paging so the list is reloaded with the default area and category just set.
        currentPage = 1;
        lastResId = "";
        storeListParams.setPageNum(1);
        presenter.getStoreList(storeListParams);
    }

    /**
     * Placeholder tabs shown before filter data arrives: "全部" at index 0, "全部分类" at index 1 and an
     * empty "更多" at index 2. These indices match the popup indices handled in onFilterSelected.
     */
    private void initFilterTabs() {
        List<FilterAreaParentEntity> actSNList = new ArrayList<>();
        FilterAreaParentEntity actSNEntity = new FilterAreaParentEntity();
        actSNEntity.setName("全部");
        actSNEntity.setSelected(1);
        actSNList.add(actSNEntity);

        FilterInfoBean actSN = new FilterInfoBean("全部", 0, actSNList);
        selectTabView.addFilterItem(actSN.getTabName(), actSN.getFilterData(), actSN.getPopupType(), 0);
        selectTabView.setTabName(0, "全部");

        List<CategoryModel> actSNCList = new ArrayList<>();
        CategoryModel actSNC = new CategoryModel();
        actSNC.setName("全部分类");
        actSNC.setSelected(1);
        actSNCList.add(actSNC);

        FilterInfoBean actSC = new FilterInfoBean("全部分类", 0, actSNCList);
        selectTabView.addFilterItem(actSC.getTabName(), actSC.getFilterData(), actSC.getPopupType(), 1);
        selectTabView.setTabName(1, "全部分类");

        List<FilterMulSelectEntity> actMSList = new ArrayList<>();
        FilterInfoBean actMore = new FilterInfoBean("更多", 3, actMSList);
        selectTabView.addFilterItem(actMore.getTabName(), actMore.getFilterData(), actMore.getPopupType(), 2);
        selectTabView.setTabName(2, "更多");
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same injected instance, so injection must already have happened.
        return presenter;
    }
    @Override
    public void showError(String msg) {
        // Only delegates; the next-page guard loadingMore is not cleared here.
        super.showError(msg);
    }


    @Override
    public void showStoreFilter(FilterEntity filterEntity) {
        // The entity is stored first because setupFilterAndList and buildAreaFilters read it from
        // the field.
        this.filterEntity=filterEntity;
        setupFilterAndList();
    }


    @Override
    public void onFilterSelected(FilterResultBean mfilterResult) {

        // Each list is rebuilt from the current selection and replaces the previous one, so
        // deselecting everything clears both the brand and the special-item filters. ITEM entries
        // contribute their item id as a string, while BRAND entries contribute their extra.
        if (mfilterResult.getPopupIndex() == 2) {//选择的more
            List<String> brandCodeList = new ArrayList<>();
            List<String> itemCodeList = new ArrayList<>();
            List<FilterResultBean.MulTypeBean> mulstlst = mfilterResult.getSelectList();
            for (int i = 0; i < mulstlst.size(); i++) {
                FilterResultBean.MulTypeBean selectEntity = mulstlst.get(i);


                if (selectEntity.getTypeKey().equals("ITEM")) {

                    itemCodeList.add(String.valueOf(selectEntity.getItemId()));
                } else if (selectEntity.getTypeKey().equals("BRAND")) {
                    brandCodeList.add(selectEntity.getExtra());
                }
            }
            storeListParams.setBrandCodeSelects(brandCodeList);
            storeListParams.setSpecialMarketingCodes(itemCodeList);
        } else if (mfilterResult.getPopupIndex() == 1) {
            // Id -1 is the "all" entry built in setupFilterAndList and clears the category.
            if (mfilterResult.getItemId() == -1) { //查询可用的商家分类
                storeListParams.setCateCodeSelect("");
            } else {
                storeListParams.setCateCodeSelect(mfilterResult.getExtra());
            }
        } else if (mfilterResult.getPopupIndex() == 0) {//选择的商圈
            // Id -1 clears every area slot. Otherwise the child id picks which of the three
            // setAredId slots receives the extra: 1 fills the third, 2 the first and 3 the second,
            // and any other value clears all three.
            if (mfilterResult.getItemId() == -1) {
                storeListParams.setAredId("", "", "");
            } else {
                if (mfilterResult.getChildId() == 1) {
                    storeListParams.setAredId("", "", mfilterResult.getExtra());
                } else if (mfilterResult.getChildId() == 2) {
                    storeListParams.setAredId(mfilterResult.getExtra(), "", "");
                } else if (mfilterResult.getChildId() == 3) {
                    storeListParams.setAredId("", mfilterResult.getExtra(), "");
                } else {
                    storeListParams.setAredId("", "", "");
                }
            }
        }

        // Any filter change restarts from page 1 with the edited storeListParams.
        hasMore = true;
        currentPage = 1;
        lastResId = "";
        storeListParams.setPageNum(1);
        presenter.getStoreList(storeListParams);
    }

    /**
     * Required by FilterView; selections are handled one at a time in onFilterSelected instead.
     */
    @Override
    public void onFilterSelectedList(List<FilterResultBean> mTabSelects) {

    }

    /**
     * Required by StoreListView; brand lists are not shown on this screen.
     */
    @Override
    public void showShopBrands(List<ShopBrand> shopBrands) {

    }
}
