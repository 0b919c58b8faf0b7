/*
 * Hosts the app's main screen. It puts a home fragment and a personal-centre fragment into
 * container R.id.fl and builds the bottom bar from tab JSON. That JSON is cached under "home_tab"
 * in KvStore and refreshed through TabItemsPresenter; if it is absent the fixed home/my bar is
 * used. initData creates the presenters, restores fragments by tag, draws the cached tabs, asks
 * for fresh ones and subscribes to RxBus events that reload tabs or the cart badge. Tapping the
 * home tab while logged in queries the account fund, and a zero balance can open a welfare-app
 * picker at most once a day. Back must be pressed twice quickly to exit.
 */
package com.seldelin.psbc.mvp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tracking.ClickThrottle;
import tracking.SensorsTracker;

import com.seldelin.psbc.util.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.GoodGroupTemp;
import com.seldelin.psbc.mvp.bean.OrderUrl;
import com.seldelin.psbc.mvp.bean.QueryUserAccount;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.TabItem;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserAccountNo;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.WelfareApp;
import com.seldelin.psbc.mvp.bean.WelfareAppListResponse;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.event.OpenVIp;
import com.seldelin.psbc.mvp.bean.event.RefreshCartNumber;
import com.seldelin.psbc.mvp.bean.event.RefreshCompanyShow;
import com.seldelin.psbc.mvp.bean.event.RefreshUserLocal;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.presenter.GoodGroupPresenter;
import com.seldelin.psbc.mvp.presenter.TabItemsPresenter;
import com.seldelin.psbc.mvp.presenter.UserAccountNoPresenter;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.adapter.TabItemAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.fragment.LynxFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.MyLynxFragment;
import com.seldelin.psbc.mvp.ui.fragment.dialog.WelfareAppSelectCenterDialog;
import com.seldelin.psbc.mvp.ui.fragment.FragmentCache;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.BirthdayDialogManager;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.widget.PressLinearLayout;

import contract.GoodGroupView;
import contract.TabItemsView;
import contract.UserAccountNoView;
import contract.UserInfoView;

import app.di.ApiClient;
import app.di.RequestUtil;

import api.AccountInfoApi;
import api.ConfigApi;
import api.UserAccountApi;

import statusbar.StatusBarUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 首页底部导航栏
 */
public class TabActivity extends BaseActivity implements UserInfoView, TabItemsView, GoodGroupView, UserAccountNoView {

    /**
     * Created and attached in initData; onUserLoaded is the callback through which its results
     * reach this activity.
     */
    UserInfoPresenter userInfoPresenter;
    @BindView(R.id.iv_main)
    ImageView ivMain;
    @BindView(R.id.tv_main)
    TextView tvMain;
    @BindView(R.id.ll_main)
    LinearLayout layoutMain;
    @BindView(R.id.iv_my)
    ImageView ivMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.ll_my)
    LinearLayout layoutMy;
    /**
     * Fixed two-button bottom bar; every fallback path shows it and hides taBRecyclerView when no
     * usable tab configuration exists.
     */
    @BindView(R.id.rl_bm)
    RelativeLayout layoutBottom;

    @BindView(R.id.ll_qrcode)
    PressLinearLayout llQrcode;
    @BindView(R.id.iv_vip_code)
    ImageView ivVipCode;
    @BindView(R.id.tv_vip_code)
    TextView tvVipCode;
    @BindView(R.id.ll_vip_code)
    PressLinearLayout layoutVipCode;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.tv_qrcode)
    TextView tvQrCode;
    @BindView(R.id.view_bottom)
    View bottomView;
    /**
     * Horizontal list that draws the configured tabs through tabAdapter; its layout manager and
     * adapter are set in initData.
     */
    @BindView(R.id.tab_recyclerview)
    RecyclerView taBRecyclerView;
    String tag = "tabActivity";
    GoodGroupPresenter goodGroupPresenter;
    /**
     * Assigned in initData before the first showFragment call; showFragment and hideFragments
     * dereference it, so neither can run earlier.
     */
    private FragmentManager fragmentManager;

    /**
     * Null until first shown or found by tag after recreation; showFragment adds it when null and
     * only shows it otherwise, so it is never added twice.
     */
    private LynxFragment lynxFragment;
    private MyLynxFragment myLynxFragment;
    private Boolean companyShown;

    /**
     * Filled by activityComponent.inject in initViews; initData, every RxBus handler and
     * createPresenter use it, and it is null before injection.
     */
    @Inject
    TabItemsPresenter tabItemsPresenter;

    /**
     * Holds the restored state bundle; it is set only when initData receives a non-null saved
     * state.
     */
    Bundle savedBundle;

    UserAccountNoPresenter userAccountNoPresenter;


    /**
     * Asks for account information with the fund flag set. The reply arrives in onUserAccountNo,
     * which may start the welfare dialog flow. userAccountNoPresenter exists only after initData.
     */
    private void queryAccountFund() {
        QueryUserAccount q = new QueryUserAccount();
        q.setQueryFund(true);
        userAccountNoPresenter.netAccountNoInfo(q);
    }

    /**
     * Created in initData; the null checks elsewhere guard callers such as applyBottomDetail and
     * refreshCartCount that could run before it exists.
     */
    TabItemAdapter tabAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation;
    }

    /**
     * Draws the cached tab JSON when present. A blank cache falls back to the fixed bar, hides the
     * tab list and shows the home fragment.
     */
    @Override
    public void loadBottomTab() {
        String bottomDetail = KvStore.getInstance().getString("home_tab");
        if (StringHelper.isNotBlank(bottomDetail)) {
            applyBottomDetail(bottomDetail);
        } else {
            layoutBottom.setVisibility(View.VISIBLE);
            taBRecyclerView.setVisibility(View.GONE);
            showFragment("homePage");
        }
    }

    /**
     * Injection must run before initData and createPresenter read tabItemsPresenter.
     */
    @Override
    public void initViews() {
        activityComponent.inject(this);
    }

    /**
     * A null result falls back to the fixed bar. Otherwise it records the page id in
     * App.homePageId, draws the bottom JSON and caches it under "home_tab", so the next initData
     * can draw tabs before the network replies.
     */
    @Override
    public void onTabDetail(TabDetail tabDetail) {
        if (tabDetail == null ) {
            layoutBottom.setVisibility(View.VISIBLE);
            taBRecyclerView.setVisibility(View.GONE);
            showFragment("homePage");
        } else {
            App.homePageId = String.valueOf(tabDetail.getId());
            applyBottomDetail(tabDetail.getBottomDetail());
            KvStore.getInstance().put("home_tab", tabDetail.getBottomDetail());
        }
    }

    /**
     * 将字符串标识转换为HomeItemDat对象
     */
    private static HomeItemDat buildHomeItem(TabItem tab, String tabName, String linkType) {
        // Copies a tab's targeting and shop fields into a HomeItemDat, with hrefUrl set to the
        // tab's page name and jumpType set to the link type as a string, so JumpRouter.handleJump
        // can treat a tab tap like a home-page item.
        HomeItemDat item = new HomeItemDat();
        item.setHrefUrl(tabName);
        item.setJumpType(linkType);
        item.setWhiteIds(tab.getWhiteIds());
        item.setBlackIds(tab.getBlackIds());
        item.setBlackWhiteId(tab.getBlackWhiteId());
        item.setBindCustomId(tab.getBindCustomId());
        item.setClassifyId(tab.getClassifyId());
        item.setShopSet(tab.getShopSet());
        return item;
    }

    /**
     * Order matters here: presenters are attached before any request, fragments are restored
     * before showFragment, and the adapter exists before applyBottomDetail, which needs it to list
     * the tabs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Birthday dialog stays suppressed until onUserLoaded decides the user qualifies.
        BirthdayDialogManager.getInstance().canShow = false;
        companyShown = false;
        // A "data" extra is cast to Adv, so any other Serializable there throws
        // ClassCastException; an Adv opens StartAdvActivity on top of this screen.
        Serializable extra = getIntent().getSerializableExtra("data");
        if (extra != null) {
            Adv adv = (Adv) extra;
            Intent intent = new Intent(this, StartAdvActivity.class);
            intent.putExtra("data", adv);
            startActivity(intent);
        }
        StatusBarUtils.setStatusBar(this);
        userInfoPresenter = new UserInfoPresenter(new AccountInfoApi(ApiClient.getInstance().getApi()));
        userInfoPresenter.attachView(this);
        goodGroupPresenter = new GoodGroupPresenter(new ConfigApi(ApiClient.getInstance().getApi()));
        goodGroupPresenter.attachView(this);
        // Result is persisted through saveSaasUrl.
        goodGroupPresenter.getSaasUrl();

        userAccountNoPresenter = new UserAccountNoPresenter(new UserAccountApi(ApiClient.getInstance().getApi()));
        userAccountNoPresenter.attachView(this);

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments, so they are looked up
        // by their class-name tags instead of being created again.
        if (savedInstanceState != null) {
            this.savedBundle = savedInstanceState;
            lynxFragment = (LynxFragment) fragmentManager.findFragmentByTag(LynxFragment.class.getSimpleName());
            myLynxFragment = (MyLynxFragment) fragmentManager.findFragmentByTag(MyLynxFragment.class.getSimpleName());

        }
        // The home fragment is shown at once, before any tab configuration is known.
        showFragment("homePage");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        taBRecyclerView.setLayoutManager(layoutManager);
        tabAdapter = new TabItemAdapter(this);
        taBRecyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnTabItemClickListener((postion, tabItem) -> {
            onTabItemClicked(postion, tabItem);
        });
        // Cached configuration is drawn immediately; the later network result in onTabDetail
        // overwrites both the display and the cache.
        String bottomDetail = KvStore.getInstance().getString("home_tab");
        if (StringHelper.isNotBlank(bottomDetail)) {
            applyBottomDetail(bottomDetail);
        }
        // An empty string is passed as the request argument.
        tabItemsPresenter.getTabItems("");
        tabItemsPresenter.attachView(this);
        // Each subscription delivers its event on the main thread, because the handlers touch
        // views, and is kept in disposables.
        Disposable showDisposable = RxBus.getInstance().observeType(RefreshCompanyShow.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshCompanyShow -> onRefreshCompanyShow(refreshCompanyShow));
        disposables.add(showDisposable);
        Disposable loginInDisposable = RxBus.getInstance().observeType(LoginIn.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginIn -> onLoginIn(loginIn));
        disposables.add(loginInDisposable);
        Disposable refreshUserDisposable = RxBus.getInstance().observeType(RefreshUserLocal.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshUserLocal -> onRefreshUserLocal(refreshUserLocal));
        disposables.add(refreshUserDisposable);
        Disposable logoutOutDisposable = RxBus.getInstance().observeType(LogouOut.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(logouOut -> onLogoutOut(logouOut));
        disposables.add(logoutOutDisposable);

        Disposable openVip = RxBus.getInstance().observeType(OpenVIp.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(openVIp -> onOpenVip(openVIp));
        disposables.add(showDisposable);
        disposables.add(openVip);
        Disposable cartDisposable = RxBus.getInstance().observeType(RefreshCartNumber.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(refreshCartNumber -> onRefreshCartNumber(refreshCartNumber));

        disposables.add(cartDisposable);
    }

    /**
     * Marks the company view as shown, then reloads the tabs and the unit.
     */
    private void onRefreshCompanyShow(RefreshCompanyShow refreshCompanyShow) throws Exception {
        companyShown = true;
        tabItemsPresenter.getTabItems("");
        tabItemsPresenter.getUnit();
    }

    /**
     * Clears BaseActivity.isTransitioning so that, after a fresh login, a zero balance can lead to
     * the welfare dialog again.
     */
    private void onLoginIn(LoginIn loginIn) throws Exception {
        isTransitioning=false;
        tabItemsPresenter.getTabItems("");
        tabItemsPresenter.getUnit();
    }

    private void onRefreshUserLocal(RefreshUserLocal refreshUserLocal) throws Exception {
        tabItemsPresenter.getTabItems("");
        tabItemsPresenter.getUnit();
    }

    /**
     * Besides reloading tabs and unit, it refreshes the cart, which clears the badge because the
     * user is now logged out.
     */
    private void onLogoutOut(LogouOut logouOut) throws Exception {
        tabItemsPresenter.getTabItems("");
        tabItemsPresenter.getUnit();
        refreshCartCount();
    }

    private void onOpenVip(OpenVIp openVIp) throws Exception {
        tabItemsPresenter.getTabItems("");
    }

    private void onRefreshCartNumber(RefreshCartNumber refreshCartNumber) throws Exception {
        refreshCartCount();
    }

    /**
     * Runs once, 500 ms after onUserLoaded enables the birthday dialog.
     */
    private void onDelayedTick(Long aLong) throws Exception {
        BirthdayDialogManager.getInstance().showBirthdayDialog(this);
    }

    int defaultTabIndex = 1;

    /**
     * Updates tab check state first, then navigates by link type. Selectable tabs (ifSelect) take
     * the highlight. For items [A sel, B sel checked, C not sel], tapping A checks A and unchecks
     * B, while tapping C keeps A and B as they are and leaves C unchecked, so the highlight stays
     * put. The state changes even when the navigation that follows is rejected.
     */
    private void onTabItemClicked(int postion, TabItem tabItem) {
        List<TabItem> items = tabAdapter.getItems();
        String linkType = String.valueOf(tabItem.getLinkType());
        String tabName = tabItem.getHrefUrl();
        SensorsTracker.trackClick("other", "", tabItem.getHrefUrl(), tabItem.getTitle());
        TabItem tabItem1 = items.get(postion);
        if (tabItem1.isIfSelect()) {
            tabItem1.setCheck(true);
            for (int i = 0; i < items.size(); i++) {
                TabItem tabItem2 = items.get(i);
                if (tabItem2.isIfSelect() && postion != i) {
                    tabItem2.setCheck(false);
                }

            }
            // The birthday dialog is attempted only on taps of selectable tabs.
            BirthdayDialogManager.getInstance().showBirthdayDialog(this);
        } else {
            for (int i = 0; i < items.size(); i++) {
                TabItem tabItem2 = items.get(i);
                if (tabItem2.isIfSelect()) {
                    tabItem2.setCheck(tabItem2.isCheck());
                } else {
                    tabItem2.setCheck(false);
                }

            }
        }
        // Link type 1 opens a custom page, 2 opens a web or cart target, 0 routes inside the app;
        // other types only change the check state.
        switch (tabItem.getLinkType()) {
            case 1: {
                // A custom page needs the tab's hrefUrl as its id; without one the user sees a
                // toast and nothing opens.
                if (StringHelper.isNullOrEmpty(tabItem.getHrefUrl())) {
                    ToastUtils.show("未识别到正确的配置id");
                    return;
                }
                Intent pageIntent = new Intent(this, LynxActivity.class);
                pageIntent.putExtra("path", "/custom");
                pageIntent.putExtra("id", tabItem.getHrefUrl());
                pageIntent.putExtra("customId", tabItem.getHrefUrl());
                startActivity(pageIntent);
            }
            break;
            case 2: {
                // The cart tab is recognised by its exact title and opens the cart mini program;
                // every other type-2 tab opens hrefUrl in WebActivity.
                if (tabItem.getTitle().equals("购物车")) {
                    MiniProgramUtils.openMiniProgram(this, "/pages/shopping-cart/index");

                } else {
                    UiUtils.startWebActivity(this, WebActivity.class, tabItem.getHrefUrl());
                }
            }
            break;
            case 0: {
                // Page names JumpRouter knows are routed there as a HomeItemDat, and the fragment
                // switch is skipped.
                if (JumpRouter.knownPages.contains(tabName)) {
                    HomeItemDat item = buildHomeItem(tabItem, tabName, linkType);
                    JumpRouter.handleJump(this, item);
                    return;
                }
                // showFragment knows only "homePage" and "personCenter"; any other name hides both
                // fragments and shows none.
                showFragment(tabName);
            }
            default:
                break;
        }
    }

    /**
     * 刷新购物车数量
     */
    private void refreshCartCount() {
        // Logged in: posts a JSON body built by RequestUtil that carries the cart-count path with
        // an inner GET method, and on success sets the badge text and redraws the tab list. Errors
        // are ignored. Logged out: the badge is cleared to an empty string.
        if (LoginStateUtils.isLoggedIn()) {
            Map<String, Object> dat = new HashMap<>();
            dat.put("path", "/platform/cart/h5/cart/count");
            dat.put("httpMethod", "GET");
            String s = RequestUtil.buildRequestWithMap(531, dat);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), s.toString());
            Observable<String> observable = ApiClient.getInstance().getApi().getCartCount(body).map(new ResponseMapper<>());
            observable.compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new ResultCallback<String>() {
                @Override
                public void beforeRequest(Disposable disposable) {

                }

                @Override
                public void onSuccess(String t) {
                    if (tabAdapter != null) {
                        tabAdapter.setCartNumber(t);
                        tabAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onError(String error) {

                }
            }));
        } else {
            if (tabAdapter != null) {
                tabAdapter.setCartNumber("");
                tabAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hides both fragments, then adds or shows the requested one. On first use the fragment comes
     * from FragmentCache (index 0 for home, 2 for personal centre) and is tagged with its class
     * name, which is the tag initData looks up after recreation.
     */
    private void showFragment(String tabName) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        if (tabName.equals("homePage")) {

            if (lynxFragment == null) {
                lynxFragment = (LynxFragment) FragmentCache.getFragment(0);
                transaction.add(R.id.fl, lynxFragment, LynxFragment.class.getSimpleName());
            } else {
                transaction.show(lynxFragment);
            }
        } else if (tabName.equals("personCenter")) {
            if (myLynxFragment == null) {
                myLynxFragment = (MyLynxFragment) FragmentCache.getFragment(2);
                transaction.add(R.id.fl, myLynxFragment, MyLynxFragment.class.getSimpleName());
            } else {
                transaction.show(myLynxFragment);
            }

        }
        // commitAllowingStateLoss lets this run even after state is saved, for example from RxBus
        // events; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (lynxFragment != null)
            transaction.hide(lynxFragment);

        if (myLynxFragment != null)
            transaction.hide(myLynxFragment);

    }

    /**
     * Highlights the fixed home button and greys the my button; selectMyTab does the reverse.
     */
    private void selectHomeTab() {
        ivMain.setImageResource(R.mipmap.ic_home_press);
        tvMain.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
        ivMy.setImageResource(R.mipmap.ic_my_normal);
        tvMy.setTextColor(getResources().getColor(R.color.colorGray2));
    }

    private void selectMyTab() {
        ivMain.setImageResource(R.mipmap.ic_home_normal);
        tvMain.setTextColor(getResources().getColor(R.color.colorGray2));
        ivMy.setImageResource(R.mipmap.ic_my_press);
        tvMy.setTextColor(getResources().getColor(R.color.home_tab_txt_color));
    }

    /**
     * Parses the bottom JSON, drops disabled tabs, colours the bar background, picks the initial
     * tab and passes items, column count, compact mode and active/inactive colours to the adapter.
     * An empty list falls back to the fixed bar with the home fragment.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void applyBottomDetail(String bottomDetail) {
        TabDetail.BottomDetailEntity bottomDetailEntity = GsonUtils.fromJson(bottomDetail, TabDetail.BottomDetailEntity.class);
        List<TabItem> items = bottomDetailEntity.getList();
        // Removes tabs whose status is false; for [homePage on, X off, personCenter on], two
        // remain and the column count becomes 2.
        if (items != null && ListUtils.isNotEmpty(items)) {

            Iterator<TabItem> iterator = items.iterator() ;
            while(iterator.hasNext()){
                TabItem item =iterator.next() ;

                if(!item.isStatus()){

                    iterator.remove();
                }
            }
        }
        // VIP users get vipBgColor, then bgColor, then transparent; others get bgColor or
        // transparent. Color.parseColor throws IllegalArgumentException on a malformed colour
        // string.
        if (UserDataUtils.isVip()) {
            if (StringHelper.isNotBlank(bottomDetailEntity.getVipBgColor())) {
                bottomView.setBackgroundColor(Color.parseColor(bottomDetailEntity.getVipBgColor()));
            } else {
                if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
                    bottomView.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
                } else {
                    bottomView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }

            }
        } else {
            if (StringHelper.isNotBlank(bottomDetailEntity.getBgColor())) {
                bottomView.setBackgroundColor(Color.parseColor(bottomDetailEntity.getBgColor()));
            } else {
                bottomView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }

        // Only the first tab whose hrefUrl is "homePage" or "personCenter" is checked. Its
        // fixed-bar button is clicked in code, which runs onViewClicked and switches the fragment,
        // including the fund query for home when logged in.
        if (ListUtils.isNotEmpty(items)) {
            int columnCount = items.size();
            for (int i = 0; i < columnCount; i++) {
                TabItem tabItem = items.get(i);
                String hrefUrl = tabItem.getHrefUrl();
                if (hrefUrl.equals("homePage")) {
                    tabItem.setCheck(true);
                    layoutMain.performClick();
                    break;
                } else if (hrefUrl.equals("personCenter")) {
                    tabItem.setCheck(true);
                    layoutMy.performClick();
                    break;
                }
            }
            if (tabAdapter != null) {
                tabAdapter.setItems(items);
                tabAdapter.setColumnCount(columnCount);
                // 判断 items 中是否有 iconActiveType 标志为 "SCALE" 的 item
                boolean hasScale = false;
                for (TabItem item : items) {
                    if (StringHelper.isNotBlank(item.getIconActiveType())) {
                        if (item.getIconActiveType().equals("SCALE")) {
                            hasScale = true;
                            break;
                        }
                    }
                }
                // Any tab using the SCALE active-icon style switches the whole bar to compact
                // mode.
                tabAdapter.setCompact(hasScale);
                tabAdapter.setColors(bottomDetailEntity.getActiveColor(), bottomDetailEntity.getInactiveColor());
                tabAdapter.setVipColors(bottomDetailEntity.getVipActiveColor(), bottomDetailEntity.getVipInactiveColor());
                tabAdapter.notifyDataSetChanged();
            }

        } else {
            // No enabled tabs remain, so the fixed bar is used.
            layoutBottom.setVisibility(View.VISIBLE);
            taBRecyclerView.setVisibility(View.GONE);
            showFragment("homePage");
        }
    }

    /**
     * 余额为0时展示可用应用列表弹窗，过滤余额为0的app
     */
    private void showWelfareDialog() {
        // 前置拦截：未标记限制或正处于切换中 → 不请求
        if (!isRestricted || BaseActivity.isTransitioning) return;
        // 按日过滤：同一天同手机号同应用程序同渠道只显示一次
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Builds a day string in yyyy-MM-dd form and a per-day key made from the phone (empty when
        // absent), application id and channel id, so each user, app and channel pair is limited to
        // one dialog per day.
        String today = sdf.format(new Date());
        String phone = UserDataUtils.getPhone();
        String phoneKey = StringHelper.isNullOrEmpty(phone) ? "" : phone;
        String lastDateKey = "welfare_dialog_last_date_" + phoneKey + "_" + UserDataUtils.getApplicationId() + "_" + UserDataUtils.getChannelId();
        // Already shown today: the restriction flag is cleared and no request is made.
        if (today.equals(KvStore.getInstance().getString(lastDateKey))) {
            // 今天已展示过弹窗，清除限制标记
            isRestricted = false;
            return;
        }
        // 前置校验：Activity 状态
        if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // Request built from an empty map; its disposable is kept in disposables through
        // beforeRequest.
        String s = RequestUtil.buildRequestWithMap(192, new HashMap<>());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), s);
        Observable<WelfareAppListResponse> observable = ApiClient.getInstance().getApi().getWelfareApps(body).map(new ResponseMapper<>());
        observable.compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new ResultCallback<WelfareAppListResponse>() {
            @Override
            public void beforeRequest(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(WelfareAppListResponse t) {
                // 弹窗弹出前检查 Activity 状态
                if (t == null || t.getApplications() == null || t.getApplications().isEmpty()) {
                    return;
                }
                // Rechecked because the response arrives later and the activity may have finished
                // or saved its state meanwhile.
                if (isFinishing() || isDestroyed() || getSupportFragmentManager().isStateSaved()) {
                    return;
                }
                // 多个app时弹出选择弹窗
                if (t.getApplications() != null && !t.getApplications().isEmpty() && t.getApplications().size() > 1) {
                    List<WelfareApp> list = t.getApplications();
                    list.removeIf(app -> app.getBalance() == 0);
                    for (WelfareApp app : list) {
                        if (app.getBalance() != 0) {
                            WelfareAppSelectCenterDialog selectDialog = WelfareAppSelectCenterDialog.newInstance(list);
                            // The chosen app is handed to switchToWelfareApp; the loop only
                            // confirms that at least one funded app exists and breaks after
                            // showing the dialog once.
                            selectDialog.setOnAppSelectedListener(selected -> switchToWelfareApp(selected));
                            selectDialog.show(getSupportFragmentManager(), "WelfareAppSelectCenterDialog");
                            // 标记已进入切换流程，防止二次触发
                            isRestricted = false;
                            isTransitioning = true;
                            // 记录弹窗展示日期，同一天不再弹
                            KvStore.getInstance().put(lastDateKey, today);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        }));
    }

    /** 主线程 Handler，用于退出应用 */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 双击退出应用：第一次显示提示，第二次退出
     */
    private void exitApp() {
        // A press that ClickThrottle reports as rapid clears the fragment cache, finishes every
        // activity through AppManager and ends the process; any other press only shows the
        // tap-again toast.
        if (ClickThrottle.isRapidClickDefault()) {
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // 清理 Fragment 缓存
                    FragmentCache.clear();
                    AppManager.getInstance().finishAll();
                    System.exit(0);
                }
            }, this, 300L);
        } else {
            ToastUtils.show(getString(R.string.twice_click_exit));
        }
    }

    @Override
    public void updateLocation(AccountUnit accountUnit) {
        if (accountUnit.getLongitude() == null || accountUnit.getLatitude() == null) {
            return;
        }
        Double latitude = StringHelper.parseDoubleOrNull(accountUnit.getLatitude());
        Double longitude = StringHelper.parseDoubleOrNull(accountUnit.getLongitude());
        if (latitude == null || longitude == null) {
            return;
        }

        // 经纬度没变化，直接返回
        double defaultLatitude = UserDataUtils.getDoubleValue("default_latitude");
        double defaultLongitude = UserDataUtils.getDoubleValue("default_longitude");
        if (defaultLatitude == latitude && defaultLongitude == longitude) {
            return;
        }

        AMapLocationHelper helper = AMapLocationHelper.getInstance();
        helper.getCityCode(App.getAppContext(), latitude, longitude);
    }

    @Override
    public void onGoodGroupTemp(GoodGroupTemp groupTempe) {

    }

    /**
     * Persists the SaaS URL fetched by goodGroupPresenter in initData.
     */
    @Override
    public void saveSaasUrl(SaasUrl url) {
        UserDataUtils.saveSaasUrl(url);
    }

    @Override
    public void onOrderUrl(OrderUrl url) {

    }

    @Override
    public void onCartRefreshed() {
    }

    /**
     * Null results or a missing fund are ignored. An available balance of exactly 0, while no
     * welfare switch is in progress, sets isRestricted and tries the welfare dialog, which applies
     * its own once-per-day and activity-state checks.
     */
    @Override
    public void onUserAccountNo(UserAccountNo result) {
        if (result == null) {
            return;
        }
        if (result.fund == null) {
            return;
        }
        if (result.fund.availableBalance == 0 && !BaseActivity.isTransitioning) {
            isRestricted = true;
            showWelfareDialog();
        }
    }

    /**
     * Hides the loading indicator in addition to the base error handling.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    /**
     * A stored VIP record with status other than 1 and positive platform and company ids skips the
     * birthday dialog. Any other case, including no VIP record, enables it and shows it after a
     * 500 ms timer on the main thread.
     */
    @Override
    public void onUserLoaded(User user) {
        UserVip vip = UserDataUtils.getUserVip();
        if (vip != null && vip.getStatus() != 1 && vip.getPlatformVipId() > 0 && vip.getCompanyId() > 0) {
        } else {
            BirthdayDialogManager.getInstance().canShow = true;
            Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> onDelayedTick(aLong));
        }
    }

    /**
     * Never calls super, so back does not finish this activity directly; leaving goes only through
     * exitApp's double press.
     */
    @Override
    public void onBackPressed() {

        exitApp();
    }


    /**
     * Releases the shared location helper along with this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AMapLocationHelper.getInstance().destroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Each resume sends a logged-in user whose password was never updated (time 0) and whose
     * isSecret is 1 to ModifyLoginPwdActivity, then refreshes the cart badge whether or not the
     * user is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        User user = UserDataUtils.getUser();
        if (LoginStateUtils.isLoggedIn()) {
            if (user.getUpdatePasswordTime() == 0 && user.getIsSecret() == 1) {
                Intent intent = new Intent(this, ModifyLoginPwdActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        refreshCartCount();
    }

    /**
     * Fragment references are written into the bundle before super saves the rest of the state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (lynxFragment != null) {
            getSupportFragmentManager().putFragment(outState, LynxFragment.class.getSimpleName(), lynxFragment);
        }
        if (myLynxFragment != null) {
            getSupportFragmentManager().putFragment(outState, MyFragment.class.getSimpleName(), myLynxFragment);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The home button queries the fund only when logged in, then selects home. The my button
     * switches to the personal centre. The QR button opens code pay for logged-in users and the
     * login screen otherwise.
     */
    @OnClick({R.id.ll_main, R.id.ll_my, R.id.ll_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_main:
                if (LoginStateUtils.isLoggedIn()) {
                    queryAccountFund();
                }
                selectHomeTab();
                showFragment("homePage");
                break;
            case R.id.ll_my:
                selectMyTab();
                showFragment("personCenter");
                break;
            case R.id.ll_qrcode:
                if (LoginStateUtils.isLoggedIn()) {
                    JumpRouter.handleCodePay(this, "", 0, "", "",null);
                } else {
                    UiUtils.startActivity(this, LoginActivity.class);
                }
                break;
        }
    }


    /**
     * Returns the injected tab presenter, which is null if initViews has not run yet.
     */
    @Override
    @Nullable
    public Presenter createPresenter() {
        return tabItemsPresenter;
    }


}
