/*
 * Exercises the pay code from start to finish on the emulated phone: showing the server's code,
 * the merchant's scan through the stub's HTTP hooks, refunds, password prompts above the
 * password-free limit, third-party payment of a shortfall, equity codes, and reconnecting after a
 * dropped push socket. Each test seeds a payer with payer(), opens the code page, then either
 * waits for the page to update itself or posts a scan or refund to the stub. The helpers read the
 * stub's frame list, issued codes and balances by reflecting on its area objects by name. They
 * read these inside synchronized(server), and most waits poll with phone.until for up to 15
 * seconds.
 */
package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.scan.ScanResultActivity;
import com.seldelin.psbc.mvp.ui.setting.IdentifyInputActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.UserDataUtils;
import com.seldelin.psbc.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import stubserver.PayPasswordArea;
import stubserver.WalletArea;

/** The pay code, the merchant's scan and the push socket. */
public class PayCodeJobsTest extends OnPhone {

    // Show the payment code

    @Test
    public void qrButtonShowsTheServersCodeAsQrAndBarcode() throws Exception {
        // 12345 fen on fund 1 appears as "123.45" on the code page.
        payer(12345);
        phone.launch().settle();
        phone.tap("付款码").settle();
        assertTrue(phone.until(() -> codeShown(), 15000));
        assertForeground(CreateCodeAcitivity.class);
        assertEquals("123.45", ((TextView) phone.find("tv_balance")).getText().toString());
        // The first frame the app sends is of type 101, and at least one frame of type 102 follows
        // it.
        List<Integer> types = frameTypes();
        assertEquals(101, (int) types.get(0));
        assertTrue(types.contains(102));
    }

    @Test
    public void realNameThenTheBankAccountAreCheckedBeforeTheCode() throws Exception {
        String sid = payer(12345);
        JsonObject u = server.state.users.get(sid);
        // The change is written both on the server and into the app's saved user, because the app
        // checks its stored copy before it opens the code page.
        u.addProperty("realNameState", 0);
        remember(u);
        phone.launch().settle();
        phone.tap("付款码").settle();
        assertForeground(IdentifyInputActivity.class);
        // No frames were sent, because the real-name check stops the flow before any socket
        // traffic.
        assertTrue(frameTypes().isEmpty());
        phone.back().settle();
        u.addProperty("realNameState", 1);
        // Once real-name passes, a closed bank account brings up the open-account dialog instead.
        u.getAsJsonObject("bankInfo").addProperty("isOpen", false);
        remember(u);
        phone.tap("付款码").settle();
        assertNotNull(phone.find("未开通银行账户，请完成开户"));
        phone.tap("取消").settle(); // the code's own choice: cancel goes on to the code page
        assertTrue(phone.until(this::codeShown, 15000));
    }

    // The merchant scans the code

    @Test
    public void scanPaysFromTheBalanceAndOpensTheResult() throws Exception {
        String sid = payer(12345);
        openCode();
        // scan posts to the stub and returns the order it created.
        JsonObject order = scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        // State 0 is the successful order; the shortfall paid through Alipay below ends in state
        // 2.
        assertEquals(0, order.get("state").getAsInt());
        // 12345 − 2000 = 10345 fen remain on fund 1.
        assertEquals(10345L, (long) balances(sid).get(1));
    }

    @Test
    public void refundOfAnEarlierPaymentShowsWhileTheCodeIsShown() throws Exception {
        String sid = payer(12345);
        openCode();
        JsonObject order = scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.tap("btn_next").settle();
        phone.tap("付款码").settle();
        assertTrue(phone.until(this::codeShown, 15000));
        // 12345 − 2000 = 10345 fen, which shows as "103.45".
        assertEquals("103.45", text("tv_balance")); // cmd 105's funds after the payment, not the cached 123.45
        // The refund is pushed while the code page is open, and the app reacts by opening the
        // result screen with the refund text.
        post("stub/refund", "{\"orderId\":\"" + order.get("orderId").getAsString() + "\"}");
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("退款成功", text("tv_pay"));
        assertEquals(12345L, (long) balances(sid).get(1));
        // A second refund of the same order is answered with code 404, so each order refunds at
        // most once.
        assertEquals(404, post("stub/refund", "{\"orderId\":\"" + order.get("orderId").getAsString() + "\"}").get("code").getAsInt());
    }

    @Test
    public void aboveThePasswordFreeLimitAsksThePasswordThenPays() throws Exception {
        // 100000 fen against a password-free limit of 50000: the scan of 60000 is above that
        // limit, so a password is asked for.
        String sid = payer(100000);
        openCode();
        scan(60000);
        assertTrue(phone.until(() -> phone.find("password_view") != null, 15000));
        phone.type("password_view", "111111").settle();
        // A wrong password still sends cmd 205 and leaves the balance whole; the right one then
        // takes 60000 and leaves 40000.
        assertTrue(cmds().contains(205));
        assertEquals("支付密码错误", Phone.lastToast());
        assertEquals(100000L, (long) balances(sid).get(1));
        phone.type("password_view", "135790").settle();
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        assertEquals(40000L, (long) balances(sid).get(1));
    }

    @Test
    public void shortBalanceFailsTheOrderAndKeepsTheMoney() throws Exception {
        // 1000 fen cannot cover a 2000 scan, so the order fails and the balance is unchanged.
        String sid = payer(1000);
        openCode();
        scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款失败", text("tv_pay"));
        assertEquals("失败原因：余额不足", text("tv_tips"));
        assertEquals(1000L, (long) balances(sid).get(1));
    }

    @Test
    public void payerNoLongerVerifiedIsAskedForRealName() throws Exception {
        String sid = payer(12345);
        openCode();
        // Only the server's copy changes here, so the app opens the code but the scan is refused
        // with the real-name prompt.
        server.state.users.get(sid).addProperty("realNameState", 0);
        scan(2000);
        assertTrue(phone.until(() -> phone.find("请先完成实名认证") != null, 15000));
        assertForeground(CreateCodeAcitivity.class);
        assertEquals(12345L, (long) balances(sid).get(1));
    }

    // The code page's payment settings sheet; the shortfall through a third party

    @Test
    public void alipayChosenInTheSheetPaysTheShortfallThroughAlipay() throws Exception {
        String sid = payer(1000);
        // WeChat (1) is listed before Alipay (2), so the first code uses payType 1.
        server.area(PayPasswordArea.class).payMethods(sid).addAll(java.util.Arrays.asList(1, 2)); // WeChat first, so the code starts with it
        openCode();
        // The first code may go out before the pay methods arrive, so the test waits for cmd 224
        // and then asks for a new code with ll_refresh.
        assertTrue(phone.until(() -> cmds().contains(224), 15000)); // the pay methods race the first code: a new one has them
        phone.settle().tap("ll_refresh");
        assertTrue(phone.until(() -> lastFrame(102).get("payType").getAsInt() == 1, 15000));
        phone.tap("tv_pay_sequence").settle();
        assertEquals("支付设置", text("title_view"));
        // Counts the type-102 frames so far, so that choosing Alipay can be confirmed by exactly
        // one new code request.
        long codes = frameTypes().stream().filter(t -> t == 102).count();
        phone.tap("st_other_pay").settle();
        phone.tap("rl_ali_pay").settle();
        assertTrue(phone.until(() -> frameTypes().stream().filter(t -> t == 102).count() == codes + 1, 15000));
        assertEquals(2, lastFrame(102).get("payType").getAsInt());
        phone.tap("返回").settle();
        assertEquals("支付设置", text("title_view"));
        phone.tap("关闭").settle();
        JsonObject order = scan(2000);
        // 1000 fen against a scan of 2000: the order goes to Alipay with state 2 and the balance
        // stays at 1000.
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(1000L, (long) balances(sid).get(1));
        assertTrue(phone.until(() -> phone.opened().contains(WXPayEntryActivity.class), 15000)); // Alipay's result
    }

    // Equity code

    @Test
    public void equityCodeAsksNoPasswordAndPaysWithTheEquity() throws Exception {
        String sid = payer(100000);
        phone.launch().settle();
        // Starts the code page directly, as an equity source with whereFrom 11 and a JSON payload
        // naming the equity code.
        phone.start(new Intent(phone.app(), CreateCodeAcitivity.class).putExtra("whereFrom", 11)
                .putExtra("json", "{\"businessType\":10,\"equityCode\":\"EQ2024\"}")).settle();
        assertTrue(phone.until(this::codeShown, 15000));
        // The equity path must not send cmd 128.
        assertTrue(!cmds().contains(128));
        assertEquals("EQ2024", lastFrame(102).get("equityCode").getAsString());
        // 60000 is above the 50000 password-free limit, yet no password is asked; 100000 − 60000
        // leaves 40000.
        scan(60000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        assertNotNull(phone.find("权益码 EQ2024"));
        assertEquals(40000L, (long) balances(sid).get(1));
    }

    // The push channel

    @Test
    public void droppedSocketReconnectsAuthsAgainAndRefreshesTheCode() throws Exception {
        payer(12345);
        openCode();
        // Records the code in use before the drop, so that the refresh can be shown to replace it.
        String first = lastCode();
        post("stub/socket/drop", "");
        // A second type-101 frame shows that the socket was opened again after the drop.
        assertTrue(phone.until(() -> frameTypes().stream().filter(t -> t == 101).count() == 2, 15000));
        phone.tap("ll_refresh");
        assertTrue(phone.until(() -> !first.equals(lastCode()), 15000));
        // The stub answers a scan of the old code with 404.
        assertEquals(404, post("stub/scan", "{\"code\":\"" + first + "\",\"amount\":100}").get("code").getAsInt());
    }

    // ---- the payer, the stand-in's areas and the scan

    /**
     * A verified user with an opened, signed bank account, the given fen on fund 1, pay password 135790, payments up
     * to 500.00 without it and no other pay methods, logged in earlier.
     */
    private String payer(long fen) throws Exception {
        // Writes the privacy preferences before anything else, as launch reads them.
        agreedEarlier();
        String sid = server.state.login("13800000001");
        JsonObject u = server.state.users.get(sid);
        u.addProperty("realNameState", 1);
        JsonObject bank = new JsonObject();
        bank.addProperty("isOpen", true);
        bank.addProperty("isFace", true);
        bank.addProperty("isSign", true);
        u.add("bankInfo", bank);
        server.area(WalletArea.class).addFund(sid, 1, "福利余额", 1, 1, fen, 0);
        remember(u);
        PayPasswordArea pwds = server.area(PayPasswordArea.class);
        pwds.setPayPassword(sid, "135790");
        // 50000 fen, which is 500.00, is the password-free limit; scans above it need the pay
        // password.
        pwds.setPasswordFree(sid, 50000);
        // Clears the pay methods so that tests which want methods add them themselves.
        pwds.payMethods(sid).clear();
        return sid;
    }

    /** The user as the app stored it at login. */
    private static void remember(JsonObject u) {
        // Stores the user through the app's own saveUser, so the app's cached state matches the
        // server's record at that moment.
        UserDataUtils.saveUser(new Gson().fromJson(u, User.class));
    }

    /**
     * Returns the body of the newest frame of the given type, or null when none was sent.
     */
    private JsonObject lastFrame(int type) {
        JsonObject out = null;
        synchronized (server) {
            for (JsonObject f : this.<List<JsonObject>>area("PayCodeArea", "frames")) if (f.get("type").getAsInt() == type) out = f.getAsJsonObject("body");
        }
        return out;
    }

    /** The newest code the stand-in gave. */
    private String lastCode() {
        synchronized (server) {
            // Treats the last key of the codes map, in its iteration order, as the newest code;
            // gives "" when no code was issued.
            List<String> codes = new ArrayList<>(this.<Map<String, JsonObject>>area("PayCodeArea", "codes").keySet());
            return codes.isEmpty() ? "" : codes.get(codes.size() - 1);
        }
    }

    /** Opens the code page from the bottom bar and waits for the code. */
    private void openCode() throws Exception {
        phone.launch().settle();
        phone.tap("付款码").settle();
        assertTrue(phone.until(this::codeShown, 15000));
    }

    private Map<Integer, Long> balances(String sid) {
        // Balances are keyed by the numeric userId and then by fund id, so the sid is first turned
        // into its user id.
        return this.<Map<Long, Map<Integer, Long>>>area("WalletArea", "balances").get(server.state.users.get(sid).get("userId").getAsLong());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> T area(String area, String field) {
        try {
            Object a = server.area((Class) Class.forName("stubserver." + area));
            Field f = a.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return (T) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private List<Integer> frameTypes() {
        List<Integer> out = new ArrayList<>();
        synchronized (server) {
            for (JsonObject f : this.<List<JsonObject>>area("PayCodeArea", "frames")) out.add(f.get("type").getAsInt());
        }
        return out;
    }

    private boolean codeShown() {
        // True only when the code page is in front and iv_code holds a bitmap, which means the
        // code image has been drawn.
        ImageView iv = phone.foreground() instanceof CreateCodeAcitivity ? phone.foreground().findViewById(R.id.iv_code) : null;
        return iv != null && iv.getDrawable() instanceof BitmapDrawable;
    }

    /** The merchant scans the newest code for amount fen. */
    private JsonObject scan(long amount) throws Exception {
        // The stub scans its newest code, because the body carries only the amount.
        return post("stub/scan", "{\"amount\":" + amount + "}");
    }

}
