package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import javax.imageio.ImageIO;

/**
 * The stand-in backend of the app (README, "Stand-ins"): an HTTP server on loopback that the start command
 * and the tests run in-process. The app's base-URL setting points at it (http://127.0.0.1:18080/).
 *
 * <p>POST /api takes {sid,cmd,versions,data,applicationId,channelId} ("data" is a JSON string) and
 * answers {cmd,code,msg,data,realMsg}, code 0 for success, computed from the request and the
 * in-memory {@link State}, which tests change between steps. GET &lt;path&gt; serves
 * {@code state.files} (tab icons, the update APK, bundles). A signed request ({sid,date,keycode,systemType,
 * applicationId,channelId,results}) goes to the areas as cmd {@link #SIGNED} with "results" as its data.
 */
public final class StubServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 18080;
    /** Code answered for a cmd the stand-in does not serve. */
    public static final int UNKNOWN_CMD = 9404;
    /** Session unknown or expired: the app clears its user (util.NetUtil). */
    public static final int NOT_LOGGED_IN = 80005;
    /** The cmd the areas are asked with for a signed request, which has none: they tell it by its parameters. */
    public static final int SIGNED = 0;

    public final State state = new State();
    private final HttpServer http;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final AtomicLong requests = new AtomicLong();
    final Gson gson = new Gson();
    /** The areas' cmds, paths and sockets, asked in this order after the cmds above ({@link Area}). */
    private final List<Area> areas = new ArrayList<>();

    /** Everything the answers are computed from. Public fields: tests set them directly. */
    public static final class State {
        public boolean verbose = true;
        // cmd 130: the newest version; not newer than the installed 217 unless a test says so
        public int versionCode = 217;
        public String versionName = "2.1.7";
        public int asmanda = 0;
        public String updateContent = "1. 修复已知问题";
        // cmd 701: privacy protocol; the app asks again when updateTime differs from the agreed one
        public String protocolUrl = "https://static.example/html/20250523/b61c92082be1a89850f6e480cbb3c230.html";
        public long protocolTime = 1747958400000L;
        // cmd 107: account unit
        public String latitude = "30.572815";
        public String longitude = "104.066801";
        public String payText = "付款码";
        public String fundUnit = "元";
        // cmd 108: adverts (Adv objects); none by default
        public final JsonArray ads = new JsonArray();
        // cmd 402: bottom tabs (TabDetail.id and its BottomDetailEntity)
        public int homePageId = 1001;
        public JsonObject bottomDetail;
        // cmd 901: bundle versions by appId (UniappVersion {version,url}); an unknown appId is an error
        public final Map<String, JsonObject> bundles = new ConcurrentHashMap<>();
        // cmd 105 and later login cmds: users by sid
        public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
        // GET: files by path (without the leading '/')
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** Every request as received (body with "data" parsed), oldest first. */
        public final List<JsonObject> calls = Collections.synchronizedList(new ArrayList<>());
        /** Error codes that the next calls of a cmd are answered with, one call each, oldest first. */
        public final Map<Integer, Queue<Integer>> failures = new ConcurrentHashMap<>();
        /** The server's address (set when it listens), for the addresses a user is given. */
        public String baseUrl = "";

        /** The next calls of cmd fail with these codes (message "error CODE"), then it answers as usual. */
        public void fail(int cmd, int... codes) {
            for (int code : codes) failures.computeIfAbsent(cmd, k -> new ConcurrentLinkedQueue<>()).add(code);
        }

        /** A newer version (cmd 130 serves its APK). */
        public void newVersion(int code, String name, boolean mandatory) {
            versionCode = code;
            versionName = name;
            asmanda = mandatory ? 1 : 0;
        }

        /** An advert shown at start (cmd 108). */
        public JsonObject addAd(int id, String img, String url) {
            JsonObject ad = new JsonObject();
            ad.addProperty("id", id);
            ad.addProperty("adName", "ad " + id);
            ad.addProperty("img", img);
            ad.addProperty("url", url);
            ad.addProperty("urlType", 2);
            ads.add(ad);
            return ad;
        }

        /** A bundle offered by cmd 901, with its file served under files/. */
        public void bundle(String appId, String version, String base, byte[] content) {
            String path = "files/" + appId + "-" + version + ".bin";
            files.put(path, content);
            JsonObject v = new JsonObject();
            v.addProperty("version", version);
            v.addProperty("url", base + path);
            bundles.put(appId, v);
        }

        /** The user's units (companyList), ids 1, 2, ... in this order (its own unit first), which it may switch to. */
        public JsonArray companies(String sid, String... names) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < names.length; i++) {
                JsonObject company = new JsonObject();
                company.addProperty("id", i + 1);
                company.addProperty("name", names[i].trim());
                list.add(company);
            }
            users.get(sid).add("companyList", list);
            return list;
        }

        /** A newer mini-program package (wgt: a zip with its manifest) offered by cmd 901. */
        public void miniProgram(String version, String base) throws IOException {
            ByteArrayOutputStream wgt = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(wgt)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("manifest.json"));
                zip.write(("{\"id\":\"YOUR_UNIAPP_ID\",\"version\":{\"name\":\"" + version + "\"}}").getBytes(StandardCharsets.UTF_8));
            }
            bundle("YOUR_UNIAPP_ID", version, base, wgt.toByteArray());
        }

        /** A bottom tab 购物车 (jumpType 2: it opens the cart mini program and shows the cart's count). */
        public void cartTab() {
            JsonObject cart = bottomDetail.getAsJsonArray("list").get(0).getAsJsonObject().deepCopy();
            cart.addProperty("title", "购物车");
            cart.addProperty("hrefUrl", "");
            cart.addProperty("jumpType", 2);
            bottomDetail.getAsJsonArray("list").add(cart);
        }

        /** Creates a user with a session and returns its sid (the app keeps it as SP userSID). */
        public String login(String phone) {
            String sid = UUID.randomUUID().toString().replace("-", "");
            JsonObject u = new JsonObject();
            u.addProperty("sid", sid);
            u.addProperty("userId", 10000 + users.size() + 1);
            u.addProperty("telephone", phone);
            u.addProperty("account", phone);
            u.addProperty("companyId", 1);
            u.addProperty("companyName", "示例单位");
            u.addProperty("applicationId", 100021);
            u.addProperty("applicationName", "示例福利");
            u.addProperty("channelId", 134);
            u.addProperty("channelName", "默认渠道");
            u.addProperty("realNameState", 0);
            u.addProperty("isSecret", 0);
            u.addProperty("updatePasswordTime", 1700000000000L);
            u.addProperty("amount", 0);
            u.add("accountFundingTypes", new JsonArray());
            u.add("companyList", new JsonArray());
            u.addProperty("ygflhAuthUrl", baseUrl + "ygflh/orders?userId=" + u.get("userId").getAsInt()); // SettingsArea serves it
            JsonObject bank = new JsonObject(); // the bank account (PayPasswordArea opens, activates and signs it)
            bank.addProperty("isOpen", false);
            bank.addProperty("isFace", false);
            bank.addProperty("isSign", false);
            bank.addProperty("bankState", 0);
            bank.addProperty("bankType", 1);
            bank.addProperty("thirdAccountMaxAmount", 500000); // the balance's cap, in fen (my assets: 余额上限)
            u.add("bankInfo", bank);
            users.put(sid, u);
            return sid;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        state.baseUrl = baseUrl();
        state.bottomDetail = defaultTabs();
        state.files.put("files/tab-home-on.png", icon(new Color(0xE6, 0x00, 0x12)));
        state.files.put("files/tab-home-off.png", icon(Color.GRAY));
        state.files.put("files/tab-mine-on.png", icon(new Color(0xE6, 0x00, 0x12)));
        state.files.put("files/tab-mine-off.png", icon(Color.LIGHT_GRAY));
        state.files.put("files/tab-code-on.png", icon(new Color(0xE6, 0x00, 0x12)));
        state.files.put("files/tab-code-off.png", icon(Color.GRAY));
        // the mini program at the version the app ships with (no download); no Lynx bundle: the app keeps its asset
        state.bundle("YOUR_UNIAPP_ID", "1.1.4", baseUrl(), "stand-in wgt".getBytes(StandardCharsets.UTF_8));
        areas.add(new AccountArea(this));
        areas.add(new WalletArea(this));
        areas.add(new PayPasswordArea(this));
        areas.add(new CashierArea(this));
        areas.add(new PayCodeArea(this));
        areas.add(new HomeArea(this));
        areas.add(new LynxArea(this));
        areas.add(new SettingsArea(this));
        areas.add(new StoreArea(this));
        areas.add(new OldStackArea(this));
        areas.add(new OldScreensArea(this));
        areas.add(new RestArea(this));
    }

    /** The area of that class (tests set its state, and areas ask each other). */
    public <T extends Area> T area(Class<T> type) {
        for (Area a : areas) if (type.isInstance(a)) return type.cast(a);
        throw new IllegalArgumentException("no area " + type);
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        try {
            for (Area a : s.areas) a.start();
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Requests being answered now, and all requests so far: the start command waits for quiet. */
    public int inFlight() {
        return inFlight.get();
    }

    public long requestCount() {
        return requests.get();
    }

    @Override
    public void close() {
        http.stop(0);
        for (Area a : areas) a.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        requests.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            Area.Reply reply = null;
            if (!("POST".equals(ex.getRequestMethod()) && path.equals("/api"))) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                synchronized (this) {
                    for (int i = 0; i < areas.size() && reply == null; i++) reply = areas.get(i).http(ex, path, body);
                }
            }
            if (reply != null) {
                log(ex.getRequestMethod() + " " + path + " -> " + reply.status);
                send(ex, reply.status, reply.type, reply.body);
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/api")) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                send(ex, 200, "application/json;charset=utf-8", api(body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && state.files.containsKey(path.substring(1))) {
                log("GET " + path);
                send(ex, 200, contentType(path), state.files.get(path.substring(1)));
            } else {
                log(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain", ("no such path in the stand-in: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            inFlight.decrementAndGet();
        }
    }

    /** One POST /api call: the envelope in, the envelope out. */
    synchronized String api(String body) {
        JsonObject req;
        int cmd;
        JsonObject data;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
            // a signed request (app.di.RequestUtil.buildSignedRequest) has no cmd and its parameters in "results"
            cmd = req.has("cmd") ? req.get("cmd").getAsInt() : SIGNED;
            JsonElement d = req.has("cmd") ? req.get("data") : req.get("results");
            data = d == null || d.isJsonNull() ? new JsonObject()
                    : d.isJsonPrimitive() ? JsonParser.parseString(d.getAsString()).getAsJsonObject() : d.getAsJsonObject();
        } catch (RuntimeException e) {
            log("POST /api bad request: " + body);
            return envelope(0, 400, "bad request: " + e, null);
        }
        req.add("data", data);
        state.calls.add(req);
        String sid = req.has("sid") && !req.get("sid").isJsonNull() ? req.get("sid").getAsString() : "";
        String answer;
        Queue<Integer> failing = state.failures.get(cmd);
        Integer failure = failing == null ? null : failing.poll();
        if (failure != null) answer = envelope(cmd, failure, "error " + failure, null);
        else switch (cmd) {
            case 105: { // current user; a companyId among the user's units makes it the current unit
                JsonObject user = state.users.get(sid);
                if (user != null && data.has("companyId") && user.has("companyList")) {
                    for (JsonElement c : user.getAsJsonArray("companyList")) {
                        JsonObject company = c.getAsJsonObject();
                        if (company.get("id").getAsInt() == data.get("companyId").getAsInt()) {
                            user.addProperty("companyId", company.get("id").getAsInt());
                            user.addProperty("companyName", company.get("name").getAsString());
                        }
                    }
                }
                if (user != null) { // amount: the user's balance over all funds, as the older screens check it
                    long total = 0;
                    for (long b : area(WalletArea.class).balances.getOrDefault(user.get("userId").getAsLong(), java.util.Collections.emptyMap()).values()) total += b;
                    user.addProperty("amount", total);
                }
                answer = user == null ? envelope(cmd, NOT_LOGGED_IN, "登录已失效，请重新登录", null) : ok(cmd, user);
                break;
            }
            case 107: { // account unit
                JsonObject unit = new JsonObject();
                unit.addProperty("applicationId", req.has("applicationId") ? req.get("applicationId").getAsInt() : 100021);
                unit.addProperty("latitude", state.latitude);
                unit.addProperty("longitude", state.longitude);
                unit.addProperty("payText", state.payText);
                unit.addProperty("userFundUnit", state.fundUnit);
                answer = ok(cmd, unit);
                break;
            }
            case 108: { // adverts: randNumToShow of them when isRand, else all
                JsonArray list = new JsonArray();
                int n = data.has("randNumToShow") ? data.get("randNumToShow").getAsInt() : state.ads.size();
                for (int i = 0; i < state.ads.size() && list.size() < Math.max(n, 0); i++) list.add(state.ads.get(i));
                answer = ok(cmd, list);
                break;
            }
            case 121: // crash log upload
                log("crash report from the app:\n" + (data.has("data") ? data.get("data").getAsString() : data));
                answer = ok(cmd, null);
                break;
            case 130: { // newest app version, with its APK to download
                state.files.computeIfAbsent("files/psbc-" + state.versionCode + ".apk",
                        k -> ("stand-in apk " + state.versionName).getBytes(StandardCharsets.UTF_8));
                JsonObject v = new JsonObject();
                v.addProperty("versionCode", state.versionCode);
                v.addProperty("version", state.versionName);
                v.addProperty("content", state.updateContent);
                v.addProperty("path", baseUrl() + "files/psbc-" + state.versionCode + ".apk");
                v.addProperty("asmanda", state.asmanda);
                answer = ok(cmd, v);
                break;
            }
            case 402: { // bottom tabs; bottomDetail is a JSON string inside the JSON
                JsonObject tab = new JsonObject();
                tab.addProperty("id", state.homePageId);
                tab.addProperty("bottomDetail", gson.toJson(state.bottomDetail));
                answer = ok(cmd, tab);
                break;
            }
            case 701: { // privacy protocol
                JsonObject p = new JsonObject();
                p.addProperty("url", state.protocolUrl);
                p.addProperty("updateTime", state.protocolTime);
                answer = ok(cmd, p);
                break;
            }
            case 901: { // bundle version by appId
                String appId = data.has("appId") ? data.get("appId").getAsString() : "";
                JsonObject v = state.bundles.get(appId);
                answer = v == null ? envelope(cmd, 9001, "no bundle for appId " + appId, null) : ok(cmd, v);
                break;
            }
            default:
                answer = null;
                for (int i = 0; i < areas.size() && answer == null; i++) answer = areas.get(i).api(cmd, sid, data, req);
                if (answer == null) answer = envelope(cmd, UNKNOWN_CMD, "the stand-in backend has no answer for cmd " + cmd, null);
        }
        log("POST /api cmd " + cmd + " " + data + " -> " + (answer.length() > 300 ? answer.substring(0, 300) + "..." : answer));
        return answer;
    }

    String ok(int cmd, JsonElement data) {
        return envelope(cmd, 0, "success", data);
    }

    String envelope(int cmd, int code, String msg, JsonElement data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cmd", cmd);
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        out.put("realMsg", msg);
        return gson.toJson(out);
    }

    /** Home and mine tabs, as TabActivity expects them (hrefUrl "homePage"/"personCenter", linkType 0, selectable). */
    private JsonObject defaultTabs() {
        JsonObject d = new JsonObject();
        d.addProperty("activeColor", "#E60012");
        d.addProperty("inactiveColor", "#999999");
        d.addProperty("bgColor", "#FFFFFF");
        d.addProperty("status", 1);
        JsonArray list = new JsonArray();
        list.add(tab("首页", "homePage", "home"));
        JsonObject code = tab("付款码", "codePay", "code");
        code.addProperty("ifSelect", false); // opens the pay code page; no tab page of its own
        list.add(code);
        list.add(tab("我的", "personCenter", "mine"));
        d.add("list", list);
        return d;
    }

    private JsonObject tab(String title, String hrefUrl, String icon) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("hrefUrl", hrefUrl);
        t.addProperty("jumpType", 0); // TabItem.linkType
        t.addProperty("status", true);
        t.addProperty("ifSelect", true);
        t.addProperty("active", baseUrl() + "files/tab-" + icon + "-on.png");
        t.addProperty("inactive", baseUrl() + "files/tab-" + icon + "-off.png");
        return t;
    }

    private static byte[] icon(Color color) {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillOval(6, 6, 36, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".json")) return "application/json;charset=utf-8";
        if (path.endsWith(".html")) return "text/html;charset=utf-8";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    void log(String s) {
        if (state.verbose) System.out.println("[stub] " + s);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
