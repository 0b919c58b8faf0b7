package com.seldelin.psbc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.seldelin.psbc.di.module.ApplicationModule;
import com.seldelin.psbc.manage.modules.LynxNativeWebSocketModule;
import com.seldelin.psbc.manage.modules.PageSpyConsoleModule;
import com.seldelin.psbc.manage.modules.STLynxNative;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.LogouOut;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.seldelin.psbc.util.AppUtils;
import com.seldelin.psbc.util.CrashHandler;
import com.seldelin.psbc.util.CustomerServiceManager;
import com.seldelin.psbc.util.GlideImageLoader;
import com.seldelin.psbc.util.QiYuCache;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.util.ToastUtil;
import com.seldelin.psbc.util.UserDataUtils;
import com.tencent.mmkv.MMKV;
import com.lynx.tasm.LynxEnv;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.di2.ApplicationComponent;
import app.di2.DaggerApplicationComponent;
import io.dcloud.feature.sdk.Interface.IUniMP;

/**
 * The application: process-wide state that screens share through static fields, the Dagger
 * application component, and the stack of activities of multi-step flows (pay password, card
 * password, payment), which clearStack closes together.
 */
public class App extends Application {
    private static App instance;

    /**
     * Current position. Latitude 0 means no fix yet; readers then fall back to the stored
     * default coordinates.
     */
    public static LocationPoint locationPoint = new LocationPoint(0, 0);
    public static String locationCity;
    public static String locationProvince;
    public static String locationCityCode;

    /** Decoration id of the home page, from the bottom-tab configuration (cmd 402). */
    public static String homePageId;
    /** Version of the Lynx bundle the server offers (cmd 901). */
    public static String lynxOnlineVersion;
    /** The mini program open now, closed again on logout. */
    public static IUniMP uniMP;

    /** Which screen started the WeChat payment in progress (2110-2114). */
    public static int wxPayFrom;
    /** Serial numbers and amount (in cents) of the order being paid, for the result screen. */
    public static List<String> serialNoList;
    public static int payAmount;
    /** Pay-code screens open now. */
    public static int paymentActivityCount;
    /** Session id of the last login of the older screens (also kept in SP userSID). */
    public static String sid;

    private final List<Activity> activityStack = new LinkedList<>();
    /** The activity in front (resumed), where PermissionUtil asks; null while none is. */
    private Activity resumedActivity;
    /** Screens of the account flows (password change, account cancellation) that logout closes. */
    private final List<Activity> accountActivities = new LinkedList<>();
    private ApplicationComponent applicationComponent;
    /** Speech engine of the merchant cashier's voice announcements. */
    private static TextToSpeech announcer;

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public Activity getResumedActivity() {
        return resumedActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumedActivity = activity; }
            @Override public void onActivityPaused(Activity activity) { if (resumedActivity == activity) resumedActivity = null; }
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        // the native modules the Lynx pages call (home and "mine" tabs, decorated pages, guest mode before the consent)
        LynxEnv.inst().registerModule("STLynxNative", STLynxNative.class);
        LynxEnv.inst().registerModule("PageSpyConsoleModule", PageSpyConsoleModule.class);
        LynxEnv.inst().registerModule("LynxNativeWebSocketModule", LynxNativeWebSocketModule.class);
    }

    public ApplicationComponent getApplicationComponent() {
        if (applicationComponent == null) {
            applicationComponent = DaggerApplicationComponent.builder()
                    .setApplicationModule(new ApplicationModule(this))
                    .build();
        }
        return applicationComponent;
    }

    /**
     * Starts the services that may run only after the user has agreed to the privacy policy.
     */
    public void initOtherSDK() {
        CrashHandler.getInstance().init(this, "crash_logs");
        // the customer-service chat: both helpers open it with these options once the SDK is ready
        YSFOptions ysfOptions = new YSFOptions();
        CustomerServiceManager.ysfOptions = ysfOptions;
        QiYuCache.ysfOptions = ysfOptions;
        Unicorn.init(this, getString(R.string.qiyu_app_key), ysfOptions, new GlideImageLoader(this));
    }

    /** Puts an activity of a multi-step flow on the stack. */
    public void popStack(Activity activity) {
        activityStack.add(activity);
    }

    public void addActivity(Activity activity) {
        popStack(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every activity on the stack, closing the whole flow. */
    public void clearStack() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    public void finishActivities() {
        clearStack();
    }

    /** Finishes the activity put on the stack last (the page on top of the flow). */
    public void clearTopActivity() {
        if (!activityStack.isEmpty()) {
            Activity top = activityStack.remove(activityStack.size() - 1);
            if (!top.isFinishing()) {
                top.finish();
            }
        }
    }

    /** A card was bound: the screens of the bind-card flow close. */
    public void onCardBound() {
        clearStack();
    }

    public void register(Activity activity) {
        accountActivities.add(activity);
    }

    public void unregister(Activity activity) {
        accountActivities.remove(activity);
    }

    public void registerActivity(Activity activity) {
        register(activity);
    }

    public void unregisterActivity(Activity activity) {
        unregister(activity);
    }

    /**
     * Ends the session on this device: the user data goes, LogouOut tells the open screens, and
     * the registered account screens close.
     */
    public void logout() {
        UserDataUtils.clearUserData();
        RxBus.getInstance().post(new LogouOut());
        for (Activity activity : new ArrayList<>(accountActivities)) {
            activity.finish();
        }
        accountActivities.clear();
    }

    /** After the account was cancelled its data is cleared as at logout. */
    public void clearCardData() {
        logout();
    }

    public static void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    /** Prepares the speech engine that reads collected amounts aloud on the merchant cashier. */
    public static void initAnnouncer() {
        if (announcer == null) {
            announcer = new TextToSpeech(instance, status -> {
                if (status == TextToSpeech.SUCCESS) announcer.setLanguage(Locale.CHINA);
            });
        }
    }

    /**
     * Reads text aloud once the speech engine is ready; before initAnnouncer nothing is said, nor
     * while the merchant has switched the voice prompt off (AppUtils.setNoVoice).
     */
    public static void announce(String text) {
        if (announcer != null && !AppUtils.isNoVoice()) {
            announcer.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }
}
