package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * Settings, privacy, errors, crash reports and customer service: the settings page's decoration
 * (cmd 413, module "personalSetting"), the SaaS page addresses (cmd 531, path /api/platform/config) and the
 * analytics server that the SensorsData SDK sends its events to (POST /analysis/events/trace, the setting
 * sensors_server_url).
 */
public final class SettingsArea extends Area {
    /** Title of the settings page. */
    public String settingTitle = "设置";
    /** Rows of the settings page, in order: {name, value, visible, data}; tests change them. */
    public final JsonArray settingRows = new JsonArray();
    /** Path of each SaaS page on this server, by its key in SaasUrl ("h5PersonalAddress", "cardOrderList", ...). */
    public final JsonObject saasPaths = new JsonObject();
    /** Analytics events received, oldest first. */
    public final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());

    SettingsArea(StubServer server) {
        super(server);
        row("支付设置", "paymentSettings", true, null);
        row("隐私管理", "privacyManage", true, null);
        row("个人信息收集清单", "personalInformation", true, null);
        row("第三方信息共享清单", "sharedInformation", true, null);
        row("意见反馈", "feedbackSuggestions", true, null);
        row("在线客服", "customerService", true, null);
        row("联系我们", "contactUs", true, "4000-123456");
        row("注销账户", "accountLogout", true, null);
        row("关于我们", "about", true, null);
        row("退出登录", "signOut", true, null);
        saasPaths.addProperty("h5Saas", "saas");
        saasPaths.addProperty("h5PersonalAddress", "saas/address");
        saasPaths.addProperty("cardOrderList", "saas/card-orders?sid=${sid}");
        saasPaths.addProperty("h5UserOrder", "saas/orders");
        saasPaths.addProperty("h5GoodsDetail", "saas/goods");
        saasPaths.addProperty("h5Search", "saas/search");
        saasPaths.addProperty("h5Cart", "saas/cart");
    }

    /** Adds a row to the settings page (phone: the "contactUs" number, else null). */
    public JsonObject row(String name, String value, boolean visible, String phone) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("value", value);
        r.addProperty("visible", visible);
        if (phone != null) {
            JsonObject d = new JsonObject();
            d.addProperty("phone", phone);
            r.add("data", d);
        }
        settingRows.add(r);
        return r;
    }

    /** The row with this value key, or null. */
    public JsonObject row(String value) {
        for (JsonElement e : settingRows) if (e.getAsJsonObject().get("value").getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        if (cmd == 413 && asked(data, "personalSetting")) {
            JsonObject config = new JsonObject();
            config.addProperty("pageTitle", settingTitle);
            config.add("settingValue", settingRows.deepCopy());
            JsonObject content = new JsonObject();
            content.add("config", config);
            JsonObject module = new JsonObject();
            module.addProperty("id", 41301);
            module.addProperty("decorationId", 413);
            module.addProperty("isEnable", 1);
            module.addProperty("module", "personalSetting");
            module.addProperty("content", server.gson.toJson(content));
            JsonObject model = new JsonObject();
            model.add("personalSetting", module);
            return server.ok(cmd, model);
        }
        if (cmd == 531 && data.has("path") && data.get("path").getAsString().equals("/api/platform/config")) {
            JsonObject urls = new JsonObject();
            for (String key : saasPaths.keySet()) urls.addProperty(key, server.baseUrl() + saasPaths.get(key).getAsString());
            return server.ok(cmd, urls);
        }
        return null;
    }

    /**
     * The SDK's batch: a form with data_list, the JSON array of events (gzip=1: gzipped, then base64). Also the
     * historical orders page that a user's ygflhAuthUrl names (GET /ygflh/orders?userId=N): the user's paid orders.
     */
    @Override
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        if (path.equals("/ygflh/orders") && "GET".equals(ex.getRequestMethod())) return historicalOrders(ex.getRequestURI().getRawQuery());
        if (!path.equals("/analysis/events/trace") || !"POST".equals(ex.getRequestMethod())) return null;
        String list = null;
        boolean gzip = false;
        for (String field : body.split("&")) {
            int eq = field.indexOf('=');
            if (eq < 0) continue;
            String key = field.substring(0, eq), value = URLDecoder.decode(field.substring(eq + 1), "UTF-8");
            if (key.equals("data_list")) list = value;
            if (key.equals("gzip")) gzip = value.equals("1");
        }
        if (list == null) return new Reply(400, "text/plain", "no data_list".getBytes(StandardCharsets.UTF_8));
        if (gzip) {
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getMimeDecoder().decode(list)))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                list = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
        for (JsonElement e : JsonParser.parseString(list).getAsJsonArray()) events.add(e.getAsJsonObject());
        server.log("analytics: " + list);
        return new Reply(200, "text/plain", new byte[0]);
    }

    private Reply historicalOrders(String query) {
        String userId = query != null && query.startsWith("userId=") ? query.substring("userId=".length()) : "";
        StringBuilder rows = new StringBuilder();
        for (JsonObject o : server.area(CashierArea.class).orders.values()) {
            if (o.get("userId").getAsString().equals(userId) && o.get("state").getAsInt() == 1) {
                rows.append("<li>").append(o.get("orderNumber").getAsString()).append(' ').append(o.get("merchantName").getAsString())
                        .append(' ').append(String.format("%.2f", o.get("amount").getAsLong() / 100.0)).append("元</li>\n");
            }
        }
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>历史订单</title></head><body>\n"
                + (rows.length() == 0 ? "<p>暂无历史订单</p>\n" : "<ul>\n" + rows + "</ul>\n") + "</body></html>\n";
        return new Reply(200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** Whether data.module (a string or an array of them) names this module. */
    private static boolean asked(JsonObject data, String module) {
        JsonElement m = data.get("module");
        if (m == null || m.isJsonNull()) return false;
        if (m.isJsonPrimitive()) return m.getAsString().equals(module);
        for (JsonElement e : m.getAsJsonArray()) if (e.getAsString().equals(module)) return true;
        return false;
    }
}
