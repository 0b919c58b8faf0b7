package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.ui.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.scan.ScanResultActivity;
import com.seldelin.psbc.start.Phone;
import com.seldelin.psbc.util.UserDataUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs I1-I6 (reference/jobs.md 3.I): the pay code, the merchant's scan and the push socket. */
public class PayCodeJobsTest extends OnPhone {

    // I1: show the payment code

    @Test
    public void i1_qrButtonShowsTheServersCodeAsQrAndBarcode() throws Exception {
        String sid = payer(12345);
        phone.launch().settle();
        phone.tap("付款码").settle();
        assertTrue(phone.until(() -> codeShown(), 15000));
        assertForeground(CreateCodeAcitivity.class);
        assertEquals("123.45", ((TextView) phone.find("tv_balance")).getText().toString());
        List<Integer> types = frameTypes();
        assertEquals(101, (int) types.get(0));
        assertTrue(types.contains(102));
    }

    // I2: the merchant scans the code

    @Test
    public void i2_scanPaysFromTheBalanceAndOpensTheResult() throws Exception {
        String sid = payer(12345);
        openCode();
        JsonObject order = scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        assertEquals(0, order.get("state").getAsInt());
        assertEquals(10345L, (long) balances(sid).get(1));
    }

    @Test
    public void i2_aboveThePasswordFreeLimitAsksThePasswordThenPays() throws Exception {
        String sid = payer(100000);
        openCode();
        scan(60000);
        assertTrue(phone.until(() -> phone.find("password_view") != null, 15000));
        phone.type("password_view", "111111").settle();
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
    public void i2_shortBalanceFailsTheOrderAndKeepsTheMoney() throws Exception {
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
    public void i2_payerNoLongerVerifiedIsAskedForRealName() throws Exception {
        String sid = payer(12345);
        openCode();
        server.state.users.get(sid).addProperty("realNameState", 0);
        scan(2000);
        assertTrue(phone.until(() -> phone.find("请先完成实名认证") != null, 15000));
        assertForeground(CreateCodeAcitivity.class);
        assertEquals(12345L, (long) balances(sid).get(1));
    }

    // ---- the payer, the stand-in's areas and the scan

    /**
     * A verified user with an opened, signed bank account, the given fen on fund 1 and pay password 135790, logged in
     * earlier; the server's bottom bar has the pay code tab.
     */
    private String payer(long fen) throws Exception {
        agreedEarlier();
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "付款码");
        tab.addProperty("hrefUrl", "codePay");
        tab.addProperty("jumpType", 0);
        tab.addProperty("status", true);
        tab.addProperty("ifSelect", false);
        server.state.bottomDetail.getAsJsonArray("list").add(tab);
        String sid = server.state.login("13800000001");
        JsonObject u = server.state.users.get(sid);
        u.addProperty("realNameState", 1);
        JsonObject bank = new JsonObject();
        bank.addProperty("isOpen", true);
        bank.addProperty("isFace", true);
        bank.addProperty("isSign", true);
        u.add("bankInfo", bank);
        JsonObject fund = new JsonObject();
        fund.addProperty("accountFundingType", "1");
        fund.addProperty("accountFundingName", "福利余额");
        fund.addProperty("sumAmount", fen);
        JsonArray funds = new JsonArray();
        funds.add(fund);
        u.add("accountFundingTypes", funds);
        UserDataUtils.saveUser(new Gson().fromJson(u, User.class));
        long userId = u.get("userId").getAsLong();
        this.<Map<Long, String>>area("PayPasswordArea", "payPasswords").put(userId, sent("135790"));
        this.<Map<Long, Map<Integer, Long>>>area("WalletArea", "balances").computeIfAbsent(userId, k -> new java.util.LinkedHashMap<>()).put(1, fen);
        return sid;
    }

    /** Opens the code page from the bottom bar and waits for the code. */
    private void openCode() throws Exception {
        phone.launch().settle();
        phone.tap("付款码").settle();
        assertTrue(phone.until(this::codeShown, 15000));
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private Map<Integer, Long> balances(String sid) throws Exception {
        return this.<Map<Long, Map<Integer, Long>>>area("WalletArea", "balances").get(server.state.users.get(sid).get("userId").getAsLong());
    }

    /** A password as the app sends it. */
    private static String sent(String pwd) {
        return Base64.encodeToString(Base64.encode(pwd.getBytes(), Base64.NO_WRAP), Base64.NO_WRAP);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> T area(String area, String field) throws Exception {
        Object a = server.area((Class) Class.forName("stubserver." + area));
        Field f = a.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(a);
    }

    private List<Integer> frameTypes() throws Exception {
        List<Integer> out = new ArrayList<>();
        synchronized (server) {
            for (JsonObject f : this.<List<JsonObject>>area("PayCodeArea", "frames")) out.add(f.get("type").getAsInt());
        }
        return out;
    }

    private boolean codeShown() {
        ImageView iv = phone.foreground() instanceof CreateCodeAcitivity ? phone.foreground().findViewById(R.id.iv_code) : null;
        return iv != null && iv.getDrawable() instanceof BitmapDrawable;
    }

    /** The merchant scans the newest code for amount fen. */
    private JsonObject scan(long amount) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "stub/scan").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"amount\":" + amount + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
