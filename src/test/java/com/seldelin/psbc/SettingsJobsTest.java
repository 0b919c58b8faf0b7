/*
 * Robolectric tests for the settings hub, cache clearing, privacy consent and permissions,
 * customer service, SaaS web pages, guest entry, session errors, crash reports and analytics. Each
 * test configures the stub server (usually through its SettingsArea or its shared state) before
 * the app reads it, then drives the simulated phone by tapping views found by id or text. After
 * each step, settle runs the queued work. The test then asserts on the foreground activity, the
 * shared preferences, the intents the app started, or the calls and events the server recorded.
 * loggedInMainScreen and openFromMinePage give most tests the same starting point: a consented,
 * logged-in user on TabActivity who opens an entry of the mine page.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.google.gson.JsonObject;
import com.seldelin.psbc.manage.modules.STLynxNative;
import com.seldelin.psbc.mvp.ui.CrashActivity;
import com.seldelin.psbc.mvp.ui.SplashActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.contain.CustomerScanActivity;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity;
import com.seldelin.psbc.mvp.ui.setting.HomePrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.PermissionListActivity;
import com.seldelin.psbc.mvp.ui.setting.PrivacyManagerActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.user.CommonSettingActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.widget.TitleBarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;

import stubserver.SettingsArea;

/** Settings, privacy, errors, crash reports, analytics, customer service. */
public class SettingsJobsTest extends OnPhone {

    /**
     * The settings title and rows that tests set on this area are what the app shows when the
     * settings hub opens; the first test's asserts bear this out.
     */
    private SettingsArea area() {
        return server.area(SettingsArea.class);
    }

    /** Agreed earlier and logged in (SP userSID): the main screen, as the launcher opens it. */
    private String loggedInMainScreen() throws Exception {
        // Consent is recorded first so the launch goes straight to the main screen. The sid is
        // committed synchronously, so the app finds it on its first read.
        agreedEarlier();
        String sid = server.state.login("13800000000");
        prefs().edit().putString("userSID", sid).commit();
        phone.launch().settle();
        assertForeground(TabActivity.class);
        // The sid is returned so callers can build expected URLs, such as the card-orders link
        // that ends in "?sid=" plus this value.
        return sid;
    }

    /** A tap on an entry of the "mine" page: the page calls the native module's openAppView with the entry's link. */
    private void openFromMinePage(String page) throws Exception {
        // The tap happens first so that the native call below comes while the mine page is
        // showing, as it does when a user taps an entry.
        phone.tap("text=我的").settle();
        // jumpType "0" with a page name as url; for example, "personalSetting" ends on
        // SafeCenterActivity in the tests below.
        new STLynxNative(phone.app()).openAppView("{\"jumpType\":\"0\",\"url\":\"" + page + "\"}");
        phone.settle();
    }

    private View view(int id) {
        // Looks the id up in the foreground activity only; the result is null when that screen
        // lacks the view.
        return phone.foreground().findViewById(id);
    }

    private String url() {
        // The "url" extra of the foreground intent, which is the address WebActivity was started
        // with.
        return phone.foreground().getIntent().getStringExtra("url");
    }

    // The settings hub

    @Test
    public void settingsFromTheMinePage_rowsFromTheServer_eachOpensItsScreen() throws Exception {
        // All three server changes are made before login and launch. A hidden feedback row must
        // show as GONE, and the contact phone must reach both the label and the dial intent.
        area().settingTitle = "设置中心";
        area().row("feedbackSuggestions").addProperty("visible", false);
        area().row("contactUs").getAsJsonObject("data").addProperty("phone", "4000-888999");
        loggedInMainScreen();
        openFromMinePage("personalSetting");
        assertForeground(SafeCenterActivity.class);
        assertEquals("设置中心", ((TitleBarView) view(R.id.title_bar)).getTitleText());
        assertEquals(View.GONE, view(R.id.ll_feedback).getVisibility());
        assertEquals("4000-888999", ((TextView) view(R.id.tv_tel)).getText().toString());
        // Pairs of view id and expected screen. After each tap, back must return to the hub so the
        // next row is tapped there.
        Object[][] rows = {{"ll_pay_setting", PaySettingActivity.class}, {"ll_bank_setting", BankSettingListActivity.class},
                {"tv_privacy_manager", PrivacyManagerActivity.class}, {"tv_common_", CommonSettingActivity.class},
                {"tv_userprivacy_list", WebActivity.class}, {"tv_about", AbutUsActivity.class}};
        for (Object[] row : rows) {
            phone.tap((String) row[0]).settle();
            assertForeground((Class) row[1]);
            phone.back().settle();
            assertForeground(SafeCenterActivity.class);
        }
        // No settle here: only the main looper is idled, so the click runs and the dial intent it
        // started can still be peeked.
        phone.tap("tv_tel");
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(phone.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-888999", dial.getDataString());
    }

    @Test
    public void settingsPageNotServed_keepsTheBuiltInRows() throws Exception {
        // With the server told to fail this way the settings rows are not served, so the hub must
        // keep its built-in rows: feedback visible and the default number "4000-000000".
        server.state.fail(413, 82000);
        loggedInMainScreen();
        openFromMinePage("personalSetting");
        assertForeground(SafeCenterActivity.class);
        assertEquals(View.VISIBLE, view(R.id.ll_feedback).getVisibility());
        assertEquals("4000-000000", ((TextView) view(R.id.tv_tel)).getText().toString());
        phone.tap("tv_privacy_manager").settle();
        assertForeground(PrivacyManagerActivity.class);
    }

    // Clear cache

    @Test
    public void clearCache_emptiesTheCacheAndTheWebViewData() throws Exception {
        loggedInMainScreen();
        // A 5000-byte file in a subfolder of the cache, plus a database; clearing must remove
        // both.
        File cached = new File(phone.app().getCacheDir(), "pages/cached.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        phone.app().openOrCreateDatabase("webview.db", 0, null).close();
        openFromMinePage("personalSetting");
        phone.tap("tv_common_").settle();
        phone.tap("tv_clear_cache").settle();
        // The confirm dialog's message begins with a fixed prefix followed by the current cache
        // size.
        assertTrue(((TextView) phone.find("message")).getText().toString().startsWith("确认清除缓存("));
        phone.tap("确定").settle();
        assertFalse(cached.exists());
        assertFalse(phone.app().getDatabasePath("webview.db").exists());
        phone.tap("tv_clear_cache").settle();
        // Asked again after clearing, the same dialog reports a size of 0.00KB.
        assertEquals("确认清除缓存(0.00KB)？", ((TextView) phone.find("message")).getText().toString());
    }

    // Privacy and permissions

    @Test
    public void revokeConsent_logsOutAndAsksForConsentAgain() throws Exception {
        loggedInMainScreen();
        openFromMinePage("personalSetting");
        phone.tap("tv_privacy_manager").settle();
        phone.tap("rl_revoke_privacy").settle();
        // Cancel leaves consent stored and stays on the privacy screen.
        phone.tap("取消").settle();
        assertForeground(PrivacyManagerActivity.class);
        assertTrue(prefs().getBoolean("PRIVACY_KEY_217", false));
        phone.tap("rl_revoke_privacy").settle();
        // Confirm clears the consent flag, sets isRevoke, empties userSID and shows the consent
        // screen. Agreeing there restores the flag and opens the main screen.
        phone.tap("确定").settle();
        assertForeground(HomePrivacyToastActivity.class);
        assertFalse(prefs().getBoolean("PRIVACY_KEY_217", true));
        assertTrue(prefs().getBoolean("isRevoke", false));
        assertEquals("", prefs().getString("userSID", ""));
        phone.tap("agree_view").settle();
        assertForeground(TabActivity.class);
        assertTrue(prefs().getBoolean("PRIVACY_KEY_217", false));
    }

    @Test
    public void permissionList_showsEachStateAndOpensTheSystemSettings() throws Exception {
        // Camera is granted before launch and the microphone is not, so the two rows must show
        // different states.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.CAMERA);
        loggedInMainScreen();
        openFromMinePage("personalSetting");
        phone.tap("tv_privacy_manager").settle();
        phone.tap("rl_permission").settle();
        assertForeground(PermissionListActivity.class);
        assertEquals("已开启", ((TextView) view(R.id.tv_camera)).getText().toString());
        assertEquals("去设置", ((TextView) view(R.id.tv_mic)).getText().toString());
        // The denied row sends the user to this app's details page in system settings, with a
        // "package:" URI.
        phone.tap("tv_mic");
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(phone.app()).peekNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.seldelin.psbc", settings.getDataString());
    }

    // Customer service

    @Test
    public void customerCare_opensTheChat() throws Exception {
        loggedInMainScreen();
        openFromMinePage("customerCare");
        // The chat opening is checked through the last toast, which is the app name followed by a
        // fixed suffix.
        assertEquals(phone.app().getString(R.string.app_name) + "客服", Phone.lastToast());
    }

    @Test
    public void customerCare_fromTheMiniProgram_withACardInfoOfNoCard_opensTheChat() throws Exception {
        loggedInMainScreen();
        // whereFrom 200081 with a card JSON whose cardType is "content"; it must reach the same
        // chat toast.
        phone.start(new Intent(phone.app(), com.seldelin.psbc.mvp.ui.MiniAppNativeActivity.class)
                .putExtra("whereFrom", 200081).putExtra("jsonObject", "{\"cardType\":\"content\"}")).settle();
        assertEquals(phone.app().getString(R.string.app_name) + "客服", Phone.lastToast());
    }

    // SaaS pages

    @Test
    public void addressAndCardOrders_openTheServersSaasPages() throws Exception {
        // Only the address path is overridden. Card orders keep their default path, which gets the
        // sid appended.
        area().saasPaths.addProperty("h5PersonalAddress", "saas/v2/address");
        String sid = loggedInMainScreen();
        // The logged-in launch has sent command 531. The address URL is the server base URL joined
        // to the path set above, giving base + "saas/v2/address".
        assertTrue(cmds().contains(531));
        openFromMinePage("shippingAddress");
        assertForeground(WebActivity.class);
        assertEquals(server.baseUrl() + "saas/v2/address", url());
        phone.back().settle();
        openFromMinePage("physicalCardOrders");
        assertEquals(server.baseUrl() + "saas/card-orders?sid=" + sid, url());
    }

    @Test
    public void historicalOrders_openOnlyWithTheUsersAuthUrl() throws Exception {
        loggedInMainScreen();
        // With an auth URL stored, the entry opens exactly that URL. With it set to "", the entry
        // opens nothing and the main screen stays in front.
        prefs().edit().putString("ygflhAuthUrl", server.baseUrl() + "ygflh/orders").commit(); // as the login saved it
        openFromMinePage("historicalOrders");
        assertForeground(WebActivity.class);
        assertEquals(server.baseUrl() + "ygflh/orders", url());
        phone.back().settle();
        prefs().edit().putString("ygflhAuthUrl", "").commit();
        openFromMinePage("historicalOrders");
        assertForeground(TabActivity.class);
    }

    // Guest mode

    @Test
    public void guestEntry_asksForConsentThenOpensTheMainScreen() throws Exception {
        // Launch, decline consent and pick scan mode to reach the guest page.
        phone.launch().settle().tap("no_agree_view").settle().tap("scan_mode").settle();
        assertForeground(CustomerScanActivity.class);
        // an entry of the guest page (the stand-in's page 1045) goes through JumpRouter, which asks for consent first
        phone.tap("商品分类").settle();
        assertForeground(HomePrivacyToastActivity.class);
        phone.tap("agree_view").settle();
        // After consent, TabActivity is the only activity left in the task.
        assertEquals(Arrays.asList(TabActivity.class), task());
        assertTrue(prefs().getBoolean("PRIVACY_KEY_217", false));
    }

    // Errors that end the session

    @Test
    public void sessionReplaced_clearsTheUserAndStays() throws Exception {
        agreedEarlier();
        prefs().edit().putString("userSID", server.state.login("13800000000")).commit();
        // The server is set to fail before launch, so the first calls of the launch receive the
        // failure. The stored sid must be cleared while the main screen stays.
        server.state.fail(402, 82012);
        phone.launch().settle();
        assertEquals("", prefs().getString("userSID", ""));
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    // Crashes

    @Test
    public void uncaughtException_uploadsTheCrashAndEndsTheApp() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // The exception is thrown on a separate thread, so the app's uncaught-exception handling
        // runs for a thread other than main.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("worker failed");
        });
        worker.start();
        // join waits until that thread has died, so the handler has run before settle.
        worker.join();
        phone.settle();
        // Command 121 carries the crash report; its data.data text holds the exception type line
        // and the cause line.
        JsonObject report = lastCall(121);
        String text = report.getAsJsonObject("data").get("data").getAsString();
        assertTrue(text, text.contains("异常类型：java.lang.IllegalStateException\n异常原因：worker failed"));
        // exitStatus advances the clock 4000 ms and returns the exit code, which must be 1.
        assertEquals(1, exitStatus(() -> phone.advance(4000)));
    }

    @Test
    public void crashScreen_showsAndUploadsTheReport_restartOpensTheLauncher() throws Exception {
        // The crashInfo extra is both shown in tv_content and uploaded unchanged through command
        // 121.
        phone.start(new Intent(phone.app(), CrashActivity.class).putExtra("crashInfo", "异常类型：java.lang.NullPointerException")).settle();
        assertEquals("异常类型：java.lang.NullPointerException", ((TextView) view(R.id.tv_content)).getText().toString());
        assertEquals("异常类型：java.lang.NullPointerException", lastCall(121).getAsJsonObject("data").get("data").getAsString());
        phone.tap("btn_restart").settle();
        assertTrue(phone.opened().contains(SplashActivity.class));
    }

    // Analytics

    @Test
    public void eventsAfterConsent_reachTheAnalyticsServerOfTheSetting() throws Exception {
        // A fresh launch with consent and no login, so the click below carries no user id.
        phone.launch().settle();
        phone.tap("agree_view").settle();
        assertEquals(phone.app().getString(R.string.sensors_server_url), SensorsDataAPI.sharedInstance().getServerUrl());
        openFromMinePage("customerCare"); // tracked as a click
        // Each poll flushes the SDK queue, then checks whether the server has the click yet;
        // polling gives up after 10 s.
        assertTrue("events sent", phone.until(() -> {
            SensorsDataAPI.sharedInstance().flush();
            return customerCareClick() != null;
        }, 10_000));
        JsonObject click = customerCareClick();
        assertEquals("客服", click.get("click_name").getAsString());
        assertEquals(phone.app().getString(R.string.app_name), click.get("app_name").getAsString());
        // Passes whether st_user_id is missing or empty.
        assertEquals("", click.has("st_user_id") ? click.get("st_user_id").getAsString() : ""); // logged out: no user id
    }

    /** The properties of the click event on the customerCare entry that the analytics server received, or null. */
    private JsonObject customerCareClick() {
        // The list is iterated under its own lock, so no other holder of that lock can change it
        // meanwhile.
        synchronized (area().events) {
            for (JsonObject e : area().events) {
                JsonObject p = e.getAsJsonObject("properties");
                // The first event named "click" whose hrefurl property is "customerCare"; its
                // properties are returned.
                if ("click".equals(e.get("event").getAsString()) && "customerCare".equals(p.get("hrefurl").getAsString())) return p;
            }
        }
        return null;
    }
}
