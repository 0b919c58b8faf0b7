package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores, the in-app browser's pages and the JS bridge's cmds: the store list and its filters
 * (cmd 531 by path, 407, 419), the area list file (GET info/area_info.json), the user of a channel (cmd 153)
 * and the H5 page that calls window.app (GET h5/bridge.html).
 */
public final class StoreArea extends Area {
    public static final String SEARCH = "/platform/offline/data/h5/v1/search/page";
    private static final String NEARBY = "/platform/offline/data/h5/nearbyMerchants/";
    private static final String MERCHANT = "/platform/product/h5/product/merchant/";

    /** Stores (ShopVO keys: storeId, merchantId, merchantName, address, latitude, longitude, ...; and brandCode, cateCode, cityId, shoppingAreaIndex). */
    public final List<JsonObject> stores = new ArrayList<>();
    /** Top categories by id (CategoryModel: id, typeName, merchantTypeIndex, childList). */
    public final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    /** Brand names by brand code. */
    public final Map<String, String> brands = new LinkedHashMap<>();
    /** Welfare items of the "more" filter (FilterItemEntity: itemId, itemName). */
    public final JsonArray welfareItems = new JsonArray();
    /** Provinces with their cities and districts (AreaModel: areaCode, areaName, childList), served as the area list. */
    public final JsonArray areas = new JsonArray();
    /** Shopping areas by district code: the district's name to its areas (FilterChildAreasEntity: shoppingAreaId, shoppingAreaName, searchAreaIndex). */
    public final Map<String, Map<String, JsonArray>> shoppingAreas = new LinkedHashMap<>();
    /** Distances (metres) of the "附近" group of the area filter. */
    public final int[] nearby = {1000, 3000, 5000};
    /** How often the area list was fetched. */
    public int areaListFetches;
    private int resIds;

    StoreArea(StubServer server) {
        super(server);
        city("四川省", "510000", "成都市", "510100", "锦江区", "武侯区");
        category(1, "美食", 11, "咖啡");
        store("ST1", "示例咖啡春熙店", "B1", "示例咖啡", 11, "510101", "锦江区", "春熙路", 500);
        store("ST2", "示例咖啡太古店", "B1", "示例咖啡", 11, "510101", "锦江区", "太古里", 2000);
        store("ST3", "另一家茶饮", "B2", "另一家", 11, "510102", "武侯区", "玉林", 300);
    }

    /** A top category and its sub-category (the store's cateCode is the sub-category's index). */
    public void category(int id, String name, int childId, String childName) {
        JsonObject top = categories.computeIfAbsent(id, k -> new JsonObject());
        top.addProperty("id", id);
        top.addProperty("typeName", name);
        top.addProperty("merchantTypeIndex", "C" + id);
        if (!top.has("childList")) top.add("childList", new JsonArray());
        JsonObject child = new JsonObject();
        child.addProperty("id", childId);
        child.addProperty("parentId", id);
        child.addProperty("typeName", childName);
        child.addProperty("merchantTypeIndex", "C" + childId);
        top.getAsJsonArray("childList").add(child);
    }

    /** Adds a store in a shopping area (made on first use) of a district (cityId: the district's code), dist metres north of the account's position. */
    public JsonObject store(String storeId, String name, String brandCode, String brandName, int childCategory,
                            String cityId, String district, String shoppingArea, int dist) {
        brands.put(brandCode, brandName);
        JsonArray list = shoppingAreas.computeIfAbsent(cityId, k -> new LinkedHashMap<>())
                .computeIfAbsent(district, k -> new JsonArray());
        String index = null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("shoppingAreaName").getAsString().equals(shoppingArea)) {
                index = e.getAsJsonObject().get("searchAreaIndex").getAsString();
            }
        }
        if (index == null) {
            index = "SA" + (list.size() + 1) + cityId;
            JsonObject a = new JsonObject();
            a.addProperty("shoppingAreaId", list.size() + 1);
            a.addProperty("shoppingAreaName", shoppingArea);
            a.addProperty("searchAreaIndex", index);
            list.add(a);
        }
        JsonObject s = new JsonObject();
        s.addProperty("storeId", storeId);
        s.addProperty("merchantId", 100 + stores.size() + 1);
        s.addProperty("merchantName", name);
        s.addProperty("address", district + shoppingArea + " " + (stores.size() + 1) + " 号");
        s.addProperty("areaName", shoppingArea);
        s.addProperty("latitude", String.valueOf(Double.parseDouble(server.state.latitude) + dist / 111_195.0));
        s.addProperty("longitude", server.state.longitude);
        s.addProperty("brandCode", brandCode);
        s.addProperty("brandName", brandName);
        s.addProperty("cateCode", "C" + childCategory);
        s.addProperty("cityId", cityId);
        s.addProperty("shoppingAreaIndex", index);
        stores.add(s);
        return s;
    }

    /** A province with one city and its districts, in the area list. */
    public void city(String province, String provinceCode, String city, String cityCode, String... districts) {
        JsonObject c = areaModel(city, cityCode);
        for (int i = 0; i < districts.length; i++) {
            c.getAsJsonArray("childList").add(areaModel(districts[i], cityCode.substring(0, 4) + String.format("%02d", i + 1)));
        }
        JsonObject p = areaModel(province, provinceCode);
        p.getAsJsonArray("childList").add(c);
        areas.add(p);
    }

    private static JsonObject areaModel(String name, String code) {
        JsonObject a = new JsonObject();
        a.addProperty("areaName", name);
        a.addProperty("areaCode", code);
        a.add("childList", new JsonArray());
        return a;
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        String path = data.has("path") ? data.get("path").getAsString() : "";
        if (cmd == 531 && path.equals(SEARCH)) return server.ok(cmd, search(data));
        if (cmd == 531 && path.equals(NEARBY + "getSubwayLineData")) return server.ok(cmd, subwayAndShopping(str(data, "cityCode")));
        if (cmd == 531 && path.equals(NEARBY + "getWelfareData")) return server.ok(cmd, welfareItems);
        if (cmd == 531 && path.equals(NEARBY + "getCateAndBrandData")) return server.ok(cmd, cateAndBrands(str(data, "cityId"), strings(data, "brandList")));
        if (cmd == 531 && (path.equals(NEARBY + "getAllCateGory") || path.equals(MERCHANT + "listCategoryInfo"))) {
            JsonArray out = new JsonArray();
            JsonArray ids = data.has("oneCategoryIds") ? data.getAsJsonArray("oneCategoryIds") : null;
            for (JsonObject top : categories.values()) {
                if (ids == null || ids.contains(top.get("id"))) out.add(top);
            }
            return server.ok(cmd, out);
        }
        if (cmd == 531 && path.equals(MERCHANT + "listBrandInfo")) return server.ok(cmd, brandList(null));
        if (cmd == 407) return server.ok(cmd, cateAndBrands(null, new ArrayList<>()));
        if (cmd == 419) return server.ok(cmd, brandList(str(data, "cityName")));
        if (cmd == 153) { // the user of a channel, as a JSON string
            JsonObject user = user(sid);
            if (user == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
            if (!user.get("channelId").getAsString().equals(str(data, "channelId"))) {
                return server.envelope(cmd, 500, "该渠道下无此用户", null);
            }
            JsonObject u = new JsonObject();
            u.add("userId", user.get("userId"));
            u.add("telephone", user.get("telephone"));
            u.add("channelId", user.get("channelId"));
            u.add("channelName", user.get("channelName"));
            return server.ok(cmd, new com.google.gson.JsonPrimitive(u.toString()));
        }
        return null;
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) {
        if (path.equals("/info/area_info.json")) {
            areaListFetches++;
            JsonObject list = new JsonObject();
            list.add("data", areas.deepCopy());
            return Reply.json(list.toString());
        }
        if (path.equals("/h5/bridge.html")) {
            return new Reply(200, "text/html;charset=utf-8", BRIDGE_PAGE.getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** One page of the stores that match the request (ShopVoList: count, records, resId). */
    private JsonObject search(JsonObject q) {
        List<String> brandSelects = strings(q, "brandCodeSelects");
        if (brandSelects.isEmpty()) brandSelects = strings(q, "brandCodeConfigs");
        String cate = str(q, "cateCodeSelect");
        String cityId = str(q, "cityId");
        String shoppingCenter = str(q, "shoppingCenterCode");
        int distance = q.has("distance") ? q.get("distance").getAsInt() : -1;
        String keyword = str(q, "keyword");
        JsonArray matched = new JsonArray();
        for (JsonObject s : stores) {
            int d = distanceTo(q, s);
            if (!brandSelects.isEmpty() && !brandSelects.contains(s.get("brandCode").getAsString())) continue;
            if (!cate.isEmpty() && !cate.equals(s.get("cateCode").getAsString()) && !cate.equals(topIndexOf(s))) continue;
            if (!inArea(s.get("cityId").getAsString(), cityId)) continue;
            if (!shoppingCenter.isEmpty() && !shoppingCenter.equals(s.get("shoppingAreaIndex").getAsString())) continue;
            if (distance > 0 && (d < 0 || d > distance)) continue;
            if (!keyword.isEmpty() && !s.get("merchantName").getAsString().contains(keyword)) continue;
            JsonObject r = s.deepCopy();
            r.addProperty("distance", Math.max(d, 0));
            matched.add(r);
        }
        int size = q.has("pageSize") && q.get("pageSize").getAsInt() > 0 ? q.get("pageSize").getAsInt() : 15;
        int page = q.has("pageNum") ? Math.max(q.get("pageNum").getAsInt(), 1) : 1;
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < matched.size() && i < page * size; i++) records.add(matched.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("count", matched.size());
        out.add("records", records);
        out.addProperty("resId", "R" + (++resIds));
        return out;
    }

    /** Metres from the request's position to the store, or -1 without a position. */
    private static int distanceTo(JsonObject q, JsonObject s) {
        String lat = str(q, "latitude");
        String lng = str(q, "longitude");
        if (lat.isEmpty() || lng.isEmpty()) return -1;
        double dLat = Math.toRadians(s.get("latitude").getAsDouble() - Double.parseDouble(lat));
        double dLng = Math.toRadians(s.get("longitude").getAsDouble() - Double.parseDouble(lng))
                * Math.cos(Math.toRadians(Double.parseDouble(lat)));
        return (int) Math.round(6_371_000 * Math.sqrt(dLat * dLat + dLng * dLng));
    }

    private String topIndexOf(JsonObject store) {
        for (JsonObject top : categories.values()) {
            for (JsonElement c : top.getAsJsonArray("childList")) {
                if (c.getAsJsonObject().get("merchantTypeIndex").getAsString().equals(store.get("cateCode").getAsString())) {
                    return top.get("merchantTypeIndex").getAsString();
                }
            }
        }
        return "";
    }

    /** The area filter: "附近" by distance first, then the city's districts with their shopping areas. */
    private JsonObject subwayAndShopping(String cityCode) {
        JsonArray shopping = new JsonArray();
        JsonObject near = new JsonObject();
        near.addProperty("areaName", "附近");
        near.addProperty("areaType", 1);
        JsonArray distances = new JsonArray();
        for (int i = 0; i < nearby.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("shoppingAreaId", i + 1);
            d.addProperty("shoppingAreaName", nearby[i] / 1000 + "km");
            d.addProperty("searchAreaIndex", String.valueOf(nearby[i]));
            distances.add(d);
        }
        near.add("shoppingList", distances);
        shopping.add(near);
        for (Map.Entry<String, Map<String, JsonArray>> city : shoppingAreas.entrySet()) {
            if (!inArea(city.getKey(), cityCode)) continue;
            for (Map.Entry<String, JsonArray> district : city.getValue().entrySet()) {
                JsonObject d = new JsonObject();
                d.addProperty("areaName", district.getKey());
                d.addProperty("areaType", 2);
                d.add("shoppingList", district.getValue());
                shopping.add(d);
            }
        }
        JsonObject out = new JsonObject();
        out.add("shoppingList", shopping);
        out.add("metroLineList", new JsonArray());
        return out;
    }

    /** The brands and top categories of the city's stores (all stores without a city), of the given brands only when some are given. */
    private JsonObject cateAndBrands(String cityId, List<String> onlyBrands) {
        JsonArray types = new JsonArray();
        for (JsonObject top : categories.values()) {
            for (JsonObject s : stores) {
                if ((cityId == null || inArea(s.get("cityId").getAsString(), cityId))
                        && (onlyBrands.isEmpty() || onlyBrands.contains(s.get("brandCode").getAsString()))
                        && topIndexOf(s).equals(top.get("merchantTypeIndex").getAsString())) {
                    JsonObject t = top.deepCopy();
                    t.remove("childList");
                    types.add(t);
                    break;
                }
            }
        }
        JsonObject out = new JsonObject();
        JsonArray brandList = new JsonArray();
        for (JsonElement b : brandList(cityId)) {
            if (onlyBrands.isEmpty() || onlyBrands.contains(b.getAsJsonObject().get("brandIndex").getAsString())) brandList.add(b);
        }
        out.add("brandList", brandList);
        out.add("merchantTypes", types);
        return out;
    }

    /** Brands that have a store in the city (ShopBrand / FilterItemEntity: id, brandIndex, brandName). */
    private JsonArray brandList(String city) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject s : stores) {
            String code = s.get("brandCode").getAsString();
            if (seen.contains(code) || (city != null && !inArea(s.get("cityId").getAsString(), city))) continue;
            seen.add(code);
            JsonObject b = new JsonObject();
            b.addProperty("id", seen.size());
            b.addProperty("brandIndex", code);
            b.addProperty("brandName", brands.get(code));
            out.add(b);
        }
        return out;
    }

    /** Whether a district's code lies in the area asked for: a city's (510100) or province's (510000) code covers its districts, a short one (5101) is their prefix, none all. */
    private static boolean inArea(String district, String area) {
        return district.startsWith(area.replaceAll("(00)+$", ""));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    /** The H5 page of the in-app browser's tests and the start: each button calls a method of window.app (AppJsBridge). */
    private static final String BRIDGE_PAGE = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>福利专区</title>\n"
            + "<script>\n"
            + "function show(v){document.getElementById('out').textContent=String(v);}\n"
            + "function getUserCallBack(r){show(JSON.stringify(r));}\n"
            + "function positionCallback(lat,lng){show(lat+','+lng);}\n"
            + "function contactsTelBack(phone){show(phone);}\n"
            + "function getPayResult(r){show('pay '+JSON.stringify(r));}\n"
            + "function appLoginCallback(){show('logged in: '+window.app.getPhone());}\n"
            + "function closeWebView(){}\n"
            + "document.addEventListener('appReady',function(){show('ready '+window.app.getChannel());});\n"
            + "</script></head><body>\n"
            + "<button onclick=\"show(window.app.isLogin())\">isLogin</button>\n"
            + "<button onclick=\"window.app.login()\">login</button>\n"
            + "<button onclick=\"show(window.app.getCommonInfo())\">getCommonInfo</button>\n"
            + "<button onclick=\"show(window.app.getUserToken())\">getUserToken</button>\n"
            + "<button onclick=\"window.app.getUserByChannelId('134')\">getUserByChannelId</button>\n"
            + "<button onclick=\"show(window.app.getPosition())\">getPosition</button>\n"
            + "<button onclick=\"window.app.camera()\">camera</button>\n"
            + "<button onclick=\"window.app.goWebPage(location.href)\">goWebPage</button>\n"
            + "<button onclick=\"window.app.openVipUserCenter()\">openVipUserCenter</button>\n"
            + "<button onclick=\"window.app.startCustomService('')\">startCustomService</button>\n"
            + "<button onclick=\"window.app.exitLogin()\">exitLogin</button>\n"
            + "<button onclick=\"window.app.goBack()\">goBack</button>\n"
            + "<a href=\"tel:028-00000000\">tel</a>\n"
            + "<input type=\"file\" accept=\"image/*\">\n"
            + "<pre id=\"out\"></pre>\n"
            + "<script>window.app.appReady();</script>\n"
            + "</body></html>\n";
}
