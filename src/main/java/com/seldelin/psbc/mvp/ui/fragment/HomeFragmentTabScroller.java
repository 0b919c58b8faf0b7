/*
 * Builds the home page, and also custom pages, as a pull-to-refresh layout around a consecutive
 * scroller that holds a banner, a module list, a category tab strip with a pager of per-tab list
 * fragments, a notice bar and a bottom item bar. initView creates the presenters, listeners and
 * bus subscriptions; loadHomeData asks HomePresenter for page data, and onHomeDataLoaded applies
 * backgrounds, banner, search bar, bottom bar, module adapter and tabs, then starts a popup chain.
 * The chain runs launcher or birthday dialog, then welfare notices one by one, then the coupon
 * dialog, then the opening alert or the page dialog; each step is started by the previous dismiss
 * or by its fallback on empty or failed results. An empty pageId marks the home page and alone
 * enables the city row, launcher, banner and notice bar. A scroll listener fades the search bar
 * and shifts the top image by scroll distance.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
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
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import app.di.ApiClient;
import app.di.RequestUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CityBean;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeWelfareNotifyList;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;
import com.seldelin.psbc.mvp.bean.QueryUserAccount;
import com.seldelin.psbc.mvp.bean.RefreshItem;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.bean.UserAccountNo;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.dialog.BirthdayDialogInfo;
import com.seldelin.psbc.mvp.bean.dialog.JumpValModel;
import com.seldelin.psbc.mvp.bean.event.BalanceStatus;
import com.seldelin.psbc.mvp.bean.event.HomeTabGradientEvent;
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
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.CityListPresenter;
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.LauncherPresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.presenter.UserAccountNoPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.NewTabBannerAdapter;
import com.seldelin.psbc.mvp.ui.adapter.TabItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BirthdayDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeCouponDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeWelfareDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LauncherDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LetterOpenAlertFragmentV1;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PageDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.EmptyDialogStubOne;
import com.seldelin.psbc.mvp.ui.fragment.dialog.EmptyDialogStubTwo;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.DownloadUtil;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.HomeCouponCounterTextView;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.seldelin.psbc.widget.ViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;
import com.zhpan.bannerview.BannerViewPager;

import statusbar.StatusBarUtils;

import tracking.SensorsTracker;

import wechatshare.WeChatShare;

import listener.CityPickerListener;

import citypicker.CityPickerBuilder;

import citymodel.CityItem;
import citymodel.CityLocation;

import com.seldelin.psbc.util.DensityUtils;

import constants.TrackConstants;

import rx.CallbackObserver;
import rx.RxSchedulers;

import callback.ResultCallback;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import contract.CityListView;
import contract.CouponView;
import contract.HomeView;
import contract.LauncherView;
import contract.SearchListView;
import contract.UserAccountNoView;

import api.AdApi;
import api.CityApi;
import api.CouponApi;
import api.LauncherApi;
import api.SearchApi;
import api.UserAccountApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页（也用于自定义页）：ConsecutiveScrollerLayout 滚动容器 + TabRecyclerViewFragment 分类子页面
 */
public class HomeFragmentTabScroller extends BaseFragment implements
        HomeView, LauncherView, CityListView, SearchListView {
    /** 是否已经上报过页面浏览 */
    public boolean statsReported;
    /** 页面名称，埋点使用 */
    public String pageName;
    /**
     * Copied from TrackConstants.currentPageName in initView, before this page overwrites the
     * global; reportPageView sends it as the referrer except when pageName is the home title.
     */
    public String previousPageName;
    /** 页面 id，首页为空 */
    public String pageId = "";
    /**
     * Set to 2 for VIP users and 1 otherwise in onHomeDataLoaded; it prefixes the page-dialog
     * preference keys, so the same page keeps separate shown-flags per type, e.g. type 1 on page
     * "88" uses "188_alert".
     */
    int launcherType = 1;
    /**
     * Module count handed to every TabRecyclerViewFragment as pageOffset; computed in
     * onHomeDataLoaded from the list size minus modules with itemType 61.
     */
    private int listCount;
    /**
     * String form of the loaded data id, passed to each tab fragment and to the module adapter's
     * zone parameters.
     */
    String homeDataId = "";
    /**
     * "homePage" when pageId is empty, "customPage" otherwise; travels with homeDataId to the tab
     * fragments and module adapter.
     */
    String pageType = "";

    /** 状态栏高度 */
    int statusBarHeight;
    /** 首页数据是否已请求 */
    private boolean requested = false;
    /** 下拉刷新头部是否偏移中 */
    boolean isHeaderMoving = false;
    /**
     * Set to true whenever a new page-data request is sent from pull-to-refresh or from a
     * custom-page load.
     */
    private boolean needRefresh = true;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 当前城市名（去掉"市"后缀） */
    String cityName;
    /**
     * Hot-word group name from the search config; when non-blank it triggers getHotWords and is
     * sent to the search screen as "tradeName".
     */
    String trendingName;
    /**
     * Zone id copied from the search config while the search bar is shown.
     */
    String zoneId;
    /** 滚动时搜索栏渐变使用的颜色与距离 */
    private int gtransparentColor;
    private int tgrayBgColor;
    /**
     * 120dp in pixels; with the 50dp collapse threshold the fade progress runs over the 70dp
     * between them.
     */
    private int fadeStartPx;
    private int fadeEndPx;
    /**
     * 50dp in pixels; while scrollY stays below it the search bar is reset to its transparent,
     * white-stroked state.
     */
    private int collapseThresholdPx;
    /**
     * End color of the search background fade, paired with the transparent start color through
     * argbEvaluator.
     */
    private int whiteColor = Color.parseColor("#ffFFFFFF");
    /**
     * End color of the search box stroke during the fade; the stroke starts white.
     */
    private int accentColor = Color.parseColor("#ffFF462D");
    /**
     * Created once in initView and reused for every scroll event to interpolate background, stroke
     * and icon colors.
     */
    private ArgbEvaluator argbEvaluator;
    /**
     * Rebuilt on every page-data load around homeItems; refreshHomeItem reads and rebinds its rows
     * by index.
     */
    HomeBlocksItemAdapter homeBlocksAdapter;
    /**
     * Recreated by buildTabs on each rebuild; onLoadMore asks it for the fragment at the pager's
     * current index.
     */
    private ViewPagerAdapter tabPagerAdapter;
    /**
     * Held so the next buildTabs can remove it before adding a new one; without that each rebuild
     * would stack another listener on the same strip.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * Held for the same reason as the tab listener; it keeps the pager-to-tab sync to one
     * listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    int lastIndex = -1;

    /** 搜索使用的选品编码，逗号分隔 */
    String selectionCodes;
    /**
     * Comma-joined selection codes from the search config scope list; search intents put these
     * before selectionCodes.
     */
    String selectScopeCodes;
    /** 城市选择器的定位城市 */
    private CityLocation cityPickerConfig;
    /**
     * Filled by onCityListLoaded; stays null until the city list arrives, and the picker is given
     * whatever is present.
     */
    List<CityItem> cityList;
    /** 定位文字颜色 */
    private int locationTextColor = Color.parseColor("#ff333333");
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.iv_search)
    ImageView ivSearchBg;
    /**
     * Marquee of hot words; its current position decides the keyword in onSearchClick, and it
     * flips only between onStart and onStop.
     */
    @BindView(R.id.tv_search_hint)
    MarqueeView tvSearchHint;
    /**
     * Search button, visible only once hot words have been loaded.
     */
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /** 搜索栏容器（滚动时背景渐变） */
    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;
    /**
     * Search box whose background setSearchBarStroke replaces with a fresh rounded drawable on
     * every scroll step.
     */
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    /**
     * Search glyph tinted during scrolling; the scroll code casts its drawable to VectorDrawable,
     * so it must hold a vector image.
     */
    @BindView(R.id.iv_query)
    ImageView ivQuery;
    /**
     * City row, visible only on the home page when search is enabled; tapping it opens the city
     * picker.
     */
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    /** 城市选择箭头 */
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_code_pay)
    LinearLayout llCodePay;
    /** 根布局 */
    @BindView(R.id.root_layout)
    FrameLayout rootLayout;
    /** 下拉刷新头部 */
    @BindView(R.id.material_header)
    MyClassicHeader materialHeader;
    /** Banner 轮播图 */
    @BindView(R.id.banner_header)
    BannerViewPager bannerHeader;
    @BindView(R.id.fl_banner)
    RelativeLayout flBanner;
    /** 轮播图容器 */
    @BindView(R.id.ll_banner_content)
    LinearLayout llBannerContent;
    /** 滚动容器 */
    @BindView(R.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;
    /** 分类标签 */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Second strip that is only cleared when the page has no classify module.
     */
    @BindView(R.id.tab_layout1)
    TabLayout tabLayout1;
    /** 分类内容区 */
    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;
    /**
     * Horizontal list of bottom items driven by tabItemAdapter.
     */
    @BindView(R.id.tab_recyclerview)
    RecyclerView taBRecyclerView;
    private ViewPagerAdapter storePagerAdapter;
    /**
     * Created in initView; applyBottomDetail replaces its data and styles, and bindTabItemClick
     * routes its clicks to onTabItemSelected.
     */
    TabItemAdapter tabItemAdapter;

    /** 首页数据列表（RecyclerView 的数据源） */
    private List<HomeItemV2> homeItems;
    /** 分类 fragment 标题 */
    List<String> tabTitles;
    /** 当前首页数据 */
    HomeDataV2 homeData;
    /** 页面 Tab 配置数据 */
    private HomeDataTabV2 homeTabData;
    /** 首页数据 Presenter */
    @Inject
    HomePresenter homePresenter;
    /** 启动弹窗 Presenter */
    LauncherPresenter launcherPresenter;
    /** 城市列表 Presenter */
    CityListPresenter cityListPresenter;
    /** 搜索热词 Presenter */
    SearchListPresenter searchListPresenter;
    /** 优惠券 Presenter */
    CouponPresenter couponPresenter;
    /** 是否有搜索热词 */
    boolean hasHotWords;
    /** 热词列表 */
    List<HotWord> hotWords;
    /**
     * 白名单
     */
    String whiteIds;
    /**
     * 黑名单
     */
    String blackIds;
    /** 销毁时清理的 Handler */
    private Handler delayHandler = new Handler();
    /** 提醒横幅是否已收缩 */
    private boolean noticeCollapsed = false;
    /** 是否已弹出开通提示 */
    boolean letterShown = false;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    /**
     * Holds one TextView per visible notice, rebuilt by showNoticeBars; it flips every 5 s only
     * when there are two or more.
     */
    @BindView(R.id.vf_expiration)
    ViewFlipper vfExpiration;
    @BindView(R.id.tv_expiration_content)
    TextView tvExpirationContent;
    /**
     * Tapping it expands the collapsed notice bar; it fades out while collapsing.
     */
    @BindView(R.id.iv_notice_left)
    ImageView ivNoticeLeft;
    @BindView(R.id.ll_expiration_notice)
    LinearLayout llExpirationNotice;
    /**
     * Tapping it collapses the notice bar to a 50dp strip.
     */
    @BindView(R.id.iv_close_notice)
    ImageView ivCloseNotice;
    /**
     * Smaller icon made visible halfway through the collapse and hidden again in the first half of
     * the expand.
     */
    @BindView(R.id.iv_notice_left_partial)
    ImageView ivNoticeLeftPartial;
    @BindView(R.id.iv_expiration_arrow)
    ImageView ivExpirationArrow;
    /** 页面背景图 */
    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;

    /**
     * Top decoration image; loadTopBackground sizes it by image ratio and the scroll listener
     * moves it up at half the scroll speed.
     */
    @BindView(R.id.view_home_top_bg)
    ImageView viewHomeTopBg;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    /** 内容区 */
    @BindView(R.id.ll_content)
    LinearLayout layoutContent;
    /** 分类标签区 */
    @BindView(R.id.ll_tab)
    LinearLayout layoutTab;
    /** 底部功能区域 */
    @BindView(R.id.fl_bottom)
    FrameLayout layoutBottom;
    /** 首页模块列表 */
    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;
    /** 分类标签标题区 */
    @BindView(R.id.layout_tab_title)
    RelativeLayout layoutTabTitle;
    /**
     * Configurable search icon; when the config gives a size its height is fixed at 36dp and its
     * width follows the icon's ratio.
     */
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;
    /**
     * Countdown for the bottom coupon banner; when it reaches zero the banner hides.
     */
    @BindView(R.id.tv_counter)
    HomeCouponCounterTextView tvCouponCounter;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_count)
    TextView tvCouponCount;
    @BindView(R.id.tv_use)
    TextView tvCouponUse;
    /**
     * Tab strip background image, sized by loadTabBackground after the strip has been laid out.
     */
    @BindView(R.id.iv_tab_bg)
    ImageView ivTabBg;
    @BindView(R.id.iv_close)
    ImageView tvCouponClose;
    /**
     * Bottom coupon banner, shown only when the notify data has positive count, time and amount.
     */
    @BindView(R.id.rl_bottom_coupon)
    RelativeLayout rlBottomCoupon;
    /**
     * Pull down refetches page data; pull up is forwarded to the current tab fragment's loadMore.
     */
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;
    /**
     * Static placeholder shown until hot words arrive; onHotWordsLoaded swaps it for the marquee
     * and button.
     */
    @BindView(R.id.tv_search_hint1)
    TextView tvSearchHint1;
    /**
     * Floating buttons 1 to 3 map to the first three floating buddles in bindSearchConfig; later
     * entries have no button.
     */
    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    @BindView(R.id.iv_float_btn2)
    ImageView ivFloatBtn2;
    @BindView(R.id.iv_float_btn3)
    ImageView ivFloatBtn3;
    /**
     * Search placeholder from the config, passed to the search screen as "placeholder".
     */
    private String searchPlaceholderText;
    /**
     * HTML template with brace placeholders, assigned in the constructor.
     */
    String welfareMessageTemplate;
    /**
     * Body color string, set only when the page configures a usable one; handed to the module
     * adapter as its source tag.
     */
    String bodyBgColor;
    /**
     * Per-tab fragments; buildTabs removes the added ones from the child manager and clears the
     * list before refilling it.
     */
    List<Fragment> tabFragments;
    /**
     * Public no-arg constructor as fragments require; newInstance passes the page id and tab
     * config through arguments.
     */
    public HomeFragmentTabScroller() {
        welfareMessageTemplate = "<p><strong>亲爱的{username}</strong>，</p ><p> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;{companyName}在 {sendTime}向你发放{itemName} {amount}，请在账户详情中查看。<span style=\"color: rgb(235, 144, 58);\">感谢您为公司的负献，祝您中秋节快乐， 阖家幸福！</span></p >";
    }

    /**
     * 收缩提醒横幅，只保留左侧图标条(50dp 宽).
     */
    private void collapseExpirationNotice() {
        // Repeated taps are no-ops; the flag flips before the animation starts, so taps during the
        // 300ms animation are ignored too.
        if (noticeCollapsed) {
            return;
        }
        noticeCollapsed = true;
        UiUtils.getScreenWidth();
        int[] ints = new int[2];
        // Target width of the collapsed strip: 50dp, room for the left icon only.
        int narrowWidth = UiUtils.dp2px(50);
        // Text and close icon are hidden at once; the icons' alpha fades frame by frame in
        // applyCollapseFrame.
        llExpirationNotice.setVisibility(View.INVISIBLE);
        ivCloseNotice.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = llExpirationNotice.getLayoutParams();
        // Animates from the current width to 50dp, e.g. from the expanded screen width minus 60dp.
        ints[0] = layoutParams.width;
        ints[1] = narrowWidth;
        ValueAnimator animator = ValueAnimator.ofInt(ints);
        animator.setDuration(300);
        // Each frame writes the animated width into the same LayoutParams object and reapplies it,
        // which triggers a relayout per frame.
        animator.addUpdateListener(animation -> applyCollapseFrame(layoutParams, animation));
        animator.start();
    }

    /**
     * 设置带副标题 tab 的选中/未选中样式.
     */
    private void applyTabTextStyle(View customView, String selectTextColor, boolean selected) {
        // Styles the two-line tabs: selected makes the title the chosen color and puts the
        // subtitle in white on a pill filled with that same color; unselected restores resource
        // colors and the unselected pill.
        TextView t = customView.findViewById(R.id.tv_title);
        TextView textDesc = customView.findViewById(R.id.tv_desc);
        if (selected) {
            t.setTextColor(Color.parseColor(selectTextColor));
            textDesc.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            if (StringHelper.isNotBlank(selectTextColor)) {
                // The pill color is applied only when the color string is non-blank.
                Drawable drawable = ContextCompat.getDrawable(getActivity(),
                        R.drawable.shape_tab_item_selected);
                GradientDrawable background = (GradientDrawable) drawable;
                background.setColor(Color.parseColor(selectTextColor));
                textDesc.setBackground(background);
            }
            // Size stays 14 in both states, so only color and background signal the selection.
            t.setTextSize(14);
        } else {
            t.setTextColor(getActivity().getResources().getColor(R.color.text_title));
            textDesc.setTextColor(getActivity().getResources().getColor(R.color.text_content));
            textDesc.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            t.setTextSize(14);
        }
    }

    /**
     * 组装红色高亮文案
     */
    private String buildRedText(String text1, String text2, String text3) {
        // Wraps the middle part in a red font tag for Html.fromHtml, e.g. ("a ", "12.00", " b")
        // gives "a <font color='#FF0000'>12.00</font> b".
        StringBuilder sb = new StringBuilder();
        sb.append(text1);
        sb.append("<font color='#FF0000'>");
        sb.append(text2);
        sb.append("</font>");
        sb.append(text3);
        return sb.toString();
    }

    /**
     * 加载顶部装饰背景图（随 Banner 切换）
     */
    final void loadTopBackground(String url, int w, int h) {
        // When both sizes are non-zero the image fills the screen width and keeps its ratio, e.g.
        // a 750x300 image on a 1080px screen gets height 432; a zero size leaves the current
        // layout size.
        ViewGroup.LayoutParams layoutParams = viewHomeTopBg.getLayoutParams();
        if (w != 0 && h != 0) {
            layoutParams.width = UiUtils.getScreenWidth();
            layoutParams.height = (int) (layoutParams.width * ((float) h / w));
        }
        // Glide bound to this fragment, with a transparent placeholder so the old image does not
        // linger while the new one loads.
        RequestBuilder requestBuilder = Glide.with(this)
                .load(url)
                .placeholder(R.color.transparent);
        requestBuilder.into(viewHomeTopBg);
    }

    /**
     * 组装两段红色高亮文案
     */
    private String buildRedTextPair(String prefix, String mid1, String middle, String mid2, String suffix) {
        // Same markup as buildRedText with two red segments; the coupon notice uses it to
        // highlight both count and amount.
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append("<font color='#FF0000'>");
        sb.append(mid1);
        sb.append("</font>");
        sb.append(middle);
        sb.append("<font color='#FF0000'>");
        sb.append(mid2);
        sb.append("</font>");
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Shares a floating buddle: a web page with the given thumbnail when it has a short link,
     * otherwise the downloaded image bytes, otherwise a toast. Exceptions thrown while setting up
     * are logged and toasted.
     */
    final void shareWeChatFloatingBuddle(byte[] imageBytes, HomeDataV2.FloatingBuddle floatingBuddle) {
        try {
            WeChatShare share = WeChatShare.from(getActivity());
            share.setAppId(TrackConstants.wechatAppId);
            if (StringHelper.isNotBlank(floatingBuddle.getShrinkUrl())) {
                share.shareWebpage(floatingBuddle.getShrinkUrl(),
                        floatingBuddle.getShareTitle(),
                        floatingBuddle.getShareDes(), imageBytes);
            } else if (StringHelper.isNotBlank(floatingBuddle.getDownloadImgUrl())) {
                // The image share runs later in the download callback, so it falls outside this
                // try block; text content is ignored.
                DownloadUtil.downloadBytes(floatingBuddle.getDownloadImgUrl(),
                        new DownloadUtil.ContentCallback() {
                            @Override
                            public void onText(String content) {
                            }

                            @Override
                            public void onBytes(byte[] bytes) {
                                share.shareImage(bytes);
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
     * Opens the picker with the located city taken from the App location fields and the list from
     * onCityListLoaded; no hot-city list is given.
     */
    private void showCityPicker() {
        // 使用 App 中已存储的当前定位城市
        cityPickerConfig = new CityLocation(App.locationCity, App.locationProvince, App.locationCityCode);

        CityPickerBuilder.from(getActivity())
                .enableAnimation(true)
                .setLocatedCity(cityPickerConfig)
                .setCityList(cityList)
                .setHotCityList(null)
                .setOnPickListener(new CityPickerListener() {
                    @Override
                    public void onCitySelected(int code, CityItem city) {
                        // Strips everything from the last "市" onward before comparing, e.g. "杭州市"
                        // becomes "杭州".
                        cityName = App.locationPoint.cityName;
                        int indexText = cityName.lastIndexOf("市");
                        if (indexText != -1) {
                            cityName = cityName.substring(0, indexText);
                        }
                        // Only a different city resets the global location point: coordinates go
                        // to 0, province to empty, and the code comes from the picked item.
                        if (!city.getName().equals(cityName)) {
                            App.locationPoint.cityName = city.getName();
                            App.locationPoint.longitude = 0;
                            App.locationPoint.latitude = 0;
                            App.locationPoint.provinceName = "";
                            App.locationPoint.cityCode = city.getCode();
                            // At this point cityName still holds the previous, stripped name.
                            onCityNameChanged(cityName);
                        }
                        // The label always shows the picked name, whether or not it changed.
                        cityName = city.getName();
                        tvCity.setText(cityName);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onPickerOpened() {
                    }

                    @Override
                    public void onPickerDismissed() {
                    }
                })
                .show();
    }

    /**
     * Empty hook that initCityName and the picker call after a city name is set.
     */
    private void onCityNameChanged(String cityName) {
    }

    private void expandExpirationNotice() {
        // Mirror of collapse: it returns unless collapsed, and the flag flips before the animation
        // starts.
        if (!noticeCollapsed) {
            return;
        }
        noticeCollapsed = false;
        // Made visible before the animation so the content can fade in through applyExpandFrame.
        llExpirationNotice.setVisibility(View.VISIBLE);
        ivCloseNotice.setVisibility(View.VISIBLE);
        int[] ints = new int[2];
        ViewGroup.LayoutParams layoutParams = llExpirationNotice.getLayoutParams();
        ints[0] = layoutParams.width;
        // Expanded width is the screen minus 60dp, e.g. 1080px at density 3 gives 900px.
        ints[1] = UiUtils.getScreenWidth() - UiUtils.dp2px(60);
        ValueAnimator animator = ValueAnimator.ofInt(ints);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> applyExpandFrame(layoutParams, animation));
        animator.start();
    }

    /**
     * 显示首页优惠券弹窗
     */
    private void showHomeCouponDialog(CouponList couponList) {
        // 检查Activity和Fragment是否有效
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            // Returns while the activity is finishing or this fragment is not attached, so no
            // dialog is shown on a dead host.
            return;
        }
        // Dismissing the coupon dialog moves the chain on through onDialogDismissed, to the
        // opening alert first and the page dialog otherwise.
        HomeCouponDialogFragment dialog = HomeCouponDialogFragment.newInstance(couponList);
        dialog.setOnDismissListener(this::onDialogDismissed);
        dialog.showDialog(getChildFragmentManager(), "CouponDialog");
    }

    /**
     * 加载广告 Banner（从广告池获取）
     */
    private void loadAdvBanner() {
        // A new presenter per call; BannerCallbacks receives the result together with a reference
        // back to this fragment.
        AdvPresenter advPresenter = new AdvPresenter(new AdApi(ApiClient.getInstance().getApiService()));
        List<Integer> objects = new ArrayList<>();
        // Advert ids come as strings and are parsed to ints; a non-numeric id throws
        // NumberFormatException here.
        if (ListUtils.isNotEmpty(homeTabData.getAdvertIdList())) {
            for (String s : homeTabData.getAdvertIdList()) {
                objects.add(Integer.parseInt(s));
            }
            // The request is issued before attachView is called on the presenter.
            advPresenter.getAdBanner(objects, 0, 0);
            advPresenter.attachView(new BannerCallbacks(this));
        } else {
            // No advert ids: the banner is hidden and the page's top background image is used
            // instead, as in the no-banner path of onHomeDataLoaded.
            bannerHeader.setVisibility(View.GONE);
            flBanner.setVisibility(View.GONE);
            loadTopBackground(homeData.getTopBgImg(), homeData.getTopBgImgWidth(), homeData.getTopBgImgHeight());
        }
    }

    /**
     * 根据投放策略检查是否需要显示页面弹窗
     */
    private void showPageDialogIfNeeded() {
        // 检查Activity和Fragment是否有效
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            // Returns while the activity is finishing or this fragment is not attached.
            return;
        }
        if (homeData != null && homeData.getPageDialog() != null) {
            HomeDataV2.PageDialog pageDialog = homeData.getPageDialog();
            if (pageDialog == null) {
                return;
            }
            // 检查时间限定
            if (pageDialog.isTimeLimit()) {
                // The time window is enforced only when exactly two bounds are given; any other
                // size skips the check and the dialog may show.
                if (ListUtils.isNotEmpty(pageDialog.getTimeLimitValue()) && pageDialog.getTimeLimitValue().size() == 2) {
                    if (!DateUtils.isNowBetween(pageDialog.getTimeLimitValue().get(0),
                            pageDialog.getTimeLimitValue().get(1),
                            "yyyy-MM-dd HH:mm:ss")) {
                        return;
                    }
                }
            }
            // A null frequency makes the string switch throw a NullPointerException; unknown
            // values show nothing.
            String frequency = pageDialog.getFrequency();
            switch (frequency) {
                // Key is launcherType + pageId + "_alert", e.g. "1_alert" on the home page; once
                // written as true, this dialog is not scheduled again.
                case "ONE_TIME":
                    if (!PrefsHelper.getInstance().getBoolean(launcherType + pageId + "_alert")) {
                        schedulePageDialog(pageDialog);
                        PrefsHelper.getInstance().putBoolean(launcherType + pageId + "_alert", true);
                    }
                    break;
                // Compares the stored date with today; the first display of a day writes today's
                // date, so later calls that day skip it.
                case "EVERY_DAY":
                    if (!PrefsHelper.getInstance().getString(launcherType + pageId + "_alert_day").equals(DateFormatUtil.getTodayDate())) {
                        schedulePageDialog(pageDialog);
                        PrefsHelper.getInstance().putString(launcherType + pageId + "_alert_day", DateFormatUtil.getTodayDate());
                    }
                    break;
                // Scheduled on every call, and it still writes today's date under the EVERY_DAY
                // key.
                case "EVERY_TIME":
                    schedulePageDialog(pageDialog);
                    PrefsHelper.getInstance().putString(launcherType + pageId + "_alert_day", DateFormatUtil.getTodayDate());
                    break;
            }
        }
    }

    /**
     * 判断是否需要显示开通提示弹窗
     *
     * @return true=显示弹窗, false=不显示(直接检查页面弹窗)
     */
    private boolean showLetterDialogIfNeeded() {
        // 检查Activity和Fragment是否有效
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            // Returns false on a dead host, so callers fall through to the page dialog, which does
            // its own check.
            return false;
        }
        // The alert applies only on the home page, for a logged-in user with VIP info whose status
        // is not 1, with positive platform VIP and company ids, and with the "vip_alert"
        // preference unset.
        UserVip userVip = UserDataUtils.getUserVip();
        boolean shouldShow = StringHelper.isNullOrEmpty(pageId) &&
                LoginStateUtils.isLoggedIn() &&
                userVip != null &&
                userVip.getStatus() != 1 &&
                userVip.getPlatformVipId() > 0 &&
                userVip.getCompanyId() > 0 &&
                !PrefsHelper.getInstance().getBoolean("vip_alert");
        // False tells callers to try the page dialog instead.
        if (!shouldShow) {
            return false;
        }
        // 检查Activity是否有效才能使用FragmentManager
        if (getActivity() != null && !getActivity().isFinishing()) {
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // 防止重复显示
            if (fragmentManager.findFragmentByTag("LetterOpenAlertFragmentV1") == null && !letterShown) {
                // A zero-delay timer moves the show onto a later main-thread pass instead of doing
                // it inside the current callback.
                Observable.timer(0, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showLetterDialog(fragmentManager, aLong));
            }
        }
        // True even when the duplicate check skipped the show, so callers do not open the page
        // dialog in that case either.
        return true;
    }

    /**
     * 显示余额/通知账户信息条
     */
    private void showNoticeBars(UserAccountNo userAccountNo, List<HomeDataV2.NoticeBar> noticeBarList) {
        // Skips when the fragment has lost its activity, since this runs from a network callback.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Keeps only notices whose account section came back non-null with a positive value, and
        // stores that value on the notice for the text builder.
        List<HomeDataV2.NoticeBar> visibleNoticeBars = new ArrayList<>();
        for (HomeDataV2.NoticeBar noticeItem : noticeBarList) {
            // Type 0 reads fund, 1 coupon, 2 red envelope, 3 deduction, 4 equity, 5 gift voucher;
            // other types are dropped.
            switch (noticeItem.getNoticeType()) {
                case 0:
                    UserAccountNo.Fund fundInfo = userAccountNo.fund;
                    if (fundInfo == null) {
                        break;
                    }
                    int fundBalance = fundInfo.availableBalance;
                    if (fundBalance <= 0) {
                        break;
                    }
                    // Stored raw; buildNoticeText divides by 100, e.g. 1234 is shown as 12.34
                    // after MiscUtils.formatAmount.
                    noticeItem.setExtraBalance(fundBalance);
                    visibleNoticeBars.add(noticeItem);
                    break;
                case 1:
                    UserAccountNo.Coupon couponInfo = userAccountNo.coupon;
                    if (couponInfo == null) {
                        break;
                    }
                    int expireCount = couponInfo.expireSoonCount;
                    if (expireCount <= 0) {
                        break;
                    }
                    // Coupon notices carry both the count and the amount because their text shows
                    // both.
                    noticeItem.setExtraCount(expireCount);
                    noticeItem.setExtraBalance(userAccountNo.coupon.expireSoonAmount);
                    visibleNoticeBars.add(noticeItem);
                    break;
                case 2:
                    UserAccountNo.RedEnvelope redEnvelopeInfo = userAccountNo.redEnvelope;
                    if (redEnvelopeInfo == null) {
                        break;
                    }
                    int redEnvelopeBalance = redEnvelopeInfo.availableBalance;
                    if (redEnvelopeBalance <= 0) {
                        break;
                    }
                    noticeItem.setExtraBalance(redEnvelopeBalance);
                    visibleNoticeBars.add(noticeItem);
                    break;
                case 3:
                    UserAccountNo.Deduction deductionInfo = userAccountNo.deduction;
                    if (deductionInfo == null) {
                        break;
                    }
                    int deductionBalance = deductionInfo.availableBalance;
                    if (deductionBalance <= 0) {
                        break;
                    }
                    noticeItem.setExtraBalance(deductionBalance);
                    visibleNoticeBars.add(noticeItem);
                    break;
                case 4:
                    UserAccountNo.Equity equityInfo = userAccountNo.equity;
                    if (equityInfo == null) {
                        break;
                    }
                    // Equity count sums the two available counts, e.g. 2 health and 1
                    // cultural-tourism give 3.
                    int equityCount = equityInfo.healthAvailableCount
                            + equityInfo.culturalTourismAvailableCount;
                    if (equityCount <= 0) {
                        break;
                    }
                    noticeItem.setExtraCount(equityCount);
                    visibleNoticeBars.add(noticeItem);
                    break;
                case 5:
                    UserAccountNo.GiftVoucher giftVoucherInfo = userAccountNo.giftVoucher;
                    if (giftVoucherInfo == null) {
                        break;
                    }
                    int giftVoucherCount = giftVoucherInfo.availableCount;
                    if (giftVoucherCount <= 0) {
                        break;
                    }
                    noticeItem.setExtraCount(giftVoucherCount);
                    visibleNoticeBars.add(noticeItem);
                    break;
            }
        }
        if (ListUtils.isNotEmpty(visibleNoticeBars) && !visibleNoticeBars.isEmpty()) {
            rlNotice.setVisibility(View.VISIBLE);
            // Children are removed and flipping stops before the rebuild, so a reload does not
            // duplicate rows or keep an old timer.
            vfExpiration.removeAllViews();
            vfExpiration.stopFlipping();
            vfExpiration.setDisplayedChild(0);
            for (HomeDataV2.NoticeBar noticeBarItem : visibleNoticeBars) {
                TextView textView = new TextView(requireActivity());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        -1,
                        -2);
                textView.setLayoutParams(layoutParams);
                textView.setMaxLines(1);
                textView.setSingleLine(true);
                textView.setTextSize(12.0f);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(Html.fromHtml(buildNoticeText(noticeBarItem)));
                Drawable leftDrawable = null;
                // Only types 0 to 5 pass the filter above, so one of these cases always sets the
                // icon.
                switch (noticeBarItem.getNoticeType()) {
                    case 1:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_01);
                        break;
                    case 2:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_02);
                        break;
                    case 3:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_03);
                        break;
                    case 4:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_04);
                        break;
                    case 5:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_05);
                        break;
                    case 0:
                        leftDrawable = requireContext().getDrawable(R.mipmap.ic_notice_left_00);
                        break;
                }
                leftDrawable.setBounds(0, 0, UiUtils.dp2px(16), UiUtils.dp2px(16));
                Drawable rightDrawable = requireContext().getDrawable(R.mipmap.ic_next);
                rightDrawable.setBounds(0, 0, UiUtils.dp2px(12), UiUtils.dp2px(12));
                textView.setCompoundDrawablesRelative(leftDrawable, null, rightDrawable, null);
                textView.setCompoundDrawablePadding(UiUtils.dp2px(5));
                // Each row routes its own notice through JumpRouter.
                textView.setOnClickListener(view -> onNoticeClick(noticeBarItem, view));
                vfExpiration.addView(textView);
            }
            // One row stays still with no interval; two or more start flipping every 5000 ms.
            if (visibleNoticeBars.size() == 1) {
                vfExpiration.setAutoStart(false);
                vfExpiration.setFlipInterval(0);
            } else {
                vfExpiration.setAutoStart(true);
                vfExpiration.setFlipInterval(5000);
                vfExpiration.startFlipping();
            }
            return;
        }
        // No notice passed the filter, so the whole bar is hidden.
        rlNotice.setVisibility(View.GONE);
    }

    /**
     * 安排页面弹窗显示
     */
    private void schedulePageDialog(final HomeDataV2.PageDialog pageDialog) {
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            return;
        }
        // Waits 200ms, then shows on the main thread; showPageDialog repeats the host and tag
        // checks at that point.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> showPageDialog(pageDialog, aLong));
    }

    private void applyCollapseFrame(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        // Collapse frame: the width follows the animator and the icons fade as 1 minus the
        // fraction.
        layoutParams.width = (int) animation.getAnimatedValue();
        llExpirationNotice.setLayoutParams(layoutParams);
        float animatedFraction = animation.getAnimatedFraction();
        ivNoticeLeft.setAlpha(1.0f - animatedFraction);
        ivCloseNotice.setAlpha(1.0f - animatedFraction);
        ivExpirationArrow.setAlpha(1.0f - animatedFraction);
        // The partial icon appears once the animation is half done; the GONE check makes that
        // happen once per run.
        if (animatedFraction >= 0.5f && ivNoticeLeftPartial.getVisibility() == View.GONE) {
            ivNoticeLeftPartial.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 应用底部栏样式
     */
    private void applyBottomDetail(TabDetail.BottomDetailEntity bottomDetailEntity) {
        // Disabled items are removed in place from the entity's own list before anything is shown.
        List<TabItem> list = bottomDetailEntity.getList();
        if (ListUtils.isNotEmpty(list)) {
            Iterator<TabItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                TabItem next = iterator.next();
                if (!next.isStatus()) {
                    iterator.remove();
                }
            }
        }
        // VIP users prefer the VIP color, then the normal color, then transparent; others use the
        // normal color or transparent.
        if (UserDataUtils.isVip()) {
            if (StringHelper.isNotBlank(bottomDetailEntity.getVipBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getVipBgColor()));
            } else if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
            } else {
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } else if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
            layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
        } else {
            layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // With no enabled items, or before the adapter exists, only the background changes.
        if (!ListUtils.isNotEmpty(list) || tabItemAdapter == null) {
            return;
        }
        int size = list.size();
        // Replaces the data and passes the count to the adapter.
        tabItemAdapter.getData().clear();
        tabItemAdapter.addData(list);
        tabItemAdapter.setCount(size);
        boolean hasScale = false;
        // Scaling is turned on if any item's active icon type is "SCALE"; the loop stops at the
        // first match.
        Iterator<TabItem> scaleIt = list.iterator();
        while (true) {
            if (scaleIt.hasNext()) {
                TabItem tabItem = scaleIt.next();
                if (StringHelper.isNotBlank(tabItem.getIconActiveType())
                        && tabItem.getIconActiveType().equals("SCALE")) {
                    hasScale = true;
                    break;
                }
            } else {
                break;
            }
        }
        tabItemAdapter.setScaleEnabled(hasScale);
        tabItemAdapter.setTextColors(bottomDetailEntity.getActiveColor(), bottomDetailEntity.getInactiveColor());
        tabItemAdapter.setVipTextColors(bottomDetailEntity.getVipActiveColor(), bottomDetailEntity.getVipInactiveColor());
        tabItemAdapter.notifyDataSetChanged();
        // The click listener is rebound on each apply, so it always routes into onTabItemSelected.
        bindTabItemClick();
    }

    private void applyExpandFrame(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        // Expand frame: the width follows the animator and the icons fade in with the fraction.
        layoutParams.width = (int) animation.getAnimatedValue();
        llExpirationNotice.setLayoutParams(layoutParams);
        float animatedFraction = animation.getAnimatedFraction();
        ivNoticeLeft.setAlpha(animatedFraction);
        ivCloseNotice.setAlpha(animatedFraction);
        ivExpirationArrow.setAlpha(animatedFraction);
        // The partial icon is hidden during the first half of the expand, and only if it is still
        // visible.
        if (animatedFraction <= 0.5f && ivNoticeLeftPartial.getVisibility() == View.VISIBLE) {
            ivNoticeLeftPartial.setVisibility(View.GONE);
        }
    }

    /**
     * 请求福利通知数据
     */
    private void requestWelfareNotify() {
        // Builds a JSON body from an empty parameter map.
        String requestBody = RequestUtil.buildRequestWithMap(264, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody.toString());
        // The request runs on IO with the result on the main thread; every outcome ends in either
        // the welfare dialogs or the coupon step.
        ApiClient.getInstance().getApiService().getWelfareNotifyList(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver(new ResultCallback<BaseBean<HomeWelfareNotifyList>>() {

                    @Override
                    public void beforeRequest(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(BaseBean<HomeWelfareNotifyList> welfareNotifyListBaseBean) {
                        // Only errorCode 0 with a non-empty list opens welfare dialogs; an empty
                        // list, another code or an error all move to loadHomeCoupons.
                        if (welfareNotifyListBaseBean.errorCode == 0) {
                            HomeWelfareNotifyList homeWelfareNotifyList = welfareNotifyListBaseBean.data;
                            if (ListUtils.isNotEmpty(homeWelfareNotifyList.getList())) {
                                showWelfareDialog(homeWelfareNotifyList.getList());
                            } else {
                                // 无福利数据，加载优惠券
                                loadHomeCoupons();
                            }
                        } else {
                            loadHomeCoupons();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        loadHomeCoupons();
                    }
                }));
    }

    private void onBannerClick(HomeItemDat item) {
        // Tracks the click with the item's jump type and URL before routing it.
        SensorsTracker.trackClick("banner", item.getJumpType(), item.getHrefUrl(), "");
        JumpRouter.handleJump(getActivity(), item);
    }

    private void showWelfareDialog(List<HomeWelfareNotifyList.ContentDTO> list) {
        // Returns on a dead host, and the chain stops there.
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            return;
        }
        // An empty list is where the welfare sequence ends; it hands on to the coupon step.
        if (ListUtils.isEmpty(list)) {
            loadHomeCoupons();
            return;
        }
        // Shows the first notice; dismissing it calls this method with the rest, e.g. three
        // notices show [0], [1], [2], then the empty list loads coupons.
        HomeWelfareDialogFragment dialog = HomeWelfareDialogFragment.newInstance(list.get(0));
        dialog.setOnDismissListener(dialog1 -> showNextWelfareDialog(list, dialog1));
        dialog.showDialog(getChildFragmentManager(), "WelfareDialog");
    }

    /**
     * Emits the data once and completes; onHomeDataLoaded uses it to rebuild the module list on a
     * later main-thread pass.
     */
    private static void emitHomeData(HomeDataV2 data, ObservableEmitter<HomeDataV2> emitter) throws Exception {
        emitter.onNext(data);
        emitter.onComplete();
    }

    private void loadNoticeAccount(List<HomeDataV2.NoticeBar> list) {
        // An empty or null list hides the bar without any request.
        if (!ListUtils.isNotEmpty(list)) {
            rlNotice.setVisibility(View.GONE);
            return;
        }
        QueryUserAccount queryUserAccount = new QueryUserAccount();
        // Only checked notice types turn on the matching query flag.
        for (HomeDataV2.NoticeBar item : list) {
            if (item.getNoticeType() == 0 && item.isChecked()) {
                queryUserAccount.setQueryFund(true);
            } else if (item.getNoticeType() == 1 && item.isChecked()) {
                queryUserAccount.setQueryCoupon(true);
            } else if (item.getNoticeType() == 2 && item.isChecked()) {
                queryUserAccount.setQueryRedEnvelope(true);
            } else if (item.getNoticeType() == 3 && item.isChecked()) {
                queryUserAccount.setQueryDeduction(true);
            } else if (item.getNoticeType() == 4 && item.isChecked()) {
                queryUserAccount.setQueryEquity(true);
            } else if (item.getNoticeType() == 5 && item.isChecked()) {
                queryUserAccount.setQueryGiftVoucher(true);
            }
        }
        // A new presenter per call; the request is issued before the view is attached.
        UserAccountNoPresenter userAccountNoPresenter = new UserAccountNoPresenter(new UserAccountApi(ApiClient.getInstance().getApiService()));
        userAccountNoPresenter.netAccountNoInfo(queryUserAccount);
        userAccountNoPresenter.attachView(new UserAccountNoView() {

            @Override
            public void hideLoading() {
            }

            @Override
            public void onAccountNoLoaded(UserAccountNo data) {
                // The full configured list is passed on; showNoticeBars does the filtering.
                showNoticeBars(data, list);
            }

            @Override
            public void showLoading(String msg) {
            }

            @Override
            public void showError(String msg) {
            }
        });
    }

    private static void emitClassifyItem(HomeDataV2 data, ObservableEmitter<HomeItemV2> emitter) throws Exception {
        // Picks the first module whose type is "classify"; with none it emits a new item typed
        // "empty", which the subscriber takes as no tabs.
        HomeItemV2 homeItemData = null;
        Iterator<HomeItemV2> it = data.getList().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            HomeItemV2 item = it.next();
            if (item.getType().equals("classify")) {
                homeItemData = item;
                break;
            }
        }
        if (homeItemData == null) {
            homeItemData = new HomeItemV2();
            homeItemData.setType("empty");
        }
        emitter.onNext(homeItemData);
        emitter.onComplete();
    }

    private void setSearchBarStroke(int strokeColor) {
        // A new drawable per call: white fill, 20dp corners, 1dp stroke in the given color; the
        // scroll listener calls this on every scroll event.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UiUtils.dp2px(20));
        gradientDrawable.setStroke(UiUtils.dp2px(1), strokeColor);
        gradientDrawable.setColor(getActivity().getResources().getColor(R.color.colorWhite));
        rlSearch.setBackground(gradientDrawable);
    }

    private void scrollToTop() {
        // Posted with a 200ms delay from onHomeDataLoaded.
        scrollerLayout.scrollTo(0, 0);
    }

    @SensorsDataInstrumented
    private void onNoticeClick(HomeDataV2.NoticeBar data, View v) {
        // Routes only while attached; the click is tracked in either case.
        if (getActivity() != null) {
            JumpRouter.handleJump(getActivity(), data);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onSearchHintClick(View view) {
        // Opens search without a keyword ("search" false); selectCodes joins scope codes then
        // selection codes, e.g. "A,B" and "C" give "A,B,C", and is left out when both are blank.
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        StringBuilder sb = new StringBuilder();
        if (StringHelper.isNotBlank(selectScopeCodes)) {
            sb.append(selectScopeCodes);
        }
        if (StringHelper.isNotBlank(selectionCodes)) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(selectionCodes);
        }
        if (sb.length() > 0) {
            intent.putExtra("selectCodes", sb.toString());
        }
        // Reads homeData, so it expects onHomeDataLoaded to have run.
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholderText);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onSearchHintItemClick(int position, TextView textView) {
        // Unlike the plain hint click, this sends only selectionCodes, without the scope codes.
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        intent.putExtra("selectCodes", selectionCodes);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholderText);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        // Defaults the keyword to the button text.
        String searchHintText = tvSearch.getText().toString();
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        if (hasHotWords) {
            // With hot words, the keyword is the marquee's current entry.
            searchHintText = (String) tvSearchHint.getNotices().get(tvSearchHint.getPosition());
            int index = -1;
            // Keeps the last hot word whose name matches.
            for (int i = 0; i < hotWords.size(); i++) {
                if (hotWords.get(i).getTrendingWordName().equals(searchHintText)) {
                    index = i;
                }
            }
            // A matched hot word with jump data routes straight through JumpRouter and never opens
            // search.
            if (index != -1) {
                String jumpData = hotWords.get(index).getJumpData();
                if (StringHelper.isNotBlank(jumpData)) {
                    HomeItemDat homeItemDat = GsonUtils.fromJson(jumpData, HomeItemDat.class);
                    JumpRouter.handleJump(getActivity(), homeItemDat);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }
        }
        // The same scope-then-selection join as the hint click.
        StringBuilder selectCodeBuilder = new StringBuilder();
        if (StringHelper.isNotBlank(selectScopeCodes)) {
            selectCodeBuilder.append(selectScopeCodes);
        }
        if (StringHelper.isNotBlank(selectionCodes)) {
            if (selectCodeBuilder.length() > 0) {
                selectCodeBuilder.append(",");
            }
            selectCodeBuilder.append(selectionCodes);
        }
        if (selectCodeBuilder.length() > 0) {
            intent.putExtra("selectCodes", selectCodeBuilder.toString());
        }
        // "search" true makes the search screen start with this keyword.
        intent.putExtra("keyword", searchHintText);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholderText);
        intent.putExtra("search", true);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCityClick(View view) {
        // Opens the city picker and records the click.
        showCityPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCodePayClick(View view) {
        // Opens the pay-code screen and records the click.
        UiUtils.startActivity(getActivity(), CreateCodeAcitivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseNoticeClick(View view) {
        // Collapses the notice bar and records the click.
        collapseExpirationNotice();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExpandNoticeClick(View view) {
        expandExpirationNotice();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void refreshHomeItem(RefreshItem item) throws Exception {
        // A null event or index -1 means nothing to refresh.
        if (item == null || item.index == -1) {
            return;
        }
        // Puts the same item back at its index and notifies that row, which makes it bind again.
        HomeItemV2 items = homeBlocksAdapter.getItem(item.index);
        homeBlocksAdapter.getData().set(item.index, items);
        homeBlocksAdapter.notifyItemChanged(item.index);
    }

    private void onEmptyStubOne(EmptyDialogStubOne event) throws Exception {
        // A bus event of this type restarts the popup chain at the birthday step.
        if (event != null) {
            showBirthdayDialog();
        }
    }

    private void onEmptyStubTwo(EmptyDialogStubTwo event) throws Exception {
        // A bus event of this type restarts the chain at the page-dialog step.
        if (event != null) {
            showPageDialogIfNeeded();
        }
    }

    private void showLauncherDialog(LauncherList data, Long aLong) throws Exception {
        // Returns on a dead host, since this runs 200ms after the launcher data arrives.
        if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
            return;
        }
        LauncherDialogFragment dialog = LauncherDialogFragment.newInstance(data);
        // 安全显示Dialog
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // 避免重复显示
            if (fragmentManager.findFragmentByTag("LauncherDialogFragment") == null
                && !dialog.isAdded() && !dialog.isVisible()) {
                dialog.showDialog(fragmentManager, "LauncherDialogFragment");
            }
        }
    }

    /**
     * 加载 tab 栏背景图（无副标题时左右留 10dp 边距）
     */
    private void loadTabBackground(HomeItemV2 homeItemData) {
        // A 10dp side inset when tabs have no subtitles, matching the margin buildTabs gives the
        // strip.
        int left = 0;
        if (homeItemData.getIsSubtitle() == 0) {
            left = UiUtils.dp2px(10);
        }

        if (StringHelper.isNotBlank(homeItemData.getTitleBgImg())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ivTabBg.getLayoutParams();
            lp.width = UiUtils.getScreenWidth() - left * 2;
            // Copies the strip's measured height; this runs through ivTabBg.post after buildTabs,
            // when the strip has been laid out.
            lp.height = tabLayout.getHeight();
            lp.setMargins(left, 0, left, 0);
            ivTabBg.setLayoutParams(lp);

            Glide.with(getActivity())
                    .load(homeItemData.getTitleBgImg())
                    .placeholder(R.color.transparent)
                    .into(ivTabBg);
        } else {
            // No image configured clears the previous one.
            ivTabBg.setImageDrawable(null);
        }
    }

    @SensorsDataInstrumented
    private void onIconClick(HomeItemDat mHomeItemData, View v) {
        // A null jump item is only tracked, not routed.
        if (mHomeItemData != null) {
            JumpRouter.handleJump(getActivity(), mHomeItemData);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void styleSearchButton(HomeDataV2.SearchConfig searchConfig) {
        // Each color is applied only when configured; the button background is a tinted copy of
        // its drawable.
        if (StringHelper.isNotBlank(searchConfig.getSearchButtonTextColor())) {
            tvSearch.setTextColor(Color.parseColor(searchConfig.getSearchButtonTextColor()));
        }
        if (StringHelper.isNotBlank(searchConfig.getSearchButtonBgColor())) {
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_bg_yellow_search_r18);
            GradientDrawable background = (GradientDrawable) drawable;
            // 修改颜色
            background.setColor(Color.parseColor(searchConfig.getSearchButtonBgColor()));
            tvSearch.setBackground(background);
        }
        // With the banner-background flag "1" the location color is only stored; otherwise it
        // colors the city label and tints the arrow, whose drawable must be a VectorDrawable for
        // the cast.
        if (homeTabData != null && homeTabData.getIsBannerBg().equals("1")) {
            if (StringHelper.isNotBlank(searchConfig.getLocationTextColor())) {
                locationTextColor = Color.parseColor(searchConfig.getLocationTextColor());
            }
        } else if (StringHelper.isNotBlank(searchConfig.getLocationTextColor())) {
            tvCity.setTextColor(Color.parseColor(searchConfig.getLocationTextColor()));
            VectorDrawable vectorDrawable = (VectorDrawable) ivArrow.getDrawable();
            vectorDrawable.setTint(Color.parseColor(searchConfig.getLocationTextColor()));
            ivArrow.invalidate();
        }
    }

    /** 滚动到顶部 */
    private void scrollToTopInstant() {
        // Posted after each bindSearchConfig to reset the scroller.
        scrollerLayout.scrollTo(0, 0);
    }

    @SensorsDataInstrumented
    private void onShareWxClick(HomeDataV2.FloatingBuddle floatingBuddle, View view) {
        // No thumbnail URL: the default bitmap's bytes are used as the share thumbnail right away.
        if (StringHelper.isNullOrEmpty(floatingBuddle.getShrinkImgUrl())) {
            byte[] thumb = BitmapUtils2.toByteArray(BitmapUtils2.getDefaultBitmap());
            shareWeChatFloatingBuddle(thumb, floatingBuddle);
        } else {
            // Otherwise Glide loads the thumbnail as a bitmap into ShareBitmapTarget, which holds
            // this fragment and the buddle.
            Glide.with(getActivity())
                    .asBitmap()
                    .load(floatingBuddle.getShrinkImgUrl())
                    .into(new ShareBitmapTarget(this, floatingBuddle));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCopyLinkClick(HomeDataV2.FloatingBuddle floatingBuddle, Dialog dialog, View view) {
        // Copies the short link as plain text when present, otherwise shows a toast; the dialog is
        // dismissed either way.
        if (StringHelper.isNotBlank(floatingBuddle.getShrinkUrl())) {
            // 获取 ClipboardManager
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建剪贴数据
            ClipData clip = ClipData.newPlainText("link", floatingBuddle.getShrinkUrl());
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                ToastUtils.show("链接已复制");
            }
        } else {
            ToastUtils.show("暂无链接");
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDownloadPicClick(HomeDataV2.FloatingBuddle floatingBuddle, Dialog dialog, View view) {
        // Downloads the image only when a URL is configured; the dialog closes either way.
        if (StringHelper.isNotBlank(floatingBuddle.getDownloadImgUrl())) {
            DownloadUtil.downloadImage(getActivity(), floatingBuddle.getDownloadImgUrl());
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onCancelClick(Dialog dialog, View view) {
        // Closes the share dialog and records the click.
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindShareButtons(final HomeDataV2.FloatingBuddle floatingBuddle, ViewHolder holder, final Dialog dialog) {
        // Wires the four buttons of the share dialog layout to the buddle and to the dialog that
        // holds them.
        holder.setOnClickListener(R.id.tv_share_wx, view -> onShareWxClick(floatingBuddle, view));
        holder.setOnClickListener(R.id.tv_copy_link, view -> onCopyLinkClick(floatingBuddle, dialog, view));
        holder.setOnClickListener(R.id.tv_download_pic, view -> onDownloadPicClick(floatingBuddle, dialog, view));
        holder.setOnClickListener(R.id.cancel_tv, view -> onCancelClick(dialog, view));
    }

    @SensorsDataInstrumented
    private void onFloatButtonClick(final HomeDataV2.FloatingBuddle floatingBuddle, View view) {
        // Float type 1 builds a share link from pageId, channel id and application id, stores it
        // as the buddle's short link (replacing any configured one), and opens the share sheet.
        if (floatingBuddle.getFloatType() == 1) {
            String shrinkUrl = "https://m.shop.example/pages/index/custom?id=" + pageId + "&channelId=" + UserDataUtils.getChannelId() + "&applicationId=" + UserDataUtils.getApplicationId();
            floatingBuddle.setShrinkUrl(shrinkUrl);
            CommonDialog.newInstance().setLayoutId(R.layout.layout_share_dialog)
                    .setConvertListener((holder, dialog) -> bindShareButtons(floatingBuddle, holder, dialog))
                    .setDimAmount(0.3f).setAnimStyle(R.style.AnimTranslateBottom)
                    .showDialog(getActivity().getSupportFragmentManager());
        } else {
            // Other types become a jump item built from the buddle's jump type, URL and optional
            // shop settings.
            HomeItemDat itemDat = new HomeItemDat();
            itemDat.setJumpType(String.valueOf(floatingBuddle.getJumpType()));
            itemDat.setHrefUrl(floatingBuddle.getHrefUrl());
            if (floatingBuddle.getShopSet() != null) {
                itemDat.setShopSet(floatingBuddle.getShopSet());
            }
            JumpRouter.handleJump(getActivity(), itemDat);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /** 处理底部tab点击事件（单选/多选模式） */
    private void onTabItemSelected(int position, TabItem tabItem) {
        // Tracks the click, then updates check state before routing.
        List<TabItem> currentList = tabItemAdapter.getData();
        SensorsTracker.trackClick("other", "", tabItem.getHrefUrl(), tabItem.getTitle());
        TabItem clicked = currentList.get(position);
        // Selectable items act as a radio group: the clicked one is checked and other selectable
        // ones cleared, e.g. with A and B selectable and C not, clicking B unchecks A and leaves C
        // alone.
        if (clicked.isIfSelect()) {
            clicked.setCheck(true);
            for (int i = 0; i < currentList.size(); i++) {
                TabItem item = currentList.get(i);
                if (item.isIfSelect() && position != i) {
                    item.setCheck(false);
                }
            }
        } else {
            // Clicking a non-selectable item keeps every selectable item's state and clears all
            // non-selectable ones.
            for (int i = 0; i < currentList.size(); i++) {
                TabItem item = currentList.get(i);
                if (item.isIfSelect()) {
                    item.setCheck(item.isCheck());
                } else {
                    item.setCheck(false);
                }
            }
        }

        String url = tabItem.getHrefUrl();
        // Link type 0 routes only URLs in JumpRouter.knownPages; "classify" adds the classify id,
        // and a uniPath switches the jump type to "3" with a shop set.
        switch (tabItem.getLinkType()) {
            case 0:
                if (JumpRouter.knownPages.contains(url)) {
                    HomeItemDat mHomeItemData = new HomeItemDat();
                    mHomeItemData.setHrefUrl(url);
                    mHomeItemData.setJumpType(String.valueOf(tabItem.getLinkType()));
                    if (url.equalsIgnoreCase("classify")) {
                        mHomeItemData.setClassifyId(tabItem.getClassifyId());
                    }
                    if (StringHelper.isNotBlank(tabItem.getUniPath())) {
                        mHomeItemData.setJumpType("3");
                        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                        shopSet.setUniPath(tabItem.getUniPath());
                        mHomeItemData.setShopSet(shopSet);
                    }
                    JumpRouter.handleJump(getActivity(), mHomeItemData);
                }
                break;
            // Link type 1 opens a container page for the configured id; an empty id shows a toast
            // and stops.
            case 1:
                if (StringHelper.isNullOrEmpty(tabItem.getHrefUrl())) {
                    ToastUtils.show("未识别到正确的配置id");
                    return;
                }

                Intent intent = new Intent(getActivity(), ContainHomeActivity.class);
                intent.putExtra("id", tabItem.getHrefUrl());
                startActivity(intent);
                break;
            // Link type 2 opens the URL in the web screen when non-blank.
            case 2:
                if (StringHelper.isNotBlank(tabItem.getHrefUrl())) {
                    UiUtils.startActivityWithUrl(getActivity(), WebActivity.class, tabItem.getHrefUrl());
                }
                break;
        }
    }

    private void onDialogDismissed(DialogInterface dialog) {
        // After the coupon dialog the opening alert comes first; the page dialog shows only when
        // the alert does not apply.
        if (!showLetterDialogIfNeeded()) {
            showPageDialogIfNeeded();
        }
    }

    private void showLetterDialog(FragmentManager fragmentManager, Long aLong) throws Exception {
        // Sets canShow on the birthday manager before the alert shows.
        BirthdayDialogManager.getInstance().canShow = true;
        LetterOpenAlertFragmentV1 alertFragmentV1 = new LetterOpenAlertFragmentV1();
        if (!alertFragmentV1.isAdded() && !alertFragmentV1.isVisible()) {
            // Marked before showing so a later check in this fragment sees it right away.
            letterShown = true;
            alertFragmentV1.showAllowingStateLoss(fragmentManager, "LetterOpenAlertFragmentV1");
        }
    }

    private void showPageDialog(HomeDataV2.PageDialog pageDialog, Long aLong) throws Exception {
        // Runs after the 200ms delay; the tag lookup in the activity's manager blocks a second
        // page dialog, and state loss is allowed since the show may happen after the state has
        // been saved.
        PageDialogFragment dialog = PageDialogFragment.newInstance(pageDialog);
        // 安全显示Dialog
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // 避免重复显示
            if (fragmentManager.findFragmentByTag("PageDialogFragment") == null
                && !dialog.isAdded() && !dialog.isVisible()) {
                dialog.showAllowingStateLoss(fragmentManager, "PageDialogFragment");
            }
        }
    }

    private void showNextWelfareDialog(List list, DialogInterface dialogInterface) {
        // Drops the shown first entry, e.g. a one-item list becomes subList(1, 1), which is empty
        // and moves on to coupons.
        showWelfareDialog(list.subList(1, list.size()));
    }

    private void initCityName() {
        // Strips from the last "市" onward, as the picker does; it needs App.locationPoint.cityName
        // to be non-null.
        cityName = App.locationPoint.cityName;
        int indexText = cityName.lastIndexOf("市");
        if (indexText != -1) {
            cityName = cityName.substring(0, indexText);
        }
        tvCity.setText(cityName);
        onCityNameChanged(cityName);
    }

    /**
     * 构造 tab 项
     */
    private void buildTabs(HomeItemV2 homeItemData) {
        // Returns without changes when the classify module has no tabs.
        List<HomeItemTab> navTabsList = homeItemData.getNavTabsList();
        if (ListUtils.isNotEmpty(navTabsList)) {
            tabLayout.removeAllTabs();
            tabLayout.clearOnTabSelectedListeners();
            // One tab without a subtitle turns subtitles off for the whole strip, so all tabs
            // share one style.
            for (HomeItemTab toTitleTab : navTabsList) {
                if (StringHelper.isNullOrEmpty(toTitleTab.getSubTitle())) {
                    homeItemData.setIsSubtitle(0);
                    break;
                }
            }
            // A single tab hides the strip but still gets a pager page.
            if (navTabsList.size() == 1) {
                tabLayout.setVisibility(View.GONE);
            } else {
                tabLayout.setVisibility(View.VISIBLE);
            }

            // 处理左右边距
            if (homeItemData.getIsSubtitle() == 0) {
                int padding = UiUtils.dp2px(10);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMargins(padding, 0, padding, 0);
                    tabLayout.setLayoutParams(marginLayoutParams);
                }
            }

            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

            // Old fragments are removed synchronously from the child manager before the list is
            // reused, so the new adapter does not find stale ones.
            if (tabFragments == null) {
                tabFragments = new ArrayList<>();
            } else {
                for (Fragment fragment : tabFragments) {
                    if (fragment != null && fragment.isAdded()) {
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitNowAllowingStateLoss();
                    }
                }
                tabFragments.clear();
            }

            if (tabTitles == null) {
                tabTitles = new ArrayList<>();
            } else {
                tabTitles.clear();
            }

            // Default selected and unselected colors, each overridden only by a non-blank config
            // value.
            String selectTextColor = "#E90E1C";
            if (StringHelper.isNotBlank(homeItemData.getSelTabsColor())) {
                selectTextColor = homeItemData.getSelTabsColor();
            }
            String notSelectTextColor = "#222222";
            if (StringHelper.isNotBlank(homeItemData.getNotSelTabsColor())) {
                notSelectTextColor = homeItemData.getNotSelTabsColor();
            }

            // Background precedence: VIP users get the opacity color, then the module color, then
            // the page body color, then #F5F5F5; others skip the opacity color.
            if (UserDataUtils.isVip()) {
                if (StringHelper.isNotBlank(homeItemData.getBgColorOpacity())) {
                    layoutTab.setBackgroundColor(Color.parseColor(homeItemData.getBgColorOpacity()));
                    viewPager.setBackgroundColor(Color.parseColor(homeItemData.getBgColorOpacity()));
                } else if (StringHelper.isNotBlank(homeItemData.getBackgroundColor())) {
                    layoutTab.setBackgroundColor(Color.parseColor(homeItemData.getBackgroundColor()));
                    viewPager.setBackgroundColor(Color.parseColor(homeItemData.getBackgroundColor()));
                } else if (StringHelper.isNotBlank(homeData.getBodyBgColor())) {
                    layoutTab.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                    viewPager.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                } else {
                    layoutTab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    viewPager.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            } else {

                if (StringHelper.isNotBlank(homeItemData.getBackgroundColor())) {
                    layoutTab.setBackgroundColor(Color.parseColor(homeItemData.getBackgroundColor()));
                    viewPager.setBackgroundColor(Color.parseColor(homeItemData.getBackgroundColor()));
                } else if (StringHelper.isNotBlank(homeData.getBodyBgColor())) {
                    layoutTab.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                    viewPager.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                } else {
                    layoutTab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                    viewPager.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }
            // One custom view per tab: the two-line subtitle layout, the plain text layout when
            // merchSequence is "1", or the underline layout; tab 0 starts styled as selected.
            for (int i = 0; i < navTabsList.size(); i++) {
                HomeItemTab homeItemTab = navTabsList.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                View customView;

                if (homeItemData.getIsSubtitle() == 1) {
                    // 格式1：subtitle 样式（上下双行文字）
                    customView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.custom_tab_itam_layout, null);
                    TextView t = customView.findViewById(R.id.tv_title);
                    TextView textDesc = customView.findViewById(R.id.tv_desc);
                    t.setText(navTabsList.get(i).getName());
                    textDesc.setText(navTabsList.get(i).getSubTitle());
                    applyTabTextStyle(customView, selectTextColor, i == 0);
                } else if (homeItemData.getMerchSequence().equals("1")) {
                    // 格式2：纯文字 tab
                    customView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.custom_tab_item_text_layout, null);
                    TextView t = customView.findViewById(R.id.tv_title);
                    t.setText(navTabsList.get(i).getName());
                    applyMerchTabStyle(customView, selectTextColor, notSelectTextColor, i == 0);
                } else {
                    // 格式3：下划线 tab
                    customView = LayoutInflater.from(getActivity())
                            .inflate(R.layout.custom_tab_item_line_layout, null);
                    TextView t = customView.findViewById(R.id.tv_title);
                    t.setText(navTabsList.get(i).getName());
                    applyLineTabStyle(customView, selectTextColor, notSelectTextColor, i == 0);
                }
                tab.setCustomView(customView);
                tabLayout.addTab(tab);

                // Titles and fragments are kept index-aligned with the tabs; each fragment gets
                // its tab, index, data id, page type and listCount as pageOffset.
                tabTitles.add(homeItemTab.getName());

                TabRecyclerViewFragment fragment = TabRecyclerViewFragment.newInstanceWithAdv(getActivity(), homeItemTab, homeItemData, i, homeDataId, pageType);
                fragment.pageOffset = listCount;
                tabFragments.add(fragment);
            }

            // 清理旧的 adapter
            if (tabPagerAdapter != null) {
                // The old adapter drops its fragments from the pager before the pager is reset.
                tabPagerAdapter.removeFragments(viewPager);
            }

            // The adapter is cleared and views removed before the new adapter is attached.
            viewPager.setAdapter(null);
            viewPager.removeAllViews();
            tabPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
            viewPager.setAdapter(tabPagerAdapter);
            // Keeps at most 3 pages off screen, e.g. 5 tabs give 3 and 2 tabs give 2.
            int size = Math.min(tabFragments.size(), 3);
            viewPager.setOffscreenPageLimit(size);

            // The strip is not bound to the pager; both directions are synced by hand, so the old
            // listeners are removed first.
            if (tabSelectedListener != null) {
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            if (homeItemData.getIsSubtitle() == 1) {
                // 格式1 tab 点击监听
                String finalSelectTextColor = selectTextColor;
                // Tab to pager: restyle the selected view and move the pager to its index;
                // unselect restores the other style.
                tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyTabTextStyle(customView1, finalSelectTextColor, true);

                        int currentPosition = tab.getPosition();
                        viewPager.setCurrentItem(currentPosition);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyTabTextStyle(customView1, finalSelectTextColor, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            } else if (homeItemData.getMerchSequence().equals("1")) {
                // 格式2 tab 点击监听
                String finalSelectTextColor2 = selectTextColor;
                String finalNotSelectTextColor2 = notSelectTextColor;
                tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyMerchTabStyle(customView1, finalSelectTextColor2, finalNotSelectTextColor2, true);

                        int currentPosition = tab.getPosition();
                        viewPager.setCurrentItem(currentPosition);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyMerchTabStyle(customView1, finalSelectTextColor2, finalNotSelectTextColor2, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            } else {
                // 格式3 tab 点击监听
                String finalSelectTextColor3 = selectTextColor;
                String finalNotSelectTextColor3 = notSelectTextColor;
                tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyLineTabStyle(customView1, finalSelectTextColor3, finalNotSelectTextColor3, true);
                        int currentPosition = tab.getPosition();
                        viewPager.setCurrentItem(currentPosition);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView1 = tab.getCustomView();
                        applyLineTabStyle(customView1, finalSelectTextColor3, finalNotSelectTextColor3, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }

            // Pager to tab: selects the matching tab only while the strip is shown, so a hidden
            // single-tab strip is left alone.
            viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (tabLayout.isShown()) {
                        tabLayout.getTabAt(position).select();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Posted so the strip's height is known when the background is sized.
            ivTabBg.post(() -> loadTabBackground(homeItemData));
        }
    }

    private void bindSearchConfig(HomeDataV2 data) {
        // 设置搜索栏
        HomeDataV2.SearchConfig mSearchConfig = data.getSearchConfig();
        // Reads the search config without a null check, so every page's data must include it.
        trendingName = mSearchConfig.getTrendingName();
        // Joins the scope codes, e.g. X and Y give "X,Y"; on the home page the list is also stored
        // as JSON in KvStore under "searchSelectionCodes".
        if (ListUtils.isNotEmpty(mSearchConfig.getSelectScopeList())) {
            StringBuilder codesBuilder = new StringBuilder();
            List<HomeItemDat.ShopSet.SelectionItem> scopeList = mSearchConfig.getSelectScopeList();
            for (int i = 0; i < scopeList.size(); i++) {
                codesBuilder.append(scopeList.get(i).getSelectionCode());
                if (i < scopeList.size() - 1) {
                    codesBuilder.append(",");
                }
            }
            selectScopeCodes = codesBuilder.toString();
            if (StringHelper.isNullOrEmpty(pageId)) {
                KvStore.getInstance().put("searchSelectionCodes", GsonUtils.toJson(mSearchConfig.getSelectScopeList()));
            }
        }

        // Search is enabled only by the string "1"; the city row then shows only on the home page.
        if (data.getIsSearch().equals("1")) {
            rlSearch.setVisibility(View.VISIBLE);
            if (StringHelper.isNullOrEmpty(pageId)) {
                llCity.setVisibility(View.VISIBLE);
            } else {
                llCity.setVisibility(View.GONE);
            }

            zoneId = mSearchConfig.getZoneId();

            if (mSearchConfig.getIsSearchIcon().equals("1")) {
                if (StringHelper.isNotBlank(mSearchConfig.getIconUrl())) {
                    ivHomeSearch.setVisibility(View.VISIBLE);
                    // Height fixed at 36dp with width by aspect ratio, e.g. a 72x36 icon is shown
                    // 72dp wide.
                    if (mSearchConfig.getWidth() > 0 && mSearchConfig.getHeight() > 0) {
                        // 按图标宽高比约束显示宽高，使用dp单位
                        ivHomeSearch.getLayoutParams().height = UiUtils.dp2px(36);
                        ivHomeSearch.getLayoutParams().width = (int) (UiUtils.dp2px(36) * ((float) mSearchConfig.getWidth() / mSearchConfig.getHeight()));
                    }
                    RequestBuilder requestBuilder = Glide.with(context)
                            .load(mSearchConfig.getIconUrl())
                            .placeholder(R.color.transparent);
                    requestBuilder.into(ivHomeSearch);
                } else {
                    ivHomeSearch.setVisibility(View.GONE);
                }
            } else {
                ivHomeSearch.setVisibility(View.GONE);
            }

            // The listener is set even when the icon is hidden; onIconClick skips routing for a
            // null jump item.
            HomeItemDat iconJump = data.getSearchConfig().getIconJump();
            ivHomeSearch.setOnClickListener(view -> onIconClick(iconJump, view));

            searchPlaceholderText = mSearchConfig.getPlaceholder();
            if (StringHelper.isNotBlank(searchPlaceholderText)) {
                tvSearchHint1.setText(searchPlaceholderText);
            } else {
                tvSearchHint1.setText("请输入搜索关键词");
            }

            // The placeholder shows until onHotWordsLoaded swaps in the marquee and button.
            tvSearchHint1.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);

            if (StringHelper.isNotBlank(trendingName)) {
                searchListPresenter.getHotWords(trendingName);
            }

            // Button and location styling is deferred to llTitle's message queue.
            llTitle.post(() -> styleSearchButton(mSearchConfig));

            // Runs on custom pages as well, where the city row is hidden.
            initCityName();

            // The home page removes the banner container's margins.
            if (StringHelper.isNullOrEmpty(pageId)) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llBannerContent.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                llBannerContent.setLayoutParams(lp);
            }
        } else {
            ivHomeSearch.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
        }

        // The refresh listener is reinstalled on each load, replacing the previous one.
        setupRefreshListener();

        scrollerLayout.post(() -> scrollToTopInstant());

        // Only the first three buddles map to buttons; a null or hidden one hides its button
        // instead.
        if (ListUtils.isNotEmpty(data.getFloatingBuddles())) {
            for (int i = 0; i < data.getFloatingBuddles().size(); i++) {
                if (i < 3) {
                    HomeDataV2.FloatingBuddle floatingBuddle = data.getFloatingBuddles().get(i);
                    if (floatingBuddle != null && floatingBuddle.isShow()) {
                        ImageView ivFloatBtn;
                        switch (i) {
                            case 0:
                                ivFloatBtn = this.ivFloatBtn;
                                break;
                            case 1:
                                ivFloatBtn = this.ivFloatBtn2;
                                break;
                            case 2:
                                ivFloatBtn = this.ivFloatBtn3;
                                break;
                            default:
                                ivFloatBtn = null;
                                break;
                        }
                        if (ivFloatBtn != null) {
                            ivFloatBtn.setVisibility(View.VISIBLE);
                            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivFloatBtn.getLayoutParams();
                            // Size and right and bottom margins come from the buddle in dp.
                            marginLayoutParams.height = UiUtils.dp2px(floatingBuddle.getImgHeight());
                            marginLayoutParams.width = UiUtils.dp2px(floatingBuddle.getImgWidth());
                            marginLayoutParams.rightMargin = UiUtils.dp2px(floatingBuddle.getRight());
                            marginLayoutParams.bottomMargin = UiUtils.dp2px(floatingBuddle.getBottom());
                            Glide.with(getActivity())
                                    .load(floatingBuddle.getImgUrl())
                                    .into(ivFloatBtn);
                            ivFloatBtn.setOnClickListener(view -> onFloatButtonClick(floatingBuddle, view));
                        }
                    } else {
                        if (i == 0) {
                            ivFloatBtn.setVisibility(View.GONE);
                        } else if (i == 1) {
                            ivFloatBtn2.setVisibility(View.GONE);
                        } else if (i == 2) {
                            ivFloatBtn3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取实例方法
     * @param pageIdParam 页面标识（自定义页面为 ID，首页为空字符串）
     * @param homeData4Layout 页面 Tab 配置数据
     */
    public static HomeFragmentTabScroller newInstance(String pageIdParam,
                                                      HomeDataTabV2 homeData4Layout) {
        // Packs the page id under "id" and the tab config under "dataTab"; initView reads them
        // back, with an empty id meaning the home page.
        HomeFragmentTabScroller fragment = new HomeFragmentTabScroller();
        Bundle args = new Bundle();
        args.putString("id", pageIdParam);
        args.putSerializable("dataTab", homeData4Layout);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindTabItemClick() {
        // Rebound each time bottom items are applied.
        tabItemAdapter.setOnTabItemClickListener((position, tabItem) -> onTabItemSelected(position, tabItem));
    }

    private String buildNoticeText(HomeDataV2.NoticeBar noticeBar) {
        // A null notice or an unknown type gives empty text.
        if (noticeBar == null) {
            return "";
        }
        switch (noticeBar.getNoticeType()) {
            case 0:
                // Amounts go from hundredths to units before formatting, e.g. 2550 becomes 25.5;
                // count types print the raw count.
                return buildRedText("亲，您还有 ",
                        MiscUtils.formatAmount(noticeBar.getExtraBalance() / 100.0f),
                        " 福利余额，赶快使用吧~");
            case 1:
                return buildRedTextPair("亲，您有 ",
                        String.valueOf(noticeBar.getExtraCount()),
                        " 张共价值 ",
                        MiscUtils.formatAmount(noticeBar.getExtraBalance() / 100.0f),
                        " 的优惠券即将到期，赶快使用吧~");
            case 2:
                return buildRedText("亲，您还有 ",
                        MiscUtils.formatAmount(noticeBar.getExtraBalance() / 100.0f),
                        " 红包余额，赶快使用吧~");
            case 3:
                return buildRedText("亲，您还有 ",
                        MiscUtils.formatAmount(noticeBar.getExtraBalance() / 100.0f),
                        " 抵扣金，赶快使用吧~");
            case 4:
                return buildRedText("亲，您还有 ",
                        String.valueOf(noticeBar.getExtraCount()),
                        " 个权益哦，去查看吧~");
            case 5:
                return buildRedText("亲，您还有 ",
                        String.valueOf(noticeBar.getExtraCount()),
                        " 张礼品券，去查看吧~");
            default:
                return "";
        }
    }

    /**
     * 下拉刷新头部/底部移动监听
     */
    private void setupRefreshListener() {
        // Tracks header movement for the scroll listener and feeds footer movement to the
        // scroller's sticky offset.
        pullToRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader refreshHeader, boolean isDragging,
                                       float percent, int offset, int headerHeight, int maxDragHeight) {
                super.onHeaderMoving(refreshHeader, isDragging, percent, offset, headerHeight, maxDragHeight);
                // 跟踪 header 是否在移动中
                if (offset != 0) {
                    isHeaderMoving = true;
                } else {
                    isHeaderMoving = false;
                }
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging,
                                       float percent, int offset, int footerHeight, int maxDragHeight) {
                Log.e("eee", "****" + offset);
                // The footer drag offset becomes the scroller's sticky offset, so sticky content
                // moves with the footer.
                scrollerLayout.setStickyOffset(offset);
            }
        });
    }

    /**
     * 加载首页优惠券数据
     */
    private void loadHomeCoupons() {
        // A new presenter per call; the request is issued before the view is attached.
        CouponPresenter listPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getApiService()));
        listPresenter.getHomeCouponList(0, 0);
        listPresenter.attachView(new CouponView() {
            @Override
            public void onCouponListLoaded(CouponList couponList) {
                // Only a non-empty coupon list opens the coupon dialog; otherwise, and on error,
                // the chain tries the opening alert and then the page dialog.
                if (couponList != null && ListUtils.isNotEmpty(couponList.getData())) {
                    // 有券才显示券弹窗
                    showHomeCouponDialog(couponList);
                } else {
                    // 没券则检查开通提示弹窗
                    if (!showLetterDialogIfNeeded()) {
                        showPageDialogIfNeeded();
                    }
                }
            }

            @Override
            public void onCouponNotify(HomeCouponNotify data) {
            }

            @Override
            public void showLoading(String msg) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg) {
                if (!showLetterDialogIfNeeded()) {
                    showPageDialogIfNeeded();
                }
            }

            @Override
            public void onCouponCleared() {

            }
        });
    }

    /**
     * 滚动容器滚动监听：控制顶部搜索栏的渐变
     */
    private void setupScrollListener() {
        scrollerLayout.setOnVerticalScrollChangeListener(new ConsecutiveScrollerLayout.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View view, int scrollY, int oldScrollY, int scrollState) {
                // No styling while refreshing, loading, or while the header is dragged, so the bar
                // does not flicker during those gestures.
                if (pullToRefreshLayout.isRefreshing() || pullToRefreshLayout.isLoading()) {
                    return;
                }
                // 下拉刷新时跳过处理
                if (isHeaderMoving) {
                    return;
                }

                // Below 50dp: posts progress 0 on RxBus, draws a white stroke on a transparent
                // background, and puts the top image back in place.
                if (scrollY < collapseThresholdPx) {
                    // 滚动距离不足，恢复初始样式
                    HomeTabGradientEvent event = new HomeTabGradientEvent(0f);
                    RxBus.getInstance().post(event);
                    setSearchBarStroke(Color.WHITE);
                    rlSearchContent.setBackgroundColor(gtransparentColor);
                    // 重置背景图位置
                    viewHomeTopBg.setTranslationY(0);
                } else {
                    // 有homeTabData时执行滚动动画
                    if (homeTabData != null) {
                        // 计算渐变进度
                        float delta = scrollY - collapseThresholdPx;
                        // At density 3 the threshold is 150px and the fade start 360px; scrollY
                        // 255 gives 105 / 210 = 0.5.
                        float threshold = fadeStartPx - collapseThresholdPx;
                        float fadeRange = fadeEndPx - collapseThresholdPx;
                        float progress = delta / threshold;
                        // Clamped to 0..1, so scrolling past the fade start keeps the full white
                        // bar.
                        progress = Math.min(1f, Math.max(0f, progress));
                        // 发送渐变进度事件
                        RxBus.getInstance().post(new HomeTabGradientEvent(progress));

                        // 背景色渐变
                        int color;
                        // Both branches give the same color, because blending from white toward
                        // transparent by 1 - p equals blending from transparent toward white by p.
                        if (scrollY > oldScrollY) {
                            color = (Integer) argbEvaluator.evaluate(progress, gtransparentColor, whiteColor);
                        } else {
                            color = (Integer) argbEvaluator.evaluate(1 - progress, whiteColor, gtransparentColor);
                        }

                        // 边框色渐变
                        int[] strokeColors;
                        if (scrollY > oldScrollY) {
                            strokeColors = new int[]{Color.WHITE, accentColor};
                        } else {
                            strokeColors = new int[]{accentColor, Color.WHITE};
                        }
                        // The stroke uses the same direction flip, so it moves from white toward
                        // the accent color with progress.
                        float strokeProgress = scrollY > oldScrollY ? progress : (1 - progress);
                        int strokeColor = (Integer) argbEvaluator.evaluate(strokeProgress, strokeColors[0], strokeColors[1]);

                        // 搜索图标颜色渐变
                        int iconColor;
                        // Icon tint moves from #999999 toward #ff1423 with progress.
                        if (scrollY > oldScrollY) {
                            iconColor = (Integer) argbEvaluator.evaluate(progress,
                                    Color.parseColor("#999999"),
                                    Color.parseColor("#ff1423"));
                        } else {
                            iconColor = (Integer) argbEvaluator.evaluate(1 - progress,
                                    Color.parseColor("#ff1423"),
                                    Color.parseColor("#999999"));
                        }

                        // 顶部背景图随滚动上移
                        viewHomeTopBg.setTranslationY(-scrollY * 0.5f);

                        // 应用搜索框样式
                        ((VectorDrawable) ivQuery.getDrawable()).setTint(iconColor);
                        setSearchBarStroke(strokeColor);
                        rlSearchContent.setBackgroundColor(color);
                    }
                }
            }
        });
    }

    private void loadCouponNotify() {
        // Logged-out users never see the coupon banner.
        if (LoginStateUtils.isLoggedIn()) {
            // Reuses the shared presenter; the view is attached after the request, once per load.
            couponPresenter.getCouponNotify();
            couponPresenter.attachView(new CouponView() {

                @Override
                public void onCouponListLoaded(CouponList data) {
                }

                @Override
                public void onCouponNotify(HomeCouponNotify homeCouponNotify) {
                    if (homeCouponNotify != null) {
                        // Requires positive count, time and amount; anything else hides the
                        // banner.
                        if (homeCouponNotify.getCount() > 0 && homeCouponNotify.getTime() > 0 && homeCouponNotify.getAmount() > 0) {
                            rlBottomCoupon.setVisibility(View.VISIBLE);
                            tvCouponCount.setText(homeCouponNotify.getCount() + "张");
                            // Amount is divided by 100 for display, e.g. 2000 shows as 20.
                            tvCouponAmount.setText("共" + (homeCouponNotify.getAmount() / 100) + "元");
                            // Remaining seconds to the notify time drive the countdown; onFinish
                            // hides the banner.
                            long seconds = DateUtils.getRemainingTime(homeCouponNotify.getTime());
                            tvCouponCounter.setTime(seconds);
                            tvCouponCounter.startTimer();
                            tvCouponCounter.setShowListener(new HomeCouponCounterTextView.CountdownListener() {

                                @Override
                                public void onFinish() {
                                    rlBottomCoupon.setVisibility(View.GONE);
                                }
                            });
                            tvCouponUse.setOnClickListener(view -> onCouponUseClick(view));
                            tvCouponClose.setOnClickListener(view -> onCouponCloseClick(view));
                        } else {
                            rlBottomCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        rlBottomCoupon.setVisibility(View.GONE);
                    }
                }

                @Override
                public void showLoading(String msg) {
                }

                @Override
                public void hideLoading() {
                }

                @Override
                public void showError(String msg) {
                    rlBottomCoupon.setVisibility(View.GONE);
                }

                @Override
                public void onCouponCleared() {

                }

                /** 点击使用 → 跳转到我的优惠券，标记通知已读并隐藏横幅 */
                @SensorsDataInstrumented
                private void onCouponUseClick(View view) {
                    // Opens my coupons, marks the notify read on the server and hides the banner.
                    UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
                    couponPresenter.readHomeCouponNotify();
                    rlBottomCoupon.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                /** 点击关闭 → 隐藏横幅并标记通知已读 */
                @SensorsDataInstrumented
                private void onCouponCloseClick(View view) {
                    // Hides the banner and marks the notify read.
                    rlBottomCoupon.setVisibility(View.GONE);
                    couponPresenter.readHomeCouponNotify();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            rlBottomCoupon.setVisibility(View.GONE);
        }
    }

    /**
     * 设置下划线 tab 的选中/未选中样式
     */
    private void applyLineTabStyle(View customView1, String selectTextColor, String unSelectTextColor, boolean selected) {
        // Underline tabs: selected gives the title the chosen color and a line tinted with it;
        // unselected uses the unselected color and drawable.
        TextView t = customView1.findViewById(R.id.tv_title);
        View line = customView1.findViewById(R.id.line);
        if (selected) {
            t.setTextColor(Color.parseColor(selectTextColor));
            if (StringHelper.isNotBlank(selectTextColor)) {
                GradientDrawable background = (GradientDrawable) ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_tab_item_line);
                background.setColor(Color.parseColor(selectTextColor));
                line.setBackground(background);
            }
            t.setTextSize(14);
        } else {
            t.setTextColor(Color.parseColor(unSelectTextColor));
            line.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            t.setTextSize(14);
        }
    }

    /**
     * 请求并展示生日弹窗，关闭后查询福利通知
     */
    private void showBirthdayDialog() {
        // 检查用户是否登录
        boolean isLoggedIn = LoginStateUtils.isLoggedIn();

        // The manager is shared, so its popShowing flag blocks a second birthday request while one
        // is showing.
        BirthdayDialogManager birthdayDialogManager = BirthdayDialogManager.getInstance();

        // 只有登录用户才请求生日弹窗，且避免重复弹出
        if (isLoggedIn && !birthdayDialogManager.popShowing) {
            // Only logged-in users with no birthday popup showing request one; otherwise the chain
            // goes straight to the page dialog, skipping welfare and coupons.
            birthdayDialogManager.fetchBirthdayDialog(UserDataUtils.getPhone(), UserDataUtils.getUserId(), new ResultCallback<BirthdayDialogInfo>() {

                @Override
                public void beforeRequest(Disposable disposable) {
                }

                /** 弹窗关闭后触发福利通知查询 */
                private void onBirthdayDismiss(DialogInterface dialog) {
                    // Closing the birthday dialog continues the chain with welfare notices.
                    requestWelfareNotify();
                }

                @Override
                public void onSuccess(BirthdayDialogInfo mBirthdayDialogInfo) {
                    // With no image there is nothing to show, so the chain moves on to welfare
                    // notices.
                    String imgJumpVal = mBirthdayDialogInfo.getImgJumpVal();
                    // 无图片数据则直接查询福利通知
                    if (mBirthdayDialogInfo.getImgUrl() == null || mBirthdayDialogInfo.getImgUrl().isEmpty()) {
                        requestWelfareNotify();
                        return;
                    }
                    // The jump value JSON is parsed and stored on the info, and the info is handed
                    // to the manager.
                    JumpValModel jumpValModel = new Gson().fromJson(imgJumpVal, JumpValModel.class);
                    mBirthdayDialogInfo.setImgJumpValModel(jumpValModel);
                    birthdayDialogManager.setDialogInfo(mBirthdayDialogInfo);

                    // 检查Activity和Fragment是否有效
                    if (getActivity() == null || getActivity().isFinishing() || isDetached() || !isAdded()) {
                        return;
                    }
                    BirthdayDialogFragment fragment = BirthdayDialogFragment.newInstance();
                    fragment.setOnDismissListener(this::onBirthdayDismiss);
                    if (fragment.isVisible()) {
                        return;
                    }
                    // Set before the show so requests made meanwhile are blocked.
                    birthdayDialogManager.popShowing = true;
                    // A null name falls back to the default label for tracking.
                    String dialogName = jumpValModel.getName();
                    if (dialogName == null) {
                        dialogName = "生日快乐弹框";
                    }
                    SensorsTracker.trackPlanPopupDisplay(
                            dialogName,
                            "", TrackConstants.currentPageType,
                            TrackConstants.currentPageName);
                    // Shown in the child manager under the class's simple name.
                    fragment.showDialog(getChildFragmentManager(), BirthdayDialogFragment.class.getSimpleName());
                }

                @Override
                public void onError(String message) {
                    // 出错也查询福利通知
                    requestWelfareNotify();
                }
            });
        } else {
            showPageDialogIfNeeded();
        }
    }

    /**
     * 设置纯文字 tab 的选中/未选中样式
     */
    private void applyMerchTabStyle(View customView1, String selectTextColor, String unSelectTextColor, boolean selected) {
        // Text tabs: selected gives the chosen color on a rounded background; unselected uses the
        // other color and no background.
        TextView t = customView1.findViewById(R.id.tv_title);
        if (selected) {
            t.setTextColor(Color.parseColor(selectTextColor));
            t.setBackgroundResource(R.drawable.shape_section_tab_text_r5);
            t.setTextSize(14);
        } else {
            t.setTextColor(Color.parseColor(unSelectTextColor));
            t.setBackground(null);
            t.setTextSize(14);
        }
    }

    // ============ BaseFragment 重写 ============

    @Override
    public BasePresenter createPresenter() {
        // Returns the injected presenter, which is null until initData runs inject.
        return homePresenter;
    }

    /**
     * Search suggestions and lists are not used on this page.
     */
    @Override
    public void onSuggestionsLoaded(List<Suggestion> list) {
    }

    @Override
    public void onSearchListLoaded(SearchList data) {
    }

    /** 上报页面浏览埋点 */
    public void reportPageView() {
        // Pages titled as the home page send an empty referrer; others send the page they were
        // opened from.
        String refer = previousPageName;
        if (pageName.equals("首页")) {
            refer = "";
        }
        SensorsTracker.trackPageView(pageName, refer, pageId);
    }

    // ============ LauncherView 回调 ============

    @Override
    public void onLauncherLoaded(LauncherList data) {
        // With launcher images the dialog shows after 200ms; without them the chain moves to the
        // birthday step.
        if (ListUtils.isNotEmpty(data.getUrl())) {
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> showLauncherDialog(data, aLong));
        } else {
            showBirthdayDialog();
        }
    }

    // ============ CityListView 回调 ============

    /** 城市列表加载成功：保存城市列表并序列化到 MMKV */
    @Override
    public void onCityListLoaded(List<CityBean> list) {
        // Converts each city to a picker item with its pinyin and area code and caches the JSON in
        // MMKV under "cityList"; an empty result keeps the previous list.
        if (ListUtils.isNotEmpty(list)) {
            cityList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CityBean bean = list.get(i);
                CityItem item = new CityItem(bean.getName(), "", bean.getPinyinName(), bean.getAreaCode());
                cityList.add(item);
            }
            MMKV.defaultMMKV().encode("cityList", GsonUtils.toJsonSafe(cityList));
        }
    }

    @Override
    public void onSearchTabsLoaded(List<SearchItem> data) {
    }

    // ============ HomeView 回调 ============

    @Override
    public void onGoodTempLoaded(HomeGoodTemp data) {
    }

    @Override
    public void onHomeTabLoaded(HomeDataTabV2 data) {
    }

    @Override
    public void showError(String msg) {
        // Also ends the refresh spinner, so a failed pull-down does not keep spinning.
        super.showError(msg);
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void onLauncherStateChanged(LauncherState data) {
    }

    @Override
    public int getLayoutId() {
        // Layout that holds every bound view above.
        return R.layout.fragment_home_scoller_tab_v1;
    }

    @Override
    public void onDestroy() {
        // Releases the location helper singleton, drops pending delayed messages and stops the
        // notice flipping.
        super.onDestroy();
        AMapLocationHelper.getInstance().destroy();
        // 清理Handler
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (vfExpiration != null) {
            vfExpiration.stopFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        StringHelper.isNullOrEmpty(pageId);
    }

    // ============ Fragment 生命周期 ============

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // After the first report, each resume reports the page again and restores the global
        // tracking context.
        if (statsReported) {
            reportPageView();
            TrackConstants.currentPageName = pageName;
            TrackConstants.currentPageId = pageId;
            TrackConstants.currentPageType = pageName.equals("首页") ? "home" : "custom";
        }
        Log.d("HomeScroller", "onResume: ");
        // 恢复 banner 到第一页并同步背景
        if (bannerHeader != null && homeData != null && ListUtils.isNotEmpty(homeData.getBanner())) {
            bannerHeader.setCurrentItem(0);
            HomeItemDat homeItemDatT = homeData.getBanner().get(0);
            loadTopBackground(homeItemDatT.getBgImgUrl(), homeItemDatT.getBgImgUrlWidth(), homeItemDatT.getBgImgUrlHeight());
            bannerHeader.startLoop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started, and only with hot words.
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

    // The names under which the pager, banner and share targets call the members here.
    public void loadDataOnce() { loadHomeData(); }
    public void refreshData() { requested = false; loadHomeData(); }
    void updateTopBackground(String url, int w, int h) { loadTopBackground(url, w, h); }
    void shareFloatingBuddle(byte[] imageBytes, HomeDataV2.FloatingBuddle buddle) { shareWeChatFloatingBuddle(imageBytes, buddle); }

    /**
     * 加载首页数据（只请求一次）
     */
    public void loadHomeData() {
        // Requests once; the guard is set only when the presenter exists, so a call before
        // injection tries again on the next call.
        if (!requested) {
            if (homePresenter != null) {
                homePresenter.netGetHomeDataV2(pageId);
                // Custom pages set needRefresh on each request.
                if (!StringHelper.isNullOrEmpty(pageId)) {
                    needRefresh = true;
                }
                requested = true;
            }
        }
    }

    @Override
    public void onRefreshFinished() {
    }

    // ============ BaseFragment 初始化 ============

    @Override
    public void initData() {
        // Injection fills homePresenter; nothing can request page data before this.
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View root) {
        // Arguments are read first because pageId decides home or custom behavior everywhere
        // below.
        StatusBarUtils.init(getActivity());

        Bundle arguments = getArguments();
        if (arguments != null) {
            pageId = arguments.getString("id", "");
            homeTabData = (HomeDataTabV2) arguments.getSerializable("dataTab");
        }

        // Captures the previous page before onHomeDataLoaded overwrites the global.
        previousPageName = TrackConstants.currentPageName;

        // Top padding by the status bar height keeps the search bar below it.
        statusBarHeight = UiUtils.getStatusBarHeight(getActivity());
        rlSearchContent.setPadding(0, statusBarHeight, 0, 0);

        gtransparentColor = Color.parseColor("#00000000");
        tgrayBgColor = Color.parseColor("#f5f5f5");
        // Fade start and end are both 120dp and the threshold 50dp, so the fade completes 70dp
        // past the threshold.
        fadeStartPx = UiUtils.dp2px(120);
        fadeEndPx = UiUtils.dp2px(120);
        collapseThresholdPx = UiUtils.dp2px(50);
        argbEvaluator = new ArgbEvaluator();

        // The launcher, city and search presenters attach this fragment as their view; the city
        // list is fetched at once.
        launcherPresenter = new LauncherPresenter(new LauncherApi(ApiClient.getInstance().getApiService()));
        launcherPresenter.attachView(this);

        cityListPresenter = new CityListPresenter(new CityApi(ApiClient.getInstance().getApiService()));
        cityListPresenter.attachView(this);
        cityListPresenter.getCityList();

        searchListPresenter = new SearchListPresenter(new SearchApi(ApiClient.getInstance().getApiService()));
        searchListPresenter.attachView(this);

        // Coupon presenter whose view is attached later, in loadCouponNotify.
        couponPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getApiService()));

        // 设置RecyclerView布局管理器
        pullToRefreshLayout.setEnableLoadMore(true);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 去除 RecyclerView 默认间距
        mHomeRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Zero offsets leave no gaps between modules.
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, 0, 0, 0);
            }
        });

        // 初始化首页数据列表
        homeItems = new ArrayList<>();

        // 下拉刷新重新请求首页数据，上拉加载交给当前分类页
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout loadMoreEvent) {
                // Load-more goes to the current tab fragment when attached; otherwise the footer
                // is finished right away.
                if (tabPagerAdapter != null) {
                    TabRecyclerViewFragment tabItem = (TabRecyclerViewFragment) tabPagerAdapter.getItem(viewPager.getCurrentItem());
                    if (tabItem != null && tabItem.isAdded() && tabItem.getFragmentManager() != null) {
                        tabItem.loadMore(loadMoreEvent);
                    } else {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }
                if (storePagerAdapter != null) {
                    StoreListFrament storeItem = (StoreListFrament) storePagerAdapter.getItem(viewPager.getCurrentItem());
                    if (storeItem != null && storeItem.isAdded() && storeItem.getFragmentManager() != null) {
                        storeItem.loadMore(loadMoreEvent);
                    } else {
                        pullToRefreshLayout.finishLoadMore();
                    }
                } else {
                    pullToRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout loadMoreEvent) {
                // Pull-down refetches regardless of the requested guard; onHomeDataLoaded or
                // showError ends the spinner.
                homePresenter.netGetHomeDataV2(pageId);
                needRefresh = true;
            }
        });

        // 设置滚动监听器，控制顶部搜索栏渐变
        setupScrollListener();

        // 搜索提示点击
        tvSearchHint1.setOnClickListener(view -> onSearchHintClick(view));

        // Tapping a marquee item opens search without a keyword.
        tvSearchHint.setOnItemClickListener((position, textView) -> onSearchHintItemClick(position, textView));

        // 注册搜索点击监听
        tvSearch.setOnClickListener(view -> onSearchClick(view));

        // 注册定位点击监听
        llCity.setOnClickListener(view -> onCityClick(view));

        // 注册条码支付点击监听
        llCodePay.setOnClickListener(view -> onCodePayClick(view));

        ivCloseNotice.setOnClickListener(view -> onCloseNoticeClick(view));

        ivNoticeLeft.setOnClickListener(view -> onExpandNoticeClick(view));

        // 初始化并设置底部TabItem RecyclerView
        LinearLayoutManager linearLayoutManagerTab = new LinearLayoutManager(getActivity());
        // Bottom items scroll horizontally.
        linearLayoutManagerTab.setOrientation(RecyclerView.HORIZONTAL);
        taBRecyclerView.setLayoutManager(linearLayoutManagerTab);
        tabItemAdapter = new TabItemAdapter(getActivity());
        taBRecyclerView.setAdapter(tabItemAdapter);

        // RefreshItem, EmptyDialogStubOne and EmptyDialogStubTwo events are handled on the main
        // thread. Their disposables go into the base class disposables.
        Disposable refreshSubscribe = RxBus.getInstance().observeType(RefreshItem.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> refreshHomeItem(value));

        disposables.add(refreshSubscribe);

        Disposable emptySubscribe1 = RxBus.getInstance().observeType(EmptyDialogStubOne.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onEmptyStubOne(value));

        disposables.add(emptySubscribe1);

        Disposable emptySubscribe2 = RxBus.getInstance().observeType(EmptyDialogStubTwo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> onEmptyStubTwo(value));

        disposables.add(emptySubscribe2);
    }

    // ============ SearchListView 回调 ============

    @Override
    public void onHotWordsLoaded(List<HotWord> result) {
        // Hot words swap the placeholder for the marquee and button; hasHotWords then drives
        // onSearchClick and the start and stop of flipping.
        hotWords = result;
        if (ListUtils.isNotEmpty(hotWords)) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < hotWords.size(); i++) {
                list.add(hotWords.get(i).getTrendingWordName());
            }
            hasHotWords = true;
            tvSearchHint.startWithList(list);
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

    public void loadNotices() {
        // Same notice condition as the end of onHomeDataLoaded, but without the home-page check;
        // it does nothing before data has loaded.
        if(homeData!=null){
            List<HomeDataV2.NoticeBar> noticeBar = homeData.getNoticeBar();
            if (ListUtils.isNotEmpty(noticeBar) && LoginStateUtils.isLoggedIn()
                    && homeData.getIsNotice() == 1) {//首页提醒横幅
                loadNoticeAccount(noticeBar);
            } else {
                rlNotice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHomeDataLoaded(HomeDataV2 mHomeData) {
        // 停止下拉刷新动画
        if (pullToRefreshLayout != null && pullToRefreshLayout.isRefreshing()) {
            pullToRefreshLayout.finishRefresh();
        }
        homeData = mHomeData;
        // Only the home page posts its balance flag on RxBus.
        if (StringHelper.isNullOrEmpty(pageId)) {
            if (StringHelper.isNotBlank(mHomeData.getIsBalance())) {
                BalanceStatus status = new BalanceStatus(mHomeData.getIsBalance());
                RxBus.getInstance().post(status);
            }
        }
        pageName = "首页";
        homeDataId = String.valueOf(mHomeData.getId());
        // The home page publishes its data id on App.homePageId.
        if (StringHelper.isNullOrEmpty(pageId)) {
            App.homePageId = String.valueOf(mHomeData.getId());
            pageType = "homePage";
        } else {
            pageType = "customPage";
        }
        // 更新根布局背景色（未配置时透明）
        if (StringHelper.isNotBlank(mHomeData.getBodyBgColor()) && !mHomeData.getBodyBgColor().equals("null")) {
            rootLayout.setBackgroundColor(Color.parseColor(mHomeData.getBodyBgColor()));
            materialHeader.setBackgroundColor(Color.parseColor(mHomeData.getBodyBgColor()));
            bodyBgColor = mHomeData.getBodyBgColor();
        } else {
            rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            materialHeader.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        }

        // 按配置加载背景图
        if (Boolean.parseBoolean(mHomeData.getIsBgImg()) && StringHelper.isNotBlank(mHomeData.getBgImg())) {
            ViewGroup.LayoutParams lp = viewHomeBg.getLayoutParams();
            if (mHomeData.getHeight() == 0) {
                mHomeData.setHeight(UiUtils.dp2px(160));
            }

            if (mHomeData.getWidth() != 0 && mHomeData.getHeight() != 0) {
                lp.width = UiUtils.getScreenWidth();
                lp.height = (int) (lp.width * ((float) mHomeData.getHeight() / mHomeData.getWidth()));
            }

            // 使用Glide加载图片
            RequestBuilder requestBuilder = Glide.with(context)
                    .load(mHomeData.getBgImg())
                    .placeholder(R.color.transparent);
            requestBuilder.into(viewHomeBg);
            viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

            // 根据 bgImgType 设置背景图的 gravity
            if (StringHelper.isNotBlank(mHomeData.getBgImgType())) {
                String bgImgType = mHomeData.getBgImgType();
                if ("TOP".equalsIgnoreCase(bgImgType)) {
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP;
                } else if ("BOTTOM".equalsIgnoreCase(bgImgType)) {
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.BOTTOM;
                } else if ("CENTER".equalsIgnoreCase(bgImgType)) {
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.CENTER;
                } else if ("COVER".equalsIgnoreCase(bgImgType)) {
                    lp.height = UiUtils.getScreenHeight();
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.FILL;
                } else {
                    // 默认顶部对齐
                    ((FrameLayout.LayoutParams) lp).gravity = Gravity.TOP;
                }
            }
        }

        // ---- Banner 区域 ----
        if (StringHelper.isNullOrEmpty(pageId) && homeTabData != null && StringHelper.isNotBlank(homeTabData.getBannerSource())
                && homeTabData.getBannerSource().equals("advertPool")) {
            loadAdvBanner();
        } else if (StringHelper.isNullOrEmpty(pageId) && homeTabData != null && ListUtils.isNotEmpty(mHomeData.getBanner())) {
            // 按屏幕宽度和首图比例设置高度
            ViewGroup.LayoutParams lp = bannerHeader.getLayoutParams();
            // Height follows the first image's ratio minus 5dp, e.g. 1080px wide and 750x300 at
            // density 3 give 432 - 15 = 417.
            int screenWidth = UiUtils.getScreenWidth();
            if (ListUtils.isNotEmpty(mHomeData.getBanner())) {
                HomeItemDat homeItemDat = mHomeData.getBanner().get(0);
                if (homeItemDat.getImgWidth() > 0) {
                    lp.height = (int) (screenWidth * ((float) homeItemDat.getImgHeight() / homeItemDat.getImgWidth()));
                    lp.height -= UiUtils.dp2px(5);
                }
            }
            // A still-zero height falls back to 120dp.
            if (lp.height == 0) {
                lp.height = UiUtils.dp2px(120);
            }
            lp.width = screenWidth;

            NewTabBannerAdapter tabBannerAdapter = new NewTabBannerAdapter();
            tabBannerAdapter.bannerType = "banner";
            tabBannerAdapter.setOnItemClickListener(item -> onBannerClick(item));

            flBanner.setVisibility(View.VISIBLE);
            bannerHeader.setVisibility(View.VISIBLE);
            // 10dp corners, 3 s interval, and a slider indicator in translucent and solid white.
            bannerHeader.setRoundCorner(UiUtils.dp2px(10)).setIndicatorStyle(2).setIndicatorSliderGap(DensityUtils.dp2px(4.0F))
                    .setIndicatorHeight(UiUtils.dp2px(2))
                    .setIndicatorSlideMode(2).setIndicatorSliderWidth(UiUtils.dp2px(8), UiUtils.dp2px(12))
                    .setIndicatorSliderColor(getActivity().getResources().getColor(R.color.white_alpha_60), getActivity().getResources().getColor(R.color.white))
                    .setAdapter(tabBannerAdapter)
                    .setInterval(3000).create(mHomeData.getBanner());

            // The banner follows the activity lifecycle.
            bannerHeader.setLifecycleRegistry(requireActivity().getLifecycle());
            // banner 切换时同步顶部背景图
            if (ListUtils.isNotEmpty(mHomeData.getBanner())) {
                HomeItemDat homeItemDat = mHomeData.getBanner().get(0);
                // 加载初始背景图
                loadTopBackground(homeItemDat.getBgImgUrl(), homeItemDat.getBgImgUrlWidth(), homeItemDat.getBgImgUrlHeight());
                // Each page change loads that banner's own top background, indexed into this
                // data's banner list.
                bannerHeader.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int pos) {
                        super.onPageSelected(pos);
                        HomeItemDat mHomeItemDat = mHomeData.getBanner().get(pos);
                        // 加载对应banner的背景图
                        loadTopBackground(mHomeItemDat.getBgImgUrl(), mHomeItemDat.getBgImgUrlWidth(), mHomeItemDat.getBgImgUrlHeight());
                    }
                });
            }
        } else {
            // 隐藏 banner，加载 topBgImg
            bannerHeader.setVisibility(View.GONE);
            flBanner.setVisibility(View.GONE);
            loadTopBackground(mHomeData.getTopBgImg(), mHomeData.getTopBgImgWidth(), mHomeData.getTopBgImgHeight());
        }

        // ---- 记录选品编码、白名单 / 黑名单 ----
        if (mHomeData.getSearchDataEntity() != null) {
            HomeDataV2.SearchDataEntity homeDataIds = mHomeData.getSearchDataEntity();
            if (homeDataIds != null) {
                if (UserDataUtils.isVip()) {
                    HomeDataV2.SearchDataEntity.VipParse mVipParse = homeDataIds.getVipParse();
                    if(mVipParse!=null) {
                        if (ListUtils.isNotEmpty(mVipParse.getCodes())) {
                            selectionCodes = String.join(",", mVipParse.getCodes());
                        } else if (ListUtils.isNotEmpty(homeDataIds.getCodes())) {
                            selectionCodes = String.join(",", homeDataIds.getCodes());
                        }
                    }else{
                        if (ListUtils.isNotEmpty(homeDataIds.getCodes())) {
                            selectionCodes = String.join(",", homeDataIds.getCodes());
                        }
                    }
                } else {
                    if (ListUtils.isNotEmpty(homeDataIds.getCodes())) {
                        selectionCodes = String.join(",", homeDataIds.getCodes());
                    }
                }
            }
            if (StringHelper.isNotBlank(selectionCodes)) {
                MMKV.defaultMMKV().putString("homeSelectionCodes", selectionCodes);
            }

            // White and black ids are joined with commas, e.g. [3, 7] gives "3,7"; an empty list
            // keeps the previous value.
            if (ListUtils.isNotEmpty(mHomeData.getSearchDataEntity().getWhiteIds())) {
                List<Integer> whiteIdsList = mHomeData.getSearchDataEntity().getWhiteIds();
                StringBuilder idsBuilder = new StringBuilder();
                for (int i = 0; i < whiteIdsList.size(); i++) {
                    idsBuilder.append(whiteIdsList.get(i));
                    if (i < whiteIdsList.size() - 1) {
                        idsBuilder.append(",");
                    }
                }
                whiteIds = idsBuilder.toString();
            }
            if (ListUtils.isNotEmpty(mHomeData.getSearchDataEntity().getBlackIds())) {
                List<Integer> blackIdsList = mHomeData.getSearchDataEntity().getBlackIds();
                StringBuilder idsBuilder = new StringBuilder();
                for (int i = 0; i < blackIdsList.size(); i++) {
                    idsBuilder.append(blackIdsList.get(i));
                    if (i < blackIdsList.size() - 1) {
                        idsBuilder.append(",");
                    }
                }
                blackIds = idsBuilder.toString();
            }
        }

        // 计算首页模块数量（不计 itemType 为 61 的模块）
        if (mHomeData.getList() != null) {
            // Starts at the list size and drops by one for each itemType 61 module the loop
            // reaches.
            listCount = mHomeData.getList().size();
            for (int i = 0; i < listCount; i++) {
                if (mHomeData.getList().get(i).getItemType() == 61) {
                    listCount--;
                }
            }
        }

        // 处理页面标题
        pageName = "首页";
        if (StringHelper.isNotBlank(mHomeData.getName())) {
            // 发送页面名称
            RxBus.getInstance().post(new TitleName(mHomeData.getName()));
            if (StringHelper.isNotBlank(pageId)) {
                pageName = mHomeData.getName() + "（" + pageId + "）";
            }
        }

        // The first load reports the page view; later ones come from onResume.
        if (!statsReported) {
            statsReported = true;
            reportPageView();
        }
        TrackConstants.currentPageName = pageName;
        TrackConstants.currentPageId = pageId;
        TrackConstants.currentPageType = pageName.equals("首页") ? "home" : "custom";
        // ---- 设置搜索栏 ----
        bindSearchConfig(mHomeData);

        // ---- 底部功能按钮 ----
        if (mHomeData.getBottomDetailEntity() != null && mHomeData.getBottomDetailEntity().getStatus() == 1) {
            applyBottomDetail(mHomeData.getBottomDetailEntity());
            // 为底部功能区预留空间
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            lp.setMargins(0, 0, 0, UiUtils.dp2px(53));
            layoutContent.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            layoutContent.setLayoutParams(lp);
        }

        // Emitted on IO and delivered on the main thread, so the module adapter is built on a
        // later main-thread pass.
        Observable.<HomeDataV2>create(emitter -> emitHomeData(mHomeData, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeDataV2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeDataV2 mHomeData) {
                        // 构建模块列表 RecyclerView
                        homeItems.clear();
                        homeItems.addAll(mHomeData.getList());
                        homeBlocksAdapter = new HomeBlocksItemAdapter(homeItems, HomeFragmentTabScroller.this);
                        homeBlocksAdapter.setZoneParams(homeDataId, pageType);
                        homeBlocksAdapter.setSourceTag(bodyBgColor);
                        mHomeRecyclerView.setAdapter(homeBlocksAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        // ---- 分类 Tab 区 ----
        Observable.<HomeItemV2>create(emitter -> emitClassifyItem(mHomeData, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeItemV2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HomeItemV2 homeItemData) {

                        if (homeItemData != null && !homeItemData.getType().equals("empty")) {
                            // 构建 tab
                            if (ListUtils.isNotEmpty(homeItemData.getNavTabsList())) {
                                buildTabs(homeItemData);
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
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Home page: a launcher request is made when the "launcher" flag is unset, or for VIP
        // users when "launcher_vip" is unset; otherwise the chain starts at the birthday step.
        // Custom pages go straight to the page dialog.
        if (StringHelper.isNullOrEmpty(pageId)) {
            if (UserDataUtils.isVip()) {
                launcherType = 2;
            } else {
                launcherType = 1;
            }
            if (!PrefsHelper.getInstance().getBoolean("launcher")) {
                launcherPresenter.getLauncherList(launcherType);
            } else {
                if (!PrefsHelper.getInstance().getBoolean("launcher_vip") && UserDataUtils.isVip()) {
                    launcherPresenter.getLauncherList(launcherType);
                } else {
                    showBirthdayDialog();
                }
            }
        } else {
            showPageDialogIfNeeded();
        }

        // The coupon banner is checked on every load.
        loadCouponNotify();
        // 滚动到顶部（延迟确保布局已完成）
        scrollerLayout.postDelayed(() -> scrollToTop(), 200);

        // Only the home page shows the notice bar, and only for logged-in users with notices
        // enabled (isNotice 1).
        if (StringHelper.isNullOrEmpty(pageId)) {
            List<HomeDataV2.NoticeBar> noticeBar = mHomeData.getNoticeBar();
            if (ListUtils.isNotEmpty(noticeBar) && LoginStateUtils.isLoggedIn()
                    && mHomeData.getIsNotice() == 1) {//首页提醒横幅
                loadNoticeAccount(noticeBar);
            } else {
                rlNotice.setVisibility(View.GONE);
            }
        }
    }
}
