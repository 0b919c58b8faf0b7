/*
 * Tests of the older start screens, each driven against the stub server. A helper first seeds the
 * server's state and the app's preferences, then launches the app: loggedIn, oldSplash,
 * startAdvert and onTheRealNameInput each call agreedEarlier and phone.launch, so a test calls one
 * of them before it touches any screen. The test then opens an older screen by an explicit intent
 * and checks the foreground screen, the last toast, the commands the server saw (oldCmds) and the
 * server's user records. Messages, banners and the pop-up advert are seeded through
 * OldScreensArea, and server.state.fail makes a given command fail.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.ui.activity.HomePicActivity;
import com.seldelin.psbc.mvp.ui.activity.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.activity.MainActivity;
import com.seldelin.psbc.mvp.ui.activity.SplashActivity;
import com.seldelin.psbc.mvp.ui.activity.StartAdvActivity;
import com.seldelin.psbc.mvp.ui.activity.UpdateActivity;
import com.seldelin.psbc.mvp.ui.activity.user.HomePrivacyToastActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.BindCardActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.widget.BadgeView;

import org.junit.Test;


import stubserver.OldScreensArea;
import stubserver.WalletArea;

/** The old start: the old splash, its start-up advert, the old home and the old real-name input. */
public class OldStartJobsTest extends OnPhone {
    /**
     * Every login in this class uses this number, and it is saved to the preferences under
     * "phone".
     */
    private static final String PHONE = "13800000001";

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /** A user logged in on an earlier start (as UserDataUtils.saveUser left it); returns the sid. */
    private String loggedIn() throws Exception {
        // The server login comes first because the sid and the userId it creates are what the
        // preferences below must hold.
        String sid = server.state.login(PHONE);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE)
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        // Launching only after the commit lets the app start with the saved user already in place.
        phone.launch().settle();
        return sid;
    }

    /**
     * Reads the numeric id from the stub server's record for this sid; messages are added under
     * this id.
     */
    private long userId(String sid) {
        return server.state.users.get(sid).get("userId").getAsLong();
    }

    private void inOldHome() throws InterruptedException {
        phone.start(new Intent(phone.app(), MainActivity.class)).settle();
    }

    // the old home: its banner, its unread messages (the badge on 消息) and what its bottom bar opens

    @Test
    public void oldHomeShowsTheUnreadCountAndOpensTheMessages() throws Exception {
        String sid = loggedIn();
        old().addMessage(userId(sid), "账户变动", "您的账户收到一笔转账");
        old().addMessage(userId(sid), "活动通知", "新活动上线");
        inOldHome();
        assertForeground(MainActivity.class);
        // find("5") looks the view up by its text, so this passes only if the view showing 5 is a
        // BadgeView.
        assertTrue("the badge shows the unread count", phone.find("5") instanceof BadgeView); // the centre's three and these two
        phone.tap("title_right_txt").settle();
        assertForeground(MessageCenterActivity.class);
    }

    @Test
    public void oldHomeBannerOpensItsPage() throws Exception {
        loggedIn();
        inOldHome();
        phone.tap("banner").settle();
        assertForeground(WebActivity.class);
        Intent page = phone.foreground().getIntent();
        // The page must be the URL of the first banner the server serves, and 323 is the whereFrom
        // the banner tap puts on the intent.
        assertEquals(old().homeBanners.get(0).getAsJsonObject().get("url").getAsString(), page.getStringExtra("url"));
        assertEquals(323, page.getIntExtra("whereFrom", 0));
    }

    @Test
    public void oldHomePopUpAdvertShowsOnceADay() throws Exception {
        loggedIn();
        // Seeds advert 7, so the home should open HomePicActivity the first time.
        old().homeAd = OldScreensArea.advert(7, server.baseUrl() + "files/tab-home-on.png", server.baseUrl() + "html/ad_7.html", "开业活动");
        inOldHome();
        assertForeground(HomePicActivity.class);
        // The Adv passed to the pop-up screen must carry the seeded id 7.
        assertEquals(Integer.valueOf(7), ((Adv) phone.foreground().getIntent().getSerializableExtra("adv")).getId());
        phone.back().settle();
        // The home is opened a second time on the same day, so the advert must not show again.
        inOldHome();
        assertForeground(MainActivity.class); // shown today already
    }

    @Test
    public void oldHomeMineOpensTheOldUserScreenAndThePayCodeAsksForAPayPassword() throws Exception {
        loggedIn();
        inOldHome();
        phone.tap("我的").settle();
        assertForeground(UserActivity.class);
        phone.back().settle();
        phone.tap("付款码").settle(); // no pay password yet (the old cmd 128)
        assertForeground(SetPayPwdActivity.class);
        // The pay-code path marks its request with whereFrom 341.
        assertEquals(341, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
    }

    @Test
    public void oldHomeFirstVisitCardOpensItsPageAndCloses() throws Exception {
        loggedIn();
        inOldHome();
        phone.tap("去领取").settle();
        assertForeground(WebActivity.class);
        // This card's URL is a relative path, unlike the banner's full URL.
        assertEquals("wenchuang/Certified.html", phone.foreground().getIntent().getStringExtra("url"));
        phone.back().settle();
        assertForeground(MainActivity.class);
        // Once the card's page has been visited and closed, the first-visit card (ll_first) stays
        // hidden.
        assertEquals(View.GONE, phone.foreground().findViewById(R.id.ll_first).getVisibility());
    }

    @Test
    public void oldHomeLeavesOnASecondBack() throws Exception {
        loggedIn();
        inOldHome();
        phone.back().settle();
        // The first back only shows the "press again to exit" toast and keeps the home in front.
        assertEquals(phone.app().getString(R.string.twice_click_exit), Phone.lastToast());
        assertForeground(MainActivity.class);
        phone.back().settle();
        // After the second back, either nothing is in front or some other screen is.
        assertTrue(phone.foreground() == null || phone.foreground().getClass() != MainActivity.class);
    }

    // the old splash: its version check (the older cmd 130), the privacy consent, then the old host

    private void oldSplash(boolean privacyAccepted, int newestVersion) throws Exception {
        // The app must already be launched before versionCode and the privacy flag are set, so the
        // splash started below reads the new values.
        agreedEarlier();
        phone.launch().settle();
        // The tests use 217 as a newest version that brings no offer and 300 as one that opens
        // UpdateActivity.
        server.state.versionCode = newestVersion;
        // With PRIVACY_KEY_12 false, the splash goes to the privacy consent screen instead of the
        // old host.
        prefs().edit().putBoolean("PRIVACY_KEY_12", privacyAccepted).commit();
        phone.start(new Intent(phone.app(), SplashActivity.class)).settle();
        // its version check starts half a second after it opens, on a timer of real time
        phone.until(() -> !(phone.foreground() instanceof SplashActivity), 5_000);
        phone.settle();
    }

    @Test
    public void oldSplashChecksTheVersionAndEntersTheOldHost() throws Exception {
        oldSplash(true, 217);
        assertTrue(oldCmds().contains(130));
        assertForeground(TabActivity.class);
    }

    @Test
    public void oldSplashOffersANewerVersionAndGoesOnWhenPutOff() throws Exception {
        oldSplash(true, 300);
        assertForeground(UpdateActivity.class);
        phone.tap("btn_cancel").settle();
        assertForeground(TabActivity.class);
    }

    @Test
    public void oldSplashAsksForThePrivacyConsentAndGoesOnWhenTheCheckFails() throws Exception {
        // Cmd 130 is set to fail before the splash starts, so this checks that the consent screen
        // still follows a failed version check.
        server.state.fail(130, 1);
        oldSplash(false, 217);
        assertForeground(HomePrivacyToastActivity.class);
    }

    // the old start-up advert (as the old splash starts it, with the advert as "intent_key")

    private void startAdvert() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        // The advert's JSON from OldScreensArea.advert is parsed into an Adv, so the screen gets
        // the same fields a served advert would have.
        Adv adv = new Gson().fromJson(OldScreensArea.advert(9, server.baseUrl() + "files/tab-home-on.png",
                server.baseUrl() + "html/ad_9.html", "开屏广告"), Adv.class);
        phone.start(new Intent(phone.app(), StartAdvActivity.class).putExtra("intent_key", adv)).settle();
        assertForeground(StartAdvActivity.class);
    }

    @Test
    public void startAdvertCountsDownToTheOldHost() throws Exception {
        startAdvert();
        // The skip button starts its countdown at 5; the 6500 ms advance goes past those five
        // seconds with room to spare.
        assertNotNull(phone.find("跳过 5"));
        phone.advance(6500);
        assertForeground(TabActivity.class);
    }

    @Test
    public void startAdvertIsSkippedOrOpensItsPage() throws Exception {
        startAdvert();
        phone.tap("text_jump").settle();
        assertForeground(TabActivity.class);
        // A fresh advert screen is needed here, because the skip above has already left the first
        // one.
        startAdvert();
        phone.tap("image_main").settle();
        assertForeground(WebActivity.class);
        assertEquals(server.baseUrl() + "html/ad_9.html", phone.foreground().getIntent().getStringExtra("url"));
        // A tap on the advert's image marks the page it opens with whereFrom 5001.
        assertEquals(5001, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
    }

    // the old real-name input, as the old card binding's prompt opens it (a bind past the unverified limit):
    // name and ID number by the older cmd 150; the user is verified

    private String onTheRealNameInput() throws Exception {
        String sid = server.state.login(PHONE);
        // Fund 11 holds 80000; the saved balance below matches it.
        server.area(WalletArea.class).addFund(sid, 11, "福利账户11", 1, 1, 80000, 0);
        server.area(WalletArea.class).issueCard("6200123456789012345", "246810", 11, 30000, 3);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE)
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).putInt("balance", 80000).commit();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), BindCardActivity.class)).settle();
        // The card number and code match the card issued above, so the bind request reaches the
        // real-name prompt.
        phone.type("et_card_no", "6200123456789012345").type("input_code_view", "246810").settle();
        phone.tap("tv_commit").settle();
        // The prompt's button leads to IdentifyInputActivity; the assert below fails if the bind
        // did not show that prompt.
        phone.tap("btn_login").settle(); // 去认证
        assertForeground(IdentifyInputActivity.class);
        return sid;
    }

    @Test
    public void oldRealNameInputVerifiesTheUser() throws Exception {
        String sid = onTheRealNameInput();
        phone.type("et_personal_name", "张三").type("et_person_id", "110101199003071234").tap("btn_ok").settle();
        assertEquals("认证成功", Phone.lastToast());
        // A success sets realNameState to 1 on the server and the "verify" preference to true on
        // the phone, then returns to the card binding.
        assertEquals(1, server.state.users.get(sid).get("realNameState").getAsInt());
        assertTrue(prefs().getBoolean("verify", false));
        assertForeground(BindCardActivity.class);
    }

    @Test
    public void oldRealNameInputWantsTheNameThenTheIdNumberAndShowsARefusal() throws Exception {
        String sid = onTheRealNameInput();
        // The checks run in order, name first and then the ID number, and neither empty case sends
        // cmd 150.
        phone.tap("btn_ok").settle();
        assertEquals("请填写姓名", Phone.lastToast());
        phone.type("et_personal_name", "张三").tap("btn_ok").settle();
        assertEquals("请填写证件号码", Phone.lastToast());
        assertTrue(!oldCmds().contains(150));
        // Cmd 150 is set to fail, so the filled-in form gets a refusal: no success toast, the same
        // screen, and realNameState still 0.
        server.state.fail(150, 2);
        phone.type("et_person_id", "110101199003071234").tap("btn_ok").settle();
        assertTrue(!"认证成功".equals(Phone.lastToast()));
        assertForeground(IdentifyInputActivity.class);
        assertEquals(0, server.state.users.get(sid).get("realNameState").getAsInt());
    }
}
