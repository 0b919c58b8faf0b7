/*
 * Serves the merchant REST paths by looking up the caller in staff through the authorization
 * header, then dispatching on the path; a missing or unknown token gets 401 before any path runs.
 * Payments and refunds move money through WalletArea's debit and credit on FUND_ITEM, and each
 * payment or refund is appended to trades, where a refund also marks its collection Revoked and is
 * added to that collection's reversed list. start opens a loopback listener with one daemon reader
 * thread per client, and close shuts the listener and every client down. On that socket, 101 binds
 * a customer sid to the socket and 102 issues a fresh pay code that replaces the customer's older
 * ones. /stub/mina/scan and /stub/mina/refund then take or return the money, record the order in
 * minaOrders and push 103 or 104 to every socket bound to that sid.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * The older stack and the merchant cashier: the merchant REST paths (header authorization, answered as
 * {code,msg,data}) and the MINA socket (frames of a 12-byte big-endian header type,userId,bodyLength + UTF-8 JSON).
 * One merchant with two stores; its staff sign in with a token, which the merchant's login leaves in the app. The
 * merchant's screens call no POST /appApi cmd, so none is answered here (the older screens' cmds are OldScreensArea's).
 * Staff roles: MerchantManager, FinancialManager, StoreManager, Operator (codes 10, 20, 40, 80 on the staff screen).
 */
public final class OldStackArea extends Area {
    /** The MINA socket's port (setting mina_port). */
    public static final int MINA_PORT = 18081;
    /** The fund that a customer's pay code takes its money from. */
    public static final int FUND_ITEM = 1;

    public final String merchantId = "M10001";
    public final String merchantName = "示例商户";
    /** The supervisor (admin) password of each store, by store id ("123456" until changed). */
    public final Map<String, String> adminPasswords = new LinkedHashMap<>();
    /** The supervisor's code that a refund is scanned with. */
    public String leaderCode = "LEADER-M10001";
    /** Staff by token: {token,encKey,merchantId,merchantName,name,phone,type,id,storeId,password}. */
    public final Map<String, JsonObject> staff = new LinkedHashMap<>();
    /** Stores: {id,name}. */
    public final List<JsonObject> stores = new ArrayList<>();
    /** Notices, newest first: {id,title,content,type,read,createTime}. */
    public final List<JsonObject> notices = new ArrayList<>();
    /** Trades, newest last: {platformSerial,amount (fen, negative for a refund),type (Collect, Reverse),status
     * (Success, Revoked),storeId,operator,userCode,finishTime,remark,reversed,customerSid,...}. */
    public final List<JsonObject> trades = new ArrayList<>();
    /** The pay codes that customers show, by code: the customer's sid. */
    public final Map<String, String> payCodes = new LinkedHashMap<>();
    /** The frames that came in on the MINA socket: {type,userId,body}. */
    public final List<JsonObject> minaFrames = Collections.synchronizedList(new ArrayList<>());

    /** The merchant REST paths answered here. */
    private static final java.util.Set<String> PATHS = new java.util.HashSet<>(java.util.Arrays.asList(
            "/api/user/info", "/api/notice/hint", "/api/notice/loadByUser", "/api/notice/read", "/api/pay/qrcode",
            "/api/trade/list", "/api/trade/detail", "/api/merchant/verifyAdminPassword", "/api/pay/reverse",
            "/api/merchant/changeAdminPassword", "/api/user/verifyCode", "/api/merchant/resetAdminPassword",
            "/api/user/changePassword", "/api/user/list", "/api/user/detail", "/api/user/add", "/api/user/update",
            "/api/user/delete", "/api/user/roleSpec"));

    private ServerSocket mina;
    private final List<Socket> minaClients = new CopyOnWriteArrayList<>();
    /** The old pay code's MINA clients that sent a known sid (101), by socket: the sid. */
    public final Map<Socket, String> minaSids = new java.util.concurrent.ConcurrentHashMap<>();
    /** The old pay code's payments by orderId: the PayResponse pushed (state 0 paid, 1 failed), with the payer's sid. */
    public final Map<String, JsonObject> minaOrders = new java.util.concurrent.ConcurrentHashMap<>();
    private long minaSeq;
    private int nextId = 1;

    OldStackArea(StubServer server) {
        super(server);
        stores.add(store("S1", "一号门店"));
        stores.add(store("S2", "二号门店"));
        adminPasswords.put("S1", "123456");
        adminPasswords.put("S2", "123456");
        addStaff("mt-manager", "张经理", "13800000001", "MerchantManager", "");
        // type 4: the cashier's banner, type 8: its message list
        notice("收款提示", "请核对顾客付款金额", 4);
        notice("系统升级通知", "本周六凌晨系统升级，暂停收款一小时", 8);
    }

    private static JsonObject store(String id, String name) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("name", name);
        return s;
    }

    /** A staff member who can sign in with that token; returns it ({token,encKey,...}, the app's MerchantUser). */
    public JsonObject addStaff(String token, String name, String phone, String type, String storeId) {
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        u.addProperty("encKey", "0123456789abcdeffedcba9876543210");
        u.addProperty("merchantId", merchantId);
        u.addProperty("merchantName", merchantName);
        u.addProperty("id", "U" + nextId++);
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("type", type);
        u.addProperty("storeId", storeId);
        u.addProperty("password", "111111");
        staff.put(token, u);
        return u;
    }

    public JsonObject notice(String title, String content, int type) {
        JsonObject n = new JsonObject();
        n.addProperty("id", "N" + nextId++);
        n.addProperty("title", title);
        n.addProperty("content", content);
        n.addProperty("type", type);
        n.addProperty("read", 0);
        n.addProperty("createTime", System.currentTimeMillis());
        notices.add(0, n);
        return n;
    }

    /** A customer's pay code, for a customer with that many fen on the fund that pays merchants. */
    public void payCode(String code, String sid, long fen) {
        payCodes.put(code, sid);
        server.area(WalletArea.class).credit(sid, FUND_ITEM, fen, "充值");
    }

    /** The fen on the fund that pays merchants, of the customer with that sid. */
    public long customerBalance(String sid) {
        return server.area(WalletArea.class).balance(sid, FUND_ITEM);
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        if (path.equals("/stub/mina/scan")) return minaScan(body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        if (path.equals("/stub/mina/refund")) return minaRefund(body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        if (path.equals("/stub/mina/drop")) {
            for (Socket s : minaClients) s.close();
            return Reply.json("{\"code\":0}");
        }
        if (!PATHS.contains(path) || !"POST".equals(ex.getRequestMethod())) return null;
        JsonObject params;
        try {
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            params = req.has("results") ? req.getAsJsonObject("results") : new JsonObject();
        } catch (RuntimeException e) {
            return answer(400, "bad request", null);
        }
        String token = ex.getRequestHeaders().getFirst("authorization");
        JsonObject user = token == null ? null : staff.get(token);
        server.log("POST " + path + " " + params);
        if (user == null) return answer(401, "登录已失效，请重新登录", null);
        switch (path) {
            case "/api/user/info":
                return answer(0, "success", userInfo(user));
            case "/api/notice/hint":
                return answer(0, "success", new JsonPrimitive(notices.isEmpty() ? "" : notices.get(0).get("title").getAsString()));
            case "/api/notice/loadByUser":
                return answer(0, "success", noticePage(params));
            case "/api/notice/read":
                return read(params);
            case "/api/pay/qrcode":
                return payByQrcode(user, params);
            case "/api/trade/list":
                return answer(0, "success", tradePage(params));
            case "/api/trade/detail":
                return tradeDetail(params);
            case "/api/merchant/verifyAdminPassword":
                return adminPasswordOf(str(params, "store"), user).equals(decrypt(str(params, "password"), user.get("encKey").getAsString()))
                        ? answer(0, "success", new JsonPrimitive(true)) : answer(2001, "主管密码错误", null);
            case "/api/merchant/changeAdminPassword":
                if (!adminPasswordOf(str(params, "merchant"), user).equals(decrypt(str(params, "oldPassword"), user.get("encKey").getAsString())))
                    return answer(2001, "原主管密码错误", null);
                adminPasswords.put(storeOf(str(params, "merchant"), user), decrypt(str(params, "newPassword"), user.get("encKey").getAsString()));
                return answer(0, "success", new JsonPrimitive(true));
            case "/api/user/verifyCode": {
                String code = System.getProperty("sms.code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                server.area(AccountArea.class).smsCodes.put(user.get("phone").getAsString(), code);
                server.log("SMS to " + user.get("phone").getAsString() + ": " + code);
                return answer(0, "success", new JsonPrimitive(true));
            }
            case "/api/merchant/resetAdminPassword":
                if (!server.area(AccountArea.class).smsCodeMatches(user.get("phone").getAsString(), str(params, "verifyCode")))
                    return answer(2004, "验证码错误", null);
                server.area(AccountArea.class).smsCodes.remove(user.get("phone").getAsString());
                adminPasswords.put(storeOf(str(params, "merchant"), user), decrypt(str(params, "password"), user.get("encKey").getAsString()));
                return answer(0, "success", new JsonPrimitive(true));
            case "/api/user/changePassword":
                if (!user.get("password").getAsString().equals(decrypt(str(params, "oldPassword"), user.get("encKey").getAsString())))
                    return answer(2005, "原密码错误", null);
                user.addProperty("password", decrypt(str(params, "newPassword"), user.get("encKey").getAsString()));
                return answer(0, "success", new JsonPrimitive(true));
            case "/api/user/list":
                return answer(0, "success", staffList(str(params, "Search")));
            case "/api/user/detail": {
                JsonObject u = staffById(str(params, "id"));
                return u == null ? answer(404, "人员不存在", null) : answer(0, "success", staffDetail(u));
            }
            case "/api/user/add":
            case "/api/user/update":
                return saveStaff(path.endsWith("add") ? null : staffById(str(params, "id")), params);
            case "/api/user/delete": {
                JsonObject u = staffById(str(params, "id"));
                if (u == null) return answer(404, "人员不存在", null);
                if (u == user) return answer(2006, "不能删除自己", null);
                staff.values().remove(u);
                return answer(0, "success", new JsonPrimitive(true));
            }
            case "/api/user/roleSpec":
                return answer(0, "success", roleSpecs());
            case "/api/pay/reverse":
                return reverse(user, params);
            default:
                return null;
        }
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("storeId", user.get("storeId").getAsString());
        info.addProperty("merchantName", merchantName);
        JsonArray list = new JsonArray();
        for (JsonObject s : stores) {
            if (!user.get("storeId").getAsString().isEmpty() && !user.get("storeId").getAsString().equals(s.get("id").getAsString())) continue;
            JsonObject o = s.deepCopy();
            JsonArray users = new JsonArray();
            for (JsonObject u : staff.values()) {
                if (!u.get("storeId").getAsString().equals(s.get("id").getAsString())) continue;
                JsonObject su = new JsonObject();
                su.addProperty("id", u.get("id").getAsString());
                su.addProperty("name", u.get("name").getAsString());
                users.add(su);
            }
            o.add("users", users);
            list.add(o);
        }
        info.add("stores", list);
        return info;
    }

    private JsonObject noticePage(JsonObject params) {
        int pageNo = params.has("pageNo") ? params.get("pageNo").getAsInt() : 1;
        int pageSize = params.has("pageSize") ? params.get("pageSize").getAsInt() : 20;
        int type = params.has("type") ? params.get("type").getAsInt() : 0;
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject n : notices) if (type == 0 || n.get("type").getAsInt() == type) of.add(n);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < of.size() && page.size() < pageSize; i++) page.add(of.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("totalCount", of.size());
        o.add("list", page);
        return o;
    }

    private Reply read(JsonObject params) {
        String id = params.has("id") ? params.get("id").getAsString() : "";
        for (JsonObject n : notices) {
            if (n.get("id").getAsString().equals(id)) {
                n.addProperty("read", 1);
                return answer(0, "success", n);
            }
        }
        return answer(404, "消息不存在", null);
    }

    private Reply payByQrcode(JsonObject user, JsonObject params) {
        String sid = payCodes.get(params.has("qrcode") ? params.get("qrcode").getAsString() : "");
        long amount = params.has("amount") ? params.get("amount").getAsLong() : 0;
        if (sid == null) return answer(1001, "付款码无效", null);
        if (amount <= 0) return answer(1002, "金额有误", null);
        if (!server.area(WalletArea.class).debit(sid, FUND_ITEM, amount, merchantName + "收款")) return answer(1003, "余额不足", null);
        JsonObject t = trade(user, params, sid, amount, "Collect", "收款");
        trades.add(t);
        return answer(0, "success", t);
    }

    /** A trade as the bill list and detail show it. */
    private JsonObject trade(JsonObject user, JsonObject params, String sid, long amount, String type, String typeDesc) {
        String store = params.has("merchant") ? params.get("merchant").getAsString() : user.get("storeId").getAsString();
        JsonObject t = new JsonObject();
        t.addProperty("platformSerial", "P" + (100000 + trades.size() + 1));
        t.addProperty("serial", params.has("serial") ? params.get("serial").getAsString() : "");
        t.addProperty("merchantName", merchantName);
        t.addProperty("amount", amount);
        t.addProperty("direction", amount < 0 ? 2 : 1);
        t.addProperty("method", "QrCode");
        t.addProperty("methodDesc", "付款码");
        t.addProperty("status", "Success");
        t.addProperty("statusDesc", "成功");
        t.addProperty("type", type);
        t.addProperty("typeDesc", typeDesc);
        t.addProperty("remark", params.has("remark") ? params.get("remark").getAsString() : "");
        t.addProperty("userCode", server.state.users.get(sid).get("account").getAsString());
        t.addProperty("storeId", store);
        String storeName = "";
        for (JsonObject s : stores) if (s.get("id").getAsString().equals(store)) storeName = s.get("name").getAsString();
        t.addProperty("storeName", storeName);
        t.addProperty("operator", user.get("id").getAsString());
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        t.addProperty("createTime", now);
        t.addProperty("payTime", now);
        t.addProperty("finishTime", now);
        t.addProperty("customerSid", sid);
        t.add("reversed", new JsonArray());
        return t;
    }

    private JsonObject findTrade(JsonObject params, String key) {
        String serial = params.has(key) ? params.get(key).getAsString() : "";
        for (JsonObject t : trades) if (t.get("platformSerial").getAsString().equals(serial)) return t;
        return null;
    }

    /** Trades of the dates asked (yyyy-MM-dd, both ends in), newest first; status 2 collections, 4 refunds, 10 failed, 0 all. */
    private JsonObject tradePage(JsonObject params) {
        String from = params.has("startDate") ? params.get("startDate").getAsString() : "";
        String to = params.has("endDate") ? params.get("endDate").getAsString() : "";
        int status = params.has("status") ? params.get("status").getAsInt() : 0;
        String search = params.has("search") ? params.get("search").getAsString() : "";
        String store = params.has("merchant") ? params.get("merchant").getAsString() : "";
        String operator = params.has("operator") ? params.get("operator").getAsString() : "";
        List<JsonObject> of = new ArrayList<>();
        long sum = 0, reverse = 0;
        int count = 0, reverseCount = 0;
        for (int i = trades.size() - 1; i >= 0; i--) {
            JsonObject t = trades.get(i);
            String day = t.get("finishTime").getAsString().substring(0, 10);
            String st = t.get("status").getAsString();
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!store.isEmpty() && !store.equals(t.get("storeId").getAsString())) continue;
            if (!operator.isEmpty() && !operator.equals(t.get("operator").getAsString())) continue;
            if (!search.isEmpty() && !t.get("userCode").getAsString().endsWith(search)) continue;
            if (status == 2 && !"Collect".equals(t.get("type").getAsString()) || status == 4 && !"Reverse".equals(t.get("type").getAsString())
                    || status == 10 && !"Fail".equals(st)) continue;
            of.add(t);
            if ("Collect".equals(t.get("type").getAsString())) {
                sum += t.get("amount").getAsLong();
                count++;
            } else {
                reverse += -t.get("amount").getAsLong();
                reverseCount++;
            }
        }
        int pageNo = params.has("pageNo") ? params.get("pageNo").getAsInt() : 1;
        int pageSize = params.has("pageSize") ? params.get("pageSize").getAsInt() : 20;
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < of.size() && page.size() < pageSize; i++) page.add(of.get(i));
        JsonObject summary = new JsonObject();
        summary.addProperty("sum", sum);
        summary.addProperty("count", count);
        summary.addProperty("reverse", reverse);
        summary.addProperty("reverseCount", reverseCount);
        JsonObject o = new JsonObject();
        o.add("summary", summary);
        o.addProperty("totalCount", of.size());
        o.add("list", page);
        return o;
    }

    private Reply tradeDetail(JsonObject params) {
        JsonObject t = findTrade(params, "platformSerial");
        return t == null ? answer(404, "交易不存在", null) : answer(0, "success", t);
    }

    /** Refunds a collection in full: the supervisor's code and password, then the money back to the customer. */
    private Reply reverse(JsonObject user, JsonObject params) {
        JsonObject t = findTrade(params, "originalSerial");
        if (t == null || !"Collect".equals(t.get("type").getAsString())) return answer(404, "交易不存在", null);
        if (!"Success".equals(t.get("status").getAsString())) return answer(2003, "该交易已撤销", null);
        if (!leaderCode.equals(params.has("qrcode") ? params.get("qrcode").getAsString() : "")) return answer(2002, "主管码无效", null);
        if (!adminPasswordOf(t.get("storeId").getAsString(), user).equals(str(params, "password"))) return answer(2001, "主管密码错误", null);
        String sid = t.get("customerSid").getAsString();
        long amount = t.get("amount").getAsLong();
        server.area(WalletArea.class).credit(sid, FUND_ITEM, amount, merchantName + "退款");
        JsonObject p = params.deepCopy();
        p.addProperty("merchant", t.get("storeId").getAsString());
        JsonObject r = trade(user, p, sid, -amount, "Reverse", "撤销");
        trades.add(r);
        t.addProperty("status", "Revoked");
        t.addProperty("statusDesc", "已撤销");
        t.getAsJsonArray("reversed").add(r);
        return answer(0, "success", r);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The store asked for, else the staff's own store, else the first. */
    private String storeOf(String store, JsonObject user) {
        if (adminPasswords.containsKey(store)) return store;
        return user.get("storeId").getAsString().isEmpty() ? stores.get(0).get("id").getAsString() : user.get("storeId").getAsString();
    }

    private String adminPasswordOf(String store, JsonObject user) {
        return adminPasswords.getOrDefault(storeOf(store, user), "");
    }

    private static final String[] ROLES = {"MerchantManager", "FinancialManager", "StoreManager", "Operator"};
    private static final int[] ROLE_CODES = {10, 20, 40, 80};

    private JsonObject staffById(String id) {
        for (JsonObject u : staff.values()) if (u.get("id").getAsString().equals(id)) return u;
        return null;
    }

    private String storeName(String id) {
        for (JsonObject s : stores) if (s.get("id").getAsString().equals(id)) return s.get("name").getAsString();
        return "";
    }

    /** Staff whose name or phone holds the search text. */
    private JsonObject staffList(String search) {
        JsonArray list = new JsonArray();
        for (JsonObject u : staff.values()) {
            if (!search.isEmpty() && !u.get("name").getAsString().contains(search) && !u.get("phone").getAsString().contains(search)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", u.get("id").getAsString());
            o.addProperty("merchantId", merchantId);
            o.addProperty("name", u.get("name").getAsString());
            o.addProperty("phone", u.get("phone").getAsString());
            o.addProperty("typeDesc", u.get("type").getAsString());
            o.addProperty("merchantName", merchantName);
            o.addProperty("storeName", storeName(u.get("storeId").getAsString()));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonObject staffDetail(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.get("id").getAsString());
        o.addProperty("name", u.get("name").getAsString());
        o.addProperty("phone", u.get("phone").getAsString());
        o.addProperty("typeDesc", u.get("type").getAsString());
        JsonArray st = new JsonArray();
        for (JsonElement id : u.has("stores") ? u.getAsJsonArray("stores") : new JsonArray()) st.add(store(id.getAsString(), storeName(id.getAsString())));
        o.add("stores", st);
        return o;
    }

    /** Adds (u null) or updates a staff member from the screen's Name, Phone, Type (role code), merchant and Merchants. */
    private Reply saveStaff(JsonObject u, JsonObject params) {
        String phone = str(params, "Phone");
        int code = params.has("Type") ? params.get("Type").getAsInt() : 0;
        String type = null;
        for (int i = 0; i < ROLES.length; i++) if (ROLE_CODES[i] == code) type = ROLES[i];
        if (type == null) return answer(2007, "角色不存在", null);
        if (!phone.matches("1\\d{10}")) return answer(2008, "手机号格式不正确", null);
        for (JsonObject o : staff.values()) if (o != u && o.get("phone").getAsString().equals(phone)) return answer(2009, "该手机号已存在", null);
        JsonArray st = new JsonArray();
        if (code == 40 && params.has("Merchants")) st = params.getAsJsonArray("Merchants");
        else if (code == 80) st.add(str(params, "merchant"));
        if (u == null) u = addStaff("mt-" + phone, str(params, "Name"), phone, type, st.size() == 1 ? st.get(0).getAsString() : "");
        u.addProperty("name", str(params, "Name"));
        u.addProperty("phone", phone);
        u.addProperty("type", type);
        u.addProperty("storeId", st.size() == 1 ? st.get(0).getAsString() : "");
        u.add("stores", st);
        return answer(0, "success", staffDetail(u));
    }

    private JsonArray roleSpecs() {
        String[][] specs = {{"管理员", "收款、撤销", "查看全部门店账单", "管理人员与主管密码"}, {"财务员", "查看全部门店账单"},
                {"主管", "收款、撤销", "查看所管门店账单"}, {"收银员", "收款", "查看本人账单"}};
        JsonArray list = new JsonArray();
        for (String[] spec : specs) {
            JsonObject o = new JsonObject();
            o.addProperty("title", spec[0]);
            JsonArray items = new JsonArray();
            for (int i = 1; i < spec.length; i++) items.add(spec[i]);
            o.add("spec", items);
            list.add(o);
        }
        return list;
    }

    /** A password that the app encrypted with the staff's key (SM4, ECB, PKCS#7, Base64; the key in hex), or null. */
    static String decrypt(String base64, String hexKey) {
        try {
            byte[] key = new byte[hexKey.length() / 2];
            for (int i = 0; i < key.length; i++) key[i] = (byte) Integer.parseInt(hexKey.substring(2 * i, 2 * i + 2), 16);
            Cipher c = Cipher.getInstance("SM4/ECB/PKCS7Padding", new BouncyCastleProvider());
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "SM4"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), "GBK");
        } catch (Exception e) {
            return null;
        }
    }

    private Reply answer(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return Reply.json(o.toString());
    }

    @Override
    void start() throws IOException {
        mina = new ServerSocket(MINA_PORT, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            while (!mina.isClosed()) {
                try {
                    Socket s = mina.accept();
                    minaClients.add(s);
                    Thread r = new Thread(() -> readFrames(s), "stub-mina-client");
                    r.setDaemon(true);
                    r.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-mina");
        t.setDaemon(true);
        t.start();
    }

    private void readFrames(Socket s) {
        try (DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (true) {
                int type = in.readInt();
                int userId = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                JsonObject f = new JsonObject();
                f.addProperty("type", type);
                f.addProperty("userId", userId);
                f.addProperty("body", new String(body, StandardCharsets.UTF_8));
                minaFrames.add(f);
                server.log("MINA frame in " + f);
                minaFrame(s, type, f.get("body").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            minaClients.remove(s);
            minaSids.remove(s);
        }
    }

    /** The old pay code's frames: 101 {sid} signs the socket in, 102 (CreateCode) asks for a new code. */
    private void minaFrame(Socket s, int type, String body) throws IOException {
        JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body.trim()).getAsJsonObject();
        if (type == 101) {
            String sid = str(req, "sid");
            if (!server.state.users.containsKey(sid)) {
                minaSend(s, 101, result("登录已失效，请重新登录"));
                return;
            }
            minaSids.put(s, sid);
            minaSend(s, 101, result("ok"));
        } else if (type == 102) {
            String sid = minaSids.get(s);
            if (sid == null) {
                minaSend(s, 101, result("登录已失效，请重新登录"));
                return;
            }
            String code = String.format("28%010d", ++minaSeq);
            synchronized (payCodes) {
                payCodes.values().removeIf(sid::equals); // a new code replaces the customer's old ones
                payCodes.put(code, sid);
            }
            minaSend(s, 102, result(code));
        }
    }

    private static JsonObject result(String result) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    /**
     * POST /stub/mina/scan {code?, amount (fen), merchantName?}: a merchant scans a customer's code (the newest when
     * none is given) and takes the amount from the customer's fund; the customer's sockets get 103 with the result.
     */
    private Reply minaScan(JsonObject req) throws IOException {
        String code = str(req, "code"), sid;
        synchronized (payCodes) {
            if (code.isEmpty() && !payCodes.isEmpty()) code = new ArrayList<>(payCodes.keySet()).get(payCodes.size() - 1);
            sid = payCodes.get(code);
        }
        if (sid == null) return answer(1001, "付款码无效", null);
        long amount = req.has("amount") ? req.get("amount").getAsLong() : 0;
        if (amount <= 0) return answer(1002, "金额有误", null);
        String merchant = req.has("merchantName") ? str(req, "merchantName") : merchantName;
        boolean paid = server.area(WalletArea.class).debit(sid, FUND_ITEM, amount, merchant + "收款");
        JsonObject r = new JsonObject();
        r.addProperty("orderId", "MO" + (100000 + ++minaSeq));
        r.addProperty("serialNumber", "MS" + (100000 + minaSeq));
        r.addProperty("amount", amount);
        r.addProperty("merchantName", merchant);
        r.addProperty("orderType", 0);
        r.addProperty("state", paid ? 0 : 1);
        r.addProperty("errorMsg", paid ? "" : "余额不足");
        r.addProperty("txTime", System.currentTimeMillis());
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("itemName", "余额支付");
        item.addProperty("amount", amount);
        items.add(item);
        r.add("items", items);
        JsonObject o = r.deepCopy();
        o.addProperty("sid", sid);
        minaOrders.put(r.get("orderId").getAsString(), o);
        minaPush(sid, 103, r);
        return paid ? answer(0, "success", r) : answer(1003, "余额不足", r);
    }

    /** POST /stub/mina/refund {orderId}: the merchant revokes a paid order of the old pay code; the money goes back and the payer gets 104. */
    private Reply minaRefund(JsonObject req) throws IOException {
        JsonObject o = minaOrders.get(str(req, "orderId"));
        if (o == null || o.get("state").getAsInt() != 0 || o.get("orderType").getAsInt() != 0) return answer(404, "交易不存在", null);
        String sid = o.get("sid").getAsString();
        server.area(WalletArea.class).credit(sid, FUND_ITEM, o.get("amount").getAsLong(), o.get("merchantName").getAsString() + "退款");
        o.addProperty("orderType", 1); // revoked
        JsonObject r = o.deepCopy();
        r.remove("sid");
        minaPush(sid, 104, r);
        return answer(0, "success", r);
    }

    private void minaPush(String sid, int type, JsonObject body) throws IOException {
        for (Map.Entry<Socket, String> c : minaSids.entrySet()) if (c.getValue().equals(sid)) minaSend(c.getKey(), type, body);
    }

    private void minaSend(Socket s, int type, JsonObject body) throws IOException {
        byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
        String sid = minaSids.get(s);
        int userId = sid == null ? 0 : server.state.users.get(sid).get("userId").getAsInt();
        byte[] frame = ByteBuffer.allocate(12 + b.length).putInt(type).putInt(userId).putInt(b.length).put(b).array();
        server.log("MINA frame out " + type + " " + body);
        synchronized (s) {
            OutputStream out = s.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    /** Sends one frame to every client of the MINA socket. */
    public void minaSend(int type, int userId, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        byte[] frame = ByteBuffer.allocate(12 + body.length).putInt(type).putInt(userId).putInt(body.length).put(body).array();
        for (Socket s : minaClients) {
            OutputStream out = s.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    @Override
    void close() {
        try {
            if (mina != null) mina.close();
            for (Socket s : minaClients) s.close();
        } catch (IOException ignored) {
        }
    }
}
