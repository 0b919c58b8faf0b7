/*
 * Robolectric tests for brand store lists, the in-app browser with its window.app bridge, file
 * choosing and WebView permission requests, image previews, the page engine's debug sockets, the
 * push client id and sub-home store lists. Browser tests add a further bottom tab of link type 2
 * to the server's bottom menu before launch, then tap it to open WebActivity on the bridge page.
 * Tests call the AppJsBridge registered as "app" directly and read the WebView shadow's last
 * loaded URL to see the javascript: callback the app made. Page tests call native modules through
 * the LynxView found in the foreground window, the way a rendered page would. Socket tests read
 * the results back from the LynxView log tag.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.DebugActivity;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.user.vip.VipCenterActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.seldelin.psbc.mvp.ui.store.ImagePreviewActivity;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity;
import com.seldelin.psbc.mvp.ui.store.StorePhotosActivity;
import com.lynx.tasm.LynxView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import app.web.js.AppJsBridge;

import stubserver.AccountArea;
import stubserver.RestArea;
import stubserver.StoreArea;

/** Stores, the in-app browser and its JS bridge, push and debug. */
public class StoreWebJobsTest extends OnPhone {

    private StoreArea stores() {
        // The server's store area; tests also read its count of area-list fetches.
        return server.area(StoreArea.class);
    }

    private void started() throws Exception {
        // Consent only, no login; the launch ends on the main screen.
        agreedEarlier();
        phone.launch().settle();
    }

    /** The page engine's view on the screen in front (the home tab's page). */
    private LynxView page() {
        // The LynxView is searched for through the whole foreground view tree; if none is found,
        // the failure names the foreground activity.
        LynxView v = find(phone.foreground().getWindow().getDecorView(), LynxView.class);
        assertNotNull("no page on " + phone.foreground(), v);
        return v;
    }

    /**
     * A depth-first search that returns the first view of the type, checking a view before its
     * children. It returns null when nothing matches, however deeply the target is nested.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A store's page asks for its brand's stores in the city (STLynxNative.openBrandStoreListPage). */
    private void openBrandStores(String brandCode, String cityId) throws Exception {
        // The brand code goes in brandCodeSelects and the city in cityId. storeCount 2 becomes the
        // tv_content text "门店数：2家", and brandName becomes the title.
        page().callModule("STLynxNative", "openBrandStoreListPage", "{\"brandName\":\"示例咖啡\",\"storeCount\":2,"
                + "\"brandIntroduction\":\"现磨咖啡\",\"brandLogo\":\"" + server.baseUrl() + "files/tab-home-on.png\","
                + "\"selectionCodes\":[\"S1\"],\"companyNo\":\"\",\"brandCodeSelects\":[\"" + brandCode + "\"],\"cateList\":[],"
                + "\"cityName\":\"成都市\",\"cityId\":\"" + cityId + "\"}");
        phone.settle();
    }

    // a brand's stores (the stand-in's: B1 has two, B2 one), nearest first within the pre-selected distance, then a wider distance, then one store

    @Test
    public void brandStores_byDistanceThenOneStoresPage() throws Exception {
        started();
        // In city 510100 only the nearer B1 store fits the pre-selected distance. The other
        // brand's store never shows.
        openBrandStores("B1", "510100");
        assertForeground(BrandStoreListActivity.class);
        assertEquals("示例咖啡", text("tv_title"));
        assertEquals("门店数：2家", text("tv_content"));
        assertNotNull(phone.find("示例咖啡春熙店"));
        assertNull(phone.find("示例咖啡太古店"));
        assertNull(phone.find("另一家茶饮"));
        // Open the distance menu, pick the nearby group, then 3km. The farther B1 store then
        // appears, and tapping it opens the merchant-detail page.
        phone.tap("1km").settle().tap("附近").settle().tap("3km").settle();
        assertNotNull(phone.find("示例咖啡太古店"));
        assertNull(phone.find("另一家茶饮"));
        phone.tap("示例咖啡太古店").settle();
        assertForeground(LynxActivity.class);
        assertEquals("/merchant-detail", phone.foreground().getIntent().getStringExtra("path"));
    }

    @Test
    public void brandStores_noneInTheCityShowsEmpty_andTheAreaListIsFetchedOnce() throws Exception {
        started();
        // No B1 stores in 440300, so the empty view shows.
        openBrandStores("B1", "440300");
        assertEquals(View.VISIBLE, phone.find("tv_empty").getVisibility());
        assertEquals(1, stores().areaListFetches);
        phone.back().settle();
        openBrandStores("B1", "510100");
        assertNotNull(phone.find("示例咖啡春熙店"));
        // Reopening for another city still shows a single area-list fetch, so the first answer is
        // reused.
        assertEquals(1, stores().areaListFetches);
    }

    // the in-app browser, opened by a bottom tab of link type 2, with the H5 page that calls window.app

    private String bridgePage() {
        return server.baseUrl() + "h5/bridge.html";
    }

    /** A third bottom tab (link type 2: a web page) that opens the H5 page. */
    private void welfareTab() {
        // The first tab is deep-copied so that the edits below leave the original entry unchanged.
        // The copy is appended as an extra tab, so welfareTab must run before the launch that
        // reads the menu.
        JsonObject tab = server.state.bottomDetail.getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
        tab.addProperty("title", "福利");
        tab.addProperty("hrefUrl", bridgePage());
        tab.addProperty("jumpType", 2);
        server.state.bottomDetail.getAsJsonArray("list").add(tab);
    }

    /** On the login screen: agree, ask for the SMS code, type it and log in. */
    private void smsLogin(String phoneNo) throws Exception {
        assertForeground(LoginActivity.class);
        // Type the number and tick the consent box. The code asked for below is the one
        // AccountArea issued for this number.
        phone.type("et_phone_num", phoneNo).tap("img_select").settle();
        Thread.sleep(1100); // the get-code button takes one tap a second
        phone.tap("time_layout").settle();
        phone.type("et_code", server.area(AccountArea.class).smsCode(phoneNo)).tap("tv_login").settle();
    }

    /** From the start, the welfare tab: the browser with the H5 page. */
    private ShadowWebView openWelfarePage() throws Exception {
        welfareTab();
        started();
        phone.tap("福利").settle();
        assertForeground(WebActivity.class);
        // The shadow records the URLs loaded into this WebView and the objects registered on it.
        return shadowOf((android.webkit.WebView) phone.find("webview"));
    }

    private static AppJsBridge app(ShadowWebView web) {
        // The object registered under the name "app", which is window.app in the page.
        return (AppJsBridge) web.getJavascriptInterface("app");
    }

    @Test
    public void browser_opensTheTabsPage_andBackClosesIt() throws Exception {
        ShadowWebView web = openWelfarePage();
        // The tab loads its own URL. Back first tells the page through javascript:closeWebView()
        // and then returns to the main screen.
        assertEquals(bridgePage(), web.getLastLoadedUrl());
        phone.back().settle();
        assertEquals("javascript:closeWebView()", web.getLastLoadedUrl());
        assertForeground(TabActivity.class);
    }

    @Test
    public void browser_loadsNoPlainHttpContentIntoASecurePage() throws Exception {
        openWelfarePage();
        // A secure page must refuse plain-HTTP content.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((android.webkit.WebView) phone.find("webview")).getSettings().getMixedContentMode());
    }

    @Test
    public void bridge_pageAsksForALogin_isCalledBack_thenAsksTheServerForTheChannelsUser() throws Exception {
        ShadowWebView web = openWelfarePage();
        AppJsBridge app = app(web);
        // login() starts from the logged-out state and leads to LoginActivity. After the SMS login
        // the browser is back in front, and the page is called back through appLoginCallback().
        assertFalse(app.isLogin());
        app.login();
        phone.settle();
        smsLogin("13800000000");
        assertForeground(WebActivity.class);
        assertEquals("javascript:appLoginCallback()", web.getLastLoadedUrl());
        assertTrue(app.isLogin());
        // Once logged in, the getters give the phone number, channel "10" and the saved sid.
        // getCommonInfo's userId matches getUserId.
        assertEquals("13800000000", app.getPhone());
        assertEquals("10", app.getChannel());
        assertEquals(prefs().getString("userSID", null), app.getSid());
        JsonObject info = JsonParser.parseString(app.getCommonInfo()).getAsJsonObject();
        assertEquals(String.valueOf(app.getUserId()), info.get("userId").getAsString());
        // For channel 134 the server's user comes back through getUserCallBack, carrying the phone
        // number.
        app.getUserByChannelId("134");
        phone.settle();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:getUserCallBack("));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("13800000000"));
    }

    @Test
    public void bridge_pageSetsItsTitleAndRightTitle_theTitleBarShowsThem() throws Exception {
        AppJsBridge app = app(openWelfarePage());
        // The HTML title fills tv_title and the right title fills tv_title_right. A later setTitle
        // replaces tv_title.
        app.setHtmlTitle("福利专区");
        app.setRightTitle("活动规则");
        phone.settle();
        assertEquals("福利专区", text("tv_title"));
        assertEquals("活动规则", text("tv_title_right"));
        app.setTitle("我的福利");
        phone.settle();
        assertEquals("我的福利", text("tv_title"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // MediaStore decodes the file
    public void bridge_savesThePictureAtTheUrlToTheGallery() throws Exception {
        AppJsBridge app = app(openWelfarePage());
        // Shared storage is set up before saving.
        sdCard();
        app.saveImage(picture(0));
        // Saving finishes asynchronously, so the toast is polled for up to 5 s.
        assertTrue(phone.until(() -> "图片已保存到相册".equals(Phone.lastToast()), 5000));
        // The picture must be inserted into the external images collection under a display name
        // that starts with "IMG_".
        assertTrue(shadowOf(phone.app().getContentResolver()).getInsertStatements().stream().anyMatch(insert ->
                insert.getUri().equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        && insert.getContentValues().getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME).startsWith("IMG_")));
    }

    @Test
    public void browser_handsTelAndMapSchemesToOtherApps_andSaysWhenNoneIsInstalled() throws Exception {
        ShadowWebView web = openWelfarePage();
        android.webkit.WebView view = (android.webkit.WebView) phone.find("webview");
        // true means the app took the tel: link and started a VIEW intent with the same URI
        // itself.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:028-00000000"));
        Intent dial = shadowOf(phone.app()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:028-00000000"), dial.getData());
        phone.settle();
        // A link within the page is left to the WebView, so the result is false.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(view, bridgePage() + "#next"));
        // From here Robolectric makes startActivity throw when no activity resolves the intent.
        // The map scheme then has no handler, and the app must answer with its toast.
        shadowOf(phone.app()).checkActivities(true);
        web.getWebViewClient().shouldOverrideUrlLoading(view, "androidamap://route?dlat=30.57&dlon=104.06");
        assertEquals("你没有安装相关服务", Phone.lastToast());
    }

    /** The page's file input: the chooser's callback and what it was handed. */
    private final java.util.List<Uri[]> chosen = new java.util.ArrayList<>();

    private boolean chooseFile(ShadowWebView web, String accept) {
        // Returns what onShowFileChooser returns: true when the app takes the request. The params
        // give a single accept type in open mode with capture off; the remaining getters return
        // null.
        return web.getWebChromeClient().onShowFileChooser((android.webkit.WebView) phone.find("webview"), chosen::add,
                new android.webkit.WebChromeClient.FileChooserParams() {
                    @Override
                    public int getMode() {
                        return MODE_OPEN;
                    }

                    @Override
                    public String[] getAcceptTypes() {
                        return new String[]{accept};
                    }

                    @Override
                    public boolean isCaptureEnabled() {
                        return false;
                    }

                    @Override
                    public CharSequence getTitle() {
                        return null;
                    }

                    @Override
                    public String getFilenameHint() {
                        return null;
                    }

                    @Override
                    public Intent createIntent() {
                        return null;
                    }
                });
    }

    /** Shared storage as on a phone: mounted, with Pictures inside it (FileProvider's roots are read again). */
    private static void sdCard() throws Exception {
        // A fresh temporary folder stands as both the external storage and its public directories,
        // reported as mounted.
        java.nio.file.Path sd = java.nio.file.Files.createTempDirectory("sdcard");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(sd);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(sd);
        // FileProvider keeps its providers in a static cache. Clearing it makes the next lookup
        // read the new roots instead of a folder from an earlier test.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void browser_filesForThePage_aPhotoFromTheCamera_orNoneWhenCancelled() throws Exception {
        ShadowWebView web = openWelfarePage();
        shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        sdCard();
        // An image chooser with the camera permission granted. The camera option starts
        // ACTION_IMAGE_CAPTURE for a result.
        chooseFile(web, "image/*");
        phone.settle().tap("拍照");
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the click, before the phone follows the camera
        Intent capture = shadowOf(phone.app()).peekNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera answers OK with no data intent. The page still gets the app's own file: URI,
        // ending in digits plus ".jpg".
        shadowOf(phone.foreground()).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        assertEquals(1, chosen.size());
        assertTrue(chosen.get(0)[0].toString(), chosen.get(0)[0].toString().matches("file:/.*/\\d+\\.jpg"));
        phone.settle();
        chooseFile(web, "image/*");
        // A cancelled chooser still calls back, with null, and shows the cancel toast.
        phone.settle().tap("取消").settle();
        assertEquals("取消上传", Phone.lastToast());
        assertEquals(2, chosen.size());
        assertNull(chosen.get(1));
    }

    @Test
    public void browser_filesForThePage_aVideoCameraThatHandsBackNoIntent_givesNone() throws Exception {
        ShadowWebView web = openWelfarePage();
        shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        chooseFile(web, "video/*");
        phone.settle().tap("录像");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent capture = shadowOf(phone.app()).peekNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        // A video capture that answers OK with no intent gives the page null.
        shadowOf(phone.foreground()).receiveResult(capture, android.app.Activity.RESULT_OK, null);
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
    }

    @Test
    public void browser_filesForThePage_ofAnotherTypeAreLeftToTheWebView() throws Exception {
        ShadowWebView web = openWelfarePage();
        // For a type the app does not handle it returns false, and the callback is never called.
        assertFalse(chooseFile(web, "application/pdf")); // the WebView cancels the page's request itself
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void browser_pageAsksForCameraAndMicrophone_bothAreAskedBeforeTheGrant() throws Exception {
        ShadowWebView web = openWelfarePage();
        java.util.List<String[]> granted = new java.util.ArrayList<>();
        // A request for video and audio capture. grant records what was granted; deny does
        // nothing.
        web.getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() { // the page's getUserMedia({video, audio})
            @Override
            public Uri getOrigin() {
                return Uri.parse(bridgePage());
            }

            @Override
            public String[] getResources() {
                return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                granted.add(resources);
            }

            @Override
            public void deny() {
            }
        });
        // Answering the runtime permission prompt with grant must lead to exactly one grant call,
        // with CAMERA granted afterwards.
        phone.settle().permissions(true).settle();
        assertEquals(1, granted.size());
        assertEquals(android.content.pm.PackageManager.PERMISSION_GRANTED, phone.app().checkSelfPermission(android.Manifest.permission.CAMERA));
    }

    @Test
    public void demoBrowser_filesForThePage_ofAnotherTypeAreLeftToTheWebView() throws Exception {
        started();
        // WebDemoActivity is held to the same rule for other file types as the main browser.
        phone.start(new Intent(phone.app(), com.seldelin.psbc.mvp.ui.web.WebDemoActivity.class).putExtra("url", bridgePage())).settle();
        assertFalse(chooseFile(shadowOf((android.webkit.WebView) phone.find("webview")), "application/pdf"));
    }

    @Test
    public void bridge_anotherChannelsUserIsRefused_thePageOpensScreens_andLogsOut() throws Exception {
        // Logged in before launch, so the bridge calls run as that user.
        String sid = server.state.login("13800000000");
        prefs().edit().putString("userSID", sid).commit();
        ShadowWebView web = openWelfarePage();
        AppJsBridge app = app(web);
        // For channel 135 the page's callback carries code 500.
        app.getUserByChannelId("135");
        phone.settle();
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("\"code\":500"));
        app.openVipUserCenter();
        phone.settle();
        assertForeground(VipCenterActivity.class);
        phone.back().settle();
        // openView starts a second browser on the given URL, so the task holds the main screen and
        // two browsers.
        app.openView("{\"url\":\"" + bridgePage() + "?second\"}");
        phone.settle();
        assertEquals(bridgePage() + "?second", shadowOf((android.webkit.WebView) phone.find("webview")).getLastLoadedUrl());
        assertEquals(3, task().size());
        // exitLogin on the second browser clears the sid and closes it. Two activities remain,
        // with the first browser in front.
        app(shadowOf((android.webkit.WebView) phone.find("webview"))).exitLogin();
        phone.settle();
        assertTrue(android.text.TextUtils.isEmpty(prefs().getString("userSID", null)));
        assertEquals(2, task().size());
        assertForeground(WebActivity.class);
    }

    @Test
    public void browser_fromTheBanksAccountPage_closesAndReloadsTheUser() throws Exception {
        String sid = server.state.login("13800000000");
        prefs().edit().putString("userSID", sid).commit();
        started();
        // whereFrom 445 marks the bank's account page. The number of command 105 calls is counted
        // before the close.
        phone.start(new Intent(phone.foreground(), WebActivity.class).putExtra("url", bridgePage()).putExtra("whereFrom", 445)).settle();
        int before = java.util.Collections.frequency(cmds(), 105);
        // The right title button closes the browser back to the main screen and sends command 105
        // exactly once more.
        phone.tap("tv_title_right").settle();
        assertForeground(TabActivity.class);
        assertEquals(before + 1, java.util.Collections.frequency(cmds(), 105));
    }

    @Test
    public void browser_fromTheBanksAccountPage_listensForItsCloseOnceItHasLoaded() throws Exception {
        started();
        phone.start(new Intent(phone.foreground(), WebActivity.class).putExtra("url", bridgePage()).putExtra("whereFrom", 445)).settle();
        android.webkit.WebView view = (android.webkit.WebView) phone.find("webview");
        // Nothing has been evaluated before the page finishes loading. After onPageFinished, the
        // evaluated script must hook window.app.finish().
        assertNull(shadowOf(view).getLastEvaluatedJavascript()); // not the placeholder, whose listeners go with it
        shadowOf(view).getWebViewClient().onPageFinished(view, bridgePage());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("window.app.finish()"));
    }

    @Test
    public void bridge_payment_resultGoesBackToThePage_andSaasPayAsksForTheRealName() throws Exception {
        String sid = server.state.login("13800000000");
        prefs().edit().putString("userSID", sid).commit();
        ShadowWebView web = openWelfarePage();
        AppJsBridge app = app(web);
        // startPay opens the order payment screen. Closing it without paying returns to the
        // browser with getPayResult(-1).
        app.startPay("{\"money\":12.5,\"order\":\"O1\",\"serialNumber\":[\"SN1\"],\"orderInfo\":\"咖啡\"}");
        phone.settle();
        assertForeground(com.seldelin.psbc.mvp.ui.pay.normalpay.OrderPayActivity.class);
        phone.foreground().finish();
        phone.settle();
        assertForeground(WebActivity.class);
        assertEquals("javascript:getPayResult(-1)", web.getLastLoadedUrl());
        // A SaaS payment first asks for the real name through the identity screen.
        app.startSaasPay("{\"money\":12.5,\"order\":\"O2\",\"serialNumber\":[\"SN2\"],\"backUrl\":\"" + bridgePage() + "\"}");
        phone.settle();
        assertForeground(com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity.class);
    }

    // the guest page's advert without a link shows its picture as photos, full screen on a tap; a store's photos; a page's picture preview

    private String picture(int i) {
        // Worked values: 0 gives "tab-home-on.png", 1 gives "tab-mine-on.png", 2 gives
        // "tab-home-off.png" and 3 gives "tab-mine-off.png".
        return server.baseUrl() + "files/tab-" + (i % 2 == 0 ? "home" : "mine") + "-o" + (i < 2 ? "n" : "ff") + ".png";
    }

    @Test
    public void storePhotos_thenOneFullScreen() throws Exception {
        // Store S1 gets three photos, which StoreDetailActivity shows later.
        JsonObject store = server.area(RestArea.class).store("S1", 88, "示例咖啡");
        com.google.gson.JsonArray albums = new com.google.gson.JsonArray();
        for (int i = 0; i < 3; i++) albums.add(picture(i));
        store.add("photos", albums);
        // Guest path. The advert without a link opens its own picture alone, not the store's
        // photos, and the full-screen view of one picture has no indicator.
        phone.launch().settle().tap("no_agree_view").settle().tap("scan_mode").settle();
        phone.tap("iv_banner").settle();
        assertForeground(StorePhotosActivity.class);
        assertEquals(java.util.Arrays.asList(picture(0)), phone.foreground().getIntent().getStringArrayListExtra("imgList"));
        ((androidx.recyclerview.widget.RecyclerView) phone.find("recycle_view")).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        assertForeground(ImagePreviewActivity.class);
        assertNull(phone.find("tv_image_preview_indicator"));
        ShopVO shop = new com.google.gson.Gson().fromJson("{\"storeId\":\"S1\",\"shopName\":\"示例咖啡\"}", ShopVO.class);
        // StoreDetailActivity is started directly with a ShopVO for S1, so its photo tab lists the
        // three pictures.
        phone.start(new Intent(phone.app(), StoreDetailActivity.class).putExtra("bean", shop)).settle();
        phone.tap("相册").settle();
        assertForeground(StorePhotosActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = (androidx.recyclerview.widget.RecyclerView) phone.find("recycle_view");
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.settle();
        assertForeground(ImagePreviewActivity.class);
        // Item 1 is the second picture: the indicator counts from one ("2/3") while the pager
        // counts from zero.
        assertEquals("2/3", text("tv_image_preview_indicator"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) phone.find("vp_image_preview_pager")).getCurrentItem());
    }

    @Test
    public void pagePreview_opensAtTheIndex_oneAloneHasNoIndicator_noneOpensNothing() throws Exception {
        started();
        // Index 2 of three pictures shows "3/3". A list of one with no index shows no indicator.
        // An empty list opens nothing and leaves the main screen in front.
        page().callModule("STLynxNative", "openImagePreview", "{\"index\":2,\"list\":[\"" + picture(0) + "\",\"" + picture(1) + "\",\"" + picture(2) + "\"]}");
        phone.settle();
        assertForeground(ImagePreviewActivity.class);
        assertEquals("3/3", text("tv_image_preview_indicator"));
        phone.back().settle();
        page().callModule("STLynxNative", "openImagePreview", "{\"list\":[\"" + picture(0) + "\"]}");
        phone.settle();
        assertForeground(ImagePreviewActivity.class);
        assertNull(phone.find("tv_image_preview_indicator"));
        phone.back().settle();
        page().callModule("STLynxNative", "openImagePreview", "{\"index\":0,\"list\":[]}");
        phone.settle();
        assertForeground(TabActivity.class);
    }

    // the page engine's debug mode: the page's sockets report to it; a template rendered by its address

    /** The events the page got from its sockets (LynxView logs each global event). */
    private static String socketEvents() {
        // Keeps only the LynxView log lines for the socket event, one per line; the result is ""
        // when there are none.
        StringBuilder out = new StringBuilder();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("LynxView")) {
            if (item.msg.startsWith("global event __sghWebSocketEvent")) out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    @Test
    public void debugMode_thePagesSocketEventsReachIt() throws Exception {
        // The debug flag is set before launch, so the home page starts in debug mode.
        prefs().edit().putBoolean("sp_key_uniapp_debug_mode", true).commit();
        started();
        // Socket id 7 with an empty URL must come back as an error event that names id 7.
        page().callModule("LynxNativeWebSocketModule", "connect", 7, "", null);
        phone.settle();
        assertTrue(socketEvents(), socketEvents().contains("{data=Invalid WebSocket URL, id=7, type=error}"));
    }

    @Test
    public void debugMode_aPeersCloseWithoutACode_closesThePagesSocketCleanly() throws Exception {
        prefs().edit().putBoolean("sp_key_uniapp_debug_mode", true).commit();
        started();
        // Port 0 picks a free port, with a backlog of one, on loopback only.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread t = new Thread(() -> closeWithoutCode(peer));
            // A daemon thread, so an accept that never returns cannot keep the JVM running.
            t.setDaemon(true);
            t.start();
            page().callModule("LynxNativeWebSocketModule", "connect", 8, "ws://localhost:" + peer.getLocalPort() + "/", null);
            // The close event is polled for up to 15 s. It must be clean, with no error event.
            assertTrue(socketEvents(), phone.until(() -> socketEvents().contains("type=close"), 15000));
        }
        assertTrue(socketEvents(), socketEvents().contains("wasClean=true"));
        assertFalse(socketEvents(), socketEvents().contains("type=error"));
    }

    /** A WebSocket peer that takes one connection and closes it with a close frame that carries no status code. */
    private static void closeWithoutCode(ServerSocket peer) {
        try (Socket s = peer.accept()) {
            // ISO-8859-1 maps each byte to one char, so the handshake text and key pass through
            // unchanged.
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String key = "";
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                // 18 is the length of "sec-websocket-key:"; the trimmed rest is the client's key.
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            // The handshake's accept value is the Base64 SHA-1 of the key joined to the protocol's
            // fixed GUID.
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            // 0x88 is a final close frame, and length 0 means there is no payload and so no status
            // code.
            out.write(new byte[]{(byte) 0x88, 0});
            out.flush();
            // Waits for the first byte of the app's reply before the socket closes. Any failure is
            // dropped, since this peer only serves the test.
            in.read(); // the app's close frame
        } catch (Exception ignored) {
        }
    }

    @Test
    public void debugMode_aPageClosedAfterItIsSwitchedOff_getsNoMoreSocketEvents() throws Exception {
        prefs().edit().putBoolean("sp_key_uniapp_debug_mode", true).commit();
        started();
        // openAppView opens a second page on /flash-sale. Debug mode is switched off while it is
        // open, then it is closed.
        page().callModule("STLynxNative", "openAppView", "{\"url\":\"openLynx\",\"jumpType\":\"0\",\"opt\":\"{\\\"page\\\":\\\"/flash-sale\\\"}\"}");
        phone.settle();
        assertForeground(LynxActivity.class);
        prefs().edit().putBoolean("sp_key_uniapp_debug_mode", false).commit();
        phone.back().settle();
        assertForeground(TabActivity.class);
        page().callModule("LynxNativeWebSocketModule", "connect", 7, "", null);
        phone.settle();
        // split with limit -1 counts occurrences: one "type=error" gives two pieces, so the result
        // is 1. Only one page logged the error.
        assertEquals(socketEvents(), 1, socketEvents().split("type=error", -1).length - 1);
    }

    @Test
    public void noDebugMode_thePageGetsNoSocketEvents() throws Exception {
        started();
        page().callModule("LynxNativeWebSocketModule", "connect", 7, "", null);
        phone.settle();
        // Without the debug flag nothing is logged for the socket at all.
        assertEquals("", socketEvents());
    }

    @Test
    public void debugScreen_rendersTheTemplateAtItsAddress_orSaysWhyNot() throws Exception {
        started();
        java.io.File bundle = new java.io.File(phone.app().getFilesDir(), "lynx/debug.lynx.bundle");
        bundle.getParentFile().mkdirs();
        // The template file is written under the app's files folder. DebugActivity gets its path;
        // the view found by that path must contain the file's text.
        java.nio.file.Files.write(bundle.toPath(), "stand-in template".getBytes());
        phone.start(new Intent(phone.app(), DebugActivity.class).putExtra("url", bundle.getPath())).settle();
        assertForeground(DebugActivity.class);
        assertTrue(((TextView) phone.find(bundle.getPath())).getText().toString().contains("stand-in template"));
        String missing = new java.io.File(phone.app().getFilesDir(), "lynx/none.lynx.bundle").getPath();
        // For a missing file, the view found by the path is a TextView whose text contains "失败".
        phone.start(new Intent(phone.app(), DebugActivity.class).putExtra("url", missing)).settle();
        assertTrue(phone.find(missing) instanceof TextView);
        assertTrue(((TextView) phone.find(missing)).getText().toString().contains("失败"));
    }

    // the push client id (left in the preferences by the push service) goes with the login

    @Test
    public void pushClientId_isSentWithTheLogin() throws Exception {
        // The client id is stored before launch, where the push service leaves it.
        prefs().edit().putString("clientId", "getui-cid-42").commit();
        started();
        phone.start(new Intent(phone.foreground(), LoginActivity.class)).settle();
        smsLogin("13800000000");
        JsonObject login = null;
        synchronized (server.state.calls) {
            // The last recorded call whose data has usercid is kept; it must carry the stored id.
            for (JsonObject c : server.state.calls) if (c.getAsJsonObject("data").has("usercid")) login = c;
        }
        assertNotNull("no call carried usercid: " + cmds(), login);
        assertEquals("getui-cid-42", login.getAsJsonObject("data").get("usercid").getAsString());
        assertTrue(prefs().getString("userSID", "").length() > 0);
    }

    // the native store list of a sub-home: a page's merchantPage block (the red packets' questions, page 572) shows it;
    // ContainHomeActivity with whereFrom 312 (nothing in the app passes it) shows it alone

    private void openSubHomeStores() throws Exception {
        // Opens the standalone store list: id 9001 with whereFrom 312.
        phone.start(new Intent(phone.app(), com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity.class)
                .putExtra("id", "9001").putExtra("whereFrom", 312)).settle();
    }

    @Test
    public void subHomeStoreList_showsTheStores_thenOnesPage() throws Exception {
        started();
        // Page 572 lists both stores with the empty view hidden.
        phone.start(new Intent(phone.app(), com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity.class).putExtra("id", "572")).settle();
        assertEquals(View.GONE, phone.find("rl_root").findViewById(R.id.ll_empty).getVisibility());
        assertNotNull(phone.find("示例咖啡春熙店"));
        assertNotNull(phone.find("另一家茶饮"));
        // Location is denied, and the filters must still load.
        phone.permissions(false).settle(); // no location: the filters load without one
        // Nearby, then province, city and district. Only the district's store within 1 km stays.
        phone.tap("附近").settle().tap("四川省").settle().tap("成都市").settle().tap("锦江区").settle(); // a district's stores within 1 km
        assertNotNull(phone.find("示例咖啡春熙店"));
        assertNull(phone.find("另一家茶饮"));
        phone.tap("示例咖啡春熙店").settle();
        assertForeground(LynxActivity.class);
        assertEquals("/merchant-detail", phone.foreground().getIntent().getStringExtra("path"));
    }

    @Test
    public void subHomeStoreList_aFailedSearchShowsNothingToList() throws Exception {
        started();
        // The search is made to fail before the screen opens, so the empty text shows and no store
        // is listed.
        server.state.fail(531, 500);
        openSubHomeStores();
        assertEquals("暂无内容", text("empty_result"));
        assertNull(phone.find("示例咖啡春熙店"));
    }
}
