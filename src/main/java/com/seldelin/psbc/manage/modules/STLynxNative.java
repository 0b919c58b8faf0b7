/*
 * Exposes native app features to Lynx script as bridge methods. Most methods log the JSON they
 * receive and post a matching event on RxBus, leaving the work to whichever subscriber handles it;
 * callbacks either ride inside the event or are invoked here. getUserInfo returns user, channel
 * and location data as JSON. openPhoneCallWithTel, openImagePreview and openBrandStoreListPage
 * start activities with the context from getContext. getPayCodeDecorate makes an API request and
 * returns the raw result.
 */
package com.seldelin.psbc.manage.modules;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.NavigateSelectEvent;
import com.seldelin.psbc.mvp.bean.event.LocationSelectEvent;
import com.seldelin.psbc.mvp.bean.event.NavigatePageSelectEvent;
import com.seldelin.psbc.mvp.bean.event.OpenLynxPageEvent;
import com.seldelin.psbc.mvp.bean.event.OpenViewSelectEvent;
import com.seldelin.psbc.mvp.bean.event.RefreshCartNumber;
import com.seldelin.psbc.mvp.bean.event.ShareEvent;
import com.seldelin.psbc.mvp.bean.event.ShopListEvent;
import com.seldelin.psbc.mvp.bean.event.ShowCitySelectEvent;
import com.seldelin.psbc.mvp.bean.event.WelfareAppIdEvent;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.js.ComInfo;
import com.seldelin.psbc.mvp.bean.shop.ShopDetail;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.seldelin.psbc.mvp.ui.store.ImagePreviewActivity;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;
import com.lynx.jsbridge.LynxMethod;
import com.lynx.jsbridge.LynxModule;
import com.lynx.react.bridge.Callback;
import com.lynx.tasm.behavior.LynxContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.di.ApiClient;
import app.di.RequestUtil;
import callback.ResultCallback;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.CallbackObserver;
import rx.RxSchedulers;

public class STLynxNative extends LynxModule {
    public static boolean isNew = true;
    public static final String TAG = "STLynxNative";

    public STLynxNative(Context context) {
        super(context);
    }

    /**
     * Assumes the module was created with a LynxContext; any other context makes this cast throw.
     * Returns the Android context it wraps.
     */
    Context getContext() {
        return ((LynxContext) mContext).getContext();
    }

    /**
     * Requires that context to be the App application object, since it is cast to App.
     */
    @LynxMethod
    public void back() {
        ((App) getContext()).clearTopActivity();
    }

    /**
     * The callback is not invoked here; it travels inside the event, and the subscriber that
     * handles the event answers it.
     */
    @LynxMethod
    public void getLocation(Callback callback) {
        Log.e(TAG, "getLocation :");
        RxBus.getInstance().post(new LocationSelectEvent(callback));
    }

    @LynxMethod
    public void getUserInfo(Callback callback) {
        Log.e(TAG, "getUserInfo :");
        callback.invoke(getCommonInfo());
    }

    /**
     * The area code prefers the live location's city code and falls back to the stored default. If
     * both are blank, the area code is left unset.
     */
    public String getCommonInfo() {
        ComInfo info = new ComInfo();
        info.setApplicationId(UserDataUtils.getApplicationId());
        info.setAppType("ANDROID");
        info.setChannelId(UserDataUtils.getChannelId());
        info.setSid(UserDataUtils.getUserSid());
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            info.setAreaCode(App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
            info.setAreaCode(UserDataUtils.getDefaultCityCode());
        }
        String cityName = App.locationPoint.cityName;
        if (StringHelper.isNotBlank(cityName)) {
            // Cuts the name at the last "市", for example "杭州市" becomes "杭州". A name without that
            // character is used whole.
            int index = cityName.lastIndexOf("市");
            info.setAreaName(index != -1 ? cityName.substring(0, index) : cityName);
        }
        // A latitude of 0 or less counts as having no live fix, and the stored defaults are used
        // instead. The location is written as "longitude,latitude", for example 120.1 and 30.2
        // become "120.1,30.2".
        if (App.locationPoint.latitude > 0) {
            info.setLocation(App.locationPoint.longitude + "," + App.locationPoint.latitude);
        }else {
            double latitude = UserDataUtils.getDoubleValue("default_latitude");
            info.setLocation(UserDataUtils.getDoubleValue("default_longitude")+ "," + latitude);
        }
        return new Gson().toJson(info);
    }

    /**
     * The raw JSON is posted unparsed. The handler of OpenLynxPageEvent interprets it, as with the
     * other json-forwarding methods below.
     */
    @LynxMethod
    public void openLynxPage(String json) {
        Log.e(TAG, "openLynxPage:" + json);
        RxBus.getInstance().post(new OpenLynxPageEvent(json));
    }

    @LynxMethod
    public void openShare(String json) {
        Log.e(TAG, "openShare:" + json);
        RxBus.getInstance().post(new ShareEvent(json));
    }

    @LynxMethod
    public void navigatePage(String json) {
        Log.e(TAG, "navigatePage:" + json);
        RxBus.getInstance().post(new NavigatePageSelectEvent(json));
    }

    @LynxMethod
    public void openAppView(String json) {
        Log.e(TAG, "openAppView:" + json);
        RxBus.getInstance().post(new OpenViewSelectEvent(json));
    }

    @LynxMethod
    public void openCitySelectPage(Callback callback) {
        Log.e(TAG, "openCitySelectPage:");
        RxBus.getInstance().post(new ShowCitySelectEvent(callback));
    }

    @LynxMethod
    public void switchWelfareApp(String json) {
        Log.e(TAG, "switchWelfareApp:" + json);
        RxBus.getInstance().post(new WelfareAppIdEvent(json));
    }

    @LynxMethod
    public void openConnectUs() {
        Log.e("NativeModules", "openConnectUs:");
    }

    /**
     * The argument becomes the number after "tel:". ACTION_DIAL opens the dialer with the number
     * filled in and does not place the call.
     */
    @LynxMethod
    public void openPhoneCallWithTel(String json) {
        Log.e(TAG, "openPhoneCallWithTel:" + json);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + json));
        // Needed because the context from getContext is not necessarily an activity.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(dialIntent);
    }


    /**
     * Expects an object like {"index":1,"list":["a","b"]}. optString turns the list array into its
     * JSON text, which parseList reads back. A blank argument, a missing list, an empty result or
     * a parse error all return without opening anything. The index defaults to 0 and is not
     * range-checked here.
     */
    @LynxMethod
    public void openImagePreview(String json) {
        if (StringHelper.isNullOrEmpty(json)) return;
        try {
            JSONObject obj = new JSONObject(json);
            int index = obj.optInt("index", 0);
            String imgs = obj.optString("list");
            if (StringHelper.isNullOrEmpty(imgs)) return;
            List<String> imgList = GsonUtils.parseList(imgs, String.class);
            if (!ListUtils.isNotEmpty(imgList)) {
                return;
            }
            ImagePreviewActivity.start(getContext(), imgList, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing keys read as "" or 0 because every field uses opt accessors. Array fields are read
     * as JSON text and parsed by GsonUtils. Malformed JSON is caught and only printed, so no page
     * opens.
     */
    @LynxMethod
    public void openBrandStoreListPage(String json) {
        Log.e(TAG, "openBrandStoreListPage:" + json);
        ShopDetail.BrandInfo brandInfo = new ShopDetail.BrandInfo();
        try {
            JSONObject obj = new JSONObject(json);
            brandInfo.setBrandName(obj.optString("brandName"));
            brandInfo.setMerchantCount(obj.optLong("storeCount"));
            brandInfo.setBrandIntroduction(obj.optString("brandIntroduction"));
            brandInfo.setBrandLogo(obj.optString("brandLogo"));
            List<String> cateList = GsonUtils.parseList(obj.optString("selectionCodes"), String.class);
            // Joins the selection codes with commas, for example ["a","b"] becomes "a,b".
            String selectionCodes = StringHelper.joinWith(cateList,",");
            String companyNo = obj.optString("companyNo");
            HomeItemDat.ShopSet shopSet = new HomeItemDat.ShopSet();
            List<String> brandCodes = GsonUtils.parseList(obj.optString("brandCodeSelects"), String.class);
            shopSet.setBrandCode(brandCodes);
            shopSet.setCategoryCodeFlat(GsonUtils.parseList(obj.optString("cateList"), String.class));
            String cityName = obj.optString("cityName");
            String cityId = obj.optString("cityId");
            Intent intent = new Intent(getContext(), BrandStoreListActivity.class);
            intent.putExtra("brand", brandInfo);
            intent.putExtra("companyNo", companyNo);
            intent.putExtra("shopSet", shopSet);
            intent.putExtra("cityId", cityId);
            intent.putExtra("cityName", cityName);
            intent.putExtra("selectionCodes", selectionCodes);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // the page's context is the application
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map is wrapped by RequestUtil with the code 413 and sent as a JSON body. On success the
     * callback receives the raw response string; on error it receives "", so script must treat an
     * empty string as a failure.
     */
    @LynxMethod
    public void getPayCodeDecorate(Callback callback) {
        Log.e(TAG, "getPayCodeDecorate:");
        Map<String, Object> map = new HashMap<>();
        map.put("companyId", UserDataUtils.getCompanyId());
        map.put("applicationId", UserDataUtils.getApplicationId());
        map.put("channelId", UserDataUtils.getChannelId());
        map.put("clientType", 1);
        map.put("module", new String[]{"payCode"});
        String json = RequestUtil.buildRequestWithMap(413, map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        ApiClient.getInstance().getApiService().getDecorate(body).compose(RxSchedulers.applySchedulers()).subscribe(new CallbackObserver(new ResultCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.invoke(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.invoke("");
                }
            }

            @Override
            public void beforeRequest(Disposable disposable) {

            }
        }));
    }


    @LynxMethod
    public void openMapNavigation(String json) {
        Log.e(TAG, "openMapNavigation:" + json);
        // Gson maps the JSON straight onto NavigateSelectEvent, and that object itself is posted
        // as the event.
        NavigateSelectEvent e = GsonUtils.fromJson(json, NavigateSelectEvent.class);
        RxBus.getInstance().post(e);
    }

    @LynxMethod
    public void setMerchantList(String json) {
        RxBus.getInstance().post(new ShopListEvent(json));
    }

    /**
     * Posts an event with no data. Subscribers decide how to recount the cart.
     */
    @LynxMethod
    public void refreshCartNumber() {
        RxBus.getInstance().post(new RefreshCartNumber());
    }
}
