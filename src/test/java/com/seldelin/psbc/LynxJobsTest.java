/*
 * Checks the Lynx pages inside the app: what the home and mine tabs render, how the bundle version
 * is downloaded and stored, and how calls from a page to the native STLynxNative module are
 * answered. Each test prepares server state or preferences, launches with earlier consent, then
 * calls module methods through phone.page().callModule and inspects the rendered page text, the
 * activity in front, toasts, preferences and the commands sent. Before each test the shared
 * App.locationPoint is reset to (0, 0), so no test sees a fix left by another. Reply collects
 * callback arguments in order, so a test reads the answer of its n-th call by index.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.bean.event.LoginIn;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.seldelin.psbc.mvp.ui.store.ImagePreviewActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.RxBus;
import com.lynx.react.bridge.Callback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import stubserver.LynxArea;

/** The Lynx home and mine tabs, the bundle update, the page-to-native bridge. */
public class LynxJobsTest extends OnPhone {

    @Before
    public void noFixYet() {
        // With coordinates 0, 0 the user-info answer falls back to the default area code, which
        // userInfoAndPayCodeDecorationAnswerThePage expects.
        App.locationPoint = new LocationPoint(0, 0);
    }

    // home page

    @Test
    public void homeTabShowsTheTemplateWithTheHomeData() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        assertForeground(TabActivity.class);
        String page = shown();
        // The page must not show the template-failure text.
        assertFalse(page, page.contains("加载模板失败"));
        assertTrue(page, page.contains("stand-in Lynx bundle"));
        // The page data must carry both the path and the bundle version.
        assertTrue(page, page.contains("\"path\":\"/home\"") && page.contains("\"lynxVersion\""));
    }

    @Test
    public void loginPushesTheUserFromTheServerToThePage() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        String sid = server.state.login("13800000001");
        // commit() writes synchronously, so the session id is stored before the login event is
        // handled.
        prefs().edit().putString("userSID", sid).commit();
        // Marks the command count so only commands sent after the event are examined.
        int before = cmds().size();
        RxBus.getInstance().post(new LoginIn()); // as the login screen does
        // advance(300) moves the clock 300 ms further after settling, letting delayed work run.
        phone.settle().advance(300);
        // The login event must lead to command 105.
        assertTrue(cmds().subList(before, cmds().size()).contains(105));
        assertTrue(shown(), shown().contains("st:userInfoUpdated") && shown().contains("13800000001"));
    }

    // bundle update

    @Test
    public void newBundleIsDownloadedAndShownByTheNextPage() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // The downloaded bundle's path comes from preferences; a missing key yields a File with an
        // empty path.
        File bundle = new File(prefs().getString("key_lynx_app_path", ""));
        assertEquals("1.0.0", prefs().getString("key_lynx_version", ""));
        assertEquals("stand-in Lynx bundle 1.0.0", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        phone.tap("text=我的").settle();
        // The page text starts with the template's path and then its content, so the mine page
        // reads the downloaded file.
        assertTrue(shown(), shown().startsWith(bundle.getPath() + "\nstand-in Lynx bundle 1.0.0"));
    }

    @Test
    public void sameVersionIsNotDownloadedAgain() throws Exception {
        // Storing the version the server offers marks the bundle as current, so nothing is
        // downloaded and no path is stored.
        prefs().edit().putString("key_lynx_version", "1.0.0").commit();
        agreedEarlier();
        phone.launch().settle();
        assertEquals("", prefs().getString("key_lynx_app_path", ""));
        // With no stored path the page loads the bundle packaged with the app.
        assertTrue(shown(), shown().startsWith("main.lynx.bundle\nstand-in Lynx bundle shipped with the app"));
    }

    // page-to-native bridge

    @Test
    public void userInfoAndPayCodeDecorationAnswerThePage() throws Exception {
        String sid = server.state.login("13800000003");
        agreedEarlier();
        prefs().edit().putString("userSID", sid).commit();
        phone.launch().settle();
        // Separate Replies keep the two answers apart.
        Reply user = new Reply(), decoration = new Reply();
        phone.page().callModule("STLynxNative", "getUserInfo", user);
        phone.page().callModule("STLynxNative", "getPayCodeDecorate", decoration);
        // Settling after both calls lets answers that arrive later reach the Replies.
        phone.settle();
        // The answer is a JSON string in the first callback argument.
        JsonObject info = JsonParser.parseString((String) user.args.get(0)).getAsJsonObject();
        assertEquals(sid, info.get("sid").getAsString());
        assertEquals("5101", info.get("areaCode").getAsString()); // no fix: the default city
        JsonObject answer = JsonParser.parseString((String) decoration.args.get(0)).getAsJsonObject();
        assertEquals("payCode", answer.getAsJsonObject("data").getAsJsonObject("payCode").get("module").getAsString());
    }

    @Test
    public void imagePreview_opensOnlyForAList() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // An empty image list opens nothing, so the main screen stays in front.
        phone.page().callModule("STLynxNative", "openImagePreview", "{\"index\":0,\"list\":[]}");
        phone.settle();
        assertForeground(TabActivity.class);
        phone.page().callModule("STLynxNative", "openImagePreview",
                "{\"index\":0,\"list\":[\"" + server.baseUrl() + "files/tab-home-on.png\"]}");
        phone.settle();
        assertForeground(ImagePreviewActivity.class);
    }

    @Test
    public void mapNavigation_offersTheMapsAndSaysWhichIsMissing() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        phone.page().callModule("STLynxNative", "openMapNavigation", "{\"lat\":\"30.57\",\"lng\":\"104.06\",\"address\":\"天府广场\"}");
        // Choosing a map app that is not installed shows a toast naming it.
        phone.settle().tap("text=高德地图").settle();
        assertEquals("尚未安装高德地图", Phone.lastToast());
    }

    @Test
    public void mapNavigation_aPlaceWithoutCoordinates_leavesTheNextOneWorking() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        phone.page().callModule("STLynxNative", "openMapNavigation", "{\"address\":\"天府广场\"}");
        phone.settle();
        // Without coordinates no choice sheet appears, so find returns null.
        assertNull(phone.find("高德地图"));
        // The same call with coordinates then shows the sheet, proving the failed call left
        // nothing blocking.
        phone.page().callModule("STLynxNative", "openMapNavigation", "{\"lat\":\"30.57\",\"lng\":\"104.06\",\"address\":\"天府广场\"}");
        phone.settle();
        assertNotNull(phone.find("高德地图"));
    }

    @Test
    public void appViewAndBrandStoresOpenTheirScreens() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // opt is a JSON string inside JSON, hence the double escaping; its page value reaches the
        // new screen's data.
        phone.page().callModule("STLynxNative", "openAppView", "{\"url\":\"openLynx\",\"jumpType\":\"0\",\"opt\":\"{\\\"page\\\":\\\"/flash-sale\\\"}\"}");
        phone.settle();
        assertForeground(LynxActivity.class);
        assertEquals("/flash-sale", data().get("page").getAsString());
        // The selectionCodes array must reach the list screen as one comma-joined extra, "a,b".
        phone.page().callModule("STLynxNative", "openBrandStoreListPage", "{\"brandName\":\"示例品牌\",\"storeCount\":3,"
                + "\"selectionCodes\":[\"a\",\"b\"],\"brandCodeSelects\":[\"B1\"],\"cateList\":[],\"cityId\":\"5101\",\"cityName\":\"成都\"}");
        phone.settle();
        assertForeground(BrandStoreListActivity.class);
        assertEquals("a,b", phone.foreground().getIntent().getStringExtra("selectionCodes"));
    }

    @Test
    public void switchWelfareApp_sendsTheTarget_refusalIsShown() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // fail makes command 193 answer with error 9001, which the toast shows as "error 9001".
        server.state.fail(193, 9001);
        phone.page().callModule("STLynxNative", "switchWelfareApp", "{\"targetApplicationId\":100022,\"targetChannelId\":7}");
        phone.settle();
        // The last recorded call is the request just sent; its data must carry the target id as a
        // number.
        JsonObject sent = server.state.calls.get(server.state.calls.size() - 1).getAsJsonObject("data");
        assertEquals(100022, sent.get("targetApplicationId").getAsInt());
        assertEquals("error 9001", Phone.lastToast());
        assertForeground(TabActivity.class);
    }

    // custom decorated page

    @Test
    public void customTabOpensTheCustomPage_backReturns() throws Exception {
        // Adding an entry to the server's bottom list before launch puts a third tab in the tab
        // bar.
        server.state.bottomDetail.getAsJsonArray("list").add(customTab("专区", "762"));
        agreedEarlier();
        phone.launch().settle().tap("text=专区").settle();
        assertForeground(LynxActivity.class);
        assertTrue(shown(), shown().contains("\"path\":\"/custom\"") && shown().contains("\"customId\":\"762\""));
        // Called with no callback, since back answers nothing.
        phone.page().callModule("STLynxNative", "back");
        phone.settle();
        assertForeground(TabActivity.class);
    }

    @Test
    public void openLynxPage_handsThePageItsJsonWithTheUser() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        phone.page().callModule("STLynxNative", "openLynxPage", "{\"page\":\"/activity\",\"id\":5}");
        phone.settle();
        assertForeground(LynxActivity.class);
        JsonObject data = data();
        assertEquals("/activity", data.get("page").getAsString());
        assertTrue(data.has("userInfo") && data.has("lynxVersion"));
    }

    /**
     * Builds one bottom-tab entry; with jumpType 1 the hrefUrl is used as the custom id, opening
     * /custom with that customId.
     */
    private static JsonObject customTab(String title, String customId) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("hrefUrl", customId);
        t.addProperty("jumpType", 1);
        t.addProperty("status", true);
        t.addProperty("ifSelect", false);
        return t;
    }

    @Test
    public void failedDownloadKeepsNoVersion_soTheNextStartTriesAgain() throws Exception {
        // Removing the bundle file from the server makes its download fail.
        server.state.files.remove("files/" + LynxArea.LYNX_APP_ID + "-1.0.0.bin");
        agreedEarlier();
        phone.launch().settle();
        // Neither version nor path is stored, so the next start finds no version and downloads
        // again.
        assertEquals("", prefs().getString("key_lynx_version", ""));
        assertEquals("", prefs().getString("key_lynx_app_path", ""));
    }

    // personal centre

    @Test
    public void mineTabShowsTheMinePage_returningRefreshesTheUser() throws Exception {
        String sid = server.state.login("13800000002");
        agreedEarlier();
        prefs().edit().putString("userSID", sid).commit();
        phone.launch().settle().tap("text=我的").settle();
        assertTrue(shown(), shown().contains("\"path\":\"/mine\""));
        // Opening another page leaves the mine tab so that returning to it can be observed.
        phone.page().callModule("STLynxNative", "openLynxPage", "{\"path\":\"/custom\",\"customId\":\"9\"}");
        phone.settle();
        assertForeground(LynxActivity.class);
        int before = cmds().size();
        // Returning to the tab must request the user again (105) and push it to the page.
        phone.back().settle().advance(300);
        assertForeground(TabActivity.class);
        assertTrue(cmds().subList(before, cmds().size()).contains(105));
        assertTrue(shown(), shown().contains("st:userInfoUpdated") && shown().contains("13800000002"));
    }

    /** The text of the shown page (the stand-in engine shows its template, data and last event). */
    private String shown() {
        // The page's first child holds the rendered text; a child of another type would throw
        // ClassCastException.
        return ((TextView) phone.page().getChildAt(0)).getText().toString();
    }

    /** The data the shown page was handed (its third line). */
    private JsonObject data() {
        // Splitting on "\n" and taking index 2 picks the third line, which holds the page data as
        // JSON.
        return JsonParser.parseString(shown().split("\n")[2]).getAsJsonObject();
    }

    /** A page callback that keeps what native code answers. */
    static final class Reply implements Callback {
        final List<Object> args = new ArrayList<>();

        @Override
        public void invoke(Object... a) {
            // Every invoke appends its arguments, so repeated calls on one Reply pile up: the
            // first answer at index 0, the second at 1.
            for (Object o : a) args.add(o);
        }
    }
}
