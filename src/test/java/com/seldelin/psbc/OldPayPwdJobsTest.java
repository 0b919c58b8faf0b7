package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;
import com.seldelin.psbc.mvp.ui.activity.user.UserActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import stubserver.AccountArea;
import stubserver.PayPasswordArea;

/**
 * The old pay-password screens (mvp.ui.activity.setting): set, validate (then the
 * old pay code), modify, reset with an SMS code, and the old safe centre's entries; their older cmds on /appApi.
 */
public class OldPayPwdJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";
    private String sid;

    /** A logged-in user (as after a login on an earlier start) whose bank account is opened and signed. */
    private void loggedIn() throws Exception {
        sid = server.state.login(PHONE);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt())
                .putBoolean("isOpen", true).putBoolean("isActive", true).putBoolean("sign_bank", true).commit();
        phone.launch().settle();
    }

    /** The old tab host, its pay-code button tapped. */
    private void payCodeOfTheOldHost() throws Exception {
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        phone.tap("ll_qrcode").settle();
    }

    /** The old safe centre, from the old user centre's settings entry. */
    private void oldSafeCentre() throws Exception {
        phone.start(new Intent(phone.app(), UserActivity.class)).settle();
        phone.tap("tv_setting").settle();
        assertForeground(SafeCenterActivity.class);
    }

    private PayPasswordArea pay() {
        return server.area(PayPasswordArea.class);
    }

    /** True when a toast with this text was shown (the last one may be a later one's). */
    private static boolean toasted(String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            View v = t.getView() == null || t.getView() instanceof TextView ? t.getView() : t.getView().findViewById(android.R.id.message);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        }
        return false;
    }

    // set: the old host's pay code asks for a pay password first; set (125), it opens the old pay code

    @Test
    public void setPayPasswordFromTheOldHostsPayCode() throws Exception {
        loggedIn();
        payCodeOfTheOldHost();
        assertForeground(SetPayPwdActivity.class);
        assertFalse(phone.find("btn_next").isEnabled());
        phone.type("pay_password", "135790").settle();
        phone.tap("btn_next").settle(); // the agreement not ticked: nothing is sent
        assertEquals("请同意《" + phone.app().getString(R.string.app_name) + "平台免密支付服务协议》", Phone.lastToast());
        assertFalse(oldCmds().contains(125));
        phone.tap("cbx_agree").tap("btn_next").settle();
        assertTrue(oldCmds().contains(125));
        assertTrue(pay().isPayPassword(sid, "135790"));
        assertForeground(CreateCodeAcitivity.class);
    }

    @Test
    public void aPayPasswordShortenedBelowSixDigitsIsNotSet() throws Exception {
        loggedIn();
        payCodeOfTheOldHost();
        phone.type("pay_password", "135790").settle();
        phone.type("pay_password", "13579").settle();
        assertFalse(phone.find("btn_next").isEnabled());
        phone.tap("cbx_agree").tap("btn_next").settle();
        assertFalse(oldCmds().contains(125));
        assertForeground(SetPayPwdActivity.class);
    }

    // validate: with a pay password and password-free payments off, the pay code wants it (129); a wrong one is refused

    @Test
    public void validatePayPasswordThenThePayCode_wrongOneIsRefused() throws Exception {
        loggedIn();
        pay().setPayPassword(sid, "135790");
        payCodeOfTheOldHost();
        assertForeground(ValidatePayPwdActivity.class);
        phone.type("pay_password", "111111").settle(); // a full entry is checked at once
        assertTrue(oldCmds().contains(129));
        assertNotNull(phone.find("支付密码错误，请重试"));
        assertEquals("", text("pay_password"));
        phone.tap("重试").settle();
        phone.type("pay_password", "135790").settle();
        assertForeground(CreateCodeAcitivity.class);
    }

    // modify: the safe centre checks the old one (129), then the new one is sent with it (111); the user is logged out

    @Test
    public void modifyPayPasswordFromTheSafeCentre() throws Exception {
        loggedIn();
        pay().setPayPassword(sid, "135790");
        oldSafeCentre();
        phone.tap("tv_modify_pay_password").settle();
        assertForeground(ValidatePayPwdActivity.class);
        phone.type("pay_password", "135790").settle();
        assertForeground(ModifyPayPwdActivity.class);
        phone.type("pay_password", "246802").settle();
        phone.tap("btn_next").settle();
        assertTrue(oldCmds().contains(111));
        assertTrue(toasted("修改成功")); // then the safe centre, back in front without a session, fails to load 128
        assertTrue(pay().isPayPassword(sid, "246802"));
        assertEquals("", prefs().getString("userSID", "")); // logged out
    }

    @Test
    public void modifyWithAWrongOldPasswordIsRefused() throws Exception {
        loggedIn();
        pay().setPayPassword(sid, "135790");
        Intent modify = new Intent(phone.app(), ModifyPayPwdActivity.class).putExtra("old_pwd", "999999"); // as ValidatePayPwdActivity gives it
        phone.start(modify).settle();
        phone.type("pay_password", "246802").settle();
        phone.tap("btn_next").settle();
        assertEquals("原支付密码错误", Phone.lastToast());
        assertTrue(pay().isPayPassword(sid, "135790"));
        assertForeground(ModifyPayPwdActivity.class);
    }

    // reset: the safe centre's "forgot" sends an SMS code (live screen); the old reset screen takes it (126)

    @Test
    public void resetPayPasswordWithTheSmsCode_wrongCodeIsRefused() throws Exception {
        loggedIn();
        pay().setPayPassword(sid, "135790");
        oldSafeCentre();
        phone.tap("tv_forget_pay_pwd").settle();
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        phone.tap("tl_code").settle();
        String code = server.area(AccountArea.class).smsCode(PHONE);
        // the code goes on as ValidateVerifyCodePayPwdActivity hands it to its reset screen ("str")
        String wrong = code.equals("000000") ? "111111" : "000000";
        phone.start(new Intent(phone.app(), ResetPayPwdActivity.class).putExtra("str", wrong)).settle();
        phone.type("pay_password", "258013").settle();
        phone.tap("btn_next").settle();
        assertEquals("验证码错误", Phone.lastToast());
        assertTrue(pay().isPayPassword(sid, "135790"));
        phone.start(new Intent(phone.app(), ResetPayPwdActivity.class).putExtra("str", code)).settle();
        phone.type("pay_password", "258013").settle();
        phone.tap("btn_next").settle();
        assertTrue(oldCmds().contains(126));
        assertEquals("重置支付密码成功", Phone.lastToast());
        assertTrue(pay().isPayPassword(sid, "258013"));
    }

    // the safe centre: password-free payments on with the pay password (129, then 112), and off again

    @Test
    public void safeCentreTurnsPasswordFreeOnAndOff() throws Exception {
        loggedIn();
        pay().setPayPassword(sid, "135790");
        oldSafeCentre();
        Switch free = (Switch) phone.find("st_pay");
        assertFalse(free.isChecked());
        phone.tap("btn_no_pass").settle();
        assertForeground(ValidatePayPwdActivity.class);
        phone.type("pay_password", "135790").settle();
        assertForeground(SafeCenterActivity.class);
        assertTrue(oldCmds().contains(112));
        assertTrue(pay().passwordFreeLimit(sid) >= 0);
        assertTrue(free.isChecked());
        phone.tap("btn_no_pass").settle();
        assertEquals(-1, pay().passwordFreeLimit(sid));
        assertFalse(free.isChecked());
    }

    // the safe centre without a pay password: its entries ask for one first (128)

    @Test
    public void safeCentreAsksToSetAPayPasswordFirst() throws Exception {
        loggedIn();
        oldSafeCentre();
        assertTrue(oldCmds().contains(128));
        phone.tap("tv_modify_pay_password").settle();
        assertNotNull(phone.find("您尚未设置支付密码，请先设置"));
        phone.tap("立即设置").settle();
        assertForeground(SetPayPwdActivity.class);
    }

    // the safe centre's bank entries: open an account when none is opened; else the unbind page (6002)

    @Test
    public void safeCentreBankEntries() throws Exception {
        loggedIn();
        prefs().edit().putBoolean("isOpen", false).commit();
        oldSafeCentre();
        assertNull(phone.find("tv_unbind_bank"));
        phone.tap("tv_open").settle(); // AccountUploadIDPicActivity (34004) opens the bank's opening page
        assertForeground(WebActivity.class);
        assertTrue(phone.foreground().getIntent().getStringExtra("url").contains("bank/h5/open"));
        prefs().edit().putBoolean("isOpen", true).commit();
        oldSafeCentre();
        assertTrue(oldCmds().contains(6002));
        phone.tap("tv_unbind_bank").settle();
        assertForeground(WebActivity.class);
        assertEquals(server.baseUrl() + "html/bank_unbind.html", phone.foreground().getIntent().getStringExtra("url"));
    }

    // the safe centre's logout: confirmed, the session ends on the server (115) and on the phone

    @Test
    public void safeCentreLogsOut() throws Exception {
        loggedIn();
        oldSafeCentre();
        phone.tap("btn_logout").settle();
        phone.tap("确定").settle();
        assertTrue(cmds().contains(115));
        assertEquals("", prefs().getString("userSID", ""));
        assertFalse(phone.foreground() instanceof SafeCenterActivity);
    }
}
