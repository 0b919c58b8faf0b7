/*
 * Tests the bank electronic-account screens reached from the settings hub: showing the account
 * state, opening and activating the account through the bank's H5 page, and signing the
 * small-amount password-free agreement with an SMS code. loggedInEarlier builds the user and bank
 * info on the server and saves the same user in the app, so each test starts logged in without the
 * login screen. finishOnBankPage plays the bank page's part by calling its done URL, then goes
 * back to the settings list.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.ui.setting.BankSettingListActivity;
import com.seldelin.psbc.mvp.ui.setting.BankSignActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.mvp.ui.setting.OpenToastActivity;
import com.seldelin.psbc.mvp.ui.setting.SafeCenterActivity;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.UserDataUtils;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;

import stubserver.PayPasswordArea;

/** The bank account (electronic account). */
public class BankAccountJobsTest extends OnPhone {
    static final String PHONE = "13800138000";

    /**
     * Set by loggedInEarlier; the bank-info and isSign checks look up the record by it.
     */
    String sid;

    PayPasswordArea area() {
        return server.area(PayPasswordArea.class);
    }

    /** A real-name user with a PSBC funding account, logged in on an earlier start; the bank account as given. */
    void loggedInEarlier(boolean open, boolean face) {
        agreedEarlier();
        // login creates the session, and the user's JsonObject is then edited in place, so these
        // properties are part of the user the server holds.
        sid = server.state.login(PHONE);
        JsonObject u = server.state.users.get(sid);
        u.addProperty("realNameState", 1);
        JsonObject fund = new JsonObject();
        fund.addProperty("accountFundingType", "8");
        fund.addProperty("accountFundingName", "邮储福利");
        JsonArray funds = new JsonArray();
        funds.add(fund);
        u.add("accountFundingTypes", funds);
        area().bankInfo(sid).addProperty("isOpen", open);
        area().bankInfo(sid).addProperty("isFace", face);
        // Only an opened account gets a card number; its last four digits later identify the bank
        // row.
        if (open) area().bankInfo(sid).addProperty("bankAcctNo", "6217000000004321");
        // The same JSON is saved as the app's user, so the app and the server agree on the
        // logged-in user and on the real-name state.
        UserDataUtils.saveUser(new Gson().fromJson(u, User.class));
    }

    /** From the launcher to the settings hub ("personalSetting" page) and its bank account row. */
    void openBankSettings() throws Exception {
        phone.launch().settle();
        phone.start(new Intent(phone.app(), SafeCenterActivity.class)).settle();
        phone.tap("ll_bank_setting").settle();
        assertForeground(BankSettingListActivity.class);
    }

    /** The user finishes on the bank's page: the page's own call to the bank, then the page is closed. */
    void finishOnBankPage() throws Exception {
        String url = phone.foreground().getIntent().getStringExtra("url");
        // The done call uses the page's own URL with /done inserted before the query; its first
        // line must contain 000000.
        String done = url.replace("?", "/done?");
        try (Scanner in = new Scanner(new URL(done).openStream(), "UTF-8")) {
            assertTrue(in.nextLine().contains("000000"));
        }
        // Going back from the web page returns to the screen below it.
        phone.back().settle();
    }

    // Bank account settings

    @Test
    public void bankSettingsShowTheAccountsState() throws Exception {
        loggedInEarlier(true, false);
        openBankSettings();
        assertEquals("已开通", text("tv_bank"));
        assertEquals("未激活", text("tv_bank_active"));
        assertEquals("未开通", text("tv_bank_mic"));
        // 224 is sent while the settings list loads.
        assertTrue(cmds().contains(224));
        assertEquals(View.VISIBLE, phone.foreground().findViewById(R.id.rl_bank_post).getVisibility());
        // The identity step is pushed on top of the list; submitting it closes it, leaving the
        // list in front again.
        phone.start(new Intent(phone.foreground(), IdentifyInputActivity.class)).settle(); // the real-name step
        phone.type("et_personal_name", "张三").type("et_person_id", "11010519491231002X").tap("btn_ok").settle();
        assertForeground(BankSettingListActivity.class);
        phone.tap("rl_bank").settle(); // the opened account's numbers, masked until the eye shows one
        assertEquals("张三", text("tv_name"));
        // Masked to the first five and last four characters until iv_id_eye is tapped; the card
        // number stays masked until iv_bank_eye is tapped.
        assertEquals("11010*********002X", text("tv_id_card"));
        phone.tap("iv_id_eye").settle();
        assertEquals("11010519491231002X", text("tv_id_card"));
        assertTrue(((TextView) phone.find("tv_bank_card")).getText().toString().contains("*"));
        phone.tap("iv_bank_eye").settle();
        assertFalse(((TextView) phone.find("tv_bank_card")).getText().toString().contains("*"));
        // 关闭 closes the details, so their views are no longer found.
        phone.tap("关闭").settle();
        assertNull(phone.find("tv_bank_card"));
    }

    // Open the bank account through its H5 page

    @Test
    public void openBankAccount() throws Exception {
        loggedInEarlier(false, false);
        openBankSettings();
        assertEquals("未开通", text("tv_bank"));
        phone.tap("rl_bank").settle();
        // 立即开户 sends 257 and leads to the terms screen; agreeing opens the bank page in
        // WebActivity with whereFrom 445.
        phone.tap("立即开户").settle();
        assertTrue(cmds().contains(257));
        assertForeground(OpenToastActivity.class);
        assertEquals("开通银行电子账户", text("title_view"));
        phone.tap("agree_view").settle();
        assertForeground(WebActivity.class);
        assertEquals(445, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
        finishOnBankPage();
        assertForeground(BankSettingListActivity.class);
        assertEquals("已开通", text("tv_bank"));
    }

    // Activate it (face check on the bank's page)

    @Test
    public void activateBankAccount() throws Exception {
        loggedInEarlier(true, false);
        openBankSettings();
        phone.tap("rl_bank_active").settle();
        // Activation needs the phone typed in; its web page carries whereFrom 446, against 445 for
        // opening.
        phone.type("et_phone", PHONE).tap("立即激活").settle();
        assertTrue(cmds().contains(258));
        assertForeground(WebActivity.class);
        assertEquals(446, phone.foreground().getIntent().getIntExtra("whereFrom", 0));
        finishOnBankPage();
        assertEquals("已激活", text("tv_bank_active"));
    }

    @Test
    public void notOpenedYet_activationAsksToOpenFirst() throws Exception {
        loggedInEarlier(false, false);
        openBankSettings();
        phone.tap("rl_bank_active").settle();
        // With no account yet, the activation row offers 立即开户 instead and sends no 258.
        assertTrue(phone.find("立即开户") != null);
        assertFalse(cmds().contains(258));
    }

    // Sign the small-amount password-free agreement

    @Test
    public void signSmallAmountAgreement() throws Exception {
        loggedInEarlier(true, true);
        openBankSettings();
        phone.tap("rl_bank_mic").settle();
        phone.tap("开通免密").settle();
        assertForeground(BankSignActivity.class);
        // The phone field is filled in from the user.
        assertEquals(PHONE, text("et_phone"));
        phone.tap("cbx_agree").settle();
        phone.tap("time_layout").settle();
        // The code typed is the one the pay-password area issued for this phone after time_layout
        // asked for it.
        phone.type("et_code", area().bankSmsCode(PHONE)).settle();
        phone.tap("btn_next").settle();
        assertTrue(cmds().contains(603));
        assertTrue(area().bankInfo(sid).get("isSign").getAsBoolean());
        phone.tap("完成").settle();
        assertFalse(phone.foreground() instanceof BankSignActivity);
    }

    @Test
    public void agreementUncheckedOrWrongCode_notSigned() throws Exception {
        loggedInEarlier(true, true);
        openBankSettings();
        phone.tap("rl_bank_mic").settle();
        phone.tap("开通免密").settle();
        // The code is requested and a wrong code typed while the agreement is still unticked, so
        // the commit is refused with the agreement toast and nothing is sent.
        phone.tap("time_layout").settle();
        phone.type("et_code", "000000").settle();
        phone.tap("btn_next").settle();
        assertEquals("请阅读并同意《四川银行电子账户免密支付服务协议》", Phone.lastToast());
        assertFalse(cmds().contains(603));
        phone.tap("cbx_agree").settle();
        // Once the box is ticked, 603 is sent with the wrong code, tv_content shows the SMS error,
        // and isSign stays false.
        phone.tap("btn_next").settle();
        assertTrue(cmds().contains(603));
        assertEquals("短信验证码错误", text("tv_content"));
        assertFalse(area().bankInfo(sid).get("isSign").getAsBoolean());
    }
}
