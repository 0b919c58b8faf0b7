/*
 * Drives the home page. It loads HomeDataV2 for homeId from HomePresenter when the view is first
 * set up, on pull-to-refresh, and when a LoginIn or RefreshCompanyShow event is posted on RxBus.
 * showHomeData ends the refresh and posts the page name as a TitleName. It then applies the header
 * background and search-bar colour, puts the blocks into the recycler, and builds the tab layouts
 * and ViewPager from the first "classify" block. Pull-to-refresh is enabled only while the app bar
 * is fully expanded and the pager is not being dragged; appBarExpanded carries that state between
 * the two listeners. The subtitle listeners are kept in fields so that each rebuild can remove the
 * previous ones.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.event.TitleName;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemTab;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringUtils;
import com.seldelin.psbc.util.UiUtils;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import contract.HomeView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import statusbar.StatusBarUtils;

public class HomeComplexFragment extends BaseFragment implements HomeView {
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;
    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;
    @BindView(R.id.material_header)
    ClassicsHeader materialHeader;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tab_layout1)
    TabLayout tabLayout1;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_tab_title)
    RelativeLayout layoutTabTitle;

    @Inject
    HomePresenter presenter5;

    /**
     * Read from the "id" argument. When it is non-blank, the page is treated as a sub-page: the
     * title bar is hidden and the id is sent with every request.
     */
    String homeId = "";

    @Override
    public BasePresenter createPresenter() {
        return presenter5;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Without this, a failed request would leave the refresh header spinning.
        if (pullToRefreshLayout.isRefreshing()) {
            pullToRefreshLayout.finishRefresh();
        }
    }

    HomeBlocksItemAdapter blocksAdapter;

    /**
     * Both lists are rebuilt on every setupTabs call, and their indices line up with the tab
     * positions.
     */
    List<Fragment> fragments;
    List<String> tabTitles;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Held so that the next setupTabs call can detach these listeners before it adds new ones.
     */
    private TabLayout.OnTabSelectedListener subtitleTabListener;
    private ViewPager.OnPageChangeListener subtitlePageListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complex_viscosity_slide;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    boolean isFirstLoad = true;

    /**
     * Written by onAppBarOffsetChanged and read by the pager's scroll-state listener, so the end
     * of a drag restores the state the app bar calls for.
     */
    private boolean appBarExpanded = true;

    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.homeId = arguments.getString("id", "");
        }
        // Only the top-level home page, with a blank id, draws under the status bar and pads its
        // title bar to clear it.
        if (StringUtils.isNotBlank(this.homeId)) {
            llTitle.setVisibility(View.GONE);
        } else {
            // 沉浸式状态栏
            StatusBarUtils.setTranslucentStatus(getActivity());
            StatusBarUtils.setPaddingTop(getActivity(), llTitle);
        }
        // 下拉刷新
        pullToRefreshLayout.setEnableLoadMore(false);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        pullToRefreshLayout.setOnRefreshListener(this::onHomeRefresh);
        // This shows the refresh animation only, without calling onHomeRefresh, so the request
        // below is the only one sent on start. showHomeData or showError stops the animation.
        pullToRefreshLayout.autoRefreshAnimationOnly();

        presenter5.netGetHomeDataV2(homeId);

        llTitle.setOnClickListener(this::onSearchClick);

        // The cast selects the OnOffsetChangedListener overload, because the method reference
        // alone matches more than one overload.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
//        组件滑动冲突
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is turned off while pages are dragged sideways, so a horizontal
                // swipe is not taken as a pull. It is turned back on when the drag ends, if the
                // app bar is expanded.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    pullToRefreshLayout.setEnabled(false);
                } else {
                    pullToRefreshLayout.setEnabled(appBarExpanded);
                }
            }
        });

        // Both subscriptions go into the base class's disposables. Each event calls autoRefresh,
        // which does fire onHomeRefresh and so reloads the page.
        Disposable loginInDisposable = RxBus.getInstance().observeType(LoginIn.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginIn);
        disposables.add(loginInDisposable);

        Disposable refreshCompanyShowDisposable = RxBus.getInstance().observeType(RefreshCompanyShow.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCompanyShow);
        disposables.add(refreshCompanyShowDisposable);
    }

    private void onHomeRefresh(RefreshLayout refresh) {
        presenter5.netGetHomeDataV2(homeId);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        UiUtils.startActivity(getActivity(), SearchActivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout1, int verticalOffset) {
        // The offset is 0 when the app bar is fully expanded and negative while it collapses. For
        // example, -12 disables pull-to-refresh until the bar is back at 0.
        appBarExpanded = verticalOffset >= 0;
        pullToRefreshLayout.setEnabled(appBarExpanded);
    }

    private void onLoginIn(LoginIn loginIn) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    private void onCompanyShow(RefreshCompanyShow refreshCompanyShow) throws Exception {
        pullToRefreshLayout.autoRefresh();
    }

    @Override
    public void showHomeData(HomeDataV2 model) {
        pullToRefreshLayout.finishRefresh();
        if (StringUtils.isNotBlank(model.getName())) {
            RxBus.getInstance().post(new TitleName(model.getName()));
        }
        setupHeader(model);
        if (ListUtils.isNotEmpty(model.getList())) {
            mHomeRecyclerView.scrollTo(0, UiUtils.dp2px(1));
            // A fresh adapter is created for each response instead of updating the old one.
            blocksAdapter = new HomeBlocksItemAdapter(model.getList(), this);
            mHomeRecyclerView.setAdapter(blocksAdapter);
            // Only the first block of type "classify" drives the tabs. getType() must not be null
            // on any block checked before it.
            HomeItemV2 classifyHomeItem = null;
            for (HomeItemV2 item : model.getList()) {
                if (item.getType().equals("classify")) {
                    classifyHomeItem = item;
                    break;
                }
            }
            // A classify block with an empty tab list leaves whatever tabs and pages were already
            // shown.
            if (classifyHomeItem != null) {
                if (ListUtils.isNotEmpty(classifyHomeItem.getNavTabsList())) {
                    setupTabs(classifyHomeItem);
                }
            } else {
                // With no classify block, both tab layouts and the pager are emptied, and the old
                // adapter is given a chance to remove its fragments.
                tabLayout.removeAllTabs();
                tabLayout1.removeAllTabs();
                if (this.viewPagerAdapter != null) {
                    this.viewPagerAdapter.removeFragments(viewPager);
                }
                viewPager.setAdapter(null);
                this.viewPagerAdapter = null;
            }
        }
    }

    private void setupTabs(HomeItemV2 item) {
        List<HomeItemTab> tabsList = item.getNavTabsList();
        if (ListUtils.isNotEmpty(tabsList)) {
            tabLayout.removeAllTabs();
            tabLayout1.removeAllTabs();
            // A value of 1 uses tabLayout with custom title/subtitle views and keeps it in sync
            // through its own listeners. A value of 0 uses plain tabs in tabLayout1, bound by
            // setupWithViewPager. Any other value changes neither visibility and binds neither
            // layout, although the tabs still go into tabLayout1.
            if (item.getIsSubtitle() == 0) {
                tabLayout.setVisibility(View.GONE);
                tabLayout1.setVisibility(View.VISIBLE);
            } else if (item.getIsSubtitle() == 1) {
                tabLayout.setVisibility(View.VISIBLE);
                tabLayout1.setVisibility(View.GONE);
            }
            fragments = new ArrayList<>();
            tabTitles = new ArrayList<>();
            // The drawable is never stored. Its colour reaches the subtitle backgrounds set later
            // from the same resource only through the state Android shares between drawables
            // loaded from one resource.
            GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat. getDrawable(getActivity(), R.drawable.shape_tab_item_selected);
            // This default is used when no selected-tab colour is configured. Color.parseColor
            // throws on a string it cannot parse, here and wherever it is used below.
            String tabColor = "#E90E1C";
            if (StringUtils.isNotBlank(item.getSelTabsColor())) {
                tabColor = item.getSelTabsColor();
            }
            gradientDrawable.setColor(Color.parseColor(tabColor));
            for (int i = 0; i < tabsList.size(); i++) {
                HomeItemTab tab = tabsList.get(i);
                if (item.getIsSubtitle() == 1) {
                    TabLayout.Tab tab1 = tabLayout.newTab();
                    if (item.getIsSubtitle() == 1) {
                        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_itam_layout, null);
                        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
                        TextView tvDesc = (TextView) customView.findViewById(R.id.tv_desc);
                        tvTitle.setText(tabsList.get(i).getName());
                        tvDesc.setText(tabsList.get(i).getSubTitle());
                        // The first tab starts styled as selected, to match the pager, which opens
                        // on page 0.
                        if (i == 0) {
                            styleTab(customView, tabColor, true);
                        } else {
                            styleTab(customView, tabColor, false);
                        }
                        tab1.setCustomView(customView);
                    }
                    tabLayout.addTab(tab1);
                } else {
                    TabLayout.Tab tab1 = tabLayout1.newTab();
                    tabLayout1.addTab(tab1);
                }
                tabTitles.add(tab.getName());
                // Each tab gets its own BottomRecyclerViewFragment, built from the tab and its
                // index.
                fragments.add(BottomRecyclerViewFragment.newInstance(getActivity(), tab, i));
            }

            viewPager.setPageMargin(UiUtils.dp2px(10));
            if(this.viewPagerAdapter != null) {
                this.viewPagerAdapter.removeFragments(viewPager);
            }
            // The old adapter is detached before the new one is attached, so the pager does not
            // briefly show pages from both.
            viewPager.setAdapter(null);
            this.viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(this.viewPagerAdapter);
            // Using the tab count as the limit keeps every page alive. For example, with 5 tabs
            // all 5 fragments stay created while the user swipes.
            viewPager.setOffscreenPageLimit(tabsList.size());
            // Without these removals, each refresh would add another pair of listeners, and one
            // selection would run the handlers several times.
            if (subtitleTabListener != null) {
                tabLayout.removeOnTabSelectedListener(subtitleTabListener);
                subtitleTabListener = null;
            }
            if (subtitlePageListener != null) {
                viewPager.removeOnPageChangeListener(subtitlePageListener);
                subtitlePageListener = null;
            }

            if (item.getIsSubtitle() == 0) {
                tabLayout1.setupWithViewPager(viewPager);
            } else if (item.getIsSubtitle() == 1) {
                // A final copy is needed for capture in the anonymous listener.
                String finalTabColor = tabColor;
                subtitleTabListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleTab(customView, finalTabColor, true);
                        int position = tab.getPosition();
                        // Choosing a tab moves the pager, and a page change selects the tab in
                        // onPageSelected. This loop ends because selecting the tab that is already
                        // selected reaches only onTabReselected, which does nothing.
                        viewPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleTab(customView, finalTabColor, false);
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
                        // The page-to-tab sync runs only while the subtitle tab layout is on
                        // screen.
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

        }
    }

    /**
     * Selected tabs use the configured colour, a white subtitle on the selected background and
     * 16sp title text. Unselected tabs use theme colours, the unselected background and 12sp title
     * text.
     */
    private void styleTab(View customView, String finalTabColor, boolean isSelected) {
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) customView.findViewById(R.id.tv_desc);
        if (isSelected) {
            tvTitle.setTextColor(Color.parseColor(finalTabColor));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            tvDesc.setBackgroundResource(R.drawable.shape_tab_item_selected);
            tvTitle.setTextSize(16);
        } else {
            tvTitle.setTextColor(getActivity().getResources().getColor(R.color.text_title));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.text_content));
            tvDesc.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            tvTitle.setTextSize(12);
        }
    }

    private void setupHeader(HomeDataV2 model) {
        // isBgImg is a string, and only "true" in any letter case counts. Any other value, or a
        // blank image URL, takes the solid-colour branch.
        if (Boolean.parseBoolean(model.getIsBgImg()) && StringUtils.isNotBlank(model.getBgImg())) {
            int height = model.getHeight();

            // A missing height falls back to 160dp.
            if (height == 0) {
                height = UiUtils.dp2px(160);
            }
            model.setHeight(height);

            if (model.getWidth() != 0 && model.getHeight() != 0) {
                ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
                layoutParams.width = UiUtils.getScreenWidth();
                // The image is scaled to the screen width while keeping the model's aspect ratio.
                // For example, width 750, height 300 and a 1080px screen give 1080 × 0.4 = 432px.
                layoutParams.height = (int) (layoutParams.width * ((float) model.getHeight() / model.getWidth()));
            }
            Glide.with(context).load(model.getBgImg()).into(viewHomeBg);
        } else {
            // Without an image, the background view fills the whole screen and shows the body
            // colour, or transparency when none is set.
            ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth();
            layoutParams.height = UiUtils.getScreenHeight();
            if (StringUtils.isNotBlank(model.getBodyBgColor())) {
                viewHomeBg.setBackgroundColor(Color.parseColor(model.getBodyBgColor()));
            } else {
                viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }
        // 设置title颜色
        HomeDataV2.SearchConfig searchConfig = model.getSearchConfig();
        // getSearchConfig() is dereferenced without a check, so the model must always carry a
        // search config.
        if (StringUtils.isNotBlank(searchConfig.getSearchBgColor())) {
            llTitle.setBackgroundColor(Color.parseColor(searchConfig.getSearchBgColor()));
        } else {
            llTitle.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Tab results have no effect on this screen.
     */
    @Override
    public void showHomeDataTab(HomeDataTabV2 homeDataTab) {

    }

    /**
     * Goods-template results have no effect on this screen.
     */
    @Override
    public void showGoodTemp(HomeGoodTemp homeGoodTemp) {

    }
}
