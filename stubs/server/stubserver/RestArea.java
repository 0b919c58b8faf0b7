package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Screens that nothing starts (issue 17): search, store detail, messages, bills. */
public final class RestArea extends Area {
    /** Message types (MessageType: typeId, typeName, ...) and their messages (Message: id, title, content, ...), newest first. */
    public final Map<Integer, JsonObject> messageTypes = new LinkedHashMap<>();
    public final Map<Integer, List<JsonObject>> messages = new LinkedHashMap<>();

    RestArea(StubServer server) {
        super(server);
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

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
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
