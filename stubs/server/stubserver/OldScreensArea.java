package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The older screens (issue 16): POST /appApi cmds of life payments, the old wallet, account opening, user and settings.
 * The older stack posts the live body ({sid,cmd,versions,data,...}, data a JSON string) with the OLDER cmd numbers,
 * answered as bean.base.BaseBean ({cmd,code,msg,data}). Other /appApi cmds are OldStackArea's (issue 15).
 */
public final class OldScreensArea extends Area {
    /** The /appApi requests answered here, in order (data parsed). */
    public final List<JsonObject> calls = Collections.synchronizedList(new ArrayList<>());

    // O5 life payments
    /** The life-payment items of the home (cmd 310): id (1 water, 2 electricity, 3 gas, 4 phone, 5 credit card), enable, url. */
    public final JsonArray paymentItems = new JsonArray();
    /** Phone number prefix -> the carrier and region of cmd 300; a number with no known prefix can't be topped up. */
    public final Map<String, String> phoneRegions = new LinkedHashMap<>();
    /** Life-payment orders (cmd 302) by serial number: type, billkey, money (fen), serialNumber, order. */
    public final Map<String, JsonObject> lifeOrders = new LinkedHashMap<>();

    OldScreensArea(StubServer server) {
        super(server);
        for (int id = 1; id <= 5; id++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("enable", true);
            item.addProperty("url", id == 4 ? server.baseUrl() + "html/phone_recharge.html" : "");
            paymentItems.add(item);
        }
        phoneRegions.put("138", "广东 移动");
        phoneRegions.put("139", "广东 移动");
        phoneRegions.put("186", "广东 联通");
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !"/appApi".equals(path)) return null;
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!req.has("cmd")) return null;
        int cmd = req.get("cmd").getAsInt();
        JsonElement d = req.get("data");
        JsonObject data = d == null || d.isJsonNull() ? new JsonObject()
                : d.isJsonPrimitive() ? JsonParser.parseString(d.getAsString()).getAsJsonObject() : d.getAsJsonObject();
        String sid = req.has("sid") && !req.get("sid").isJsonNull() ? req.get("sid").getAsString() : "";
        if (!serves(cmd)) return null;
        req.add("data", data);
        calls.add(req);
        Queue<Integer> failing = server.state.failures.get(cmd);
        Integer failure = failing == null ? null : failing.poll();
        String answer = failure != null ? server.envelope(cmd, failure, "error " + failure, null) : answer(cmd, sid, data);
        return Reply.json(answer);
    }

    private static boolean serves(int cmd) {
        switch (cmd) {
            case 300: case 302: case 310:
                return true;
            default:
                return false;
        }
    }

    private String answer(int cmd, String sid, JsonObject data) {
        switch (cmd) {
            case 310: // life-payment items
                return server.ok(cmd, paymentItems);
            case 300: { // carrier of a phone number
                String phone = str(data, "phone");
                String region = phone.length() == 11 ? phoneRegions.get(phone.substring(0, 3)) : null;
                JsonObject addr = new JsonObject();
                addr.addProperty("belong", region == null ? "" : region);
                addr.addProperty("ispay", region == null ? 0 : 1);
                return server.ok(cmd, addr);
            }
            case 302: { // a life-payment order, paid on the cashier by its serial number
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int money = data.has("money") ? data.get("money").getAsInt() : 0;
                String billKey = str(data, "billkey");
                if (money <= 0 || billKey.isEmpty()) return server.envelope(cmd, 1, "缴费信息不完整", null);
                int type = data.get("type").getAsInt();
                String sn = server.area(CashierArea.class).addOrder(sid, money, type == 4 ? "手机充值" : "生活缴费");
                JsonObject order = new JsonObject();
                order.addProperty("type", type);
                order.addProperty("billkey", billKey);
                order.addProperty("money", money);
                order.addProperty("order", "LP" + sn);
                order.addProperty("orderInfo", (type == 4 ? "手机充值 " : "生活缴费 ") + billKey);
                JsonArray sns = new JsonArray();
                sns.add(sn);
                order.add("serialNumber", sns);
                lifeOrders.put(sn, order);
                return server.ok(cmd, order);
            }
            default:
                return null;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
