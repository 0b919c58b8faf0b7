/*
 * Drives the old bank signing screen against the test server, each test reaching it the same way:
 * log a user in on the server, save that login into preferences, launch, then pass the account
 * opening's code screen until BindSign's screen, BankSignActivity, is in front. The tests cover
 * three cases: a successful signing with the code sent to the phone, local refusals for a missing
 * agreement or an empty or wrong code, and a fallback where command 1000 fails and a phone number
 * is typed in. The session id kept by signingOpened() is what signed() reads, so setup must run
 * first.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.activity.user.BankSignActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountResultActivity;
import com.seldelin.psbc.mvp.ui.activity.user.account.AccountSendCodeActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Test;


import stubserver.AccountArea;
import stubserver.OldScreensArea;
import stubserver.PayPasswordArea;

/** The old bank signing (cmds 1000-1002) that ends the old account opening. */
public class OldBankSignJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    /**
     * Keys the opening record on the server and is sent, as a string, as the userId extra of the
     * code screen.
     */
    private static final int USER_ID = 880001;

    /**
     * Set by signingOpened() and read by signed(); null until setup has run.
     */
    private String sid;

    /** A logged-in user, not signed with the bank, whose opening's card code (3004) is accepted: the signing screen opens. */
    private void signingOpened() throws Exception {
        sid = server.state.login(PHONE);
        agreedEarlier();
        // The preference id is read back from the server's user record so the app's later requests
        // carry the id the server gave this session.
        prefs().edit().putString("userSID", sid).putString("phone", PHONE)
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        JsonObject opening = new JsonObject();
        opening.addProperty("userName", "张三");
        // The opening object is handed to the server by reference; by the time of the code step it
        // holds a smsCode entry written during the code sending, which is read back below.
        old().openings.put(USER_ID, opening);
        // as AccountBankNoActivity starts it once the card, bank, occupation and tax type are chosen
        phone.start(new Intent(phone.app(), AccountSendCodeActivity.class).putExtra("userId", String.valueOf(USER_ID))
                .putExtra("bankNo", "6217000012345678").putExtra("bankName", "0100").putExtra("cardType", "1")
                .putExtra("occType", "40100").putExtra("taxType", "1").putExtra("workAddr", "广州市天河区")
                .putExtra("bankPhone", "13800000002")).settle();
        // get("smsCode") returns null if the server never sent a code, and then getAsString
        // throws, failing setup before the signing screen check.
        phone.tap("cbx_agree").type("et_code", opening.get("smsCode").getAsString()).tap("btn_next").settle();
        assertForeground(BankSignActivity.class);
    }

    private OldScreensArea old() {
        return server.area(OldScreensArea.class);
    }

    private boolean signed() {
        // getAsBoolean throws if the bank info has no isSign entry, so this needs the session to
        // exist on the server.
        return server.area(PayPasswordArea.class).bankInfo(sid).get("isSign").getAsBoolean();
    }

    @Test
    public void openedAccountIsSignedWithTheCodeSentToTheUsersPhoneThenTheResultShows() throws Exception {
        signingOpened();
        assertTrue(oldCmds().contains(1000));
        assertEquals(PHONE, ((TextView) phone.find("et_phone")).getText().toString()); // the bank's serial came with the phone
        phone.tap("cbx_agree").type("et_code", server.area(AccountArea.class).smsCode(PHONE)).tap("btn_next").settle();
        assertTrue(signed());
        assertEquals("签约成功", Phone.lastToast());
        assertTrue(prefs().getBoolean("sign_bank", false));
        assertForeground(AccountResultActivity.class); // the opening (whereFrom 2029) ends on its result
    }

    @Test
    public void signingWantsTheAgreementAndTheRightCode() throws Exception {
        signingOpened();
        String code = server.area(AccountArea.class).smsCode(PHONE);
        phone.type("et_code", code).tap("btn_next").settle();
        assertEquals("请阅读并同意《四川银行电子账户免密支付服务协议》", Phone.lastToast());
        phone.tap("cbx_agree").type("et_code", "").tap("btn_next").settle();
        assertEquals("验证码不能为空", Phone.lastToast());
        assertFalse(oldCmds().contains(1002));
        // Always types a code other than the sent one: 111111 when the sent code happens to be
        // 000000, otherwise 000000.
        phone.type("et_code", "000000".equals(code) ? "111111" : "000000").tap("btn_next").settle();
        assertEquals("验证码错误", Phone.lastToast());
        assertFalse(signed());
        assertForeground(BankSignActivity.class);
    }

    @Test
    public void withoutTheBanksSerialThePhoneIsTypedInAndItsCodeSigns() throws Exception {
        // Armed before setup, so command 1000 fails when the signing screen first asks for it and
        // the phone row is shown for typing.
        server.state.fail(1000, 2);
        signingOpened();
        assertEquals(View.VISIBLE, phone.find("layout_phone").getVisibility());
        // A seven-digit number is refused with a toast and sends no code; the code is then fetched
        // for the newly typed number, not for PHONE.
        phone.type("et_phone", "1380000").tap("time_layout").settle();
        assertEquals("输入的手机号不正确", Phone.lastToast());
        phone.type("et_phone", "13900000009").tap("time_layout").settle();
        String code = server.area(AccountArea.class).smsCode("13900000009");
        phone.tap("cbx_agree").type("et_code", code).tap("btn_next").settle();
        assertTrue(signed());
        assertForeground(AccountResultActivity.class);
    }
}
