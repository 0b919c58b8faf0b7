/*
 * Shows a server-configured page, either the main home page (no "id" argument) or a custom page
 * (with one), and reacts to the presenter and bus callbacks that fill it in. A pull-to-refresh
 * asks HomePresenter for data, and onHomeData then spreads the result: applyHomeData styles the
 * background, search bar and floating buttons, the block list goes into a RecyclerView, and the
 * first "classify" block becomes a TabLayout with a ViewPager of tab fragments. On the home page a
 * chain of dialogs then runs: launcher, birthday, welfare notices, coupons, then the letter or
 * page dialog. Bus events for login, logout, company or VIP changes start another refresh. Fields
 * such as homeData, selectCodes and cityName are written by these callbacks and read by the click
 * handlers.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CityBean;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeWelfareNotifyList;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;
import com.seldelin.psbc.mvp.bean.RefreshItem;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.Weather;
import com.seldelin.psbc.mvp.bean.dialog.BirthdayDialogInfo;
import com.seldelin.psbc.mvp.bean.dialog.JumpValModel;
import com.seldelin.psbc.mvp.bean.event.ContainHomeBgBean;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.search.HotWord;
import com.seldelin.psbc.mvp.bean.search.SearchList;
import com.seldelin.psbc.mvp.bean.search.SearchItem;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import com.seldelin.psbc.mvp.presenter.CityListPresenter;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.LauncherPresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.WeatherPresenter;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.TabItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BirthdayDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BirthdayEvent;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeCouponDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeWelfareDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LauncherDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LetterOpenAlertFragmentV1;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PageDialogEvent;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PageDialogFragment;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.AppManager;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginUtils;
import com.seldelin.psbc.util.ActivityNavigator;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.HomeCouponCounterTextView;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;

import analytics.Analytics;
import callback.ResultCallback;
import config.PageTrack;
import contract.CityView;
import contract.CouponView;
import contract.HomeView;
import contract.LauncherView;
import contract.SearchListView;
import model.CityListApi;
import model.CouponApi;
import model.LauncherApi;
import model.SearchApi;
import app.di.ApiClient;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import citypicker.CityPickerBuilder;
import listener.CityPickerListener;
import citymodel.CityItem;
import citymodel.CityLocation;

/**
 * Implements four view contracts, so results from the home, search, city and launcher presenters
 * all land here. An empty fragmentId switches on home-only behaviour: status-bar padding, city and
 * weather, the launcher and birthday chain, App.homePageId. A non-empty fragmentId makes this a
 * custom page whose background is handed to the hosting screen over RxBus.
 */
public class HomeFragmentScoller extends BaseFragment implements HomeView, SearchListView, CityView, LauncherView {
    /**
     * Filled by injectDependencies. It is returned from getPresenter and called by the refresh
     * listener to fetch page data, so it must be injected before the first autoRefresh in
     * initViews.
     */
    @Inject
    HomePresenter homePresenter;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.tab_recyclerview)
    RecyclerView taBRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_layout1)
    TabLayout tabLayout1;
    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;
    /**
     * Built again on each setupTabs call. onLoadMore checks it first, so a non-null tab adapter
     * always wins over storePagerAdapter.
     */
    private ViewPagerAdapter tabPagerAdapter;
    private ViewPagerAdapter storePagerAdapter;
    /**
     * Both listeners are kept so that setupTabs can detach the previous pair before it adds new
     * ones. Without this, every refresh would stack another tab listener and page listener on the
     * same views.
     */
    private TabLayout.OnTabSelectedListener subtitleTabListener;
    private ViewPager.OnPageChangeListener subtitlePageListener;

    @BindView(R.id.tv_search_hint)
    MarqueeView tvSearchHint;
    @BindView(R.id.tv_search_hint1)
    TextView tvSearchHint1;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_tab)
    LinearLayout layoutTab;
    @BindView(R.id.layout_tab_title)
    RelativeLayout layoutTabTitle;
    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * Backing list for blocksAdapter. onHomeData clears and refills it, and then builds a fresh
     * adapter around it.
     */
    private List<HomeItemV2> homeItems;
    HomeBlocksItemAdapter blocksAdapter;


    /**
     * Rebuilt in setupTabs, one entry per nav tab, in the same order as the titles, and passed to
     * ViewPagerAdapter.
     */
    List<Fragment> tabFragments;
    List<String> tabTitles;
    /**
     * Filled by onCityList and handed to the city picker. It stays null until the first city list
     * arrives, and an empty response leaves it unchanged.
     */
    List<CityItem> cityList;
    /**
     * Starts as the configured search placeholder. When hot words exist, the search-button and
     * marquee handlers overwrite it with the word the user acted on.
     */
    private String placeholderText;
    private boolean needsRefresh = true;

    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.material_header)
    MyClassicHeader materialHeader;
    /**
     * City name as shown in tvCity, cut before its last "市". onResume and onHiddenChanged compare
     * it with App.locationPoint.cityName to decide whether to refresh the city label and the
     * weather.
     */
    String cityName;
    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    @BindView(R.id.iv_float_btn2)
    ImageView ivFloatBtn2;
    @BindView(R.id.iv_float_btn3)
    ImageView ivFloatBtn3;
    @BindView(R.id.ll_content)
    LinearLayout layoutContent;
    @BindView(R.id.fl_bottom)
    FrameLayout layoutBottom;

    @BindView(R.id.iv_tab_bg)
    ImageView ivTabBg;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    /**
     * Copied from the "id" argument in initViews. Empty means the main home page, and it also
     * becomes part of the page-dialog preference keys.
     */
    public String fragmentId = "";
    @BindView(R.id.iv_search)
    ImageView ivSearchBg;
    @BindView(R.id.rl_bottom_coupon)
    RelativeLayout rlBottomCoupon;
    @BindView(R.id.tv_counter)
    HomeCouponCounterTextView tvCouponCounter;
    @BindView(R.id.tv_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_use)
    TextView tvCouponUse;
    @BindView(R.id.iv_close)
    ImageView tvCouponClose;
    private CityLocation cityPickerConfig;
    /**
     * Number of entries in the page list, minus those with itemType 0x3d. Each tab fragment gets
     * this value as homeItemCount.
     */
    private int visibleItemCount;
    /**
     * Latest page data from onHomeData. showPageDialogIfNeeded and the three search handlers
     * dereference it, so they rely on a data load having finished first.
     */
    HomeDataV2 homeData;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Comma-joined search codes chosen in onHomeData and passed to SearchActivity as
     * "selectCodes".
     */
    String selectCodes;
    CouponPresenter couponPresenter;
    /**
     * Guards the first page-view report in onHomeData. Once it is true, onResume reports the page
     * view each time the fragment resumes.
     */
    public boolean statsReported;
    public String pageName;
    /**
     * Captured in initViews before onHomeData writes this page's name into PageTrack.pageName, so
     * it keeps the previous page's name for the referrer field.
     */
    public String referrerPage;
    String zoneId;
    /**
     * whiteIds and blackIds hold the configured id lists joined with commas, as in "3,7,9". They
     * keep their old value when the new lists are empty.
     */
    String whiteIds;
    String blackIds;
    String trendingName = "";
    /**
     * True after a non-empty hot-word list. It decides whether the marquee flips in onStart and
     * onStop, and whether the search handlers take their placeholder from the marquee.
     */
    boolean hasHotWords;
    List<HotWord> hotWords;
    LauncherPresenter launcherPresenter;
    CityListPresenter cityListPresenter;
    SearchListPresenter searchListPresenter;
    /**
     * Set to 2 for VIP users and 1 otherwise, just before the launcher request. It is also the
     * first part of the page-dialog preference keys, so VIP and non-VIP users track "shown" state
     * separately.
     */
    int launcherType = 1;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    int selectedPosition = -1;
    // HTML template of the welfare letter
    String letterTemplate = "<p><strong>\u4eb2\u7231\u7684{username}</strong>\uff0c</p ><p> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;{companyName}\u5728 {sendTime}\u5411\u4f60\u53d1\u653e{itemName} {amount}\uff0c\u8bf7\u5728\u8d26\u6237\u8be6\u60c5\u4e2d\u67e5\u770b\u3002<span style=\"color: rgb(235, 144, 58);\">\u611f\u8c22\u60a8\u4e3a\u516c\u53f8\u7684\u8d1f\u732e\uff0c\u795d\u60a8\u4e2d\u79cb\u8282\u5feb\u4e50\uff0c \u9616\u5bb6\u5e78\u798f\uff01</span></p >";

    /**
     * The trade id is stored under "id", which initViews reads back into fragmentId. Passing an
     * empty or null id gives the home-page behaviour.
     */
    public static HomeFragmentScoller newInstance(String tradeId) {
        HomeFragmentScoller fragment = new HomeFragmentScoller();
        Bundle args = new Bundle();
        args.putString("id", tradeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_scoller_v1;
    }

    @Override
    public void injectDependencies() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initViews(View view) {
        // Arguments may be absent, and fragmentId then stays at its default empty string, which
        // means home page.
        if (getArguments() != null) {
            fragmentId = getArguments().getString("id", "");
        }
        referrerPage = PageTrack.pageName;
        // The home page pads the search row by the status bar height. A custom page sits inside
        // another screen and only needs 10dp.
        if (StringUtils.isEmpty(fragmentId)) {
            rlSearchContent.setPadding(0, ActivityNavigator.getStatusBarHeight(getActivity()), 0, 0);
        } else {
            rlSearchContent.setPadding(0, ActivityNavigator.dp2px(10), 0, 0);
        }
        // These presenters are created by hand rather than injected. Each one is attached before
        // it is used, so that its callbacks reach this fragment. couponPresenter is attached
        // later, inside requestCouponNotify.
        launcherPresenter = new LauncherPresenter(new LauncherApi(ApiClient.getInstance().getApi()));
        launcherPresenter.attachView(this);
        cityListPresenter = new CityListPresenter(new CityListApi(ApiClient.getInstance().getApi()));
        cityListPresenter.attachView(this);
        // The city list is requested once per view setup. onCityList caches the result in MMKV and
        // keeps it for the picker.
        cityListPresenter.getCityList();

        searchListPresenter = new SearchListPresenter(new SearchApi(ApiClient.getInstance().getApi()));
        searchListPresenter.attachView(this);
        couponPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getApi()));
        pullToRefreshLayout.setEnableLoadMore(true);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeItems = new ArrayList<>();
        // Refresh reloads the whole page through the presenter. Load-more is passed to the
        // fragment on the current pager page, which receives the refresh layout so that it can end
        // the load-more animation itself.
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                homePresenter.netGetHomeDataV2(fragmentId);
                needsRefresh = true;
            }

            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                if (tabPagerAdapter != null) {
                    int currentItem = viewPager.getCurrentItem();
                    // The cast holds because setupTabs fills tabPagerAdapter only with
                    // TabRecyclerViewFragment instances.
                    TabRecyclerViewFragment tabFragment = (TabRecyclerViewFragment) tabPagerAdapter.getItem(currentItem);
                    tabFragment.loadMore(refreshLayout);
                } else if (storePagerAdapter != null) {
                    int currentItem = viewPager.getCurrentItem();
                    StoreListFrament storeFragment = (StoreListFrament) storePagerAdapter.getItem(currentItem);
                    storeFragment.loadMore(refreshLayout);
                } else {
                    // With no pager in place there is nothing to load, so the footer is closed at
                    // once instead of spinning forever.
                    pullToRefreshLayout.finishLoadMore();
                }
            }
        });
        // autoRefresh fires onRefresh, and that makes the first page-data request. Resetting the
        // header first lets the animation start from a clean state.
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();


        tvSearchHint1.setOnClickListener(this::onSearchHintClick);
        tvSearchHint.setOnItemClickListener((position, textView) -> onHintItemClick(position, textView));
        tvSearch.setOnClickListener(this::onSearchClick);
        llCity.setOnClickListener(this::onCityClick);

        // The bottom tab bar scrolls horizontally. Its items and colours arrive later through
        // setupBottomBar.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taBRecyclerView.setLayoutManager(linearLayoutManager);
        tabItemAdapter = new TabItemAdapter(getActivity());
        taBRecyclerView.setAdapter(tabItemAdapter);
        // Every bus subscription below is delivered on the main thread and added to
        // compositeDisposable, so disposing that container ends all of them together. Login,
        // logout, company refresh and VIP opening all lead to a full page reload through
        // autoRefresh.
        Disposable loginSubcribe = RxBus.getInstance().toObservable(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginIn);
        compositeDisposable.add(loginSubcribe);
        Disposable logoutSubcribe = RxBus.getInstance().toObservable(LogouOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLogout);
        compositeDisposable.add(logoutSubcribe);
        Disposable updateSubcribe = RxBus.getInstance().toObservable(RefreshCompanyShow.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompanyRefresh);
        compositeDisposable.add(updateSubcribe);
        Disposable openVipSubscribe = RxBus.getInstance().toObservable(OpenVIp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOpenVip);
        compositeDisposable.add(openVipSubscribe);
        Disposable refreshItemSubscribe = RxBus.getInstance().toObservable(RefreshItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshItem);
        compositeDisposable.add(refreshItemSubscribe);
        Disposable birthdaySubscribe = RxBus.getInstance().toObservable(BirthdayEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBirthdayEvent);
        compositeDisposable.add(birthdaySubscribe);
        Disposable pageDialogSubscribe = RxBus.getInstance().toObservable(PageDialogEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPageDialogEvent);
        compositeDisposable.add(pageDialogSubscribe);
    }

    /**
     * Updates the check flags on the bottom items, then routes by linkType. When the clicked item
     * has ifSelect set, it becomes checked and every other ifSelect item is unchecked. When it
     * lacks ifSelect, ifSelect items keep their state and all other items are unchecked. Example:
     * A(ifSelect, checked), B(ifSelect), C: tapping B checks B and unchecks A, while tapping C
     * leaves A checked. The click is reported to Analytics before any of this.
     */
    private void onTabItemClick(int position, TabItem selectedTabItem) {
        List<TabItem> tabItems = tabItemAdapter.getData();
        Analytics.trackClick("other", "", selectedTabItem.getHrefUrl(), selectedTabItem.getTitle());
        TabItem tabItem = tabItems.get(position);
        if (tabItem.isIfSelect()) {
            tabItem.setCheck(true);
            for (int i = 0; i < tabItems.size(); i++) {
                TabItem otherTabItem = tabItems.get(i);
                if (otherTabItem.isIfSelect() && position != i) {
                    otherTabItem.setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < tabItems.size(); i++) {
                TabItem otherTabItem = tabItems.get(i);
                if (otherTabItem.isIfSelect()) {
                    otherTabItem.setCheck(otherTabItem.isCheck());
                } else {
                    otherTabItem.setCheck(false);
                }
            }
        }
        // 0 routes inside the app, 1 opens another configured page by id, and 2 opens hrefUrl as a
        // web page. Any other value only updates the check flags.
        int linkType = selectedTabItem.getLinkType();
        String hrefUrl = selectedTabItem.getHrefUrl();
        switch (linkType) {
            // Link type 0 jumps only for an hrefUrl listed in JumpRouter.knownPages. "classify"
            // adds the classify id, and a non-empty uniPath switches the jump type to "3" with
            // that path in a ShopSet.
            case 0:
                if (JumpRouter.knownPages.contains(hrefUrl)) {
                    HomeItemDat itemDat = new HomeItemDat();
                    itemDat.setHrefUrl(hrefUrl);
                    // Within this branch linkType is 0, so the jump type starts as "0" unless a
                    // uniPath replaces it with "3".
                    itemDat.setJumpType(String.valueOf(selectedTabItem.getLinkType()));
                    if (hrefUrl.equalsIgnoreCase("classify")) {
                        itemDat.setClassifyId(selectedTabItem.getClassifyId());
                    }
                    if (StringUtils.isNotEmpty(selectedTabItem.getUniPath())) {
                        itemDat.setJumpType("3");
                        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                        shopSet.setUniPath(selectedTabItem.getUniPath());
                        itemDat.setShopSet(shopSet);
                    }
                    JumpRouter.handleJump(getActivity(), itemDat);
                }
                break;
            case 1:
                // For link type 1, hrefUrl carries the page id handed to ContainHomeActivity. An
                // empty id shows a toast and opens nothing.
                if (StringUtils.isEmpty(selectedTabItem.getHrefUrl())) {
                    ToastUtil.show("未识别到正确的配置id");
                    return;
                }
                Intent intent1 = new Intent(getActivity(), ContainHomeActivity.class);
                intent1.putExtra("id", selectedTabItem.getHrefUrl());
                startActivity(intent1);
                break;
            case 2:
                if (StringUtils.isNotEmpty(selectedTabItem.getHrefUrl())) {
                    ActivityNavigator.startUrlActivity(getActivity(), WebActivity.class, selectedTabItem.getHrefUrl());
                }

                break;
        }

    }


    /**
     * Called from setupBottomBar after each data refill, so the current adapter always has a
     * listener that leads to onTabItemClick.
     */
    private void bindTabClick() {
        tabItemAdapter.setOnTabItemClickListener((position, selectedTabItem) -> {
            onTabItemClick(position, selectedTabItem);
        });
    }

    /**
     * Whenever the refresh header moves, its pixel offset becomes the sticky offset of the
     * scroller layout, so the sticky tab row follows the pulled-down header. setOnMultiListener
     * replaces the previous listener, so calling this again on each setupTabs call does not stack
     * listeners.
     */
    private void setupRefreshHeader() {

        pullToRefreshLayout.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshHeader, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                Log.e("eee", "****" + offset);
                scrollerLayout.setStickyOffset(offset);
            }
        });
    }

    /**
     * Styles one custom subtitle tab. Selected tabs take the configured colour for the title and
     * white text on the selected shape for the subtitle. Unselected tabs use resource colours and
     * the unselected shape. Color.parseColor throws IllegalArgumentException if selTabsColor is
     * not a valid colour string.
     */
    private void updateTabStyle(View customView, String selTabsColor, boolean selected) {
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        TextView tvDesc = customView.findViewById(R.id.tv_desc);
        if (selected) {
            tvTitle.setTextColor(Color.parseColor(selTabsColor));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            tvDesc.setBackgroundResource(R.drawable.shape_tab_item_selected);
            tvTitle.setTextSize(14);
        } else {
            tvTitle.setTextColor(getActivity().getResources().getColor(R.color.text_title));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.text_content));
            tvDesc.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            tvTitle.setTextSize(14);
        }
    }

    /**
     * Created in initViews and refilled by setupBottomBar.
     */
    TabItemAdapter tabItemAdapter;

    /**
     * Opens the picker with the current name, province and city code as the located city. On
     * selection, the picked name is compared with the location name cut before its last "市".
     * Example: for a location of "X市", picking "X" only updates the label, while picking "Y"
     * rewrites App.locationPoint to Y and requests Y's weather.
     */
    private void showCityPicker() {
        cityPickerConfig = new CityLocation(cityName, App.locationPoint.provinceName, App.locationPoint.cityCode);
        CityPickerBuilder.from(getActivity())
                .enableAnimation(true)
                .setLocatedCity(cityPickerConfig)
                .setCityList(cityList)
                .setHotCityList(null)
                .setOnPickListener(new CityPickerListener() {
                    @Override
                    public void onPickerDismissed() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onPickerOpened() {

                    }

                    @Override
                    public void onCitySelected(int position, CityItem cityItem) {
                        // cityName is read again from the stored location, because the user may
                        // have moved the location since the picker opened.
                        cityName = App.locationPoint.cityName;
                        int i = cityName.lastIndexOf("市");
                        if (i != -1) {
                            cityName = cityName.substring(0, i);
                        }
                        if (!cityItem.getName().equals(cityName)) {
                            App.locationPoint.cityName = cityItem.getName();
                            // Coordinates and province are cleared because they belonged to the
                            // located city and would not match the manually picked one. The picked
                            // city's code replaces the old code.
                            App.locationPoint.longitude = 0;
                            App.locationPoint.latitude = 0;
                            App.locationPoint.provinceName = "";
                            App.locationPoint.cityCode = cityItem.getCode();
                            requestWeather(cityItem.getName());
                        }
                        cityName = cityItem.getName();
                        tvCity.setText(cityName);
                    }
                }).show();
    }

    /**
     * Dismissing the coupon dialog continues the dialog chain through onCouponDialogDismiss, which
     * goes to the letter dialog and then to the page dialog.
     */
    private void showCouponDialog(CouponList coupon) {
        HomeCouponDialogFragment couponDialogFragment = HomeCouponDialogFragment.newInstance(coupon);
        couponDialogFragment.setOnDismissListener(dialog -> onCouponDialogDismiss(dialog));
        couponDialogFragment.showDialog(getChildFragmentManager(), "CouponDialog");
    }

    /**
     * Reads homeData, so it must only run after onHomeData. A time limit counts only when it is
     * given as exactly two strings in "yyyy-MM-dd HH:mm:ss" form, begin then end. Outside that
     * range nothing is shown. Any other list shape skips the time check. A frequency other than
     * the three handled values shows nothing.
     */
    private void showPageDialogIfNeeded() {
        HomeDataV2.PageDialog pageDialog = homeData.getPageDialog();
        if (pageDialog == null) {
            return;
        }
        if (pageDialog.isTimeLimit()) {
            List<String> timeLimitValue = pageDialog.getTimeLimitValue();
            if (ListUtils.isNotEmpty(timeLimitValue) && timeLimitValue.size() == 2) {
                String beginTime = timeLimitValue.get(0);
                String endTime = timeLimitValue.get(1);
                if (!DateUtils.isInRangeNow(beginTime, endTime, "yyyy-MM-dd HH:mm:ss")) {
                    return;
                }
            }
        }
        // The frequency decides whether the dialog shows once, once a day or every time
        switch (pageDialog.getFrequency()) {
            case "ONE_TIME":
                // The key joins launcherType, fragmentId and a suffix. For example, a non-VIP user
                // on the home page gets "1_alert", and one on page "12" gets "112_alert". The flag
                // is written as soon as the delayed dialog is scheduled, not when it actually
                // appears.
                if (!PrefsHelper.getInstance().getBoolean(this.launcherType + this.fragmentId + "_alert")) {
                    showPageDialogDelayed(pageDialog);
                    PrefsHelper.getInstance().putBoolean(this.launcherType + this.fragmentId + "_alert", true);
                }
                break;
            case "EVERY_DAY":
                // Shows at most once per day. It compares the stored day string with
                // DateFormatUtil.getToday() and stores today's value after scheduling.
                if (!PrefsHelper.getInstance().getString(this.launcherType + this.fragmentId + "_alert_day").equals(DateFormatUtil.getToday())) {
                    showPageDialogDelayed(pageDialog);
                    PrefsHelper.getInstance().putString(this.launcherType + this.fragmentId + "_alert_day", DateFormatUtil.getToday());
                }
                break;
            case "EVERY_TIME":
                showPageDialogDelayed(pageDialog);
                // EVERY_TIME shows the dialog on every call. It also records today's date under
                // the EVERY_DAY key.
                PrefsHelper.getInstance().putString(this.launcherType + this.fragmentId + "_alert_day", DateFormatUtil.getToday());
                break;
        }
    }

    /**
     * Returns true whenever a home-page user who is logged in, has a non-null UserVip with status
     * other than 1 and positive platform VIP and company ids, has not yet set "vip_alert". It
     * returns true even when nothing is scheduled, for example while the activity is finishing.
     * Callers treat true as "letter step taken" and skip the page dialog, and false sends them on
     * to it.
     */
    private boolean tryShowLetterDialog() {
        UserVip userVip = UserDataUtils.getUserVip();
        if (StringUtils.isEmpty(fragmentId) && LoginUtils.isLogin() && userVip != null && userVip.getStatus() != 1 && userVip.getPlatformVipId() > 0 && userVip.getCompanyId() > 0) {
            if (!PrefsHelper.getInstance().getBoolean("vip_alert")) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return true;
                }
                final FragmentManager currentFm = getActivity().getSupportFragmentManager();
                Fragment fragment = currentFm.findFragmentByTag("LetterOpenAlertFragmentV1");
                // Both the tag lookup and letterDialogShown block a second letter dialog when the
                // chain runs again, for instance after another refresh. The 500 ms timer delivers
                // on the main thread before showing.
                if (fragment == null && !letterDialogShown) {
                    Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        showLetterDialog(currentFm, aLong);
                    });
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Set by showLetterDialog. Once it is true, tryShowLetterDialog no longer schedules the letter
     * dialog.
     */
    boolean letterDialogShown = false;

    /**
     * Sets BirthdayDialogManager.canShow before showing. The fragment is new and therefore not yet
     * added. The tag it is shown under is the one tryShowLetterDialog searches for.
     */
    private void showLetterDialog(FragmentManager currentFm, Long aLong) throws Exception {
        BirthdayDialogManager.getInstance().canShow = true;
        LetterOpenAlertFragmentV1 letterOpenAlertFragment = new LetterOpenAlertFragmentV1();
        if (!letterOpenAlertFragment.isAdded() && !letterOpenAlertFragment.isVisible()) {
            letterDialogShown = true;
            letterOpenAlertFragment.showDialog(currentFm, "LetterOpenAlertFragmentV1");
        }
    }

    /**
     * Shows the page dialog after a 200 ms timer on the main thread. showPageDialog checks again
     * at that point whether the activity is still usable.
     */
    private void showPageDialogDelayed(HomeDataV2.PageDialog pageDialog) {
        Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> showPageDialog(pageDialog, aLong));
    }

    /**
     * Drops items whose status is false, changing the entity's own list. VIP users get vipBgColor,
     * then bgColor, then transparent; other users get bgColor, then transparent. The adapter is
     * refilled only when at least one item remains. Scale mode is on when any item's
     * iconActiveType is "SCALE". Example: items [on, off, on] leave two items and itemCount 2.
     */
    private void setupBottomBar(TabDetail.BottomDetailEntity bottomDetailEntity) {
        List<TabItem> tabItems = bottomDetailEntity.getList();
        if (ListUtils.isNotEmpty(tabItems)) {
            tabItems.removeIf(tabItem -> !tabItem.isStatus());
        }
        if (UserDataUtils.isVip()) {
            if (StringUtils.isNotEmpty(bottomDetailEntity.getVipBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getVipBgColor()));
            } else {
                if (StringUtils.isNotEmpty(bottomDetailEntity.getBgColor())) {
                    layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
                } else {
                    layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        } else {
            if (StringUtils.isNotEmpty(bottomDetailEntity.getBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
            } else {
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        if (ListUtils.isNotEmpty(tabItems)) {
            int itemCount = tabItems.size();
            TabItemAdapter adapter = this.tabItemAdapter;
            if (adapter != null) {
                adapter.getData().clear();
                adapter.addData(tabItems);
                adapter.setItemCount(itemCount);
                adapter.setScaleMode(tabItems.stream().anyMatch(tabItem -> StringUtils.isNotEmpty(tabItem.getIconActiveType()) && tabItem.getIconActiveType().equals("SCALE")));
                adapter.setColors(bottomDetailEntity.getActiveColor(), bottomDetailEntity.getInactiveColor());
                adapter.setVipColors(bottomDetailEntity.getVipActiveColor(), bottomDetailEntity.getVipInactiveColor());
                adapter.notifyDataSetChanged();
                bindTabClick();
            }
        }
    }

    /**
     * Posts a JSON body built by RequestUtil.buildRequest(264, empty map). Only a zero errorCode
     * with a non-empty list shows welfare dialogs. Any other result, and any error, moves on to
     * the coupon-list step, so the chain always continues.
     */
    private void requestWelfareNotify() {
        String data = RequestUtil.buildRequest(264, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), data.toString());
        ApiClient.getInstance().getApi().getWelfareNotifyList(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<HomeWelfareNotifyList>>() {
                    @Override
                    public void onSuccess(BaseBean<HomeWelfareNotifyList> result) {
                        if (result.errorCode == 0) {
                            HomeWelfareNotifyList data = result.data;
                            if (ListUtils.isNotEmpty(data.getList())) {
                                showWelfareDialog(data.getList());
                            } else {
                                requestCouponList();
                            }
                        } else {
                            requestCouponList();
                        }
                    }

                    @Override
                    public void beforeRequest(Disposable mDisposable) {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        requestCouponList();
                    }
                }));
    }

    /**
     * Shows the first notice. Dismissing it calls this method again with the rest of the list.
     * Example: three notices show one after another, then the empty remainder calls
     * requestCouponList, so the coupon step comes only after the last notice closes.
     */
    private void showWelfareDialog(List<HomeWelfareNotifyList.ContentDTO> list) {
        if (ListUtils.isEmpty(list)) {
            requestCouponList();
            return;
        }
        HomeWelfareDialogFragment welfareDialogFragment = HomeWelfareDialogFragment.newInstance(list.get(0));
        welfareDialogFragment.setOnDismissListener(dialog -> onWelfareDialogDismiss(list, dialog));
        welfareDialogFragment.showDialog(getChildFragmentManager(), "WelfareDialog");
    }

    /**
     * Uses a fresh presenter on each call, so it does not take over the view attached to
     * couponPresenter. A non-empty coupon list opens the coupon dialog. An empty or null list, or
     * a request error, goes to the letter dialog and otherwise to the page dialog.
     */
    private void requestCouponList() {
        CouponPresenter listPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getApi()));
        listPresenter.getHomeCouponList(0, 0);
        listPresenter.attachView(new CouponView() {
            @Override
            public void onHomeCouponList(CouponList coupon) {
                if (coupon != null && ListUtils.isNotEmpty(coupon.getData())) {
                    showCouponDialog(coupon);
                } else {
                    if (!tryShowLetterDialog()) {
                        showPageDialogIfNeeded();
                    }
                }
            }

            @Override
            public void onCouponNotify(HomeCouponNotify homeCouponNotify) {

            }

            @Override
            public void onCouponFailed(String msg) {

            }

            @Override
            public void onCouponRead() {

            }

            @Override
            public void onRequestError(String errorMsg) {
                if (!tryShowLetterDialog()) {
                    showPageDialogIfNeeded();
                }
            }

            @Override
            public void onCouponReceived() {

            }
        });
    }

    /**
     * Controls the bottom coupon strip. It shows only for a logged-in user when count, time and
     * amount are all positive; every other outcome, error included, hides it. This is the only
     * place couponPresenter gets its view attached.
     */
    private void requestCouponNotify() {
        if (LoginUtils.isLogin()) {
            couponPresenter.getCouponNotify();
            couponPresenter.attachView(new CouponView() {
                @Override
                public void onHomeCouponList(CouponList data) {

                }

                @Override
                public void onCouponNotify(HomeCouponNotify homeCouponNotify) {
                    if (homeCouponNotify != null) {
                        if (homeCouponNotify.getCount() > 0 && homeCouponNotify.getTime() > 0 && homeCouponNotify.getAmount() > 0) {
                            rlBottomCoupon.setVisibility(View.VISIBLE);
                            tvCouponCount.setText(homeCouponNotify.getCount() + "张");
                            // The amount is divided by 100 before it is shown next to "元".
                            tvCouponAmount.setText("共" + homeCouponNotify.getAmount() / 100 + "元");
                            // The notice time becomes a remaining duration for the counter view.
                            // The strip hides itself when the counter calls onHide.
                            long time = DateUtils.getRemainingTime(homeCouponNotify.getTime());
                            tvCouponCounter.setTime(time);
                            tvCouponCounter.startCountdown();
                            tvCouponCounter.setShowListener(new HomeCouponCounterTextView.ShowListener() {
                                @Override
                                public void onHide() {
                                    rlBottomCoupon.setVisibility(View.GONE);
                                }
                            });
                            // Both "use" and "close" mark the notice read through couponPresenter
                            // and hide the strip. "Use" also opens the user's coupon list.
                            tvCouponUse.setOnClickListener(view -> {
                                ActivityNavigator.startActivity(getActivity(), MyCouponPagerActivity.class);
                                couponPresenter.readHomeCouponNotify();
                                rlBottomCoupon.setVisibility(View.GONE);
                            });
                            tvCouponClose.setOnClickListener(view -> {
                                rlBottomCoupon.setVisibility(View.GONE);
                                couponPresenter.readHomeCouponNotify();
                            });
                        } else {
                            rlBottomCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        rlBottomCoupon.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCouponFailed(String msg) {

                }

                @Override
                public void onCouponRead() {

                }

                @Override
                public void onRequestError(String errorMsg) {
                    rlBottomCoupon.setVisibility(View.GONE);
                }

                @Override
                public void onCouponReceived() {

                }
            });
        } else {
            rlBottomCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * Home page dialog chain: birthday, then welfare notices, then the coupon list, then the
     * letter or page dialog. Each step moves on when it has nothing to show, when its request
     * fails, or when its dialog is dismissed. A logged-out user, or one for whom
     * BirthdayDialogManager.popShowing is already set, goes straight to the page dialog.
     */
    private void showBirthdayDialog() {
        if (LoginUtils.isLogin()) {
            if (!BirthdayDialogManager.getInstance().popShowing) {
                BirthdayDialogManager.getInstance().fetchBirthdayDialog(UserDataUtils.getPhone(), UserDataUtils.getUserId(), new ResultCallback<BirthdayDialogInfo>() {
                    @Override
                    public void beforeRequest(Disposable mDisposable) {

                    }

                    @Override
                    public void onSuccess(BirthdayDialogInfo data) {
                        String imgJumpVal = data.getImgJumpVal();
                        // A missing or empty image URL means there is no birthday dialog, and the
                        // chain goes straight to welfare notices.
                        if (data.getImgUrl() != null && !data.getImgUrl().isEmpty()) {
                            Gson gson = new Gson();
                            // imgJumpVal is JSON parsed into a JumpValModel and stored with the
                            // dialog info in BirthdayDialogManager, so the dialog can act on a
                            // tap.
                            JumpValModel jumpValModel = gson.fromJson(imgJumpVal, JumpValModel.class);
                            data.setImgJumpValModel(jumpValModel);
                            BirthdayDialogManager.getInstance().setDialogInfo(data);
                            BirthdayDialogFragment birthdayDialogFragment = BirthdayDialogFragment.newInstance();
                            birthdayDialogFragment.setOnDismissListener(dialog ->
                                    onBirthdayDialogDismiss(dialog)
                            );
                            // The fragment was just created, so this check does not stop the show
                            // path. The dialog's dismissal calls onBirthdayDialogDismiss, which
                            // continues to welfare notices.
                            if (birthdayDialogFragment.isVisible()) {
                                return;
                            }
                            // Marking the popup as showing makes later calls to showBirthdayDialog
                            // skip the birthday request and go directly to the page dialog.
                            BirthdayDialogManager.getInstance().popShowing = true;
                            // The analytics title is the jump model's name when there is one, and
                            // otherwise a fixed popup label.
                            String title = jumpValModel != null && jumpValModel.getName() != null ? jumpValModel.getName() : "生日快乐弹框";
                            Analytics.trackPopup(title, "", PageTrack.pageType, PageTrack.pageName);
                            birthdayDialogFragment.showDialog(getChildFragmentManager(), BirthdayDialogFragment.class.getSimpleName());
                        } else {
                            requestWelfareNotify();
                        }
                    }

                    private void onBirthdayDialogDismiss(DialogInterface dialog) {
                        requestWelfareNotify();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        requestWelfareNotify();
                    }
                });
            } else {
                showPageDialogIfNeeded();
            }
        } else {
            showPageDialogIfNeeded();
        }
    }


    /**
     * Only the home page shows weather. The response string is parsed with GsonUtils, and the
     * label appears only when the observed weather data is present, as "<weather> <degree>℃".
     * Errors leave the label as it was.
     */
    private void requestWeather(String cityName) {
        if (StringUtils.isEmpty(fragmentId)) {
            new WeatherPresenter().getWeather("", cityName, new ResultCallback<String>() {
                @Override
                public void beforeRequest(Disposable mDisposable) {

                }

                @Override
                public void onSuccess(String data) {
                    Log.e("eee", "****" + data);
                    Weather weather = GsonUtils.fromJson(data, Weather.class);
                    if (weather != null && weather.getData() != null && weather.getData().getObserve() != null) {
                        tvWeather.setVisibility(View.VISIBLE);
                        tvWeather.setText(weather.getData().getObserve().getWeather() + " " + weather.getData().getObserve().getDegree() + "℃");
                    }
                }

                @Override
                public void onError(String errorMsg) {

                }
            });
        }
    }

    public void reportPageView() {
        String preUrl = referrerPage;
        // For a page named "首页" the referrer is sent empty. Any other page sends the page name
        // captured in initViews.
        String pname = pageName.equals("首页") ? "" : preUrl;
        Analytics.trackPageView(pageName, pname, fragmentId);
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Stops the refresh header as well as running the base error handling. Without this the pull
     * animation would keep spinning after a failed load.
     */
    @Override
    public void onRequestError(String errorMsg) {
        super.onRequestError(errorMsg);
        pullToRefreshLayout.finishRefresh();
    }

    /**
     * Main entry for page data. It derives the search parameters, page name and tracking fields,
     * styles the page, then rebuilds the block list and the tabs. Finally it starts the dialog
     * chain and the coupon strip. Later steps read homeData, so it is stored first.
     */
    @Override
    public void onHomeData(HomeDataV2 data) {
        homeData = data;
        if (data.getSearchDataEntity() != null) {
            HomeDataV2.SearchDataEntity searchDataEntity = data.getSearchDataEntity();
            if (searchDataEntity != null) {
                // Code choice: a VIP with non-empty vipParse codes uses those codes; everyone else
                // uses the entity's codes. When the chosen list is empty, selectCodes keeps its
                // previous value. Example: codes ["a","b"] give "a,b".
                if (UserDataUtils.isVip()) {
                    HomeDataV2.SearchDataEntity.VipParse vipParse = searchDataEntity.getVipParse();
                    if (vipParse != null) {
                        if (ListUtils.isNotEmpty(vipParse.getCodes())) {
                            selectCodes = String.join(",", vipParse.getCodes());
                        } else {
                            if (ListUtils.isNotEmpty(searchDataEntity.getCodes())) {
                                selectCodes = String.join(",", searchDataEntity.getCodes());
                            }
                        }
                    } else {
                        if (ListUtils.isNotEmpty(searchDataEntity.getCodes())) {
                            selectCodes = String.join(",", searchDataEntity.getCodes());
                        }
                    }
                } else {
                    if (ListUtils.isNotEmpty(searchDataEntity.getCodes())) {
                        selectCodes = String.join(",", searchDataEntity.getCodes());
                    }
                }

            }
            // Joins the ids with commas and no trailing separator. Example: [3, 7, 9] gives
            // "3,7,9", and a single id 5 gives "5".
            List<Integer> whiteIds1 = data.getSearchDataEntity().getWhiteIds();
            if (ListUtils.isNotEmpty(whiteIds1)) {
                StringBuilder one = new StringBuilder();
                for (int i = 0; i < whiteIds1.size(); i++) {
                    one.append(whiteIds1.get(i));
                    if (i < whiteIds1.size() - 1) {
                        one.append(",");
                    }
                }
                whiteIds = one.toString();
            }
            List<Integer> blackIds1 = data.getSearchDataEntity().getBlackIds();
            if (ListUtils.isNotEmpty(blackIds1)) {
                StringBuilder one = new StringBuilder();
                for (int i = 0; i < blackIds1.size(); i++) {
                    one.append(blackIds1.get(i));
                    if (i < blackIds1.size() - 1) {
                        one.append(",");
                    }
                }
                blackIds = one.toString();
            }
        }
        // The refresh animation ends as soon as the data arrives, before the page has been
        // rebuilt.
        pullToRefreshLayout.finishRefresh();
        // Example: ten list items, two of them with itemType 0x3d, give visibleItemCount 8.
        if (data.getList() != null) {
            visibleItemCount = data.getList().size();
            for (int i = 0; i < data.getList().size(); i++) {
                HomeItemV2 homeItemV2 = data.getList().get(i);
                if (homeItemV2.getItemType() == 0x3d) {
                    visibleItemCount--;
                }
            }
        }
        // Defaults to "首页". A custom page with a name becomes "name（id）", written with full-width
        // parentheses, and that name also decides pageType below.
        this.pageName = "首页";
        if (StringUtils.isEmpty(fragmentId)) {
            // Only the home page records its id globally in App.homePageId.
            App.homePageId = String.valueOf(data.getId());
        }
        if (StringUtils.isNotEmpty(data.getName())) {
            // The page name goes out on the bus whenever it is non-empty, so a hosting screen can
            // show it as a title.
            RxBus.getInstance().post(new TitleName(data.getName()));
            if (StringUtils.isNotEmpty(fragmentId)) {
                this.pageName = data.getName() + "（" + fragmentId + "）";
            }
        }
        // Only the first load reports a page view here. After that, onResume reports page views,
        // so refreshes do not count again.
        if (!statsReported) {
            statsReported = true;
            reportPageView();
        }
        // PageTrack is global. It is updated here and again in onResume, so it reflects whichever
        // page was shown or loaded most recently.
        String currentPageName = PageTrack.pageName = this.pageName;
        PageTrack.pageId = fragmentId;
        PageTrack.pageType = currentPageName.equals("首页") ? "home" : "custom";
        applyHomeData(data);
        // An active bottom bar, with status 1, reserves 53dp below the content so the bar does not
        // cover it. Any other status sets the margin back to 0.
        if (data.getBottomDetailEntity() != null && data.getBottomDetailEntity().getStatus() == 1) {
            TabDetail.BottomDetailEntity bottomDetailEntity = data.getBottomDetailEntity();
            setupBottomBar(bottomDetailEntity);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, ActivityNavigator.dp2px(53));
            layoutContent.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutContent.setLayoutParams(layoutParams);
        }
        // Hands the data to the main thread through an observable created on the io scheduler.
        // Each load replaces the adapter instead of updating the old one. Errors are ignored.
        Observable.<HomeDataV2>create(emitter -> {
            emitHomeData(data, emitter);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeDataV2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeDataV2 homeDataV2) {
                        homeItems.clear();
                        homeItems.addAll(homeDataV2.getList());
                        blocksAdapter = new HomeBlocksItemAdapter(homeItems, HomeFragmentScoller.this);
                        mHomeRecyclerView.setAdapter(blocksAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // emitClassifyItem always emits one item: the first "classify" block, or a placeholder
        // typed "empty". The placeholder hides the tab area, clears both tab rows, removes the
        // pager views and turns load-more off, because load-more pages come only from tab
        // fragments.
        Observable.<HomeItemV2>create(emitter -> {
            emitClassifyItem(data, emitter);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeItemV2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeItemV2 homeDataV2) {
                        if (homeDataV2 != null && !homeDataV2.getType().equals("empty")) {
                            // setupTabs runs only when the classify block has nav tabs. Either way
                            // load-more is turned on and the tab area is shown.
                            if (ListUtils.isNotEmpty(homeDataV2.getNavTabsList())) {
                                setupTabs(homeDataV2);
                            }
                            pullToRefreshLayout.setEnableLoadMore(true);
                            layoutTabTitle.setVisibility(View.VISIBLE);
                            viewPager.setVisibility(View.VISIBLE);
                        } else {
                            layoutTabTitle.setVisibility(View.GONE);
                            viewPager.setVisibility(View.GONE);
                            tabLayout.removeAllTabs();
                            tabLayout1.removeAllTabs();
                            viewPager.removeAllViews();
                            pullToRefreshLayout.setEnableLoadMore(false);
                        }
                        mHomeRecyclerView.scrollTo(0, ActivityNavigator.dp2px(1));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Home page: launcher dialog first, otherwise the birthday, welfare and coupon dialogs
        if (StringUtils.isEmpty(fragmentId)) {
                // launcherType must be set before either launcher request below, because the
                // request and the page-dialog keys both use it.
                if (UserDataUtils.isVip()) {
                    launcherType = 2;
                } else {
                    launcherType = 1;
                }
                // Without the "launcher" flag, the launcher list is requested. With it, non-VIP
                // users, and VIP users who already have "launcher_vip", go straight to the
                // birthday chain. A VIP user without "launcher_vip" gets the launcher list
                // requested again with type 2.
                if (!PrefsHelper.getInstance().getBoolean("launcher")) {
                    launcherPresenter.getLauncherList(launcherType);
                } else {
                    if (PrefsHelper.getInstance().getBoolean("launcher_vip") || !UserDataUtils.isVip()) {
                        showBirthdayDialog();
                    } else {
                        launcherPresenter.getLauncherList(launcherType);
                    }
                }
        } else {
            // Custom pages skip the launcher, birthday, welfare and coupon dialogs and only check
            // their page dialog.
            showPageDialogIfNeeded();
        }
        // The coupon strip is refreshed on every load, on custom pages too. It stays hidden for
        // logged-out users.
        requestCouponNotify();
    }

    /**
     * Rebuilds both tab rows and the pager from the classify block. If any tab lacks a subtitle,
     * isSubtitle is forced to 0 and the plain row tabLayout1 is used, linked through
     * setupWithViewPager. Otherwise isSubtitle 1 uses tabLayout with custom views and listeners
     * added by hand. More than four tabs scroll, and four or fewer are fixed and centred.
     */
    private void setupTabs(HomeItemV2 data) {
        List<HomeItemTab> navTabsList = data.getNavTabsList();
        if (ListUtils.isNotEmpty(navTabsList)) {
            tabLayout.removeAllTabs();
            tabLayout1.removeAllTabs();
            for (HomeItemTab navTab : navTabsList) {
                if (StringUtils.isEmpty(navTab.getSubTitle())) {
                    data.setIsSubtitle(0);
                    break;
                }
            }
            if (data.getIsSubtitle() == 0) {
                tabLayout.setVisibility(View.GONE);
                tabLayout1.setVisibility(View.VISIBLE);
                if (navTabsList.size() > 4) {
                    tabLayout1.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout1.setTabGravity(TabLayout.GRAVITY_FILL);
                } else {
                    tabLayout1.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout1.setTabGravity(TabLayout.GRAVITY_CENTER);
                }
            } else if (data.getIsSubtitle() == 1) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout1.setVisibility(View.GONE);
                if (navTabsList.size() > 4) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                }

            }
            // A single tab with an empty name hides both tab rows, while the pager below still
            // shows that tab's content.
            String hasTitle = navTabsList.get(0).getName();
            if (navTabsList.size() == 1 && StringUtils.isEmpty(hasTitle)) {
                tabLayout.setVisibility(View.GONE);
                tabLayout1.setVisibility(View.GONE);
            }

            tabFragments = new ArrayList<>();
            tabTitles = new ArrayList<>();
            // The selected-tab shape drawable is loaded here and recoloured with the selected
            // colour further down.
            GradientDrawable dr =  (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_item_selected);


            String selTabsColor;
            String notSelTabsColor;

            // Missing colours fall back to fixed hex values. Colors from the server must be valid
            // for Color.parseColor, or an IllegalArgumentException is thrown.
            if (StringUtils.isNotEmpty(data.getSelTabsColor())) {
                selTabsColor = data.getSelTabsColor();
            } else {
                selTabsColor = "#FDA23F";
            }
            if (StringUtils.isNotEmpty(data.getNotSelTabsColor())) {
                notSelTabsColor = data.getNotSelTabsColor();
            } else {
                notSelTabsColor = "#222222";
            }
            tabLayout1.setTabTextColors(Color.parseColor(notSelTabsColor), Color.parseColor(selTabsColor));
            tabLayout1.setSelectedTabIndicatorColor(Color.parseColor(selTabsColor));
            dr.setColor(Color.parseColor(selTabsColor));
            tabLayout.setTabTextColors(Color.parseColor(notSelTabsColor), Color.parseColor(selTabsColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(selTabsColor));
            // VIP users get bgColorOpacity when it is set. Everyone else gets backgroundColor when
            // it is set. When neither applies, the tab strip and pager keep their earlier
            // background.
            if (UserDataUtils.isVip() && StringUtils.isNotEmpty(data.getBgColorOpacity())) {
                layoutTab.setBackgroundColor(Color.parseColor(data.getBgColorOpacity()));
                viewPager.setBackgroundColor(Color.parseColor(data.getBgColorOpacity()));
            } else {
                if (StringUtils.isNotEmpty(data.getBackgroundColor())) {
                    layoutTab.setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
                    viewPager.setBackgroundColor(Color.parseColor(data.getBackgroundColor()));
                }
            }
            // Each nav tab gets one tab view, one title and one TabRecyclerViewFragment built with
            // its index, all in the same order, so a tab position and a pager position always
            // refer to the same fragment.
            for (int index = 0; index < navTabsList.size(); index++) {
                HomeItemTab navTab = navTabsList.get(index);
                if (data.getIsSubtitle() == 1) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_itam_layout, null);
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    TextView tvDesc = customView.findViewById(R.id.tv_desc);
                    tvTitle.setText(navTabsList.get(index).getName());
                    tvDesc.setText(navTabsList.get(index).getSubTitle());
                    // The first tab is styled as selected up front, because TabLayout selects the
                    // first tab added and this row has no listener yet to style it.
                    if (index == 0) {
                        updateTabStyle(customView, selTabsColor, true);
                    } else {
                        updateTabStyle(customView, selTabsColor, false);
                    }
                    tab.setCustomView(customView);
                    tabLayout.addTab(tab);
                } else {
                    TabLayout.Tab tab = tabLayout1.newTab();
                    tabLayout1.addTab(tab);
                }
                tabTitles.add(navTab.getName());
                TabRecyclerViewFragment fragment = TabRecyclerViewFragment.newInstance(getActivity(), navTab, data, index);
                fragment.homeItemCount = visibleItemCount;
                tabFragments.add(fragment);
            }
            // The old adapter first drops its fragments from the pager, and the pager adapter is
            // then cleared. After that, the child fragment manager holds no stale pages when the
            // new adapter is set.
            if (tabPagerAdapter != null) {
                ViewPagerAdapter previousAdapter = this.tabPagerAdapter;
                previousAdapter.removeFragments(viewPager);
            }
            viewPager.setAdapter(null);
            tabPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
            viewPager.setAdapter(tabPagerAdapter);
            int pageNum;
            // Keeps up to three neighbouring pages alive. For example, five tabs give a limit of
            // 3, and two tabs give 2.
            if (tabFragments.size() <= 3) {
                pageNum = tabFragments.size();
            } else {
                pageNum = 3;
            }
            viewPager.setOffscreenPageLimit(pageNum);
            // Both saved listeners are detached before the mode-specific wiring below.
            if (subtitleTabListener != null) {
                tabLayout.removeOnTabSelectedListener(subtitleTabListener);
                viewPager.removeOnPageChangeListener(subtitlePageListener);
            }
            if (data.getIsSubtitle() == 0) {
                tabLayout1.setupWithViewPager(viewPager);
            } else if (data.getIsSubtitle() == 1) {
                // The selected colour is copied into a final variable so the anonymous listeners
                // can use it.
                String finalSelTabsColor = selTabsColor;
                tabLayout.addOnTabSelectedListener(subtitleTabListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        updateTabStyle(customView, finalSelTabsColor, true);
                        int index = tab.getPosition();
                        // Tab selection moves the pager. The page listener below moves the tab
                        // back only while tabLayout is on screen, which keeps the two in step in
                        // both directions.
                        viewPager.setCurrentItem(index);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        updateTabStyle(customView, finalSelTabsColor, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                viewPager.addOnPageChangeListener(subtitlePageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (tabLayout.isShown() && data.getIsSubtitle() == 1) {
                            tabLayout.getTabAt(position).select();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }

            // Posted so that the tab row has been measured. updateTabBg reads its height.
            ivTabBg.post(() -> {
                updateTabBg(data);
            });


            // The sticky-offset listener is installed once tabs exist. The scroll to the top is
            // posted so it happens after the rebuilt content has been laid out.
            setupRefreshHeader();
            scrollerLayout.post(() -> {
                scrollToTop();
            });
        }
    }

    /**
     * Sizes the title background to the screen width and to the height of whichever tab row is in
     * use, then loads the image with Glide. Without an image, the image is cleared so that the
     * previous one does not stay visible.
     */
    private void updateTabBg(HomeItemV2 data) {
        if (StringUtils.isNotEmpty(data.getTitleBgImg())) {
            ViewGroup.LayoutParams layoutParams = ivTabBg.getLayoutParams();
            layoutParams.width = ActivityNavigator.getScreenWidth();
            if (data.getIsSubtitle() == 0) {
                layoutParams.height = tabLayout1.getHeight();
            } else if (data.getIsSubtitle() == 1) {
                layoutParams.height = tabLayout.getHeight();

            }
            ivTabBg.invalidate();
            Glide.with(getActivity()).load(data.getTitleBgImg()).placeholder(R.color.transparent).into(ivTabBg);
        } else {
            ivTabBg.setImageDrawable(null);
        }
    }

    /**
     * On the home page, colours and the background image are applied to this fragment's own views.
     * A custom page posts a ContainHomeBgBean with its id and background fields, plus the tabs
     * when isTabs is 1, for the host to draw. Afterwards it configures search, floating buttons
     * and the page-dialog event.
     */
    private void applyHomeData(HomeDataV2 data) {
        if (StringUtils.isEmpty(fragmentId)) {
            // A body colour given as the literal string "null" counts as missing and gives a
            // transparent background.
            if (StringUtils.isNotEmpty(data.getBodyBgColor()) && !data.getBodyBgColor().equals("null")) {
                rootLayout.setBackgroundColor(Color.parseColor(data.getBodyBgColor()));
            } else {
                rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
            if (Boolean.parseBoolean(data.getIsBgImg()) && StringUtils.isNotEmpty(data.getBgImg())) {
                ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
                // A zero height becomes 160dp. The image is then scaled to the screen width while
                // keeping the ratio: width 750, height 300 on a 1080px screen gives 1080 × 300 /
                // 750 = 432px.
                if (data.getHeight() == 0) {
                    data.setHeight(ActivityNavigator.dp2px(160));
                }
                if (data.getWidth() != 0 && data.getHeight() != 0) {
                    layoutParams.width = ActivityNavigator.getScreenWidth();
                    layoutParams.height = (int) (ActivityNavigator.getScreenWidth() * ((float) data.getHeight() / data.getWidth()));
                }
                Glide.with((Context) hostActivity).load(data.getBgImg()).placeholder(R.color.transparent).into(viewHomeBg);
                viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                if (StringUtils.isNotEmpty(data.getBgImgType())) {
                    String imgType = data.getBgImgType();
                    // The casts assume viewHomeBg sits in a FrameLayout. COVER also stretches the
                    // height to the full screen, and unknown types fall back to TOP.
                    if ("TOP".equalsIgnoreCase(imgType)) {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                    } else if ("BOTTOM".equalsIgnoreCase(imgType)) {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;
                    } else if ("CENTER".equalsIgnoreCase(imgType)) {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                    } else if ("COVER".equalsIgnoreCase(imgType)) {
                        layoutParams.height = ActivityNavigator.getScreenHeight();
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.FILL;
                    } else {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                    }
                }
            }
        } else {
            if (data.getIsTabs() == 1) {
                List<HomeItemDat> tabs = data.getTabs();
                RxBus.getInstance().post(new ContainHomeBgBean(fragmentId, data.getIsBgImg(), data.getBgImg(), data.getWidth(), data.getHeight(), data.getBgImgType(), data.getBodyBgColor(), tabs));
            } else {
                RxBus.getInstance().post(new ContainHomeBgBean(fragmentId, data.getIsBgImg(), data.getBgImg(), data.getWidth(), data.getHeight(), data.getBgImgType(), data.getBodyBgColor()));
            }
        }
        // searchConfig is dereferenced without a check, so the server data must always include it
        // and its isSearch and isSearchIcon values.
        HomeDataV2.SearchConfig searchConfig = data.getSearchConfig();
        trendingName = searchConfig.getTrendingName();
        // Search is shown only when isSearch is exactly "1", and the city row only on the home
        // page. The static hint shows first. onHotWords swaps in the marquee and the search button
        // once words arrive.
        if (data.getIsSearch().equals("1")) {
            rlSearch.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(fragmentId)) {
                llCity.setVisibility(View.VISIBLE);
            }
            zoneId = searchConfig.getZoneId();
            if (searchConfig.getIsSearchIcon().equals("1")) {
                if (StringUtils.isNotEmpty(searchConfig.getIconUrl())) {
                    ivHomeSearch.setVisibility(View.VISIBLE);
                    Glide.with((Context) hostActivity).load(searchConfig.getIconUrl()).placeholder(R.color.transparent).into(ivHomeSearch);
                } else {
                    ivHomeSearch.setVisibility(View.GONE);
                }
            } else {
                ivHomeSearch.setVisibility(View.GONE);
            }
            HomeItemDat iconJump = data.getSearchConfig().getIconJump();
            ivHomeSearch.setOnClickListener(v -> onIconJumpClick(iconJump, v));
            placeholderText = searchConfig.getPlaceholder();
            if (StringUtils.isNotEmpty(placeholderText)) {
                tvSearchHint1.setText(placeholderText);
            } else {
                tvSearchHint1.setText("请输入搜索关键词");
            }
            tvSearchHint1.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(trendingName)) {
                searchListPresenter.getHotWords(trendingName);
            }
            // Posted because updateSearchStyle sizes its background from llTitle's measured
            // height.
            llTitle.post(() -> {
                updateSearchStyle(searchConfig);
            });
            // City and weather are set up only when the search row is visible.
            initCity();
        } else {
            ivHomeSearch.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
        }

        // At most the first three bubbles are used, matched by position to the three floating
        // buttons. A null or hidden bubble hides its button, while buttons past the end of the
        // list keep their previous state. Sizes and margins are given in dp and converted to
        // pixels.
        if (ListUtils.isNotEmpty(data.getFloatingBuddles())) {
            for (int i = 0; i < data.getFloatingBuddles().size(); i++) {
                if (i >= 3) {
                    break;
                }
                HomeDataV2.FloatingBuddle floatingBuddleBean = data.getFloatingBuddles().get(i);
                ImageView imageView = null;
                if (floatingBuddleBean != null && floatingBuddleBean.isShow()) {
                    switch (i) {
                        case 0:
                            imageView = ivFloatBtn;
                            break;
                        case 1:
                            imageView = ivFloatBtn2;
                            break;
                        case 2:
                            imageView = ivFloatBtn3;
                            break;
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                        params.height = ActivityNavigator.dp2px(floatingBuddleBean.getImgHeight());
                        params.width = ActivityNavigator.dp2px(floatingBuddleBean.getImgWidth());
                        params.rightMargin = ActivityNavigator.dp2px(floatingBuddleBean.getRight());
                        params.bottomMargin = ActivityNavigator.dp2px(floatingBuddleBean.getBottom());
                        Glide.with(getActivity()).load(floatingBuddleBean.getImgUrl()).into(imageView);
                        imageView.setOnClickListener(view -> onFloatingClick(floatingBuddleBean, view));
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
        // The page-dialog config also goes out on the bus for any listener.
        HomeDataV2.PageDialog pageDialog = data.getPageDialog();
        if (pageDialog != null) {
            RxBus.getInstance().post(pageDialog);
        }
    }

    /**
     * Runs on the io scheduler inside the Observable. It emits the data unchanged and completes.
     */
    private static void emitHomeData(HomeDataV2 data, ObservableEmitter<HomeDataV2> emitter) throws Exception {
        emitter.onNext(data);
        emitter.onComplete();
    }

    private static void emitClassifyItem(HomeDataV2 data, ObservableEmitter<HomeItemV2> emitter) throws Exception {
        // A null list is treated as empty. Only the first block whose type equals "classify" is
        // used.
        Optional<HomeItemV2> first = data.getList() == null ? Optional.empty() : data.getList().stream().filter(homeItemV2 -> homeItemV2.getType().equals("classify")).findFirst();
        HomeItemV2 ts = null;
        if (first.isPresent()) {
            ts = first.get();
        }
        if (ts == null) {
            ts = new HomeItemV2();
            ts.setType("empty");
        }
        emitter.onNext(ts);
        emitter.onComplete();

    }

    private void scrollToTop() {
        scrollerLayout.scrollTo(0, 0);
    }

    /**
     * Sizes the background to the screen width and the title row height. A logged-in VIP with a
     * search background URL gets only that image. Everyone else gets the image cleared, plus the
     * configured colours for background, city, weather, arrow and search button. The tint cast
     * requires the arrow to be a VectorDrawable.
     */
    private void updateSearchStyle(HomeDataV2.SearchConfig searchConfig) {
        ivSearchBg.setLayoutParams(new RelativeLayout.LayoutParams(ActivityNavigator.getScreenWidth(), llTitle.getHeight()));
        if (LoginUtils.isLogin() && UserDataUtils.isVip() && StringUtils.isNotEmpty(searchConfig.getSearchBgUrl())) {
            Glide.with(requireActivity()).load(searchConfig.getSearchBgUrl()).placeholder(R.color.transparent).into(ivSearchBg);
        } else {
            ivSearchBg.setImageDrawable(null);
            if (StringUtils.isNotEmpty(searchConfig.getSearchBgColor())) {
                ivSearchBg.setBackgroundColor(Color.parseColor(searchConfig.getSearchBgColor()));
            } else {
                ivSearchBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
            if (StringUtils.isNotEmpty(searchConfig.getLocationTextColor())) {
                tvCity.setTextColor(Color.parseColor(searchConfig.getLocationTextColor()));
                tvWeather.setTextColor(Color.parseColor(searchConfig.getLocationTextColor()));
                ((VectorDrawable) ivArrow.getDrawable()).setTint(Color.parseColor(searchConfig.getLocationTextColor()));
                ivArrow.invalidate();
            }
            if (StringUtils.isNotEmpty(searchConfig.getSearchButtonTextColor())) {
                tvSearch.setTextColor(Color.parseColor(searchConfig.getSearchButtonTextColor()));
            }
            if (StringUtils.isNotEmpty(searchConfig.getSearchButtonBgColor())) {
                // The search button shape is loaded from resources, recoloured, and set as the
                // button background.
                GradientDrawable dr =  (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_yellow_search_r18);
                dr.setColor(Color.parseColor(searchConfig.getSearchButtonBgColor()));
                tvSearch.setBackground(dr);
            }
        }
    }

    /**
     * A non-empty URL list opens the launcher dialog after 200 ms on the main thread. An empty
     * list moves on to the birthday chain.
     */
    @Override
    public void onLauncherList(LauncherList launcherList) {
        if (ListUtils.isNotEmpty(launcherList.getUrl())) {
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                showLauncherDialog(launcherList, aLong);
            });
        } else {
            showBirthdayDialog();
        }

    }

    /**
     * Aborts when the activity is gone or finishing, and uses the tag lookup so that only one
     * launcher dialog is shown at a time.
     */
    private void showLauncherDialog(LauncherList launcherList, Long aLong) throws Exception {
        LauncherDialogFragment launcherDialogFragment = LauncherDialogFragment.newInstance(launcherList);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final FragmentManager currentFm = getActivity().getSupportFragmentManager();
        Fragment fragment = currentFm.findFragmentByTag("LauncherDialogFragment");
        if (fragment == null && !launcherDialogFragment.isAdded() && !launcherDialogFragment.isVisible()) {
            launcherDialogFragment.showDialog(currentFm, "LauncherDialogFragment");
        }
    }

    @Override
    public void onLauncherState(LauncherState state) {

    }

    /**
     * Each hot word's trending name is fed to the marquee. A non-empty list swaps the static hint
     * for the marquee and the search button. An empty or null list swaps them back. hasHotWords
     * tracks which of the two is showing.
     */
    @Override
    public void onHotWords(List<HotWord> hotWordList) {
        hotWords = hotWordList;
        if (ListUtils.isNotEmpty(hotWordList)) {
            List<String> words = new ArrayList<>();
            for (int i = 0; i < hotWordList.size(); i++) {
                String searchWord = hotWordList.get(i).getTrendingWordName();
                words.add(searchWord);
            }
            hasHotWords = true;
            tvSearchHint.startWithList(words);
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

    @Override
    public void onSearchTabs(List<SearchItem> searchTabList) {
    }

    @Override
    public BasePresenter getPresenter() {
        return homePresenter;
    }

    @Override
    public void onGoodTemp(HomeGoodTemp homeGoodTemp) {

    }

    @Override
    public void onHomeTabData(HomeDataTabV2 homeDataTab) {

    }

    private void onCityClick(View view) {
        showCityPicker();
    }

    /**
     * Sends the current search context to SearchActivity with "search" true. When hot words are
     * showing, the placeholder becomes the word currently visible in the marquee. Needs homeData
     * for its id.
     */
    private void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("selectCodes", selectCodes);
        intent.putExtra("whiteIds", whiteIds);
        intent.putExtra("blackIds", blackIds);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        if (hasHotWords) {
            placeholderText = (String) tvSearchHint.getNotices().get(tvSearchHint.getPosition());
        }
        intent.putExtra("placeholder", placeholderText);
        intent.putExtra("search", true);
        intent.putExtra("pageName", pageName);
        startActivity(intent);
    }

    /**
     * Same extras as the search button, but "search" is false and the placeholder is the stored
     * text, not the marquee word.
     */
    private void onSearchHintClick(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("selectCodes", selectCodes);
        intent.putExtra("whiteIds", whiteIds);
        intent.putExtra("blackIds", blackIds);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", placeholderText);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        startActivity(intent);
    }

    /**
     * Maps each city bean to a CityItem of name, an empty second field, pinyin and area code, then
     * caches the JSON under "cityList" in MMKV. An empty or null response changes nothing.
     */
    @Override
    public void onCityList(List<CityBean> cityBeanList) {
        if (ListUtils.isNotEmpty(cityBeanList)) {
            cityList = new ArrayList<>();
            for (int i = 0; i < cityBeanList.size(); i++) {
                CityBean bean = cityBeanList.get(i);
                CityItem item = new CityItem(bean.getName(), "", bean.getPinyinName(), bean.getAreaCode());
                cityList.add(item);
            }
            MMKV.defaultMMKV().encode("cityList", GsonUtils.toJson(cityList));
        }
    }

    /**
     * Login and logout both reload the page, because VIP state and login change the search
     * styling, the bottom bar, launcher type and the dialogs.
     */
    private void onLoginIn(LoginIn loginIn) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    private void onLogout(LogouOut logouOut) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * An index of -1 means nothing to refresh. Otherwise the item is put back at its position and
     * notifyItemChanged rebinds only that row.
     */
    private void onRefreshItem(RefreshItem refreshItem) throws Exception {
        if (refreshItem != null && refreshItem.index != -1) {
            HomeItemV2 bean = blocksAdapter.getItem(refreshItem.index);
            List<HomeItemV2> data = blocksAdapter.getData();
            data.set(refreshItem.index, bean);
            blocksAdapter.notifyItemChanged(refreshItem.index);
        }
    }

    private void onCompanyRefresh(RefreshCompanyShow refreshCompanyShow) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    private void onOpenVip(OpenVIp openVip) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * A birthday event starts the dialog chain again from the birthday step.
     */
    private void onBirthdayEvent(BirthdayEvent birthdayEvent) throws Exception {
        if (birthdayEvent != null) {
            showBirthdayDialog();
        }
    }

    /**
     * A page-dialog event runs the page-dialog check again. Its frequency rules still apply.
     */
    private void onPageDialogEvent(PageDialogEvent pageDialogEvent) throws Exception {
        if (pageDialogEvent != null) {
            showPageDialogIfNeeded();
        }
    }

    /**
     * Reads the located city, cuts it before its last "市", shows it, and requests its weather.
     * Example: "X市" becomes "X", and a name without "市" is kept whole.
     */
    private void initCity() {
        cityName = App.locationPoint.cityName;
        int i = cityName.lastIndexOf("市");
        if (i != -1) {
            cityName = cityName.substring(0, i);
        }
        tvCity.setText(cityName);
        requestWeather(cityName);
    }

    private void onHintItemClick(int position, TextView textView) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("selectCodes", selectCodes);
        intent.putExtra("whiteIds", whiteIds);
        intent.putExtra("blackIds", blackIds);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        if (hasHotWords) {
            placeholderText = textView.getText().toString();
        }
        intent.putExtra("placeholder", placeholderText);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        startActivity(intent);
    }

    /**
     * On the home page, when the fragment becomes visible and cityName exactly equals the stored
     * location name, the name is cut again, shown, and its weather requested.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (StringUtils.isEmpty(fragmentId)) {
            if (!hidden && StringUtils.isNotEmpty(cityName) && cityName.equals(App.locationPoint.cityName)) {
                String currentCityName = App.locationPoint.cityName;
                int currentIndex = currentCityName.lastIndexOf("市");
                if (currentIndex != -1) {
                    currentCityName = currentCityName.substring(0, currentIndex);
                }
                cityName = currentCityName;
                tvCity.setText(cityName);
                requestWeather(currentCityName);
            }
        }
    }

    /**
     * After the first load, a resume reports a page view and writes this page back into PageTrack.
     * On the home page, a stored city different from the shown one is cut, shown and re-queried.
     * For example, a stored "X市" against a shown "X" counts as different and requests weather
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (statsReported) {
            reportPageView();
            String currentPageName = PageTrack.pageName = this.pageName;
            PageTrack.pageId = fragmentId;
            PageTrack.pageType = currentPageName.equals("首页") ? "home" : "custom";
        }
        if (StringUtils.isEmpty(fragmentId) && StringUtils.isNotEmpty(cityName) && !cityName.equals(App.locationPoint.cityName)) {
            String currentCityName = App.locationPoint.cityName;
            int currentIndex = currentCityName.lastIndexOf("市");
            if (currentIndex != -1) {
                currentCityName = currentCityName.substring(0, currentIndex);
            }
            cityName = currentCityName;
            tvCity.setText(cityName);
            requestWeather(currentCityName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * The marquee flips only while the fragment is started and hot words exist. onStop stops it
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (hasHotWords) {
            tvSearchHint.startFlipping();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasHotWords) {
            tvSearchHint.stopFlipping();
        }
    }

    /**
     * Releases AppManager's resources when this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().release();
    }

    /**
     * An unconfigured icon jump does nothing when tapped.
     */
    private void onIconJumpClick(HomeItemDat itemDat, View v) {
        if (itemDat != null) {
            JumpRouter.handleJump(getActivity(), itemDat);
        }
    }

    /**
     * Turns a floating bubble into a HomeItemDat, with its numeric jump type as a string, its
     * link, and its shop set when present, and hands it to JumpRouter.
     */
    private void onFloatingClick(HomeDataV2.FloatingBuddle floatingBuddleBean, View view) {
        HomeItemDat itemDat = new HomeItemDat();
        itemDat.setJumpType(String.valueOf(floatingBuddleBean.getJumpType()));
        itemDat.setHrefUrl(floatingBuddleBean.getHrefUrl());
        if (floatingBuddleBean.getShopSet() != null) {
            itemDat.setShopSet(floatingBuddleBean.getShopSet());
        }
        JumpRouter.handleJump(getActivity(), itemDat);
    }

    /**
     * After the coupon dialog the chain goes to the letter dialog when it applies, and otherwise
     * to the page dialog.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        if (!tryShowLetterDialog()) {
            showPageDialogIfNeeded();
        }
    }

    /**
     * Aborts when the activity is gone or finishing. The tag lookup stops a second page dialog
     * while one is already open, for example when a page-dialog event arrives during an EVERY_TIME
     * dialog.
     */
    private void showPageDialog(HomeDataV2.PageDialog pageDialog, Long aLong) throws Exception {
        PageDialogFragment pageDialogFragment = PageDialogFragment.newInstance(pageDialog);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final FragmentManager currentFm = getActivity().getSupportFragmentManager();
        Fragment fragment = currentFm.findFragmentByTag("PageDialogFragment");
        if (fragment == null && !pageDialogFragment.isAdded() && !pageDialogFragment.isVisible()) {
            pageDialogFragment.showDialog(currentFm, "PageDialogFragment");
        }
    }

    /**
     * Moves on to the notices after the one just dismissed. The list shrinks by one each time
     * until showWelfareDialog sees it empty.
     */
    private void onWelfareDialogDismiss(List list, DialogInterface dialog) {
        showWelfareDialog(list.subList(1, list.size()));
    }

    @Override
    public void onSuggestions(List<Suggestion> suggestionList) {

    }

    @Override
    public void onSearchList(SearchList searchList) {

    }
}
