package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.mvp.ui.activity.HomePicActivity;
import com.seldelin.psbc.mvp.ui.activity.MainActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MessageCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.widget.BadgeView;

import org.junit.Test;

import stubserver.OldScreensArea;

/** The old start (reference/jobs.md 3.O): the old splash, its start-up advert, the old home and the old real-name input. */
public class OldStartJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /** A user logged in on an earlier start (as UserDataUtils.saveUser left it); returns the sid. */
    private String loggedIn() throws Exception {
        String sid = server.state.login(PHONE);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE)
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        return sid;
    }

    private long userId(String sid) {
        return server.state.users.get(sid).get("userId").getAsLong();
    }

    private void inOldHome() throws InterruptedException {
        phone.start(new Intent(phone.app(), MainActivity.class)).settle();
    }

    // the old home: its banner, its unread messages (the badge on 消息) and what its bottom bar opens

    @Test
    public void o8d_oldHomeShowsTheUnreadCountAndOpensTheMessages() throws Exception {
        String sid = loggedIn();
        old().addMessage(userId(sid), "账户变动", "您的账户收到一笔转账");
        old().addMessage(userId(sid), "活动通知", "新活动上线");
        inOldHome();
        assertForeground(MainActivity.class);
        assertTrue("the badge shows the unread count", phone.find("2") instanceof BadgeView);
        phone.tap("title_right_txt").settle();
        assertForeground(MessageCenterActivity.class);
    }

    @Test
    public void o8d_oldHomeBannerOpensItsPage() throws Exception {
        loggedIn();
        inOldHome();
        phone.tap("banner").settle();
        assertForeground(WebActivity.class);
        Intent page = phone.foreground().getIntent();
        assertEquals(old().homeBanners.get(0).getAsJsonObject().get("url").getAsString(), page.getStringExtra("url"));
        assertEquals(323, page.getIntExtra("whereFrom", 0));
    }

    @Test
    public void o8d_oldHomePopUpAdvertShowsOnceADay() throws Exception {
        loggedIn();
        old().homeAd = OldScreensArea.advert(7, server.baseUrl() + "files/tab-home-on.png", server.baseUrl() + "html/ad_7.html", "开业活动");
        inOldHome();
        assertForeground(HomePicActivity.class);
        assertEquals(Integer.valueOf(7), ((Adv) phone.foreground().getIntent().getSerializableExtra("adv")).getId());
        phone.back().settle();
        inOldHome();
        assertForeground(MainActivity.class); // shown today already
    }

    @Test
    public void o8d_oldHomeMineOpensTheOldUserScreenAndThePayCodeAsksForAPayPassword() throws Exception {
        loggedIn();
        inOldHome();
        phone.tap("我的").settle();
        assertForeground(UserActivity.class);
        phone.back().settle();
        phone.tap("付款码").settle(); // no pay password yet (the old cmd 128)
        assertForeground(SetPayPwdActivity.class);
        assertEquals(341, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
    }

    @Test
    public void o8d_oldHomeLeavesOnASecondBack() throws Exception {
        loggedIn();
        inOldHome();
        phone.back().settle();
        assertEquals(phone.app().getString(R.string.twice_click_exit), Phone.lastToast());
        assertForeground(MainActivity.class);
        phone.back().settle();
        assertTrue(phone.foreground() == null || phone.foreground().getClass() != MainActivity.class);
    }
}
