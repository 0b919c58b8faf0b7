/*
 * Exercises the app's page router from two entry points: an intent to MiniAppNativeActivity
 * carrying a JSON item, as the mini program sends it, and a module call on the home page's
 * LynxView. Each test arranges the server or preferences, asks for a page by name, URL or
 * jumpType, and checks the foreground screen, its intent extras, the server commands, the mini
 * program open requests and the saved preferences. Tests that expect the login screen pass null to
 * started, and opensLogin accepts the login screen as the end of a step. Further tests cover the
 * share bubble, map navigation, mini program callbacks and welfare-app switching.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.ui.MiniAppNativeActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.classify.ClassifyActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.RxBus;
import com.lynx.tasm.LynxView;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.HomeArea;
import stubserver.WalletArea;

/** The central router and the pages it opens. */
public class RouterJobsTest extends OnPhone {

    /** The mini program asks the app to open a page (MiniAppNativeActivity whereFrom 200091), as the uni-app runtime does. */
    private void openFromMiniProgram(String url, String jumpType, String opt) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("url", url);
        item.addProperty("jumpType", jumpType);
        // With opt null the key is left out rather than set to null.
        if (opt != null) item.addProperty("opt", opt);
        phone.start(new Intent(phone.app(), MiniAppNativeActivity.class)
                .putExtra("whereFrom", 200091).putExtra("jsonObject", item.toString())).settle();
    }

    /** The home page's script asks the app to open a page (STLynxNative.navigatePage), as a tap on a home item does. */
    private void openFromHomePage(String url, String jumpType) throws Exception {
        // The home page uses hrefUrl where the mini program uses url.
        JsonObject item = new JsonObject();
        item.addProperty("hrefUrl", url);
        item.addProperty("jumpType", jumpType);
        homePage().callModule("STLynxNative", "navigatePage", item.toString());
        // Settled so the opened screen and its requests are in place before the test checks them.
        phone.settle();
    }

    private LynxView homePage() {
        // Searches each window's view tree and returns the first LynxView; throws when none, so a
        // test fails at once if no Lynx page is showing.
        for (View root : phone.windows(false)) {
            LynxView v = find(root, LynxView.class);
            if (v != null) return v;
        }
        throw new AssertionError("no Lynx page on the screen");
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match; null when the tree has none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The step opens the login screen (only its start is looked at here). */
    private Intent opensLogin(Phone.Step step) throws Exception {
        // A RuntimeException from the step is swallowed only when the last opened screen is
        // already LoginActivity, so a failure after the login screen has started does not fail a
        // test that checks only that start; any other failure is rethrown.
        try {
            step.run();
        } catch (RuntimeException e) {
            if (phone.opened().isEmpty() || phone.opened().get(phone.opened().size() - 1) != LoginActivity.class) throw e;
        }
        // In both paths, the login screen must be the last one opened.
        assertEquals(LoginActivity.class, phone.opened().get(phone.opened().size() - 1));
        // The intent of the task's last activity, whose extras callers read, as
        // annualTicket_loggedOut does with the referrer.
        return phone.task().get(phone.task().size() - 1).getIntent();
    }

    private Intent foregroundIntent() {
        Activity a = phone.foreground();
        // Null when no activity is in the foreground.
        return a == null ? null : a.getIntent();
    }

    // named page "classify" opens the category page, which loads its list (404)

    @Test
    public void namedPageClassify_opensCategoryPageWithServerList() throws Exception {
        started(null);
        // jumpType 0 with a page name.
        openFromMiniProgram("classify", "0", null);
        assertForeground(ClassifyActivity.class);
        assertTrue(cmds().contains(404));
        assertNotNull(phone.find("生鲜水果"));
        assertNotNull(phone.find("商品分类"));
        phone.tap("粮油副食").settle(); // a primary category, by its text: its subcategories replace the first one's
        assertNotNull(phone.find("米面"));
        assertNull(phone.find("蔬菜"));
    }

    // a page of three levels (404, page 2): the second level's tabs; their panel, opened by the expand button, picks one

    @Test
    public void threeLevels_expandOpensThePanelWhosePickSelectsTheTab() throws Exception {
        started(null);
        phone.start(new Intent(phone.app(), ClassifyActivity.class).putExtra("id", "2")).settle(); // as the router opens a page by id
        phone.tap("iv_expand").settle();
        // The panel's list exists only while the panel is open; picking 糖果 at 639 closes it.
        assertNotNull(phone.find("recycle_view"));
        phone.tap("糖果").settle();
        assertNull(phone.find("recycle_view"));
        // 糖果 is the second tab, position 1.
        assertEquals(1, ((TabLayout) phone.find("tab_layout")).getSelectedTabPosition());
    }

    // the same page: the last tab's pick scrolls its section to the top, the blank after the last section filling the rest

    @Test
    public void threeLevels_theLastTabBringsItsSectionToTheTop() throws Exception {
        started(null);
        phone.start(new Intent(phone.app(), ClassifyActivity.class).putExtra("id", "2")).settle();
        phone.tap("iv_expand").settle();
        phone.tap("糖果").settle();
        ViewGroup list = (ViewGroup) phone.find("recyclerview_secondary");
        // The first visible child of the secondary list is the 糖果 section's title, so that section
        // reached the top.
        assertEquals("糖果", ((TextView) list.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
    }

    @Test
    public void namedPageNeedingLogin_opensLoginWhenLoggedOut() throws Exception {
        started(null);
        // Logged out, the page named accountRecord leads to the login screen.
        opensLogin(() -> openFromMiniProgram("accountRecord", "0", null));
    }

    @Test
    public void unknownNameOrType_opensNothing() throws Exception {
        started("13800000001");
        int before = phone.opened().size();
        // An unknown name, then a known name with an unknown jumpType (99); neither routes
        // anywhere.
        openFromMiniProgram("noSuchPage", "0", null);
        openFromMiniProgram("classify", "99", null);
        assertEquals(before + 2, phone.opened().size()); // only the two MiniAppNativeActivity, which finished
        assertFalse(phone.opened().contains(ClassifyActivity.class));
    }

    // the named page changeCompany lets the user pick another unit; the main screen reloads for it

    @Test
    public void changeCompany_reloadsTheTabsAndUserForTheNewUnit() throws Exception {
        agreedEarlier();
        String sid = server.state.login("13800000071");
        // Gives the session two units and returns the list the app keeps in preferences.
        JsonArray companies = server.state.companies(sid, "示例单位", "第二单位");
        // as the sign-in left them: the session, the unit and the user's units
        prefs().edit().putString("userSID", sid).putInt("company_s_id", 1).putString("items_company", companies.toString()).commit();
        phone.launch().settle();
        // Calls made before the switch are skipped by the scan below.
        int before = server.state.calls.size();
        openFromHomePage("changeCompany", "0");
        phone.tap("第二单位").settle();
        List<Integer> reloadedFor = new ArrayList<>(); // the unit each reload (tabs 402, user 105) asks for
        // Read under the list's own lock, the same one every read of server.state.calls in this
        // class takes.
        synchronized (server.state.calls) {
            for (JsonObject c : server.state.calls.subList(before, server.state.calls.size())) {
                int cmd = c.get("cmd").getAsInt();
                if (cmd == 402 || cmd == 105) reloadedFor.add(c.getAsJsonObject("data").get("companyId").getAsInt());
            }
        }
        // Exactly two reload calls, both for unit 2, the second unit picked; a reload for unit 1
        // or a missing reload fails.
        assertEquals(Arrays.asList(2, 2), reloadedFor);
    }

    // annual ticket (jumpType 8) asks for the user's rights-scenery packages (254)

    @Test
    public void annualTicket_noPackage_showsDialogThatOpensTheTicketPage() throws Exception {
        started("13800000002");
        openFromHomePage("millionEmployeesAnnualTicket", "8");
        assertTrue(cmds().contains(254));
        // With no package, the router shows a dialog whose 去查看 button opens a Lynx page with
        // customId 762.
        phone.tap("去查看").settle();
        assertForeground(LynxActivity.class);
        assertEquals("762", foregroundIntent().getStringExtra("customId"));
    }

    @Test
    public void annualTicket_onePackage_opensItsShop() throws Exception {
        String sid = started("13800000003");
        // The package's expiry is in seconds, one day ahead: now / 1000 + 86400.
        JsonObject ticket = server.area(WalletArea.class).addEquity(sid, "年票", "RIGHTS_SCENERY", System.currentTimeMillis() / 1000 + 86400);
        // Sent from the mini program; the package's shop URL opens in the web screen.
        openFromMiniProgram("millionEmployeesAnnualTicket", "8", null);
        assertForeground(WebActivity.class);
        assertTrue("the package has its shop", ticket.has("shopUrl"));
        assertEquals(ticket.get("shopUrl").getAsString(), foregroundIntent().getStringExtra("url"));
    }

    @Test
    public void annualTicket_loggedOut_logsInWithReferrer() throws Exception {
        started(null);
        Intent login = opensLogin(() -> openFromMiniProgram("millionEmployeesAnnualTicket", "8", null));
        // The referrer extra is RIGHTS_SCENERY, the type the package carries.
        assertEquals("RIGHTS_SCENERY", login.getStringExtra("referr"));
        // Logged out, no package list is asked for.
        assertFalse(cmds().contains(254));
    }

    // a selection without a URL asks for it (405); an open-access URL is signed by the server (805)

    @Test
    public void selectionWithoutUrl_opensTheServersUrl() throws Exception {
        // Maps selection code sel-1 to the URL the server returns.
        server.area(HomeArea.class).dynamicUrls.put("sel-1", "https://h5.example/selection/1");
        started("13800000004");
        // opt holds a JSON object whose shopSet is itself a JSON string, hence the double
        // escaping.
        openFromMiniProgram("", "3", "{\"shopSet\":\"{\\\"selectionCodes\\\":\\\"sel-1\\\",\\\"selectionSupplierType\\\":\\\"JD\\\",\\\"title\\\":\\\"精选\\\"}\"}");
        assertForeground(WebActivity.class);
        assertEquals("https://h5.example/selection/1", foregroundIntent().getStringExtra("url"));
    }

    @Test
    public void selectionEnded_staysWhereItWas() throws Exception {
        started("13800000005");
        // The server has no URL for code gone, so the 405 request yields nothing and no web screen
        // opens.
        openFromMiniProgram("", "3", "{\"shopSet\":\"{\\\"selectionCodes\\\":\\\"gone\\\",\\\"selectionSupplierType\\\":\\\"JD\\\"}\"}");
        assertTrue(cmds().contains(405));
        assertFalse(phone.opened().contains(WebActivity.class));
    }

    @Test
    public void openAccessUrl_opensWithTheSignedQuery() throws Exception {
        started("13800000006");
        // jumpType 2 with a URL.
        openFromMiniProgram("https://h5.example/pages/openAccess?appKey=k1&targetUrl=t1", "2", null);
        assertForeground(WebActivity.class);
        String url = foregroundIntent().getStringExtra("url");
        // The opened URL keeps appKey first and targetUrl last, with a userId added after appKey.
        assertTrue(url, url.startsWith("https://h5.example/pages/openAccess?appKey=k1&userId="));
        assertTrue(url, url.endsWith("&targetUrl=t1"));
    }

    @Test
    public void openAccessUnknownApp_opensNothing() throws Exception {
        started("13800000007");
        // An app key the server does not know: 805 is asked and nothing opens.
        openFromMiniProgram("https://h5.example/pages/openAccess?appKey=nope", "2", null);
        assertTrue(cmds().contains(805));
        assertFalse(phone.opened().contains(WebActivity.class));
    }

    // the cart tab opens the cart mini program; its badge counts the user's cart (531)

    @Test
    public void cartTab_showsTheCountAndOpensTheCartMiniProgram() throws Exception {
        // Turns the cart tab on at the server before login.
        server.state.cartTab();
        String sid = server.state.login("13800000011");
        int userId = server.state.users.get(sid).get("userId").getAsInt();
        Map<String, Integer> cart = new HashMap<>();
        cart.put("p1", 2);
        cart.put("p2", 1);
        // Two of p1 and one of p2; the badge sums quantities, 2 + 1 = 3.
        server.area(HomeArea.class).carts.put(userId, cart);
        agreedEarlier();
        // The session is saved before the launch, so the app starts logged in.
        prefs().edit().putString("userSID", sid).commit();
        phone.launch().settle();
        assertEquals("3", ((TextView) phone.find("tv_cart_number")).getText().toString());
        phone.tap("购物车").settle();
        // Tapping the cart tab adds a mini program open request for the cart page path; last()
        // reads the newest.
        assertEquals("__UNI__XXXXXXX/pages/shopping-cart/index", last(DCUniMPSDK.getInstance().openRequests()));
    }

    @Test
    public void loggedOut_noCartCountAsked() throws Exception {
        server.state.cartTab();
        started(null);
        synchronized (server.state.calls) {
            // Logged out, no call recorded since the start contains the cart count path.
            for (JsonObject c : server.state.calls) {
                assertFalse(c.toString().contains("/platform/cart/h5/cart/count"));
            }
        }
    }

    @Test
    public void uniPathLink_opensTheMiniProgramAtThatPage_rechargeNeedsLogin() throws Exception {
        started(null);
        // The uniPath inside shopSet is appended to the mini program id in the open request.
        openFromMiniProgram("", "3", "{\"shopSet\":\"{\\\"uniPath\\\":\\\"/pages-shop/goods/index?id=7\\\"}\"}");
        assertEquals("__UNI__XXXXXXX/pages-shop/goods/index?id=7", last(DCUniMPSDK.getInstance().openRequests()));
        // The count lets 799 show that the recharge path added no open request.
        int opens = DCUniMPSDK.getInstance().openRequests().size();
        opensLogin(() -> openFromMiniProgram("", "3", "{\"shopSet\":\"{\\\"uniPath\\\":\\\"/pages-scene/phone-recharge/index\\\"}\"}"));
        assertEquals(opens, DCUniMPSDK.getInstance().openRequests().size());
    }

    // a newer mini program package (901) is downloaded and released to the run path

    @Test
    public void newerPackage_isReleasedAndItsVersionKept() throws Exception {
        // The server offers version 1.1.5 and its download.
        server.state.miniProgram("1.1.5", server.baseUrl());
        started(null);
        // until polls for up to 10 s; its result is ignored here, so 809 makes the failing check.
        phone.until(() -> "1.1.5".equals(prefs().getString("key_uniapp_version", null)), 10_000);
        assertEquals("1.1.5", prefs().getString("key_uniapp_version", null));
    }

    @Test
    public void brokenPackage_keepsTheOldVersion() throws Exception {
        // The offered bundle is bytes that are not a zip.
        server.state.bundle("YOUR_UNIAPP_ID", "1.1.6", server.baseUrl(), "not a zip".getBytes(StandardCharsets.UTF_8));
        started(null);
        // Two seconds pass so the download and release attempt can run; the version key then stays
        // unset.
        phone.advance(2000).settle();
        assertEquals(null, prefs().getString("key_uniapp_version", null));
    }

    private static <T> T last(List<T> list) {
        // Null for an empty list, so an empty open-request list fails the comparison instead of
        // throwing.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    // the home page's share bubble offers WeChat and the page's link

    @Test
    public void shareBubble_copiesThePagesLink() throws Exception {
        started(null);
        // floatType 1 with page id 9.
        homePage().callModule("STLynxNative", "openShare", "{\"floatType\":1,\"id\":9}");
        phone.settle().tap("复制链接").settle();
        assertEquals("链接已复制", Phone.lastToast());
        ClipboardManager clipboard = (ClipboardManager) phone.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries id 9 from the request, channelId 3 and applicationId 100021, the
        // same id unknownWelfareApp expects for a user.
        assertEquals("https://m.shop.example/pages/index/custom?id=9&channelId=3&applicationId=100021",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareBubbleToWechat_withoutWechat_saysToInstallIt() throws Exception {
        started(null);
        homePage().callModule("STLynxNative", "openShare", "{\"floatType\":1,\"id\":9}");
        // No app for this share target is installed in the test, so tapping it ends in the toast.
        phone.settle().tap("微信好友").settle();
        assertEquals("您未安装微信，请先下载微信", Phone.lastToast());
    }

    @Test
    public void mpLink_withoutWechat_saysToInstallIt() throws Exception {
        started(null);
        int before = phone.opened().size();
        openFromMiniProgram("mp://gh_mini01/pages/index?id=3", "2", null);
        assertEquals("您未安 装微信，请先下载微信", Phone.lastToast());
        assertEquals(before + 1, phone.opened().size()); // no login asked, no page opened
    }

    // the mini program's native callbacks and map navigation

    private void installed(String pkg) {
        // Registers a package so both ACTION_MAIN queries limited to it, with CATEGORY_INFO or
        // CATEGORY_LAUNCHER, resolve to the same ResolveInfo, and installs its PackageInfo so a
        // package lookup finds it too.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".MainActivity";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        for (String category : new String[]{Intent.CATEGORY_INFO, Intent.CATEGORY_LAUNCHER}) {
            shadowOf(phone.app().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(pkg), ri);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = ri.activityInfo.applicationInfo;
        shadowOf(phone.app().getPackageManager()).installPackage(info);
    }

    @Test
    public void miniProgramNavigation_opensTheChosenMapAtThePlace() throws Exception {
        // Installed before the start so the app sees the map app.
        installed("com.autonavi.minimap");
        started(null);
        // whereFrom 200111 with an address and numeric lat and lng.
        phone.start(new Intent(phone.app(), MiniAppNativeActivity.class).putExtra("whereFrom", 200111)
                .putExtra("jsonObject", "{\"address\":\"春熙路\",\"lat\":30.657,\"lng\":104.081}")).settle();
        phone.tap("高德地图").settle();
        // phone.left() holds the intents that left the app; the last is the map's.
        Intent map = last(phone.left());
        assertEquals("com.autonavi.minimap", map.getPackage());
        String uri = map.getData().toString();
        // The data URI is a route plan whose destination is lat, lng and the URI-encoded address.
        assertTrue(uri, uri.startsWith("amapuri://route/plan?") && uri.contains("dlat=30.657&dlon=104.081&dname=" + android.net.Uri.encode("春熙路")));
        // The helper activity is gone after handing off.
        assertFalse(phone.foreground() instanceof MiniAppNativeActivity);
    }

    @Test
    public void homePageNavigation_mapNotInstalled_saysSo() throws Exception {
        started(null);
        // Here lat and lng are strings; no map app is installed, so the tap gives a toast and no
        // intent leaves.
        homePage().callModule("STLynxNative", "openMapNavigation", "{\"address\":\"春熙路\",\"lat\":\"30.657\",\"lng\":\"104.081\"}");
        phone.settle().tap("百度地图").settle();
        assertEquals("尚未安装百度地图", Phone.lastToast());
        assertTrue(phone.left().isEmpty());
    }

    @Test
    public void userInfo_returnsTheLoggedInUser() throws Exception {
        String sid = started("13800000012");
        // Built with Robolectric instead of phone.start, so the finished activity's result intent
        // is reachable through its shadow.
        MiniAppNativeActivity a = Robolectric.buildActivity(MiniAppNativeActivity.class,
                new Intent(phone.app(), MiniAppNativeActivity.class).putExtra("whereFrom", 200061)).setup().get();
        // With whereFrom 200061 the activity finishes at once after setting its result.
        assertTrue(a.isFinishing());
        // The user info comes back as a JSON string under getUserInfo.
        JsonObject info = JsonParser.parseString(shadowOf(a).getResultIntent().getStringExtra("getUserInfo")).getAsJsonObject();
        assertEquals("ANDROID", info.get("appType").getAsString());
        assertEquals(server.state.users.get(sid).get("userId").getAsString(), info.get("userId").getAsString());
    }

    // welfare application (tenant) switching (192 list, 193 switch)

    private LynxView lynxPageOf(Activity a) {
        // Searches only this activity's window, unlike homePage, which searches all windows; fails
        // naming the activity when no Lynx page is found.
        LynxView v = find(a.getWindow().getDecorView(), LynxView.class);
        assertNotNull("no Lynx page on " + a, v);
        return v;
    }

    @Test
    public void customPageSwitchesTheWelfareApp_serverAndAppKeepTheNewOne() throws Exception {
        // Registers application 200001 with fund 8800 and channel 201.
        server.area(HomeArea.class).welfareApp(200001, "工会福利", 8800, 201, "工会渠道");
        String sid = started("13800000021");
        // Custom page 88 by jumpType 1, which opens a LynxActivity.
        openFromHomePage("88", "1");
        assertForeground(LynxActivity.class);
        // targetChannelId is 0, yet the server ends up with channel 201, the one registered for
        // the app.
        lynxPageOf(phone.foreground()).callModule("STLynxNative", "switchWelfareApp", "{\"targetApplicationId\":200001,\"targetChannelId\":0}");
        phone.settle();
        assertEquals(200001, server.state.users.get(sid).get("applicationId").getAsInt());
        assertEquals(201, server.state.users.get(sid).get("channelId").getAsInt());
        // The app keeps the new application id in preferences and returns to the main screen.
        assertEquals(200001, prefs().getInt("application_id", 0));
        assertForeground(TabActivity.class);
    }

    @Test
    public void unknownWelfareApp_saysSoAndKeepsTheUser() throws Exception {
        String sid = started("13800000022");
        openFromHomePage("88", "1");
        // 999 was never registered, so the user keeps application 100021 and stays on the page.
        lynxPageOf(phone.foreground()).callModule("STLynxNative", "switchWelfareApp", "{\"targetApplicationId\":999}");
        phone.settle();
        assertEquals("该福利应用不可切换", Phone.lastToast());
        assertEquals(100021, server.state.users.get(sid).get("applicationId").getAsInt());
        assertForeground(LynxActivity.class);
    }

    @Test
    public void afterLogin_choosesAmongSeveralApps() throws Exception {
        server.area(HomeArea.class).welfareApp(200001, "工会福利", 8800, 201, "工会渠道");
        String sid = started("13800000023");
        // After LoginIn, the app asks for the list (192), and the user picks an app and confirms.
        RxBus.getInstance().post(new LoginIn()); // as the login screen posts it after sign-in
        phone.settle();
        assertTrue(cmds().contains(192));
        phone.tap("工会福利").settle().tap("确定").settle();
        assertEquals(200001, server.state.users.get(sid).get("applicationId").getAsInt());
    }

    @Test
    public void noFundLeft_mainScreenOffersTheAppsWithMoney() throws Exception {
        HomeArea home = server.area(HomeArea.class);
        home.welfareApp(200001, "工会福利", 8800, 201, "工会渠道");
        // A second app whose fund is 0.
        home.welfareApp(200002, "已用完", 0, 202, "空渠道");
        String sid = started("13800000024"); // a user whose fund holds nothing: the main screen asks (450), then offers the apps (192)
        // The selection dialog is found by its fragment tag.
        assertNotNull(((TabActivity) phone.foreground()).getSupportFragmentManager().findFragmentByTag("WelfareAppSelectCenterDialog"));
        // The app with no fund is not offered.
        assertNull(phone.find("已用完"));
        // Picks the funded app, then agrees.
        phone.tap("工会福利").settle().tap("agree_view").settle();
        assertEquals(200001, server.state.users.get(sid).get("applicationId").getAsInt());
    }
}
