/*
 * Drives the app's older login screen end to end against the test server and checks the calls it
 * records and where the app lands. The helpers run in a fixed order. loginFromOldHome starts the
 * old tab host without a session and taps its message entry so the login screen opens and fetches
 * an image code. codeSent then reads that code back from the server, types it with the phone
 * number and asks for the SMS code. Each test then finishes the login its own way: plain, with an
 * already opened bank account, or with a choice of companies. Two further tests cover the old
 * message-type list and the records screen.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.bean.event.LoginLose;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LoginActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MsgTypeActivity;
import com.seldelin.psbc.mvp.ui.activity.user.MyRecordActivity;
import com.seldelin.psbc.mvp.ui.activity.user.PickUpGoodsActivity;
import com.seldelin.psbc.mvp.ui.activity.user.SelectCompanyListActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountUploadIDPicActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.RxBus;

import org.junit.Test;

import java.util.Collections;


import stubserver.AccountArea;
import stubserver.OldScreensArea;
import stubserver.OldStackArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** The old login (cmds 100, 119, 101, 1010, 104), the old message types (122) and the old records (146, 147). */
public class OldLoginJobsTest extends OnPhone {
    /**
     * One number serves every helper, so the SMS code and the server user lookups all key on it.
     */
    private static final String PHONE = "13800000001";

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    /** The text of the image code that the login screen shows (the last one it fetched, cmd 100). */
    private String shownImageCode() {
        String timeS = null;
        synchronized (old().calls) {
            // Every cmd 100 call is scanned and the last timeS wins, so after the image is
            // refreshed the newest code is the one typed; the lock on calls keeps the loop from
            // reading while another holder of that lock changes the list.
            for (JsonObject c : old().calls) if (c.get("cmd").getAsInt() == 100) timeS = c.getAsJsonObject("data").get("timeS").getAsString();
        }
        // The timeS sent with the image request is the key under which the server keeps the
        // expected image text.
        return server.area(AccountArea.class).captchas.get(timeS);
    }

    /** Not logged in, the old host (as SettinigLoginPwdActivity starts it); its home's message entry asks for the login. */
    private void loginFromOldHome() throws Exception {
        agreedEarlier();
        // The app is launched first, so the tab host is started on top of a running app as its
        // real caller would.
        phone.launch().settle();
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        phone.tap("con_lay").settle();
        assertForeground(LoginActivity.class);
        // The login screen must have fetched its image code before codeSent can read it.
        assertTrue(oldCmds().contains(100));
    }

    /** The image code and the phone typed in, the SMS code asked for (cmd 119). */
    private String codeSent() throws Exception {
        phone.type("et_img", shownImageCode()).type("et_phone_num", PHONE).tap("time_layout").settle();
        // A null here means the server refused the request, for example for a wrong image code.
        String code = server.area(AccountArea.class).smsCode(PHONE);
        assertNotNull(code);
        return code;
    }

    @Test
    public void aLostLoginOpensTheOldLoginFromTheOpenScreensOnly() throws Exception {
        loginFromOldHome();
        phone.back().settle(); // the old login, closed
        RxBus.getInstance().post(new LoginLose());
        phone.settle();
        // The first opening came from loginFromOldHome; after that screen was closed, the
        // lost-login event must add exactly one more.
        assertEquals(2, Collections.frequency(phone.opened(), LoginActivity.class)); // from the old host alone
    }

    @Test
    public void oldLoginWithTheSmsCode_anAccountNotOpenedGoesOnToTheOpening() throws Exception {
        loginFromOldHome();
        String code = codeSent();
        phone.type("et_code", code).tap("cbx_agree").tap("tv_login").settle();
        // 119 is the SMS request, 101 the login and 104 a later step of the same flow; all three
        // must appear for a fresh account.
        assertTrue(oldCmds().containsAll(java.util.Arrays.asList(119, 101, 104)));
        String sid = prefs().getString("userSID", "");
        assertEquals(PHONE, server.state.users.get(sid).get("telephone").getAsString());
        assertForeground(AccountUploadIDPicActivity.class);
        assertFalse(task().contains(LoginActivity.class));
    }

    @Test
    public void oldLogin_anOpenedActiveAccountNotSignedGoesOnToTheSigning() throws Exception {
        // The session exists on the server before the phone logs in, so the sid the phone saves
        // must be this same one.
        String sid = server.state.login(PHONE); // the user opened and activated the bank account on an earlier login
        JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
        // Marking the bank account opened and face-verified sends the login on to signing instead
        // of opening.
        bank.addProperty("isOpen", true);
        bank.addProperty("isFace", true);
        loginFromOldHome();
        phone.type("et_code", codeSent()).tap("cbx_agree").tap("tv_login").settle();
        assertEquals(sid, prefs().getString("userSID", ""));
        assertForeground(BankSignActivity.class);
    }

    @Test
    public void oldLogin_aUserOfSeveralCompaniesLogsInToTheOneChosen() throws Exception {
        // With two companies on record for the number, the login stops at a company list instead
        // of finishing.
        old().companies.put(PHONE, com.google.gson.JsonParser.parseString(
                "[{\"id\":1,\"name\":\"示例单位\"},{\"id\":2,\"name\":\"第二单位\"}]").getAsJsonArray());
        loginFromOldHome();
        phone.type("et_code", codeSent()).tap("cbx_agree").tap("tv_login").settle();
        assertForeground(SelectCompanyListActivity.class);
        assertEquals("", prefs().getString("userSID", "")); // not logged in before the choice
        // Tapping next before any row is chosen must only show a toast.
        phone.tap("btn_next").settle();
        assertEquals("选择企业登录", Phone.lastToast());
        phone.tap("第二单位").tap("btn_next").settle();
        assertTrue(oldCmds().contains(1010));
        // The second row carries id 2, so the session the phone stores must belong to company 2.
        assertEquals(2, server.state.users.get(prefs().getString("userSID", "")).get("companyId").getAsInt());
        assertForeground(AccountUploadIDPicActivity.class);
    }

    @Test
    public void oldLoginWantsTheImageCodeThePhoneTheAgreementAndTheRightSmsCode() throws Exception {
        loginFromOldHome();
        phone.type("et_phone_num", PHONE).tap("time_layout").settle();
        assertEquals("请填写图形验证码", Phone.lastToast());
        // The phone field is emptied while the image code is right, so only the empty-phone check
        // can fire.
        phone.type("et_img", shownImageCode()).type("et_phone_num", "").tap("time_layout").settle();
        assertEquals("手机号不能为空", Phone.lastToast());
        // Prefixing an x makes the image code wrong, and no SMS code may be issued for it.
        phone.type("et_img", "x" + shownImageCode()).type("et_phone_num", PHONE).tap("time_layout").settle();
        assertEquals("图形验证码错误", Phone.lastToast());
        assertEquals(null, server.area(AccountArea.class).smsCode(PHONE));
        phone.tap("img_code").settle(); // a new image code
        String code = codeSent();
        // The agreement box is still unticked here, so the login is refused before anything is
        // sent.
        phone.type("et_code", code).tap("tv_login").settle();
        assertEquals("您还未阅读并同意《平台服务协议》和《隐私协议》", Phone.lastToast());
        phone.tap("cbx_agree").type("et_code", "").tap("tv_login").settle();
        assertEquals("验证码不能为空", Phone.lastToast());
        // A code sure to differ from the real one: 111111 when the real code is 000000, otherwise
        // 000000.
        phone.type("et_code", "000000".equals(code) ? "111111" : "000000").tap("tv_login").settle();
        // A wrong SMS code must stop the flow before 104 and leave no session stored.
        assertFalse(oldCmds().contains(104));
        assertEquals("", prefs().getString("userSID", ""));
        assertForeground(LoginActivity.class);
    }

    @Test
    public void oldHomesMessageEntryListsTheMessageTypes() throws Exception {
        String sid = server.state.login(PHONE);
        agreedEarlier();
        // The saved sid and phone stand for an earlier login, so the message entry opens the type
        // list instead of the login.
        prefs().edit().putString("userSID", sid).putString("phone", PHONE).commit();
        phone.launch().settle();
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        phone.tap("con_lay").settle();
        assertForeground(MsgTypeActivity.class);
        assertTrue(oldCmds().contains(122));
        assertNotNull(phone.find("系统消息"));
        assertNotNull(phone.find("活动通知")); // its newest message
        // The unread count shown for that type.
        assertNotNull(phone.find("2")); // unread
    }

    @Test
    public void pickUpsRecordsShowTheChargesThenTheSpending() throws Exception {
        String sid = started(PHONE);
        server.area(WalletArea.class).addFund(sid, OldStackArea.FUND_ITEM, "通用福利", 1, 1, 0, 0);
        // The pay code is loaded with 12300 fen, which shows as +123.00 in the charge records.
        server.area(OldStackArea.class).payCode("281234567890", sid, 12300); // 123.00 in, then a merchant takes 20.00
        // A merchant scan of 2000 fen on that code is the spending that later shows as -20.00.
        assertEquals(0, post("stub/mina/scan", "{\"code\":\"281234567890\",\"amount\":2000}").get("code").getAsInt());
        // as JumpNativeActivity starts it (a home cell of extend 7)
        phone.start(new Intent(phone.app(), PickUpGoodsActivity.class)).settle();
        // The binding entry opens the records on the charges list (147); the pick-up tab then
        // loads the spending (146).
        phone.tap("ll_binding").settle();
        assertForeground(MyRecordActivity.class);
        assertTrue(oldCmds().contains(147));
        assertNotNull(phone.find("+123.00"));
        phone.tap("ll_pick_up").settle();
        assertTrue(oldCmds().contains(146));
        assertEquals("-20.00", text("tv_normal_amount")); // paid from the general balance
    }
}
