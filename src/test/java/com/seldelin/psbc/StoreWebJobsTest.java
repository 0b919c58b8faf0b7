package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldelin.psbc.mvp.ui.LynxActivity;
import com.seldelin.psbc.mvp.ui.store.BrandStoreListActivity;
import com.zenlafen.tasm.LynxView;

import org.junit.Test;

import stubserver.StoreArea;

/** Jobs K3-K5, L1, L2, M1, M2 (reference/jobs.md 3.K-3.M): stores, the in-app browser and its JS bridge, push and debug. */
public class StoreWebJobsTest extends OnPhone {

    private StoreArea stores() {
        return server.area(StoreArea.class);
    }

    private void started() throws Exception {
        agreedEarlier();
        phone.launch().settle();
    }

    /** The page engine's view on the screen in front (the home tab's page). */
    private LynxView page() {
        LynxView v = find(phone.foreground().getWindow().getDecorView(), LynxView.class);
        assertNotNull("no page on " + phone.foreground(), v);
        return v;
    }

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

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** A store's page asks for its brand's stores in the city (STLynxNative.openBrandStoreListPage). */
    private void openBrandStores(String brandCode, String cityId) throws Exception {
        page().callModule("STLynxNative", "openBrandStoreListPage", "{\"brandName\":\"示例咖啡\",\"storeCount\":2,"
                + "\"brandIntroduction\":\"现磨咖啡\",\"brandLogo\":\"" + server.baseUrl() + "files/tab-home-on.png\","
                + "\"selectionCodes\":[\"S1\"],\"companyNo\":\"\",\"brandCodeSelects\":[\"" + brandCode + "\"],\"cateList\":[],"
                + "\"cityName\":\"成都市\",\"cityId\":\"" + cityId + "\"}");
        phone.settle();
    }

    private void someStores() {
        StoreArea area = stores();
        area.city("四川省", "510000", "成都市", "510100", "锦江区", "武侯区");
        area.category(1, "美食", 11, "咖啡");
        area.store("ST1", "示例咖啡春熙店", "B1", "示例咖啡", 11, "510100", "锦江区", "春熙路", 500);
        area.store("ST2", "示例咖啡太古店", "B1", "示例咖啡", 11, "510100", "锦江区", "太古里", 2000);
        area.store("ST3", "另一家茶饮", "B2", "另一家", 11, "510100", "武侯区", "玉林", 300);
    }

    // K3: a brand's stores, nearest first within the pre-selected distance, then a wider distance, then one store

    @Test
    public void brandStores_byDistanceThenOneStoresPage() throws Exception {
        someStores();
        started();
        openBrandStores("B1", "510100");
        assertForeground(BrandStoreListActivity.class);
        assertEquals("示例咖啡", text("tv_title"));
        assertEquals("门店数：2家", text("tv_content"));
        assertNotNull(phone.find("示例咖啡春熙店"));
        assertNull(phone.find("示例咖啡太古店"));
        assertNull(phone.find("另一家茶饮"));
        phone.tap("1km").settle().tap("附近").settle().tap("3km").settle();
        assertNotNull(phone.find("示例咖啡太古店"));
        assertNull(phone.find("另一家茶饮"));
        phone.tap("示例咖啡太古店").settle();
        assertForeground(LynxActivity.class);
        assertEquals("/merchant-detail", phone.foreground().getIntent().getStringExtra("path"));
    }

    @Test
    public void brandStores_noneInTheCityShowsEmpty_andTheAreaListIsFetchedOnce() throws Exception {
        someStores();
        started();
        openBrandStores("B1", "440300");
        assertEquals(View.VISIBLE, phone.find("tv_empty").getVisibility());
        assertEquals(1, stores().areaListFetches);
        phone.back().settle();
        openBrandStores("B1", "510100");
        assertNotNull(phone.find("示例咖啡春熙店"));
        assertEquals(1, stores().areaListFetches);
    }
}
