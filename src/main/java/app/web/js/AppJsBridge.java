/*
 * Lets web pages in a WebView call native app functions through @JavascriptInterface methods:
 * reading the saved session and user data, opening native screens and pay flows, asking for
 * location, launching WeChat, and calling a backend service. Those methods are invoked on a
 * background bridge thread, so the ones that act on the WebView or on host callbacks post their
 * work to it first. Results reach the page either as return values (often JSON built with Gson) or
 * later, by loading javascript: URLs that call page functions or by dispatching a DOM event. The
 * host activity registers listeners for titles, contacts, photos and hints, and the shared
 * location lives in App.locationPoint.
 */
package app.web.js;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.ParamForWebView;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.seldelin.psbc.mvp.bean.js.ComInfo;
import com.seldelin.psbc.mvp.bean.js.TokenPhone;
import com.seldelin.psbc.mvp.bean.pay.HeXinPayOrder;
import com.seldelin.psbc.mvp.bean.pay.PayInfoWX;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.pay.newpay.NewOrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity;
import com.seldelin.psbc.mvp.ui.pay.saaspay.OrderSaasPayActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.MiniProgramUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.CustomerServiceManager;
import com.seldelin.psbc.util.DownloadUtil;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.AMapLocationHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.di.ApiClient;
import app.di.RequestUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.Constans;

import callback.ResultCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.CallbackObserver;
import rx.RxSchedulers;

import tracking.SensorsTracker;

import com.seldelin.psbc.R;

public class AppJsBridge {
    /**
     * Static, so one value is shared by every bridge instance; getCommonInfo reports it to the
     * page as the "new" flag.
     */
    public static boolean isNewUser = true;//是否为新用户,默认新用户
    /**
     * Set by startSaasPay from the order's back URL; public so other code can read it once a pay
     * flow returns.
     */
    public String backUrl;//返回地址
    /**
     * Set by startUniAppSaasPay; startSaasPay and startUniAppSaasPay each clear the other's field,
     * so usually only one holds a value.
     */
    public String uniAppUrl;//uniApp支付返回地址
    private AppCompatActivity activity;
    private WebView webView;
    OnGetPhoneContactListener contactsListener;
    OnSelectPhotoListener photoListener;
    OnSetHtmlTitleListener htmlTitleListener;
    OnSetWebTitleListener webTitleListener;
    OnShowHintDialogListener hintDialogListener;
    PopNotification permissionDialog;
    private String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    
    /**
     * Asks the location helper for a fix; on success it overwrites the app-wide App.locationPoint
     * and calls the page's positionCallback(lat, lon), passing both as quoted strings.
     */
    private void fetchLocation() {
        AMapLocationHelper helper = AMapLocationHelper.getInstance();
        helper.requestLocation(this.activity, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocationReady(LocationPoint locationPoint) {
                App.locationPoint = locationPoint;
                // For example, latitude 30.27 and longitude 120.15 produce
                // javascript:positionCallback('30.27', '120.15').
                String url = "javascript:positionCallback('" + App.locationPoint.latitude + "', '" + App.locationPoint.longitude + "')";
                JSHookAop.loadUrl(webView, url);
                webView.loadUrl(url);
            }

            // On failure nothing is sent, so the page never gets positionCallback and
            // App.locationPoint keeps its previous value.
            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Shows an explanation banner only while fine location is not yet granted, then requests it;
     * location is fetched only when nothing was denied.
     */
    private void requestLocationPermission() {

        if (!XXPermissions.isGrantedPermission(activity, PermissionLists.getAccessFineLocationPermission())) {
            permissionDialog = PopNotification.show("位置权限使用说明", "根据您的位置信息，为您查询周边商户或在售商品信息。").noAutoDismiss();

        }
        XXPermissions.with(activity)
                // 申请单个权限
                .permission(PermissionLists.getAccessFineLocationPermission())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // The banner was created with noAutoDismiss, so it stays on screen until
                        // this callback closes it.
                        if (permissionDialog != null) {
                            permissionDialog.dismiss();
                        }
                        boolean allGranted = deniedList.isEmpty();
                        if (!allGranted) {
                            // 判断请求失败的权限是否被用户勾选了不再询问的选项
                            XXPermissions.isDoNotAskAgainPermissions(activity, deniedList);
                            // A denial ends the flow here without fetching location and without
                            // telling the page.
                            return;
                        }
                        fetchLocation();
                    }
                });

    }


    /**
     * The activity is used to start screens and read resources; the WebView is where results are
     * loaded and where UI work is posted.
     */
    public AppJsBridge(AppCompatActivity activity, WebView wv) {
        this.activity = activity;
        this.webView = wv;
    }

    /**
     * Uses the WebView's history first and closes the host activity only when there is nothing to
     * go back to.
     */
    private void goBackOrFinish() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void goBack() {
        // Posted because WebView methods have to run on its own thread, and bridge calls arrive on
        // a different one.
        webView.post(() -> goBackOrFinish());
    }

    @JavascriptInterface
    public void finish() {
        activity.finish();
    }

    @JavascriptInterface
    public void login() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Does nothing until a web-title listener is registered; the title is handed to it on the
     * WebView's thread.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        if (webTitleListener != null) {
            webView.post(() -> webTitleListener.onSetWebTitle(title));
        }
    }

    @JavascriptInterface
    public void setHtmlTitle(String title) {
        if (htmlTitleListener != null) {
            webView.post(() -> htmlTitleListener.onSetHtmlTitle(title));
        }
    }

    /**
     * Unlike the title methods, this calls the listener directly on the bridge thread without
     * posting.
     */
    @JavascriptInterface
    public void getContacts() {
        if (contactsListener != null) {
            contactsListener.onContactsRequest();
        }
    }

    @JavascriptInterface
    public void camera() {
        if (photoListener != null) {
            photoListener.onPhotoRequest();
        }
    }

    /**
     * The setters below replace any earlier listener; the matching JavaScript methods stay no-ops
     * while a listener is null.
     */
    public void setOnSetHtmlTitleListener(OnSetHtmlTitleListener l) {
        htmlTitleListener = l;
    }

    public void setOnGetPhoneContactListener(OnGetPhoneContactListener l) {
        contactsListener = l;
    }

    public void setmOnSelectPhotoListener(OnSelectPhotoListener l) {
        photoListener = l;
    }

    public void setOnSetWebTitleListener(OnSetWebTitleListener l) {
        webTitleListener = l;
    }

    public void setOnShowContextMeanDialogListener(OnShowContextMeanDialogListener l) {
    }

    public void setOnShowHintDialogListener(OnShowHintDialogListener l) {
        hintDialogListener = l;
    }

    /**
     * The value from the page is passed unchanged to the hint-dialog listener, which gets it on
     * the WebView's thread.
     */
    @JavascriptInterface
    public void setRightTitle(String rightTitle) {
        if (hintDialogListener != null) {
            webView.post(() -> hintDialogListener.showHintDialog(rightTitle));
        }
    }

    @JavascriptInterface
    public boolean isLogin() {
        return LoginStateUtils.isLoggedIn();
    }

    /**
     * Blanks the stored session id, user key, phone and company data, clears the analytics user
     * and company, and broadcasts LogouOut on RxBus so subscribers can react before the host
     * activity closes.
     */
    @JavascriptInterface
    public void exitLogin() {
        PrefsHelper.getInstance().putString("userSID", "");
        PrefsHelper.getInstance().putString(Constans.USER_KEY, "");
        PrefsHelper.getInstance().putString("phone", "");
        PrefsHelper.getInstance().putInt("company_s_id", 0);
        PrefsHelper.getInstance().putString("company_s_name","");
        SensorsTracker.registerCompanyCode("");
        SensorsTracker.registerUserId("");
        RxBus.getInstance().post(new LogouOut());
        activity.finish();
    }

    @JavascriptInterface
    public int getUserId() {
        return UserDataUtils.getUserId();
    }

    //获取userSID
    @JavascriptInterface
    public String getSid() {
        return UserDataUtils.getUserSid();
    }

    @JavascriptInterface
    public String getUserFundUnit() {
        return PrefsHelper.getInstance().getString(Constans.FUND_UNIT_KEY);
    }

    @JavascriptInterface
    public String getPhone() {
        return UserDataUtils.getPhone();
    }

    @JavascriptInterface
    public String getChannel() {
        // A fixed value; it does not depend on any stored data.
        return "10";
    }

    /**
     * A blank payload opens customer service without a card; otherwise the JSON string is passed
     * through as the session card.
     */
    @JavascriptInterface
    public void customerSendCard(String sessionCardJson) {
        if (StringHelper.isNotBlank(sessionCardJson)) {
            CustomerServiceManager.getInstance().openCustomerServiceWithCard(activity, "", sessionCardJson);
        } else {
            CustomerServiceManager.getInstance().openCustomerServiceWithParams(activity, "", "");
        }
    }

    @JavascriptInterface
    public void startCustomService(String p) {
        CustomerServiceManager.getInstance().openCustomerServiceWithParams(activity, "", p);

    }

    /**
     * Returns JSON holding the stored phone and, as the token, the stored user SID.
     */
    @JavascriptInterface
    public String getUserToken() {
        Gson gson = new Gson();
        TokenPhone tokenPhone = new TokenPhone();
        tokenPhone.setPhone(UserDataUtils.getPhone());
        tokenPhone.setToken(UserDataUtils.getUserSid());
        return gson.toJson(tokenPhone);
    }

    /**
     * Starts the permission and location request but returns right away with whatever
     * App.locationPoint holds now; a new fix reaches the page later through positionCallback.
     */
    @JavascriptInterface
    public String getPosition() {
        //校验 权限
        requestLocationPermission();
        Gson gson = new Gson();
        return gson.toJson(App.locationPoint);
    }


    /**
     * Collects client, user, VIP, area, location and home-page data into one ComInfo and returns
     * it to the page as JSON.
     */
    @JavascriptInterface
    public String getCommonInfo() {
        ComInfo mComInfo = new ComInfo();
        mComInfo.setClientType(1);
        mComInfo.setT(UserDataUtils.getSaasToken());
        mComInfo.setApplicationName(activity.getString(R.string.app_name));
        mComInfo.setUserFundUnit(getUserFundUnit());
        mComInfo.setNew(isNewUser);//false旧，true新
        mComInfo.setApplicationId(UserDataUtils.getApplicationId());
        mComInfo.setAppType("ANDROID");
        mComInfo.setChannelId(UserDataUtils.getChannelId());
        int vip = 0;
        String userId = "";
        String companyId = "";
        if (UserDataUtils.isVip()) {
            vip = 1;
        }
        // A user id or company id of zero or less is sent as an empty string, not as "0".
        if (UserDataUtils.getUserId() > 0)
            userId = String.valueOf(UserDataUtils.getUserId());
        if (UserDataUtils.getCompanyId() > 0)
            companyId = String.valueOf(UserDataUtils.getCompanyId());
        mComInfo.setUserId(String.valueOf(userId));
        mComInfo.setCompanyId(String.valueOf(companyId));
        mComInfo.setIsVip(vip);
        // A city code from the current location wins; otherwise the stored default city code is
        // used, and if both are blank the area code stays unset.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            mComInfo.setAreaCode(App.locationPoint.cityCode);
        } else {
            if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
                mComInfo.setAreaCode(UserDataUtils.getDefaultCityCode());
            }
        }
        if (StringHelper.isNotBlank(App.locationPoint.cityName)) {
            String temCity = App.locationPoint.cityName;

            // Only the last 市 character and anything after it are cut off, so "杭州市" becomes "杭州",
            // and a name without 市 is kept whole.
            int i = temCity.lastIndexOf("市");
            if (i != -1) {
                temCity = temCity.substring(0, i);
            }
            mComInfo.setAreaName(temCity);
        }
        // A latitude above zero counts as a real fix; the string is longitude first, so latitude
        // 30.27 and longitude 120.15 give "120.15,30.27". Otherwise the stored default coordinates
        // are used in the same order.
        if (App.locationPoint.latitude > 0.0) {
            mComInfo.setLocation(App.locationPoint.longitude + "," + App.locationPoint.latitude);
        } else {
            double lat = UserDataUtils.getDoubleValue("default_latitude");
            double lon = UserDataUtils.getDoubleValue("default_longitude");
            mComInfo.setLocation(lon + "," + lat);
        }
        if (StringHelper.isNotBlank(App.homePageId)) {
            mComInfo.setDecorationId(App.homePageId);
        }
        Gson gson = new Gson();
        String json = gson.toJson(mComInfo);
        return json;
    }


    @JavascriptInterface
    public void saveImage(String imageUrl) {
        DownloadUtil.saveImageToAlbum(activity, imageUrl);
    }

    public interface OnGetPhoneContactListener {
        void onContactsRequest();
    }

    public interface OnSetHtmlTitleListener {
        void onSetHtmlTitle(String title);
    }

    public interface OnSetWebTitleListener {
        void onSetWebTitle(String title);
    }

    public interface OnShowContextMeanDialogListener {
    }

    public interface OnSelectPhotoListener {
        void onPhotoRequest();
    }


    public interface OnShowHintDialogListener {
        void showHintDialog(String info);
    }

    /**
     * Hands the scanned code to JumpRouter together with fixed routing arguments.
     */
    @JavascriptInterface
    public void startCodePay(String codeValue) {
        JumpRouter.handleCodePay(activity, "", 11, codeValue, "", null);
    }

    /**
     * Parses the page's order JSON into HeXinPayOrder and opens the normal pay screen; the result
     * comes back to the host activity under request code 10011.
     */
    @JavascriptInterface
    public void startPay(String payString) {
        Gson gson = new Gson();
        HeXinPayOrder mOrder = gson.fromJson(payString, HeXinPayOrder.class);
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("orderToPay", mOrder);
        intent.putExtra("whereFrom", 2001);
        activity.startActivityForResult(intent, 10011);
    }

    /**
     * Without real-name verification the user is sent to identity input and the order is ignored;
     * otherwise new-style orders open NewOrderPayActivity and others open OrderSaasPayActivity.
     */
    @JavascriptInterface
    public void startUniAppSaasPay(String payString) {
        if (!UserDataUtils.isRealNameAuthed()) {
            UiUtils.startActivity(activity, IdentifyInputActivity.class);
        } else {
            Gson gson = new Gson();
            HeXinPayOrder mOrder = gson.fromJson(payString, HeXinPayOrder.class);
            Intent intent = new Intent();
            if (mOrder.isNew()) {
                intent.setClass(activity, NewOrderPayActivity.class);

            } else {
                intent.setClass(activity, OrderSaasPayActivity.class);
            }
            intent.putExtra("orderToPay", mOrder);
            intent.putExtra("whereFrom", 2001);
            activity.startActivityForResult(intent, 10011);
            // A blank uniAppUrl in the order keeps the earlier value, while backUrl is cleared so
            // that only the uni-app return target stays set.
            if (StringHelper.isNotBlank(mOrder.getUniAppUrl())) {
                uniAppUrl = mOrder.getUniAppUrl();
            }
            backUrl = "";
        }
    }

    /**
     * The page's JSON string is passed to LynxActivity unchanged, under the fixed path "common".
     */
    @JavascriptInterface
    public void openLynxPage(String value) {
        Intent intent = new Intent(activity, LynxActivity.class);
        intent.putExtra("path", "common");
        intent.putExtra("jsonData", value);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void openVipUserCenter() {
        Intent intent = new Intent(activity, VipCenterActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Same routing as startUniAppSaasPay, but it records the order's back URL instead of the
     * uni-app URL.
     */
    @JavascriptInterface
    public void startSaasPay(String payString) {
        if (!UserDataUtils.isRealNameAuthed()) {
            UiUtils.startActivity(activity, IdentifyInputActivity.class);
        } else {
            Gson gson = new Gson();
            HeXinPayOrder mOrder = gson.fromJson(payString, HeXinPayOrder.class);
            Intent intent = new Intent();
            if (mOrder.isNew()) {
                intent.setClass(activity, NewOrderPayActivity.class);

            } else {
                intent.setClass(activity, OrderSaasPayActivity.class);
            }
            intent.putExtra("orderToPay", mOrder);
            intent.putExtra("whereFrom", 2001);
            activity.startActivityForResult(intent, 10011);
            if (StringHelper.isNotBlank(mOrder.getBackUrl())) {
                backUrl = mOrder.getBackUrl();
            }
        }
        // Outside the else branch, so uniAppUrl is cleared even when the user is sent to identity
        // verification.
        uniAppUrl = "";
    }

    @JavascriptInterface
    public String getSaasToken() {
        return UserDataUtils.getSaasToken();
    }


    /**
     * Public but not annotated, so pages cannot call it; it only guards shareUrlWXMini.
     */
    public boolean isWeChatInstalled() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, Constans.WX_APP_ID);
        return wxApi.isWXAppInstalled();
    }

    /**
     * Opens the released build of the given WeChat mini program, or shows a toast and stops when
     * WeChat is not installed.
     */
    @JavascriptInterface
    public void shareUrlWXMini(String userName, String path) {
        if (!isWeChatInstalled()) {
            ToastUtils.show("您未安装微信，请先下载微信");
            return;
        }
        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, Constans.WX_APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 小程序原始id
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        wxApi.sendReq(req);
    }

    /**
     * Expects JSON with a "url" key; malformed JSON or a missing key throws JSONException, which
     * is only printed, so nothing opens.
     */
    @JavascriptInterface
    public void openAppPlusView(String par) {
        try {
            JSONObject jsonObject = new JSONObject(par);
            String url = jsonObject.getString("url");
            MiniProgramUtils.openMiniProgram(activity, url);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the URL in a new WebActivity only when the JSON parses to an object with a non-empty
     * url; Gson gives null for empty input, so that case does nothing.
     */
    @JavascriptInterface
    public void openView(String urlJson) {
        Gson gson = new Gson();
        ParamForWebView param = gson.fromJson(urlJson, ParamForWebView.class);
        if (param != null) {
            String url = param.getUrl();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(activity, WebActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Unlike openView, takes the raw URL and forwards it without any check.
     */
    @JavascriptInterface
    public void goWebPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        UiUtils.startActivityWithBundle(activity, WebActivity.class, bundle);
    }


    //跳转到微信支付
    @JavascriptInterface
    public void startWechatPay(String mPayInfo) {
        Gson gson = new Gson();
        // Set before parsing, so the marker changes even when the payload parses to null and no
        // request is sent.
        App.wxPayFrom = 2113;
        PayInfoWX payInfoWX = gson.fromJson(mPayInfo, PayInfoWX.class);
        if (payInfoWX != null) {
            PayReq req = new PayReq();//调起微信 支付的SDK
            // The API object is made without an app id and then registered with the app's id
            // before sending.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
            msgApi.registerApp(Constans.WX_APP_ID);
            req.appId = Constans.WX_APP_ID;
            req.partnerId = payInfoWX.getPartnerId();
            req.prepayId = payInfoWX.getPrepayId();
            req.packageValue = payInfoWX.getmPackage();
            req.nonceStr = payInfoWX.getNonceStr();
            req.timeStamp = payInfoWX.getTimeStamp();
            req.sign = payInfoWX.getSign();
            boolean isSend = msgApi.sendReq(req);
            Log.e("wechat", "微信调用sendReq:" + isSend);
        }
    }

    /**
     * Fires a bubbling, cancelable appReady CustomEvent on the page's document so scripts can wait
     * for the native side.
     */
    @JavascriptInterface
    public void appReady() {
        String newJsFunction =
                "document.dispatchEvent(new CustomEvent('appReady', {detail: 0,bubbles: true,cancelable: true}))";
        String js = "javascript:" + newJsFunction;
        webView.post(() -> webView.evaluateJavascript(js, null)); // on the WebView's thread, not the bridge's
    }

    //根据channelId获取用户信息
    @JavascriptInterface
    public void getUserByChannelId(String channelsId) {
        Map<String, Object> params = new HashMap<>();
        // A non-numeric channelsId throws NumberFormatException here, before any request is built,
        // and this method does not catch it.
        int id = Integer.parseInt(channelsId);
        params.put("channelId", id);
        // The map is wrapped into a JSON request body by RequestUtil and sent with the
        // application/json media type.
        String rpcRequest = RequestUtil.buildRequestWithMap(153, params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), rpcRequest);
        ApiClient.getInstance().getApiService().getUserByChannelId(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(new ResultCallback<BaseBean<String>>() {
                    @Override
                    public void onSuccess(BaseBean<String> response) {
                        // The response is embedded directly as a JavaScript argument, so the page
                        // receives an object rather than a string.
                        String url = "javascript:getUserCallBack(" + new Gson().toJson(response) + ")";
                        JSHookAop.loadUrl(webView, url);
                        webView.loadUrl(url);
                    }

                    @Override
                    public void beforeRequest(Disposable d) {

                    }

                    @Override
                    public void onError(String error) {
                        // On failure the error text is shown as a toast and the page gets no
                        // callback.
                        ToastUtils.show(error);
                    }
                }));
    }

}
