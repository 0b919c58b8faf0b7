/*
 * Drives the app's launch sequence. It asks for the latest version and may show an update screen.
 * It then makes sure the privacy protocol has been accepted before it starts analytics and the
 * other SDKs and fetches the launch ad, and that ad decides how TabActivity is opened. Each step
 * ends in a presenter callback, an Update event on the RxBus, or an activity result for request
 * code 500, and each of those either starts the next step or finishes the activity. The version
 * that opened the update screen is stored, so the later Update event can check its getAsmanda()
 * flag.
 */
package com.seldelin.psbc.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.bean.TabDetail;
import com.seldelin.psbc.mvp.bean.UpdateProtocol;
import com.seldelin.psbc.mvp.bean.Version;
import com.seldelin.psbc.mvp.bean.event.Update;
import com.seldelin.psbc.mvp.presenter.AdvPresenter;
import com.seldelin.psbc.mvp.presenter.TabItemsPresenter;
import com.seldelin.psbc.mvp.presenter.VersionPresenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.util.DateUtils;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.LynxBundleUpdater;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.util.UniappUpdater;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.util.AMapLocationHelper;

import java.util.List;

import javax.inject.Inject;

import constants.Constants;
import contract.AdView;
import contract.TabItemsView;
import contract.UpdateView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tracking.SensorsTracker;

/**
 * The activity is the view for three presenters at once, and its callbacks are the steps of the
 * launch chain.
 */
public class SplashActivity extends BaseActivity implements UpdateView, AdView, TabItemsView {
    /**
     * 应用更新事件接口
     */
    @Inject
    VersionPresenter versionPresenter;


    /**
     * 启动图事件接口
     */
    @Inject
    AdvPresenter advPresenter;

    /**
     * tab Item事件接口
     */
    @Inject
    TabItemsPresenter tabItemsPresenter;


    /**
     * Set only when onVersionLoaded launches the update screen. onUpdateEvent reads its
     * getAsmanda() flag to decide whether an Update event with value 0 finishes or goes on to the
     * privacy check.
     */
    private Version updateVersion;


    /**
     * Handles the Update event posted after the update screen. Value 1 always finishes. Value 0
     * finishes when the stored version has getAsmanda() == 1 and otherwise goes on to the privacy
     * check. Any other value does nothing.
     */
    private void onUpdateEvent(Update update) throws Exception {
        if (update.update == 1) {
            finish();
        } else if (update.update == 0) {
            if (updateVersion.getAsmanda() == 1) {
                finish();
            } else {
                checkPrivacyProtocol();
            }
        }
    }

    /**
     * If the user has not agreed yet, opens the privacy screen with whereFrom 3012 for request
     * 500, and onActivityResult continues from there. Otherwise it asks for the current protocol,
     * and the answer arrives in onProtocolLoaded.
     */
    private void checkPrivacyProtocol() {
        if (!HomePrivacyToastActivity.isAgreeProtocol()) {
            Intent tostIntent = new Intent(this, HomePrivacyToastActivity.class);
            tostIntent.putExtra("whereFrom", 3012);
            startActivityForResult(tostIntent, 500);
        } else {
            versionPresenter.getUpdateProtocol();
        }
    }

    /**
     * Uses the same agreement test as checkPrivacyProtocol, but on agreement it starts the
     * services directly without comparing protocol times. The privacy screen opened here gets no
     * whereFrom extra.
     */
    @Override
    public void onPrivacyCheck() {
        //初始化服务等乱七八糟
        if (!HomePrivacyToastActivity.isAgreeProtocol()) {
            Intent tostIntent = new Intent(this, HomePrivacyToastActivity.class);
            startActivityForResult(tostIntent, 500);
        } else {
            initServices();
        }
    }

    /**
     * Runs once the privacy terms are settled. It initialises the remaining SDKs, the Sensors
     * tracker and the uniapp and Lynx update checks, then requests the launch banner, whose answer
     * in onAdvListLoaded leaves the splash screen.
     */
    private void initServices() {
        ((App) getApplication()).initOtherSDK();

        int companyId = PrefsHelper.getInstance().getInt("company_id");
        int userId = PrefsHelper.getInstance().getInt("id");

        String userIdStr = String.valueOf(userId);
        String companyIdStr = String.valueOf(companyId);
        boolean login = LoginStateUtils.isLoggedIn();
        // Logged-out users are sent with empty ids and vip flag 0. For logged-in users a stored id
        // of 0 becomes an empty string, so userId 42 with companyId 0 is sent as "42" and "".
        int vipFlag = 0;
        if (!login) {
            userIdStr = "";
            companyIdStr = "";
        } else {
            if (UserDataUtils.isVip()) {
                vipFlag = 1;
            }
            if (companyId == 0) {
                companyIdStr = "";
            }
            if (userId == 0) {
                userIdStr = "";
            }
        }
        String sensorsUrl = getString(R.string.sensors_server_url);
        SensorsTracker.initSensors(this, sensorsUrl, String.valueOf(UserDataUtils.getApplicationId()), getString(R.string.app_name), "ANDROID", userIdStr, companyIdStr, vipFlag, UserDataUtils.getChannelId());
        SensorsTracker.setLogEnabled(false);

        UniappUpdater.checkUniappUpdate(App.getAppContext(), "YOUR_UNIAPP_ID");
        // The banner list arrives in onAdvListLoaded, which is the step that opens TabActivity.
        advPresenter.getAdBanner(null, 1, 1);
        LynxBundleUpdater.checkLynxUpdate(App.getAppContext());
    }

    @Override
    public void onVersionLoaded(Version version) {
        // Missing version info is treated like no update, so the flow goes straight to the privacy
        // check.
        if (version == null) {
            checkPrivacyProtocol();
            return;
        }
        // 存在新的版本
        if (version.getVersionCode() > MiscUtils.getVersionCode(getApplicationContext())) {
            // 判断上一次弹窗时间是否是当天
            final String lastDialogTime = PrefsHelper.getInstance().getString(Constants.LAST_UPDATE_DIALOG);
            // 弹窗时间
            final String dialogTime = DateUtils.formatNow("yyyy年MM月dd日") + "_" + version.getVersion();
            // The key is the formatted current day plus "_" plus the version name; for version
            // "3.1" it ends in "_3.1". A non-forced update whose key equals the stored one is
            // skipped, so a new day or a new version shows the dialog again. A forced update
            // (getAsmanda() != 0) always shows it.
            if (lastDialogTime.equals(dialogTime) && version.getAsmanda() == 0) {
                checkPrivacyProtocol();
                return;
            }
            // 启动应用更新窗口
            updateVersion = version;
            Intent intent = new Intent(SplashActivity.this, UpdateActivity.class);
            intent.putExtra("version", version);
            startActivity(intent);
        } else {
            checkPrivacyProtocol();
        }
    }

    @Override
    public void onProtocolLoaded(UpdateProtocol protocol) {
        if (protocol != null) {
            // The stored agreement time must equal the server's update time exactly. Any other
            // value, newer or older, reopens the privacy screen with the protocol attached, and
            // its result comes back as request 500.
            if (HomePrivacyToastActivity.getProtocolTime() == protocol.getUpdateTime()) {
                initServices();
            } else {
                Intent toastIntent = new Intent(this, HomePrivacyToastActivity.class);
                toastIntent.putExtra("protocolTime", protocol);
                startActivityForResult(toastIntent, 500);
            }
        } else {
            // Without protocol info the services start as if the terms were unchanged.
            initServices();
        }
    }


    @Override
    public void onAdvLoaded(Adv adv) {

    }

    @Override
    public void onAdvListLoaded(List<Adv> data) {
        // Only the first ad is used, and it is handed to TabActivity under the "data" key. With no
        // ads, TabActivity opens without it. Both paths close the splash screen.
        if (ListUtils.isNotEmpty(data)) {
            Adv adv = data.get(0);
            Intent intent = new Intent(this, TabActivity.class);
            intent.putExtra("data", adv);
            startActivity(intent);
            finish();
        } else {
            UiUtils.startActivityAndFinish(this, TabActivity.class);
        }
    }

    @Override
    public void onAdvEmpty() {

    }

    @Override
    public void onLoadFailed() {
        // A failed load falls back to the privacy check so start-up still moves on.
        checkPrivacyProtocol();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        // Fills the @Inject presenter fields, which initData and createPresenter then use.
        activityComponent.inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 应用更新
       Disposable disposable = RxBus.getInstance().observeType(Update.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUpdateEvent
                );
        // The version request starts the launch chain, and the tab unit request runs alongside it.
        versionPresenter.getVersion();
        tabItemsPresenter.attachView(this);
        tabItemsPresenter.getUnit();
        // 获取跳转数据
        advPresenter.attachView(this);
        accentColor.add(disposable);
        ((App) getApplication()).popStack(this);
    }

    @Nullable
    @Override
    public Presenter createPresenter() {
        return versionPresenter;
    }


    @Override
    public void saveLocation(AccountUnit result) {
        // Both coordinates must be present and parse as numbers; otherwise nothing changes.
        if (result.getLongitude() != null && result.getLatitude() != null) {
            Double lat = StringHelper.parseDoubleOrNull(result.getLatitude());
            Double lon = StringHelper.parseDoubleOrNull(result.getLongitude());
            if (lat == null || lon == null) {
                return;
            }

            double tcLat = UserDataUtils.getDoubleValue("default_latitude");
            double tcLon = UserDataUtils.getDoubleValue("default_longitude");
            // The comparison is exact. Stored 30.5/114.3 against a unit at 30.5/114.4 triggers a
            // city code lookup, while equal values skip it.
            if (tcLat != lat || tcLon != lon) {
                // 更新定位
                AMapLocationHelper.getInstance().getCityCode(App.getAppContext(), lat, lon);
            }
        }
    }

    @Override
    public void onTabDetailLoaded(TabDetail tabDetail) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the privacy screen: 1000 goes on to start the services, while 2000 and 2040
        // close the splash screen. Any other code does nothing here.
        if (requestCode == 500) {
            if (resultCode == 1000) {
                initServices();
            } else if (resultCode == 2000) {
                finish();
            } else if (resultCode == 2040) {
                finish();
            }
        }
    }

    @Override
    public void navigateToTab() {
        // Opens TabActivity without ad data and closes the splash screen.
        UiUtils.startActivityAndFinish(SplashActivity.this, TabActivity.class);
    }

    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advPresenter != null) {
            advPresenter.onDestroy();
        }
        ((App) getApplication()).removeActivity(this);
    }
}
