/*
 * Fragment that shows a configurable page header, a row of category chips, a sticky filter tab bar
 * and a paged store list, all filled from server responses that arrive through the presenter view
 * callbacks. initView builds views, listeners and the two request parameter objects; loadDataOnce
 * then asks for the page configuration, the first store page and location permission, and the
 * permission or location result asks for filter data. showHomeData lays out search bar,
 * backgrounds, header blocks, floating buttons and the page dialog; showFilterEntity rebuilds the
 * filter tabs and reloads page one; showShopList fills or extends the list. storeParams and
 * filterParams are the shared request state that every filter, category and city change edits
 * before reloading, while the loading flag and pageNum keep list requests one at a time.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.ContainHomeBgBean;
import com.seldelin.psbc.mvp.bean.event.HomeTabGradientEvent;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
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
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.StoreListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.StoreCategoryAdapter;
import com.seldelin.psbc.mvp.ui.adapter.StoreRecyAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PageDialogFragment;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.DownloadUtil;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.seldelin.psbc.widget.ViewHolder;
import com.seldelin.psbc.widget.layoutmanager.SpacesItemDecoration;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.samluys.filtertab.FilterTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sunfusheng.marqueeview.MarqueeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import api.HomeDataRepository;
import api.SearchApi;

import app.di.ApiClient;

import contract.FilterView;
import contract.HomeView;
import contract.SearchListView;

import constants.TrackConstants;

import filter.StoreListView;

import wechatshare.WeChatShare;

public class StoreListFrament extends BaseFragment implements StoreListView, FilterView, HomeView, SearchListView {

    /**
     * Filled by ButterKnife from the views with these ids in the layout that getLayoutId returns.
     */
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_search_hint1)
    TextView tvSearchHint1;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_map)
    AppCompatImageView ivMap;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.rv_category)
    RecyclerView categoryRV;
    @BindView(R.id.rl_root)
    LinearLayout rlRoot;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_load)
    Button btnLoad;
    @BindView(R.id.empty_result)
    TextView emptyResult;
    @BindView(R.id.rl_root_parent)
    RelativeLayout rlRootParent;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.view_space)
    View viewSpace;
    @BindView(R.id.material_header)
    MyClassicHeader myClassicHeader;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    @BindView(R.id.view_home_top_bg)
    ImageView viewHomeTopBg;
    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    @BindView(R.id.iv_float_btn2)
    ImageView ivFloatBtn2;
    @BindView(R.id.iv_float_btn3)
    ImageView ivFloatBtn3;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_search)
    ImageView ivSearchBg;
    @BindView(R.id.tv_search_hint)
    MarqueeView tvSearchHint;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.ftb_filter)
    FilterTabView selectTabView;

    /**
     * Store list adapter: showShopList replaces its data for page 1 and appends to it for later
     * pages.
     */
    StoreRecyAdapter shopAdapter;
    StoreCategoryAdapter categoryAdapter;
    /**
     * Shimmer placeholders laid over the chip row and the store list until data arrives;
     * showOriginal swaps the real views back in.
     */
    com.faltenreich.skeletonlayout.Skeleton categorySkeleton;
    com.faltenreich.skeletonlayout.Skeleton shopSkeleton;

    private PopNotification permissionNotice;
    /**
     * Injected in initData; createPresenter returns it, and every store list and filter request
     * goes through it.
     */
    @Inject
    StoreListPresenter storeListPresenter;
    /**
     * Built by hand in initView rather than injected; this fragment is attached to each as its
     * view.
     */
    HomePresenter homePresenter;
    SearchListPresenter searchPresenter;
    /**
     * Last page configuration from showHomeData; openSearchPage and showPageDialogIfNeeded read
     * it, so both rely on a configuration having arrived.
     */
    HomeDataV2 homeData;
    String zoneId;
    /**
     * True while the marquee holds trending words; it decides whether the marquee flips in onStart
     * and which text a search starts with.
     */
    boolean hasHotWords;
    /**
     * Read from the isMerchantPage argument and passed to the header block adapter through
     * setEnabled.
     */
    boolean merchantPage;
    boolean offlineMerchantVisible;
    /**
     * Tab mode changes the header padding, the background handling, the scroll fade events and
     * whether initView starts loading by itself.
     */
    private boolean isTab;

    /**
     * Configured search placeholder; used as the search hint whenever there are no hot words.
     */
    String placeholderText;
    /**
     * Selection codes from the page's search configuration, chosen in showHomeData and joined into
     * the search page's selectCodes.
     */
    List<String> searchCodes;
    /**
     * Request for filter data (areas, merchant types, items, brands) for a city; city changes edit
     * it before each getStoreFilterListV2 call.
     */
    RequestStoreFitlerParams filterParams;

    /**
     * Comma-joined selection codes from the search configuration's scope list; openSearchPage puts
     * them first in selectCodes.
     */
    private String selectScopeText;

    /**
     * The three code fields come from the shopSet argument and are copied into both request
     * parameter objects in initView.
     */
    private String selectionCodes;
    private List<String> brandCodes;
    private List<String> categoryCodes;
    HomeItemDat.ShopSet shopSet;
    String customId;
    HomeItemDat entranceItem;
    /**
     * Requested page size, also the threshold showShopList uses to decide whether another page may
     * exist.
     */
    private int pageSize = 10;
    String resId;
    String tradeName = "";
    /**
     * Page currently requested or last loaded; 1 means the list is being replaced, higher values
     * mean appending.
     */
    private int pageNum;
    /**
     * Set while a store list request is in flight; both loaders return early while it is set, and
     * showShopList and showError clear it.
     */
    private boolean loading;

    /**
     * Last filter response; setupAreaTab, refreshFilterTabs and buildAreaParents read it, and the
     * latter two edit its lists in place.
     */
    FilterEntity filterEntity;

    private List<AreaModel> areaList;

    /**
     * Chip row models, a copy of the response's merchant types taken before the 'all' entry is
     * added to the category tab list.
     */
    List<CategoryModel> merchantTypes = new ArrayList<>();
    /**
     * Data behind the category tab: the merchant types, or the children of the single type when
     * there is only one, with an 'all' entry at index 0.
     */
    List<CategoryModel> categories;

    LinearLayoutManager categoryLayoutManager;

    /**
     * When non-blank, refreshFilterTabs preselects the brand whose extra equals it and shows that
     * brand's name on the more tab.
     */
    String brandId;
    private List<String> specialMarketingCodes;

    List<HotWord> hotWords;
    /**
     * Colour the search bar stroke fades to while scrolling down; showHomeData sets it from the
     * body colour outside tab mode.
     */
    private int navBgColor = Color.parseColor("#ffFF462D");
    String selectCodesText;
    private List<HomeItemV2> homeItems;
    /**
     * Guard so loadDataOnce triggers the initial requests only the first time it is called.
     */
    private boolean dataRequested = false;
    /**
     * True while the pull-to-refresh header is pulled away from rest; the scroll listener ignores
     * scroll changes meanwhile.
     */
    boolean headerMoving = false;
    /**
     * Set false once the first page has been delivered.
     */
    private boolean firstPage = true;
    /**
     * Store list request shared by all filters: city, coordinates, area, category, brand and item
     * selections and paging are all kept here.
     */
    RequestStoreListParams storeParams;

    /**
     * City used for requests and passed to the detail and search pages; empty until a location or
     * a city choice supplies one.
     */
    String cityName;
    /**
     * City id sent with requests; derived from the first four characters of a location city code
     * or taken from a chosen area entry.
     */
    private String cityId = "";

    /**
     * Label of the area tab; the value '附近' is the nearby mode, which setupAreaTab and
     * onSelectResult treat specially.
     */
    String selectedAreaName = "附近";
    private String[] locationPermissions = {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Page name from the configuration, posted as the title and passed to the search page.
     */
    String pageTitle = "";

    /**
     * Top padding of the search area in tab mode.
     */
    int headerHeight;
    private FilterItemListTemp itemFilter;

    /**
     * Layout remembered by loadMore when loading is driven from outside.
     */
    RefreshLayout refreshLayout;

    /**
     * Fill end colour of the search area fade in tab mode; overridden by the search
     * configuration's background colour.
     */
    private int searchBgColor = Color.parseColor("#FFFFFFFF");

    /**
     * Packs the arguments into a Bundle; initView reads customId, shopSet, isTab and
     * isMerchantPage back by the same keys, so any rename must happen in both places. shopSet is
     * stored as Serializable and cast back to HomeItemDat.ShopSet.
     */
    public static StoreListFrament newInstance(String customId, String selectionCodes, int id, String blackCodes, boolean isTab, HomeItemDat.ShopSet itemFilter, boolean isMerchantPage) {
        StoreListFrament fragment = new StoreListFrament();
        Bundle args = new Bundle();
        args.putString("customId", customId);
        args.putString("blackWhiteIds", selectionCodes);
        args.putInt("blackWhiteId", id);
        args.putString("blackIds", blackCodes);
        args.putBoolean("isTab", isTab);
        args.putSerializable("shopSet", itemFilter);
        args.putBoolean("isMerchantPage", isMerchantPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry point for a refresh layout owned elsewhere: remembers it and asks for the next page,
     * under the same loading guard as the built-in load-more listener.
     */
    public void loadMore(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        loadNextPage();
    }

    @Override
    public Presenter createPresenter() {
        return storeListPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_store;
    }

    /**
     * Calls destroy on the location helper singleton that locateCity uses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AMapLocationHelper.getInstance().destroy();
    }

    /**
     * The marquee is started in onStart and showHotWords and stopped here, so it only flips while
     * the fragment is started and only when it holds hot words.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (hasHotWords) {
            tvSearchHint.stopFlipping();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasHotWords) {
            tvSearchHint.startFlipping();
        }
    }

    /**
     * Called when a request fails: clears loading so the next load can start and drops both
     * skeletons so the real views show instead of placeholders.
     */
    @Override
    public void showError(String message) {
        super.showError(message);
        // A failed next page gives back its page number.
        if (loading && pageNum > 1) {
            // Example: a failed page 3 leaves pageNum at 2, so the next loadNextPage asks for page
            // 3 again; a failed first page keeps pageNum at 1.
            pageNum--;
        }
        loading = false;
        categorySkeleton.showOriginal();
        shopSkeleton.showOriginal();
    }

    /**
     * Injection fills storeListPresenter; createPresenter returns that field, so it is null until
     * this has run.
     */
    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    /**
     * Sets the screen up once per view: attaches the hand-built presenters, reads arguments, seeds
     * storeParams and filterParams, wires listeners, adapters and skeletons and, outside tab mode,
     * starts loading. In tab mode the host has to call loadDataOnce.
     */
    @Override
    public void initView(View view) {

        homePresenter = new HomePresenter(new HomeDataRepository(ApiClient.getInstance().getApi()));
        homePresenter.attachView(this);

        searchPresenter = new SearchListPresenter(new SearchApi(ApiClient.getInstance().getApi()));
        searchPresenter.attachView(this);

        // getArguments is dereferenced without a check, so the fragment has to be created through
        // newInstance or given arguments some other way.
        customId = getArguments().getString("customId");
        shopSet = (HomeItemDat.ShopSet) getArguments().getSerializable("shopSet");
        merchantPage = getArguments().getBoolean("isMerchantPage");
        // Without a shop set the three code fields stay null and go into both request objects as
        // null.
        if (shopSet != null) {
            selectionCodes = shopSet.getSelectionCodes();
            brandCodes = shopSet.getBrandCode();
            categoryCodes = shopSet.getCategoryCodeFlat();
        }
        isTab = getArguments().getBoolean("isTab", false);

        offlineMerchantVisible = getArguments().getBoolean("showOfflineMerchant", false);

        // As a tab the search bar sits below the status bar and the tab strip
        if (isTab) {
            // Example: a 24 px status bar plus 46 dp at density 3 (138 px) gives 162 px of top
            // padding.
            headerHeight = UiUtils.getStatusBarHeight(getActivity());
            headerHeight = headerHeight + UiUtils.dp2px(46);
            rlSearchContent.setPadding(0, headerHeight, 0, 0);
        }


        myClassicHeader.reset();

        tvSearchHint1.setOnClickListener(v -> {
            onSearchHintClick(v);
        });

        tvSearchHint.setOnItemClickListener((position, textView) -> {
            onHotWordItemClick(position, textView);
        });

        // Starts a search with the hot word currently visible in the marquee, or with the
        // configured placeholder when there are no hot words.
        tvSearch.setOnClickListener(v -> {
            String hint;
            if (hasHotWords) {
                hint = (String) tvSearchHint.getNotices().get(tvSearchHint.getPosition());
            } else {
                hint = placeholderText;
            }
            openSearchPage(true, hint);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The entrance icon appears only when an entrance item exists; its placeholder and error
        // drawable follow the user's VIP status.
        if (entranceItem != null) {
            ivIcon.setVisibility(View.VISIBLE);

            int drawableId;
            if (UserDataUtils.isVip()) {
                drawableId = R.drawable.shape_vip_bg_grey_loading_logo_r5;
            } else {
                drawableId = R.drawable.shape_bg_grey_loading_logo_r5;
            }

            Glide.with(this)
                .load(entranceItem.getImgUrl())
                .error(drawableId)
                .placeholder(drawableId)
                .into(ivIcon);
            ivIcon.setOnClickListener(v -> {
                onEntranceIconClick(v);
            });
        }

        cityName = "";
        storeParams = new RequestStoreListParams();

        // Coordinates are sent only when both are positive: first the app-wide located point,
        // otherwise the stored default coordinates, otherwise none. Only the located point
        // supplies a city name; the default branch leaves cityName empty.
        if (App.locationPoint.latitude > 0 && App.locationPoint.longitude > 0) {
            storeParams.setLatitude(App.locationPoint.latitude);
            storeParams.setLongitude(App.locationPoint.longitude);
            cityName = App.locationPoint.cityName;

        } else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude") ;
            double longitude = UserDataUtils.getDoubleValue("default_longitude");
            if (latitude > 0 && longitude > 0) {
                storeParams.setLatitude(latitude);
                storeParams.setLongitude(longitude);
            }
        }
        // Both request objects start from the same city name, shop-set codes and area label; later
        // city changes update each of them separately.
        storeParams.setPageSize(pageSize);
        storeParams.setSelectionCodes(selectionCodes);
        storeParams.setCateCodeConfigs(categoryCodes);
        storeParams.setBrandCodeConfigs(brandCodes);
        storeParams.setCityName(cityName);
        storeParams.setShowName(selectedAreaName);

        // Puts placeholder tabs in place (nearby, all areas, all categories, more) so the bar
        // already holds four tabs before filter data arrives.
        setupFilterTabs(true);

        filterParams = new RequestStoreFitlerParams();
        filterParams.setCityName(cityName);
        filterParams.setSelectionCodes(selectionCodes);
        filterParams.setCateList(categoryCodes);
        filterParams.setBrandList(brandCodes);
        filterParams.setShowName(selectedAreaName);

        ivMap.setOnClickListener(v -> {
            onMapClick(v);
        });

        // Pull-to-refresh reloads only the page configuration, not the store list; load-more asks
        // for the next store page.
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homePresenter.netGetHomeDataV2(customId);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNextPage();
            }
        });

        rvHead.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHead.setHasFixedSize(true);

        // Nested scrolling is off so the outer ConsecutiveScrollerLayout scrolls the list together
        // with the header.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.addItemDecoration(new SpacesItemDecoration(UiUtils.dp2px(10)));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(20);
        // RecyclerView adds up the offsets of all decorations, so this zero-offset decoration
        // leaves the 10 dp spacing of the first one in effect.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });
        shopAdapter = new StoreRecyAdapter(getActivity());
        recyclerView.setAdapter(shopAdapter);

        // Opens the merchant detail page with the tapped store, the shop set and the current city
        // so that page works in the same context.
        shopAdapter.setOnItemClickListener(new StoreRecyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ShopVO shopVO) {
                Intent intent = new Intent(getActivity(), LynxActivity.class);
                intent.putExtra("path", "/merchant-detail");
                intent.putExtra("bean", shopVO);
                intent.putExtra("shopSet", shopSet);
                intent.putExtra("cityId", cityId);
                intent.putExtra("cityName", cityName);
                startActivity(intent);

            }
        });

        categoryLayoutManager = new LinearLayoutManager(getActivity());
        categoryLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRV.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new StoreCategoryAdapter(getActivity());
        categoryRV.setAdapter(categoryAdapter);

        // The chip row and the category tab mirror each other: a chip tap updates the tab label,
        // the category code in storeParams and the chip selection, then reloads page 1.
        categoryAdapter.setOnItemClickListener(new StoreCategoryAdapter.CategoryClickListener() {
            @Override
            public void onItemClicked(View view, int position) {

                // position indexes merchantTypes, the same list given to the adapter in
                // refreshFilterTabs.
                CategoryModel categoryModel = merchantTypes.get(position);
                if (categoryModel.getSelected() == 0) {
                    scrollerLayout.scrollToChild(llHeader);
                    // The category tab index follows the tab count: with three tabs it is index 1,
                    // with four or any other count index 2.
                    if (selectTabView.getChildCount() == 4) {
                        selectTabView.setTabName(2, categoryModel.getId(), categoryModel.getName(), 0);
                    } else if (selectTabView.getChildCount() == 3) {
                        selectTabView.setTabName(1, categoryModel.getId(), categoryModel.getName(), 0);
                    } else {
                        selectTabView.setTabName(2, categoryModel.getId(), categoryModel.getName(), 0);
                    }
                    // Id -1 marks the 'all' entry and clears the category filter; any other chip
                    // filters by its extra code.
                    if (categoryModel.getId() == -1) {
                        storeParams.setCateCodeSelect("");

                    } else {
                        storeParams.setCateCodeSelect(categoryModel.getExtra());
                    }
                    categoryModel.setSelected(1);
                    // Only the tapped chip stays selected.
                    for (CategoryModel model : merchantTypes) {
                        if (model.getId() != categoryModel.getId()) {
                            model.setSelected(0);
                        }
                    }
                    categoryAdapter.notifyDataSetChanged();
                    loadStoreListFirstPage();
                    scrollCategoryToCenter(categoryRV, position);
                } else {

                    // Tapping the selected category again resets to all categories
                    selectTabView.setTabName(2, -1, "全部分类", 0);
                    for (CategoryModel model : merchantTypes) {
                        model.setSelected(0);
                    }
                    // Selecting the -1 entry in the tab's own list keeps the tab popup in step
                    // with the cleared filter.
                    for (CategoryModel model : categories) {
                        if (model.getId() == -1) {
                            model.setSelected(1);
                        } else {
                            model.setSelected(0);
                        }
                    }
                    storeParams.setCateCodeSelect("");
                    categoryAdapter.notifyDataSetChanged();
                    scrollCategoryToCenter(categoryRV, 0);
                    loadStoreListFirstPage();

                }

            }
        });

        selectTabView.setOnSelectResultListener(this);

        // Opening any tab first scrolls the scroller until llHeader reaches the top.
        selectTabView.setOnTabClickListener(v -> {
            onTabClick(v);
        });

        homeItems = new ArrayList<>();
        // Five placeholder rows cover each list until data arrives; mask and shimmer colours
        // follow VIP status. showShopList, showFilterEntity, refreshFilterTabs and showError
        // remove them with showOriginal.
        categorySkeleton = com.faltenreich.skeletonlayout.SkeletonLayoutUtils.applySkeleton(categoryRV, R.layout.item_store_category_item_skeleton, 5);
        categorySkeleton.setMaskCornerRadius(5);
        categorySkeleton.setShimmerDurationInMillis(1200);
        if (UserDataUtils.isVip()) {
            categorySkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            categorySkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            categorySkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            categorySkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }
        categorySkeleton.showSkeleton();

        shopSkeleton = com.faltenreich.skeletonlayout.SkeletonLayoutUtils.applySkeleton(recyclerView, R.layout.list_item_shop_skeleton, 5);
        shopSkeleton.setMaskCornerRadius(5);
        shopSkeleton.setShimmerDurationInMillis(1200);
        if (UserDataUtils.isVip()) {
            shopSkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_vip_bg_color));
            shopSkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_vip_shimmer_color));
        } else {
            shopSkeleton.setMaskColor(App.getAppContext().getColor(R.color.skeleton_bg_color));
            shopSkeleton.setShimmerColor(App.getAppContext().getColor(R.color.skeleton_shimmer_color));
        }
        shopSkeleton.showSkeleton();

        setupScrollListener();
        // In tab mode nothing is requested here; loading starts only when loadDataOnce is called.
        if (!isTab) {
            loadDataOnce();
        }

    }

    /**
     * Non-empty hot words switch the search area to the flipping marquee plus search button; an
     * empty or null list restores the static hint and clears hasHotWords.
     */
    @Override
    public void showHotWords(List<HotWord> hotWords1) {
        hotWords = hotWords1;
        if (ListUtils.isNotEmpty(hotWords1)) {
            List<String> notices = new ArrayList<>();
            for (int i = 0; i < hotWords1.size(); i++) {
                notices.add(hotWords1.get(i).getTrendingWordName());
            }
            hasHotWords = true;
            tvSearchHint.startWithList(notices);
            tvSearchHint1.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.VISIBLE);

        } else {
            tvSearchHint.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            tvSearchHint1.setVisibility(View.VISIBLE);
            hasHotWords = false;
        }
    }

    /**
     * Applies one page-configuration response in order: ends a running refresh, posts title and
     * background over RxBus, picks search codes, colours and the search bar, rebuilds the header
     * blocks, places floating buttons, then checks the page dialog and scrolls back to the top.
     */
    @Override
    public void showHomeData(HomeDataV2 home) {
        homeData = home;

        if (pullToRefreshLayout != null) {
            if (pullToRefreshLayout.isRefreshing()) {
                pullToRefreshLayout.finishRefresh();
            }
        }

        // The title is posted only when the name is non-blank, so a blank name keeps the previous
        // title.
        if (StringHelper.isNotBlank(home.getName())) {
            pageTitle = home.getName();
            RxBus.getInstance().post(new TitleName(pageTitle));
        }

        // VIP users take the VIP code list first and fall back to the general one; others use only
        // the general list. When no list has entries, searchCodes keeps its earlier value.
        if (homeData.getSearchDataEntity() != null) {
            HomeDataV2.SearchDataEntity searchData = home.getSearchDataEntity();
            if (searchData != null) {
                if (UserDataUtils.isVip()) {
                    HomeDataV2.SearchDataEntity.VipParse vipParse = searchData.getVipParse();
                    if (vipParse != null) {
                        if (ListUtils.isNotEmpty(vipParse.getCodes())) {
                            searchCodes = vipParse.getCodes();
                        } else if (ListUtils.isNotEmpty(searchData.getCodes())) {
                            searchCodes = searchData.getCodes();
                        }
                    } else if (ListUtils.isNotEmpty(searchData.getCodes())) {
                        searchCodes = searchData.getCodes();
                    }
                } else if (ListUtils.isNotEmpty(searchData.getCodes())) {
                    searchCodes = searchData.getCodes();
                }
            }
        }

        // Only a tab page sends its tabs, through the constructor that carries them.
        if (home.getIsTabs() == 1) {

            List<HomeItemDat> tabs = home.getTabs();
            RxBus.getInstance().post(new ContainHomeBgBean(customId, home.getIsBgImg(), home.getBgImg(), home.getWidth(), home.getHeight(), home.getBgImgType(), home.getBodyBgColor(), tabs));
        } else {
            RxBus.getInstance().post(new ContainHomeBgBean(customId, home.getIsBgImg(), home.getBgImg(), home.getWidth(), home.getHeight(), home.getBgImgType(), home.getBodyBgColor()));

        }

        // The literal string "null" and a value Color.parseColor rejects count as no colour. In
        // tab mode navBgColor keeps its default, so the scroll fade ends on that colour.
        if (StringHelper.isNotBlank(home.getBodyBgColor()) && !home.getBodyBgColor().equals("null")
                && isColor(home.getBodyBgColor())) {
            rlRootParent.setBackgroundColor(Color.parseColor(home.getBodyBgColor()));
            viewSpace.setBackgroundColor(Color.parseColor(home.getBodyBgColor()));
            myClassicHeader.setBackgroundColor(Color.parseColor(home.getBodyBgColor()));
            if (!isTab) {
                navBgColor = Color.parseColor(home.getBodyBgColor());
            }


        } else {
            rlRootParent.setBackgroundColor(getResources().getColor(R.color.bg_color));
            viewSpace.setBackgroundColor(getResources().getColor(R.color.bg_color));
            if (!isTab) {
                navBgColor = getResources().getColor(R.color.bg_color);
            }
            myClassicHeader.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
        // In tab mode this fragment draws its own page and top background images; otherwise only
        // the colours above apply.
        if (isTab) {
            updateBackground(home.getIsBgImg(), home.getBgImg(), home.getWidth(), home.getHeight(), home.getBgImgType(), home.getBodyBgColor());
            updateTopBackground(home.getTopBgImg(), home.getTopBgImgWidth(), home.getTopBgImgHeight());
        }


        // getSearchConfig is used without a null check, so every response must carry a search
        // configuration; tradeName from it is passed to the search page.
        HomeDataV2.SearchConfig configBean = home.getSearchConfig();

        tradeName = configBean.getTrendingName();

        // Example: scope codes A, B and C become "A,B,C"; an empty scope list leaves
        // selectScopeText as it was.
        if (ListUtils.isNotEmpty(configBean.getSelectScopeList())) {
            StringBuilder scopeBuilder = new StringBuilder();
            List<HomeItemDat.ShopSet.SelectionItem> scopeList = configBean.getSelectScopeList();

            for (int i = 0; i < scopeList.size(); i++) {
                scopeBuilder.append(scopeList.get(i).getSelectionCode());
                if (i < scopeList.size() - 1) {
                    scopeBuilder.append(",");
                }
            }

            selectScopeText = scopeBuilder.toString();
        }

        // Only the string "1" shows the search bar; zoneId is taken just in that case.
        if (home.getIsSearch().equals("1")) {
            llTitle.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
            zoneId = configBean.getZoneId();

            // This colour becomes the end colour of the tab-mode search area fade in the scroll
            // listener.
            if (StringHelper.isNotBlank(configBean.getSearchBgColor())) {
                searchBgColor = Color.parseColor(configBean.getSearchBgColor());
            }
            if (configBean.getIsSearchIcon().equals("1")) {
                if (StringHelper.isNotBlank(configBean.getIconUrl())) {
                    ivHomeSearch.setVisibility(View.VISIBLE);

                    // Height is fixed at 36 dp and width keeps the icon's aspect ratio. Example: a
                    // 120 x 40 icon gets 3 x 36 dp of width; without both sizes the layout size is
                    // left unchanged.
                    if (configBean.getWidth() > 0 && configBean.getHeight() > 0) {
                        ivHomeSearch.getLayoutParams().height = UiUtils.dp2px(36);
                        ivHomeSearch.getLayoutParams().width = (int) (UiUtils.dp2px(36) * ((float) configBean.getWidth() / configBean.getHeight()));
                    }

                    Glide.with(context)
                        .load(configBean.getIconUrl())
                        .placeholder(R.color.transparent)
                        .into(ivHomeSearch);
                } else {
                    ivHomeSearch.setVisibility(View.GONE);
                }
            } else {
                ivHomeSearch.setVisibility(View.GONE);
            }

            HomeItemDat jumpCfg = home.getSearchConfig().getIconJump();
            ivHomeSearch.setOnClickListener(v -> {
                onSearchIconClick(jumpCfg, v);
            });

            String holder = configBean.getPlaceholder();
            placeholderText = holder;
            if (StringHelper.isNotBlank(holder)) {
                tvSearchHint1.setText(holder);
            } else {
                tvSearchHint1.setText("请输入搜索关键词");
            }
            // The static hint is shown again here; the marquee and button come back only if
            // showHotWords later receives words.
            tvSearchHint1.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            // Posted so llTitle has been measured when updateSearchBar sizes the background to its
            // height.
            llTitle.post(() -> this.updateSearchBar(configBean));
        } else {
            llTitle.setVisibility(View.GONE);
            ivHomeSearch.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
        }

        // Wraps the response in a one-item stream subscribed on the io scheduler and observed on
        // the main thread, where the header adapter is rebuilt.
        Observable.<HomeDataV2>create(emitter -> {
                emitter.onNext(home);
                emitter.onComplete();
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new Observer<HomeDataV2>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(HomeDataV2 data) {
                    // The merchant list block is rendered by this fragment itself
                    data.getList().removeIf(dat -> {
                        return isMerchantPage(dat);
                    });
                    // removeIf edits the response's own list, so homeData.getList() also loses its
                    // merchant blocks; homeItems is refilled from it and a fresh adapter replaces
                    // the old one on every response.
                    homeItems.clear();
                    homeItems.addAll(data.getList());
                    HomeBlocksItemAdapter adapter = new HomeBlocksItemAdapter(homeItems, StoreListFrament.this);
                    adapter.setEnabled(merchantPage);
                    rvHead.setAdapter(adapter);
                }

                private boolean isMerchantPage(HomeItemV2 dat) {
                    return dat.getType().equals("merchantPage");
                }


                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });


        // At most three floating buttons are shown
        if (ListUtils.isNotEmpty(home.getFloatingBuddles())) {
            for (int i = 0; i < home.getFloatingBuddles().size(); i++) {
                if (i > 2) {
                    break;
                }
                HomeDataV2.FloatingBuddle buddle = home.getFloatingBuddles().get(i);
                // A null or hidden entry hides the button in its slot; index 0 to 2 map to the
                // first, second and third button.
                if (buddle != null && buddle.isShow()) {
                    ImageView ivFloat;
                    switch (i) {
                        case 0:
                            ivFloat = ivFloatBtn;
                            break;
                        case 1:
                            ivFloat = ivFloatBtn2;
                            break;
                        case 2:
                            ivFloat = ivFloatBtn3;
                            break;
                        default:
                            ivFloat = null;
                    }

                    if (ivFloat != null) {
                        ivFloat.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivFloat.getLayoutParams();
                        // Size and right and bottom margins come from the entry in dp. Example: a
                        // width of 56 at density 3 gives 168 px.
                        params.height = UiUtils.dp2px(buddle.getImgHeight());
                        params.width = UiUtils.dp2px(buddle.getImgWidth());
                        params.rightMargin = UiUtils.dp2px(buddle.getRight());
                        params.bottomMargin = UiUtils.dp2px(buddle.getBottom());
                        Glide.with(getActivity())
                            .load(buddle.getImgUrl())
                            .into(ivFloat);

                        ivFloat.setOnClickListener(v -> {
                            onFloatingBuddleClick(buddle, v);
                        });
                    }
                } else {
                    switch (i) {
                        case 0:
                            ivFloatBtn.setVisibility(View.GONE);
                            break;
                        case 1:
                            ivFloatBtn2.setVisibility(View.GONE);
                            break;
                        case 2:
                            ivFloatBtn3.setVisibility(View.GONE);
                            break;
                    }
                }

            }

        }

        showPageDialogIfNeeded();

        setupRefreshListener();

        // After 200 ms the scroller returns to offset 0, which the scroll listener treats as the
        // unfaded state.
        scrollerLayout.postDelayed(() -> {
            scrollToTop();
        }, 200);

    }

    private void scrollToTop() {
        scrollerLayout.scrollTo(0, 0);
    }

    /**
     * Type 1 entries open a share sheet; every other type is turned into a jump item and handed to
     * the router.
     */
    @SensorsDataInstrumented
    private void onFloatingBuddleClick(HomeDataV2.FloatingBuddle buddle, View v) {
        if (buddle.getFloatType() == 1) {
            String custId = customId;
            int channelId = UserDataUtils.getChannelId();
            int applicationId = UserDataUtils.getApplicationId();
            // The link carries the page id plus the user's channel and application ids as query
            // parameters, and is stored on the entry so the share and copy actions read it.
            String url = "https://m.portal.example/pages/index/custom?id=" + custId + "&channelId=" + channelId + "&applicationId=" + applicationId;
            buddle.setShrinkUrl(url);
            buddle.setShrinkUrl(url);

            CommonDialog.newInstance()
                .setLayoutRes(R.layout.layout_share_dialog)
                .setBinder((holder, dialog) -> bindShareDialogButtons(buddle, holder, dialog))
                .setDimAmount(0.3f)
                .setAnimStyle(R.style.AnimTranslateBottom)
                .showBottomDialog(getActivity().getSupportFragmentManager());
        } else {
            // The jump item is built from the entry's jump type, link and optional shop set, so
            // the router treats it like any configured page item.
            HomeItemDat dat = new HomeItemDat();
            dat.setJumpType(String.valueOf(buddle.getJumpType()));
            dat.setHrefUrl(buddle.getHrefUrl());
            if (buddle.getShopSet() != null) {
                dat.setShopSet(buddle.getShopSet());
            }
            JumpRouter.handleJump(getActivity(), dat);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sizes the top background to screen width by status bar plus 96 dp, only when the
     * configuration gives both image sizes, then loads the image and pins it to the top.
     */
    private void updateTopBackground(String topBgImg, int topBgImgWidth, int topBgImgHeight) {

        ViewGroup.LayoutParams params = viewHomeTopBg.getLayoutParams();
        if (topBgImgWidth != 0 && topBgImgHeight != 0) {
            params.width = UiUtils.getScreenWidth();
            int topHeight = UiUtils.getStatusBarHeight(getActivity()) + UiUtils.dp2px(96);
            params.height = topHeight;
        }

        Glide.with(this)
            .load(topBgImg)
            .placeholder(R.color.transparent)
            .into(viewHomeTopBg);

        viewHomeBg.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The cast assumes viewHomeTopBg sits in a FrameLayout; any other parent type makes it
        // throw ClassCastException.
        android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) params;
        layoutParams.gravity = Gravity.TOP;
    }

    /**
     * Connects the refresh layout to the scroller: header movement pauses the scroll fade, and
     * footer movement shifts the sticky offset by the same distance.
     */
    private void setupRefreshListener() {
        pullToRefreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                if (offset != 0) {
                    headerMoving = true;
                } else {
                    headerMoving = false;
                }

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                scrollerLayout.setStickyOffset(offset);
            }
        });
    }

    /**
     * Shows the page background image only when isBgImg parses as true, sized to keep the image's
     * aspect ratio at screen width and positioned by bgImgType.
     */
    private void updateBackground(String isBgImg, String bgImg, int width, int height, String bgImgType, String bgColor) {

        // Boolean.parseBoolean accepts only "true" in any letter case, so a value such as "1"
        // shows no image.
        if (Boolean.parseBoolean(isBgImg) && StringHelper.isNotBlank(isBgImg)) {
            ViewGroup.LayoutParams params = viewHomeBg.getLayoutParams();

            if (width != 0 && height != 0) {

                params.width = UiUtils.getScreenWidth();
                // Example: a 750 x 1500 image on a 1080 px wide screen gets a height of 1080 x 2 =
                // 2160 px.
                params.height = (int) ((float) params.width * ((float) height / width));
            }

            Glide.with(this)
                .load(bgImg)
                .placeholder(R.color.transparent)
                .into(viewHomeBg);
            viewHomeBg.setBackgroundColor(getResources().getColor(R.color.transparent));

            // A blank type leaves the gravity untouched; COVER stretches to the screen height and
            // fills, any unknown type falls back to top.
            if (StringHelper.isNotBlank(bgImgType)) {
                android.widget.FrameLayout.LayoutParams layoutParams = (android.widget.FrameLayout.LayoutParams) params;
                if ("TOP".equalsIgnoreCase(bgImgType)) {
                    layoutParams.gravity = Gravity.TOP;
                } else if ("BOTTOM".equalsIgnoreCase(bgImgType)) {
                    layoutParams.gravity = Gravity.BOTTOM;
                } else if ("CENTER".equalsIgnoreCase(bgImgType)) {
                    layoutParams.gravity = Gravity.CENTER;
                } else if ("COVER".equalsIgnoreCase(bgImgType)) {
                    params.height = UiUtils.getScreenHeight();
                    layoutParams.gravity = Gravity.FILL;
                } else {
                    layoutParams.gravity = Gravity.TOP;
                }
            }
        }
    }

    /**
     * Public so a tab host can start loading when the tab is shown; later calls do nothing.
     */
    public void loadDataOnce() {
        if (!dataRequested) {
            loadInitialData();
            dataRequested = true;
        }
    }

    /**
     * Fades the search bar and top background with scroll position. At density 3, fading starts at
     * about 150 px and the colour fade ends at 360 px. Example: scrollY 255 gives a colour
     * fraction of 105 / 210 = 0.5, while the top background is already fully transparent because
     * its fade ends at 180 px.
     */
    private void setupScrollListener() {
        scrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {
            private final int transparentColor = Color.parseColor("#00000000");
            private final int lightGrayColor = Color.parseColor("#f5f5f5");
            private final int fadeEndOffset = UiUtils.dp2px(120);
            private final int fadeStartOffset = UiUtils.dp2px(50);

            private final int unsetValue = -1;
            private final int middleOffset = UiUtils.dp2px(60);
            private ArgbEvaluator colorEvaluator = new ArgbEvaluator();

            @Override
            public void onScrollChange(View scrollView, int scrollY, int oldScrollY, int scrollState) {
                // Scroll changes during refresh, load-more or a pulled header are ignored, so the
                // bar keeps its last colours.
                if (pullToRefreshLayout.isRefreshing() || pullToRefreshLayout.isLoading()) {
                    return;
                }

                if (headerMoving) {
                    return;
                }

                // Above the start offset everything is reset: white stroke, transparent search
                // area in tab mode, fully visible top background and a zero gradient event.
                if (scrollY < fadeStartOffset) {
                    if (isTab) {
                        RxBus.getInstance().post(new HomeTabGradientEvent(0.0f));
                    }
                    updateSearchBarBackground(Color.WHITE);
                    if (isTab) {
                        rlSearchContent.setBackgroundColor(transparentColor);

                    }
                    viewHomeTopBg.setAlpha(1f);

                    return;
                }

                float offset1 = (float) fadeStartOffset;
                float offset2 = (float) fadeEndOffset;
                float offset3 = (float) middleOffset;
                // Clamped to 0..1 so scrolling past the end offset keeps the final colours.
                float fraction = Math.min(1f, Math.max(0f, (scrollY - offset1) / (offset2 - offset1)));

                if (isTab) {
                    RxBus.getInstance().post(new HomeTabGradientEvent(fraction));
                    Log.e("HomeFragmentScrollerPager-H", "fraction= " + fraction);
                }

                // The top background fades over a shorter range; example: scrollY 165 at density 3
                // gives (165 - 150) / 30 = 0.5 alpha removed.
                float alpha = Math.min(1f, Math.max(0f, (scrollY - offset1) / (offset3 - offset1)));

                // Both branches give the same colour for the same scrollY: ArgbEvaluator at 1 -
                // fraction from end to start equals fraction from start to end. The search area
                // goes from transparent to searchBgColor.
                int contentBgColor = scrollY > oldScrollY ?
                    (Integer) colorEvaluator.evaluate(fraction, transparentColor, searchBgColor) :
                    (Integer) colorEvaluator.evaluate(1 - fraction, searchBgColor, transparentColor);


                // The stroke goes from white to navBgColor; reversing the colours and the fraction
                // together again yields the same colour for a given position.
                int[] mColors = scrollY > oldScrollY ? new int[]{Color.WHITE, navBgColor} : new int[]{navBgColor, Color.WHITE};

                fraction = scrollY > oldScrollY ? fraction : 1 - fraction;

                int finallyColor = ((Integer) colorEvaluator.evaluate(fraction, mColors[0], mColors[1]));
                updateSearchBarBackground(finallyColor);
                if (isTab) {
                    rlSearchContent.setBackgroundColor(contentBgColor);

                }
                viewHomeTopBg.setAlpha(1f - alpha);
            }

        });
    }

    /**
     * Builds the search page request. selectCodes joins the scope codes, the page's search codes
     * and the shop-set selection codes in that order; example: scope "A,B", search codes [C] and
     * selection "D" give "A,B,C,D". Nothing is put when all three are empty.
     */
    private void openSearchPage(boolean isStartSearch, String placeholderText) {

        Intent intent = new Intent(getActivity(), LynxActivity.class);
        selectCodesText = null;
        if (ListUtils.isNotEmpty(searchCodes)) {
            selectCodesText = String.join(",", searchCodes);
        }

        if (StringHelper.isNotBlank(selectionCodes)) {
            selectCodesText = StringHelper.isNotBlank(selectCodesText) ? selectCodesText + "," + selectionCodes : selectionCodes;
        }

        StringBuilder selectScopeBuilder = new StringBuilder();
        if (StringHelper.isNotBlank(selectScopeText)) {
            selectScopeBuilder.append(selectScopeText);
        }
        if (StringHelper.isNotBlank(selectCodesText)) {
            if (selectScopeBuilder.length() > 0) {
                selectScopeBuilder.append(",");
            }
            selectScopeBuilder.append(selectCodesText);
        }

        if (selectScopeBuilder.length() > 0) {
            intent.putExtra("selectCodes", selectScopeBuilder.toString());
        }

        // homeData must have been set by showHomeData before any search entry is tapped, since its
        // id is read here.
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", tradeName);
        intent.putExtra("placeholder", placeholderText);
        intent.putExtra("search", isStartSearch);
        intent.putExtra("pageName", pageTitle);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cityId", cityId);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);

    }


    private void openMapPage() {
        Intent intent = new Intent(getActivity(), StoresMapLynxActivity.class);
        intent.putExtra("itemIds", itemFilter);
        intent.putExtra("shopSet", shopSet);
        startActivity(intent);
    }

    /**
     * Only the stroke takes the given colour; the fill is always white and the corner radius 20
     * dp.
     */
    private void updateSearchBarBackground(int mutedColor) {
        GradientDrawable defaultDrawable = new GradientDrawable();
        defaultDrawable.setCornerRadius(UiUtils.dp2px(20));
        defaultDrawable.setStroke(UiUtils.dp2px(1), mutedColor);
        defaultDrawable.setColor(getActivity().getResources().getColor(R.color.colorWhite));

        rlSearch.setBackground(defaultDrawable);

    }

    /**
     * A null jump configuration does nothing except record the click.
     */
    @SensorsDataInstrumented
    private void onSearchIconClick(HomeItemDat configItem, View v) {
        if (configItem != null) {

            JumpRouter.handleJump(getActivity(), configItem);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sizes the background to screen width by llTitle's height, so it must run after llTitle is
     * measured. Logged-in VIP users with a background URL get the image; everyone else gets the
     * configured colours for background, button text and button fill.
     */
    private void updateSearchBar(HomeDataV2.SearchConfig configBean) {

        ivSearchBg.setLayoutParams(new RelativeLayout.LayoutParams(
            UiUtils.getScreenWidth(),
            llTitle.getHeight()
        ));

        if (LoginStateUtils.isLoggedIn() && UserDataUtils.isVip() && StringHelper.isNotBlank(configBean.getSearchBgUrl())) {
            Glide.with(requireActivity())
                .load(configBean.getSearchBgUrl())
                .placeholder(R.color.transparent)
                .into(ivSearchBg);
        } else {
            ivSearchBg.setImageDrawable(null);
            String bgColor = configBean.getSearchBgColor();
            if (StringHelper.isNotBlank(bgColor)) {
                ivSearchBg.setBackgroundColor(android.graphics.Color.parseColor(bgColor));
            } else {
                ivSearchBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }

            if (StringHelper.isNotBlank(configBean.getSearchButtonTextColor())) {
                String textColor = configBean.getSearchButtonTextColor();
                tvSearch.setTextColor(android.graphics.Color.parseColor(textColor));
            }

            if (StringHelper.isNotBlank(configBean.getSearchButtonBgColor())) {
                String itemBgColor = configBean.getSearchButtonBgColor();
                GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_yellow_search_r18);

                shape.setColor(android.graphics.Color.parseColor(itemBgColor));
                tvSearch.setBackground(shape);
            }
        }
    }

    /**
     * These callbacks are required by the view interfaces this fragment implements; this screen
     * ignores their data.
     */
    @Override
    public void showSearchList(SearchList list) {
    }

    @Override
    public void showSuggestions(List<Suggestion> suggestions) {

    }

    @Override
    public void showSearchTabs(List<SearchItem> tabs) {

    }

    @Override
    public void showBrands(List<ShopBrand> brands) {

    }

    @Override
    public void showHomeTabData(HomeDataTabV2 data) {

    }

    @Override
    public void showHomeGoods(HomeGoodTemp data) {

    }

    /**
     * pageNum goes up before the request. Example: after page 1 has shown, the next call asks for
     * page 2. loading is cleared in showShopList and showError.
     */
    public void loadNextPage() {
        // A request already in flight, first page or next page, makes this a no-op.
        if (loading) return;
        loading = true;
        storeParams.setPageNum(++pageNum);
        storeListPresenter.getStoreList(storeParams);

    }

    /**
     * Sends the page configuration request and the first store page, then asks for location
     * permission, whose result leads to the filter request.
     */
    private void loadInitialData() {

        if (ListUtils.isNotEmpty(specialMarketingCodes)) {
            storeParams.setSpecialMarketingCodes(specialMarketingCodes);
        }

        homePresenter.netGetHomeDataV2(customId);
        loadStoreListFirstPage();
        requestLocationPermission();
    }

    @Override
    public void showFilterList(List<com.samluys.filtertab.FilterResultBean> list) {

    }

    /**
     * Delivers one store page: clears loading, ends any refresh or load-more, shows the empty
     * state only for an empty first page, then replaces or appends data according to pageNum.
     */
    @Override
    public void showShopList(ShopVoList data) {

        loading = false;

        if (pageNum == 1) {
            firstPage = false;
            shopSkeleton.showOriginal();
        }
        // resId from the latest page is kept; loadStoreListFirstPage clears it again.
        resId = data.getResId();
        if (pullToRefreshLayout != null) {
            if (pullToRefreshLayout.isLoading()) {
                pullToRefreshLayout.finishLoadMore();
            }
        }
        if (pullToRefreshLayout != null) {
            if (pullToRefreshLayout.isRefreshing()) {
                pullToRefreshLayout.finishRefresh();
            }
        }
        List<ShopVO> shopVOList = data.getMerchantData();

        if (pageNum == 1 && (shopVOList == null || shopVOList.isEmpty())) {
            emptyResult.setText("暂无内容");
            emptyResult.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.list_bill_empty), null, null);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }

        int oldSize = shopAdapter.getItemCount();
        if (pageNum == 1) {
            shopAdapter.setData(shopVOList);
            shopAdapter.notifyDataSetChanged();

        } else {
            shopAdapter.addData(shopVOList);
            shopAdapter.notifyDataSetChanged();
        }

        // A short page means there is nothing more to load
        if (ListUtils.isEmpty(shopVOList) || shopVOList.size() < pageSize) {
            // Example: with pageSize 10, a page of 7 turns load-more off; a full page of 10 leaves
            // it on, and an empty next page then turns it off.
            pullToRefreshLayout.setEnableLoadMore(false);
        } else {
            pullToRefreshLayout.setEnableLoadMore(true);
        }


    }

    /**
     * Caches the response as JSON under "filter_json", rebuilds the area tab, then either shows
     * the empty state for a city without merchant types or rebuilds the remaining tabs and reloads
     * page 1.
     */
    @Override
    public void showFilterEntity(FilterEntity filterEntity) {
        hideLoading();

        if (filterEntity != null) {
            KvStore.getInstance().put("filter_json", new Gson().toJson(filterEntity));
            this.filterEntity = filterEntity;
            setupAreaTab();

            // No merchant types means nothing to list: both lists are cleared, placeholder tabs
            // return after the area tab, and the button opens the area popup so another city can
            // be chosen.
            if (ListUtils.isEmpty(filterEntity.getMerchantTypes())) {

                if (categoryAdapter != null && categoryAdapter.getCategories() != null) {
                    categoryAdapter.getCategories().clear();
                    categoryAdapter.notifyDataSetChanged();
                }
                categorySkeleton.showOriginal();
                shopSkeleton.showOriginal();
                llEmpty.setVisibility(View.VISIBLE);
                emptyResult.setText("当前城市无可使用的商户");
                emptyResult.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.list_bill_empty), null, null);
                btnLoad.setText("切换城市");
                setupFilterTabs(false);
                btnLoad.setOnClickListener(this::onFilterTabClick);
                if (shopAdapter != null && shopAdapter.getData() != null) {
                    shopAdapter.getData().clear();
                    shopAdapter.notifyDataSetChanged();
                }

                return;
            }



            refreshFilterTabs();


            // pageNum is reset before the reload so the first request after a filter change
            // replaces the list.
            pageNum = 1;
            storeParams.setPageNum(pageNum);


            loadStoreListFirstPage();
        }
    }

    /**
     * Removes all tabs and rebuilds only the area tab from the response, selecting the entry that
     * matches the current area label and city id.
     */
    private void setupAreaTab() {

        selectTabView.removeViews();

        areaList = filterEntity.getAreaList();
        // A non-empty list gets a leading national node whose single child is the nearby entry; it
        // is inserted into the response's own list kept in filterEntity.
        if (ListUtils.isNotEmpty(areaList)) {
            AreaModel nationalNode = new AreaModel();
            nationalNode.setCode("0000");
            nationalNode.setName("全国");
            nationalNode.setSelected(1);

            AreaModel nationalChildNode = new AreaModel();
            nationalChildNode.setCode("0001");
            nationalChildNode.setName("附近");
            nationalChildNode.setSelected(1);
            List<AreaModel> nationalChildren = new ArrayList<>();
            nationalChildren.add(nationalChildNode);
            nationalNode.setChild(nationalChildren);

            areaList.add(0, nationalNode);
        }


        AreaModel selectedParent = null;
        AreaModel selectedChild = null;

        // Nearby mode selects the first child of the first province with children, which is the
        // inserted nearby entry. Otherwise a child must match the label and, when cityId is set,
        // also its extra. The loop stops at the first match.
        for (AreaModel province : areaList) {
            if (selectedParent != null) break;
            province.setSelected(0);
            if (ListUtils.isNotEmpty(province.getChild())) {
                for (AreaModel child : province.getChild()) {

                    child.setSelected(0);
                    if (selectedAreaName.equals("附近")) {
                        province.setSelected(1);
                        child.setSelected(1);
                        selectedParent = province;
                        selectedChild = child;
                        break;
                    } else {
                        if (StringHelper.isNotBlank(cityId)) {
                            if (child.getExtra().equals(cityId) && child.getName().equals(selectedAreaName)) {
                                province.setSelected(1);
                                child.setSelected(1);
                                selectedParent = province;
                                selectedChild = child;
                                break;
                            }
                        } else {
                            if (child.getName().equals(selectedAreaName)) {
                                province.setSelected(1);
                                child.setSelected(1);
                                selectedParent = province;
                                selectedChild = child;
                                break;
                            }
                        }

                    }
                }
            }
        }


        // Popup type 5 is used for the two-level area list.
        com.samluys.filtertab.FilterInfoBean areaFilterEntity = new com.samluys.filtertab.FilterInfoBean(selectedAreaName, 5, areaList);

        selectTabView.addFilterItem(areaFilterEntity.getTabName(), areaFilterEntity.getFilterData(), areaFilterEntity.getPopupType(), 0);

        // With a match the tab gets the matched province and city extras along with the label;
        // without one only the label is set.
        if (selectedParent != null && selectedChild != null) {
            selectTabView.setTabName(0, selectedParent.getExtra(), selectedAreaName, selectedChild.getExtra());
        } else {
            selectTabView.setTabName(0, selectedAreaName);
        }
    }


    /**
     * Dispatches on the tab that produced the result: 3 more, 2 category, 1 area, 0 city. Tabs 1
     * to 3 edit storeParams and reload page 1; the city tab requests new filter data instead,
     * whose response rebuilds the tabs and reloads.
     */
    @Override
    public void onSelectResult(com.samluys.filtertab.FilterResultBean selectResult) {
        if (selectResult.getPopupIndex() == 3) {
            List<String> itemCodes = new ArrayList<>();
            List<String> brandCodes = new ArrayList<>();

            for (int i = 0; i < selectResult.getSelectList().size(); i++) {
                com.samluys.filtertab.FilterResultBean.MulTypeBean item = selectResult.getSelectList().get(i);
                // ITEM entries contribute their item id and BRAND entries their extra code; other
                // type keys are ignored.
                if (item.getTypeKey().equals("ITEM")) {
                    itemCodes.add(String.valueOf(item.getItemId()));
                } else if (item.getTypeKey().equals("BRAND")) {
                    brandCodes.add(item.getExtra());
                }
            }

            storeParams.setBrandCodeSelects(brandCodes);
            storeParams.setSpecialMarketingCodes(itemCodes);


            loadStoreListFirstPage();

        } else if (selectResult.getPopupIndex() == 2) {
            if (selectResult.getItemId() == -1) {
                storeParams.setCateCodeSelect("");
            } else {
                storeParams.setCateCodeSelect(selectResult.getExtra());
            }
            // Keeps the chip row in step with the category chosen in the tab.
            updateCategorySelection(selectResult);
            loadStoreListFirstPage();
        } else if (selectResult.getPopupIndex() == 1) {
            if (selectResult.getItemId() == -1) {
                storeParams.setAredId("", "", "");
            } else {
                // childId decides which of the three slots of setAredId receives the extra; any
                // other childId clears all three, as does the -1 entry.
                if (selectResult.getChildId() == 1) {
                    storeParams.setAredId("", "", selectResult.getExtra());
                } else if (selectResult.getChildId() == 2) {
                    storeParams.setAredId(selectResult.getExtra(), "", "");
                } else if (selectResult.getChildId() == 3) {
                    storeParams.setAredId("", selectResult.getExtra(), "");
                } else {
                    storeParams.setAredId("", "", "");
                }
            }
            loadStoreListFirstPage();
        } else if (selectResult.getPopupIndex() == 0) {
            cityId = selectResult.getExtra();
            cityName = selectResult.getName();
            selectedAreaName = selectResult.getName();
            // Nearby mode uses the located point when it has coordinates and sends an empty city
            // otherwise.
            if (selectedAreaName.equals("附近")) {
                if (App.locationPoint.latitude != 0 && App.locationPoint.longitude != 0) {
                    cityName = App.locationPoint.cityName;
                    if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
                        // The city id is the first four characters of the location city code;
                        // example: a code of 123456 gives 1234.
                        cityId = App.locationPoint.cityCode.substring(0, 4);
                    }

                    storeParams.setCityId(cityId);
                    storeParams.setCityName(cityName);
                } else {
                    storeParams.setCityId("");
                    storeParams.setCityName("");
                }

            } else {

                storeParams.setCityId(cityId);
                storeParams.setCityName(cityName);
            }

            storeParams.setShowName(selectedAreaName);
            filterParams.setShowName(selectedAreaName);
            filterParams.setCityName(cityName);
            filterParams.setCityId(cityId);
            // The loading indicator shown next is hidden when showFilterEntity handles the
            // response.
            storeListPresenter.getStoreFilterListV2(filterParams);

            showLoading("加载中...");
        }

    }

    private void onTabClick(View v) {
        scrollerLayout.scrollToChild(llHeader);
    }

    @SensorsDataInstrumented
    private void onFilterTabClick(View v) {
        // Opens the area popup, the first tab, when the tab view allows it.
        if (selectTabView.isCanShow()) {
            selectTabView.setClickFilter(0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A tapped marquee entry opens the search page with that word as hint, without starting the
     * search.
     */
    private void onHotWordItemClick(int position, TextView textView) {
        String hint;
        if (hasHotWords) {
            hint = textView.getText().toString();
        } else {
            hint = placeholderText;
        }
        openSearchPage(false, hint);
    }

    @SensorsDataInstrumented
    private void onMapClick(View v) {
        openMapPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With isLocation the bar is cleared and given a nearby area tab first; without it the
     * existing area tab stays and the three placeholder tabs are appended after it at indexes 1 to
     * 3.
     */
    private void setupFilterTabs(boolean isLocation) {
        if (isLocation) {
            selectTabView.removeViews();
            List<AreaModel> areaList = new ArrayList<>();
            AreaModel nearbyModel = new AreaModel();
            nearbyModel.setName("附近");
            nearbyModel.setSelected(1);

            areaList.add(nearbyModel);

            com.samluys.filtertab.FilterInfoBean areaFilterEntity = new com.samluys.filtertab.FilterInfoBean("附近", 5, areaList);

            selectTabView.addFilterItem(areaFilterEntity.getTabName(), areaFilterEntity.getFilterData(), areaFilterEntity.getPopupType(), 0);
            selectTabView.setTabName(0, "附近");
        }

        List<FilterAreaParentEntity> areaList = new ArrayList<>();
        FilterAreaParentEntity allParentEntity = new FilterAreaParentEntity();
        allParentEntity.setName("全部");
        allParentEntity.setSelected(1);
        areaList.add(allParentEntity);

        com.samluys.filtertab.FilterInfoBean areaFilterEntity = new com.samluys.filtertab.FilterInfoBean("全部", 0, areaList);
        selectTabView.addFilterItem(areaFilterEntity.getTabName(), areaFilterEntity.getFilterData(), areaFilterEntity.getPopupType(), 1);
        selectTabView.setTabName(1, "全部");

        List<CategoryModel> categoryList = new ArrayList<>();
        CategoryModel allCategory = new CategoryModel();
        allCategory.setName("全部分类");
        allCategory.setSelected(1);
        categoryList.add(allCategory);

        com.samluys.filtertab.FilterInfoBean categoryFilterEntity = new com.samluys.filtertab.FilterInfoBean("全部分类", 0, categoryList);
        selectTabView.addFilterItem(categoryFilterEntity.getTabName(), categoryFilterEntity.getFilterData(), categoryFilterEntity.getPopupType(), 2);
        selectTabView.setTabName(2, "全部分类");

        List<FilterMulSelectEntity> moreList = new ArrayList<>();
        com.samluys.filtertab.FilterInfoBean moreFilterEntity = new com.samluys.filtertab.FilterInfoBean("更多", 3, moreList);
        selectTabView.addFilterItem(moreFilterEntity.getTabName(), moreFilterEntity.getFilterData(), moreFilterEntity.getPopupType(), 3);
        selectTabView.setTabName(3, "更多");


    }

    @SensorsDataInstrumented
    private void onEntranceIconClick(View v) {
        JumpRouter.handleJump(getActivity(), entranceItem);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchHintClick(View v) {
        openSearchPage(false, placeholderText);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the configured page dialog at most as often as its frequency allows, and only inside
     * its time window when one is set.
     */
    private void showPageDialogIfNeeded() {


        HomeDataV2.PageDialog pageDialog = homeData.getPageDialog();

        if (pageDialog == null) return;


        // The window is checked only when the limit flag is on and exactly two bounds are given;
        // otherwise the dialog is not time limited.
        if (pageDialog.isTimeLimit() && ListUtils.isNotEmpty(pageDialog.getTimeLimitValue()) && pageDialog.getTimeLimitValue().size() == 2) {
            boolean isInRange = DateUtils.isInRangeNow(pageDialog.getTimeLimitValue().get(0), pageDialog.getTimeLimitValue().get(1), "yyyy-MM-dd HH:mm:ss");
            if (!isInRange) return;
        }

        String frequency = pageDialog.getFrequency();
        switch (frequency) {

            // Once per page id: the flag is stored under the custom id, so each page is shown once
            // per stored preferences.
            case "ONE_TIME":
                if (!PrefsHelper.getInstance().getBoolean(customId + "_alert")) {
                    showPageDialogDelayed(pageDialog);
                    PrefsHelper.getInstance().putBoolean(customId + "_alert", true);
                }
                break;

            // Once per day per page: today's date string is compared with the one saved the last
            // time the dialog was shown.
            case "EVERY_DAY":
                if (!PrefsHelper.getInstance().getString(customId + "_alert_day").equals(DateFormatUtil.getToday())) {
                    showPageDialogDelayed(pageDialog);
                    PrefsHelper.getInstance().putString(customId + "_alert_day", DateFormatUtil.getToday());
                }
                break;

            // Shown on every response; today's date is still saved under the same daily key.
            case "EVERY_TIME":
                showPageDialogDelayed(pageDialog);
                PrefsHelper.getInstance().putString(customId + "_alert_day", DateFormatUtil.getToday());

                break;

            default:
                break;
        }

    }

    /**
     * Waits 200 ms before showing the dialog.
     */
    private void showPageDialogDelayed(HomeDataV2.PageDialog pageDialog) {
        Observable
            .timer(200, TimeUnit.MILLISECONDS)
            .subscribe(aLong -> showPageDialog(pageDialog, aLong));
    }

    /**
     * Shows nothing when the activity is gone or finishing, or when a fragment with the same tag
     * already exists, so repeated responses do not stack dialogs.
     */
    private void showPageDialog(HomeDataV2.PageDialog pageDialog, Long aLong) throws Exception {
        PageDialogFragment newDialog = PageDialogFragment.newInstance(pageDialog);

        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fm = getActivity().getSupportFragmentManager();

            Fragment existingFragment = fm.findFragmentByTag("PageDialogFragment");
            if (existingFragment == null && !newDialog.isAdded() && !newDialog.isVisible()) {
                newDialog.showAllowingStateLoss(fm, "PageDialogFragment");
            }
        }
    }



    /**
     * Without a thumbnail URL a default bitmap is compressed and shared at once; otherwise the
     * thumbnail is loaded and FloatingShareTarget checks its size before sharing.
     */
    @SensorsDataInstrumented
    private void onShareWxClick(HomeDataV2.FloatingBuddle buddle, View v) {
        if (StringHelper.isNullOrEmpty(buddle.getShrinkImgUrl())) {
            byte[] compressedBitmap = BitmapUtils2.compressBitmap(BitmapUtils2.getDefaultBitmap());
            shareImage(compressedBitmap, buddle);
        } else {
            Glide.with(getActivity()).asBitmap().load(buddle.getShrinkImgUrl()).into(
                new FloatingShareTarget(this, buddle)
            );
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Copies the stored share link when there is one; the dialog is dismissed either way.
     */
    @SensorsDataInstrumented
    private void onCopyLinkClick(HomeDataV2.FloatingBuddle buddle, Dialog dialog, View v) {
        if (StringHelper.isNotBlank(buddle.getShrinkUrl())) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("link", buddle.getShrinkUrl());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                ToastUtils.show("链接已复制");
            }
        } else {
            ToastUtils.show("暂无链接");
        }

        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Saves the download image to the album when a URL is set; the dialog is dismissed either way.
     */
    @SensorsDataInstrumented
    private void onDownloadPicClick(HomeDataV2.FloatingBuddle buddle, Dialog dialog, View v) {
        if (StringHelper.isNotBlank(buddle.getDownloadImgUrl())) {
            DownloadUtil.saveImageToAlbum(getActivity(), buddle.getDownloadImgUrl());
        }
        dialog.dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private static void onDialogCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Wires the four buttons of the share dialog to their handlers for this floating entry.
     */
    private void bindShareDialogButtons(HomeDataV2.FloatingBuddle buddle, ViewHolder holder, Dialog dialog) {
        holder.setOnClick(R.id.tv_share_wx, v -> onShareWxClick(buddle, v));
        holder.setOnClick(R.id.tv_copy_link, v -> onCopyLinkClick(buddle, dialog, v));
        holder.setOnClick(R.id.tv_download_pic, v -> onDownloadPicClick(buddle, dialog, v));
        holder.setOnClick(R.id.cancel_tv, v -> onDialogCancelClick(dialog, v));
    }

    /**
     * A share link is shared as a webpage with the thumbnail; without a link the download image is
     * fetched and shared as an image, with the thumbnail unused; with neither a toast is shown.
     * Exceptions are logged and shown in a toast.
     */
    final void shareImage(byte[] thumbnailBytes, HomeDataV2.FloatingBuddle buddle) {
        try {
            final WeChatShare weChatShare = WeChatShare.from(getActivity());
            weChatShare.setAppId(TrackConstants.WECHAT_APP_ID);

            if (StringHelper.isNotBlank(buddle.getShrinkUrl())) {
                weChatShare.shareWebpage(buddle.getShrinkUrl(), buddle.getShareTitle(), buddle.getShareDes(), thumbnailBytes);
            } else if (StringHelper.isNotBlank(buddle.getDownloadImgUrl())) {
                DownloadUtil.downloadBytes(buddle.getDownloadImgUrl(), new DownloadUtil.ContentCallback() {
                    @Override
                    public void onText(String content) {
                    }

                    @Override
                    public void onBytes(byte[] bytes) {
                        weChatShare.shareImage(bytes);
                    }
                });
            } else {
                ToastUtils.show("没有可分享的内容");
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WeChatShare", "分享异常：" + e.getMessage(), e);
            ToastUtils.show("分享失败：" + e.getMessage());
        }
    }

    /**
     * Shows an explanation notice only when fine location is not yet granted, then requests it;
     * the result dismisses the notice and either locates the city or loads filters for the current
     * filterParams.
     */
    private void requestLocationPermission() {

        if (!XXPermissions.isGrantedPermission(getActivity(), PermissionLists.getAccessFineLocationPermission())) {
            permissionNotice = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
        }

        XXPermissions.with(this)
            .permission(PermissionLists.getAccessFineLocationPermission())
            .request(new OnPermissionCallback() {

                @Override
                public void onResult(@NonNull List<IPermission> permissions, @NonNull List<IPermission> deniedList) {
                    if (permissionNotice != null) {
                        permissionNotice.dismiss();
                    }

                    boolean allGranted = deniedList.isEmpty();
                    if (allGranted) {
                        locateCity();
                    } else {
                        // Without location the filters are loaded for the default area
                        XXPermissions.isDoNotAskAgainPermissions(getActivity(), deniedList);
                        storeListPresenter.getStoreFilterListV2(filterParams);
                    }
                }
            });
    }

    /**
     * On a location fix switches to nearby mode, stores the city and coordinates in both request
     * objects, requests filters and saves the point for the whole app.
     */
    private void locateCity() {
        AMapLocationHelper.getInstance().requestLocation(getActivity(), new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint point) {
                selectedAreaName = "附近";
                cityName = point.cityName;
                if (StringHelper.isNotBlank(point.cityCode)) {
                    cityId = point.cityCode.substring(0, 4);
                }

                filterParams.setShowName(selectedAreaName);
                filterParams.setCityName(cityName);
                filterParams.setCityId(cityId);
                storeListPresenter.getStoreFilterListV2(filterParams);


                storeParams.setShowName(selectedAreaName);
                storeParams.setCityId(cityId);
                storeParams.setCityName(cityName);
                storeParams.setLatitude(point.latitude);
                storeParams.setLongitude(point.longitude);
                App.locationPoint = point;
            }

            @Override
            public void onFailed() {
            }

        });
    }

    /**
     * Starts the list over from page 1 and clears resId; like loadNextPage it does nothing while a
     * request is in flight.
     */
    private void loadStoreListFirstPage() {
        if (loading) return;
        loading = true;
        pageNum = 1;
        resId = "";
        storeParams.setPageNum(pageNum);
        storeListPresenter.getStoreList(storeParams);
    }

    private void refreshFilterTabs() {
        // Keep the area tab, rebuild the others
        if (selectTabView.getChildCount() > 0) {
            selectTabView.removeViews(1, selectTabView.getChildCount() - 1);
        }
        categorySkeleton.showOriginal();


        areaList = filterEntity.getAreaList();

        List<FilterAreaParentEntity> filterAreaParentEntityList = buildAreaParents();

        // The first shopping area and its first child are preselected, and that child's search
        // index goes into the third area slot of storeParams.
        if (ListUtils.isNotEmpty(filterAreaParentEntityList)) {
            List<FilterAreaEntity> filterAreaEntityList = filterAreaParentEntityList.get(0).getChildAreas();
            filterAreaParentEntityList.get(0).setSelected(1);
            String firstName = "";
            if (ListUtils.isNotEmpty(filterAreaEntityList)) {
                FilterAreaEntity firstData = filterAreaEntityList.get(0);
                firstData.setSelected(1);
                firstName = firstData.getItemName();
                storeParams.setAredId("", "", firstData.getSearchAreaIndex());
            }
            com.samluys.filtertab.FilterInfoBean filterEntity = new com.samluys.filtertab.FilterInfoBean(firstName, 0, filterAreaParentEntityList);
            selectTabView.addFilterItem(filterEntity.getTabName(), filterEntity.getFilterData(), filterEntity.getPopupType(), 1);
        }

        // A null merchant type list becomes an empty one so the 'all' entry can still be added.
        categories = filterEntity.getMerchantTypes();
        if (ListUtils.isEmpty(categories)) {
            categories = new ArrayList<>();
        }

        merchantTypes = new ArrayList<>();
        merchantTypes.addAll(filterEntity.getMerchantTypes());

        // A single top-level type shows its children directly
        CategoryModel allCategory = new CategoryModel();
        // With one top-level type its children fill the tab and the 'all' entry has id -1; with
        // several, the 'all' entry has id 0 and a single child 'all' with id -1.
        if (categories.size() == 1) {
            categories = categories.get(0).getChildren();
            allCategory.setId(-1);
            allCategory.setName("全部分类");
        } else {
            allCategory.setId(0);
            allCategory.setName("全部分类");

            CategoryModel integerCategorysEntity = new CategoryModel();
            integerCategorysEntity.setName("全部分类");
            integerCategorysEntity.setSelected(1);
            integerCategorysEntity.setId(-1);

            allCategory.setChildren(Arrays.asList(integerCategorysEntity));

        }

        // The entry is added to the list that backs the category tab: the response's list, or the
        // single type's children.
        categories.add(0, allCategory);

        storeParams.setCateCodeSelect("");

        com.samluys.filtertab.FilterInfoBean categoryFilterEntity = new com.samluys.filtertab.FilterInfoBean("全部分类", 0, categories);
        selectTabView.addFilterItem(categoryFilterEntity.getTabName(), categoryFilterEntity.getFilterData(), categoryFilterEntity.getPopupType(), 2);


        // The chip row appears only with more than one merchant type; with exactly one it is
        // hidden, and with none the adapter keeps its previous data.
        if (ListUtils.isNotEmpty(merchantTypes)) {
            categoryAdapter.setCategories(merchantTypes);
            categoryAdapter.notifyDataSetChanged();
            if (merchantTypes.size() > 1) {
                categoryRV.setVisibility(View.VISIBLE);
            } else {
                categoryRV.setVisibility(View.GONE);
            }
        }
        // The more tab gets an items group and a brands group, each only when the response has
        // entries.
        List<FilterMulSelectEntity> filterMulSelectEntityList = new ArrayList<>();

        List<FilterItemEntity> itemList = filterEntity.getItems();
        if (ListUtils.isNotEmpty(itemList)) {
            FilterMulSelectEntity itemFilter = new FilterMulSelectEntity();
            itemFilter.setSortkey("ITEM");
            itemFilter.setName("专项");
            itemFilter.setIsCan(1);
            itemFilter.setSortdata(itemList);
            filterMulSelectEntityList.add(itemFilter);
        }

        List<FilterItemEntity> brandList = filterEntity.getBrandList();
        String moreTabName = "更多";
        if (ListUtils.isNotEmpty(brandList)) {
            FilterMulSelectEntity brandFilter = new FilterMulSelectEntity();
            brandFilter.setName("品牌");
            brandFilter.setSortkey("BRAND");
            brandFilter.setIsCan(1);

            if (StringHelper.isNotBlank(brandId)) {
                for (FilterItemEntity filterAreaEntity : brandList) {
                    if (filterAreaEntity.getExtra().equals(brandId)) {
                        filterAreaEntity.setSelected(1);
                        moreTabName = filterAreaEntity.getName();
                        break;
                    }
                }
            }

            brandFilter.setSortdata(brandList);
            filterMulSelectEntityList.add(brandFilter);
        }

        // Earlier brand and item selections are emptied so they do not carry over to the rebuilt
        // tabs.
        if (ListUtils.isNotEmpty(storeParams.getBrandCodeSelects())) {
            storeParams.getBrandCodeSelects().clear();
        }

        if (ListUtils.isNotEmpty(storeParams.getSpecialMarketingCodes())) {
            storeParams.getSpecialMarketingCodes().clear();
        }


        com.samluys.filtertab.FilterInfoBean moreFilterEntity = new com.samluys.filtertab.FilterInfoBean(moreTabName, 3, filterMulSelectEntityList);
        selectTabView.addFilterItem(moreFilterEntity.getTabName(), moreFilterEntity.getFilterData(), moreFilterEntity.getPopupType(), 3);
    }

    /**
     * Builds the area tab parents: the first shopping area becomes a parent with fixed id 1110 and
     * type 1, its children converted, and metro lines follow at index 1 as id 1112 and type 3. The
     * first entry is removed from the response's shopping list, and nothing is built when that
     * list is empty.
     */
    private List<FilterAreaParentEntity> buildAreaParents() {
        List<FilterAreaParentEntity> filterAreaParentEntityList = new ArrayList<>();
        List<FilterAreaEntity> data = filterEntity.getShoppingList();
        if (ListUtils.isNotEmpty(data)) {

            FilterAreaEntity filterAreaEntity = data.get(0);
            FilterAreaParentEntity areaEntity = new FilterAreaParentEntity();
            areaEntity.setId(1110);
            areaEntity.setType(1);
            areaEntity.setName(filterAreaEntity.getName());
            areaEntity.setSearchAreaIndex(filterAreaEntity.getSearchAreaIndex());

            List<FilterAreaEntity> filterAreaEntities = new ArrayList<>();
            for (int j = 0; j < filterAreaEntity.getChildAreas().size(); j++) {
                FilterChildAreasEntity areasEntity = filterAreaEntity.getChildAreas().get(j);
                FilterAreaEntity entity1 = new FilterAreaEntity();
                entity1.setAreaType(1);
                entity1.setId(areasEntity.getId());
                entity1.setName(areasEntity.getItemName());
                entity1.setSearchAreaIndex(areasEntity.getSearchAreaIndex());
                filterAreaEntities.add(entity1);
            }
            areaEntity.setChildAreas(filterAreaEntities);
            filterAreaParentEntityList.add(0, areaEntity);
            data.remove(0);

            if (ListUtils.isNotEmpty((filterEntity.getMetroLineList()))) {
                FilterAreaParentEntity areaEntity1 = new FilterAreaParentEntity();
                areaEntity1.setName("地铁");
                areaEntity1.setSearchAreaIndex("");
                areaEntity1.setType(3);
                areaEntity1.setId(1112);

                areaEntity1.setChildAreas(filterEntity.getMetroLineList());
                filterAreaParentEntityList.add(1, areaEntity1);
            }

        }


        return filterAreaParentEntityList;
    }


    /**
     * Marks only the chip whose id matches the chosen category and centres it; choosing the -1
     * entry clears all chips and scrolls to the start.
     */
    private void updateCategorySelection(com.samluys.filtertab.FilterResultBean selectResult) {
        int targeIndex = 0;
        int newSelectId = selectResult.getItemId();

        for (int i = 0; i < merchantTypes.size(); i++) {
            CategoryModel categoryMode = merchantTypes.get(i);

            if (selectResult.getItemId() == -1) {
                categoryMode.setSelected(0);
            } else {
                if (categoryMode.getId() == newSelectId) {
                    targeIndex = i;
                    categoryMode.setSelected(1);
                } else {
                    categoryMode.setSelected(0);
                }
            }
        }

        categoryAdapter.notifyDataSetChanged();
        categoryLayoutManager.scrollToPosition(targeIndex);
        scrollCategoryToCenter(categoryRV, targeIndex);
    }

    /**
     * Puts the item at position in the middle of the row. Example: a 1080 px row and a 200 px chip
     * give an offset of 440 px. Nothing happens when the item's view is not laid out.
     */
    private void scrollCategoryToCenter(RecyclerView recyclerView, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        View targetView = layoutManager.findViewByPosition(position);

        if (targetView != null) {
            int targetWidth = targetView.getWidth();
            int targetHeight = targetView.getHeight();
            int containerWidth = recyclerView.getWidth();
            int containerHeight = recyclerView.getHeight();

            int scrollX = (containerWidth - targetWidth) / 2;

            layoutManager.scrollToPositionWithOffset(position, scrollX);

        }
    }

    /**
     * Parsing decides validity: any string Color.parseColor rejects counts as not a colour.
     */
    private static boolean isColor(String color) {
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
