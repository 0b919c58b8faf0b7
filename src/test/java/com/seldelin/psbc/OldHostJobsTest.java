package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.mvp.ui.fragment.MyFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewHomeFragment;
import com.seldelin.psbc.mvp.ui.fragment.NewsFragment;
import com.seldelin.psbc.mvp.ui.fragment.TravelFragment;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.tencent.mmkv.MMKV;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.List;

import org.junit.Test;


import stubserver.CashierArea;
import stubserver.OldScreensArea;
import stubserver.PayPasswordArea;
import stubserver.RestArea;

/** The old tab host (mvp.ui.activity.user.TabActivity) and its tabs. */
public class OldHostJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";

    /** A logged-in user (as after a login on an earlier start), in the old host as SettinigLoginPwdActivity starts it. */
    private String inOldHost() throws Exception {
        String sid = server.state.login(PHONE);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        return sid;
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    private Fragment shown(Class<? extends Fragment> type) {
        Fragment f = ((FragmentActivity) phone.foreground()).getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " not added", f);
        assertTrue(type.getSimpleName() + " not shown", f.isVisible());
        return f;
    }

    // the home tab first, then the travel tab, which shows the page that cmd 141 names

    @Test
    public void oldHostOpensOnItsHomeAndTheTravelTabShowsItsPage() throws Exception {
        inOldHost();
        assertForeground(TabActivity.class);
        shown(NewHomeFragment.class);
        phone.tap("ll_travel").settle();
        TravelFragment travel = (TravelFragment) shown(TravelFragment.class);
        assertTrue(oldCmds().contains(141));
        assertEquals(old().travelUrl, shadowOf(travel.webView).getLastLoadedUrl());
        phone.back().settle(); // nothing to go back to in the page: the host asks for a second back to leave
        assertEquals(phone.app().getString(R.string.twice_click_exit), Phone.lastToast());
        assertForeground(TabActivity.class);
    }

    // the news tab: its banner and the news list of its one type (142, 143); a news item opens its page

    @Test
    public void newsTabListsTheNewsAndOpensOne() throws Exception {
        inOldHost();
        old().addNews("园区新闻一", "摘要一", server.baseUrl() + "files/tab-home-on.png");
        JsonObject second = old().addNews("园区新闻二", "摘要二", null);
        phone.tap("ll_news").settle();
        NewsFragment news = (NewsFragment) shown(NewsFragment.class);
        assertEquals(View.VISIBLE, news.getView().findViewById(R.id.banner_view).getVisibility());
        assertEquals(View.GONE, news.getView().findViewById(R.id.tab_parent_layout).getVisibility()); // one type, no strip
        phone.tap("园区新闻二").settle();
        assertForeground(WebActivity.class);
        assertEquals(second.get("jumpUrl").getAsString(), phone.foreground().getIntent().getStringExtra("url"));
    }

    @Test
    public void newsTabTappedAgainLoadsTheNewsAgain() throws Exception {
        old().news.clear();
        inOldHost();
        phone.tap("ll_news").settle();
        assertNotNull(phone.find("暂无数据"));
        old().addNews("园区新闻一", "摘要一", null);
        phone.tap("ll_news").settle();
        assertNotNull(phone.find("园区新闻一"));
    }

    // the pay-code button: the old cmd 128 decides between setting a pay password, entering it, and the pay code

    private void accountOpened() {
        prefs().edit().putBoolean("isOpen", true).putBoolean("isActive", true).putBoolean("sign_bank", true).commit();
    }

    @Test
    public void payCodeButtonAsksForAPayPasswordFirst() throws Exception {
        inOldHost();
        accountOpened();
        phone.tap("ll_qrcode").settle();
        assertForeground(SetPayPwdActivity.class);
        assertEquals(341, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
    }

    @Test
    public void payCodeButtonWantsThePayPasswordUnlessPasswordFreeIsOn() throws Exception {
        String sid = inOldHost();
        server.area(PayPasswordArea.class).setPayPassword(sid, "135790");
        accountOpened();
        phone.tap("ll_qrcode").settle();
        assertForeground(ValidatePayPwdActivity.class);
        assertEquals(80, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
        phone.back().settle();
        server.area(PayPasswordArea.class).setPasswordFree(sid, 20000);
        phone.tap("ll_qrcode").settle();
        assertForeground(CreateCodeAcitivity.class);
    }

    @Test
    public void payCodeButtonOpensTheAccountFirstThenCarriesOn() throws Exception {
        inOldHost();
        phone.tap("ll_qrcode").settle(); // no account opened yet
        assertForeground(AccountUploadIDPicActivity.class);
        assertEquals(121, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
        assertNotNull(phone.find("需要开通银行账户才能使用"));
        phone.tap("取消").settle(); // the screen hands back (GoNext 121): the host checks the pay condition
        assertForeground(SetPayPwdActivity.class);
    }

    @Test
    public void aFailedPayConditionCheckIsShownOnTheHost() throws Exception {
        inOldHost();
        accountOpened();
        server.state.fail(128, 12001);
        phone.tap("ll_qrcode").settle();
        assertForeground(TabActivity.class);
        assertEquals("error 12001", Phone.lastToast());
    }

    // the home tab: the home's entries (401) and the unread messages (the message types), which its message entry opens

    @Test
    public void homeTabShowsTheEntriesAndTheUnreadMessages() throws Exception {
        inOldHost();
        shown(NewHomeFragment.class);
        assertNotNull(phone.find("商品分类")); // an entry of the home page
        assertEquals("3", ((TextView) phone.find("tv_msg_num")).getText().toString()); // the stand-in's messages
        phone.tap("con_lay").settle();
        assertForeground(MsgTypeActivity.class);
    }

    // the mine tab's rights section decorated without a title: the section's own name heads it

    @Test
    public void mineTabRightsWithoutATitleShowTheirName() throws Exception {
        old().mineRights = JsonParser.parseString("{\"id\":\"private-center-rights\",\"name\":\"会员福利\","
                + "\"visible\":true,\"config\":{\"menus\":{\"data\":[{\"id\":\"r1\",\"name\":\"视频会员\"}]}}}").getAsJsonObject();
        inOldHost();
        phone.tap("ll_my").settle();
        shown(MyFragment.class);
        assertEquals("会员福利", ((TextView) phone.find("tv_equity_name")).getText().toString());
    }

    // the mine tab: its header as decorated (413, userCenter), with the user shown in it; its orders to pay (532) open the shop's list

    @Test
    public void mineTabShowsTheUserInItsHeader() throws Exception {
        server.area(CashierArea.class).addOrder(inOldHost(), 4000, "示例商城");
        phone.tap("ll_my").settle();
        shown(MyFragment.class);
        assertEquals("用户_138****0001", ((TextView) phone.find("tv_name")).getText().toString()); // no nickname: the masked phone
        assertEquals("1", under("待付款"));
        phone.tap("待付款").settle();
        List<String> opened = DCUniMPSDK.getInstance().openRequests();
        assertEquals("__UNI__XXXXXXX/pages-scene/order-list/order-list?status=create", opened.get(opened.size() - 1));
    }

    // the mine tab's recommended goods (531, 25 of them: a page of 20, then 5); a new selection, when the tab shows
    // again, starts from its first page

    @Test
    public void mineTabNewSelectionStartsItsGoodsAgain() throws Exception {
        for (int i = 1; i <= 23; i++) server.area(RestArea.class).searchable("PRODUCT", "商品", "推荐" + i, "990");
        MMKV.defaultMMKV().putString("homeSelectionCodes", "sel-1"); // as the home page keeps its selection
        inOldHost();
        phone.tap("ll_my").settle();
        RecyclerView goods = shown(MyFragment.class).getView().findViewById(R.id.rv_product);
        assertEquals(20, goods.getAdapter().getItemCount());
        MMKV.defaultMMKV().putString("homeSelectionCodes", "sel-2");
        phone.tap("ll_main").settle();
        phone.tap("ll_my").settle();
        assertEquals(20, goods.getAdapter().getItemCount()); // the new selection from its first page, not from a later one
    }

    // logged out, the mine tab's all orders asks for the login and opens no order list

    @Test
    public void mineTabAllOrdersLoggedOutOnlyAsksForTheLogin() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        phone.tap("ll_my").settle();
        int opened = DCUniMPSDK.getInstance().openRequests().size();
        phone.tap("tv_all_order").settle();
        assertForeground(LoginActivity.class);
        assertEquals(opened, DCUniMPSDK.getInstance().openRequests().size());
    }
}
