/*
 * Drives the login and account screens through the phone helper against the server's account area,
 * then checks both the app's saved user and the server's records. Each test starts on the main
 * screen with the agreement already accepted. It logs in by SMS code, password or carrier token,
 * then asserts the commands sent (cmds()), the activities left in the task, and the toasts shown.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.ui.TabActivity;
import com.seldelin.psbc.mvp.ui.setting.AbutUsActivity;
import com.seldelin.psbc.mvp.ui.setting.AccountManagerActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.setting.LogoutActivity;
import com.seldelin.psbc.mvp.ui.activity.user.LogoutResultActivity;
import com.seldelin.psbc.mvp.ui.setting.ModifyLoginPwdActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.user.LoginActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.LoginStateUtils;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import stubserver.AccountArea;

/** Login and the user's account. */
public class AccountJobsTest extends OnPhone {
    /**
     * Has eleven digits, as the login screen requires; a seven-digit number is refused with a
     * toast. Screens show it masked to its first three and last four digits.
     */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "Init1234";

    @After
    public void noSim() {
        // The carrier token is static and outlives a test, so it is cleared here; if it were left
        // set, the next opened login screen would send 195.
        GenAuthnHelper.simToken = null;
    }

    private AccountArea account() {
        return server.area(AccountArea.class);
    }

    /** The main screen, then a screen as its caller opens it (a plain intent). */
    private void open(Class<?> screen) throws Exception {
        // The intent is built from the foreground activity, so the screen opens on top of the
        // current one.
        phone.start(new Intent(phone.foreground(), screen)).settle();
    }

    /** The main screen, then the login screen as JumpRouter opens it. */
    private void openLogin() throws Exception {
        // The agreement is marked as accepted before launch, as in every test here that reaches
        // the main screen.
        agreedEarlier();
        phone.launch().settle();
        open(LoginActivity.class);
        assertForeground(LoginActivity.class);
    }

    /** Taps "get code": the screen takes one tap a second (on the real clock). */
    private void askCode() throws Exception {
        // Sleeps 1100 ms so that two code requests in one test are more than a real second apart;
        // without the wait, the second tap would fall inside the limit.
        Thread.sleep(1100);
        phone.tap("time_layout").settle();
    }

    /** On the open login screen: agree, ask for the SMS code, type it and log in. */
    private void smsLogin() throws Exception {
        // img_select is the agreement box; without it the code request is refused with the
        // agreement toast.
        phone.type("et_phone_num", PHONE).tap("img_select").settle();
        askCode();
        // The code typed is the one the account area issued for this phone when the code was
        // requested.
        phone.type("et_code", account().smsCode(PHONE)).tap("tv_login").settle();
    }

    private void passwordLogin(String password) throws Exception {
        // radioButtonAccount switches the screen to password mode before the fields are typed; the
        // agreement is ticked just before the login tap.
        phone.tap("radioButtonAccount").settle().type("et_account", PHONE).type("et_pwd", password)
                .tap("img_select").settle().tap("tv_login").settle();
    }

    // Login by SMS code with the image captcha

    @Test
    public void smsLogin_savesTheUserAndReturns() throws Exception {
        openLogin();
        phone.tap("img_code").settle();
        // A tap on img_code must load a bitmap into it; the cast fails if the drawable is not a
        // BitmapDrawable.
        assertNotNull("captcha shown", ((BitmapDrawable) ((ImageView) phone.find("img_code")).getDrawable()).getBitmap());
        smsLogin();
        List<Integer> cmds = cmds();
        // Checks the order of the commands, not just that they were sent: the first 119 comes
        // before the first 194, which comes before the last 105.
        assertTrue(cmds.indexOf(119) < cmds.indexOf(194) && cmds.indexOf(194) < cmds.lastIndexOf(105));
        assertEquals(Arrays.asList(TabActivity.class), task());
        assertEquals(PHONE, UserDataUtils.getUser().getTelephone());
        // The sid saved in the app must match the sid the server holds for this phone.
        assertEquals(account().userByPhone(PHONE).get("sid").getAsString(), UserDataUtils.getUser().getSid());
    }

    @Test
    public void rules_agreementCodeRequestedAndRightCode() throws Exception {
        openLogin();
        phone.type("et_phone_num", PHONE);
        askCode();
        assertEquals("您还未阅读并同意《平台服务协议》和《隐私协议》", Phone.lastToast());
        // The second tap ticks the agreement; a seven-digit number then fails the eleven-digit
        // check.
        phone.tap("img_select").settle().type("et_phone_num", "1380013");
        askCode();
        assertEquals("请输入11位有效手机号码", Phone.lastToast());
        // A code typed before any code was sent is refused in the app, so 119 is never sent.
        phone.type("et_phone_num", PHONE).type("et_code", "123456").tap("tv_login").settle();
        assertEquals("请先获取验证码", Phone.lastToast());
        assertFalse(cmds().contains(119));
        askCode();
        // Picks a code that differs from the issued one: 111111 when the issued code happens to be
        // 000000, otherwise 000000.
        String wrong = account().smsCode(PHONE).equals("000000") ? "111111" : "000000";
        phone.type("et_code", wrong).tap("tv_login").settle();
        // The wrong code reaches the server as 194, but no user is created and no one is logged
        // in.
        assertTrue(cmds().contains(194));
        assertForeground(LoginActivity.class);
        assertNull(account().userByPhone(PHONE));
        assertFalse(LoginStateUtils.isLoggedIn());
    }

    // Login by account and password

    @Test
    public void passwordLogin_changedPasswordGoesBack() throws Exception {
        // passwordChanged marks the account as past its first password change, so this login goes
        // straight to the main tab; without it, see
        // initialPassword_forcedChange_newPasswordLogsIn.
        account().passwords.put(PHONE, PASSWORD);
        account().passwordChanged.add(PHONE);
        openLogin();
        passwordLogin(PASSWORD);
        assertTrue(cmds().contains(196));
        assertEquals(Arrays.asList(TabActivity.class), task());
        assertEquals(PHONE, UserDataUtils.getUser().getAccount());
    }

    @Test
    public void wrongPasswordAndFrozenAccount_stayOnLogin() throws Exception {
        account().passwords.put(PHONE, PASSWORD);
        openLogin();
        passwordLogin("wrong-pass");
        assertForeground(LoginActivity.class);
        assertNull(account().userByPhone(PHONE));
        // The account is frozen after the first attempt and the same screen retries with the right
        // password, so the frozen check applies to that second attempt.
        account().frozen.add(PHONE);
        phone.type("et_pwd", PASSWORD).tap("tv_login").settle();
        assertNotNull("frozen-account dialog", phone.find("账号已冻结，请联系企业经办人"));
        // The progress text must be gone, showing that the wait dialog closes when the frozen
        // dialog appears.
        assertNull("the wait ends with the dialog", phone.find("登录..."));
        assertForeground(LoginActivity.class);
        assertNull(account().userByPhone(PHONE));
    }

    // One-click carrier login

    @Test
    public void oneClickLogin_carrierTokenLogsIn() throws Exception {
        // The static token and the server's token-to-number map are enough for the login screen to
        // log in with nothing typed; opening it ends on the main tab.
        GenAuthnHelper.simToken = "carrier-token-1";
        account().carrierNumbers.put("carrier-token-1", PHONE);
        agreedEarlier();
        phone.launch().settle();
        open(LoginActivity.class);
        assertTrue(cmds().contains(195));
        assertEquals(Arrays.asList(TabActivity.class), task());
        assertEquals(PHONE, UserDataUtils.getUser().getTelephone());
    }

    @Test
    public void oneClickLogin_noSimOrUnknownToken_leavesTheLoginScreen() throws Exception {
        openLogin();
        assertFalse(cmds().contains(195));
        // The server does not know this token, so the next opening sends 195 but the screen stays
        // and no one is logged in.
        GenAuthnHelper.simToken = "stale-token";
        phone.back().settle();
        open(LoginActivity.class);
        assertTrue(cmds().contains(195));
        assertForeground(LoginActivity.class);
        assertFalse(LoginStateUtils.isLoggedIn());
    }

    // After-login bootstrap, and the session-expiry path back to the screen that asked

    @Test
    public void loginScreenDecorationAndUserAfterLogin() throws Exception {
        account().welcomeText = "您好，欢迎回来";
        openLogin();
        assertEquals("您好，欢迎回来", text("tv_welcome"));
        smsLogin();
        assertEquals(server.state.users.get(UserDataUtils.getUser().getSid()).get("userId").getAsInt(), UserDataUtils.getUser().getUserId());
        // The last 192 comes after the first 194, so 192 is asked again once the user has logged
        // in.
        assertTrue("LoginIn reaches the screens (welfare apps asked)", cmds().lastIndexOf(192) > cmds().indexOf(194));
    }

    @Test
    public void sessionExpired_loginReturnsToTheScreenThatAsked() throws Exception {
        openLogin();
        smsLogin();
        open(SafeCenterActivity.class);
        phone.tap("rl_logout").settle().tap("ll_logout_user").settle();
        assertForeground(LogoutActivity.class);
        // From here, command 160 answers with error 82059. The app sends the user to login, and
        // once logged in it returns to the logout screen that made the request.
        server.state.fail(160, 82059);
        phone.tap("btn_next").settle();
        assertForeground(LoginActivity.class);
        assertFalse(LoginStateUtils.isLoggedIn());
        smsLogin();
        assertForeground(LogoutActivity.class);
        assertTrue(LoginStateUtils.isLoggedIn());
    }

    // Logout

    @Test
    public void logout_endsTheSession() throws Exception {
        openLogin();
        smsLogin();
        String sid = UserDataUtils.getUser().getSid();
        open(SafeCenterActivity.class);
        // Confirming sends 115, the server drops the session, and only the main tab is left.
        phone.tap("tv_logout_user").settle().tap("确定").settle();
        assertTrue(cmds().contains(115));
        assertFalse(server.state.users.containsKey(sid));
        assertFalse(LoginStateUtils.isLoggedIn());
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    // Change the login password (forced after a login with the enterprise's initial password)

    @Test
    public void initialPassword_forcedChange_newPasswordLogsIn() throws Exception {
        // Without passwordChanged the password counts as the initial one, so a good login lands on
        // ModifyLoginPwdActivity.
        account().passwords.put(PHONE, PASSWORD);
        openLogin();
        passwordLogin(PASSWORD);
        assertForeground(ModifyLoginPwdActivity.class);
        // The old password, then the new one twice. After 187 the server holds the new password
        // and the user is logged out, so the test logs in again with it.
        phone.type("et_pwd", PASSWORD).type("et_re_pwd", "New12345").type("et_re_new_pwd", "New12345").tap("btn_next").settle();
        assertTrue(cmds().contains(187));
        assertEquals("New12345", account().passwords.get(PHONE));
        assertFalse(LoginStateUtils.isLoggedIn());
        open(LoginActivity.class);
        passwordLogin("New12345");
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    @Test
    public void rules_entriesDifferOrOldPasswordWrong() throws Exception {
        account().passwords.put(PHONE, PASSWORD);
        openLogin();
        passwordLogin(PASSWORD);
        // The two new entries differ in the last digit, so the app refuses before sending 187.
        phone.type("et_pwd", PASSWORD).type("et_re_pwd", "New12345").type("et_re_new_pwd", "New12346").tap("btn_next").settle();
        assertEquals("两次输入的密码不一致，请重新输入", Phone.lastToast());
        assertFalse(cmds().contains(187));
        // The confirmation field is not typed again. The entries now match and 187 is sent, but
        // the wrong old password leaves the server's password and the screen as they were.
        phone.type("et_pwd", "Wrong123").type("et_re_new_pwd", "New12345").tap("btn_next").settle();
        assertTrue(cmds().contains(187));
        assertEquals(PASSWORD, account().passwords.get(PHONE));
        assertForeground(ModifyLoginPwdActivity.class);
    }

    // Real-name verification

    @Test
    public void identify_verifiesTheUser() throws Exception {
        openLogin();
        smsLogin();
        open(IdentifyInputActivity.class);
        // The phone comes from the logged-in user, masked to its first three and last four digits.
        assertEquals("138****8000", text("et_phone"));
        phone.type("et_personal_name", "张三").type("et_person_id", "11010519491231002X").tap("btn_ok").settle();
        assertTrue(cmds().contains(155));
        JsonObject u = account().userByPhone(PHONE);
        assertEquals(1, u.get("realNameState").getAsInt());
        assertTrue(UserDataUtils.isRealNameAuthed());
        // Success closes the identity screen.
        assertFalse(task().contains(IdentifyInputActivity.class));
    }

    @Test
    public void rules_emptyFieldsAndBadIdNumber() throws Exception {
        openLogin();
        smsLogin();
        open(IdentifyInputActivity.class);
        // The name is checked first, then the ID number; neither empty case sends 155.
        phone.tap("btn_ok").settle();
        assertEquals("请填写姓名", Phone.lastToast());
        phone.type("et_personal_name", "张三").tap("btn_ok").settle();
        assertEquals("请填写证件号码", Phone.lastToast());
        assertFalse(cmds().contains(155));
        // The app checks only that both fields are filled, so a four-character ID reaches the
        // server, which leaves realNameState at 0.
        phone.type("et_person_id", "1234").tap("btn_ok").settle();
        assertTrue(cmds().contains(155));
        assertEquals(0, account().userByPhone(PHONE).get("realNameState").getAsInt());
        assertForeground(IdentifyInputActivity.class);
    }

    // Account management, cancellation, about

    @Test
    public void cancelAccount_removesTheUser() throws Exception {
        account().passwords.put(PHONE, PASSWORD);
        account().passwordChanged.add(PHONE);
        openLogin();
        smsLogin();
        open(SafeCenterActivity.class);
        phone.tap("rl_logout").settle();
        assertForeground(AccountManagerActivity.class);
        phone.tap("ll_logout_user").settle();
        assertEquals("将138****8000账号注销", text("tv_title"));
        phone.tap("btn_next").settle();
        assertTrue(cmds().contains(160));
        assertForeground(LogoutResultActivity.class);
        assertNull(account().userByPhone(PHONE));
        // The password was seeded so that its removal on cancellation can be checked here.
        assertFalse(account().passwords.containsKey(PHONE));
        // Leaving the result screen ends the session and leaves only the main tab.
        phone.tap("btn_next").settle();
        assertFalse(LoginStateUtils.isLoggedIn());
        assertEquals(Arrays.asList(TabActivity.class), task());
    }

    @Test
    public void about_opensFromSettings() throws Exception {
        // Settings and its about page open without a login.
        agreedEarlier();
        phone.launch().settle();
        open(SafeCenterActivity.class);
        phone.tap("tv_about").settle();
        assertForeground(AbutUsActivity.class);
    }
}
