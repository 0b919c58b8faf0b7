package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Login and the user's account: captcha, SMS codes, logins, logout, login password, real name. Other areas
 * check an SMS code through {@link #smsCodeMatches}, a login password through {@link #loginPasswordMatches}.
 */
public final class AccountArea extends Area {
    /** Wrong SMS code, wrong password, unknown carrier token, bad id number. */
    public static final int WRONG_CODE = 82003;
    public static final int WRONG_PASSWORD = 82001;
    /** Account frozen (LoginPresenter shows its message in a dialog). */
    public static final int FROZEN = 82036;

    /** The last SMS code sent, by phone number. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The captcha text of each image handed out, by the app's key (timeS). */
    public final Map<String, String> captchas = new HashMap<>();
    /** Login passwords by account (phone number), as the user typed them. */
    public final Map<String, String> passwords = new HashMap<>();
    /** Accounts whose user has changed the enterprise's initial password; the others must change it after login. */
    public final Set<String> passwordChanged = new HashSet<>();
    /** Accounts that may not log in. */
    public final Set<String> frozen = new HashSet<>();
    /** The carrier's answer to a one-click token: the phone number of the SIM it was issued for. */
    public final Map<String, String> carrierNumbers = new HashMap<>();
    /** Users whose sessions ended (logout), kept by phone so that the next login finds them again. */
    private final Map<String, JsonObject> loggedOut = new HashMap<>();
    /** Welfare applications of a new user: with one, the login screen hands its result back to the screen that asked. */
    public int applicationCount = 1;
    /** The login screen's decoration (cmd 413 module "login"): welcome text, null for none. */
    public String welcomeText = "欢迎登录";
    private final Random random = new Random();

    AccountArea(StubServer server) {
        super(server);
        // an account the enterprise registered with its initial password (which its first login asks to change)
        passwords.put("13900000000", "Init1234");
        // -Dsim.token=T -Dsim.phone=P: the carrier issued token T (the one-click SDK stand-in hands it) for number P
        if (System.getProperty("sim.token") != null) carrierNumbers.put(System.getProperty("sim.token"), System.getProperty("sim.phone"));
    }

    /** True when this code is the last one sent to the phone. */
    boolean smsCodeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** True when the sid's user has a login password and this is it (as the app sends it: Base64 twice). */
    public boolean loginPasswordMatches(String sid, String sent) {
        JsonObject u = user(sid);
        String password = sent == null ? null : decoded(sent);
        return u != null && password != null && password.equals(passwords.get(u.get("telephone").getAsString()));
    }

    /** The SMS code last sent to the phone (what the user reads on the phone), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The logged-in user with this phone, or null. */
    public JsonObject userByPhone(String phone) {
        for (JsonObject u : server.state.users.values()) if (phone.equals(u.get("telephone").getAsString())) return u;
        return null;
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        if (!path.equals("/getImageCode")) return null;
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        String key = req.has("timeS") ? req.get("timeS").getAsString() : "";
        int w = req.has("w") ? req.get("w").getAsInt() : 100;
        int h = req.has("h") ? req.get("h").getAsInt() : 40;
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(key, text);
        return Reply.json(server.ok(0, new com.google.gson.JsonPrimitive(captchaPng(text, w, h))));
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        switch (cmd) {
            case 119: { // send an SMS code ("phone" from the login screens, "account" from VerifyApi)
                String phone = str(data, data.has("phone") ? "phone" : "account");
                if (phone == null || !phone.matches("1\\d{10}")) return server.envelope(cmd, WRONG_CODE, "手机号格式不正确", null);
                // -Dsms.code=NNNNNN: the code every SMS carries (the start command cannot read a random one)
                String code = System.getProperty("sms.code", String.format("%06d", random.nextInt(1_000_000)));
                smsCodes.put(phone, code);
                server.log("SMS to " + phone + ": " + code);
                JsonObject sent = new JsonObject();
                sent.addProperty("phone", phone);
                return server.ok(cmd, sent);
            }
            case 127: // check an SMS code
                return smsCodeMatches(str(data, "account"), str(data, "verificationCode"))
                        ? server.ok(cmd, new JsonObject()) : server.envelope(cmd, WRONG_CODE, "验证码错误", null);
            case 194: { // login by SMS code
                String phone = decoded(data, "phone");
                if (!smsCodeMatches(phone, decoded(data, "code"))) return server.envelope(cmd, WRONG_CODE, "验证码错误", null);
                smsCodes.remove(phone);
                return login(cmd, phone);
            }
            case 195: { // one-click login: the carrier tells the number behind the token
                String phone = carrierNumbers.remove(str(data, "token"));
                return phone == null ? server.envelope(cmd, WRONG_CODE, "一键登录失败，请使用其他方式登录", null) : login(cmd, phone);
            }
            case 196: { // login by account and password
                String account = str(data, "account");
                String password = decoded(data, "password");
                if (account == null || password == null || !password.equals(passwords.get(account))) {
                    return server.envelope(cmd, WRONG_PASSWORD, "账号或密码错误", null);
                }
                if (frozen.contains(account)) return server.envelope(cmd, FROZEN, "账号已冻结，请联系企业经办人", null);
                return login(cmd, account);
            }
            case 115: // logout: the session ends, the user stays
            case 160: { // account cancellation: the user and its password go
                JsonObject u = server.state.users.remove(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String phone = u.get("telephone").getAsString();
                if (cmd == 115) loggedOut.put(phone, u);
                else passwords.remove(phone);
                return server.ok(cmd, new JsonObject()); // the app maps data, which may not be null
            }
            case 187: { // change the login password (the old one, when sent, must match)
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String phone = u.get("telephone").getAsString();
                String old = decoded(data, "password");
                String now = decoded(data, "newPassword");
                if (old != null && passwords.containsKey(phone) && !old.equals(passwords.get(phone))) {
                    return server.envelope(cmd, WRONG_PASSWORD, "原密码错误", null);
                }
                if (now == null || now.isEmpty() || !now.equals(decoded(data, "confirmNewPassword"))) {
                    return server.envelope(cmd, WRONG_PASSWORD, "两次输入的密码不一致", null);
                }
                passwords.put(phone, now);
                passwordChanged.add(phone);
                u.addProperty("updatePasswordTime", System.currentTimeMillis());
                return server.ok(cmd, null);
            }
            case 188: { // check the login password
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                return loginPasswordMatches(sid, str(data, "password")) ? server.ok(cmd, null) : server.envelope(cmd, WRONG_PASSWORD, "登录密码错误", null);
            }
            case 155: // real-name verification with name and id number
            case 158: { // the same with the phone
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String id = decoded(data, "idNumber");
                String name = decoded(data, "fullName");
                if (id == null || !id.matches("\\d{17}[\\dXx]") || name == null || name.trim().isEmpty()) {
                    return server.envelope(cmd, WRONG_CODE, "姓名与证件号码不匹配", null);
                }
                u.addProperty("realNameState", 1);
                u.addProperty("userName", name); // the app's User reads userName (its nickName) as the user's name
                u.addProperty("idNumber", id); // whole: the bank details dialog masks it until its eye is tapped
                return server.ok(cmd, null);
            }
            case 151: { // the state of a verification order: the user's real-name state
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonObject order = new JsonObject();
                order.addProperty("orderNo", str(data, "orderNo"));
                order.addProperty("status", u.get("realNameState").getAsInt());
                return server.ok(cmd, order);
            }
            case 413: { // decoration of the login screen
                JsonElement module = data.get("module");
                if (module == null || !module.toString().contains("\"login\"")) return null;
                JsonObject config = new JsonObject();
                if (welcomeText != null) {
                    JsonObject welcome = new JsonObject();
                    welcome.addProperty("data", welcomeText);
                    config.add("welcomeText", welcome);
                }
                JsonObject base = new JsonObject();
                base.addProperty("id", "login-base-config");
                base.addProperty("visible", true);
                base.add("config", config);
                JsonArray content = new JsonArray();
                content.add(base);
                JsonObject login = new JsonObject();
                login.addProperty("module", "login");
                login.addProperty("content", content.toString());
                JsonObject model = new JsonObject();
                model.add("login", login);
                return server.ok(cmd, model);
            }
            default:
                return null;
        }
    }

    /** A new session for the phone's user (made on its first login) with the user as the answer. */
    private String login(int cmd, String phone) {
        JsonObject before = loggedOut.remove(phone);
        if (before == null) before = userByPhone(phone);
        String sid = server.state.login(phone);
        JsonObject u = server.state.users.get(sid);
        u.addProperty("applicationCount", applicationCount);
        if (passwords.containsKey(phone) && !passwordChanged.contains(phone)) { // the initial password: to be changed
            u.addProperty("isSecret", 1); // the enterprise's account kind: kept by the change of its password (187)
            u.addProperty("decryptionAccount", phone); // the account in plain text, which the app shows (找回支付密码)
            u.addProperty("updatePasswordTime", 0);
        }
        // -Dgrant.fen=N: the employer grants each new user N fen on the general balance (the start command's money)
        if (before == null && System.getProperty("grant.fen") != null) {
            server.area(WalletArea.class).addFund(sid, 1, "通用余额", 1, 1, Long.parseLong(System.getProperty("grant.fen")), 0);
        }
        if (before == null) server.area(WalletArea.class).grantSettings(sid); // -Dgrant.special, .cards, .redPackets, ...
        if (before == null) grantUserData(u);
        if (before != null) {
            server.state.users.remove(before.get("sid").getAsString());
            for (Map.Entry<String, JsonElement> e : before.entrySet()) if (!e.getKey().equals("sid")) u.add(e.getKey(), e.getValue());
        }
        return server.ok(cmd, u);
    }

    /**
     * What the start command gives each new user at its first login: -Dgrant.companies=NAME,... more units besides its
     * own (ids 2, 3, ...; the user may switch to them), -Dgrant.cart=N goods in its cart, -Dgrant.popup=TEXT a birthday popup.
     */
    private void grantUserData(JsonObject u) {
        int userId = u.get("userId").getAsInt();
        String companies = System.getProperty("grant.companies");
        if (companies != null) server.state.companies(u.get("sid").getAsString(), (u.get("companyName").getAsString() + "," + companies).split(","));
        HomeArea home = server.area(HomeArea.class);
        if (System.getProperty("grant.cart") != null) {
            Map<String, Integer> cart = new java.util.concurrent.ConcurrentHashMap<>();
            cart.put("p1", Integer.parseInt(System.getProperty("grant.cart")));
            home.carts.put(userId, cart);
        }
        if (System.getProperty("grant.popup") != null) home.birthdayPopup(userId, 1, System.getProperty("grant.popup"));
    }

    private static String str(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : null;
    }

    /** A field the app sends as CryptoUtil.encrypt(BytesCodec.encode(bytes)): Base64 twice. */
    private static String decoded(JsonObject data, String key) {
        String s = str(data, key);
        return s == null ? null : decoded(s);
    }

    private static String decoded(String s) {
        try {
            Base64.Decoder d = Base64.getDecoder();
            return new String(d.decode(d.decode(s)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String captchaPng(String text, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEE, 0xEE, 0xEE));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(0x33, 0x33, 0x99));
        // no fonts on a headless host: each digit is a bar whose height tells it
        int bar = w / (text.length() * 2 + 1);
        for (int i = 0; i < text.length(); i++) {
            int height = (text.charAt(i) - '0' + 1) * h / 11;
            g.fillRect(bar * (2 * i + 1), h - height, bar, height);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
