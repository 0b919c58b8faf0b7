package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Lynx pages: the page bundle (cmd 901 and its download, from the core switch) and the city list
 * (cmd 531, path /platform-search/h5/v1/platform/city).
 */
public final class LynxArea extends Area {
    public static final String LYNX_APP_ID = "__LYNX__0000001";
    static final String CITY_PATH = "/platform-search/h5/v1/platform/city";

    /** The pay code page's decoration (PayCode JSON) that a Lynx page asks for (cmd 413, module payCode). */
    public String payCodeDecoration = "{\"id\":\"pay-code\",\"name\":\"付款码\",\"visible\":true,"
            + "\"config\":{\"bgColor\":\"#E60012\",\"pageTitle\":\"付款码\",\"payNotice\":\"向商家出示付款码\"}}";
    /** The cities the picker offers, grouped by the first letter of their pinyin (index). */
    public final List<String[]> cities = new ArrayList<>();

    LynxArea(StubServer server) {
        super(server);
        bundle("1.0.0");
        city("成都市", "chengdu", "5101");
        city("重庆市", "chongqing", "5001");
        city("北京市", "beijing", "1101");
        city("上海市", "shanghai", "3101");
    }

    /** Offers the Lynx bundle at this version (the stand-in template is a line of text naming it). */
    public void bundle(String version) {
        server.state.bundle(LYNX_APP_ID, version, server.baseUrl(),
                ("stand-in Lynx bundle " + version).getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a city: name, pinyin, area code (its index is the pinyin's first letter). */
    public void city(String name, String pinyin, String areaCode) {
        cities.add(new String[]{name, pinyin, areaCode});
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        if (cmd == 531 && data.has("path") && CITY_PATH.equals(data.get("path").getAsString())) {
            return server.ok(cmd, cityGroups());
        }
        // STLynxNative.getPayCodeDecorate: module ["payCode"]; the decoration of the user's application
        if (cmd == 413 && data.has("module") && data.get("module").isJsonArray()
                && data.getAsJsonArray("module").size() == 1 && "payCode".equals(data.getAsJsonArray("module").get(0).getAsString())) {
            JsonObject module = new JsonObject();
            module.addProperty("module", "payCode");
            module.addProperty("content", payCodeDecoration);
            module.addProperty("decorationId", data.has("applicationId") ? data.get("applicationId").getAsInt() : 0);
            JsonObject model = new JsonObject();
            model.add("payCode", module);
            return server.ok(cmd, model);
        }
        return null;
    }

    /** CityListBean list: [{index, list: [{name, pinyinName, areaCode}]}], by index in letter order. */
    private JsonArray cityGroups() {
        List<String[]> sorted = new ArrayList<>(cities);
        sorted.sort((a, b) -> a[1].compareTo(b[1]));
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (String[] c : sorted) {
            String index = c[1].substring(0, 1).toUpperCase();
            if (group == null || !group.get("index").getAsString().equals(index)) {
                group = new JsonObject();
                group.addProperty("index", index);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            JsonObject city = new JsonObject();
            city.addProperty("name", c[0]);
            city.addProperty("pinyinName", c[1]);
            city.addProperty("areaCode", c[2]);
            group.getAsJsonArray("list").add(city);
        }
        return groups;
    }
}
