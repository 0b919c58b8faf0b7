package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.classify.ClassifyActivity;
import com.seldelin.psbc.mvp.ui.contain.ContainHomeActivity;
import com.seldelin.psbc.mvp.bean.LocationPoint;
import com.seldelin.psbc.start.Phone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import stubserver.HomeArea;

/** The native decorated pages, their widgets and popups. */
public class HomePagesTest extends OnPhone {

    /** The sub-home of a decorated page, as the red packet page's question link opens it (id extra; none for the home page). */
    private void openSubHome(String id) throws Exception {
        Intent intent = new Intent(phone.app(), ContainHomeActivity.class);
        if (id != null) intent.putExtra("id", id);
        phone.start(intent).settle();
    }

    // the sub-home loads its decoration (403 + the detailUrl JSON) and its buttons route

    @Test
    public void subHome_showsTheDecorationAndItsButtonsRoute() throws Exception {
        started(null);
        openSubHome("572");
        assertForeground(ContainHomeActivity.class);
        assertTrue(cmds().contains(403));
        phone.tap("商品分类").settle();
        assertForeground(ClassifyActivity.class);
    }

    @Test
    public void unknownPage_saysSoAndShowsNoBlocks() throws Exception {
        started(null);
        openSubHome("999");
        assertEquals("页面不存在", Phone.lastToast());
        assertNull(phone.find("商品分类"));
    }

    @Test
    public void changedDecoration_showsOnTheNextOpen() throws Exception {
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

    // a navigation block without a text colour names its buttons; a tab navigation without its tabs list leaves the page standing

    @Test
    public void navigationWithoutTextColour_namesItsButtons() throws Exception {
        JsonObject block = HomeArea.navigation(HomeArea.nav("商品分类", "0", "classify"));
        block.remove("textColor");
        server.area(HomeArea.class).decorations.put(577, HomeArea.decoration("导航", block));
        started(null);
        openSubHome("577");
        phone.tap("商品分类").settle();
        assertForeground(ClassifyActivity.class);
    }

    @Test
    public void tabNavigationWithoutTabs_pageStillShows() throws Exception {
        JsonObject tabs = HomeArea.navigation();
        tabs.addProperty("isNavTabs", "1");
        server.area(HomeArea.class).decorations.put(578, HomeArea.decoration("导航", tabs,
                HomeArea.navigation(HomeArea.nav("商品分类", "0", "classify"))));
        started(null);
        openSubHome("578");
        assertForeground(ContainHomeActivity.class);
        assertNotNull(phone.find("商品分类"));
    }

    // a brand wall without a tag style, or with its "more" link or background in a colour that is no colour, leaves the page standing

    private void brandWallPageShows(JsonObject wall) throws Exception {
        wall.addProperty("type", "brandWall");
        wall.addProperty("titleName", "品牌");
        server.area(HomeArea.class).decorations.put(579, HomeArea.decoration("品牌", wall,
                HomeArea.navigation(HomeArea.nav("商品分类", "0", "classify"))));
        started(null);
        openSubHome("579");
        assertForeground(ContainHomeActivity.class);
        assertNotNull(phone.find("商品分类"));
    }

    @Test
    public void brandWallWithoutTagStyle_pageStillShows() throws Exception {
        brandWallPageShows(new JsonObject());
    }

    @Test
    public void brandWallInAnUnknownColour_pageStillShows() throws Exception {
        JsonObject wall = new JsonObject();
        wall.addProperty("openMore", true); // the title row and its "more" link shown
        wall.addProperty("textColor", "rgb(51,51,51)");
        wall.addProperty("backgroundColor", "rgb(255,255,255)");
        brandWallPageShows(wall);
    }

    // a scroll navigation on a faint background (opacity 0.05) shows its buttons

    @Test
    public void scrollNavigationOnAFaintBackground_showsItsButtons() throws Exception {
        JsonObject block = new JsonObject();
        block.addProperty("type", "scrollNavigation");
        block.addProperty("mode", "IMG_TEXT");
        block.addProperty("backgroundColor", "#FF0000");
        block.addProperty("bgColorOpacity", "0.05");
        JsonArray list = new JsonArray();
        list.add(HomeArea.nav("滑动入口", "0", "classify"));
        block.add("list", list);
        server.area(HomeArea.class).decorations.put(577, HomeArea.decoration("导航", block));
        started(null);
        openSubHome("577");
        assertNotNull(phone.find("滑动入口"));
    }

    // a topic of a layout other than 1-3 shows nothing, one of two pictures (of its three) shows none, and the page's other blocks show

    private void topicPageShows(String layout, String... pictures) throws Exception {
        JsonObject topic = new JsonObject();
        topic.addProperty("type", "topic");
        topic.addProperty("topicLayout", layout);
        JsonArray list = new JsonArray();
        for (String p : pictures) list.add(HomeArea.nav(p, "0", "classify"));
        topic.add("topicList", list);
        server.area(HomeArea.class).decorations.put(578, HomeArea.decoration("专题",
                topic, HomeArea.navigation(HomeArea.nav("专题下的入口", "0", "classify"))));
        started(null);
        openSubHome("578");
        assertNotNull(phone.find("专题下的入口"));
    }

    @Test
    public void topicOfAnotherLayout_leavesThePageShowing() throws Exception {
        topicPageShows("4", "专题");
    }

    @Test
    public void topicOfTwoPictures_leavesThePageShowing() throws Exception {
        topicPageShows("2", "专题一", "专题二");
    }

    // the stores block (merchant), the location declined: the stores show without it

    @Test
    public void storesBlock_locationDeclined_showsTheStores() throws Exception {
        JsonObject block = new JsonObject();
        block.addProperty("type", "merchant");
        block.addProperty("maxNum", 10);
        server.area(HomeArea.class).decorations.put(579, HomeArea.decoration("门店", block));
        started(null);
        openSubHome("579");
        phone.permissions(false).settle();
        assertNotNull(phone.find("示例咖啡春熙店"));
    }

    // the home page (a sub-home without id, as a coupon without a configured page opens it) shows the launcher (801)

    private void launcher(String buttonUrl) {
        server.area(HomeArea.class).launcher(buttonUrl);
        server.area(HomeArea.class).decorations.put(server.state.homePageId,
                HomeArea.decoration("首页", HomeArea.navigation(HomeArea.nav("商品分类", "0", "classify"))));
    }

    @Test
    public void launcher_detailOpensItsPageOnce() throws Exception {
        launcher("572");
        started(null);
        openSubHome(null);
        assertTrue(cmds().contains(401) && cmds().contains(801));
        phone.tap("btn_detail").settle();
        assertForeground(ContainHomeActivity.class);
        assertEquals("572", phone.foreground().getIntent().getStringExtra("id"));
        assertTrue(prefs().getBoolean("launcher", false));
        int asked = count(801);
        phone.back().settle().back().settle();
        openSubHome(null);
        assertEquals(asked, count(801));
    }

    private int count(int cmd) {
        return (int) cmds().stream().filter(c -> c == cmd).count();
    }

    // after the launcher, a logged-in user gets the birthday popup (255); closing it reports it (256)

    @Test
    public void birthdayPopup_shownOnceAndReportedOnClose() throws Exception {
        launcher("572");
        String sid = started("13800000031");
        int userId = server.state.users.get(sid).get("userId").getAsInt();
        server.area(HomeArea.class).birthdayPopup(userId, 71, "祝你生日快乐");
        openSubHome(null);
        phone.tap("iv_jump").settle(); // the user skips the launcher
        assertTrue(prefs().getBoolean("launcher", false));
        assertTrue(cmds().contains(255));
        phone.tap("br_jumpbutton").settle();
        assertForeground(ClassifyActivity.class);
        assertTrue(cmds().contains(256));
        assertTrue(server.area(HomeArea.class).popups.get(userId).isEmpty());
    }

    @Test
    public void noPopupForUser_nothingShown() throws Exception {
        launcher("572");
        started("13800000032");
        prefs().edit().putBoolean("launcher", true).commit();
        openSubHome(null);
        assertTrue(cmds().contains(255));
        assertNull(phone.find("br_jumpbutton"));
        assertFalse(cmds().contains(256));
    }

    // the coupon block shows each coupon's state for the user (253) and draws one (251)

    private void couponPage(int stock) {
        HomeArea home = server.area(HomeArea.class);
        home.decorations.put(574, HomeArea.decoration("领券", home.coupon(5, "T1", stock)));
    }

    @Test
    public void couponBlock_drawsACouponOnce() throws Exception {
        couponPage(10);
        shadowOf(phone.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // allowed earlier
        started("13800000041");
        openSubHome("574");
        assertTrue(cmds().contains(253));
        App.locationPoint = new LocationPoint(30.66, 104.07); // a fix from earlier (AMap gets none here): the claim carries it
        phone.tap("iv_pic").settle();
        assertEquals("领取成功", Phone.lastToast());
        assertEquals(9, (int) server.area(HomeArea.class).couponStock.get("T1"));
        phone.advance(3000).tap("iv_pic").advance(3000);
        assertEquals("已领取", Phone.lastToast());
        assertEquals(1, count(251));
    }

    @Test
    public void couponBlock_noneLeft_saysSo() throws Exception {
        couponPage(0);
        started("13800000042");
        openSubHome("574");
        phone.tap("iv_pic").settle();
        assertEquals("已领完", Phone.lastToast());
        assertFalse(cmds().contains(251));
    }

    // after the birthday step the home page shows the user's welfare notices (264), then new coupons (261), once

    @Test
    public void welfareNoticeThenNewCoupons_shownOnce() throws Exception {
        launcher("572");
        String sid = started("13800000051");
        prefs().edit().putBoolean("launcher", true).commit();
        int userId = server.state.users.get(sid).get("userId").getAsInt();
        HomeArea home = server.area(HomeArea.class);
        home.welfareNotices.put(userId, new ArrayList<>(Collections.singletonList("<b>福利到账</b> 500 元")));
        JsonObject coupon = new JsonObject();
        coupon.addProperty("name", "满50减5");
        coupon.addProperty("amount", 500);
        home.newCoupons.put(userId, new ArrayList<>(Collections.singletonList(coupon)));
        openSubHome(null);
        assertNotNull(phone.find("福利到账 500 元"));
        phone.tap("agree_view").settle();
        assertTrue(cmds().contains(261));
        assertNotNull(phone.find("满50减5"));
        phone.tap("iv_close").settle();
        phone.back().settle();
        openSubHome(null);
        assertNull(phone.find("福利到账 500 元"));
        assertNull(phone.find("满50减5"));
    }

    // the welfare products block (page 575) shows what the user has received (259) and the products shown to all;
    // logged out, all of them

    @Test
    public void welfareProducts_showTheUsersAndTheDefaultOnes() throws Exception {
        String sid = started("13800000061");
        server.area(HomeArea.class).welfareItems.put(server.state.users.get(sid).get("userId").getAsInt(), new HashSet<>(Arrays.asList(2)));
        openSubHome("575");
        assertTrue(cmds().contains(259));
        RecyclerView list = phone.find("home_welfare_product_view").findViewById(R.id.recycle_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void welfareProducts_loggedOut_showsThemAll() throws Exception {
        started(null);
        openSubHome("575");
        RecyclerView list = phone.find("home_welfare_product_view").findViewById(R.id.recycle_view);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // the goods tabs of a page; the first tab's goods (531 smart search) carry the slot's adverts (271)

    @Test
    public void tabAdverts_standAmongTheFirstTabsGoods() throws Exception {
        HomeArea home = server.area(HomeArea.class);
        JsonObject block = home.goods("精选", "s1", "苹果", "香蕉", "橙子");
        block.addProperty("showAD", true);
        block.addProperty("waterfallAdId", "7");
        home.decorations.put(576, HomeArea.decoration("好物", block));
        JsonObject adv = new JsonObject();
        adv.addProperty("index", 1);
        JsonArray flow = new JsonArray();
        JsonObject banner = new JsonObject();
        banner.addProperty("img", server.baseUrl() + "files/tab-home-on.png");
        banner.addProperty("url", "{\"jumpType\":\"0\",\"hrefUrl\":\"classify\"}");
        flow.add(banner);
        adv.add("waterfallFlowList", flow);
        home.tabAdvs.put(7, new ArrayList<>(Collections.singletonList(adv)));
        started(null);
        openSubHome("576");
        assertTrue(cmds().contains(271));
        RecyclerView list = phone.find("viewPager").findViewById(R.id.recycle_view);
        assertEquals(4, list.getAdapter().getItemCount()); // 苹果, the advert, 香蕉, 橙子
        assertNotNull(phone.find("香蕉"));
        phone.tap("img").settle(); // the advert's picture routes as its link says
        assertForeground(ClassifyActivity.class);
    }

    // the home page's coupon notice (262) shows the user's coupons about to end; closing it marks it read (263)

    @Test
    public void couponNotice_shownAndReadOnClose() throws Exception {
        String sid = started("13800000071");
        int userId = server.state.users.get(sid).get("userId").getAsInt();
        JsonObject notice = new JsonObject();
        notice.addProperty("count", 2);
        notice.addProperty("amount", 5000);
        notice.addProperty("time", System.currentTimeMillis() / 1000 + 3600);
        server.area(HomeArea.class).couponNotices.put(userId, notice);
        openSubHome(null);
        assertEquals("2张", ((TextView) phone.find("tv_count")).getText().toString());
        assertEquals("共50元", ((TextView) phone.find("tv_coupon_amount")).getText().toString());
        phone.tap("iv_close").settle();
        assertTrue(cmds().contains(263));
        assertFalse(server.area(HomeArea.class).couponNotices.containsKey(userId));
        assertNull(phone.find("rl_bottom_coupon"));
    }
}
