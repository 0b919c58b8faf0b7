package com.seldelin.psbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelin.psbc.mvp.ui.activity.scan.CreateCodeAcitivity;
import com.seldelin.psbc.mvp.ui.activity.scan.ScanResultActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import stubserver.OldStackArea;
import stubserver.WalletArea;

/** Job O9 (reference/jobs.md 3.O): the old pay code over the old MINA socket, and its result screen. */
public class OldPayCodeJobsTest extends OnPhone {
    private static final String PHONE = "13800000001";

    /** A logged-in user at the main screen (as after a login on an earlier start), with fen on the fund that pays merchants. */
    private String loggedIn(long fen) throws Exception {
        String sid = server.state.login(PHONE);
        server.area(WalletArea.class).addFund(sid, OldStackArea.FUND_ITEM, "福利余额", 1, 1, fen, 0);
        agreedEarlier();
        prefs().edit().putString("userSID", sid).putString("phone", PHONE) // as UserDataUtils.saveUser
                .putInt("id", server.state.users.get(sid).get("userId").getAsInt()).commit();
        phone.launch().settle();
        return sid;
    }

    /** Opens the old pay code as the old main screen's pay-code button does, and waits for the code. */
    private void openCode() throws Exception {
        phone.start(new Intent(phone.app(), CreateCodeAcitivity.class)).settle();
        assertTrue(phone.until(this::codeShown, 15000));
    }

    @Test
    public void o9_oldPayCodeIsShownThenAScanPaysItThroughToTheResult() throws Exception {
        String sid = loggedIn(12345);
        openCode();
        JsonObject paid = scan(2000);
        assertTrue(phone.until(() -> phone.foreground() instanceof ScanResultActivity, 15000));
        phone.settle();
        assertEquals("付款成功", text("tv_pay"));
        assertNotNull(phone.find("￥20.00"));
        assertEquals(0, paid.get("code").getAsInt());
        assertEquals(10345L, server.area(OldStackArea.class).customerBalance(sid));
    }

    private boolean codeShown() {
        ImageView iv = phone.foreground() instanceof CreateCodeAcitivity ? phone.foreground().findViewById(R.id.iv_code) : null;
        return iv != null && iv.getDrawable() instanceof BitmapDrawable;
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** A merchant scans the newest code for amount fen. */
    private JsonObject scan(long amount) throws Exception {
        return post("stub/mina/scan", "{\"amount\":" + amount + "}");
    }

    private JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
