/*
 * Opens screens that the app reaches only by explicit intents, each after a launch with privacy
 * agreed, and checks that each comes to the foreground with the content its extras or the test
 * server supply. One test loops over a list of screens; the others cover messages, the demo
 * browser's settings and consent, search, and a store's detail, feedback and pay button. Server
 * state in RestArea and the saved session are arranged before started(), since the screens read
 * them as they open.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.MessageType;
import com.seldelin.psbc.mvp.ui.bill.BillActivity;
import com.seldelin.psbc.mvp.ui.card.BankCardListActivity;
import com.seldelin.psbc.mvp.ui.card.BindCardActivity;
import com.seldelin.psbc.mvp.ui.search.SearchContainActivity;
import com.seldelin.psbc.mvp.ui.setting.SelectCompanyActivity;
import com.seldelin.psbc.mvp.ui.store.StoreListActivity;
import com.seldelin.psbc.mvp.ui.store.StoreSearchActivity;
import com.seldelin.psbc.mvp.ui.store.StoreToastActivity;
import com.seldelin.psbc.mvp.ui.store.StoresMapActivity;
import com.seldelin.psbc.mvp.ui.universal.*;
import com.seldelin.psbc.mvp.ui.user.FindLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.web.MiddleCoverActivity;
import com.seldelin.psbc.mvp.ui.web.WebTextActivity;
import com.seldelin.psbc.mvp.ui.message.MsgCenterActivity;
import com.seldelin.psbc.mvp.ui.message.MsgTypeActivity;
import com.seldelin.psbc.mvp.bean.shop.ShopVO;
import com.seldelin.psbc.mvp.ui.store.StoreDetailActivity;
import com.seldelin.psbc.mvp.ui.store.StoreFeedbackActivity;
import com.seldelin.psbc.mvp.ui.web.WebDemoActivity;
import com.seldelin.psbc.mvp.ui.search.SearchActivity;
import com.seldelin.psbc.mvp.ui.setting.WebPrivacyToastActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.widget.CustomRecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.RestArea;

/** Screens that nothing in the app starts, each started by its intent after the start. */
public class RestScreensTest extends OnPhone {

    /**
     * Agreement first, so the launch is not held at the privacy step, then a launch, so later
     * intents open over a running app.
     */
    private void started() throws Exception {
        agreedEarlier();
        phone.launch().settle();
    }

    // the screens with no test of their own open as their intent (with their callers' extras) starts them

    @Test
    public void screensThatNothingStarts_open() throws Exception {
        started();
        // LinkedHashMap keeps insertion order, so the screens open in the order listed.
        Map<Class<?>, Intent> screens = new LinkedHashMap<>();
        for (Class<?> c : Arrays.asList(TestBannerActivity.class, TestComplexViscositySlideActivity.class, TestDialogActivity.class,
                TestLinkRecyclerViewActivity.class, TestNavigationActivity.class, TestRadioGroupActivity.class,
                TestRecyclerViewActivity.class, TestTabViewPagerActivity.class, TestTakePhotoActivity.class,
                TestThirdPayActivity.class, SearchContainActivity.class, StoreListActivity.class, StoresMapActivity.class,
                StoreSearchActivity.class, BillActivity.class, BankCardListActivity.class, BindCardActivity.class,
                SelectCompanyActivity.class, FindLoginPwdActivity.class)) {
            // Screens that need no extras get a bare intent.
            screens.put(c, new Intent(phone.app(), c));
        }
        // Type 3 and a text; the text is checked only after the loop.
        screens.put(StoreToastActivity.class, new Intent(phone.app(), StoreToastActivity.class).putExtra("type", 3).putExtra("text", "本店周一休息"));
        screens.put(WebTextActivity.class, new Intent(phone.app(), WebTextActivity.class).putExtra("title", "使用说明").putExtra("content", "到店出示付款码"));
        screens.put(MiddleCoverActivity.class, new Intent(phone.app(), MiddleCoverActivity.class).putExtra("type", "MT")
                .putExtra("title", "美团").putExtra("coverImg", server.baseUrl() + "files/tab-home-on.png"));
        // Each screen is started, checked, then closed with back before the next, so the screens
        // do not stack.
        for (Map.Entry<Class<?>, Intent> e : screens.entrySet()) {
            phone.start(e.getValue()).settle();
            // Compares classes exactly, so a screen that forwards to another fails here.
            assertEquals(e.getKey(), phone.foreground().getClass());
            if (e.getKey() == TestRecyclerViewActivity.class) {
                // its demo rows (placeholder numbers, ImitatePresenter) come a second later, on the message rows' adapter
                assertTrue(phone.until(() -> ((CustomRecyclerView) phone.find("recycle_view")).getRecycler().getChildCount() > 0, 5000));
            }
            phone.back().settle();
        }
        // The same intent object from the map is reused, so the screen reopens with its text
        // extra.
        phone.start(screens.get(StoreToastActivity.class)).settle();
        assertNotNull(phone.find("本店周一休息"));
    }

    // messages (the stand-in's: 活动消息 and 系统消息): the types, then one type's messages, both by signed requests

    @Test
    public void messages_typesThenOneTypesPage() throws Exception {
        // Fetched before the start, so the message types and messages are in place when the
        // screens ask.
        RestArea area = server.area(RestArea.class);
        started();
        phone.start(new Intent(phone.app(), MsgTypeActivity.class)).settle();
        assertNotNull(phone.find("系统消息"));
        // The second message type, turned into the app's MessageType, is handed over as the extra
        // the types screen would pass.
        MessageType type = new Gson().fromJson(area.messageTypes.get(1), MessageType.class);
        phone.start(new Intent(phone.app(), MsgCenterActivity.class).putExtra("type", type)).settle();
        assertForeground(MsgCenterActivity.class);
        // A message of the chosen type appears and one of the other type does not, so the list
        // follows the given type.
        assertNotNull(phone.find("周末满减"));
        assertNull(phone.find("活动通知"));
    }

    // a demo page: the in-app demo browser loads the page it is handed

    @Test
    public void webDemo_loadsTheGivenPage() throws Exception {
        started();
        String url = server.baseUrl() + "html/demo.html";
        phone.start(new Intent(phone.app(), WebDemoActivity.class).putExtra("url", url).putExtra("title", "演示")).settle();
        assertForeground(WebDemoActivity.class);
        // The WebView's current URL equals the one handed in, so nothing replaced it.
        assertEquals(url, ((WebView) phone.find("webview")).getUrl());
    }

    @Test
    public void webDemoAndRulesPage_loadNoPlainHttpContentIntoASecurePage() throws Exception {
        started();
        phone.start(new Intent(phone.app(), WebDemoActivity.class).putExtra("url", server.baseUrl() + "html/demo.html")).settle();
        // Both screens set their WebView to never allow mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) phone.find("webview")).getSettings().getMixedContentMode());
        phone.start(new Intent(phone.app(), WebTextActivity.class).putExtra("title", "使用说明").putExtra("content", "到店出示付款码")).settle();
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) phone.find("webview")).getSettings().getMixedContentMode());
    }

    @Test
    public void webDemo_asksForTheThirdPartysPrivacyConsentOnce() throws Exception {
        started();
        // With type MT the demo asks for consent before showing the page.
        Intent demo = new Intent(phone.app(), WebDemoActivity.class).putExtra("url", server.baseUrl() + "html/demo.html").putExtra("type", "MT");
        phone.start(demo).settle();
        assertForeground(WebPrivacyToastActivity.class);
        // The dialog's title names the third party's privacy policy.
        assertEquals("美团隐私政策", ((TextView) phone.find("title_view")).getText().toString());
        phone.tap("agree_view").settle();
        assertForeground(WebDemoActivity.class);
        // The same intent a second time opens the demo at once, so the consent is kept across
        // starts.
        phone.back().settle().start(demo).settle();
        assertForeground(WebDemoActivity.class);
    }

    // search (531 search paths; the stand-in's goods 挂耳咖啡 and 绿茶): suggestions while typing, then the result tabs and their lists

    @Test
    public void search_suggestsThenListsWhatMatches() throws Exception {
        // no city chosen yet: the screen locates, with the permission granted earlier (else its notice covers the top)
        shadowOf(phone.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        started();
        phone.start(new Intent(phone.app(), SearchActivity.class)).settle();
        assertForeground(SearchActivity.class);
        // Typing the key shows a matching suggestion before any search.
        phone.type("et_key", "咖啡").settle();
        assertNotNull(phone.find("挂耳咖啡"));
        // After the search, the matching good is listed and the non-matching one is not.
        phone.tap("tv_search").settle();
        assertNotNull(phone.find("挂耳咖啡"));
        assertNull(phone.find("绿茶"));
    }

    // a store's detail (as the home store list opens it), then feedback on it (cmds 410, 411)

    @Test
    public void storeDetail_thenFeedbackFromALoggedInUser() throws Exception {
        RestArea area = server.area(RestArea.class);
        // Store S1 with merchant id 88; the 88 comes back in the sent feedback.
        area.store("S1", 88, "示例咖啡");
        // The session is written to preferences before the start, so the app starts logged in as
        // that user.
        prefs().edit().putString("userSID", server.state.login("13800000000")).commit();
        started();
        // Only storeId and shopName are set in the bean.
        ShopVO shop = new Gson().fromJson("{\"storeId\":\"S1\",\"shopName\":\"示例咖啡\"}", ShopVO.class);
        phone.start(new Intent(phone.app(), StoreDetailActivity.class).putExtra("bean", shop)).settle();
        assertEquals("示例咖啡", ((TextView) phone.find("tv_store_name")).getText().toString());
        phone.tap("tv_feed_back").settle();
        assertForeground(StoreFeedbackActivity.class);
        // Submitting with nothing chosen ends in a toast.
        phone.tap("提交").settle();
        assertEquals("输入内容为空", Phone.lastToast());
        // Picking a reason and submitting sends it, and the screen closes back to the detail.
        phone.tap("地址有误").settle().tap("提交").settle();
        assertEquals("发送成功，感谢您的反馈！", Phone.lastToast());
        assertForeground(StoreDetailActivity.class);
        // The feedback carries the merchant id from store(), the chosen reason as content and the
        // logged-in user's id.
        assertEquals("{\"merchantId\":88,\"content\":\"地址有误\",\"userId\":10001}", area.feedback.get(0).toString());
    }

    @Test
    public void storePayButton_goesThroughThePayCodesChecksOnce() throws Exception {
        server.area(RestArea.class).store("S1", 88, "示例咖啡");
        prefs().edit().putString("userSID", server.state.login("13800000000")).commit();
        started();
        // The bean holds only storeId.
        phone.start(new Intent(phone.app(), StoreDetailActivity.class).putExtra("bean", new Gson().fromJson("{\"storeId\":\"S1\"}", ShopVO.class))).settle();
        phone.tap("rl_non_pay").settle();
        assertForeground(com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity.class); // no real name yet: asked for it first
        // The pay-code page never opens, even though the identity screen was reached.
        assertFalse(phone.opened().contains(com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity.class));
    }
}
