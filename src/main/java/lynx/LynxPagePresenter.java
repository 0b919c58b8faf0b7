/*
 * Runs a Lynx-rendered page for a host fragment or activity. handleIntent or handleBundleArgs
 * turns launch extras into the initJsonData string, which loadLynxView then uses to build and
 * attach the LynxView, so arguments must be handled first. subscribeEvents routes RxBus events
 * from the page to handlers for city picking, locating, map navigation, page jumps, sharing and
 * welfare app binding, and clearDisposables or onDestroy ends them. The static App.locationPoint
 * is shared state that the picker, both location callbacks and the JSON builders read or write.
 * User info reaches the page as the st:userInfoUpdated global event, throttled and delayed.
 */
package lynx;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ApiClient;
import app.di.RequestUtil;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.manage.modules.LynxNativeWebSocketModule;
import com.seldelin.psbc.manage.modules.LynxTemplateLoader;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.CityBean;
import com.seldelin.psbc.mvp.bean.CityListBean;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.LynInitData;
import com.seldelin.psbc.mvp.bean.LynxUserInfo;
import com.seldelin.psbc.mvp.bean.NavigateSelectEvent;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.WelfareApp;
import com.seldelin.psbc.mvp.bean.event.LocationSelectEvent;
import com.seldelin.psbc.mvp.bean.event.NavigatePageSelectEvent;
import com.seldelin.psbc.mvp.bean.event.OpenLynxPageEvent;
import com.seldelin.psbc.mvp.bean.event.OpenViewSelectEvent;
import com.seldelin.psbc.mvp.bean.event.RefreshUserLocal;
import com.seldelin.psbc.mvp.bean.event.ShareEvent;
import com.seldelin.psbc.mvp.bean.event.ShowCitySelectEvent;
import com.seldelin.psbc.mvp.bean.event.WelfareAppIdEvent;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.js.ComInfo;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.bean.shop.ThirdMap;
import com.seldelin.psbc.mvp.presenter.UserInfoPresenter;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.adapter.SelectSingleDialogAdapter;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.LynxBundleUpdater;
import com.seldelin.psbc.util.MapNavigator;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.tasm.LynxLoadMeta;
import com.lynx.tasm.LynxView;
import com.lynx.tasm.LynxViewBuilder;
import com.lynx.tasm.TemplateData;
import com.lynx.xelement.XElementBehaviors;
import com.tencent.mmkv.MMKV;

import api.AccountInfoApi;
import api.CityApi;

import contract.UserInfoView;

import citypicker.CityPickerBuilder;

import listener.CityPickerListener;

import citymodel.CityItem;
import citymodel.CityLocation;

import callback.ResultCallback;

import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import io.reactivex.functions.Consumer;

import wechatshare.WeChatShare;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lynx页面表示层 — 处理Fragment和Activity的业务逻辑
 *
 * 职责:
 * - 加载和配置LynxView
 * - 处理来自Lynx的所有事件订阅 (RxBus)
 * - 处理定位
 * - 通过CityPicker处理城市选择
 * - 通过LynxView的sendGlobalEvent发送全局事件
 * - 管理页面参数 (intent/bundle)
 * - 管理初始数据 (用户信息、环境、配置)
 */
public class LynxPagePresenter {

    private static final String TAG = "LynxBaseHelper";
    /**
     * MMKV key holding the city list as JSON; saveCityList writes it and loadCityList reads it, so
     * both must use the same key.
     */
    private static final String KEY_CITY_LIST = "cityList";
    /**
     * UserDataUtils keys for the fallback coordinates that getLocationOrDefault uses when there is
     * no positive-latitude fix.
     */
    private static final String KEY_DEFAULT_LATITUDE = "default_latitude";
    private static final String KEY_DEFAULT_LONGITUDE = "default_longitude";
    /**
     * Unlike the other paths this has no leading slash. It must match the path extra written by
     * onOpenLynxPage, and it selects the branch of handleBundleArgs that takes raw JSON instead of
     * building a config.
     */
    private static final String PATH_COMMON = "common";
    private static final String PATH_CUSTOM = "/custom";
    private static final String PATH_HOME = "/home";
    private static final String PATH_SEARCH = "/search-extra";
    private static final String PATH_MERCHANT_DETAIL = "/merchant-detail";
    private static final String PATH_MERCHANT_LIST = "/merchant-list";
    private static final String PATH_MERCHANT_LIST_MAP = "/merchant-list-map";

    /**
     * Package-visible because the location callbacks reach the fragment and activity through
     * presenter.host.
     */
    final LynxHost host;
    /**
     * Null until loadLynxView runs; sendGlobalEvent and sendUserInfoToLynx check it, so their
     * events are dropped before loading.
     */
    private LynxView lynxView;

    /**
     * Initial template data: written by handleBundleArgs (directly for the common path, through
     * buildLynxInitData otherwise) and read only by loadLynxView.
     */
    private String initJsonData;
    /**
     * Starts as the constructor's default and is replaced whenever a path extra is present.
     */
    private String pagePath;
    /**
     * Explanation shown while the location permission request is pending; dismissed in the
     * permission result and in onDestroy.
     */
    private PopNotification permissionNotice;
    private Dialog navDialog;
    /**
     * Destination from the latest NavigateSelectEvent with valid coordinates, read when a map
     * entry in the navigation dialog is clicked.
     */
    private double destLatitude, destLongitude;
    private String destAddress;
    /**
     * Refilled with the three map entries each time the navigation dialog is about to show.
     */
    private final List<ThirdMap> thirdMaps = new ArrayList<>();
    private UserInfoPresenter userInfoPresenter;
    /**
     * Time of the last refresh that passed the throttle in doRefreshUserInfo; 0 means none yet.
     */
    private long lastSendTime;
    /**
     * Holds every RxBus subscription made by subscribeEvent.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * WebSocket publisher for the current LynxView, present only while debug mode was on at load.
     */
    private LynxNativeWebSocketModule.Publisher debugPublisher;

    public LynxPagePresenter(LynxHost host, String defaultPath) {
        this.host = host;
        this.pagePath = defaultPath;
    }

    /**
     * Replaces any previous content of the container with a fresh LynxView loaded from the
     * LynxBundleUpdater bundle path, with initJsonData as its initial data. With no container it
     * returns at once and lynxView keeps its old value.
     */
    public void loadLynxView() {
        if (host.getLynxContainer() == null) return;
        host.getLynxContainer().removeAllViews();
        lynxView = new LynxViewBuilder()
                .addBehaviors(new XElementBehaviors().create())
                .setTemplateProvider(new LynxTemplateLoader(App.getAppContext()))
                .build(App.getAppContext());
        LynxLoadMeta.Builder builder = new LynxLoadMeta.Builder();
        builder.setUrl(LynxBundleUpdater.getLynxBundlePath());
        builder.setInitialData(TemplateData.fromString(initJsonData));
        lynxView.loadTemplate(builder.build());

        // 如果是调试模式，启动WebSocket发布
        if (debugPublisher != null) {
            // A reload must not leave the old view's publisher running next to the new one.
            debugPublisher.stop();
            debugPublisher = null;
        }
        if (PrefsHelper.getInstance().getBoolean("sp_key_uniapp_debug_mode")) {
            // Created only while the debug preference is on. onDestroy stops it whether or not
            // the preference is still on at that point.
            debugPublisher = LynxNativeWebSocketModule.createPublisher(lynxView);
            debugPublisher.start();
        }

        host.getLynxContainer().addView(lynxView);
    }

    /**
     * Null intents are ignored; a null extras bundle is then ignored by handleBundleArgs.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) return;
        handleBundleArgs(intent.getExtras());
    }

    /**
     * Builds initJsonData from launch arguments. The path picks a branch: search, the four
     * merchant and home paths, custom, or common. Any other non-empty path gets a config holding
     * only the fields buildLynxInitData sets, and an empty path leaves initJsonData untouched.
     */
    public void handleBundleArgs(Bundle bundle) {
        if (bundle == null) return;

        // A missing path extra keeps the current path, so the constructor default applies.
        pagePath = bundle.getString("path", pagePath);
        if (StringHelper.isNullOrEmpty(pagePath)) return;

        LynInitData.Config config = new LynInitData.Config();

        if (PATH_SEARCH.equals(pagePath)) {
            config.setKeyword(bundle.getString("keyword"));
            config.setTrendingWordId(bundle.getString("tradeName"));
            config.setPlaceholder(bundle.getString("placeholder"));
            config.setPageName(bundle.getString("pageName"));
            // Search pages take the city from the shared location: a stored name ending in 市 is
            // sent without that suffix, and the code is cut to four characters by getCityCode.
            config.setCityName(trimCitySuffix(App.locationPoint != null ? App.locationPoint.cityName : null));
            config.setCityCode(getCityCode());
            // The search flag maps to 1 when true and to 2 when false or absent.
            config.setIsTabSearch(bundle.getBoolean("search", false) ? 1 : 2);
            // A missing id gives "0"; buildLynxInitData later overwrites the decoration id when
            // App.homePageId is not blank.
            config.setDecorationId(String.valueOf(bundle.getInt("id", 0)));
        } else if (PATH_MERCHANT_DETAIL.equals(pagePath)
                || PATH_MERCHANT_LIST.equals(pagePath)
                || PATH_HOME.equals(pagePath)
                || PATH_MERCHANT_LIST_MAP.equals(pagePath)) {
            ShopVO bean = (ShopVO) bundle.getSerializable("bean");
            HomeItemDat.ShopSet shopSet = (HomeItemDat.ShopSet) bundle.getSerializable("shopSet");
            config.setShopSet(shopSet);
            // An explicit selectionCodes extra wins over the shop set's codes; the string is split
            // on commas, so "a,b" becomes two entries.
            config.setSelectionCodes(StringHelper.splitToList(
                    bundle.getString("selectionCodes", shopSet != null ? shopSet.getSelectionCodes() : null), ","));
            // Merchant and home pages use the city passed in the extras, not the located city.
            config.setCityName(bundle.getString("cityName"));
            config.setCityCode(bundle.getString("cityId"));
            if (bean != null) {
                config.setId(bean.getStoreId());
                config.setDistance(bean.getDistance());
            }
            if (shopSet != null) {
                config.setBrandCodeConfigs(shopSet.getBrandCode());
                config.setCateCodeConfigs(shopSet.getCategoryCodeFlat());
            }
        } else if (PATH_CUSTOM.equals(pagePath)) {
            config.setShopSet((HomeItemDat.ShopSet) bundle.getSerializable("shopSet"));
            config.setCustomId(bundle.getString("customId"));
        } else if (PATH_COMMON.equals(pagePath)) {
            // The caller's JSON becomes the initial data; a blank string is kept as it is.
            initJsonData = bundle.getString("jsonData");
            // 将用户信息、环境等追加到传入的 JSON 中
            try {
                if (StringHelper.isNotBlank(initJsonData)) {
                    // When the JSON parses, userInfo, env, stDebug and lynxVersion are added or
                    // overwritten. If parsing fails, the exception is printed and the unmodified
                    // string stays in initJsonData.
                    JSONObject json = new JSONObject(initJsonData);
                    String userInfoJson = GsonUtils.toJson(buildUserInfo());
                    json.put("userInfo", new JSONObject(userInfoJson));
                    json.put("env", StringHelper.isNullOrEmpty("") ? "prod" : "test");
                    json.put("stDebug", PrefsHelper.getInstance().getBoolean("sp_key_uniapp_debug_mode"));
                    json.put("lynxVersion", PrefsHelper.getInstance().getString("key_lynx_version"));
                    initJsonData = json.toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Returning here skips buildLynxInitData, which would replace the caller's JSON.
            return;
        }

        buildLynxInitData(pagePath, config);
    }

    /**
     * Keeps the login check, so a logged-in user is fetched from the network before the push.
     */
    public void refreshUserInfo() {
        doRefreshUserInfo(true);
    }

    public void refreshUserInfoOnResume(boolean checkLogin) {
        doRefreshUserInfo(checkLogin);
    }

    /**
     * Allows at most one refresh per 500 ms: with calls at 1000, 1300 and 1600 ms, only the first
     * and third go through. The timestamp is saved only once a LynxView exists, so calls before
     * loading do not start the window. A logged-out user, or checkLogin false, gets the stored
     * user sent straight away; otherwise the user info request runs and both success and failure
     * send whatever UserDataUtils then holds.
     */
    public void doRefreshUserInfo(boolean checkLogin) {
        long currentTimeMillis = System.currentTimeMillis();
        if (lastSendTime > 0 && currentTimeMillis - lastSendTime < 500) {
            return;
        }
        if (lynxView == null) return;
        lastSendTime = currentTimeMillis;
        if (!checkLogin || !LoginStateUtils.isLoggedIn()) {
            sendUserInfoToLynx();
            return;
        }
        // The presenter and its callback view are created once and reused by later refreshes until
        // onDestroy drops them.
        if (userInfoPresenter == null) {
            userInfoPresenter = new UserInfoPresenter(
                    new AccountInfoApi(ApiClient.getInstance().getApiService()));
            userInfoPresenter.attachView(new UserInfoView() {
                @Override public void showLoading(String message) {}
                @Override public void hideLoading() {}
                @Override public void showError(String error) {}

                @Override
                public void onUserInfoLoaded(User userInfo) {
                    sendUserInfoToLynx();
                }

                @Override
                public void onUserInfoFailed() {
                    sendUserInfoToLynx();
                }
            });
        }
        userInfoPresenter.netUserInfo();
    }

    /**
     * Sends any JSON string as the single argument of a global event; it is dropped if the view is
     * not loaded.
     */
    public void sendGlobalEvent(String eventName, String jsonData) {
        if (lynxView == null) return;
        JavaOnlyArray array = new JavaOnlyArray();
        array.pushTemplateData(TemplateData.fromString(jsonData));
        lynxView.sendGlobalEvent(eventName, array);
    }

    /**
     * Each call adds a new set of subscriptions, so calling it twice without clearDisposables
     * makes every event run its handler twice.
     */
    public void subscribeEvents() {
        subscribeEvent(ShowCitySelectEvent.class, this::onShowCitySelect);
        subscribeEvent(LocationSelectEvent.class, this::onLocationSelect);
        subscribeEvent(NavigateSelectEvent.class, this::onNavigateSelect);
        subscribeEvent(OpenLynxPageEvent.class, this::onOpenLynxPage);
        subscribeEvent(NavigatePageSelectEvent.class, this::onNavigatePage);
        subscribeEvent(OpenViewSelectEvent.class, this::onOpenView);
        subscribeEvent(ShareEvent.class, this::onShare);
        subscribeEvent(WelfareAppIdEvent.class, this::onWelfareAppId);
    }

    /**
     * An exception thrown by a handler reaches the error consumer, which prints it; under RxJava's
     * rules that also ends that subscription, which is why handlers return early on bad input.
     */
    private <T> void subscribeEvent(Class<T> eventType, Consumer<T> consumer) {
        disposables.add(RxBus.getInstance().observeType(eventType)
                .subscribe(consumer, Throwable::printStackTrace));
    }

    public void clearDisposables() {
        // clear rather than dispose keeps the container usable, so subscribeEvents can be called
        // again afterwards.
        disposables.clear();
    }

    /**
     * Tears down what the presenter started: the debug publisher and pending WebSocket work, event
     * subscriptions, the location helper returned by getInstance, open dialogs and the user info
     * presenter.
     */
    public void onDestroy() {
        // 停止调试 WebSocket 发布
        if (debugPublisher != null || PrefsHelper.getInstance().getBoolean("sp_key_uniapp_debug_mode")) {
            if (debugPublisher != null) {
                debugPublisher.stop();
                debugPublisher = null;
            }
            // cancelAll also runs when the preference is on but no publisher exists.
            LynxNativeWebSocketModule.cancelAll();
        }

        clearDisposables();
        AMapLocationHelper.getInstance().destroy();
        if (permissionNotice != null) {
            permissionNotice.dismiss();
        }
        // The navigation dialog is kept after first use, so it is dismissed only if still showing.
        if (navDialog != null && navDialog.isShowing()) {
            navDialog.dismiss();
        }
        if (userInfoPresenter != null) {
            userInfoPresenter.onDestroy();
            userInfoPresenter = null;
        }
    }

    // ===== 事件处理 =====

    private void onShowCitySelect(ShowCitySelectEvent event) throws Exception {
        // The Lynx callback travels with the event and is answered once a city is chosen.
        pickCity(event.getCallback());
    }

    private void onLocationSelect(LocationSelectEvent event) throws Exception {
        ensureLocation(event.getCallback());
    }

    private void onNavigateSelect(NavigateSelectEvent event) throws Exception {
        // Missing, blank or non-numeric coordinates are ignored and keep this subscription alive.
        Double lat = StringHelper.parseDoubleOrNull(event.lat);
        Double lng = StringHelper.parseDoubleOrNull(event.lng);
        if (lat == null || lng == null) return;
        // The destination is stored in fields because the map choice happens later, in
        // openMapNavigation.
        destLatitude = lat;
        destLongitude = lng;
        destAddress = event.address;
        showMapNavigationDialog();
    }

    private void onOpenLynxPage(OpenLynxPageEvent event) throws Exception {
        // Opens a new Lynx page on the common path, whose handleBundleArgs uses jsonObject as its
        // initial data.
        Intent intent = new Intent(host.getFragmentActivity(), LynxActivity.class);
        intent.putExtra("path", PATH_COMMON);
        intent.putExtra("jsonData", event.jsonObject);
        host.navigateTo(LynxActivity.class, intent);
    }

    private void onNavigatePage(NavigatePageSelectEvent event) throws Exception {
        // Blank payloads do nothing; otherwise the JSON is read as a HomeItemDat and routed by
        // JumpRouter.
        if (StringHelper.isNotBlank(event.jsonObject)) {
            HomeItemDat itemDat = GsonUtils.fromJson(event.jsonObject, HomeItemDat.class);
            JumpRouter.handleJump(host.getFragmentActivity(), itemDat);
        }
    }

    private void onOpenView(OpenViewSelectEvent event) throws Exception {
        openJumpPage(event.jsonObject);
    }

    private void onShare(ShareEvent event) throws Exception {
        // Null events or payloads are ignored before Gson parsing.
        if (event == null || event.jsonData == null) return;
        HomeDataV2.FloatingBuddle floatingBuddle = GsonUtils.fromJson(event.jsonData, HomeDataV2.FloatingBuddle.class);
        shareFloatingBuddle(floatingBuddle);
    }

    private void onWelfareAppId(WelfareAppIdEvent event) throws Exception {
        if (event == null || event.json == null) return;
        try {
            WelfareApp welfareApp = new WelfareApp();
            // Missing keys default to 0; invalid JSON is printed and nothing is bound.
            JSONObject obj = new JSONObject(event.json);
            welfareApp.setId(obj.optInt("targetApplicationId", 0));
            welfareApp.setDefaultChannelId(obj.optInt("targetChannelId", 0));
            bindWelfareApp(welfareApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // ===== 内部方法 =====

    private void pickCity(Callback reply) {
        // Without a stored location the picker is not shown and the Lynx callback is not answered.
        // The current entry comes from the separate App.locationCity, locationProvince and
        // locationCityCode fields. With no cached list, fetchCityList runs first and calls back
        // after both success and error, so the picker opens either way.
        if (App.locationPoint == null) return;
        CityLocation currentLocation = new CityLocation(App.locationCity, App.locationProvince, App.locationCityCode);
        List<CityItem> cities = loadCityList();
        if (ListUtils.isEmpty(cities)) {
            fetchCityList(() -> showCityPickerWithCallback(currentLocation, reply));
        } else {
            showCityPicker(currentLocation, cities, reply);
        }
    }

    private void showCityPickerWithCallback(CityLocation location, Callback reply) {
        // Re-reads the cache because fetchCityList has just stored any downloaded list there.
        List<CityItem> cities = loadCityList();
        showCityPicker(location, cities, reply);
    }

    private void ensureLocation(Callback reply) {
        // A stored fix with positive latitude is answered at once. Otherwise fine location is
        // requested: if granted, a new fix is answered by LocationReplyCallback; if denied, the
        // reply is buildComInfoJson built from the default coordinates and whatever city is
        // stored.
        if (App.locationPoint != null && App.locationPoint.latitude > 0) {
            reply.invoke(buildComInfoJson());
            return;
        }
        requestLocationPermission(
                () -> locateAndReply(reply),
                () -> replyCityInfo(reply));
    }

    private void requestLocationThenLocate() {
        // Used from the picker; a denied permission does nothing because no denial action is
        // passed.
        requestLocationPermission(
                this::locateAndSelectCity,
                null);
    }

    private void locateAndReply(Callback reply) {
        AMapLocationHelper.getInstance().requestLocation(host.getFragmentActivity(),
                new LocationReplyCallback(this, reply));
    }

    private void locateAndSelectCity() {
        // The fix goes to LocatedCityCallback, which opens another picker for result.
        AMapLocationHelper.getInstance().requestLocation(host.getFragmentActivity(),
                new LocatedCityCallback(this));
    }

    private void requestLocationPermission(Runnable onGranted, Runnable onDenied) {
        // The explanation notice appears only when the permission is not yet granted, and it is
        // dismissed in the result before either action runs. The request itself is made in both
        // cases, and onDenied may be null.
        if (!XXPermissions.isGrantedPermission(host.getFragmentActivity(),
                PermissionLists.getAccessFineLocationPermission())) {
            permissionNotice = PopNotification.show("位置权限使用说明",
                    "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();
        }

        XXPermissions.with(host.getFragmentActivity())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(@NonNull List<IPermission> grantedPermissions,
                                         @NonNull List<IPermission> deniedPermissions) {
                        if (permissionNotice != null) {
                            permissionNotice.dismiss();
                            permissionNotice = null;
                        }
                        // Only one permission is requested, so an empty denied list means fine
                        // location was granted.
                        if (deniedPermissions.isEmpty()) {
                            onGranted.run();
                        } else if (onDenied != null) {
                            onDenied.run();
                        }
                    }
                });
    }

    /**
     * Builds the common JSON returned to Lynx, and is also called from LocationReplyCallback. App,
     * channel, VIP flag and sid come from UserDataUtils, the area code from getCityCode, and the
     * area name, without its 市 suffix, only when a location is stored. Coordinates are longitude
     * then latitude, e.g. "116.4,39.9" for longitude 116.4 and latitude 39.9.
     */
    public String buildComInfoJson() {
        ComInfo comInfo = new ComInfo();
        comInfo.setNew(true);
        comInfo.setApplicationId(UserDataUtils.getApplicationId());
        comInfo.setAppType("ANDROID");
        comInfo.setChannelId(UserDataUtils.getChannelId());
        comInfo.setClientType(1);
        comInfo.setIsVip(UserDataUtils.isVip() ? 1 : 0);
        comInfo.setSid(UserDataUtils.getUserSid());
        comInfo.setAreaCode(getCityCode());
        if (App.locationPoint != null) {
            comInfo.setAreaName(trimCitySuffix(App.locationPoint.cityName));
        }
        LocationPoint lp = getLocationOrDefault();
        comInfo.setLocation(lp.longitude + "," + lp.latitude);
        String json = new Gson().toJson(comInfo);
        return json;
    }

    private void replyCityInfo(Callback reply) {
        reply.invoke(buildComInfoJson());
    }

    /**
     * The payload is captured now and sent 200 ms later through a Handler bound to the calling
     * thread's looper, so the event carries the user data as it was at call time.
     */
    private void sendUserInfoToLynx() {
        if (lynxView == null) return;
        JavaOnlyArray array = new JavaOnlyArray();
        LynxUserInfo userInfo = buildUserInfo();
        String json = GsonUtils.toJson(userInfo);
        array.pushTemplateData(TemplateData.fromString(json));
        Log.d(TAG, "sendUserInfoToLynx: " + json);
        new Handler().postDelayed(() -> sendUserInfoEvent(array), 200);
    }

    private void sendUserInfoEvent(JavaOnlyArray array) {
        lynxView.sendGlobalEvent("st:userInfoUpdated", array);
    }

    /**
     * Combines the stored user and fund unit; used both for event pushes and for initial data.
     */
    private LynxUserInfo buildUserInfo() {
        LynxUserInfo lynxUserInfo = new LynxUserInfo();
        lynxUserInfo.setUser(UserDataUtils.getUser());
        lynxUserInfo.setBaseInfo(UserDataUtils.getFundUnit());
        return lynxUserInfo;
    }

    /**
     * Only a positive latitude counts as a real fix; otherwise the stored default coordinates come
     * back in a new point, so callers never receive null.
     */
    private LocationPoint getLocationOrDefault() {
        if (App.locationPoint != null && App.locationPoint.latitude > 0) {
            return App.locationPoint;
        }
        return new LocationPoint(
                UserDataUtils.getDoubleValue(KEY_DEFAULT_LATITUDE),
                UserDataUtils.getDoubleValue(KEY_DEFAULT_LONGITUDE));
    }

    private void showMapNavigationDialog() {
        // All three map entries are always added, and the installed check is left to
        // openMapNavigation. The dialog is created on first use and reused afterwards.
        thirdMaps.clear();
        addMapOption("高德地图", 1);
        addMapOption("百度地图", 2);
        addMapOption("腾讯地图", 3);

        if (ListUtils.isEmpty(thirdMaps)) {
            ToastUtils.show("尚未安装地图");
            return;
        }
        if (navDialog == null) createNavDialog();
        navDialog.show();
    }

    private void addMapOption(String name, int type) {
        ThirdMap map = new ThirdMap();
        map.setName(name);
        map.setType(type);
        thirdMaps.add(map);
    }

    private void createNavDialog() {
        // Bottom-anchored full-width sheet listing thirdMaps; clicking an entry calls
        // openMapNavigation.
        navDialog = new Dialog(host.getFragmentActivity(), R.style.MyDialogStyle_bg);
        View view = View.inflate(host.getFragmentActivity(), R.layout.dialog_show_nav, null);
        navDialog.setContentView(view);
        Window window = navDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView recy = view.findViewById(R.id.recy_view);
        recy.setLayoutManager(new LinearLayoutManager(host.getFragmentActivity()));
        SelectSingleDialogAdapter adapter = new SelectSingleDialogAdapter(R.layout.adapter_select_recyer, thirdMaps);
        recy.setAdapter(adapter);
        adapter.setOnItemClickerListener(this::openMapNavigation);
    }

    private void openMapNavigation(ThirdMap map) {
        // Types 1, 2 and 3 select the isAmapInstalled/openAmap, isBaiduMapInstalled/openBaiduMap
        // and isTencentMapInstalled/openTencentMap pairs. The origin is passed as 0, 0 and null,
        // and the destination comes from the last navigate event. A missing app shows a toast, and
        // the dialog is dismissed in both cases.
        boolean canOpen = false;
        if (map.getType() == 1) canOpen = MapNavigator.isAmapInstalled(host.getFragmentActivity());
        else if (map.getType() == 2) canOpen = MapNavigator.isBaiduMapInstalled(host.getFragmentActivity());
        else if (map.getType() == 3) canOpen = MapNavigator.isTencentMapInstalled(host.getFragmentActivity());

        if (canOpen) {
            if (map.getType() == 1) {
                MapNavigator.openAmap(host.getFragmentActivity(), 0, 0, null, destLatitude, destLongitude, destAddress);
            } else if (map.getType() == 2) {
                MapNavigator.openBaiduMap(host.getFragmentActivity(), 0, 0, null, destLatitude, destLongitude, destAddress);
            } else {
                MapNavigator.openTencentMap(host.getFragmentActivity(), 0, 0, null, destLatitude, destLongitude, destAddress);
            }
        } else {
            ToastUtils.show("尚未安装" + map.getName());
        }
        if (navDialog != null) navDialog.dismiss();
    }

    private void openJumpPage(String jsonStr) {
        // Expects url and jumpType keys. getString throws when either is missing, the exception is
        // printed and no page opens. A logged-out user whose url is login is sent to the login
        // screen instead of JumpRouter.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String hrefUrl = jsonObject.getString("url");
            if (!LoginStateUtils.isLoggedIn() && "login".equals(hrefUrl)) {
                UiUtils.startActivity(host.getFragmentActivity(), LoginActivity.class);
                return;
            }
            HomeItemDat itemDat = new HomeItemDat();
            itemDat.setHrefUrl(hrefUrl);
            itemDat.setJumpType(jsonObject.getString("jumpType"));
            // The opt value is parsed again as a JSON object; a shopSet inside it is converted to
            // the typed object, and the whole opt is kept as a string.
            if (jsonObject.has("opt")) {
                JSONObject optJson = new JSONObject(jsonObject.getString("opt"));
                if (optJson.has("shopSet")) {
                    itemDat.setShopSet(GsonUtils.fromJson(optJson.getString("shopSet"), HomeItemDat.ShopSet.class));
                }
                itemDat.setOpt(optJson.toString());
            }
            JumpRouter.handleJump(host.getFragmentActivity(), itemDat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareFloatingBuddle(HomeDataV2.FloatingBuddle floatingBuddle) {
        // Float type 1 builds a share link from the item id, channel 3 and the application id, and
        // shares it through WeChatShare when an activity exists. Any other type is treated as a
        // plain jump using the item's jump type, URL and shop set.
        if (floatingBuddle.getFloatType() == 1) {
            floatingBuddle.setShrinkUrl("https://m.shop.example/pages/index/custom?id="
                    + floatingBuddle.getId()
                    + "&channelId=3&applicationId="
                    + UserDataUtils.getApplicationId());
            if (host.getFragmentActivity() != null) {
                WeChatShare.showFloatingBuddle(host.getFragmentActivity(), floatingBuddle);
            } else {
                ToastUtils.show("不支持分享");
            }
        } else {
            HomeItemDat homeItemDat = new HomeItemDat();
            homeItemDat.setJumpType(String.valueOf(floatingBuddle.getJumpType()));
            homeItemDat.setHrefUrl(floatingBuddle.getHrefUrl());
            if (floatingBuddle.getShopSet() != null) {
                homeItemDat.setShopSet(floatingBuddle.getShopSet());
            }
            JumpRouter.handleJump(host.getFragmentActivity(), homeItemDat);

        }
    }

    private void showCityPicker(CityLocation currentLocation, List<CityItem> cities, Callback reply) {
        // The picker opens from the current fragment when there is one, otherwise from the
        // activity; with neither, nothing is shown.
        CityPickerListener listener = new CityPickerListener() {
            @Override
            public void onCancel() {}

            @Override
            public void onLocateRequested() {
                // Relocating does not answer reply; LocatedCityCallback opens a separate picker
                // for result.
                requestLocationThenLocate();
            }

            @Override
            public void onNoCityCode() {
                if (StringHelper.isNullOrEmpty(App.locationPoint.cityCode))
                    requestLocationThenLocate();
            }

            @Override
            public void onCitySelected(int position, CityItem item) {
                // The choice is written into the shared location, which pickCity checked was
                // non-null, so later getCityCode and buildComInfoJson calls use it. The reply then
                // gets JSON with the chosen code cut to four characters.
                App.locationPoint.cityName = item.getName();
                App.locationPoint.cityCode = item.getCode();
                if (reply != null) reply.invoke(buildComInfoJson());
            }
        };
        if (host.getCurrentFragment() != null) {
            CityPickerBuilder.fromFragment(host.getCurrentFragment())
                    .setCurrentLocation(currentLocation).setCityList(cities)
                    .setListener(listener).show();
        } else if (host.getFragmentActivity() != null) {
            CityPickerBuilder.fromContext(host.getFragmentActivity())
                    .setCurrentLocation(currentLocation).setCityList(cities)
                    .setListener(listener).show();
        }
    }

    // ===== 城市缓存 =====

    public static void fetchCityList(Runnable onComplete) {
        // Downloads grouped cities and flattens them into one list in which each city carries its
        // group's index; a group with index B and two cities gives two entries with index B. The
        // cache is written only for errorCode 0 and a non-empty list, but onComplete runs after
        // success and error alike.
        ApiClient apiClient = ApiClient.getInstance();
        CityApi cityApi = new CityApi(apiClient.getApiService());
        cityApi.getCityList(new ResultCallback<BaseBean<List<CityListBean>>>() {
            @Override
            public void beforeRequest(io.reactivex.disposables.Disposable disposable) {}

            @Override
            public void onSuccess(BaseBean<List<CityListBean>> result) {
                if (result.errorCode == 0 && ListUtils.isNotEmpty(result.data)) {
                    List<CityBean> cityList = new ArrayList<>();
                    for (CityListBean cityListBean : result.data) {
                        if (ListUtils.isNotEmpty(cityListBean.getList())) {
                            for (CityBean cityBean : cityListBean.getList()) {
                                cityBean.setIndex(cityListBean.getIndex());
                                cityList.add(cityBean);
                            }
                        }
                    }
                    saveCityList(cityList);
                }
                if (onComplete != null) onComplete.run();
            }

            @Override
            public void onError(String msg) {
                if (onComplete != null) onComplete.run();
            }
        });
    }

    public static void saveCityList(List<CityBean> cities) {
        // Empty input leaves the existing cache unchanged. Each city becomes a CityItem of name,
        // an empty second field, pinyin name and area code, and the list is saved as JSON.
        if (ListUtils.isEmpty(cities)) return;
        List<CityItem> cityItems = new ArrayList<>();
        for (CityBean cityBean : cities) {
            cityItems.add(new CityItem(cityBean.getName(), "", cityBean.getPinyinName(), cityBean.getAreaCode()));
        }
        MMKV.defaultMMKV().encode(KEY_CITY_LIST, GsonUtils.toJson(cityItems));
    }

    public static List<CityItem> loadCityList() {
        // Returns null when nothing is cached, which pickCity treats as an empty list.
        String json = MMKV.defaultMMKV().decodeString(KEY_CITY_LIST);
        if (StringHelper.isNotBlank(json)) {
            return GsonUtils.parseList(json, CityItem.class);
        }
        return null;
    }

    private String getCityCode() {
        // The shared code is cut to its first four characters: 110105 becomes 1101, while a
        // three-character code passes through. Without a stored code, the user's default code is
        // used.
        String cityCode = App.locationPoint != null ? App.locationPoint.cityCode : null;
        if (StringHelper.isNotBlank(cityCode)) {
            return cityCode.length() >= 4 ? cityCode.substring(0, 4) : cityCode;
        }
        return UserDataUtils.getDefaultCityCode();
    }

    private String trimCitySuffix(String cityName) {
        // Cuts at the last 市, dropping it and anything after it. Null or empty input gives null,
        // and a name without 市 is returned as it is.
        if (StringHelper.isNullOrEmpty(cityName)) return null;
        int idx = cityName.lastIndexOf("市");
        return idx != -1 ? cityName.substring(0, idx) : cityName;
    }


    private void buildLynxInitData(String pagePath, LynInitData.Config config) {
        // Adds the app and channel ids to config, plus the home page decoration id when set, which
        // overrides one from the search branch. It also adds the coordinates from
        // getLocationOrDefault, then wraps config with path, user info, env, debug flag and Lynx
        // version into initJsonData.
        config.setAppId(String.valueOf(UserDataUtils.getApplicationId()));
        config.setChannelId(UserDataUtils.getChannelId());
        if (StringHelper.isNotBlank(App.homePageId)) {
            config.setDecorationId(App.homePageId);
        }

        LocationPoint lp = getLocationOrDefault();
        config.setLatitude(lp.latitude);
        config.setLongitude(lp.longitude);

        LynInitData data = new LynInitData();
        data.setPath(pagePath);
        data.setConfig(config);
        data.setUserInfo(buildUserInfo());
        data.setEnv(StringHelper.isNullOrEmpty("") ? "prod" : "test");
        data.setStDebug(PrefsHelper.getInstance().getBoolean("sp_key_uniapp_debug_mode"));
        data.setLynxVersion(PrefsHelper.getInstance().getString("key_lynx_version"));

        initJsonData = GsonUtils.toJson(data);
        Log.d(TAG, "jsonData: " + initJsonData);
    }

    public void bindWelfareApp(WelfareApp welfareApp) {
        // Sends the target application and channel to updateUser, with results delivered on the
        // main thread. A non-null user is saved, RefreshUserLocal is posted, user info is pushed
        // to Lynx without a network refresh, and the host activity is finished. An error shows its
        // message.
        if (welfareApp == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("targetApplicationId", welfareApp.getId());
        map.put("targetChannelId", welfareApp.getDefaultChannelId());
        String requestBody = RequestUtil.buildRequestWithMap(193, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBody);
        ApiClient.getInstance().getApiService()
                .updateUser(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver(new ResultCallback<User>() {
                    @Override
                    public void beforeRequest(io.reactivex.disposables.Disposable disposable) {}

                    @Override
                    public void onSuccess(User result) {
                        if (result == null) return;
                        UserDataUtils.saveUser(result);
                        RxBus.getInstance().post(new RefreshUserLocal());
                        doRefreshUserInfo(false);
                        host.getFragmentActivity().finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                    }
                }));
    }

}
