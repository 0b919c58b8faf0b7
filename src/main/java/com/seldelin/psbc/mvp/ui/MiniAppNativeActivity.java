/*
 * Acts as a bridge activity started with a "whereFrom" code. onCreate runs one action for that
 * code, and the activity then finishes with its transitions turned off in both directions. Some
 * actions return JSON in a result Intent: user info, or city info alone. Others act at once: they
 * close the mini app, open customer service, or route a home item through JumpRouter. One action
 * parses a destination and shows a bottom dialog of three map apps. Picking an option opens that
 * app's navigation, and any dismissal of the dialog finishes the activity. The user-info and city
 * JSON share the same rules and fallbacks for area code, area name and location.
 */
package com.seldelin.psbc.mvp.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemDat;
import com.seldelin.psbc.mvp.bean.js.ComInfo;
import com.seldelin.psbc.mvp.bean.shop.ThirdMap;
import com.seldelin.psbc.mvp.ui.adapter.SelectSingleDialogAdapter;
import com.seldelin.psbc.util.GsonUtils;
import com.seldelin.psbc.util.JumpRouter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MapNavigator;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.CustomerServiceManager;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.ArrayList;
import java.util.List;

import constants.TrackConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description uniapp跳转native页面
 */
public class MiniAppNativeActivity extends AppCompatActivity {

    /**
     * Written into the user-info JSON as the new-user flag; nothing in this class changes it from
     * true.
     */
    public static boolean newUser = true;
    /**
     * Refilled by showMapChooser and handed to the dialog adapter when the dialog is created.
     */
    private final List<ThirdMap> mapList = new ArrayList<>();
    /**
     * Created on first use and then reused; onMapDialogDismissed also checks that it is non-null
     * before finishing.
     */
    private Dialog mapDialog;
    /**
     * address, latitude and longitude are filled in by parseLocation before the dialog is shown,
     * then passed to whichever map app is opened.
     */
    private String address;
    private double latitude;
    private double longitude;

    /**
     * The type values 1, 2 and 3 are the ones openMapApp matches to an installed-app check.
     */
    private void addMapOption(String name, int type) {
        ThirdMap thirdMap = new ThirdMap();
        thirdMap.setName(name);
        thirdMap.setType(type);
        mapList.add(thirdMap);
    }

    /**
     * The dialog is anchored to the bottom, spans the full width and wraps its height. Item clicks
     * go to openMapApp, and any dismissal goes to onMapDialogDismissed.
     */
    private void createMapDialog() {
        mapDialog = new Dialog(this, R.style.MyDialogStyle_bg);
        View rootView = View.inflate(this, R.layout.dialog_show_nav, null);
        mapDialog.setContentView(rootView);

        Window window = mapDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView recyclerView = rootView.findViewById(R.id.recy_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SelectSingleDialogAdapter selectSingleDialogAdapter = new SelectSingleDialogAdapter(R.layout.adapter_select_recyer, mapList);
        recyclerView.setAdapter(selectSingleDialogAdapter);
        selectSingleDialogAdapter.setOnItemClickerListener(this::openMapApp);

        mapDialog.setOnDismissListener(this::onMapDialogDismissed);
    }

    private void returnCityInfo() {
        Intent resultIntent = new Intent();// 创建Intent对象
        // The caller reads the JSON from the "getUserCityInfo" extra.
        resultIntent.putExtra("getUserCityInfo", buildCityInfoJson());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * "url" and "jumpType" are required. If either is missing, or the payload is not JSON, the
     * exception is printed, no jump happens and the activity still finishes.
     */
    private void openHomeItem() {
        try {
            String jsonObject = getIntent().getStringExtra("jsonObject");
            if (StringHelper.isNotBlank(jsonObject)) {
                JSONObject jsonObject1 = new JSONObject(jsonObject);

                String hrefUrl = jsonObject1.getString("url");
                String jumpType = jsonObject1.getString("jumpType");

                HomeItemDat itemDat = new HomeItemDat();
                itemDat.setHrefUrl(hrefUrl);
                itemDat.setJumpType(jumpType);

                // The "opt" value is read as a string and parsed again as JSON; its "shopSet"
                // entry is optional and is mapped with Gson, while the raw opt string is stored as
                // well.
                if (jsonObject1.has("opt")) {
                    String opt = jsonObject1.getString("opt");
                    JSONObject optJsonObj = new JSONObject(opt);
                    if (optJsonObj.has("shopSet")) {
                        String shopSet = optJsonObj.getString("shopSet");
                        HomeItemDat.ShopSet shopSet1 = GsonUtils.fromJson(shopSet, HomeItemDat.ShopSet.class);
                        itemDat.setShopSet(shopSet1);
                    }
                    itemDat.setOpt(opt);
                }
                JumpRouter.handleJump(this, itemDat);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * An unknown type counts as not installed and only shows a toast. The final else opens the
     * third app, since only type 3 can reach it. The dialog is dismissed in every case, and that
     * dismissal finishes the activity.
     */
    private void openMapApp(ThirdMap thirdMap) {
        boolean installed;
        if (thirdMap.getType() == 1) {
            installed = MapNavigator.isAmapInstalled(this);
        } else if (thirdMap.getType() == 2) {
            installed = MapNavigator.isBaiduMapInstalled(this);
        } else if (thirdMap.getType() == 3) {
            installed = MapNavigator.isTencentMapInstalled(this);
        } else {
            installed = false;
        }
        if (installed) {
            if (thirdMap.getType() == 1) {
                MapNavigator.openAmap(this, 0, 0, null, latitude, longitude, address);
            } else if (thirdMap.getType() == 2) {
                MapNavigator.openBaiduMap(this, 0, 0, null, latitude, longitude, address);
            } else {
                MapNavigator.openTencentMap(this, 0, 0, null, latitude, longitude, address);
            }
        } else {
            ToastUtils.show("尚未安装" + thirdMap.getName());
        }
        if (mapDialog != null) {
            mapDialog.dismiss();
        }
    }

    /**
     * "address", "lat" and "lng" are all required. If one is missing, the exception is only
     * printed, no chooser appears and the activity finishes.
     */
    private void parseLocation() {
        try {
            String jsonObject = getIntent().getStringExtra("jsonObject");
            if (StringHelper.isNotBlank(jsonObject)) {
                JSONObject jsonObject1 = new JSONObject(jsonObject);
                this.address = jsonObject1.getString("address");
                this.latitude = jsonObject1.getDouble("lat");
                this.longitude = jsonObject1.getDouble("lng");
                // Returning here skips the finish below, so the activity stays open behind the
                // dialog.
                showMapChooser();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    private void returnUserInfo() {
        Intent resultIntent = new Intent();// 创建Intent对象
        // The caller reads the JSON from the "getUserInfo" extra.
        resultIntent.putExtra("getUserInfo", buildUserInfoJson());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * This runs both when the user closes the chooser without picking and after openMapApp
     * dismisses it, so either path ends the activity.
     */
    private void onMapDialogDismissed(DialogInterface dialog) {
        if (mapDialog != null) {
            finish();
        }
    }

    /**
     * All three options are listed whether or not the apps are installed; installation is checked
     * only after the user picks one.
     */
    private void showMapChooser() {
        mapList.clear();
        addMapOption("高德地图", 1);
        addMapOption("百度地图", 2);
        addMapOption("腾讯地图", 3);
        if (ListUtils.isEmpty(mapList)) {
            ToastUtils.show("尚未安装地图");
            return;
        }
        if (mapDialog == null) {
            createMapDialog();
        }
        mapDialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation, matching the call at the start of onCreate.
        overridePendingTransition(0, 0);
    }

    /**
     * 统一获取用户信息
     */
    public String buildUserInfoJson() {
        // The client type is 1 and the VIP flag is 1 or 0. userId and companyId become empty
        // strings when the stored value is not positive; for example, a userId of 0 gives "".
        ComInfo comInfo = new ComInfo();

        comInfo.setClientType(1);
        comInfo.setT(UserDataUtils.getSaasToken());
        comInfo.setApplicationName(getString(R.string.app_name));
        String fundUnit = PrefsHelper.getInstance().getString(TrackConstants.USER_FUND_UNIT);
        comInfo.setUserFundUnit(fundUnit);
        comInfo.setNew(newUser);
        comInfo.setApplicationId(UserDataUtils.getApplicationId());
        comInfo.setAppType("ANDROID");
        comInfo.setChannelId(UserDataUtils.getChannelId());
        int isVip = UserDataUtils.isVip() ? 1 : 0;

        String userId = "";
        if (UserDataUtils.getUserId() > 0) {
            userId = String.valueOf(UserDataUtils.getUserId());
        }
        String companyId = "";
        if (UserDataUtils.getCompanyId() > 0) {
            companyId = String.valueOf(UserDataUtils.getCompanyId());
        }

        comInfo.setUserId(String.valueOf(userId));
        comInfo.setCompanyId(String.valueOf(companyId));
        comInfo.setIsVip(isVip);
        if (StringHelper.isNotBlank(App.homePageId)) {
            comInfo.setDecorationId(App.homePageId);
        }

        // The area code prefers the current location's city code, then the stored default; if both
        // are blank it is left unset.
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            comInfo.setAreaCode(App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
            comInfo.setAreaCode(UserDataUtils.getDefaultCityCode());
        }

        String city = App.locationPoint.cityName;
        if (StringHelper.isNotBlank(city)) {
            // The text is cut at the last "市". For example, "杭州市" has index 2 and becomes "杭州". A
            // name without that character passes unchanged.
            int index = city.lastIndexOf("市");
            if (index != -1) {
                city = city.substring(0, index);
            }
            comInfo.setAreaName(city);
        }

        // The location is written as "longitude,latitude", e.g. lat 30.27 and lng 120.15 give
        // "120.15,30.27". A latitude that is not above 0 counts as no fix and falls back to the
        // stored defaults.
        if (App.locationPoint.latitude > 0) {
            comInfo.setLocation(App.locationPoint.longitude + "," + App.locationPoint.latitude);
        } else {
            double lat = UserDataUtils.getDoubleValue("default_latitude");
            double lon = UserDataUtils.getDoubleValue("default_longitude");
            comInfo.setLocation(lon + "," + lat);
        }

        Gson gson = new Gson();
        return gson.toJson(comInfo);
    }

    /**
     * Carries only the area code, area name and location, using the same rules and fallbacks as
     * buildUserInfoJson.
     */
    public String buildCityInfoJson() {
        ComInfo comInfo = new ComInfo();
        if (StringHelper.isNotBlank(App.locationPoint.cityCode)) {
            comInfo.setAreaCode(App.locationPoint.cityCode);
        } else if (StringHelper.isNotBlank(UserDataUtils.getDefaultCityCode())) {
            comInfo.setAreaCode(UserDataUtils.getDefaultCityCode());
        }

        String city = App.locationPoint.cityName;
        if (StringHelper.isNotBlank(city)) {
            int index = city.lastIndexOf("市");
            if (index != -1) {
                city = city.substring(0, index);
            }
            comInfo.setAreaName(city);
        }

        if (App.locationPoint.latitude > 0) {
            comInfo.setLocation(App.locationPoint.longitude + "," + App.locationPoint.latitude);
        } else {
            double lat = UserDataUtils.getDoubleValue("default_latitude");
            double lon = UserDataUtils.getDoubleValue("default_longitude");
            comInfo.setLocation(lon + "," + lat);
        }

        Gson gson = new Gson();
        return gson.toJson(comInfo);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate to suppress the enter animation, so the bridge does not
        // flash on screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        // A missing extra gives 0, which matches no branch and leads to the finish at the end.
        // Each handled branch returns, so only one action runs.
        int whereFrom = getIntent().getIntExtra("whereFrom", 0);

        //关闭小程序
        if (whereFrom == 200071) {
            // The mini app is closed only if one is held in App.uniMP; the activity finishes
            // either way.
            if (App.uniMP != null) {
                App.uniMP.closeUniMP();
            }
            finish();
            return;
        }

        //唤起在线客服
        if (whereFrom == 200081) {
            String info = getIntent().getStringExtra("jsonObject");
            if (StringHelper.isNotBlank(info)) {
                // A non-blank payload is passed along as a card; otherwise customer service opens
                // with empty parameters.
                CustomerServiceManager.getInstance().openCustomerServiceWithCard(this, "", info);
            } else {
                CustomerServiceManager.getInstance().openCustomerServiceWithParams(this, "", "");
            }
            finish();
            return;
        }

        // 打开业务页面
        if (whereFrom == 200091) {
            // openHomeItem finishes the activity itself.
            openHomeItem();
            return;
        }
        // 获取用户信息
        if (whereFrom == 200061) {
            returnUserInfo();
            return;
        }
        // 获取地市信息
        if (whereFrom == 200101) {
            returnCityInfo();
            return;
        }

        if (whereFrom == 200111) {
            // parseLocation finishes at once when the location is incomplete; otherwise the map
            // dialog's dismiss does.
            parseLocation();
            return;
        }

        // Any code not handled above just closes the bridge.
        finish();
    }
}
