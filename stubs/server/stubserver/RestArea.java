package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Screens that nothing starts: search, store detail, messages, bills. */
public final class RestArea extends Area {
    /** Message types (MessageType: typeId, typeName, ...) and their messages (Message: id, title, content, ...), newest first. */
    public final Map<Integer, JsonObject> messageTypes = new LinkedHashMap<>();
    public final Map<Integer, List<JsonObject>> messages = new LinkedHashMap<>();

    /** Stores by storeCode (ShopDetail: merchantId, merchantName, address, latitude, longitude, telephone, ...). */
    public final Map<String, JsonObject> stores = new LinkedHashMap<>();
    /** The feedback presets (cmd 410) and the feedback sent (cmd 411: merchantId, content, userId), oldest first. */
    public final List<String> feedbackPresets = new ArrayList<>(Arrays.asList("商户已关闭", "地址有误", "电话有误"));
    public final List<JsonObject> feedback = new ArrayList<>();

    /** What search finds: SearchItem {tabCode, tabName, item {name, salePrice, ...}}, in this order. */
    public final List<JsonObject> searchables = new ArrayList<>();

    RestArea(StubServer server) {
        super(server);
        message(1, "活动消息", "周末满减", "满100减20");
        message(2, "系统消息", "账户变动提醒", "您的账户收到一笔转账");
        message(2, "系统消息", "活动通知", "新活动上线");
        searchable("PRODUCT", "商品", "挂耳咖啡", "1990");
        searchable("PRODUCT", "商品", "绿茶", "990");
        for (JsonObject s : server.area(StoreArea.class).stores) { // the details of the store lists' stores
            store(s.get("storeId").getAsString(), s.get("merchantId").getAsLong(), s.get("merchantName").getAsString());
        }
    }

    /** Adds a message of that type (the type is made on first use) and returns it. */
    public JsonObject message(int typeId, String typeName, String title, String content) {
        JsonObject type = messageTypes.computeIfAbsent(typeId, k -> new JsonObject());
        type.addProperty("typeId", typeId);
        type.addProperty("typeName", typeName);
        List<JsonObject> list = messages.computeIfAbsent(typeId, k -> new ArrayList<>());
        JsonObject m = new JsonObject();
        m.addProperty("id", typeId * 1000 + list.size() + 1);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as the app reads it
        m.addProperty("readState", 0);
        list.add(0, m);
        type.addProperty("message", title);
        type.addProperty("createTime", m.get("createTime").getAsLong());
        type.addProperty("counts", list.size());
        return m;
    }

    /** Adds a store that the store-detail paths know, and returns its detail. */
    public JsonObject store(String storeCode, long merchantId, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("merchantId", merchantId);
        d.addProperty("storeName", name);
        d.addProperty("companyNo", "C" + merchantId);
        d.addProperty("address", "示例路 " + merchantId + " 号");
        d.addProperty("latitude", server.state.latitude);
        d.addProperty("longitude", server.state.longitude);
        d.addProperty("storeTel", "028-00000000");
        d.addProperty("businessTime", "09:00-21:00");
        d.addProperty("paymentMethod", "UNIONPAY");
        stores.put(storeCode, d);
        return d;
    }

    /** Adds something search finds under that tab (tabCode PRODUCT, MERCHANT, ...), its price in fen, and returns its item. */
    public JsonObject searchable(String tabCode, String tabName, String name, String salePrice) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("salePrice", salePrice);
        item.addProperty("spuNo", "SPU" + (searchables.size() + 1));
        JsonObject entry = new JsonObject();
        entry.addProperty("tabCode", tabCode);
        entry.addProperty("tabName", tabName);
        entry.add("item", item);
        searchables.add(entry);
        return item;
    }

    /** The searchables whose name holds the keyword (all for a blank one), of that tab (any for a blank one). */
    private List<JsonObject> found(JsonObject data, String tabCode) {
        String keyword = data.has("keyword") && !data.get("keyword").isJsonNull() ? data.get("keyword").getAsString().trim() : "";
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : searchables) {
            if (e.getAsJsonObject("item").get("name").getAsString().contains(keyword)
                    && (tabCode.isEmpty() || tabCode.equals(e.get("tabCode").getAsString()))) out.add(e);
        }
        return out;
    }

    /** SearchList {currentPage, total, totalPage, records, title}: one page of the entries. */
    private JsonObject page(List<JsonObject> entries, JsonObject data, String title) {
        int page = data.has("pageNum") ? Math.max(data.get("pageNum").getAsInt(), 1) : 1;
        int size = data.has("pageSize") ? Math.max(data.get("pageSize").getAsInt(), 1) : 10;
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < entries.size() && i < page * size; i++) records.add(entries.get(i));
        JsonObject list = new JsonObject();
        list.addProperty("currentPage", page);
        list.addProperty("total", entries.size());
        list.addProperty("totalPage", (entries.size() + size - 1) / size);
        list.add("records", records);
        list.addProperty("title", title);
        return list;
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        String path = data.has("path") ? data.get("path").getAsString() : "";
        if (cmd == 531 && path.equals("/platform/search/h5/v1/search/suggestion")) {
            JsonArray names = new JsonArray();
            for (JsonObject e : found(data, "")) {
                JsonObject n = new JsonObject();
                n.add("name", e.getAsJsonObject("item").get("name"));
                names.add(n);
            }
            return server.ok(cmd, names);
        }
        if (cmd == 531 && path.equals("/platform/search/h5/v1/search/tabs")) { // the tabs that have results
            Map<String, JsonObject> tabs = new LinkedHashMap<>();
            for (JsonObject e : found(data, "")) {
                JsonObject t = new JsonObject();
                t.add("tabCode", e.get("tabCode"));
                t.add("tabName", e.get("tabName"));
                tabs.putIfAbsent(e.get("tabCode").getAsString(), t);
            }
            JsonArray out = new JsonArray();
            tabs.values().forEach(out::add);
            return server.ok(cmd, out);
        }
        if (cmd == 531 && path.equals("/platform/search/h5/v1/search/page")) {
            String tab = data.has("tabCode") && !data.get("tabCode").isJsonNull() ? data.get("tabCode").getAsString() : "";
            return server.ok(cmd, page(found(data, tab), data, ""));
        }
        if (cmd == 531 && path.equals("/platform/search/h5/v1/search/recommend")) {
            return server.ok(cmd, page(searchables, data, "为你推荐"));
        }
        if (cmd == 531 && path.equals("/platform/search/h5/trending/getDetailListById")) { // no hot words here
            return server.ok(cmd, new JsonArray());
        }
        if (cmd == 531 && path.equals("/platform/offline/data/h5/nearbyMerchants/getStoreInfo")) {
            JsonObject d = stores.get(data.get("storeCode").getAsString());
            return d == null ? server.envelope(cmd, 500, "门店不存在", null) : server.ok(cmd, d);
        }
        if (cmd == 531 && (path.equals("/platform/offline/data/h5/nearbyMerchants/getStoreCard")
                || path.equals("/platform/offline/data/h5/nearbyMerchants/getStoreRights"))) {
            return stores.containsKey(data.get("storeNo").getAsString()) ? server.ok(cmd, new JsonArray())
                    : server.envelope(cmd, 500, "门店不存在", null);
        }
        if (cmd == 410) { // feedback presets: FeedBackList {correction}
            JsonObject list = new JsonObject();
            JsonArray correction = new JsonArray();
            feedbackPresets.forEach(correction::add);
            list.add("correction", correction);
            return server.ok(cmd, list);
        }
        if (cmd == 411) { // a store's feedback, from a logged-in user
            if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
            String content = data.has("content") ? data.get("content").getAsString().trim() : "";
            if (content.isEmpty()) return server.envelope(cmd, 500, "反馈内容不能为空", null);
            JsonObject f = new JsonObject();
            f.add("merchantId", data.get("merchantId"));
            f.addProperty("content", content);
            f.add("userId", user(sid).get("userId"));
            feedback.add(f);
            return server.ok(cmd, f);
        }
        if (cmd == StubServer.SIGNED && (data.size() == 0 || data.has("typeId"))) {
            if (!signatureValid(request)) return server.envelope(cmd, 400, "签名错误", null);
            if (data.size() == 0) { // the message types
                JsonArray types = new JsonArray();
                messageTypes.values().forEach(types::add);
                return server.ok(cmd, types);
            }
            // one page of a type's messages: Msg {total, list}
            List<JsonObject> list = messages.getOrDefault(data.get("typeId").getAsInt(), new ArrayList<>());
            int page = Math.max(data.get("page").getAsInt(), 1);
            int size = Math.max(data.get("pageSize").getAsInt(), 1);
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) out.add(list.get(i));
            JsonObject msg = new JsonObject();
            msg.addProperty("total", list.size());
            msg.add("list", out);
            return server.ok(cmd, msg);
        }
        return null;
    }

    /** keycode = md5(date + salt), as app.di.RequestUtil signs. */
    private static boolean signatureValid(JsonObject request) {
        if (!request.has("date") || !request.has("keycode")) return false;
        try {
            byte[] d = MessageDigest.getInstance("MD5")
                    .digest((request.get("date").getAsString() + "SIGNING_SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d)).equalsIgnoreCase(request.get("keycode").getAsString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
