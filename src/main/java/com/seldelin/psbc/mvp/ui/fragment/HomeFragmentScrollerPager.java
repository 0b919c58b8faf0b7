/*
 * Builds the home screen's top area: a tab strip bound to a ViewPager of child pages, plus a
 * balance panel whose colours shift as a 0 to 1 fraction arrives on the event bus. initView
 * subscribes to bus events and asks the presenter for tab data. The answer comes to onTabData, or
 * to showError on failure, which then builds either a single fallback page or tab pages through
 * setupTabs. The page and tab listeners, restoreTabGradient and applyGradient share
 * selectedTabIndex and tabGradientFractions, so each tab keeps its own last fraction. Balance
 * events start a user-info request; on success the panel shows a total summed from locally stored
 * accounts.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.di.ApiClient;

import com.google.android.material.tabs.TabLayout;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.event.BalanceStatus;
import com.seldelin.psbc.mvp.bean.event.ChangeTabColor;
import com.seldelin.psbc.mvp.bean.event.HomeTabGradientEvent;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.home.HomeDataTabV2;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeGoodTemp;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import api.AccountInfoApi;

import contract.HomeView;
import contract.UserInfoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页顶部：动态 tab 与余额展示
 */
public class HomeFragmentScrollerPager extends BaseFragment implements HomeView {


    /**
     * Injected in initData and returned by createPresenter; initView calls it at once, so
     * injection must already have happened.
     */
    @Inject
    HomePresenter presenter7;
    /**
     * These three arrays are sized to the tab count in applyGradient. They hold a snapshot of the
     * selected tab's text colour, background colour and bold state, which is read back once that
     * tab is drawn as unselected.
     */
    private int[] tabTextColors;
    private int[] tabBackgroundColors;
    private boolean[] tabBoldFlags;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.frame_layout_bg)
    FrameLayout frameLayoutBg;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.tv_balance_money)
    TextView tvBalanceMoney;
    @BindView(R.id.iv_balance_eye)
    ImageView ivBalanceEye;
    @BindView(R.id.iv_balance_eye_close)
    ImageView ivBalanceEyeClose;
    @BindView(R.id.fl_balance_eye)
    FrameLayout flBalanceEye;
    @BindView(R.id.tv_balance)
    TextView tvBanlance;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    private HomeDataTabV2 homeData;
    /**
     * Positions of tabs that show the plain home page; setupTabs clears and refills this list.
     */
    private List<Integer> homeTabIndices;
    /**
     * Indexed by tab position: applyGradient stores the current fraction at selectedTabIndex and
     * restoreTabGradient reads it back.
     */
    private float[] tabGradientFractions; // 每个 tab 的渐变值 0.0~1.0
    ViewPagerAdapter adapter;
    private int initialIndex = 0;

    int tabCountHint = 0;
    int extraCountHint = 0;
    /**
     * Set by both listeners and by selectFirstTab; it decides which tab's fraction is stored and
     * which tab gets the selected style.
     */
    int selectedTabIndex = 0;
    int defaultTextColor = Color.parseColor("#333333");
    private float gradientFraction = 0f;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Blends each ARGB channel on its own and truncates to int; fraction 0 gives color1 and 1
     * gives color2. Example: alpha going from 0 to 255 at 0.5 gives 127.5, which truncates to 127.
     */
    private int lerpColor(int color1, int color2, float fraction) {
        int a = (int) (Color.alpha(color1) + (Color.alpha(color2) - Color.alpha(color1)) * fraction);
        int r = (int) (Color.red(color1) + (Color.red(color2) - Color.red(color1)) * fraction);
        int g = (int) (Color.green(color1) + (Color.green(color2) - Color.green(color1)) * fraction);
        int b = (int) (Color.blue(color1) + (Color.blue(color2) - Color.blue(color1)) * fraction);
        return Color.argb(a, r, g, b);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the first page is refreshed when the fragment becomes visible again, and only if it
        // is a HomeFragmentTabScroller.
        if (!hidden) {
            // 从隐藏变为显示，重新拉取第一个Fragment的数据
            if (adapter != null && adapter.getCount() > 0) {
                Fragment f = adapter.getItem(0);
                if (f != null && f instanceof HomeFragmentTabScroller) {
                    ((HomeFragmentTabScroller) f).refreshData();
                }
            }
        }
    }


    @Override
    public Presenter createPresenter() {
        return presenter7;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scroller_pager;
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View mRootView2) {
        // Every handler touches views, so each subscription is observed on the main thread and
        // kept in disposables.
        Disposable userSubscribe = RxBus.getInstance().observeType(LoginIn.class).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> onLoginIn(object));
        disposables.add(userSubscribe);
        Disposable cancelSubscribe = RxBus.getInstance().
                observeType(LogouOut.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onLogout(object));
        disposables.add(cancelSubscribe);

        Disposable refreshSubscribe = RxBus.getInstance().
                observeType(RefreshCompanyShow.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onRefreshCompanyShow(object));
        disposables.add(refreshSubscribe);

        Disposable refreshSubscribe2 = RxBus.getInstance().
                observeType(OpenVIp.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onOpenVip(object));
        disposables.add(refreshSubscribe2);


        Disposable colorSubscribe = RxBus.getInstance().
                observeType(ChangeTabColor.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onChangeTabColor(object));
        disposables.add(colorSubscribe);

        // 渐变事件订阅
        Disposable gradientEventRef = RxBus.getInstance().
                observeType(HomeTabGradientEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onTabGradientEvent(object));
        disposables.add(gradientEventRef);

        Disposable balanceSubscribe = RxBus.getInstance().
                observeType(BalanceStatus.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> onBalanceStatus(object));
        disposables.add(balanceSubscribe);

        // Empty argument; the reply arrives in onTabData, or in showError on failure.
        presenter7.netGetHomeTabDataV2("");

        homeTabIndices = new ArrayList<>();
        tabGradientFractions = new float[10]; // 初始容量，setupTabs 中按 tab 数重建
        llHeader.setVisibility(View.GONE);
    }

    private void onLoginIn(LoginIn object) throws Exception {
        // Login, logout, company-refresh and VIP events all request the tab data again, which
        // rebuilds the pager through onTabData.
        presenter7.netGetHomeTabDataV2("");
    }

    private void onLogout(LogouOut object) throws Exception {
        presenter7.netGetHomeTabDataV2("");
    }

    private void onRefreshCompanyShow(RefreshCompanyShow object) throws Exception {
        presenter7.netGetHomeTabDataV2("");
    }

    private void onOpenVip(OpenVIp object) throws Exception {
        presenter7.netGetHomeTabDataV2("");
    }

    private static void onChangeTabColor(ChangeTabColor object) throws Exception {
    }

    /**
     * 处理渐变事件
     */
    private void onTabGradientEvent(HomeTabGradientEvent event) throws Exception {

        // The fraction applies to whichever tab is selected at that moment and is stored for that
        // tab.
        gradientFraction = event.fraction;
        applyGradient(event.fraction);
    }


    private void onBalanceStatus(BalanceStatus object) throws Exception {

        // The panel is hidden at once for any value other than "1", including null. With "1" and a
        // logged-in user it stays as it is until refreshBalanceDisplay shows it after user info
        // loads.
        if ("1".equals(object.isBalance)) {
            if (LoginStateUtils.isLoggedIn()) {
                loadUserBalance();
            } else {
                llBalance.setVisibility(View.GONE);
            }
        } else {
            llBalance.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGoodTemp(HomeGoodTemp item) {

    }

    @Override
    public void onHomeData(HomeDataV2 dataV2) {

    }

    /**
     * 加载多页动态tab界面
     */
    @Override
    public void onTabData(HomeDataTabV2 homeDataTab) {
        // banner 与广告位都为空时，显示单页首页
        if (!ListUtils.isNotEmpty(homeDataTab.getBanner()) &&
                        !ListUtils.isNotEmpty(homeDataTab.getAdvertIdList())
        ) {
            // Banner and advert list both empty leads to the single page; otherwise at least one
            // tab is guaranteed below.
            showSingleHomePage();
            llBalance.setVisibility(View.GONE);

        } else {
            // 没有 tab 时补一个首页 tab
            if (ListUtils.isEmpty(homeDataTab.getTabs())) {
                // The synthetic tab uses hrefUrl "homePage", so setupTabs maps it to a home-page
                // fragment.
                List<HomeItemDat> cdata = new ArrayList<HomeItemDat>();
                HomeItemDat yy = new HomeItemDat();
                yy.setName("首页");
                yy.setHrefUrl("homePage");
                cdata.add(yy);
                homeDataTab.setTabs(cdata);
            }
            // Must be set before setupTabs, because every HomeFragmentTabScroller it creates
            // receives homeData.
            this.homeData = homeDataTab;
            setupTabs(homeDataTab.getTabs());

        }
    }

    @Override
    public void showError(String msg) {
        // Any load error falls back to the one-page layout with the tab strip hidden.
        showSingleHomePage();
    }

    /**
     * 单页首页兜底
     */
    private void showSingleHomePage() {
        tabLayout.setVisibility(View.GONE);
        List<Fragment> listH = new ArrayList<>();
        listH.add(HomeFragmentScroller.newInstance(""));
        // The old pages are released and the pager is detached before the new adapter is attached.
        if (adapter != null) {
            adapter.removeFragments(viewPager);
        }
        viewPager.setAdapter(null);
        List<String> titlesH = new ArrayList<>();
        titlesH.add("首页");
        adapter = new ViewPagerAdapter(getChildFragmentManager(), listH, titlesH);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    private void setupTabs(List<HomeItemDat> data) {
        if (ListUtils.isEmpty(data))
            return;

        // Only the first item becomes a tab and page; subList(0, 1) needs a non-empty list, which
        // the check above ensures.
        List<HomeItemDat> subList = data.subList(0, 1);

        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();


        homeTabIndices.clear();
        // Rebuilt per call, so fractions saved for the previous tabs are dropped and every tab
        // starts at 0.
        tabGradientFractions = new float[subList.size()];
        for (int i = 0; i < tabGradientFractions.length; i++) {
            tabGradientFractions[i] = 0f;
        }
        // 第一步，创建所有Fragment + 标题
        for (int i = 0; i < subList.size(); i++) {
            HomeItemDat item = subList.get(i);

            String customId = item.getBindCustomId();
            // Mapping: "homePage" gives the home page; no custom id with a non-blank hrefUrl gives
            // a combined page; no custom id with a blank hrefUrl gives the home page; a non-blank
            // custom id gives a store list.
            if ("homePage".equals(item.getHrefUrl())) {
                homeTabIndices.add(i);
                list.add(HomeFragmentTabScroller.newInstance("", homeData));
            } else {
                // 没有配置的,进组合信息页面
                if (StringHelper.isNullOrEmpty(customId)) {
                    if (StringHelper.isNotBlank(item.getHrefUrl())) {
                        String combineId = "";
                        try {
                            // Numeric text is normalised, so "042" becomes "42". Non-numeric text
                            // such as "abc" leaves combineId empty, which gives a home-style page
                            // not recorded in homeTabIndices.
                            combineId = String.valueOf(Integer.parseInt(item.getHrefUrl()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        list.add(HomeFragmentTabScroller.newInstance(combineId, homeData));
                    } else {
                        // 没有配置的,进首页
                        homeTabIndices.add(i);
                        list.add(HomeFragmentTabScroller.newInstance("", homeData));
                    }
                    // customId配置了,是定制化页面
                } else {
                    boolean hasCustomId = StringHelper.isNotBlank(item.getBindCustomId());
                    if (hasCustomId) {
                        list.add(StoreListFrament.newInstance(customId, "", 0, "", true, item.getShopSet(), true));
                    } else {
                        // 配置了customId,进组合信息页面
                        list.add(HomeFragmentTabScroller.newInstance(customId, homeData));
                    }
                }
            }
            // list and titles grow together, so page i and title i always match.
            titles.add(item.getName());

        }


        tabLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps the tab count equal to the page count, which the listeners rely on
        // when they map positions.
        tabLayout.removeAllTabs();

        // 第二步，添加自定义Tab视图
        for (int i = 0; i < subList.size(); i++) {
            HomeItemDat item = subList.get(i);

            TabLayout.Tab tab = tabLayout.newTab();
            // The inflated layout must contain tv_title, and also tv_desc, which applyGradient
            // restyles; a blank name falls back to the home title.
            View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.home_tab_itam_layout, null);
            TextView tvTitle = (TextView) tabView.findViewById(R.id.tv_title);
            if (StringHelper.isNotBlank(item.getName())) {
                tvTitle.setText(item.getName());
            } else {
                tvTitle.setText("首页");
            }
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
        }


        if (adapter != null) {
            adapter.removeFragments(viewPager);
        }
        viewPager.setAdapter(null);
        adapter = new ViewPagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        // The listener from the previous call to setupTabs is removed before a new one is added,
        // so only the current listener receives each page change.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the strip in sync; selecting the tab can also run
                // tabSelectedListener, which sets the same pager item again.
                TabLayout.Tab selected = tabLayout.getTabAt(position);
                selected.select();
                selectedTabIndex = position;
                // 恢复目标 tab 当前渐变色
                restoreTabGradient();
                // 选中时触发 页面数据加载
                if (!adapter.isPageLoaded(position)) {
                    notifyPageSelected(position);
                    adapter.markPageLoaded(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap moves the pager, and the pager's onPageSelected then handles the
                // first-load call.
                selectedTabIndex = tab.getPosition();
                viewPager.setCurrentItem(selectedTabIndex);
                restoreTabGradient();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // 第三步，设置默认选中为 index=0，页面加载之后再设置
        tabLayout.post(() -> selectFirstTab());

    }

    /**
     * 页面加载后默认选中第一个 tab
     */
    private void selectFirstTab() {
        // Resets to the first tab after each rebuild; getTabAt(0) exists because setupTabs always
        // adds at least one tab.
        selectedTabIndex = 0;
        tabLayout.getTabAt(selectedTabIndex).select();
        // 手动恢复颜色
        restoreTabGradient();
        // 首次选中时加载页面内容
        if (!adapter.isPageLoaded(selectedTabIndex)) {
            notifyPageSelected(selectedTabIndex);
            adapter.markPageLoaded(selectedTabIndex);
        }
    }


    /**
     * 对数据状态的刷新
     */
    private void notifyPageSelected(int position) {
        // Only the two known page types are told to load; other fragments are ignored.
        Fragment fragment = adapter.getItem(position);
        if (fragment instanceof HomeFragmentTabScroller) {
            ((HomeFragmentTabScroller) fragment).loadDataOnce();

        } else if (fragment instanceof StoreListFrament){
            ((StoreListFrament) fragment).loadDataOnce();
        }
    }

    /**
     * 恢复当前选中 tab 的渐变颜色
     */
    private void restoreTabGradient() {
        // A local shadowing the field; it stays 0 when selectedTabIndex is outside the array.
        float gradientFraction = 0f;
        if (selectedTabIndex >= 0 && selectedTabIndex < tabGradientFractions.length) {
            gradientFraction = tabGradientFractions[selectedTabIndex];
        }
        applyGradient(gradientFraction);
    }


    private void applyGradient(float fraction) {
        // The selected tab's style flips at 0.5 rather than blending, while the backgrounds and
        // balance colours blend. Example: at 0.7 the selected title is white with
        // shape_tab_home_selected, and the other titles use important_color.
        if (selectedTabIndex >= 0 && selectedTabIndex < tabGradientFractions.length) {
            tabGradientFractions[selectedTabIndex] = fraction;
        }
        int startColor = getResources().getColor(R.color.white);
        int endColor = getResources().getColor(R.color.important_color);
        int defaultColor = getResources().getColor(R.color.text_content);
        // 保存原始颜色与粗体
        if (tabTextColors == null || tabTextColors.length != tabLayout.getTabCount()) {
            tabTextColors = new int[tabLayout.getTabCount()];
            tabBackgroundColors = new int[tabLayout.getTabCount()];
            tabBoldFlags = new boolean[tabLayout.getTabCount()];
        }

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null) continue;
            TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
            View descView = tab.getCustomView().findViewById(R.id.tv_desc);
            if (i == selectedTabIndex) {
                // 保存原始状态
                tabTextColors[i] = textView.getCurrentTextColor();
                if (descView.getBackground() instanceof GradientDrawable) {
                    GradientDrawable drawable = (GradientDrawable) descView.getBackground();
                    // GradientDrawable.getColor can return null when the drawable has no single
                    // fill colour; 0 is stored then, and on restore 0 means no background.
                    tabBackgroundColors[i] = drawable.getColor() != null
                            ? drawable.getColor().getDefaultColor()
                            : 0;
                } else {
                    tabBackgroundColors[i] = 0;
                }
                tabBoldFlags[i] = textView.getTypeface() != null && textView.getTypeface().isBold();

                int lerpedColor = fraction > 0.5f ? startColor : endColor;
                textView.setTextColor(lerpedColor);
                // 设置为加粗
                textView.setTypeface(null, Typeface.BOLD);
                descView.setBackgroundResource(fraction > 0.5f ? R.drawable.shape_tab_home_selected : R.drawable.shape_tab_home_red_selected);
            } else {
                // 恢复颜色
                textView.setTextColor(fraction > 0.5f ? endColor : startColor);
                // 恢复粗体
                textView.setTypeface(null, tabBoldFlags[i] ? Typeface.BOLD : Typeface.NORMAL);
                // 恢复背景
                if (tabBackgroundColors[i] != 0) {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(tabBackgroundColors[i]);
                    descView.setBackground(drawable);
                } else {
                    descView.setBackground(null);
                }
            }

        }

        // TabLayout 背景渐变
        applyTabLayoutBackground(fraction);

        // 余额区域背景渐变
        applyBalanceBackground(fraction);

        // The balance text and icons blend from white at 0 to text_content at 1. The casts require
        // these ImageViews to hold VectorDrawable instances.
        tvBalanceMoney.setTextColor(lerpColor(startColor, defaultColor, fraction));
        tvBanlance.setTextColor(lerpColor(startColor, defaultColor, fraction));
        VectorDrawable vectorDrawable = (VectorDrawable) ivBalanceEye.getDrawable();
        vectorDrawable.setTint(lerpColor(startColor, defaultColor, fraction));
        VectorDrawable vectorDrawableClose = (VectorDrawable) ivBalanceEyeClose.getDrawable();
        vectorDrawableClose.setTint(lerpColor(startColor, defaultColor, fraction));

        VectorDrawable vectorDrawableArrow = (VectorDrawable) ivArrow.getDrawable();
        vectorDrawableArrow.setTint(lerpColor(startColor, defaultColor, fraction));

    }

    private void loadUserBalance() {
        // A new presenter is built for each balance event. Only success acts, by refreshing the
        // display; failures and errors leave the panel as it was.
        UserInfoPresenter presenter =
                new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApiService()));

        presenter.attachView(new UserInfoView() {

            @Override
            public void onUserInfoSuccess(User user) {
                refreshBalanceDisplay();
            }

            @Override
            public void onUserInfoFailed() {
            }

            @Override
            public void showLoading(String s) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String s) {
            }
        });
        presenter.netUserInfo();

    }

    private void refreshBalanceDisplay() {
        // The int total is divided by 100 before formatting, so 12345 is passed to formatMoney as
        // 123.45.
        int totalAmount = getTotalBalance();
        llBalance.setVisibility(View.VISIBLE);
        // When the stored flag is true the amount and open-eye icon are shown; otherwise the
        // amount is masked and the closed-eye icon is shown.
        boolean balanceEyeOpen = PrefsHelper.getInstance().getBoolean("key_balance_eye");
        if (balanceEyeOpen) {
            tvBalanceMoney.setText(MiscUtils.formatMoney(totalAmount / 100f));
            ivBalanceEye.setVisibility(View.VISIBLE);
            tvBalanceMoney.setSelected(true);
            ivBalanceEyeClose.setVisibility(View.GONE);
        } else {
            tvBalanceMoney.setText("*****");
            ivBalanceEye.setVisibility(View.GONE);
            ivBalanceEyeClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds amount plus waitAmount for every account of medium type 1 (split by account item type 1
     * or not) and of medium type 2. Other medium types are skipped, and an empty list gives 0. The
     * sums use int addition, so very large totals wrap.
     */
    private static int getTotalBalance() {
        List<AccountFundingTypes> accountFundingTypes = UserDataUtils.getAccountFundingTypes();
        int totalAmount = 0;

        int totalAmount_app = 0;
        int totalAmount_key = 0;
        if (ListUtils.isNotEmpty(accountFundingTypes)) {

            for (AccountFundingTypes bean : accountFundingTypes) {
                List<AccountFundingTypes.UserAccount> userAccounts = bean.getUserAccounts();
                if (ListUtils.isNotEmpty(userAccounts)) {
                    for (AccountFundingTypes.UserAccount item : userAccounts) {
                        if (item.getItemMediumType() == 1) {
                            if (item.getAccountItemType() == 1) {
                                totalAmount_app = totalAmount_app + (item.getAmount() + item.getWaitAmount());
                            } else {
                                totalAmount = totalAmount + (item.getAmount() + item.getWaitAmount());
                            }

                        } else if (item.getItemMediumType() == 2) { //实体卡
                            if (ListUtils.isNotEmpty(item.getPhysicalCardNo())) {
                                item.getPhysicalCardNo().size();
                            }
                            totalAmount_key = totalAmount_key + (item.getAmount() + item.getWaitAmount());
                        }

                    }
                }
            }
            // 汇总所有账户余额
            totalAmount = totalAmount + totalAmount_key + totalAmount_app;
        }
        return totalAmount;
    }

    /**
     * 应用渐变背景
     */
    private void applyBalanceBackground(float fraction) {
        // A new drawable is built for each call: 5dp corners and a 3px stroke blended by fraction.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(UiUtils.dp2px(5)); // 圆角

        // 渐变边框颜色
        int strokeStartColor = Color.parseColor("#4dffffff");
        int strokeEndColor = Color.parseColor("#4d999999");

        int strokeColor = lerpColor(strokeStartColor, strokeEndColor, fraction);
        background.setStroke(3, strokeColor);
        // 背景颜色
        int bgStartColor = Color.parseColor("#4dffffff");
        // The fill's start and end colours are equal, so the fill stays the same whatever the
        // fraction.
        int bgEndColor = Color.parseColor("#4dffffff");
        int bgColor = lerpColor(bgStartColor, bgEndColor, fraction);
        background.setColor(bgColor);
        llBalance.setBackground(background);
    }

    /**
     * 应用渐变背景
     */
    private void applyTabLayoutBackground(float fraction) {
        // A new drawable is built for each call: 16dp corners, with both the 3px stroke and the
        // fill blended by fraction between the colours named below.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(UiUtils.dp2px(16)); // 圆角

        // 渐变边框颜色：#4dffffff → #ff1423
        int strokeStartColor = Color.parseColor("#4dffffff");
        int strokeEndColor = Color.parseColor("#ff1423");

        int strokeColor = lerpColor(strokeStartColor, strokeEndColor, fraction);
        background.setStroke(3, strokeColor);
        // 渐变背景颜色 #4dffffff → #ffffff
        int bgStartColor = Color.parseColor("#4dffffff");
        int bgEndColor = Color.parseColor("#ffffff");
        int bgColor = lerpColor(bgStartColor, bgEndColor, fraction);
        background.setColor(bgColor);
        tabLayout.setBackground(background);
    }


}
