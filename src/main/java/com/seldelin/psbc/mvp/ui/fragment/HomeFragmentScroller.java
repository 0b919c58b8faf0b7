package com.seldelin.psbc.mvp.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CouponList;
import com.seldelin.psbc.mvp.bean.HomeCouponNotify;
import com.seldelin.psbc.mvp.bean.HomeWelfareNotifyList;
import com.seldelin.psbc.mvp.bean.LauncherList;
import com.seldelin.psbc.mvp.bean.LauncherState;
import com.seldelin.psbc.mvp.bean.RefreshItem;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.bean.UserVip;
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
import com.seldelin.psbc.mvp.presenter.CouponPresenter;
import com.seldelin.psbc.mvp.presenter.HomePresenter;
import com.seldelin.psbc.mvp.presenter.LauncherPresenter;
import com.seldelin.psbc.mvp.presenter.SearchListPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.HomeBlocksItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.TabItemAdapter;
import com.seldelin.psbc.mvp.ui.adapter.ViewPagerAdapter;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.BirthdayDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.EmptyDialogStubOne;
import com.seldelin.psbc.mvp.ui.fragment.dialog.EmptyDialogStubTwo;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeCouponDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.HomeWelfareDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LauncherDialogFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.LetterOpenAlertFragmentV1;
import com.seldelin.psbc.mvp.ui.fragment.dialog.PageDialogFragment;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.store.StoreListFrament;
import com.seldelin.psbc.mvp.ui.user.MyCouponPagerActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.DateFormatUtil;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.DownloadUtil;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.widget.Dialog.CommonDialog;
import com.seldelin.psbc.widget.HomeCouponCounterTextView;
import com.seldelin.psbc.widget.MyClassicHeader;
import com.seldelin.psbc.widget.ViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mmkv.MMKV;

import wechatshare.WeChatShare;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import citymodel.CityItem;
import citymodel.CityLocation;
import citypicker.CityPickerBuilder;
import listener.CityPickerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.RxSchedulers;

import callback.ResultCallback;
import constants.TrackConstants;
import lynx.LynxPagePresenter;
import app.di.ApiClient;
import app.di.RequestUtil;
import tracking.SensorsTracker;

import contract.CouponView;
import contract.HomeView;
import contract.LauncherView;
import contract.SearchListView;

import api.LauncherApi;
import api.CouponApi;
import api.SearchApi;

public class HomeFragmentScroller extends BaseFragment implements HomeView, LauncherView, SearchListView {


    /**
     * Copied from TrackConstants.pageName in initView, before this page writes its own name there,
     * so it holds the page the user came from; reportPageView sends it as the referrer except on
     * the home page.
     */
    public String previousPageName;

    /**
     * Set only in onHomeData: the fixed home title for the main page, or for a custom page the
     * configured name followed by pageId in full-width parentheses. It stays null until the first
     * response, which is why onResume checks loaded before comparing it.
     */
    public String pageName;

    /**
     * Filled from the "id" argument in initView. Empty selects main-page behaviour in
     * applyHomeData, onHiddenChanged, onResume, onHomeData and the popup checks; it is also part
     * of the preference keys that limit how often a page dialog appears.
     */
    public String pageId = "";
    //搜索列表数据
    String searchSelectionCodes;

    String zoneId;

    /**
     * Name of the hot-word group taken from the search config; a non-blank value triggers
     * getHotWords, and every search launch passes it as the "tradeName" extra.
     */
    String trendingName = "";

    /**
     * Placeholder text from the search config; shown in the static hint and forwarded to the
     * search page as the "placeholder" extra.
     */
    private String searchPlaceholder;

    /**
     * Rebuilt from the App location fields each time the city picker opens, so the picker's
     * "located city" reflects the latest location.
     */
    private CityLocation cityPickerConfig;

    LauncherPresenter launcherPresenter;

    /**
     * City name with its trailing city suffix removed, as shown in tvCity. A non-blank value is
     * also the signal in onResume and onHiddenChanged that the city was displayed before and may
     * need refreshing.
     */
    String cityName;

    /**
     * 1 for non-VIP and 2 for VIP, recomputed in onHomeData for the main page only. It prefixes
     * the page-dialog preference keys, so VIP and non-VIP states are counted separately: userType
     * 1 with pageId "37" gives "137_alert", and with an empty pageId it gives "1_alert".
     */
    int userType = 1;

    /**
     * Comma-joined white-list ids from the search data; for ids [4, 9] the text is "4,9".
     */
    String whiteIdsText;

    /**
     * Comma-joined black-list ids built the same way as whiteIdsText.
     */
    String blackIdsText;

    /**
     * Populated by fragmentComponent.inject in initData and returned from createPresenter; it
     * serves both the first load and every pull-to-refresh.
     */
    @Inject
    HomePresenter homePresenter;

    /**
     * Created in initView and attached to this fragment, so hot-word results arrive in onHotWords.
     */
    SearchListPresenter searchListPresenter;

    /**
     * Created in initView; loadCouponNotify attaches an anonymous view to it on each load to
     * receive the reminder-strip data.
     */
    CouponPresenter couponPresenter;

    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout pullToRefreshLayout;

    @BindView(R.id.home_recycler)
    RecyclerView mHomeRecyclerView;

    /**
     * One list instance reused across loads; onNext clears it and refills it with the new blocks
     * before a fresh adapter is built over it.
     */
    private List<HomeItemV2> blockItems;

    /**
     * Rebuilt on every load; refreshItem addresses rows in it by index, so those indexes refer to
     * the latest list.
     */
    HomeBlocksItemAdapter blocksAdapter;

    /**
     * Adapter for the horizontal bottom tab row; setupBottomBar replaces its items and
     * onTabItemClick edits their checked flags.
     */
    TabItemAdapter bottomTabAdapter;

    @BindView(R.id.layout_tab_title)
    RelativeLayout layoutTabTitle;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.ll_tab)
    LinearLayout layoutTab;

    @BindView(R.id.tab_layout1)
    TabLayout tabLayout1;

    @BindView(R.id.tab_recyclerview)
    RecyclerView taBRecyclerView;


    @BindView(R.id.tv_search_hint)
    MarqueeView tvSearchHint;

    @BindView(R.id.tv_search_hint1)
    TextView tvSearchHint1;

    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.ll_title)
    RelativeLayout llTitle;

    @BindView(R.id.iv_search)
    ImageView ivSearchBg;

    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_code_pay)
    LinearLayout llCodePay;


    @BindView(R.id.iv_float_btn)
    ImageView ivFloatBtn;
    @BindView(R.id.iv_float_btn2)
    ImageView ivFloatBtn2;
    @BindView(R.id.iv_float_btn3)
    ImageView ivFloatBtn3;


    @BindView(R.id.scroller_layout)
    ConsecutiveScrollerLayout scrollerLayout;

    @BindView(R.id.viewPager)
    ConsecutiveViewPager viewPager;

    @BindView(R.id.rl_bottom_coupon)
    RelativeLayout rlBottomCoupon;

    @BindView(R.id.fl_lynx_view)
    FrameLayout layoutLynxView;

    @BindView(R.id.fl_bottom)
    FrameLayout layoutBottom;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;

    @BindView(R.id.tv_count)
    TextView tvCouponCount;

    @BindView(R.id.tv_use)
    TextView tvCouponUse;

    @BindView(R.id.tv_counter)
    HomeCouponCounterTextView tvCouponCounter;

    @BindView(R.id.iv_close)
    ImageView tvCouponClose;

    @BindView(R.id.view_home_bg)
    ImageView viewHomeBg;

    @BindView(R.id.ll_content)
    LinearLayout layoutContent;

    //二级页面搜索标签
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_search_content)
    RelativeLayout rlSearchContent;
    @BindView(R.id.iv_home_search)
    ImageView ivHomeSearch;



    /**
     * Non-null once tabs have been built; load-more then goes to the fragment on the current page,
     * and setupTabs detaches its fragments before replacing it.
     */
    private ViewPagerAdapter tabPagerAdapter;
    /**
     * Kept so that a rebuild can remove the previous selection listener before adding the one for
     * the new tab style.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Checked by load-more only when no tab adapter exists, routing the request to a store list
     * fragment on the current page.
     */
    private ViewPagerAdapter storePagerAdapter;


    /**
     * Number of content blocks excluding those with item type 61, given to each tab fragment as
     * pageOffset; a list of 5 blocks with one of type 61 gives 4.
     */
    private int blockCount;

    /**
     * Tab titles in tab order, cleared and refilled on each rebuild and passed to the pager
     * adapter.
     */
    List<String> tabTitles;


    /**
     * Comma-joined selection codes from the search data, with VIP codes preferred for VIP users;
     * sent with searches and stored in MMKV under "homeSelectionCodes".
     */
    String selectionCodes;

    /**
     * Page id from the response as text, given to the block adapter and the tab fragments as zone
     * parameters.
     */
    String homeIdText = "";

    /**
     * "homePage" for the main page and "customPage" otherwise, passed together with homeIdText.
     */
    String pageType = "";


    @BindView(R.id.root_layout)
    FrameLayout rootLayout;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Latest page response. Search clicks and showPageDialogIfEligible read it directly, so those
     * paths expect a completed onHomeData.
     */
    HomeDataV2 homeData;

    @BindView(R.id.material_header)
    MyClassicHeader materialHeader;
    /**
     * Bound to the main looper so the share-download failure callback can show its toast on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true on the first response and is not reset afterwards; the first page-view report
     * comes from onHomeData and later ones from onResume.
     */
    public boolean loaded;
    int selectedTabIndex = -1;
    /**
     * True while the marquee holds hot words; it decides whether onStart and onStop flip the
     * marquee and whether onSearchClick reads the current marquee entry.
     */
    boolean hasHotWords;
    /**
     * Last hot-word list received; onSearchClick looks up the displayed word here to find its jump
     * data.
     */
    List<HotWord> hotWords;

    String welfareNoticeTemplate = "<p><strong>亲爱的{username}</strong>，</p ><p> &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp; &nbsp;{companyName}在 {sendTime}向你发放{itemName} {amount}，请在账户详情中查看。<span style=\"color: rgb(235, 144, 58);\">感谢您为公司的负献，祝您中秋节快乐， 阖家幸福！</span></p >";


    /**
     * Resets the header, then autoRefresh fires onRefresh, which calls netGetHomeDataV2 and
     * rebuilds the whole page; the logout, company and VIP handlers below follow the same path.
     */
    private void refreshOnLogin(LoginIn message) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    private void refreshOnLogout(LogouOut message) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    private void refreshOnCompanyShow(RefreshCompanyShow message) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    private void refreshOnVipOpen(OpenVIp message) throws Exception {
        materialHeader.reset();
        pullToRefreshLayout.autoRefresh();
    }

    /**
     * An index of -1 means no particular row; otherwise the item at that index is written back and
     * only that row is rebound through notifyItemChanged, leaving the rest of the list in place.
     */
    private void refreshItem(RefreshItem refreshItem) throws Exception {
        if (refreshItem != null) {
            if (refreshItem.index != -1) {
                HomeItemV2 item1 = blocksAdapter.getItem(refreshItem.index);
                blocksAdapter.getData().set(refreshItem.index, item1);
                blocksAdapter.notifyItemChanged(refreshItem.index);
            }
        }
    }


    /**
     * Runs from a 200 ms timer, so it checks again that the activity and fragment are still live.
     * The tag lookup on the activity's manager keeps a second launcher dialog from stacking on one
     * already shown.
     */
    private void showLauncherDialog(LauncherList it, Long time) throws Exception {
        if (getActivity() == null || getActivity().isFinishing()) return;
        // Fragment已经detach或者不再添加到Activity时，不处理
        if (isDetached() || !isAdded()) return;

        LauncherDialogFragment launcherDialogFragment = LauncherDialogFragment.newInstance(it);
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if (manager.findFragmentByTag("LauncherDialogFragment") == null && !launcherDialogFragment.isAdded() && !launcherDialogFragment.isVisible()) {
                launcherDialogFragment.showDialog(manager, "LauncherDialogFragment");
            }
        }

    }


    /**
     * A tab strip without subtitles is inset by 10 dp on each side, matching the margins setupTabs
     * gives tabLayout, so the background image is narrowed by twice that: on a 1080 px screen
     * where 10 dp is 30 px, the width becomes 1020 px. The height copies tabLayout's measured
     * height, which is why setupTabs calls this through a post after layout.
     */
    private void updateTabBackground(HomeItemV2 it) {
        int dp10 = UiUtils.dp2px(10);
        int hasSubTitlePadding = 0;
        if (it.getIsSubtitle() == 0) {
            hasSubTitlePadding = dp10;
        }
        if (StringHelper.isNotBlank(it.getTitleBgImg())) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivTabBg.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth() - hasSubTitlePadding * 2;
            layoutParams.height = tabLayout.getHeight();
            layoutParams.setMargins(hasSubTitlePadding, 0, hasSubTitlePadding, 0);
            ivTabBg.setLayoutParams(layoutParams);
            Glide.with(getActivity()).load(it.getTitleBgImg()).placeholder(R.color.transparent).into(ivTabBg);
        } else {
            ivTabBg.setImageDrawable(null);
        }
    }

    @BindView(R.id.iv_tab_bg)
    ImageView ivTabBg;

    @Override
    public void onSuggestions(List<Suggestion> suggestions) {

    }

    @Override
    public void onSearchList(SearchList searchList) {

    }

    @Override
    public void onLauncherList(LauncherList launcherList) {
        // With launcher images present the dialog is shown after a 200 ms delay on the main
        // thread, and the subscription joins compositeDisposable; without them the chain moves
        // straight to the birthday step.
        if (ListUtils.isNotEmpty(launcherList.getUrl())) {
            compositeDisposable.add(Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(time -> {
                showLauncherDialog(launcherList, time);
            }));

        } else {
            showBirthdayDialog();
        }
    }

    @Override
    public void onSearchTabs(List<SearchItem> searchTabs) {

    }


    /**
     * A null item is not routed, but the click is still reported to the tracker.
     */
    @SensorsDataInstrumented
    private void onHomeItemClick(HomeItemDat homeItemDat, View view) {
        if (homeItemDat != null) {
            JumpRouter.handleJump(getActivity(), homeItemDat);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    /**
     * Runs through llTitle.post, so llTitle has been measured and the background image can be
     * sized to screen width by title height. A logged-in VIP with a background URL gets the image
     * and the method returns early, so the colour settings after the branch are applied only on
     * the other paths.
     */
    private void updateSearchBar(HomeDataV2.SearchConfig sc) {
        ivSearchBg.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.getScreenWidth(), llTitle.getHeight()));
        if (LoginStateUtils.isLoggedIn() && UserDataUtils.isVip()) {
            if (StringHelper.isNotBlank(sc.getSearchBgUrl())) {
                Glide.with(requireActivity()).load(sc.getSearchBgUrl()).placeholder(R.color.transparent).into(ivSearchBg);
                return;
            } else {
                ivSearchBg.setImageDrawable(null);
                // Without an image the background falls back to the configured colour, or
                // transparent when none is set.
                if (StringHelper.isNotBlank(sc.getSearchBgColor())) {
                    ivSearchBg.setBackgroundColor(Color.parseColor(sc.getSearchBgColor()));
                } else {
                    ivSearchBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                }
            }
        } else {
            ivSearchBg.setImageDrawable(null);
            if (StringHelper.isNotBlank(sc.getSearchBgColor())) {
                ivSearchBg.setBackgroundColor(Color.parseColor(sc.getSearchBgColor()));
            } else {
                ivSearchBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }
        }

        // The location text and the arrow share one colour; the arrow's drawable is cast to
        // VectorDrawable to tint it, then invalidated to redraw.
        if (StringHelper.isNotBlank(sc.getLocationTextColor())) {

            tvCity.setTextColor(Color.parseColor(sc.getLocationTextColor()));
            VectorDrawable vectorDrawable = (VectorDrawable) ivArrow.getDrawable();
            vectorDrawable.setTint(Color.parseColor(sc.getLocationTextColor()));
            ivArrow.invalidate();
        }

        if (StringHelper.isNotBlank(sc.getSearchButtonTextColor())) {
            tvSearch.setTextColor(Color.parseColor(sc.getSearchButtonTextColor()));
        }

        // The rounded search-button shape is loaded from resources and recoloured with the
        // configured value before it becomes the button background.
        if (StringHelper.isNotBlank(sc.getSearchButtonBgColor())) {
            GradientDrawable backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable
                    .shape_bg_yellow_search_r18);
            backgroundDrawable.setColor(Color.parseColor(sc.getSearchButtonBgColor()));
            tvSearch.setBackground(backgroundDrawable);

        }
    }


    @SensorsDataInstrumented
    private void shareToWechat(HomeDataV2.FloatingBuddle buddle, View view) {
        if (StringHelper.isNullOrEmpty(buddle.getShrinkImgUrl())) {
            shareImage(BitmapUtils2.toByteArray(BitmapUtils2.getDefaultShareBitmap()), buddle);
        } else {
            Glide.with(getActivity())
                    .asBitmap()
                    .load(buddle.getShrinkImgUrl())
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            byte[] bytes = BitmapUtils2.toByteArray(resource);
                            shareImage(bytes, buddle);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void copyLink(HomeDataV2.FloatingBuddle buddle, Dialog dialog, View view) {
        if (StringHelper.isNotBlank(buddle.getShrinkUrl())) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("link", buddle.getShrinkUrl());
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
    private void downloadPicture(HomeDataV2.FloatingBuddle buddle, Dialog dialog, View view) {
        if (StringHelper.isNotBlank(buddle.getDownloadImgUrl())) {
            DownloadUtil.saveImageToAlbum(getActivity(), buddle.getDownloadImgUrl());
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Called by CommonDialog once its layout is inflated, wiring the four sheet actions to this
     * bubble and dialog.
     */
    private void bindShareButtons(HomeDataV2.FloatingBuddle buddle,ViewHolder holder,Dialog dialog) {
        holder.setOnClickListener(R.id.tv_share_wx, view -> shareToWechat(buddle, view));
        holder.setOnClickListener(R.id.tv_copy_link, view -> copyLink(buddle, dialog, view));
        holder.setOnClickListener(R.id.tv_download_pic, view -> downloadPicture(buddle, dialog, view));
        holder.setOnClickListener(R.id.cancel_tv, view -> dismissDialog(dialog, view));
    }

    /**
     * Float type 1 builds a share URL from pageId, channel id and application id and stores it in
     * the bubble itself, so copyLink and shareImage read it later; it then opens the share sheet
     * from the bottom with a 0.3 dim.
     */
    @SensorsDataInstrumented
    private void onFloatingBuddleClick(HomeDataV2.FloatingBuddle it, View view) {
        if (it.getFloatType() == 1) {
            it.setShrinkUrl("https://m.welfare.example/pages/index/custom?id=" + pageId
                    + "&channelId=" + UserDataUtils.getChannelId() + "&applicationId=" + UserDataUtils.getApplicationId());

            CommonDialog.newInstance()
                    .setLayoutId(R.layout.layout_share_dialog)
                    .setViewConvertListener((holder, dialog) -> bindShareButtons(it, holder, dialog))
                    .setDimAmount(0.3f)
                    .setAnimStyle(R.style.AnimTranslateBottom)
                    .show(getActivity().getSupportFragmentManager());

        } else {
            // Any other float type is turned into a HomeItemDat carrying the jump type, link and
            // optional shop set, then routed like a block click.
            HomeItemDat homeItemDat = new HomeItemDat();
            homeItemDat.setJumpType(String.valueOf(it.getJumpType()));
            homeItemDat.setHrefUrl(it.getHrefUrl());
            if (it.getShopSet() != null) {
                homeItemDat.setShopSet(it.getShopSet());
            }
            JumpRouter.handleJump(getActivity(), homeItemDat);

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * Updates checked flags before routing. With A selectable and checked, B not selectable and C
     * selectable: tapping C checks C and unchecks A; tapping B leaves A checked and clears B. Link
     * type 0 routes to a known internal page, 1 opens a container page by id, and 2 opens a web
     * page.
     */
    private void onTabItemClick(int position, TabItem item) {

        List<TabItem> adapterItems = bottomTabAdapter.getItems();

        tracking.SensorsTracker.trackClick("other", "", item.getHrefUrl(), item.getTitle());

        TabItem tabItem1 = adapterItems.get(position);
        if (tabItem1.isIfSelect()) {
            tabItem1.setCheck(true);
            for (int i = 0; i < adapterItems.size(); i++) {
                TabItem tabItem = adapterItems.get(i);
                if (tabItem.isIfSelect() && position != i) {
                    tabItem.setCheck(false);
                }
            }
        } else {
            for (int i = 0; i < adapterItems.size(); i++) {
                TabItem tabItem = adapterItems.get(i);
                if (tabItem.isIfSelect()) {
                    // Selectable items keep their current state when a non-selectable item is
                    // tapped; only non-selectable items are cleared.
                    tabItem.setCheck(tabItem.isCheck());
                } else {
                    tabItem.setCheck(false);
                }
            }
        }

        switch (item.getLinkType()) {
            case 0:
                String hrefUrl = item.getHrefUrl();
                // Internal links outside JumpRouter.knownPages are ignored; a "classify" link also
                // carries its classify id.
                if (JumpRouter.knownPages.contains(hrefUrl)) {
                    HomeItemDat homeItemDat = new HomeItemDat();
                    homeItemDat.setHrefUrl(hrefUrl);
                    homeItemDat.setJumpType(String.valueOf(item.getLinkType()));
                    if (hrefUrl.equalsIgnoreCase("classify")) {
                        homeItemDat.setClassifyId(item.getClassifyId());
                    }
                    // A non-blank uni path switches the jump type to "3" and wraps the path in a
                    // shop set.
                    if (StringHelper.isNotBlank(item.getUniPath())) {
                        homeItemDat.setJumpType("3");
                        HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
                        shopSet.setUniPath(item.getUniPath());
                        homeItemDat.setShopSet(shopSet);
                    }
                    JumpRouter.handleJump(getActivity(), homeItemDat);
                }
                break;
            case 1:
                // A container page needs an id, so a blank link shows a toast and returns before
                // any activity starts.
                if (StringHelper.isNullOrEmpty(item.getHrefUrl())) {
                    ToastUtils.show("未识别到正确的配置id");
                    return;
                }
                Intent intent = new Intent(getActivity(), ContainHomeActivity.class);
                intent.putExtra("id", item.getHrefUrl());
                startActivity(intent);
                break;
            case 2:
                if (StringHelper.isNotBlank(item.getHrefUrl())) {
                    UiUtils.startWebActivity(getActivity(), WebActivity.class, item.getHrefUrl());
                }
                break;
        }
    }


    /**
     * Final step after the coupon dialog closes: the VIP alert wins when eligible, and the page
     * dialog runs only when it does not.
     */
    private void onCouponDialogDismiss(DialogInterface dialog) {
        if (!showVipAlertIfEligible()) {
            showPageDialogIfEligible();
        }
    }

    /**
     * Guards against a second VIP letter dialog from this fragment instance even when the tag
     * lookup finds nothing.
     */
    boolean letterDialogShown = false;

    /**
     * Opens the birthday manager's gate before showing the letter dialog. It runs from a timer,
     * possibly after the activity saved its state, so it uses showAllowingStateLoss.
     */
    private void showLetterDialog(FragmentManager manager, Long time) throws Exception {
        BirthdayDialogManager.getInstance().canShow = true;
        LetterOpenAlertFragmentV1 vipDialog = new LetterOpenAlertFragmentV1();
        if (!vipDialog.isAdded() && !vipDialog.isVisible()) {
            letterDialogShown = true;
            vipDialog.showAllowingStateLoss(manager, "LetterOpenAlertFragmentV1");
        }
    }

    /**
     * Runs from the 200 ms timer in schedulePageDialog; the activity check and the tag lookup keep
     * it from showing on a finished activity or on top of an existing page dialog.
     */
    private void showPageDialog(HomeDataV2.PageDialog dialog, Long time) throws Exception {
        PageDialogFragment pageDialogFragment = PageDialogFragment.newInstance(dialog);
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager manager = getActivity().getSupportFragmentManager();
            if (manager.findFragmentByTag("PageDialogFragment") == null && !pageDialogFragment.isAdded() && !pageDialogFragment.isVisible()) {
                pageDialogFragment.showAllowingStateLoss(manager, "PageDialogFragment");
            }
        }
    }

    /**
     * The id is stored in the arguments so it survives recreation; initView reads it back, and an
     * absent or empty id means the main home page.
     */
    public static HomeFragmentScroller newInstance(String pageId) {
        HomeFragmentScroller fragment = new HomeFragmentScroller();
        Bundle args = new Bundle();
        args.putString("id", pageId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Shows the notices after the first one. With three notices, closing the first shows a list of
     * two starting at the old second entry; once the remaining list is empty, showWelfareDialog
     * moves on to coupons.
     */
    private void onWelfareDialogDismiss(List<HomeWelfareNotifyList.ContentDTO> contentList, DialogInterface dialog) {
        showWelfareDialog(contentList.subList(1, contentList.size()));
    }

    /**
     * Reads the current location city and removes its last city suffix and anything after it;
     * substring keeps characters before the suffix, and a name without the suffix is kept whole.
     */
    private void updateCityName() {
        cityName = App.locationPoint.cityName;
        final String city = "市";
        int index = cityName.lastIndexOf(city);
        if (index != -1) {
            cityName = cityName.substring(0, index);
        }
        tvCity.setText(cityName);
        updateCity(cityName);
    }

    /**
     * Rebuilds the tab strip and its pages from a classify block. The flow clears old tabs,
     * listeners and child fragments, picks colours and background, inflates one custom view and
     * one TabRecyclerViewFragment per tab, installs a new pager adapter, then wires tab and page
     * listeners so the strip and pager stay in sync.
     */
    private void setupTabs(HomeItemV2 item) {
        List<HomeItemTab> tabs = item.getNavTabsList();
        if (!ListUtils.isNotEmpty(tabs)) {
            return;
        }
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        // One tab without a subtitle sets the block's subtitle flag to 0, so every tab then uses a
        // non-subtitle layout.
        for (HomeItemTab tab : tabs) {
            if (StringHelper.isNullOrEmpty(tab.getSubTitle())) {
                item.setIsSubtitle(0);
                break;
            }
        }

        // A single tab hides the strip but still gets its page, and the page listener later skips
        // syncing a hidden strip.
        if (tabs.size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        if (item.getIsSubtitle() == 0) {
            int dp10 = UiUtils.dp2px(10);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setMargins(dp10, 0, dp10, 0);
                tabLayout.setLayoutParams(layoutParams);
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Previously added tab fragments are removed from the child manager with commitNow, so
        // they are gone before the new adapter is installed.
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
        // Defaults apply when the block sets no colours: the red shade for the selected tab, dark
        // grey for the others.
        String selectedColorCode;
        if (StringHelper.isNotBlank(item.getSelTabsColor())) {
            selectedColorCode = item.getSelTabsColor();
        } else {
            selectedColorCode = "#E90E1C";
        }
        String unSelectedColorCode;
        if (StringHelper.isNotBlank(item.getNotSelTabsColor())) {
            unSelectedColorCode = item.getNotSelTabsColor();
        } else {
            unSelectedColorCode = "#222222";
        }
        // VIP users get the semi-transparent colour first, then the block colour, then the page
        // body colour, then light grey; non-VIP users skip the semi-transparent step. The strip
        // and the pager always share one colour.
        if (UserDataUtils.isVip()) {
            if (StringHelper.isNotBlank(item.getBgColorOpacity())) {
                layoutTab.setBackgroundColor(Color.parseColor(item.getBgColorOpacity()));
                viewPager.setBackgroundColor(Color.parseColor(item.getBgColorOpacity()));
            } else if (StringHelper.isNotBlank(item.getBackgroundColor())) {
                layoutTab.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                viewPager.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            } else if (StringHelper.isNotBlank(homeData.getBodyBgColor())) {
                layoutTab.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                viewPager.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
            } else {
                layoutTab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                viewPager.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
        } else {
            if (StringHelper.isNotBlank(item.getBackgroundColor())) {
                layoutTab.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
                viewPager.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            } else if (StringHelper.isNotBlank(homeData.getBodyBgColor())) {
                layoutTab.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
                viewPager.setBackgroundColor(Color.parseColor(homeData.getBodyBgColor()));
            } else {
                layoutTab.setBackgroundColor(Color.parseColor("#F5F5F5"));
                viewPager.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
        }

        for (int i = 0; i < tabs.size(); i++) {
            HomeItemTab tabItem = tabs.get(i);
            TabLayout.Tab createTab = tabLayout.newTab();
            View tabView;
            // Layout choice: subtitle layout when the flag is 1, plain text layout when
            // merchSequence is "1", otherwise the underline layout; the tab at index 0 is styled
            // as selected.
            if (item.getIsSubtitle() == 1) {
                tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_itam_layout, null);
                TextView tvTitle = tabView.findViewById(R.id.tv_title);
                TextView tvDesc = tabView.findViewById(R.id.tv_desc);
                tvTitle.setText(tabs.get(i).getName());
                tvDesc.setText(tabs.get(i).getSubTitle());
                styleSubtitleTab(tabView, selectedColorCode, i == 0);
            } else if (item.getMerchSequence().equals("1")) {
                tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item_text_layout, null);
                TextView tvTitle = tabView.findViewById(R.id.tv_title);
                tvTitle.setText(tabs.get(i).getName());
                styleTextTab(tabView, selectedColorCode, unSelectedColorCode, i == 0);
            } else {
                tabView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab_item_line_layout, null);
                TextView tvTitle = tabView.findViewById(R.id.tv_title);
                tvTitle.setText(tabs.get(i).getName());
                styleLineTab(tabView, selectedColorCode, unSelectedColorCode, i == 0);
            }
            createTab.setCustomView(tabView);
            tabLayout.addTab(createTab);
            tabTitles.add(tabItem.getName());

            // Each tab fragment learns how many content blocks precede it through pageOffset.
            TabRecyclerViewFragment fragment = TabRecyclerViewFragment.newInstanceWithAdv(getActivity(), tabItem, item, i, homeIdText, pageType);
            fragment.pageOffset = blockCount;
            tabFragments.add(fragment);
        }
        // The old adapter's fragments are removed and the pager emptied before the new adapter is
        // set, so no stale pages stay attached.
        if (tabPagerAdapter != null) {
            tabPagerAdapter.removeFragments(viewPager);
        }
        viewPager.setAdapter(null);
        viewPager.removeAllViews();
        tabPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(tabPagerAdapter);
        // Keeps at most three neighbouring pages alive: 5 tabs give a limit of 3, 2 tabs give 2.
        viewPager.setOffscreenPageLimit(Math.min(tabFragments.size(), 3));

        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // The selection listener matches the layout chosen above, so selecting and unselecting
        // restyle a tab with the same helper that first styled it.
        if (item.getIsSubtitle() == 1) {
            tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                @SensorsDataInstrumented
                public void onTabSelected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    styleSubtitleTab(customView, selectedColorCode, true);
                    int position = tab.getPosition();
                    viewPager.setCurrentItem(position);
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View customView = tab.getCustomView();
                    styleSubtitleTab(customView, selectedColorCode, false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else {
            if (item.getMerchSequence().equals("1")) {
                tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleTextTab(customView, selectedColorCode, unSelectedColorCode, true);
                        int position = tab.getPosition();
                        viewPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleTextTab(customView, selectedColorCode, unSelectedColorCode, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });

            } else {
                tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleLineTab(customView, selectedColorCode, unSelectedColorCode, true);
                        int position = tab.getPosition();
                        viewPager.setCurrentItem(position);
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View customView = tab.getCustomView();
                        styleLineTab(customView, selectedColorCode, unSelectedColorCode, false);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
            }
        }

        // Swiping the pager selects the matching tab, but only while the strip is shown.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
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
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Deferred with post so tabLayout has a measured height when the background image is
        // sized.
        ivTabBg.post(() -> {
            updateTabBackground(item);
        });
    }


    /**
     * Selected text tabs get the rounded background and the selected colour; unselected ones lose
     * the background. The size stays 14 in both states.
     */
    private void styleTextTab(View tabView, String selectedColorCode, String unSelectedColorCode, boolean isSelected) {
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        if (isSelected) {
            tvTitle.setTextColor(Color.parseColor(selectedColorCode));
            tvTitle.setBackgroundResource(R.drawable.shape_section_tab_text_r5);
            tvTitle.setTextSize(14);
        } else {
            tvTitle.setTextColor(Color.parseColor(unSelectedColorCode));
            tvTitle.setBackground(null);
            tvTitle.setTextSize(14);
        }
    }

    /**
     * Selected underline tabs recolour the line drawable with the selected colour; unselected ones
     * use the shared unselected drawable and colour.
     */
    private void styleLineTab(View tabView, String selectedColorCode, String unSelectedColorCode, boolean isSelected) {
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        View line = tabView.findViewById(R.id.line);
        if (isSelected) {
            tvTitle.setTextColor(Color.parseColor(selectedColorCode));
            if (StringHelper.isNotBlank(selectedColorCode)) {
                GradientDrawable backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R.drawable.bg_tab_item_line);
                backgroundDrawable.setColor(Color.parseColor(selectedColorCode));
                line.setBackground(backgroundDrawable);
            }
            tvTitle.setTextSize(14);
        } else {
            tvTitle.setTextColor(Color.parseColor(unSelectedColorCode));
            line.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            tvTitle.setTextSize(14);
        }
    }

    /**
     * Selected subtitle tabs get white subtitle text on a pill recoloured with the selected
     * colour; unselected tabs use resource colours instead of a configured unselected colour.
     */
    private void styleSubtitleTab(View tabView, String selectedColorCode, boolean isSelected) {
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        TextView tvDesc = tabView.findViewById(R.id.tv_desc);
        if (isSelected) {
            tvTitle.setTextColor(Color.parseColor(selectedColorCode));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.colorWhite));
            if (StringHelper.isNotBlank(selectedColorCode)) {
                GradientDrawable backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(getActivity(), R
                        .drawable.shape_tab_item_selected);
                backgroundDrawable.setColor(Color.parseColor(selectedColorCode));
                tvDesc.setBackground(backgroundDrawable);
            }
            tvTitle.setTextSize(14);
        } else {
            tvTitle.setTextColor(getActivity().getResources().getColor(R.color.text_title));
            tvDesc.setTextColor(getActivity().getResources().getColor(R.color.text_content));
            tvDesc.setBackgroundResource(R.drawable.shape_tab_item_unselected);
            tvTitle.setTextSize(14);
        }
    }

    /**
     * Preference order: a share URL produces a web-page share with the given thumbnail; otherwise
     * a download image is fetched and shared as an image; with neither, a toast reports there is
     * nothing to share. Exceptions thrown here are logged and shown as a failure toast.
     */
    final void shareImage(byte[] thumbData, HomeDataV2.FloatingBuddle buddle) {
        try {
            WeChatShare weChatShare = WeChatShare.getInstance(getActivity());
            weChatShare.setAppId(TrackConstants.wechatAppId);
            if (StringHelper.isNotBlank(buddle.getShrinkUrl())) {
                weChatShare.shareWebPage(buddle.getShrinkUrl(), buddle.getShareTitle(), buddle.getShareDes(), thumbData);
            } else if (StringHelper.isNotBlank(buddle.getDownloadImgUrl())) {
                DownloadUtil.downloadImageBytes(buddle.getDownloadImgUrl(), new DownloadUtil.DownloadCallback() {
                    @Override
                    public void onFailure(String error) {
                        // The failure toast is posted through mainHandler so it runs on the main
                        // looper.
                        mainHandler.post(() -> ToastUtils.show("分享失败：" + error));
                    }

                    @Override
                    public void onSuccess(byte[] bytes) {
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


    private void applyHomeData(HomeDataV2 homeDataV2) {
        // The main page paints its own background; a custom page instead posts a ContainHomeBgBean
        // on RxBus with the same values, including the tabs only when isTabs is 1.
        if (StringHelper.isNullOrEmpty(pageId)) {
            // The literal text "null" is treated like a missing colour, falling back to
            // transparent.
            if (StringHelper.isNotBlank(homeDataV2.getBodyBgColor()) && !homeDataV2.getBodyBgColor().equals("null")) {
                rootLayout.setBackgroundColor(Color.parseColor(homeDataV2.getBodyBgColor()));
            } else {
                rootLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
            }

            // isBgImg is text, so only "true" in any letter case enables the background image.
            if (Boolean.parseBoolean(homeDataV2.getIsBgImg())) {
                if (StringHelper.isNotBlank(homeDataV2.getBgImg())) {
                    ViewGroup.LayoutParams layoutParams = viewHomeBg.getLayoutParams();
                    // A missing height defaults to 160 dp in pixels. With a non-zero width the
                    // image spans the screen width and keeps the configured ratio: screen 1080 px,
                    // width 750 and height 400 give 1080 × 400 / 750 = 576 px.
                    if (homeDataV2.getHeight() == 0) {
                        homeDataV2.setHeight(UiUtils.dp2px(160));
                    }
                    if (homeDataV2.getWidth() != 0 && homeDataV2.getHeight() != 0) {
                        layoutParams.width = UiUtils.getScreenWidth();
                        layoutParams.height = (int) (layoutParams.width * ((float) homeDataV2.getHeight() / homeDataV2
                                .getWidth()));
                    }
                    Glide.with((Context) getActivity()).load(homeDataV2.getBgImg()).placeholder(R.color.transparent).into(viewHomeBg);
                    viewHomeBg.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                    if (StringHelper.isNotBlank(homeDataV2.getBgImgType())) {
                        String bgImgType = homeDataV2.getBgImgType();
                        // The image type picks its gravity inside the FrameLayout: TOP, BOTTOM or
                        // CENTER as named, COVER fills at full screen height, and unknown values
                        // fall back to TOP.
                        if ("TOP".equalsIgnoreCase(bgImgType)) {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                        } else if ("BOTTOM".equalsIgnoreCase(bgImgType)) {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.BOTTOM;

                        } else if ("CENTER".equalsIgnoreCase(bgImgType)) {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                        } else if ("COVER".equalsIgnoreCase(bgImgType)) {
                            layoutParams.height = UiUtils.getScreenHeight();
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.FILL;
                        } else {
                            ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.TOP;
                        }
                    }
                }
            }
        } else {
            if (homeDataV2.getIsTabs() == 1) {
                List<HomeItemDat> tabs = homeDataV2.getTabs();
                RxBus.getInstance().post(new ContainHomeBgBean(pageId, homeDataV2.getIsBgImg(), homeDataV2.getBgImg(), homeDataV2.getWidth(), homeDataV2.getHeight(), homeDataV2.getBgImgType(), homeDataV2.getBodyBgColor(), tabs));
            } else {
                RxBus.getInstance().post(new ContainHomeBgBean(pageId, homeDataV2.getIsBgImg(), homeDataV2.getBgImg(), homeDataV2.getWidth(), homeDataV2.getHeight(), homeDataV2.getBgImgType(), homeDataV2.getBodyBgColor()));
            }
        }

        // The search config is read unconditionally, so its hot-word name is refreshed on every
        // load.
        HomeDataV2.SearchConfig searchConfig = homeDataV2.getSearchConfig();
        trendingName = searchConfig.getTrendingName();

        // Selection codes are comma-joined, e.g. "A1" and "B2" give "A1,B2"; the main page also
        // stores the full list as JSON in KvStore under "searchSelectionCodes".
        if (ListUtils.isNotEmpty(searchConfig.getSelectScopeList())) {
            StringBuilder mTextBuilder = new StringBuilder();
            List<HomeItemDat.ShopSet.SelectionItem> selectScope = searchConfig.getSelectScopeList();
            for (int i = 0; i < selectScope.size(); i++) {
                mTextBuilder.append(selectScope.get(i).getSelectionCode());
                if (i < selectScope.size() - 1) {
                    mTextBuilder.append(",");
                }
            }
            searchSelectionCodes = mTextBuilder.toString();
            if (StringHelper.isNullOrEmpty(pageId)) {
                KvStore.getInstance().put("searchSelectionCodes", GsonUtils.toJson(searchConfig.getSelectScopeList()));
            }
        }

        // The city selector appears only on the main page; custom pages show the search row
        // without it.
        if (homeDataV2.getIsSearch().equals("1")) {
            rlSearch.setVisibility(View.VISIBLE);
            if (StringHelper.isNullOrEmpty(pageId)) {
                llCity.setVisibility(View.VISIBLE);
            } else {
                llCity.setVisibility(View.GONE);
            }
            zoneId = searchConfig.getZoneId();
            if (searchConfig.getIsSearchIcon().equals("1")) {
                //搜索图标
                if (StringHelper.isNotBlank(searchConfig.getIconUrl())) {
                    ivHomeSearch.setVisibility(View.VISIBLE);
                    // The icon is 32 dp high and its width follows the configured ratio;
                    // multiplying before dividing keeps integer precision, so width 120 and height
                    // 40 give 3 × 32 dp.
                    if (searchConfig.getWidth() > 0 && searchConfig.getHeight() > 0) {
                        ivHomeSearch.getLayoutParams().height = UiUtils.dp2px(32);
                        ivHomeSearch.getLayoutParams().width = UiUtils.dp2px(32) * searchConfig.getWidth() / searchConfig.getHeight();
                    }
                    Glide.with((Context) getActivity()).load(searchConfig.getIconUrl()).placeholder(R.color.transparent).into(ivHomeSearch);
                } else {
                    ivHomeSearch.setVisibility(View.GONE);
                }
            } else {
                ivHomeSearch.setVisibility(View.GONE);
            }
            // The icon's click listener is set even when the icon is hidden, and a null jump
            // target is only tracked.
            HomeItemDat homeItemDat = homeDataV2.getSearchConfig().getIconJump();
            ivHomeSearch.setOnClickListener(v -> {
                onHomeItemClick(homeItemDat, v);
            });
            searchPlaceholder = searchConfig.getPlaceholder();
            if (StringHelper.isNotBlank(searchPlaceholder)) {
                tvSearchHint1.setText(searchPlaceholder);
            } else {
                tvSearchHint1.setText("请输入搜索关键词");
            }
            // The static placeholder is shown first; onHotWords swaps in the marquee and search
            // button if hot words arrive.
            tvSearchHint1.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
            tvSearch.setVisibility(View.GONE);
            if (StringHelper.isNotBlank(trendingName)) {
                searchListPresenter.getHotWords(trendingName);
            }
            // Deferred so llTitle has been measured when updateSearchBar sizes the background
            // image.
            llTitle.post(() -> updateSearchBar(searchConfig));
            updateCityName();
        } else {
            ivHomeSearch.setVisibility(View.GONE);
            rlSearch.setVisibility(View.GONE);
            llCity.setVisibility(View.GONE);
        }

        // At most three bubbles are read, each index bound to its own button. Sizes and margins
        // come in dp, and bubbles marked hidden, or null, hide their button.
        if (ListUtils.isNotEmpty(homeDataV2.getFloatingBuddles())) {
            for (int i = 0; i < homeDataV2.getFloatingBuddles().size() && i < 3; i++) {
                HomeDataV2.FloatingBuddle item = homeDataV2.getFloatingBuddles().get(i);
                if (item != null && item.isShow()) {
                    ImageView ivView = null;
                    switch (i) {
                        case 0:
                            ivView = ivFloatBtn;
                            break;
                        case 1:
                            ivView = ivFloatBtn2;
                            break;
                        case 2:
                            ivView = ivFloatBtn3;
                            break;
                    }
                    if (ivView != null) {
                        ivView.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivView.getLayoutParams();
                        layoutParams.height = UiUtils.dp2px(item.getImgHeight());
                        layoutParams.width = UiUtils.dp2px(item.getImgWidth());
                        layoutParams.rightMargin = UiUtils.dp2px(item.getRight());
                        layoutParams.bottomMargin = UiUtils.dp2px(item.getBottom());
                        Glide.with(getActivity()).load(item.getImgUrl()).into(ivView);
                        ivView.setOnClickListener(v -> {
                            onFloatingBuddleClick(item, v);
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
        // The page dialog config is also posted on RxBus for any subscriber outside this fragment.
        HomeDataV2.PageDialog pageDialog = homeDataV2.getPageDialog();
        if (pageDialog != null) {
            RxBus.getInstance().post(pageDialog);
        }
    }


    List<Fragment> tabFragments;

    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Bound after each bottom-bar rebuild so taps reach onTabItemClick with the tapped position.
     */
    private void bindTabItemClick() {
        bottomTabAdapter.setOnTabItemClickListener((position, item) -> onTabItemClick(position, item));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_scoller_v1;
    }

    /**
     * Tears down the shared location helper together with this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AMapLocationHelper.getInstance().destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On the main page, when the fragment becomes visible and the stored city differs from the
        // current location, the city is stripped of its suffix and shown again.
        if (StringHelper.isNullOrEmpty(pageId)) {
            if (!hidden && StringHelper.isNotBlank(cityName) && !cityName.equals(App.locationPoint.cityName)) {
                cityName = App.locationPoint.cityName;
                final String city = "市";
                int index = cityName.lastIndexOf(city);
                if (index != -1) {
                    cityName = cityName.substring(0, index);
                }
                tvCity.setText(cityName);
                updateCity(cityName);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void reportPageView() {
        String beforeName = previousPageName;
        // The home page reports an empty referrer; other pages report the page they were opened
        // from.
        if (pageName.equals("首页")) {
            beforeName = "";
        }
        tracking.SensorsTracker.trackPageView(pageName, beforeName, pageId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // pageName is null before the first response, so tracking waits for loaded; the first
        // report comes from onHomeData.
        if (loaded) {
            reportPageView();
            TrackConstants.pageName = pageName;
            TrackConstants.pageId = pageId;
            TrackConstants.pageType = pageName.equals("首页") ? "home" : "custom";
        }
        if (StringHelper.isNullOrEmpty(pageId)) {
            // Same city refresh as onHiddenChanged, for returning to the activity rather than
            // unhiding the fragment.
            if (StringHelper.isNotBlank(cityName) && !cityName.equals(App.locationPoint.cityName)) {
                cityName = App.locationPoint.cityName;
                final String city = "市";
                int index = cityName.lastIndexOf(city);
                if (index != -1) {
                    cityName = cityName.substring(0, index);
                }
                tvCity.setText(cityName);
                updateCity(cityName);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while started and only when hot words exist; onStop stops it
        // again.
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

    @Override
    public void onHotWords(List<HotWord> hotWords) {
        this.hotWords = hotWords;
        // A non-empty list fills the marquee and shows the search button; an empty or null list
        // returns to the static placeholder and clears hasHotWords.
        if (ListUtils.isNotEmpty(hotWords)) {
            List<String> hotWordNames = new ArrayList<>();
            for (int i = 0; i < hotWords.size(); i++) {
                hotWordNames.add(hotWords.get(i).getTrendingWordName());
            }
            hasHotWords = true;
            tvSearchHint.startWithList(hotWordNames);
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


    private void showCityPicker() {
        cityPickerConfig = new CityLocation(App.locationCity, App.locationProvince, App.locationCityCode);

        // Without a cached city list the list is fetched and this method runs again from the
        // callback, so the picker opens only once data exists.
        List<CityItem> cityList = LynxPagePresenter.loadCityList();
        if (ListUtils.isEmpty(cityList)) {
            LynxPagePresenter.fetchCityList(this::showCityPicker);
            return;
        }
        CityPickerBuilder.from(getActivity())
                .enableAnimation(true)
                .setLocatedCity(cityPickerConfig)
                .setCityList(cityList)
                .setHotCities(null)
                .setListener(new CityPickerListener() {
                    @Override
                    public void onPickerOpened() {
                    }

                    @Override
                    public void onPickerDismissed() {
                    }

                    @Override
                    public void onCitySelected(int code, CityItem data) {
                        // Compares the selection with the current city after removing its suffix.
                        // A different city replaces the shared location with the chosen name and
                        // code and clears coordinates and province; choosing the same city leaves
                        // the location alone.
                        cityName = App.locationPoint.cityName;
                        final String city = "市";
                        int index = cityName.lastIndexOf(city);
                        if (index != -1) {
                            cityName = cityName.substring(0, index);
                        }
                        if (!data.getName().equals(cityName)) {
                            App.locationPoint.cityName = data.getName();
                            App.locationPoint.longitude = 0.0;
                            App.locationPoint.latitude = 0.0;
                            App.locationPoint.provinceName = "";
                            App.locationPoint.cityCode = data.getCode();
                            updateCity(data.getName());
                        }
                        cityName = data.getName();
                        tvCity.setText(cityName);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
    }

    private void updateCity(String cityName) {
    }


    @Override
    public BasePresenter createPresenter() {
        return homePresenter;
    }

    @Override
    public void showError(String message) {
        // Stops the refresh spinner so a failed request does not leave the header spinning.
        super.showError(message);
        pullToRefreshLayout.finishRefresh();
    }

    @Override
    public void onEmpty() {

    }


    @Override
    public void initData() {
        // Fills the @Inject fields, including homePresenter, from the fragment component.
        fragmentComponent.inject(this);
    }

    private void showBirthdayDialog() {
        // Requested only for a logged-in user while no birthday popup is already showing;
        // otherwise the chain skips ahead to the page dialog.
        if (LoginStateUtils.isLoggedIn() && !BirthdayDialogManager.getInstance().popShowing) {
            BirthdayDialogManager
                    .getInstance()
                    .fetchBirthdayDialog(UserDataUtils.getPhone(), UserDataUtils.getUserId(), new ResultCallback<BirthdayDialogInfo>() {
                        @Override
                        public void beforeRequest(Disposable d) {

                        }

                        @Override
                        public void onSuccess(BirthdayDialogInfo birthdayDialogInfo) {
                            String imgJumpVal = birthdayDialogInfo.getImgJumpVal();
                            // An image URL means a birthday popup exists: its jump value is parsed
                            // from JSON, the info is kept in the manager, and the dialog is shown
                            // in the child manager with popShowing set so it is not requested
                            // again meanwhile.
                            if (birthdayDialogInfo.getImgUrl() != null && !birthdayDialogInfo.getImgUrl().isEmpty()) {
                                JumpValModel jumpValModel = new Gson().fromJson(imgJumpVal, JumpValModel.class);
                                birthdayDialogInfo.setImgJumpValModel(jumpValModel);
                                BirthdayDialogManager.getInstance().setDialogInfo(birthdayDialogInfo);
                                if (getActivity() == null || getActivity().isFinishing()) return;
                                if (isDetached() || !isAdded()) return;
                                BirthdayDialogFragment birthdayDialogFragment = BirthdayDialogFragment.newInstance();
                                birthdayDialogFragment.setOnDismissListener(dialog -> onBirthdayDismiss(dialog));
                                if (birthdayDialogFragment.isVisible()) return;
                                BirthdayDialogManager.getInstance().popShowing = true;
                                String planPopUp = "生日快乐弹框";
                                // The tracked popup name is the jump value's name when present,
                                // otherwise the fixed birthday label.
                                if (jumpValModel != null && jumpValModel.getName() != null) {
                                    planPopUp = jumpValModel.getName();
                                }
                                SensorsTracker.trackPlanPopupDisplay(planPopUp, "", TrackConstants.pageType, TrackConstants.pageName);
                                birthdayDialogFragment.showDialog(getChildFragmentManager(), BirthdayDialogFragment.class.getSimpleName());
                            } else {
                                // With no image, on error and on dismiss the chain continues to
                                // welfare notices.
                                requestWelfareNotify();

                            }
                        }

                        @Override
                        public void onError(String error) {
                            requestWelfareNotify();
                        }

                        private void onBirthdayDismiss(DialogInterface dialog) {
                            requestWelfareNotify();
                        }
                    });
        } else {
            showPageDialogIfEligible();
        }
    }

    private void requestWelfareNotify() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The request carries an empty parameter map wrapped by RequestUtil and is sent as a JSON
        // body.
        String json = RequestUtil.buildRequestWithMap(264, paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        ApiClient.getInstance().getService().getWelfareNotify(body).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new ResultCallback<BaseBean<HomeWelfareNotifyList>>() {

            @Override
            public void beforeRequest(Disposable d) {
            }

            @Override
            public void onSuccess(BaseBean<HomeWelfareNotifyList> model) {
                // Only errorCode 0 with a non-empty list shows notices; an empty list, another
                // code or a network error continues to coupons.
                if (model.errorCode == 0) {
                    HomeWelfareNotifyList data = model.data;
                    if (ListUtils.isNotEmpty(data.getList())) {
                        showWelfareDialog(data.getList());
                    } else {
                        requestCoupons();
                    }
                } else {
                    requestCoupons();
                }

            }

            @Override
            public void onError(String error) {
                requestCoupons();
            }
        }));
    }

    /**
     * Shows one notice per dialog, the first of the given list; dismissal re-enters here with the
     * rest, and an empty list hands over to coupons.
     */
    private void showWelfareDialog(List<HomeWelfareNotifyList.ContentDTO> contentList) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isDetached() || !isAdded()) return;
        if (ListUtils.isEmpty(contentList)) {
            requestCoupons();
        } else {
            HomeWelfareDialogFragment fragment = HomeWelfareDialogFragment.newInstance(contentList.get(0));
            fragment.setOnDismissListener(dialog -> onWelfareDialogDismiss(contentList, dialog));
            fragment.showDialog(getChildFragmentManager(), "WelfareDialog");
        }
    }

    /**
     * Shown in the child manager; closing it leads to the VIP alert or page dialog.
     */
    private void showCouponDialog(CouponList couponList) {
        HomeCouponDialogFragment couponDialogFragment = HomeCouponDialogFragment.newInstance(couponList);
        couponDialogFragment.setOnDismissListener(dialog -> {
            onCouponDialogDismiss(dialog);
        });

        couponDialogFragment.showDialog(getChildFragmentManager(), "CouponDialog");
    }

    /**
     * Each call builds its own presenter. A non-empty list opens the coupon dialog; an empty
     * result or error goes to the VIP alert or, failing that, the page dialog.
     */
    private void requestCoupons() {

        CouponPresenter listPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getService()));
        listPresenter.getHomeCouponList(0, 0);
        listPresenter.attachView(new CouponView() {
            @Override
            public void onError(String error) {
                if (!showVipAlertIfEligible()) {
                    showPageDialogIfEligible();
                }
            }

            @Override
            public void showLoading(String msg) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showStateNum(CouponList couponList) {
                if (couponList != null && ListUtils.isNotEmpty(couponList.getData())) {
                    showCouponDialog(couponList);
                } else {
                    if (!showVipAlertIfEligible()) {
                        showPageDialogIfEligible();
                    }
                }

            }

            @Override
            public void showNotify(HomeCouponNotify homeCouponNotify) {

            }

            @Override
            public void onCouponListEmpty() {

            }
        });
    }

    /**
     * Schedules the letter dialog after 500 ms, unless one is already tagged in the activity's
     * manager or this fragment has shown one.
     */
    private void showVipAlert() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isDetached() || !isAdded()) return;
        FragmentManager manager = getActivity().getSupportFragmentManager();
        if (manager.findFragmentByTag("LetterOpenAlertFragmentV1") == null && !letterDialogShown) {
            compositeDisposable.add(Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(time -> {
                        showLetterDialog(manager, time);
                    }));
        }
    }

    /**
     * Returns true only when the alert is scheduled, so callers then skip the page dialog.
     * Eligible means main page, logged in, VIP status other than 1, positive platform VIP and
     * company ids, and the "vip_alert" preference not set; status 0 with ids 5 and 3 qualifies.
     */
    private boolean showVipAlertIfEligible() {
        if (getActivity() == null || getActivity().isFinishing()) return false;
        if (isDetached() || !isAdded()) return false;

        UserVip vip = UserDataUtils.getUserVip();
        if (StringHelper.isNullOrEmpty(pageId)
                && LoginStateUtils.isLoggedIn()
                && vip != null
                && vip.getStatus() != 1
                && vip.getPlatformVipId() > 0
                && vip.getCompanyId() > 0
                && !PrefsHelper.getInstance().getBoolean("vip_alert")) {
            showVipAlert();
            return true;
        }
        return false;
    }

    /**
     * Shows the page dialog after 200 ms on the main thread, provided the fragment is still
     * attached; the subscription joins compositeDisposable.
     */
    private void schedulePageDialog(HomeDataV2.PageDialog pageDialog) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isDetached() || !isAdded()) return;
        compositeDisposable.add(Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    showPageDialog(pageDialog, time);
                }));
    }

    private void showPageDialogIfEligible() {
        // homeData is read first, so this step expects onHomeData to have run.
        HomeDataV2.PageDialog pageDialog = homeData.getPageDialog();
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (isDetached() || !isAdded()) return;

        if (pageDialog == null) return;
        // A time-limited dialog with exactly two bounds shows only while the current time lies
        // between them, parsed as year-month-day hour:minute:second; any other bound count skips
        // the time check.
        if (pageDialog.isTimeLimit()) {
            if (ListUtils.isNotEmpty(pageDialog.getTimeLimitValue()) && pageDialog.getTimeLimitValue().size() == 2) {
                boolean inRangeNow = DateUtils.isInRangeNow(pageDialog.getTimeLimitValue().get(0), pageDialog.getTimeLimitValue().get(1), "yyyy-MM-dd HH:mm:ss");
                if (!inRangeNow)
                    return;
            }

        }
        // ONE_TIME shows once per user type and page, remembered as a boolean; EVERY_DAY shows
        // when the stored date differs from today, with key "1_alert_day" for a non-VIP on the
        // main page; EVERY_TIME shows each time and still records today's date. Other frequencies
        // show nothing.
        switch (pageDialog.getFrequency()) {
            case "ONE_TIME":
                if (!PrefsHelper.getInstance().getBoolean(userType + pageId + "_alert")) {
                    schedulePageDialog(pageDialog);
                    PrefsHelper.getInstance().putBoolean(userType + pageId + "_alert", true);
                }
                break;
            case "EVERY_DAY":
                if (!PrefsHelper.getInstance().getString(userType + pageId + "_alert_day").equals(DateFormatUtil.getToday())) {
                    schedulePageDialog(pageDialog);
                    PrefsHelper.getInstance().putString(userType + pageId + "_alert_day", DateFormatUtil.getToday());
                }
                break;
            case "EVERY_TIME":
                schedulePageDialog(pageDialog);
                PrefsHelper.getInstance().putString(userType + pageId + "_alert_day", DateFormatUtil.getToday());
                break;
        }

    }

    @Override
    public void onTabData(HomeDataTabV2 data) {

    }

    @SensorsDataInstrumented
    private void onSearchHintClick(View view) {
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        // Merges page search codes and home selection codes: "A1" and "V9" give "A1,V9"; the extra
        // is left out when both are blank. The search page opens without starting a search.
        StringBuilder jumpTextBuilder = new StringBuilder();
        if (StringHelper.isNotBlank(searchSelectionCodes)) {
            jumpTextBuilder.append(searchSelectionCodes);
        }
        if (StringHelper.isNotBlank(selectionCodes)) {
            if (jumpTextBuilder.length() > 0) {
                jumpTextBuilder.append(",");
            }
            jumpTextBuilder.append(selectionCodes);
        }
        if (jumpTextBuilder.length() > 0) {
            intent.putExtra("selectCodes", jumpTextBuilder.toString());
        }
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholder);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * A marquee word tap opens the search page with only the home selection codes and without
     * starting a search.
     */
    private void onSearchHintItemClick(int position, TextView textView) {
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        intent.putExtra("selectCodes", selectionCodes);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholder);
        intent.putExtra("search", false);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);

    }


    @Override
    public void onGoodTemp(HomeGoodTemp data) {
    }

    @Override
    public void onLauncherState(LauncherState data) {

    }


    @Override
    public void initView(View view) {
        // Arguments are read first because pageId sets the top padding: the status bar height on
        // the main page, 10 dp otherwise.
        Bundle args = getArguments();
        if (args != null) {
            pageId = args.getString("id", "");
        }

        previousPageName = TrackConstants.pageName;
        if (StringHelper.isNullOrEmpty(pageId)) {
            rlSearchContent.setPadding(0, UiUtils.getStatusBarHeight(getActivity()), 0, 0);
        } else {
            rlSearchContent.setPadding(0, UiUtils.dp2px(10), 0, 0);
        }
        // The presenters are built on the shared API service and attached so their results reach
        // this fragment's view callbacks; the city list is prefetched for the picker.
        launcherPresenter = new LauncherPresenter(new LauncherApi(ApiClient.getInstance().getService()));
        launcherPresenter.attachView(this);


        LynxPagePresenter.fetchCityList(null);

        searchListPresenter = new SearchListPresenter(new SearchApi(ApiClient.getInstance().getService()));
        searchListPresenter.attachView(this);

        couponPresenter = new CouponPresenter(new CouponApi(ApiClient.getInstance().getService()));


        pullToRefreshLayout.setEnableLoadMore(true);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        blockItems = new ArrayList<HomeItemV2>();
        pullToRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more is handed to the fragment on the current page, which takes over the
                // refresh layout and finishes the load; when no ready fragment exists the load is
                // finished at once so the footer does not stay open.
                if (tabPagerAdapter != null) {
                    TabRecyclerViewFragment fragment = (TabRecyclerViewFragment) tabPagerAdapter.getItem(viewPager.getCurrentItem());
                    if (fragment != null && fragment.isAdded() && fragment.getFragmentManager() != null) {
                        fragment.bindRefreshLayout(refreshLayout);
                    } else {
                        pullToRefreshLayout.finishLoadMore();
                    }
                } else if (storePagerAdapter != null) {
                    StoreListFrament fragment = (StoreListFrament) storePagerAdapter.getItem(viewPager.getCurrentItem());
                    if (fragment != null && fragment.isAdded() && fragment.getFragmentManager() != null) {
                        fragment.loadMore(refreshLayout);
                    } else {
                        pullToRefreshLayout.finishLoadMore();
                    }
                } else {
                    pullToRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh requests the whole page again; onHomeData or showError finishes
                // the header.
                homePresenter.netGetHomeDataV2(pageId);
            }
        });

        materialHeader.reset();

        homePresenter.netGetHomeDataV2(pageId);
        tvSearchHint1.setOnClickListener(v -> onSearchHintClick(v));
        tvSearchHint.setOnItemClickListener((position, textView) -> onSearchHintItemClick(position, textView));

        tvSearch.setOnClickListener(v -> onSearchClick(v));

        llCity.setOnClickListener(v -> onCityClick(v));

        llCodePay.setOnClickListener(v -> onCodePayClick(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        taBRecyclerView.setLayoutManager(layoutManager);
        bottomTabAdapter = new TabItemAdapter(getActivity());
        taBRecyclerView.setAdapter(bottomTabAdapter);


        // Each event type is observed on the main thread and added to compositeDisposable; login,
        // logout, company and VIP events refresh the page, and RefreshItem rebinds one row.
        Disposable subscribe = RxBus.getInstance().observeType(LoginIn.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> refreshOnLogin(message));
        compositeDisposable.add(subscribe);


        Disposable disposableLogout = RxBus.getInstance().observeType(LogouOut.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> refreshOnLogout(message));
        compositeDisposable.add(disposableLogout);


        Disposable disposableRefreshCompanyShow = RxBus.getInstance().observeType(RefreshCompanyShow.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> refreshOnCompanyShow(message));
        compositeDisposable.add(disposableRefreshCompanyShow);


        Disposable disposableOpenVIp = RxBus.getInstance().observeType(OpenVIp.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> refreshOnVipOpen(message));
        compositeDisposable.add(disposableOpenVIp);

        Disposable refreshItemDisposable = RxBus.getInstance().observeType(RefreshItem.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> refreshItem(message));
        compositeDisposable.add(refreshItemDisposable);

        // These two event types restart the popup chain from the birthday step or from the
        // page-dialog step.
        Disposable emptyOneDisposable = RxBus.getInstance().observeType(EmptyDialogStubOne.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onBirthdayEvent(message));
        compositeDisposable.add(emptyOneDisposable);

        Disposable emptyTwoDisposable = RxBus.getInstance().observeType(EmptyDialogStubTwo.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> onPageDialogEvent(message));
        compositeDisposable.add(emptyTwoDisposable);

    }

    private void onBirthdayEvent(EmptyDialogStubOne message) throws Exception {
        if (message != null) {
            showBirthdayDialog();
        }
    }

    private void onPageDialogEvent(EmptyDialogStubTwo message) throws Exception {
        if (message != null) {
            showPageDialogIfEligible();
        }
    }

    @SensorsDataInstrumented
    private void onSearchClick(View view) {
        String searchHintText = tvSearch.getText().toString();
        Intent intent = new Intent(getActivity(), LynxActivity.class);
        // With hot words, the word currently shown in the marquee is the keyword; if several
        // entries match, the last match wins, and a match with jump data is routed directly
        // instead of opening search.
        if (hasHotWords) {
            searchHintText = (String) tvSearchHint.getNotices().get(tvSearchHint.getPosition());
            int hotWordPosition = -1;
            for (int i = 0; i < hotWords.size(); i++) {
                HotWord hotWord = hotWords.get(i);
                if (hotWord.getTrendingWordName().equals(searchHintText)) {
                    hotWordPosition = i;
                }
            }
            if (hotWordPosition != -1) {
                String jumpData = hotWords.get(hotWordPosition).getJumpData();
                if (StringHelper.isNotBlank(jumpData)) {
                    HomeItemDat jumpDat = GsonUtils.fromJson(jumpData, HomeItemDat.class);
                    JumpRouter.handleJump(getActivity(), jumpDat);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            }

        }
        // Otherwise the search page opens with the merged codes and the keyword, and starts
        // searching at once.
        StringBuilder jumpTextBuilder = new StringBuilder();
        if (StringHelper.isNotBlank(searchSelectionCodes)) {
            jumpTextBuilder.append(searchSelectionCodes);
        }
        if (StringHelper.isNotBlank(selectionCodes)) {
            if (jumpTextBuilder.length() > 0) {
                jumpTextBuilder.append(",");
            }
            jumpTextBuilder.append(selectionCodes);
        }
        if (jumpTextBuilder.length() > 0) {
            intent.putExtra("selectCodes", jumpTextBuilder.toString());
        }
        intent.putExtra("keyword", searchHintText);
        intent.putExtra("id", homeData.getId());
        intent.putExtra("tradeName", trendingName);
        intent.putExtra("placeholder", searchPlaceholder);
        intent.putExtra("search", true);
        intent.putExtra("pageName", pageName);
        intent.putExtra("path", "/search-extra");
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCityClick(View view) {
        showCityPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCodePayClick(View view) {
        UiUtils.startActivity(getActivity(), CreateCodeAcitivity.class);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Passes the response through unchanged so the block list is built in the Rx main-thread
     * callback.
     */
    private static void emitHomeData(HomeDataV2 homeData, ObservableEmitter<HomeDataV2> emitter) throws Exception {
        emitter.onNext(homeData);
        emitter.onComplete();
    }


    private static void emitClassifyItem(HomeDataV2 homeData, ObservableEmitter<HomeItemV2> emitter) throws Exception {
        HomeItemV2 item = null;
        for (HomeItemV2 temp : homeData.getList()) {
            if (temp.getType().equals("classify")) {
                item = temp;
                break;
            }
        }

        if (item == null) {
            item = new HomeItemV2();
            item.setType("empty");
        }
        emitter.onNext(item);
        emitter.onComplete();
    }


    @Override
    public void onHomeData(HomeDataV2 data) {

        homeData = data;
        if (homeData.getSearchDataEntity() != null) {
            HomeDataV2.SearchDataEntity searchData = homeData.getSearchDataEntity();
            if (searchData != null) {
                // VIP users take VIP codes when the VIP section has some, and otherwise the
                // general codes; non-VIP users take only the general codes. Codes are
                // comma-joined, and a non-blank result is kept in MMKV.
                if (UserDataUtils.isVip()) {
                    HomeDataV2.SearchDataEntity.VipParse vipParse = searchData.getVipParse();
                    if (vipParse != null) {
                        if (ListUtils.isNotEmpty(vipParse.getCodes())) {
                            selectionCodes = String.join(",", vipParse.getCodes());
                        } else if (ListUtils.isNotEmpty(searchData.getCodes())) {
                            selectionCodes = String.join(",", searchData.getCodes());
                        }
                    } else if (ListUtils.isNotEmpty(searchData.getCodes())) {
                        selectionCodes = String.join(",", searchData.getCodes());
                    }

                } else {
                    if (ListUtils.isNotEmpty(searchData.getCodes())) {
                        selectionCodes = String.join(",", searchData.getCodes());
                    }
                }
            }
            if (StringHelper.isNotBlank(selectionCodes)) {
                MMKV.defaultMMKV().putString("homeSelectionCodes", selectionCodes);
            }
            if (ListUtils.isNotEmpty(data.getSearchDataEntity().getWhiteIds())) {
                List<Integer> whiteIds = data.getSearchDataEntity().getWhiteIds();
                StringBuilder mTextBuilder = new StringBuilder();
                for (int i = 0; i < whiteIds.size(); i++) {
                    mTextBuilder.append(whiteIds.get(i));
                    if (i < whiteIds.size() - 1) {
                        mTextBuilder.append(",");
                    }
                }
                whiteIdsText = mTextBuilder.toString();
            }

            if (ListUtils.isNotEmpty(data.getSearchDataEntity().getBlackIds())) {
                List<Integer> blackIds = data.getSearchDataEntity().getBlackIds();
                StringBuilder mTextBuilder = new StringBuilder();
                for (int i = 0; i < blackIds.size(); i++) {
                    mTextBuilder.append(blackIds.get(i));
                    if (i < blackIds.size() - 1) {
                        mTextBuilder.append(",");
                    }
                }
                blackIdsText = mTextBuilder.toString();
            }
        }

        // Finishes the header before any rebuild starts, covering both the first load and
        // pull-to-refresh.
        pullToRefreshLayout.finishRefresh();
        if (data.getList() != null) {
            // Blocks of item type 61 are not counted; e.g. 6 blocks with two of that type give a
            // blockCount of 4.
            blockCount = data.getList().size();
            for (int i = 0; i < data.getList().size(); i++) {
                if (data.getList().get(i).getItemType() == 61) {
                    blockCount -= 1;
                }
            }
        }


        // Reset to the home title on each response; a custom page with a non-blank name then gets
        // the name plus its id, and that name is also posted as a TitleName event.
        pageName = "首页";
        homeIdText = String.valueOf(data.getId());
        if (StringHelper.isNullOrEmpty(pageId)) {
            App.homePageId = String.valueOf(data.getId());
            pageType = "homePage";
        } else {
            pageType = "customPage";
        }

        if (StringHelper.isNotBlank(data.getName())) {
            RxBus.getInstance().post(new TitleName(data.getName()));
            if (StringHelper.isNotBlank(pageId)) {
                pageName = data.getName() + "（" + pageId + "）";
            }
        }

        // The first response sends the page view here; later views are sent by onResume.
        if (!loaded) {
            loaded = true;
            reportPageView();
        }

        TrackConstants.pageName = pageName;
        TrackConstants.pageId = pageId;
        TrackConstants.pageType = pageName.equals("首页") ? "home" : "custom";

        // Applied before the bottom bar and lists are rebuilt.
        applyHomeData(data);

        // The bottom bar is built only when its status is 1, and the content then gets a 53 dp
        // bottom margin so the bar does not cover it; otherwise the margin returns to 0.
        if (data.getBottomDetailEntity() == null || data.getBottomDetailEntity().getStatus() != 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            layoutContent.setLayoutParams(layoutParams);
        } else {
            setupBottomBar(data.getBottomDetailEntity());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutContent.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, UiUtils.dp2px(53));
            layoutContent.setLayoutParams(layoutParams);
        }


        // Subscribed on the IO scheduler and observed on the main thread; onNext swaps the block
        // list and installs a fresh adapter.
        Observable.<HomeDataV2>create(emitter -> emitHomeData(data, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeDataV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(HomeDataV2 homeDataV2) {
                        blockItems.clear();
                        blockItems.addAll(homeDataV2.getList());
                        blocksAdapter = new HomeBlocksItemAdapter(blockItems, HomeFragmentScroller.this);
                        blocksAdapter.setZoneParams(homeIdText, pageType);
                        mHomeRecyclerView.setAdapter(blocksAdapter);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        Observable.<HomeItemV2>create(emitter -> emitClassifyItem(data, emitter))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HomeItemV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(HomeItemV2 homeItemV2) {
                        // A classify block shows the tab area and enables load-more, rebuilding
                        // tabs only when it has tabs; without one the tab area is hidden, its tabs
                        // and pages cleared, and load-more disabled. The list is then scrolled by
                        // 1 dp.
                        if (homeItemV2 != null && !homeItemV2.getType().equals("empty")) {
                            if (ListUtils.isNotEmpty(homeItemV2.getNavTabsList())) {
                                setupTabs(homeItemV2);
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
                        mHomeRecyclerView.scrollTo(0, UiUtils.dp2px(1));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Starts the popup chain. On the main page the launcher is requested unless the "launcher"
        // preference is set, or again for a VIP while "launcher_vip" is unset; otherwise the
        // birthday step runs. A custom page goes straight to the page dialog.
        if (StringHelper.isNullOrEmpty(pageId)) {
            if (UserDataUtils.isVip()) {
                userType = 2;
            } else {
                userType = 1;
            }
            if (!PrefsHelper.getInstance().getBoolean("launcher")) {
                launcherPresenter.getLauncherList(userType);
            } else {
                if (!PrefsHelper.getInstance().getBoolean("launcher_vip") && UserDataUtils.isVip()) {
                    launcherPresenter.getLauncherList(userType);
                } else {
                    showBirthdayDialog();
                }
            }
        } else {
            showPageDialogIfEligible();
        }
        // The coupon reminder strip loads alongside the popup chain.
        loadCouponNotify();

    }

    /**
     * For a logged-in user the strip appears only when count, end time and amount are all
     * positive. The amount is divided by 100 using integer division, so 1550 shows as 15; the
     * countdown runs from the seconds left until the end time and hides the strip when it
     * finishes.
     */
    private void loadCouponNotify() {
        if (LoginStateUtils.isLoggedIn()) {
            couponPresenter.getCouponNotify();
            couponPresenter.attachView(new CouponView() {
                @Override
                public void onError(String error) {
                    rlBottomCoupon.setVisibility(View.GONE);
                }

                @Override
                public void showLoading(String msg) {

                }

                @Override
                public void hideLoading() {

                }

                @Override
                public void showStateNum(CouponList couponList) {

                }

                @Override
                public void showNotify(HomeCouponNotify homeCouponNotify) {
                    if (homeCouponNotify != null) {
                        if (homeCouponNotify.getCount() > 0 && homeCouponNotify.getTime() > 0 && homeCouponNotify.getAmount() > 0) {
                            rlBottomCoupon.setVisibility(View.VISIBLE);
                            tvCouponCount.setText(homeCouponNotify.getCount() + "张");
                            tvCouponAmount.setText("共" + homeCouponNotify.getAmount() / 100 + "元");
                            long endTime = homeCouponNotify.getTime();
                            long seconds = DateUtils.secondsFromNow(endTime);
                            tvCouponCounter.setTime(seconds);
                            tvCouponCounter.startTimer();
                            tvCouponCounter.setShowListener(new HomeCouponCounterTextView.CountdownListener() {
                                @Override
                                public void onFinish() {
                                    rlBottomCoupon.setVisibility(View.GONE);
                                }
                            });
                            tvCouponUse.setOnClickListener(view -> onUseCouponClick(view));
                            tvCouponClose.setOnClickListener(view -> onCouponCloseClick(view));
                        } else {
                            rlBottomCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        rlBottomCoupon.setVisibility(View.GONE);
                    }
                }

                // Opening the coupon list marks the reminder as read and hides the strip; closing
                // it does the same without navigating.
                @SensorsDataInstrumented
                private void onUseCouponClick(View view) {
                    UiUtils.startActivity(getActivity(), MyCouponPagerActivity.class);
                    couponPresenter.readHomeCouponNotify();
                    rlBottomCoupon.setVisibility(View.GONE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @SensorsDataInstrumented
                private void onCouponCloseClick(View view) {
                    rlBottomCoupon.setVisibility(View.GONE);
                    couponPresenter.readHomeCouponNotify();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

                @Override
                public void onCouponListEmpty() {

                }
            });
        } else {
            rlBottomCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * Items whose status is false are removed in place from the entity's list. The background
     * follows the VIP colour first for VIP users, then the common colour, then transparent. The
     * adapter then gets one column per remaining item and compact mode when any item uses the
     * SCALE active style.
     */
    private void setupBottomBar(TabDetail.BottomDetailEntity bottomDetailEntity) {
        List<TabItem> items = null;
        if (ListUtils.isNotEmpty(bottomDetailEntity.getList())) {
            items = bottomDetailEntity.getList();
            Iterator<TabItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                TabItem next = iterator.next();
                if (!next.isStatus()) {
                    iterator.remove();
                }
            }
        }
        if (UserDataUtils.isVip()) {
            if (StringHelper.isNotBlank(bottomDetailEntity.getVipBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getVipBgColor()));
            } else if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
            } else {
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } else {
            if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
                layoutBottom.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
            } else {
                layoutBottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }
        // An empty remaining list leaves the adapter's items and click binding unchanged.
        if (ListUtils.isNotEmpty(items)) {
            int length = items.size();
            if (bottomTabAdapter != null) {
                bottomTabAdapter.getItems().clear();
                bottomTabAdapter.setItems(items);
                bottomTabAdapter.setColumnCount(length);
                boolean hasScale = false;
                for (TabItem item : items) {
                    if (StringHelper.isNotBlank(item.getIconActiveType()) && item.getIconActiveType().equals("SCALE")) {
                        hasScale = true;
                        break;
                    }
                }
                bottomTabAdapter.setCompact(hasScale);
                bottomTabAdapter.setColors(bottomDetailEntity.getActiveColor(), bottomDetailEntity.getInactiveColor());
                bottomTabAdapter.setVipColors(bottomDetailEntity.getVipActiveColor(), bottomDetailEntity.getVipInactiveColor());
                bottomTabAdapter.notifyDataSetChanged();
                bindTabItemClick();
            }
        }

    }
}
