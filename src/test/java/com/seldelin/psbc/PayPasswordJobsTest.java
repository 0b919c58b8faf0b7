/*
 * Drives the app's pay-password and payment-settings screens through the phone helper against the
 * test server, then checks what the screens show and what the server's PayPasswordArea holds for
 * the session. Most tests call loggedInEarlier first so the app starts already signed in, then
 * reach the payment settings hub through openPaySettings or paySettingsFromHere. Server state is
 * arranged before those screens open, because they read it as they load. The commands recorded by
 * cmds(), the last toast and the foreground screen confirm each step of a flow.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.NonPaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySequenceActivity;
import com.seldelin.psbc.mvp.ui.setting.PaySettingActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ResetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.setting.SetPayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SetRePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidatePayPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.ValidateVerifyCodePayPwdActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.UserDataUtils;

import org.junit.Test;

import stubserver.AccountArea;
import stubserver.PayPasswordArea;

/** The pay password and the payment settings. */
public class PayPasswordJobsTest extends OnPhone {
    /**
     * The number loggedInEarlier logs in with; the SMS reset test also reads the code sent to it
     * and expects it masked on screen.
     */
    static final String PHONE = "13800138000";
    /** The stand-in's enterprise account (initial login password Init1234). */
    static final String ENTERPRISE = "13900000000";

    /**
     * Session id of the current test's login; every PayPasswordArea call passes it to read or
     * arrange that user's password, limit and settings.
     */
    String sid;

    /**
     * Looks up the server's pay-password state again on each call.
     */
    PayPasswordArea area() {
        return server.area(PayPasswordArea.class);
    }

    /** The user logged in on an earlier start (as the login saves it) and agreed to the privacy protocol. */
    void loggedInEarlier() {
        // Agreement is recorded before the user is saved, so the launch is not held at the privacy
        // step.
        agreedEarlier();
        // The server's user record, turned into the app's User by Gson and saved locally, lets the
        // app open as logged in without the login screen; it must happen before the launch.
        sid = server.state.login(PHONE);
        UserDataUtils.saveUser(new Gson().fromJson(server.state.users.get(sid), User.class));
    }

    /** From the launcher to the settings hub ("personalSetting" page) and its payment settings row. */
    void openPaySettings() throws Exception {
        // The launch must settle before the hub is started on top of it.
        phone.launch().settle();
        paySettingsFromHere();
    }

    /** The settings hub and its payment settings row, from the screen on top. */
    void paySettingsFromHere() throws Exception {
        // The hub is started by its intent from the application context rather than reached by
        // taps.
        phone.start(new Intent(phone.app(), SafeCenterActivity.class)).settle();
        phone.tap("ll_pay_setting").settle();
        // Every test that uses this helper begins on the payment settings screen, or fails here.
        assertForeground(PaySettingActivity.class);
    }

    // Payment settings hub

    @Test
    public void hubShowsTheServersSettings() throws Exception {
        loggedInEarlier();
        area().setPayPassword(sid, "135790");
        // The limit is kept in hundredths: 50000 shows on the hub as 500.00 per payment.
        area().setPasswordFree(sid, 50000);
        openPaySettings();
        // Both commands must have been sent while the hub loaded.
        assertTrue(cmds().contains(128) && cmds().contains(162));
        assertEquals("500.00元/笔", text("st_pay"));
        assertEquals("默认（优先使用先到期的积分/福利）", text("st_pay_sequence"));
        // With a password on the server, the modify row first asks for the current one.
        phone.tap("tv_modify_pay_password").settle();
        assertForeground(ValidatePayPwdActivity.class);
    }

    @Test
    public void noPassword_modifyAndForgetLeadToSettingOne() throws Exception {
        loggedInEarlier();
        openPaySettings();
        // With no limit on the server, the password-free row shows its prompt to turn it on.
        assertEquals("点击开启", text("st_pay"));
        // With no password yet, the forget row leads to setting a first one.
        phone.tap("tv_forget_pay_pwd").settle();
        assertForeground(SetPayPwdActivity.class);
    }

    // Set the pay password

    @Test
    public void setPayPassword() throws Exception {
        loggedInEarlier();
        openPaySettings();
        // No password yet, so the modify row opens the set screen.
        phone.tap("tv_modify_pay_password").settle();
        // The set screens move on by themselves once six digits are typed, with no button.
        phone.type("pay_password", "135790").settle();
        assertForeground(SetRePayPwdActivity.class);
        // The second entry must equal the first; only then is the password sent.
        phone.type("pay_password", "135790").settle();
        assertTrue(cmds().contains(125));
        assertTrue(area().isPayPassword(sid, "135790"));
        // -1 is what the server holds while password-free payment is off: setting a password
        // without ticking the agreement leaves it off.
        assertEquals(-1, area().passwordFreeLimit(sid));
        assertForeground(PaySettingActivity.class);
    }

    @Test
    public void refusedPayPasswordEndsTheWait() throws Exception {
        loggedInEarlier();
        // The server refuses command 125 with code 82000, which the screen shows as its toast
        // text.
        server.state.fail(125, 82000);
        openPaySettings();
        phone.tap("tv_modify_pay_password").settle();
        phone.type("pay_password", "135790").settle();
        phone.type("pay_password", "135790").settle();
        assertEquals("error 82000", Phone.lastToast());
        assertNull(phone.find("加载中...")); // the loading dialog is gone
        // The refusal leaves the user on the re-entry screen.
        assertForeground(SetRePayPwdActivity.class);
    }

    @Test
    public void sequentialOrMismatchedPasswordIsNotSet_agreementTurnsPasswordFreeOn() throws Exception {
        loggedInEarlier();
        openPaySettings();
        phone.tap("tv_modify_pay_password").settle();
        // 123456 counts as consecutive digits and is refused on the first screen.
        phone.type("pay_password", "123456").settle();
        assertEquals("不能设置连续或者相同数字", Phone.lastToast());
        assertForeground(SetPayPwdActivity.class);
        // Ticking the agreement on the set screen is what turns password-free on when the password
        // is saved.
        phone.tap("cbx_agree").settle();
        assertTrue(((android.widget.CheckBox) phone.find("cbx_agree")).isChecked());
        phone.type("pay_password", "135790").settle();
        // 135791 differs from 135790 in its last digit, so the pair is refused before any request.
        phone.type("pay_password", "135791").settle();
        assertEquals("两次输入密码不一致", Phone.lastToast());
        assertFalse(cmds().contains(125));
        // The third entry is compared with the first, which the mismatch left in place, so the
        // password is now sent.
        phone.type("pay_password", "135790").settle();
        assertTrue(area().isPayPassword(sid, "135790"));
        // 20000 is the limit the agreement gives, 200.00 per payment.
        assertEquals(20000, area().passwordFreeLimit(sid));
    }

    // Change the pay password

    @Test
    public void changePayPassword_wrongOldOneIsRefused() throws Exception {
        loggedInEarlier();
        area().setPayPassword(sid, "135790");
        openPaySettings();
        phone.tap("tv_modify_pay_password").settle();
        assertForeground(ValidatePayPwdActivity.class);
        // 246801 is not the stored 135790, so the check request is refused.
        phone.type("pay_password", "246801").settle();
        assertTrue(cmds().contains(129));
        assertForeground(ValidatePayPwdActivity.class);
        assertEquals("", text("pay_password"));
        // The retry button of the refusal dialog.
        phone.tap("重试").settle();
        phone.type("pay_password", "135790").settle();
        assertForeground(ModifyPayPwdActivity.class);
        // Unlike the set screens, the modify screens need btn_next after typing.
        phone.type("pay_password", "258013").tap("btn_next").settle();
        assertForeground(ModifyRePayPwdActivity.class);
        phone.type("pay_password", "258013").tap("btn_next").settle();
        assertEquals("修改成功", Phone.lastToast());
        assertTrue(area().isPayPassword(sid, "258013"));
    }

    // Forgot the pay password

    /** The new pay password, typed twice on the reset screens. */
    void resetTo(String digits) throws Exception {
        // The caller must already be on the first reset screen; both reset screens wait for
        // btn_next.
        assertForeground(ResetPayPwdActivity.class);
        phone.type("pay_password", digits).settle();
        phone.tap("btn_next").settle();
        assertForeground(ResetRePayPwdActivity.class);
        phone.type("pay_password", digits).settle();
        phone.tap("btn_next").settle();
    }

    @Test
    public void forgotPayPassword_resetWithTheSmsCode_wrongCodeIsRefused() throws Exception {
        loggedInEarlier();
        area().setPayPassword(sid, "135790");
        openPaySettings();
        phone.tap("tv_forget_pay_pwd").settle();
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        // The hint masks the middle of PHONE: 13800138000 keeps 138 and 8000.
        assertEquals("138****8000", text("tv_hint"));
        // Tapping tl_code makes the server send a code, which the test then reads from AccountArea
        // by phone number.
        phone.tap("tl_code").settle();
        String code = server.area(AccountArea.class).smsCode(PHONE);
        // Picks a code certain to differ from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        phone.type("et_code", code.equals("000000") ? "111111" : "000000").tap("btn_next").settle();
        assertTrue(cmds().contains(127));
        // The refused code keeps the user on the code screen.
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        phone.type("et_code", code).tap("btn_next").settle();
        resetTo("258013");
        assertTrue(cmds().contains(126));
        assertEquals("重置支付密码成功", Phone.lastToast());
        assertTrue(area().isPayPassword(sid, "258013"));
    }

    /** The login screen as JumpRouter opens it, a login with the enterprise's account and this password. */
    void enterpriseLogin(String password) throws Exception {
        // LoginActivity is started from the foreground activity.
        phone.start(new Intent(phone.foreground(), LoginActivity.class)).settle();
        // Picks the account tab, fills account and password, taps img_select, then logs in.
        phone.tap("radioButtonAccount").settle().type("et_account", ENTERPRISE).type("et_pwd", password)
                .tap("img_select").settle().tap("tv_login").settle();
    }

    @Test
    public void enterpriseAccountResetsWithItsLoginPassword_wrongOneIsRefused() throws Exception {
        agreedEarlier();
        phone.launch().settle();
        enterpriseLogin("Init1234"); // the first login asks for a new login password
        // The change screen takes the old password once and the new one twice.
        phone.type("et_pwd", "Init1234").type("et_re_pwd", "Login123").type("et_re_new_pwd", "Login123").tap("btn_next").settle();
        enterpriseLogin("Login123");
        // This login went through the screens rather than loggedInEarlier, so the sid comes from
        // the user the app saved.
        sid = UserDataUtils.getUser().getSid();
        area().setPayPassword(sid, "135790");
        paySettingsFromHere();
        phone.tap("tv_forget_pay_pwd").settle();
        // For this account the forget row opens a login-password check showing the account, not
        // the SMS hint.
        assertEquals(ENTERPRISE, text("tv_account"));
        // Login999 is not the current Login123, so the check is refused and the screen stays.
        phone.type("et_pwd", "Login999").tap("btn_next").settle();
        assertTrue(cmds().contains(188));
        assertForeground(ValidateVerifyCodePayPwdActivity.class);
        phone.type("et_pwd", "Login123").tap("btn_next").settle();
        resetTo("258013");
        assertTrue(cmds().contains(189));
        assertEquals("重置支付密码成功", Phone.lastToast());
        assertTrue(area().isPayPassword(sid, "258013"));
    }

    // Password-free small payments and their limit

    @Test
    public void turnPasswordFreeOnWithALimit() throws Exception {
        loggedInEarlier();
        area().setPayPassword(sid, "135790");
        openPaySettings();
        phone.tap("tv_non_pay").settle();
        assertForeground(NonPaySettingActivity.class);
        // No limit set yet, so the screen shows off; it asked the server with command 120.
        assertEquals("关闭", text("st_pay"));
        assertTrue(cmds().contains(120));
        phone.tap("btn_no_pass").settle();
        // Choosing a limit asks for the pay password before anything is saved.
        phone.tap("500.00元/笔").settle();
        assertForeground(ValidatePayPwdActivity.class);
        phone.type("pay_password", "135790").settle();
        // 500.00 per payment is stored as 50000.
        assertEquals(50000, area().passwordFreeLimit(sid));
        phone.back().settle();
        assertForeground(PaySettingActivity.class);
        // Back on the hub, the row shows the new limit, so the hub reloads on return.
        assertEquals("500.00元/笔", text("st_pay"));
    }

    @Test
    public void offNeedsNoPassword_withoutPasswordSetOneFirst() throws Exception {
        loggedInEarlier();
        openPaySettings();
        phone.tap("tv_non_pay").settle();
        // Without a pay password, turning password-free on leads to the set screen first.
        phone.tap("btn_no_pass").settle();
        assertForeground(SetPayPwdActivity.class);
        // The server gets a password and a 20000 limit while the set screen is open; going back
        // shows the password-free screen reading them afresh, as 200.00 per payment.
        area().setPayPassword(sid, "135790");
        area().setPasswordFree(sid, 20000);
        phone.back().settle();
        assertEquals("200.00元/笔", text("st_pay"));
        phone.tap("btn_no_pass").settle();
        // Turning off asks for no password: the limit goes straight to -1.
        phone.tap("关闭").settle();
        assertEquals(-1, area().passwordFreeLimit(sid));
    }

    @Test
    public void geoPrivacySwitchOnWithThePayPassword() throws Exception {
        loggedInEarlier();
        area().setPayPassword(sid, "135790");
        openPaySettings();
        phone.tap("tv_non_pay").settle();
        assertFalse(((android.widget.Switch) phone.find("st_open")).isChecked());
        // Turning the switch on needs the pay password; turning it off at 272 does not.
        phone.tap("btn_geo_pay_pass").settle();
        phone.type("pay_password", "135790").settle();
        assertForeground(NonPaySettingActivity.class);
        assertTrue(((android.widget.Switch) phone.find("st_open")).isChecked());
        phone.tap("btn_geo_pay_pass").settle();
        assertFalse(((android.widget.Switch) phone.find("st_open")).isChecked());
    }

    // Funding deduction order

    @Test
    public void fundingOrderIsSaved() throws Exception {
        loggedInEarlier();
        openPaySettings();
        phone.tap("tv_pay_sequence").settle();
        assertForeground(PaySequenceActivity.class);
        // Tapping st_pay opens the list of orders.
        phone.tap("st_pay").settle();
        phone.tap("优先使用余额较小的积分/福利").settle();
        assertTrue(cmds().contains(163));
        // The smaller-balance-first choice sets both switch and itemPayOrder to 1.
        assertEquals(1, area().paySequence(sid).get("switch").getAsInt());
        assertEquals(1, area().paySequence(sid).get("itemPayOrder").getAsInt());
        phone.back().settle();
        // The hub shows the custom label instead of the default text seen in
        // hubShowsTheServersSettings.
        assertEquals("自定义", text("st_pay_sequence"));
    }

    // Default pay method for the code page and orders

    @Test
    public void otherPayMethodChosenOnTheCodePage() throws Exception {
        agreedEarlier();
        sid = server.state.login(PHONE);
        // The server's user record is edited before the app saves it, so the app and the server
        // agree on real-name state and the extra funding type.
        JsonObject u = server.state.users.get(sid);
        u.addProperty("realNameState", 1);
        JsonObject fund = new JsonObject();
        fund.addProperty("accountFundingType", "8");
        fund.addProperty("accountFundingName", "邮储福利");
        u.getAsJsonArray("accountFundingTypes").add(fund);
        // All three bank steps are marked done on the server, the state in which the code page is
        // started.
        for (String step : new String[]{"isOpen", "isFace", "isSign"}) area().bankInfo(sid).addProperty(step, true);
        // Saved after the edits, so the local copy includes them.
        UserDataUtils.saveUser(new Gson().fromJson(u, User.class));
        area().setPayPassword(sid, "135790");
        area().setPasswordFree(sid, 50000);
        phone.launch().settle();
        // the pay code page as JumpRouter.handleCodePay starts it once the bank account is signed
        phone.start(new Intent(phone.app(), CreateCodeAcitivity.class).putExtra("key", "")).settle();
        assertForeground(CreateCodeAcitivity.class);
        phone.tap("tv_pay_sequence").settle();
        // Before any choice, the other-pay row shows the first method.
        assertEquals("微信支付", text("st_other_pay"));
        phone.tap("st_other_pay").settle();
        phone.tap("rl_ali_pay").settle();
        assertTrue(cmds().contains(225));
        // Choosing rl_ali_pay stores 2 as the server's first pay method.
        assertEquals(Integer.valueOf(2), area().payMethods(sid).get(0));
    }
}
