/*
 * Drives a home page of configurable modules: a RecyclerView of blocks, a tab strip, a ViewPager
 * of per-tab lists, a fixed bottom module and a floating button. On the main page, where the "id"
 * argument is empty, initView first shows the JSON cached under "home_content" and then starts a
 * pull-to-refresh. That refresh asks presenter6 for fresh data, which comes back through
 * showHomeData. showHomeData styles the page in bindHomeData and then queues two jobs on RxJava's
 * single background thread. The first fills the block list and the bottom container; the second
 * finds the "classify" module and builds the tabs with setupNavTabs, or removes them. Login,
 * logout, company-display and VIP events all trigger a new refresh.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.bean.home.datav3.FloatingBuddleV3;
import com.seldelin.psbc.mvp.bean.home.datav3.HomeDataV3;
import com.seldelin.psbc.mvp.bean.home.datav3.SearchConfigV3;
import com.seldelin.psbc.mvp.presenter.HomePresenterV1;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.util.HomeDataParser;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import contract.HomeView2;
import statusbar.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * The HomeView2 callbacks are showHomeData, showGoodTemp and showError; initView also calls
 * showHomeData directly with the cached data.
 */
@Deprecated
public class HomeFragmentScollerV1 extends BaseFragment implements HomeView2 {

    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    @BindView(R.id.iv_search)
    ImageView ivSearchBg;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.tab_layout1)
    TabLayout tabLayout1;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_tab)
    LinearLayout layoutTab;
    @BindView(R.id.layout_tab_title)
    RelativeLayout layoutTabTitle;

    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;

    @BindView(R.id.fl_bottom)
    FrameLayout layoutBottom;
    @BindView(R.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;

    /**
     * Stays null until a classify module with tabs has been shown, and loadMoreTabData treats null
     * as "no tabs to load more into".
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Both listeners are kept so setupNavTabs can detach the previous pair before it builds new
     * tabs, leaving exactly one pair attached after repeated refreshes.
     */
    private TabLayout.OnTabSelectedListener subtitleTabListener;
    private ViewPager.OnPageChangeListener subtitlePageListener;

    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    @BindView(R.id.iv_tab_bg)
    ImageView ivTabBg;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;
    @BindView(R.id.material_header)
    MyClassicHeader materialHeader;
    @BindView(R.id.view_no_search)
    View noSearchView;
    /**
     * This list object is shared with blocksAdapter, so new content is copied into it in place
     * rather than assigned as a new list.
     */
    private List<HomeItemV2> homeItems;
    HomeBlocksItemAdapter blocksAdapter;
    /**
     * Written on the single background thread while homeData's list is filtered, then read on the
     * main thread when the bottom container is rebuilt.
     */
    HomeItemV2 fixedBottomItem;
    List<Fragment> fragments;
    List<String> tabNames;
    /**
     * Comes from the "id" argument; empty means the main home page, which gets the transparent
     * status bar and the cached content, and it is passed unchanged to the data request.
     */
    String fragmentId = "";
    /**
     * Neither code is assigned in this class; onSearchClick forwards both as extras to
     * SearchActivity.
     */
    String selectCodes;
    String zoneCodes;

    /**
     * createPresenter returns this field, so it holds nothing until initData has run
     * fragmentComponent.inject.
     */
    @Inject
    HomePresenterV1 presenter6;

    @Override
    public BasePresenter createPresenter() {
        return presenter6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_scoller_tab_v1;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {

        // A missing bundle or a missing "id" key both leave fragmentId as the empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentId = bundle.getString("id", "");
        }

        // Only the main home page draws under the status bar and fits rootLayout below it.
        if (StringHelper.isNullOrEmpty(fragmentId)) {
            StatusBarUtils.applyTransparentStatusBar(getActivity());
            StatusBarUtils.fitStatusBar(getActivity(), rootLayout);
        }

        // Load-more starts enabled, and each home response then switches it on or off depending on
        // whether a classify module exists.
        pullToRefreshLayout.setEnableLoadMore(true);

        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        homeItems = new ArrayList<HomeItemV2>();
        blocksAdapter = new HomeBlocksItemAdapter(homeItems, this);
        mHomeRecyclerView.setAdapter(blocksAdapter);
        // A pull or autoRefresh reloads the whole page, while a load-more pull is passed to the
        // current tab's fragment.
        pullToRefreshLayout.setOnRefreshListener(this::requestHomeData);
        pullToRefreshLayout.setOnLoadMoreListener(this::loadMoreTabData);
        setupRefreshListener();

        // Cached JSON is shown before the network result so the main page is not blank while the
        // request runs; the refresh that follows replaces it.
        if (StringHelper.isNullOrEmpty(fragmentId)) {
            String jsonStr = KvStore.getInstance().getString("home_content");
            if (StringHelper.isNotBlank(jsonStr)) {
                HomeDataV3 homeData = HomeDataParser.parseHomeData(jsonStr);
                showHomeData(homeData);
            }
        }

        // autoRefresh fires the refresh listener above, which is what issues the first network
        // request.
        pullToRefreshLayout.autoRefresh();

        llTitle.setOnClickListener(v -> onSearchClick(v));

        // Each of the four bus subscriptions delivers on the main thread and is stored in the base
        // fragment's compositeDisposable.
        Disposable loginSubscription = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginIn -> onLoginEvent(loginIn));
        compositeDisposable.add(loginSubscription);

        Disposable logoutSubscription = RxBus.getInstance().observeType(LogouOut.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> onLogoutEvent(logouOut));
        compositeDisposable.add(logoutSubscription);

        Disposable refreshSubscription = RxBus.getInstance().observeType(RefreshCompanyShow.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshCompanyShow -> onCompanyShowEvent(refreshCompanyShow));
        compositeDisposable.add(refreshSubscription);

        Disposable openVipSubscription = RxBus.getInstance().observeType(OpenVIp.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(openVIp -> onOpenVipEvent(openVIp));
        compositeDisposable.add(openVipSubscription);
    }

    /**
     * The refreshLayout argument is ignored; the result returns through showHomeData or showError,
     * and both of them finish the refresh.
     */
    private void requestHomeData(RefreshLayout refreshLayout) {
        presenter6.netGetHomeDataV3(fragmentId);
    }

    /**
     * Every page in the adapter is created by setupNavTabs as a TabRecyclerViewFragment, so the
     * cast matches. The current tab gets the refresh layout so it can finish the load-more itself.
     */
    private void loadMoreTabData(RefreshLayout refreshLayout) {
        if (pagerAdapter != null) {
            TabRecyclerViewFragment fragment = (TabRecyclerViewFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
            fragment.bindRefreshLayout(refreshLayout);
        } else {
            // With no tabs built yet, the load-more is ended at once so the footer does not stay
            // open.
            pullToRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Opens search with the two codes and records the click for analytics after the activity has
     * started.
     */
    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("selectCodes", selectCodes);
        intent.putExtra("zoneCodes", zoneCodes);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Login state changes what the page shows (loadSearchBackground, for example, checks login and
     * VIP), so the whole page is reloaded.
     */
    private void onLoginEvent(LoginIn event) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Logging out reloads the page for the same reason as logging in.
     */
    private void onLogoutEvent(LogouOut event) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * A company-display change also reloads all home data.
     */
    private void onCompanyShowEvent(RefreshCompanyShow event) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Opening VIP can switch on the VIP-only search background, which needs a reload to appear.
     */
    private void onOpenVipEvent(OpenVIp event) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * Stops the spinner, publishes the page title when one is present, styles the page, then runs
     * the two list jobs in the order they are queued. Because Schedulers.single runs tasks one
     * after another on a single thread, the fixed-bottom removal finishes before the classify
     * search reads the same list.
     */
    @Override
    public void showHomeData(HomeDataV3 homeData) {
        pullToRefreshLayout.finishRefresh();

        if (StringHelper.isNotBlank(homeData.getName())) {
            RxBus.getInstance().post(new TitleName(homeData.getName()));
        }

        bindHomeData(homeData);

        // 取出固定在底部的广告/魔方模块
        Observable.create((ObservableEmitter<HomeDataV3> e) -> {
            // Runs on the single background thread, ahead of the classify lookup below, and
            // removes fixed-bottom modules from homeData's own list, so they never reach the
            // scrolling adapter. The field is reset first so a refresh
            // without such a module does not keep the previous one. Only "advertise" and
            // "magicCube" items count, and when several are fixed to the bottom the last one wins.
            fixedBottomItem = null;
            if (ListUtils.isNotEmpty(homeData.getList())) {
                Iterator<HomeItemV2> iterator = homeData.getList().iterator();
                while (iterator.hasNext()) {
                    HomeItemV2 item = iterator.next();
                    if (item.getType().equals("advertise") ||
                            item.getType().equals("magicCube")) {
                        if (item.isFixedBottom()) {
                            fixedBottomItem = item;
                            iterator.remove();
                            continue;
                        }
                    }
                }
            }

            e.onNext(homeData);
            e.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).subscribe(new Observer<HomeDataV3>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeDataV3 resHomeData) {
                // The blocks adapter is refreshed in full because the item list can change in any
                // way between responses.
                homeItems.clear();
                homeItems.addAll(resHomeData.getList());
                blocksAdapter.notifyDataSetChanged();
                // The module fixed to the bottom is bound as its block in the list would be and
                // shown in the bottom container; a refresh without one empties it.
                layoutBottom.removeAllViews();
                if (fixedBottomItem != null) {
                    // A separate one-item adapter reuses the normal block rendering: it creates a
                    // holder for the item's view type and binds position 0.
                    HomeBlocksItemAdapter bottomAdapter = new HomeBlocksItemAdapter(Collections.singletonList(fixedBottomItem), HomeFragmentScollerV1.this);
                    BaseViewHolder bottomHolder = bottomAdapter.createViewHolder(layoutBottom, fixedBottomItem.getItemType());
                    bottomAdapter.bindViewHolder(bottomHolder, 0);
                    layoutBottom.addView(bottomHolder.itemView);
                }
            }

            @Override
            public void onError(Throwable e) {
                // showError also finishes the refresh, so a failure here does not leave the
                // spinner running.
                showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        // Picks the first module of type "classify". When there is none, a placeholder of type
        // "empty" is emitted instead, because RxJava 2 rejects null in onNext.
        Observable.create((ObservableEmitter<HomeItemV2> e) -> {
            HomeItemV2 classifyItem = null;
            Iterator<HomeItemV2> iterator = homeData.getList().iterator();
            while (iterator.hasNext()) {
                HomeItemV2 item = iterator.next();
                if (!item.getType().equals("classify")) {
                    continue;
                }

                classifyItem = item;
                break;
            }

            if (classifyItem == null) {
                classifyItem = new HomeItemV2();
                classifyItem.setType("empty");
            }
            e.onNext(classifyItem);
            e.onComplete();
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).subscribe(new Observer<HomeItemV2>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeItemV2 item) {
                // A classify module with tabs rebuilds them. One with an empty tab list still
                // shows the tab area but keeps whatever tabs were built before.
                if (item != null && !item.getType().equals("empty")) {
                    if (ListUtils.isNotEmpty(item.getNavTabsList())) {
                        setupNavTabs(item);
                    }
                    pullToRefreshLayout.setEnableLoadMore(true);
                    layoutTabTitle.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                } else {
                    // With no classify module, the tab area is torn down and load-more is turned
                    // off, because there is no tab fragment to hand it to.
                    layoutTabTitle.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    tabLayout.removeAllTabs();
                    tabLayout1.removeAllTabs();
                    viewPager.removeAllViews();
                    pullToRefreshLayout.setEnableLoadMore(false);
                }
                mHomeRecyclerView.scrollTo(0, UiUtils.dp2px(1));
            }

            @Override
            public void onError(Throwable e) {
                showError(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This callback has no effect in this fragment.
     */
    @Override
    public void showGoodTemp(HomeGoodTemp homeGoodTemp) {

    }

    @Override
    public void showError(String msg) {
        // After the base class handles the message, the refresh spinner is stopped so a failed
        // request does not leave it running.
        super.showError(msg);
        pullToRefreshLayout.finishRefresh();
    }

    /**
     * Called through ivTabBg.post so the tab strips have been measured. The image is made
     * screen-wide and as tall as the strip in use: tabLayout1 when isSubtitle is 0, tabLayout when
     * it is 1.
     */
    private void loadTabBackground(HomeItemV2 item) {

        if (StringHelper.isNotBlank(item.getTitleBgImg())) {
            ViewGroup.LayoutParams layoutParams = ivTabBg.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth();
            if (item.getIsSubtitle() == 0) {
                layoutParams.height = tabLayout1.getHeight();
            } else if (item.getIsSubtitle() == 1) {
                layoutParams.height = tabLayout.getHeight();
            }
            ivTabBg.invalidate();
            Glide.with(getActivity()).load(item.getTitleBgImg()).placeholder(R.color.transparent).into(ivTabBg);
        } else {
            // Clears any image left from an earlier response when the new one has none.
            ivTabBg.setImageDrawable(null);
        }
    }

    /**
     * Posted on llTitle so its measured height is known. The configured image is shown only to a
     * logged-in VIP user when a URL is present; everyone else gets the configured CSS colour, or
     * transparent when that is blank.
     */
    private void loadSearchBackground(SearchConfigV3 searchConfig) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.getScreenWidth(), llTitle.getHeight());
        ivSearchBg.setLayoutParams(params);

        if (LoginStateUtils.isLoggedIn() && UserDataUtils.isVip() && StringHelper.isNotBlank(searchConfig.getBgImg().getData().getUrl())) {
            Glide.with(requireActivity()).load(searchConfig.getBgImg().getData().getUrl()).placeholder(R.color.transparent).into(ivSearchBg);

        } else {
            ivSearchBg.setImageDrawable(null);

            if (StringHelper.isNotBlank(searchConfig.getBgColor().getData().getCss())) {
                ivSearchBg.setBackgroundColor(Color.parseColor(searchConfig.getBgColor().getData().getCss()));
            } else {
                ivSearchBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * The floating button's link data is converted to a HomeItemDat and routed through JumpRouter;
     * the click is then recorded.
     */
    @SensorsDataInstrumented
    private void onFloatingBuddleClick(FloatingBuddleV3 floatingBuddle, View view) {
        HomeItemDat item = JumpRouter.convertDataLink(floatingBuddle.getLinkData());
        JumpRouter.handleJump(getActivity(), item);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * A null link skips navigation, but the click is still recorded.
     */
    @SensorsDataInstrumented
    private void onSearchBgClick(HomeItemDat item, View view) {
        if (item != null) {
            JumpRouter.handleJump(getActivity(), item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Chooses one of two tab strips. If any tab lacks a subtitle, isSubtitle is forced to 0 and
     * the plain strip tabLayout1 is used; otherwise the item's own value is kept, and 1 selects
     * tabLayout with title-and-subtitle views. Example: tabs A/"new" and B/"" force 0. A single
     * tab with an empty name hides both strips. One TabRecyclerViewFragment is built per tab, then
     * the adapter and listeners are replaced.
     */
    private void setupNavTabs(HomeItemV2 item) {
        List<HomeItemTab> navTabsList = item.getNavTabsList();
        if (ListUtils.isNotEmpty(navTabsList)) {
            tabLayout.removeAllTabs();
            tabLayout1.removeAllTabs();

            for (HomeItemTab itemTab : navTabsList) {
                if (StringHelper.isNullOrEmpty(itemTab.getSubTitle())) {
                    item.setIsSubtitle(0);
                    break;
                }
            }

            if (item.getIsSubtitle() == 0) {
                tabLayout.setVisibility(View.GONE);
                tabLayout1.setVisibility(View.VISIBLE);
            } else if (item.getIsSubtitle() == 1) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout1.setVisibility(View.GONE);
            }

            String tabName = navTabsList.get(0).getName();
            if (navTabsList.size() == 1 && StringHelper.isNullOrEmpty(tabName)) {
                tabLayout.setVisibility(View.GONE);
                tabLayout1.setVisibility(View.GONE);
            }

            fragments = new ArrayList<>();
            tabNames = new ArrayList<>();
            // The selected-tab shape is given the selected colour; updateTabStyle uses that shape
            // as the subtitle background of the selected tab.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.shape_tab_item_selected);
            // When the module gives no colours, the selected tab defaults to "#FDA23F" and
            // unselected tabs to "#222222".
            String selTabsColor = StringHelper.isNotBlank(item.getSelTabsColor()) ? item.getSelTabsColor() : "#FDA23F";
            String notSelTabsColor = StringHelper.isNotBlank(item.getNotSelTabsColor()) ? item.getNotSelTabsColor() : "#222222";
            tabLayout1.setTabTextColors(Color.parseColor(notSelTabsColor), Color.parseColor(selTabsColor));
            tabLayout1.setSelectedTabIndicatorColor(Color.parseColor(selTabsColor));
            drawable.setColor(Color.parseColor(selTabsColor));

            tabLayout.setTabTextColors(Color.parseColor(notSelTabsColor), Color.parseColor(selTabsColor));
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor(selTabsColor));

            for (int i = 0; i < navTabsList.size(); i++) {
                HomeItemTab navTab = navTabsList.get(i);

                // Only the subtitle strip gets custom views; i == 0 starts styled as selected
                // because the pager opens on its first page.
                if (item.getIsSubtitle() == 1) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_itam_layout, null);
                    TextView tvTabTitle = (TextView) view.findViewById(R.id.tv_title);
                    TextView tvTabDesc = (TextView) view.findViewById(R.id.tv_desc);

                    tvTabTitle.setText(navTabsList.get(i).getName());
                    tvTabDesc.setText(navTabsList.get(i).getSubTitle());


                    updateTabStyle(view, selTabsColor, i == 0);
                    tab.setCustomView(view);
                    tabLayout.addTab(tab);
                } else {
                    // The plain strip's placeholder tabs are repopulated from the adapter when
                    // setupWithViewPager runs below.
                    TabLayout.Tab tab1 = tabLayout1.newTab();
                    tabLayout1.addTab(tab1);
                }
                tabNames.add(navTab.getName());
                fragments.add(TabRecyclerViewFragment.newInstance(getActivity(), navTab, item, i));
            }

            viewPager.setPageMargin(UiUtils.dp2px(10));
            // removeFragments is called on the old adapter before the new one is set, so the
            // previous tab fragments are not left attached to the pager.
            if (pagerAdapter != null) {
                pagerAdapter.removeFragments(viewPager);
            }
            viewPager.setAdapter(null);
            pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, tabNames);
            viewPager.setAdapter(pagerAdapter);
            // Keeps at most 3 pages off screen: 5 tabs give 3, and 2 tabs give 2.
            int count = navTabsList.size() > 3 ? 3 : navTabsList.size();
            viewPager.setOffscreenPageLimit(count);

            if (subtitleTabListener != null) {
                tabLayout.removeOnTabSelectedListener(subtitleTabListener);
                subtitleTabListener = null;
            }
            if (subtitlePageListener != null) {
                viewPager.removeOnPageChangeListener(subtitlePageListener);
                subtitlePageListener = null;
            }
            if (item.getIsSubtitle() == 0) {
                // setupWithViewPager links tabLayout1 and the pager in both directions, taking its
                // tabs from the adapter.
                tabLayout1.setupWithViewPager(viewPager);
            } else if (item.getIsSubtitle() == 1) {
                // The subtitle strip is linked by hand: selecting a tab restyles its custom view
                // and moves the pager, and a page change selects the matching tab.
                subtitleTabListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        updateTabStyle(view, selTabsColor, true);
                        int position = tab.getPosition();
                        viewPager.setCurrentItem(position);

                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View view = tab.getCustomView();
                        updateTabStyle(view, selTabsColor, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                };
                tabLayout.addOnTabSelectedListener(subtitleTabListener);
                subtitlePageListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Skipped while the strip is hidden, for example in the single-unnamed-tab
                        // case. When it does select the tab, onTabSelected sets the same page
                        // again, which changes nothing.
                        if (tabLayout.isShown() && item.getIsSubtitle() == 1) {
                            tabLayout.getTabAt(position).select();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                viewPager.addOnPageChangeListener(subtitlePageListener);
            }
            // Posted so that the tab strip heights read in loadTabBackground come from a finished
            // layout.
            ivTabBg.post(() -> {
                loadTabBackground(item);
            });
        }
    }

    private void bindHomeData(HomeDataV3 homeData) {

        // isBgImg is parsed as a boolean string, so only "true" in any letter case enables the
        // image.
        if (Boolean.parseBoolean(homeData.getIsBgImg()) && StringHelper.isNotBlank(homeData.getBgImg())) {
            homeData.getHeight();
            // The image view is scaled to the screen width with the image's aspect ratio. Example:
            // a 750x1500 image on a 1080px-wide screen gives a ratio of 2.0 and a height of
            // 2160px. A zero width or height keeps the previous size.
            if (homeData.getWidth() != 0 && homeData.getHeight() != 0) {
                float ratio = (float) homeData.getHeight() / homeData.getWidth();
                ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
                layoutParams.width = UiUtils.getScreenWidth();
                layoutParams.height = (int) (layoutParams.width * ratio);
            }

            Glide.with(context).load(homeData.getBgImg()).placeholder(R.color.transparent).into(viewHomeBg);
            viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        } else {
            ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth();
            layoutParams.height = UiUtils.getScreenHeight();
            viewHomeBg.setImageDrawable(null);
            // The literal string "null" is treated like a blank colour, so the defaults apply.
            if (StringHelper.isNotBlank(homeData.getBodyBgColor()) && !homeData.getBodyBgColor().equals("null")) {
                layoutTab.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                viewHomeBg.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
            } else {
                layoutTab.setBackgroundColor(getActivity().getResources().getColor(R.color.bg_color));
                viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }

        SearchConfigV3 searchConfig = homeData.getSearchConfig();
        // Only "1" shows the search bar; any other value hides it and shows noSearchView.
        if (homeData.getIsSearch().equals("1")) {
            //有搜索框
            noSearchView.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            if (StringHelper.isNotBlank(searchConfig.getBgImg().getData().getUrl())) {
                ivHomeSearch.setVisibility(View.VISIBLE);
                Glide.with(context).load(searchConfig.getBgImg().getData().getUrl()).placeholder(R.color.transparent).into(ivHomeSearch);
            } else {
                ivHomeSearch.setVisibility(View.GONE);
            }
            // The search image's click target is resolved once per response, and the listener
            // keeps that resolved item.
            HomeItemDat item = JumpRouter.convertDataLink(homeData.getSearchConfig().getLinkData());
            ivHomeSearch.setOnClickListener(v -> onSearchBgClick(item, v));
            tvSearchHint.setText(searchConfig.getSearchPlaceholder().getData());
        } else {
            //无搜索框
            ivHomeSearch.setVisibility(View.GONE);
            noSearchView.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
        }

        // Posted because loadSearchBackground sizes the image from llTitle's measured height.
        llTitle.post(() -> {
            loadSearchBackground(searchConfig);
        });

        FloatingBuddleV3 floatingBuddle = homeData.getFloatingBuddle();
        if (floatingBuddle != null) {
            ivFloatBtn.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivFloatBtn.getLayoutParams();

            // Size and margins arrive as dp and are converted to pixels; for example, a width of
            // 60 becomes UiUtils.dp2px(60).
            int width = floatingBuddle.getWidth().getData();
            int height = floatingBuddle.getHeight().getData();
            layoutParams.height = UiUtils.dp2px(height);
            layoutParams.width = UiUtils.dp2px(width);

            int right = floatingBuddle.getSiteInfo().getData().getRight();
            int bottom = floatingBuddle.getSiteInfo().getData().getBottom();
            layoutParams.rightMargin = UiUtils.dp2px(right);
            layoutParams.bottomMargin = UiUtils.dp2px(bottom);

            Glide.with(getActivity()).load(floatingBuddle.getBgImg()).into(ivFloatBtn);
            ivFloatBtn.setOnClickListener(v -> onFloatingBuddleClick(floatingBuddle, v));
        } else {
            ivFloatBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化刷新器监听
     */
    private void setupRefreshListener() {
        // While the footer is pulled, its offset is passed to the scroller as the sticky offset,
        // so the stuck tab header moves with the pull.
        pullToRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                Log.e("eee", "****" + offset);
                scrollerLayout.setStickyOffset(offset);
            }
        });
    }

    /**
     * A selected tab gets its title in the selected colour at 16sp and a white subtitle on the
     * selected shape. An unselected tab gets a 12sp title, the standard text colours and the
     * unselected shape.
     */
    private void updateTabStyle(View tabView, String selTabsColor, boolean isSelected) {
        TextView tvTabTitle = (TextView) tabView.findViewById(R.id.tv_title);
        TextView tvTabDesc = (TextView) tabView.findViewById(R.id.tv_desc);

        if (isSelected) {
            tvTabTitle.setTextColor(Color.parseColor(selTabsColor));
            tvTabDesc.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            tvTabDesc.setBackgroundResource(R.drawable.shape_tab_item_selected);
            tvTabTitle.setTextSize(16f);
        } else {
            tvTabTitle.setTextColor(getActivity().getResources().getColor(R.color.text_title));
            tvTabDesc.setTextColor(getActivity().getResources().getColor(R.color.text_content));
            tvTabDesc.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            tvTabTitle.setTextSize(12f);
        }
    }
}
