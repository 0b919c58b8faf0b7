package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pay password, payment settings and the bank account. Other areas check a pay password through
 * {@link #payPasswordMatches}.
 *
 * <p>cmds: 128 status, 125 set, 112 password-free and geo switches, 129/205 verify, 111 change, 126 reset by SMS
 * code, 189 reset by login password, 120 limit choices, 162/163 funding order, 224/225 other pay methods,
 * 257/258 bank account open and activate pages, 602/603 small-amount agreement by the bank's SMS code. The bank's
 * H5 pages are served under /bank/h5/; their "done" address is what the bank calls when the user finishes there.
 * Answers that the app unwraps (ResponseMapper takes no null data) carry {} when they have nothing to say.
 */
public final class PayPasswordArea extends Area {
    /** Code of a wrong pay password (the app's ValidatePayPwdActivity shows its error dialog). */
    public static final int WRONG_PAY_PASSWORD = 80049;
    /** Code of any other refusal (a wrong SMS code, a step not yet done): the app shows its message. */
    public static final int FAILED = 12001;

    /** Pay passwords (as the app sends them) by user id. */
    final Map<Long, String> payPasswords = new HashMap<>();
    /** Password-free payments: on (1) or off, and the limit in fen, by user id. */
    final Map<Long, Integer> paySwitch = new HashMap<>();
    final Map<Long, Integer> payLimit = new HashMap<>();
    /** The geo-privacy switch ("gaodeCar") by user id. */
    final Map<Long, Integer> geoSwitch = new HashMap<>();
    /** Limits in fen that the user may choose (cmd 120). */
    public final List<Integer> limitChoices = new ArrayList<>(Arrays.asList(20000, 50000, 100000));
    /** Funding order by user id: {switch, itemPayOrder, walletList}. */
    final Map<Long, JsonObject> paySequences = new HashMap<>();
    /** Other pay methods (1 WeChat, 2 Alipay, 8 PSBC) by user id, the chosen one first. */
    final Map<Long, List<Integer>> payMethods = new HashMap<>();
    /** Bank page serials: serial -> user id. */
    final Map<String, Long> bankSerials = new HashMap<>();
    /** The bank's SMS codes for signing, by serial: {phone, code}. */
    final Map<String, JsonObject> bankSmsCodes = new LinkedHashMap<>();

    PayPasswordArea(StubServer server) {
        super(server);
    }

    boolean hasPayPassword(String sid) {
        return user(sid) != null && payPasswords.containsKey(user(sid).get("userId").getAsLong());
    }

    /** True when the sid's user has set a pay password and this is it. */
    boolean payPasswordMatches(String sid, String password) {
        return hasPayPassword(sid) && payPasswords.get(user(sid).get("userId").getAsLong()).equals(password);
    }

    /** Sets the user's pay password as the app would send it (digits encoded twice in Base64). */
    public void setPayPassword(String sid, String digits) {
        payPasswords.put(user(sid).get("userId").getAsLong(), sent(digits));
    }

    /** True when these digits are the user's pay password. */
    public boolean isPayPassword(String sid, String digits) {
        return payPasswordMatches(sid, sent(digits));
    }

    /** Turns password-free payments on with this limit in fen (-1: off). */
    public void setPasswordFree(String sid, int fen) {
        long id = user(sid).get("userId").getAsLong();
        paySwitch.put(id, fen < 0 ? 0 : 1);
        if (fen >= 0) payLimit.put(id, fen);
    }

    /** Password-free payments of the user: the limit in fen when on, else -1. */
    public int passwordFreeLimit(String sid) {
        long id = user(sid).get("userId").getAsLong();
        return paySwitch.getOrDefault(id, 0) == 1 ? payLimit.get(id) : -1;
    }

    /** The user's other pay methods as 224 lists them, the chosen one first. */
    public List<Integer> payMethods(String sid) {
        return payMethods(user(sid).get("userId").getAsLong());
    }

    /** The user's funding order as 162 shows it. */
    public JsonObject paySequence(String sid) {
        return paySequence(user(sid));
    }

    /** The user's bank account as 105 shows it (a closed one is made when the user has none). */
    public JsonObject bankInfo(String sid) {
        JsonObject u = user(sid);
        if (!u.has("bankInfo") || u.get("bankInfo").isJsonNull()) {
            JsonObject b = new JsonObject();
            b.addProperty("isOpen", false);
            b.addProperty("isFace", false);
            b.addProperty("isSign", false);
            b.addProperty("bankState", 0);
            b.addProperty("bankType", 1);
            u.add("bankInfo", b);
        }
        return u.getAsJsonObject("bankInfo");
    }

    /** The last code the bank sent to this phone for signing (cmd 602), or null. */
    public String bankSmsCode(String phone) {
        String code = null;
        for (JsonObject sms : bankSmsCodes.values()) {
            if (sms.get("phone").getAsString().equals(phone)) code = sms.get("code").getAsString();
        }
        return code;
    }

    static String sent(String digits) {
        Base64.Encoder b64 = Base64.getEncoder();
        return b64.encodeToString(b64.encode(digits.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        switch (cmd) {
            case 128: case 125: case 112: case 129: case 205: case 111: case 126: case 189:
            case 120: case 162: case 163: case 224: case 225: case 257: case 258: case 602: case 603:
                break;
            default:
                return null;
        }
        JsonObject u = user(sid);
        if (u == null) return server.envelope(cmd, 80005, "登录已失效，请重新登录", null);
        long id = u.get("userId").getAsLong();
        switch (cmd) {
            case 128: { // pay password status
                JsonObject s = new JsonObject();
                s.addProperty("payPasswordEmpty", payPasswords.containsKey(id) ? 1 : 0);
                int on = paySwitch.getOrDefault(id, 0);
                s.addProperty("paySwitch", on);
                s.addProperty("paySwitchState", on == 1 ? 1 : 2);
                s.addProperty("paySwitchAmount", payLimit.getOrDefault(id, 0));
                JsonObject geo = new JsonObject();
                geo.addProperty("switch", geoSwitch.getOrDefault(id, 0));
                s.add("gaodeCar", geo);
                return server.ok(cmd, s);
            }
            case 125: { // first pay password
                if (payPasswords.containsKey(id)) return server.envelope(cmd, FAILED, "支付密码已设置", null);
                String pwd = text(data, "newPassword");
                if (pwd.isEmpty()) return server.envelope(cmd, FAILED, "请输入支付密码", null);
                payPasswords.put(id, pwd);
                return server.ok(cmd, null);
            }
            case 112: { // switch on (with the pay password) or off: password-free payments, or geo privacy
                boolean on = "1".equals(text(data, "button"));
                if (on && !payPasswordMatches(sid, text(data, "password"))) {
                    return server.envelope(cmd, WRONG_PAY_PASSWORD, "支付密码错误", null);
                }
                if ("gaodeCar".equals(text(data, "scene"))) {
                    geoSwitch.put(id, on ? 1 : 0);
                } else {
                    paySwitch.put(id, on ? 1 : 0);
                    int amount = data.has("amount") ? data.get("amount").getAsInt() : 0;
                    if (on && amount > 0) payLimit.put(id, amount);
                    else if (on) payLimit.putIfAbsent(id, limitChoices.get(0));
                }
                return server.ok(cmd, new JsonObject());
            }
            case 129: case 205: // verify the pay password (205: for a pay serial)
                return payPasswordMatches(sid, text(data, "password")) ? server.ok(cmd, new JsonObject())
                        : server.envelope(cmd, WRONG_PAY_PASSWORD, "支付密码错误", null);
            case 111: { // change: the old one must match
                if (!payPasswordMatches(sid, text(data, "oldPassword"))) {
                    return server.envelope(cmd, WRONG_PAY_PASSWORD, "原支付密码错误", null);
                }
                payPasswords.put(id, text(data, "newPassword"));
                return server.ok(cmd, new JsonObject());
            }
            case 126: { // reset with the SMS code sent to the account
                if (!server.area(AccountArea.class).smsCodeMatches(text(data, "account"), text(data, "verificationCode"))) {
                    return server.envelope(cmd, FAILED, "验证码错误", null);
                }
                payPasswords.put(id, text(data, "password"));
                return server.ok(cmd, new JsonObject());
            }
            case 189: { // reset with the login password
                if (!server.area(AccountArea.class).loginPasswordMatches(sid, text(data, "password"))) {
                    return server.envelope(cmd, FAILED, "登录密码错误", null);
                }
                if (text(data, "payPassword").isEmpty()) return server.envelope(cmd, FAILED, "请输入支付密码", null);
                payPasswords.put(id, text(data, "payPassword"));
                return server.ok(cmd, null);
            }
            case 120: { // password-free limit choices
                JsonObject l = new JsonObject();
                l.add("amountList", server.gson.toJsonTree(limitChoices));
                return server.ok(cmd, l);
            }
            case 162: // funding order
                return server.ok(cmd, paySequence(u));
            case 163: {
                JsonObject seq = paySequence(u);
                if (data.has("switch")) seq.add("switch", data.get("switch"));
                if (data.has("order")) seq.add("itemPayOrder", data.get("order"));
                if (data.has("accountOrder") && data.get("accountOrder").isJsonArray()) seq.add("walletList", data.get("accountOrder"));
                return server.ok(cmd, null);
            }
            case 224: { // other pay methods, the chosen one first
                JsonObject s = new JsonObject();
                s.add("list", server.gson.toJsonTree(payMethods(id)));
                return server.ok(cmd, s);
            }
            case 225: {
                Integer type = data.has("payType") ? data.get("payType").getAsInt() : null;
                List<Integer> methods = payMethods(id);
                if (!methods.remove(type)) return server.envelope(cmd, FAILED, "不支持的支付方式", null);
                methods.add(0, type);
                return server.ok(cmd, null);
            }
            case 257: { // bank account opening page
                if (bankInfo(sid).get("isOpen").getAsBoolean()) return server.envelope(cmd, FAILED, "银行账户已开通", null);
                JsonObject url = new JsonObject();
                String serial = serial(id);
                url.addProperty("userSerial", serial);
                url.addProperty("openAcctUrl", server.baseUrl() + "bank/h5/open?userSerial=" + serial);
                return server.ok(cmd, url);
            }
            case 258: { // activation (face check) page
                if (!bankInfo(sid).get("isOpen").getAsBoolean()) return server.envelope(cmd, FAILED, "银行账户未开通", null);
                JsonObject url = new JsonObject();
                String serial = serial(id);
                url.addProperty("userSerial", serial);
                url.addProperty("activeUrl", server.baseUrl() + "bank/h5/activate?userSerial=" + serial + "&phone=" + text(data, "phone"));
                return server.ok(cmd, url);
            }
            case 602: { // the bank sends a signing code to the phone
                JsonObject bank = bankInfo(sid);
                if (!bank.get("isFace").getAsBoolean()) return server.envelope(cmd, FAILED, "银行账户未激活", null);
                String phone = text(data, "phone");
                String serial = "SMS" + (bankSmsCodes.size() + 1001);
                JsonObject sms = new JsonObject();
                sms.addProperty("phone", phone);
                // -Dsms.code=NNNNNN: the code every SMS carries, as AccountArea's (the start command cannot read another)
                sms.addProperty("code", System.getProperty("sms.code", String.valueOf(100000 + Math.abs((serial + phone).hashCode()) % 900000)));
                bankSmsCodes.put(serial, sms);
                server.log("bank SMS to " + phone + ": " + sms.get("code").getAsString());
                JsonObject out = new JsonObject();
                out.addProperty("phone", phone);
                out.addProperty("smsCodeNumber", serial);
                return server.ok(cmd, out);
            }
            default: { // 603: sign with the bank's code
                JsonObject sms = bankSmsCodes.get(text(data, "smsCodeNumber"));
                if (sms == null || !sms.get("phone").getAsString().equals(text(data, "phone"))
                        || !sms.get("code").getAsString().equals(text(data, "smsVerifyCode"))) {
                    return server.envelope(cmd, FAILED, "短信验证码错误", null);
                }
                bankSmsCodes.remove(text(data, "smsCodeNumber"));
                bankInfo(sid).addProperty("isSign", true);
                return server.ok(cmd, null);
            }
        }
    }

    /** The bank's H5 pages: GET /bank/h5/{open,activate}?userSerial=S shows the page, .../done finishes it. */
    @Override
    Reply http(HttpExchange ex, String path, String body) {
        if (!path.startsWith("/bank/h5/")) return null;
        String query = ex.getRequestURI().getRawQuery();
        String serial = null;
        for (String p : query == null ? new String[0] : query.split("&")) {
            if (p.startsWith("userSerial=")) serial = p.substring("userSerial=".length());
        }
        Long id = bankSerials.get(serial);
        JsonObject u = null;
        for (JsonObject each : server.state.users.values()) {
            if (id != null && each.get("userId").getAsLong() == id) u = each;
        }
        if (u == null) return new Reply(404, "text/plain", "unknown serial".getBytes(StandardCharsets.UTF_8));
        String step = path.substring("/bank/h5/".length());
        if (step.endsWith("/done")) {
            JsonObject bank = bankInfo(u.get("sid").getAsString());
            if (step.startsWith("open")) {
                bank.addProperty("isOpen", true);
                bank.addProperty("bankState", 1);
                bank.addProperty("bankAcctNo", "6217" + String.format("%012d", id));
            } else {
                bank.addProperty("isFace", true);
            }
            return Reply.json("{\"respCode\":\"000000\"}");
        }
        String html = "<html><body><h3>" + ("open".equals(step) ? "开户" : "激活") + "</h3>"
                + "<button onclick=\"fetch('" + step + "/done?userSerial=" + serial + "').then(r=>r.json())"
                + ".then(d=>window.postMessage(d,'*'))\">确认</button></body></html>";
        return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private String serial(long id) {
        String serial = "U" + id + "-" + (bankSerials.size() + 1);
        bankSerials.put(serial, id);
        return serial;
    }

    private JsonObject paySequence(JsonObject u) {
        return paySequences.computeIfAbsent(u.get("userId").getAsLong(), k -> {
            JsonObject seq = new JsonObject();
            seq.addProperty("switch", 0);
            seq.addProperty("itemPayOrder", 2);
            JsonArray wallets = new JsonArray();
            for (JsonElement f : u.getAsJsonArray("accountFundingTypes")) {
                JsonObject w = new JsonObject();
                w.addProperty("walletId", text(f.getAsJsonObject(), "accountFundingType"));
                w.addProperty("walletName", text(f.getAsJsonObject(), "accountFundingName"));
                wallets.add(w);
            }
            seq.add("walletList", wallets);
            return seq;
        });
    }

    private List<Integer> payMethods(long id) {
        return payMethods.computeIfAbsent(id, k -> new ArrayList<>(Arrays.asList(1, 2, 8)));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
