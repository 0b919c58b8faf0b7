/*
 * Runs a loopback TCP listener on a daemon thread and gives each accepted connection its own
 * reader thread, which decodes frames, records them in frames and dispatches them while holding
 * the server lock; a read error or drop() removes the connection from conns and bySid. A 101 frame
 * binds its sid to the connection, and later frames need that binding. The /stub/scan handler
 * creates an order from a code and, by the user's verification, password and limit, pushes 110 or
 * 120 or calls pay. An order left in state 3 is paid by the next 102 from the same sid that
 * carries a non-empty payPassword, which is stored on the code instead of a new code being issued.
 * Codes and orders draw their numbers from the same seq counter.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay code and its TCP push socket, and the merchant's scan that pays it.
 *
 * <p>The socket (127.0.0.1:{@link #PORT}, the app's pay_socket_* settings) speaks the app's frames: a 12-byte
 * big-endian header (type, userId, body length) and a UTF-8 JSON body. The app sends 101 {sid} (auth), 102
 * CreateCode (a new code; with payPassword it also confirms a scan that waits for it) and 105 {orderId} (cancel a
 * waiting order). POST /stub/scan {code?, amount (fen), merchantName?} plays the merchant's scan of the code (the
 * newest code when none is given) and pushes to the payer: 110 (not verified), 120 (password needed: the code
 * carries none and the amount is above the user's password-free limit), 121 (paying), 103 (the result: state 0
 * paid, 1 failed, 2 waiting) or 108 (a third-party order for the shortfall).
 * POST /stub/refund {orderId} refunds a paid order and pushes 104.
 * POST /stub/socket/drop closes the connections, as a network loss would.
 */
final class PayCodeArea extends Area {
    static final int PORT = 18082;
    /** The code page's decoration (413 module "payCode"): PayCode.PageConfig. */
    final JsonObject pageConfig = new JsonObject();
    /** Codes by content: {sid, userId, accountFundingType, payType, businessType, equityCode, payPassword}. */
    final Map<String, JsonObject> codes = new LinkedHashMap<>();
    /** Orders by serial number: {serialNumber, orderId, code, amount, merchantName, state (0 paid, 1 failed, 2 waiting, 3 password, 4 cancelled, 5 refunded)}. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Frames received, oldest first: {type, userId, body}. */
    final List<JsonObject> frames = new ArrayList<>();
    private final Map<String, Conn> bySid = new LinkedHashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    private ServerSocket listener;
    private long seq;

    PayCodeArea(StubServer server) {
        super(server);
        pageConfig.addProperty("pageTitle", "付款码");
        pageConfig.addProperty("bgColor", "#E60012");
        pageConfig.addProperty("tipsColor", "#FFFFFF");
        pageConfig.addProperty("collectionTips", "向商家出示付款码");
        pageConfig.addProperty("supportTips", "本服务由示例支付提供技术支持");
        pageConfig.addProperty("showPaymentMethods", true);
    }

    /** One app connection. */
    private final class Conn {
        final Socket socket;
        final DataOutputStream out;
        String sid;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void push(int type, JsonObject body) {
            byte[] b = body.toString().getBytes(StandardCharsets.UTF_8);
            JsonObject u = user(sid);
            server.log("socket push " + type + " " + body);
            try {
                synchronized (out) {
                    out.writeInt(type);
                    out.writeInt(u == null ? 0 : u.get("userId").getAsInt());
                    out.writeInt(b.length);
                    out.write(b);
                    out.flush();
                }
            } catch (IOException e) {
                server.log("socket push " + type + " failed: " + e);
            }
        }
    }

    @Override
    void start() throws IOException {
        listener = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::accept, "stub-pay-socket");
        t.setDaemon(true);
        t.start();
    }

    @Override
    void close() {
        try {
            if (listener != null) listener.close();
        } catch (IOException ignored) {
        }
        drop();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Conn c = new Conn(listener.accept());
                synchronized (server) {
                    conns.add(c);
                }
                Thread t = new Thread(() -> read(c), "stub-pay-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Conn c) {
        try (DataInputStream in = new DataInputStream(c.socket.getInputStream())) {
            while (true) {
                int type = in.readInt();
                int userId = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                String json = new String(body, StandardCharsets.UTF_8).trim();
                synchronized (server) {
                    server.log("socket frame " + type + " user " + userId + " " + json);
                    JsonObject f = new JsonObject();
                    f.addProperty("type", type);
                    f.addProperty("userId", userId);
                    f.add("body", JsonParser.parseString(json));
                    frames.add(f);
                    frame(c, type, f.getAsJsonObject("body"));
                }
            }
        } catch (IOException | RuntimeException e) {
            synchronized (server) {
                conns.remove(c);
                bySid.values().remove(c);
            }
        }
    }

    private void frame(Conn c, int type, JsonObject body) {
        if (type == 101) { // auth by sid
            String sid = body.has("sid") && !body.get("sid").isJsonNull() ? body.get("sid").getAsString() : "";
            if (user(sid) == null) {
                c.push(101, result("登录已失效，请重新登录"));
                return;
            }
            c.sid = sid;
            bySid.put(sid, c);
            c.push(101, result("ok"));
        } else if (c.sid == null || user(c.sid) == null) {
            c.push(101, result("登录已失效，请重新登录"));
        } else if (type == 102) {
            createCode(c, body);
        } else if (type == 105) { // the payer cancels a waiting order
            for (JsonObject o : orders.values()) {
                if (o.get("orderId").getAsString().equals(str(body, "orderId")) && o.get("state").getAsInt() == 2) {
                    o.addProperty("state", 4);
                }
            }
        }
    }

    /** 102: a code for the user, or with a pay password the answer to a scan that waits for one. */
    private void createCode(Conn c, JsonObject req) {
        JsonObject u = user(c.sid);
        if (u.get("realNameState").getAsInt() != 1) {
            c.push(110, result("请先完成实名认证"));
            return;
        }
        String pwd = str(req, "payPassword");
        for (JsonObject o : orders.values()) {
            JsonObject code = codes.get(o.get("code").getAsString());
            if (o.get("state").getAsInt() == 3 && !pwd.isEmpty() && code != null && code.get("sid").getAsString().equals(c.sid)) {
                code.addProperty("payPassword", pwd);
                pay(o);
                return;
            }
        }
        codes.values().removeIf(k -> k.get("sid").getAsString().equals(c.sid)); // a new code replaces the old ones
        int scanCodeType = req.has("scanCodeType") ? req.get("scanCodeType").getAsInt() : 1;
        String content = String.format("2%d%06d%010d", scanCodeType % 10, u.get("userId").getAsInt() % 1000000, ++seq);
        JsonObject code = new JsonObject();
        code.addProperty("sid", c.sid);
        code.addProperty("userId", u.get("userId").getAsInt());
        code.addProperty("accountFundingType", str(req, "accountFundingType"));
        code.addProperty("payType", req.has("payType") ? req.get("payType").getAsInt() : 0);
        code.addProperty("businessType", req.has("businessType") ? req.get("businessType").getAsInt() : 0);
        code.addProperty("equityCode", str(req, "equityCode"));
        code.addProperty("payPassword", pwd);
        codes.put(content, code);
        c.push(102, result(content));
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        if (cmd == 413 && data.has("module") && data.get("module").toString().contains("\"payCode\"")) {
            JsonObject module = new JsonObject();
            module.addProperty("module", "payCode");
            module.addProperty("isEnable", 1);
            JsonObject page = new JsonObject();
            page.addProperty("id", "payCode");
            page.addProperty("name", "付款码");
            page.addProperty("visible", true);
            page.add("config", pageConfig);
            module.addProperty("content", page.toString());
            JsonObject model = new JsonObject();
            model.add("payCode", module);
            return server.ok(cmd, model);
        }
        return null;
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) {
        if (path.equals("/stub/refund")) return refund(body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
        if (path.equals("/stub/socket/drop")) {
            drop();
            return Reply.json("{\"code\":0}");
        }
        if (!path.equals("/stub/scan")) return null;
        JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        String content = req.has("code") ? req.get("code").getAsString() : "";
        if (content.isEmpty() && !codes.isEmpty()) content = new ArrayList<>(codes.keySet()).get(codes.size() - 1);
        JsonObject code = codes.get(content);
        if (code == null) return new Reply(404, "application/json;charset=utf-8",
                ("{\"code\":404,\"msg\":\"no such pay code: " + content + "\"}").getBytes(StandardCharsets.UTF_8));
        JsonObject o = new JsonObject();
        o.addProperty("serialNumber", String.format("SN%08d", ++seq));
        o.addProperty("orderId", String.format("PO%08d", seq));
        o.addProperty("code", content);
        o.addProperty("amount", req.has("amount") ? req.get("amount").getAsLong() : 0);
        o.addProperty("merchantName", req.has("merchantName") ? req.get("merchantName").getAsString() : "示例商户");
        o.addProperty("businessType", code.get("businessType").getAsInt());
        o.addProperty("equityCode", str(code, "equityCode"));
        orders.put(o.get("serialNumber").getAsString(), o);
        Conn c = bySid.get(code.get("sid").getAsString());
        long limit = server.area(PayPasswordArea.class).passwordFreeLimit(code.get("sid").getAsString());
        if (user(code.get("sid").getAsString()).get("realNameState").getAsInt() != 1) {
            o.addProperty("state", 1);
            push(c, 110, result("请先完成实名认证"));
        } else if (str(code, "payPassword").isEmpty() && code.get("businessType").getAsInt() != 10
                && (limit < 0 || o.get("amount").getAsLong() > limit)) { // above the user's password-free limit (-1: off)
            o.addProperty("state", 3);
            JsonObject need = new JsonObject();
            need.addProperty("serialNumber", o.get("serialNumber").getAsString());
            need.addProperty("amount", o.get("amount").getAsLong());
            push(c, 120, need);
        } else {
            pay(o);
        }
        return Reply.json(o.toString());
    }

    /** Pays the order from the code's fund (or fails it), and pushes 121 and the result to the payer. */
    private void pay(JsonObject o) {
        JsonObject code = codes.get(o.get("code").getAsString());
        String sid = code.get("sid").getAsString();
        Conn c = bySid.get(sid);
        long amount = o.get("amount").getAsLong();
        String pwd = str(code, "payPassword");
        if (!pwd.isEmpty() && !server.area(PayPasswordArea.class).payPasswordMatches(sid, pwd)) {
            o.addProperty("state", 1);
            push(c, 103, response(o, "支付密码错误"));
            return;
        }
        push(c, 121, new JsonObject());
        WalletArea wallet = server.area(WalletArea.class);
        int itemId = fundOf(wallet, sid, str(code, "accountFundingType"), amount);
        if (wallet.debit(sid, itemId, amount, "付款-" + o.get("merchantName").getAsString())) {
            o.addProperty("state", 0);
            o.addProperty("sid", sid);
            o.addProperty("itemId", itemId);
            push(c, 103, response(o, ""));
        } else if (code.get("payType").getAsInt() > 0) { // the shortfall through the chosen third party
            o.addProperty("state", 2);
            JsonObject r = response(o, "");
            r.addProperty("payType", code.get("payType").getAsInt());
            r.addProperty("amount", amount - wallet.balance(sid, itemId));
            r.addProperty("payOrderInfo", code.get("payType").getAsInt() == 2
                    ? "out_trade_no=" + o.get("orderId").getAsString() + "&total_amount=" + (amount - wallet.balance(sid, itemId))
                    : "{\"partnerId\":\"stub\",\"prepayId\":\"" + o.get("orderId").getAsString() + "\",\"nonceStr\":\"" + seq + "\"}");
            push(c, 108, r);
        } else {
            o.addProperty("state", 1);
            push(c, 103, response(o, "余额不足"));
        }
    }

    /** The user's fund of the code's funding type ("1" account funds, "2" card funds) that holds the amount, else the first. */
    private int fundOf(WalletArea wallet, String sid, String type, long amount) {
        int first = 0;
        for (JsonObject f : wallet.funds.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).values()) {
            if (!str(f, "accountFundingType").equals(type)) continue;
            int id = f.get("itemId").getAsInt();
            if (first == 0) first = id;
            if (wallet.balance(sid, id) >= amount) return id;
        }
        return first;
    }

    /** POST /stub/refund {orderId}: the merchant refunds a paid order; the money goes back and the payer gets 104. */
    private Reply refund(JsonObject req) {
        JsonObject o = null;
        for (JsonObject k : orders.values()) if (k.get("orderId").getAsString().equals(str(req, "orderId"))) o = k;
        if (o == null || o.get("state").getAsInt() != 0) return new Reply(404, "application/json;charset=utf-8",
                ("{\"code\":404,\"msg\":\"no paid order " + str(req, "orderId") + "\"}").getBytes(StandardCharsets.UTF_8));
        String sid = o.get("sid").getAsString();
        server.area(WalletArea.class).credit(sid, o.get("itemId").getAsInt(), o.get("amount").getAsLong(), "退款-" + o.get("merchantName").getAsString());
        o.addProperty("state", 5);
        JsonObject r = response(o, "");
        r.addProperty("orderType", 1);
        r.addProperty("state", 0);
        push(bySid.get(sid), 104, r);
        return Reply.json(o.toString());
    }

    /** A PayResponse of the order. */
    private JsonObject response(JsonObject o, String error) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"orderId", "serialNumber", "amount", "merchantName", "state"}) r.add(k, o.get(k));
        r.addProperty("orderType", 0);
        r.addProperty("errorMsg", error);
        r.addProperty("txTime", System.currentTimeMillis());
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("itemName", o.get("businessType").getAsInt() > 0 ? "权益码 " + str(o, "equityCode") : "余额支付");
        item.addProperty("amount", o.get("amount").getAsLong());
        items.add(item);
        r.add("items", items);
        return r;
    }

    private void push(Conn c, int type, JsonObject body) {
        if (c == null) server.log("socket push " + type + " dropped: the payer is not connected");
        else c.push(type, body);
    }

    private void drop() {
        List<Conn> all;
        synchronized (server) {
            all = new ArrayList<>(conns);
            conns.clear();
            bySid.clear();
        }
        for (Conn c : all) {
            try {
                c.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static JsonObject result(String result) {
        JsonObject r = new JsonObject();
        r.addProperty("result", result);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
