/*
 * Exercises page-to-native calls that open the merchant, map and search pages and answer location
 * and city questions. Most tests start from home(), which stores earlier consent, launches and
 * requires the main screen before any module call. Location is prepared three ways:
 * App.locationPoint reset to (0, 0) before each test, a fix assigned directly to it, and, through
 * Robolectric, the location permission granted while the phone's location setting is switched off.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.XXPermissions;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapLynxActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Before;
import org.junit.Test;

/** The merchant and search pages, location and city. */
public class LynxRoutesTest extends OnPhone {

    @Before
    public void noFixYet() {
        App.locationPoint = new LocationPoint(0, 0);
    }

    // merchant list and detail

    @Test
    public void merchantListAndDetailOpenTheirPages() throws Exception {
        home();
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"merchantList\"}");
        phone.settle();
        assertForeground(LynxActivity.class);
        // The merchantList target opens the page at /merchant-list.
        assertEquals("/merchant-list", data().get("path").getAsString());
        // opt is escaped JSON; its storeId becomes config.id and its cityId becomes
        // config.cityCode.
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"merchantDetail\","
                + "\"opt\":\"{\\\"storeId\\\":\\\"S88\\\",\\\"cityName\\\":\\\"成都\\\",\\\"cityId\\\":\\\"5101\\\"}\"}");
        phone.settle();
        JsonObject data = data();
        assertEquals("/merchant-detail", data.get("path").getAsString());
        assertEquals("S88", data.getAsJsonObject("config").get("id").getAsString());
        assertEquals("5101", data.getAsJsonObject("config").get("cityCode").getAsString());
    }

    @Test
    public void boundCustomPageWins_detailWithoutStoreOpensNothing() throws Exception {
        home();
        // Counts opened activities so a call that opens nothing can be detected.
        int pages = phone.opened().size();
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"merchantDetail\",\"opt\":\"{}\"}");
        phone.settle();
        // An unchanged count shows that a detail request without a storeId opens no page.
        assertEquals(pages, phone.opened().size());
        // bindCustomId wins over the hrefUrl and opens the custom page with it as customId.
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"merchantPage\",\"bindCustomId\":\"12\"}");
        phone.settle();
        assertEquals("/custom", data().get("path").getAsString());
        assertEquals("12", data().getAsJsonObject("config").get("customId").getAsString());
    }

    // merchant map

    @Test
    public void merchantMapShowsTheMapListPage() throws Exception {
        home();
        // With location off the map page still opens, and the locating-failed toast appears.
        locationAllowedButOff();
        phone.page().callModule("STLynxNative", "navigatePage", "{\"jumpType\":\"0\",\"hrefUrl\":\"merchantMap\"}");
        phone.settle();
        assertForeground(StoresMapLynxActivity.class);
        assertEquals("/merchant-list-map", data().get("path").getAsString());
        assertEquals("定位失败，请检查网络或GPS设置", Phone.lastToast());
    }

    // search

    @Test
    public void searchBoxOpensTheSearchPageWithItsWordsAndTheCity() throws Exception {
        // Set before launch so the search config picks up this city.
        App.locationPoint.cityName = "成都市";
        App.locationPoint.cityCode = "510104";
        phone.launch().settle().tap("no_agree_view").settle().tap("scan_mode").settle(); // the guest page 1045
        // A positive width means the box is laid out and can be tapped.
        assertTrue(phone.find("搜索商品").getWidth() > 0);
        phone.tap("搜索商品").settle();
        assertForeground(LynxActivity.class);
        JsonObject config = data().getAsJsonObject("config");
        assertEquals("搜索商品", config.get("placeholder").getAsString());
        // The city name loses its 市 suffix and the code is cut to four digits: 510104 becomes
        // 5101.
        assertEquals("成都", config.get("cityName").getAsString());
        assertEquals("5101", config.get("cityCode").getAsString());
        // The search page must receive isTabSearch 2.
        assertEquals(2, config.get("isTabSearch").getAsInt());
    }

    // location and city

    @Test
    public void locationAnswersTheFix_orSaysLocatingFailed() throws Exception {
        home();
        LynxJobsTest.Reply reply = new LynxJobsTest.Reply();
        locationAllowedButOff();
        phone.page().callModule("STLynxNative", "getLocation", reply);
        phone.settle();
        // With location off the first answer is a plain string, not JSON.
        assertEquals("定位失败", reply.args.get(0)); // location switched off on the phone
        App.locationPoint = new LocationPoint(30.66, 104.07);
        App.locationPoint.cityName = "成都市";
        App.locationPoint.cityCode = "510104";
        phone.page().callModule("STLynxNative", "getLocation", reply);
        phone.settle();
        // The same Reply keeps the second answer at index 1; location is longitude then latitude,
        // so (30.66, 104.07) gives "104.07,30.66".
        JsonObject info = JsonParser.parseString((String) reply.args.get(1)).getAsJsonObject();
        assertEquals("104.07,30.66", info.get("location").getAsString());
        assertEquals("成都", info.get("areaName").getAsString());
        assertEquals("5101", info.get("areaCode").getAsString());
    }

    @Test
    public void locationRefused_answersTheAccountUnitsPlace() throws Exception {
        home();
        LynxJobsTest.Reply reply = new LynxJobsTest.Reply();
        phone.page().callModule("STLynxNative", "getLocation", reply);
        phone.settle();
        // The XXPermissions request fragment is found by its class-name tag and handed a denial,
        // as the system would deliver it.
        android.app.Fragment ask = phone.foreground().getFragmentManager().findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        ask.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        phone.settle();
        JsonObject info = JsonParser.parseString((String) reply.args.get(0)).getAsJsonObject();
        // After a denial the answer uses the server state's coordinates, in longitude,latitude
        // order.
        assertEquals(server.state.longitude + "," + server.state.latitude, info.get("location").getAsString());
    }

    @Test
    public void cityPickerListsTheServersCities_pickedCityAnswersThePage() throws Exception {
        home();
        locationAllowedButOff(); // the picker, opened without a located city, locates again
        LynxJobsTest.Reply reply = new LynxJobsTest.Reply();
        phone.page().callModule("STLynxNative", "openCitySelectPage", reply);
        phone.settle();
        // Opening the picker must send command 531.
        assertTrue(cmds().contains(531));
        phone.tap("text=重庆市").settle();
        JsonObject info = JsonParser.parseString((String) reply.args.get(0)).getAsJsonObject();
        assertEquals("5001", info.get("areaCode").getAsString());
        assertEquals("重庆", info.get("areaName").getAsString());
        int calls = cmds().size();
        phone.page().callModule("STLynxNative", "openCitySelectPage", reply);
        phone.settle();
        // An unchanged count means the second opening reuses the list without asking the server.
        assertEquals(calls, cmds().size()); // the list is kept
        phone.tap("text=北京市").settle();
        // The second pick answers through the same Reply at index 1.
        assertEquals("1101", JsonParser.parseString((String) reply.args.get(1)).getAsJsonObject().get("areaCode").getAsString());
    }

    /** The user allowed locating, but location is switched off on the phone. */
    private void locationAllowedButOff() {
        // Granting through the Robolectric shadow avoids a permission prompt, and
        // LOCATION_MODE_OFF switches location off.
        shadowOf(phone.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(phone.app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
    }

    private void home() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // Fails early if start-up did not reach the main screen, before any module call.
        assertForeground(TabActivity.class);
    }

    /** The data the shown page was handed (the stand-in engine shows its url, template and data, a line each). */
    private JsonObject data() {
        String text = ((TextView) phone.page().getChildAt(0)).getText().toString();
        // Splitting on "\n" and taking index 2 picks the third line, the page data as JSON.
        return JsonParser.parseString(text.split("\n")[2]).getAsJsonObject();
    }
}
