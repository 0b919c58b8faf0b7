package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldelin.psbc.mvp.ui.classify.ClassifyActivity;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Test;

import stubserver.HomeArea;

/** Jobs C6-C8, A10 (reference/jobs.md): the native decorated pages, their widgets and popups. */
public class HomePagesTest extends OnPhone {

    private String started(String phoneNumber) throws Exception {
        agreedEarlier();
        String sid = phoneNumber == null ? null : server.state.login(phoneNumber);
        if (sid != null) {
            prefs().edit().putString("userSID", sid).putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        }
        phone.launch().settle();
        return sid;
    }

    /** The sub-home of a decorated page, as the red packet page's question link opens it (id extra). */
    private void openSubHome(String id) throws Exception {
        phone.start(new Intent(phone.app(), ContainHomeActivity.class).putExtra("id", id)).settle();
    }

    // C6 + C7: the sub-home loads its decoration (403 + the detailUrl JSON) and its buttons route

    @Test
    public void c6_c7_subHome_showsTheDecorationAndItsButtonsRoute() throws Exception {
        started(null);
        openSubHome("572");
        assertForeground(ContainHomeActivity.class);
        assertTrue(cmds().contains(403));
        phone.tap("商品分类").settle();
        assertForeground(ClassifyActivity.class);
    }

    @Test
    public void c7_unknownPage_saysSoAndShowsNoBlocks() throws Exception {
        started(null);
        openSubHome("999");
        assertEquals("页面不存在", Phone.lastToast());
        assertNull(phone.find("商品分类"));
    }

    @Test
    public void c6_changedDecoration_showsOnTheNextOpen() throws Exception {
        started(null);
        HomeArea home = server.area(HomeArea.class);
        home.decorations.put(573, HomeArea.decoration("活动", HomeArea.navigation(HomeArea.nav("旧入口", "0", "classify"))));
        openSubHome("573");
        assertNotNull(phone.find("旧入口"));
        phone.back().settle();
        home.decorations.put(573, HomeArea.decoration("活动", HomeArea.navigation(HomeArea.nav("新入口", "0", "classify"))));
        openSubHome("573");
        assertNotNull(phone.find("新入口"));
    }
}
