/*
 * Checks the older pay-code screen, whose code comes over the socket. The test server's scan,
 * refund and drop endpoints play the merchant. loggedIn must run first: it funds the
 * merchant-paying item with a given number of fen, sets a pay password, turns on password-free
 * payments and stores a session so launch starts logged in. openCode then opens the code screen
 * and waits until a code bitmap is drawn. The tests scan, refund, drop the socket or refresh, and
 * compare the screens with the balances kept on the server.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;
import com.seldelin.psbc.mvp.ui.activity.user.TabActivity;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;

import stubserver.OldStackArea;
import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** The old pay code over the old MINA socket, and its result screen. */
public class OldPayCodeJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";

    /**
     * A logged-in user at the main screen (as after a login on an earlier start) with an opened bank account, a pay
     * password and payments without it, and fen on the fund that pays merchants.
     */
    private String loggedIn(long fen) throws Exception {
        // The number of fen given is the balance the scans draw on.
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, OldStackArea.FUND_ITEM, "福利余额", 1, 1, fen, 0);
        server.area(PayPasswordArea.class).setPayPassword(sid, "135790");
        server.area(PayPasswordArea.class).setPasswordFree(sid, 20000);
        agreedEarlier();
        // The prefs mirror a saved user with an opened, activated and signed bank account, so no
        // opening or signing screen gets in the way.
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt())
                .putBoolean("isOpen", true).putBoolean("isActive", true).putBoolean("sign_bank", true).commit();
        phone.launch().settle();
        return sid;
    }

    /** Opens the old pay code with the old host's pay-code button (the host as SettinigLoginPwdActivity starts it), and waits for the code. */
    private void openCode() throws Exception {
        phone.start(new Intent(phone.app(), TabActivity.class)).settle();
        phone.tap("ll_qrcode").settle();
        // A code counts as shown only once iv_code holds a bitmap; the wait gives the socket up to
        // 15000 ms.
        assertTrue(phone.until(this::codeShown, 15000));
    }

    @Test
    public void oldPayCodeIsShownThenAScanPaysItThroughToTheResult() throws Exception {
        String sid = loggedIn(12345);
        openCode();
        JsonObject paid = scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        assertNotNull(phone.find("￥20.00"));
        assertEquals(0, paid.get("code").getAsInt());
        // 12345 fen less the 2000 fen scan leaves 10345.
        assertEquals(10345L, server.area(OldStackArea.class).customerBalance(sid));
        phone.tap("返回首页").settle();
        assertForeground(TabActivity.class);
    }

    @Test
    public void aRevokedPaymentShowsOnTheResultAndTheMoneyComesBack() throws Exception {
        String sid = loggedIn(12345);
        openCode();
        String orderId = scan(2000).getAsJsonObject("data").get("orderId").getAsString();
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        assertEquals(0, post("stub/mina/refund", "{\"orderId\":\"" + orderId + "\"}").get("code").getAsInt());
        assertTrue(phone.until(() -> phone.find("撤销成功") != null, 15000));
        // The refund puts the 2000 fen back, so the balance returns to 12345.
        assertEquals(12345L, server.area(OldStackArea.class).customerBalance(sid));
        // A second refund of the same order is answered with 404.
        assertEquals(404, post("stub/mina/refund", "{\"orderId\":\"" + orderId + "\"}").get("code").getAsInt()); // once only
    }

    @Test
    public void theFundsThatPayByCodeCanBeChosenUnderTheCode() throws Exception {
        String sid = loggedIn(12345);
        // the older user's funds (User.items): the general balance (item 0) and those that pay by code (scanCode 1)
        server.state.users.get(sid).add("items", JsonParser.parseString("[{\"itemId\":0,\"itemName\":\"余额\",\"amount\":0},"
                + "{\"itemId\":1,\"itemName\":\"福利余额\",\"amount\":12345,\"scanCode\":1},"
                + "{\"itemId\":2,\"itemName\":\"卡券资金\",\"amount\":800,\"scanCode\":0}]"));
        openCode();
        assertEquals("余额", screenText(R.id.tv_name));
        assertEquals("0.00", screenText(R.id.tv_balance));
        phone.tap("tv_recharge").settle();
        assertEquals(2, ((RecyclerView) phone.find("recy_view")).getAdapter().getItemCount());
        // Item 1's 12345 fen is shown as 123.45.
        assertNotNull(phone.find("余额：123.45"));
        assertNull(phone.find("卡券资金"));
        phone.tap("img_select").settle(); // the last row's
        assertEquals("福利余额", screenText(R.id.tv_name));
        assertEquals("123.45", screenText(R.id.tv_balance));
    }

    @Test
    public void theFundChoiceTappedWhenTheFundsDidNotComeKeepsTheCode() throws Exception {
        loggedIn(12345);
        // With cmd 105 failing, the fund list never arrives, and tapping the choice must leave the
        // code screen in front.
        server.state.fail(105, 12001); // the user's funds under the code
        phone.start(new Intent(phone.app(), CreateCodeAcitivity.class)).settle();
        assertTrue(phone.until(this::codeShown, 15000));
        phone.tap("tv_recharge").settle();
        assertForeground(CreateCodeAcitivity.class);
    }

    @Test
    public void shortBalanceFailsThePaymentAndKeepsTheMoney() throws Exception {
        String sid = loggedIn(1000);
        openCode();
        // 1000 fen cannot cover a 2000 fen scan, so the server answers 1003 and takes nothing.
        assertEquals(1003, scan(2000).get("code").getAsInt());
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("余额不足", text("tv_pay"));
        assertEquals("重新支付", text("btn_next"));
        assertEquals(1000L, server.area(OldStackArea.class).customerBalance(sid));
        phone.tap("btn_next").settle(); // back to the code
        assertForeground(CreateCodeAcitivity.class);
    }

    @Test
    public void aNewCodeAfterARefreshOrADroppedSocketReplacesTheOldOne() throws Exception {
        String sid = loggedIn(12345);
        openCode();
        String first = newestCode();
        Object shown = codeImage();
        phone.tap("tv_refresh");
        // The bitmaps are compared by identity, so any newly drawn image counts as a change even
        // if it looks the same.
        assertTrue(phone.until(() -> !first.equals(newestCode()) && codeImage() != shown, 15000));
        String second = newestCode();
        Object shownSecond = codeImage();
        // A code that has been replaced is refused with 1001.
        assertEquals(1001, post("stub/mina/scan", "{\"code\":\"" + first + "\",\"amount\":100}").get("code").getAsInt());
        // After the dropped connection the screen must reconnect by itself and ask for a fresh
        // code.
        post("stub/mina/drop", "");
        // connected again, the screen sends its sid, then asks for a new code
        assertTrue(phone.until(() -> !second.equals(newestCode()) && codeImage() != shownSecond, 15000));
        assertEquals(1001, post("stub/mina/scan", "{\"code\":\"" + second + "\",\"amount\":100}").get("code").getAsInt());
        assertEquals(0, scan(100).get("code").getAsInt());
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        // The one 100 fen payment leaves 12345 - 100 = 12245.
        assertEquals(12245L, server.area(OldStackArea.class).customerBalance(sid));
    }

    /** The newest code that the stand-in gave. */
    private String newestCode() {
        Map<String, String> codes = server.area(OldStackArea.class).payCodes;
        synchronized (codes) {
            // The last key in the map's iteration order is taken as the newest code; an empty map
            // gives "".
            return codes.isEmpty() ? "" : new ArrayList<>(codes.keySet()).get(codes.size() - 1);
        }
    }

    /** The pay code's picture on the screen. */
    private Object codeImage() {
        // A null result unless the code screen is in front and iv_code holds a BitmapDrawable; the
        // Bitmap object itself is returned so callers can spot a redraw by identity.
        ImageView iv = phone.foreground() instanceof CreateCodeAcitivity ? phone.foreground().findViewById(R.id.iv_code) : null;
        return iv == null || !(iv.getDrawable() instanceof BitmapDrawable) ? null : ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    private boolean codeShown() {
        return codeImage() != null;
    }

    private String screenText(int id) {
        return ((TextView) phone.foreground().findViewById(id)).getText().toString();
    }

    /** A merchant scans the newest code for amount fen. */
    private JsonObject scan(long amount) throws Exception {
        // No code is sent, only the amount.
        return post("stub/mina/scan", "{\"amount\":" + amount + "}");
    }

}
