package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The router and the native home pages: decorations, category, launcher, coupons, welfare apps, mini programs. */
public final class HomeArea extends Area {
    /** 404: category pages by pageId (title, level, categories). */
    public final Map<Integer, JsonObject> classifyPages = new ConcurrentHashMap<>();
    /** 405: the page URL of a selection by its selectionCode. */
    public final Map<String, String> dynamicUrls = new ConcurrentHashMap<>();
    /** 805: the open-access apps by appKey (their secret goes into the signed query). */
    public final Map<String, String> openAccessApps = new ConcurrentHashMap<>();

    /** The cart of each user (userId -> product id -> quantity), counted by 531 /platform/cart/h5/cart/count. */
    public final Map<Integer, Map<String, Integer>> carts = new ConcurrentHashMap<>();

    /** 192/193: the welfare applications (tenants) a user may switch between, by applicationId (applicationName, amount, defaultChannelId, defaultChannelName). */
    public final Map<Integer, JsonObject> welfareApps = new java.util.LinkedHashMap<>();

    /** 401/403: decorated pages by id (the home page under server.state.homePageId); each answer serves the page as a detailUrl JSON file. */
    public final Map<Integer, JsonObject> decorations = new ConcurrentHashMap<>();

    /** 801: the launcher ("add to home") pages by type (1 everyone, 2 VIP): url list, isSkip, buttonUrl, buttonName. */
    public final Map<Integer, JsonObject> launchers = new ConcurrentHashMap<>();

    /** The launcher for everyone (type 1): the stand-in's picture, skippable, a button 去看看 that opens buttonUrl. */
    public void launcher(String buttonUrl) {
        JsonObject l = new JsonObject();
        JsonArray urls = new JsonArray();
        urls.add(server.baseUrl() + "files/tab-home-on.png");
        l.add("url", urls);
        l.addProperty("isSkip", 1);
        l.addProperty("buttonUrl", buttonUrl);
        l.addProperty("buttonName", "去看看");
        launchers.put(1, l);
    }
    /** 255/256: the marketing (birthday) popups waiting for each user (userId -> popups, id first); 256 reports one as seen. */
    public final Map<Integer, List<JsonObject>> popups = new ConcurrentHashMap<>();

    /** A birthday popup waiting for the user: the stand-in's picture with TEXT, whose button opens the category page. */
    public void birthdayPopup(int userId, int id, String text) {
        JsonObject popup = new JsonObject();
        popup.addProperty("id", id);
        popup.addProperty("name", "生日快乐");
        popup.addProperty("imgUrl", server.baseUrl() + "files/tab-home-on.png");
        popup.addProperty("imgJumpVal", "{\"type\":0,\"value\":\"classify\"}");
        popup.addProperty("popContent", text);
        popups.put(userId, new java.util.ArrayList<>(java.util.Collections.singletonList(popup)));
    }

    /** 251/253: the home coupon widget's coupons by templateCode: how many are left (stock). */
    public final Map<String, Integer> couponStock = new ConcurrentHashMap<>();
    /** 251: the templateCodes each user has drawn (userId -> codes). */
    public final Map<Integer, java.util.Set<String>> couponsDrawn = new ConcurrentHashMap<>();

    /** 264: welfare notices waiting for each user (userId -> HTML texts); a notice is shown once. */
    public final Map<Integer, List<String>> welfareNotices = new ConcurrentHashMap<>();
    /** 261: coupons each user received and has not been shown on the home page yet (userId -> coupons); shown once. */
    public final Map<Integer, List<JsonObject>> newCoupons = new ConcurrentHashMap<>();

    /** 259: the welfare products each user has received (userId -> itemIds). */
    public final Map<Integer, java.util.Set<Integer>> welfareItems = new ConcurrentHashMap<>();

    /** 271: the tab adverts of each ad slot (adId, the goods block's extras): {index, waterfallFlowList}, merged into each page of the first tab's goods. */
    public final Map<Integer, List<JsonObject>> tabAdvs = new ConcurrentHashMap<>();
    /** 531 smart search: the goods of each selection code, in order (name, salePrice, mainImage). */
    public final Map<String, List<JsonObject>> products = new ConcurrentHashMap<>();

    /** 262/263: the coupon notice waiting for each user (userId -> {count, amount in fen, time: the coupons' end, epoch seconds}); 263 marks it read. */
    public final Map<Integer, JsonObject> couponNotices = new ConcurrentHashMap<>();

    HomeArea(StubServer server) {
        super(server);
        decorations.put(server.state.homePageId, decoration("首页", navigation(nav("商品分类", "0", "classify"), nav("我的券", "0", "coupon"))));
        // the red packets' questions, opened in a sub-home: its merchantPage block shows the store list there
        decorations.put(572, decoration("常见问题", navigation(nav("商品分类", "0", "classify"), nav("年票", "8", "millionEmployeesAnnualTicket")), merchantPage()));
        // the guest page (CustomerScanActivity), with an advert without a link (its tap shows its picture), and the VIP centre's page for non-members
        decorations.put(1045, searchBox(decoration("逛一逛", banner(picture(), nav("商品分类", "0", "classify")),
                navigation(nav("商品分类", "0", "classify"), nav("我的券", "0", "coupon")), advertise("门店相册", picture(), "-1", ""),
                goods("精选", "g1", "东北大米", "花生油", "挂面")), "搜索商品"));
        decorations.put(server.area(CashierArea.class).vipOpenPageId, decoration("会员专享",
                coupon(7, "VIP10", 100), advertise("会员权益", picture(), "0", "coupon")));
        // the welfare products: 福利3 shown to all, the others to those who have received them (259)
        decorations.put(575, decoration("福利", welfareProducts("福利1", "福利2", "福利3")));
        welfareApp(100021, "示例福利", 5000, 134, "默认渠道");
        classifyPages.put(1, classifyPage(2, category("c1", "生鲜水果", sub("c11", "水果"), sub("c12", "蔬菜")),
                category("c2", "粮油副食", sub("c21", "米面"), sub("c22", "食用油"))));
        // page 2 has three levels: the second level's tabs (and their expand button) over the third level's lists
        classifyPages.put(2, classifyPage(3, category("c3", "休闲零食", category("c31", "饼干", sub("c311", "苏打饼干")),
                category("c32", "糖果", sub("c321", "水果糖"))), category("c4", "酒水饮料", category("c41", "茶饮", sub("c411", "绿茶")))));
        openAccessApps.put("k1", "s1");
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        switch (cmd) {
            case 401: // the home page's decoration
            case 403: { // a decorated page by id
                int id = cmd == 401 ? server.state.homePageId : num(data, "id");
                JsonObject page = decorations.get(id);
                if (page == null) return server.envelope(cmd, 4031, "页面不存在", null);
                String json = page.toString();
                String file = "files/decoration/" + id + "-" + Integer.toHexString(json.hashCode()) + ".json";
                server.state.files.put(file, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                out.addProperty("name", page.get("title").getAsString());
                out.addProperty("content", json);
                int oss = data.has("ossFlag") ? num(data, "ossFlag") : -1;
                if (oss == 0 || oss == 1) out.addProperty("detailUrl", server.baseUrl() + file); // the page as a file
                if (oss == 2) out.addProperty("searchData", page.has("searchData") ? page.get("searchData").toString() : ""); // its search words
                return server.ok(cmd, out);
            }
            case 404: { // category page
                JsonObject page = classifyPages.get(num(data, "pageId"));
                return page == null ? server.envelope(cmd, 4041, "分类不存在", null) : server.ok(cmd, page);
            }
            case 405: { // dynamic page URL of a selection
                JsonObject dto = data.has("homePageDTO") ? data.getAsJsonObject("homePageDTO") : new JsonObject();
                String url = dynamicUrls.get(str(dto, "selectionCode"));
                return url == null ? server.envelope(cmd, 4051, "活动已结束", null) : server.ok(cmd, new com.google.gson.JsonPrimitive(url));
            }
            case 805: { // open access: the signed query for the target page
                String appKey = str(data, "appKey");
                String secret = openAccessApps.get(appKey);
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                if (secret == null) return server.envelope(cmd, 8051, "应用未开通", null);
                String query = "appKey=" + appKey + "&userId=" + user(sid).get("userId").getAsInt()
                        + "&sign=" + Integer.toHexString((secret + sid).hashCode())
                        + "&targetUrl=" + str(data, "targetUrl");
                return server.ok(cmd, new com.google.gson.JsonPrimitive(query));
            }
            case 192: { // the user's welfare applications, the current one marked
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int current = u.get("applicationId").getAsInt();
                JsonArray list = new JsonArray();
                synchronized (welfareApps) {
                    for (JsonObject app : welfareApps.values()) {
                        JsonObject a = app.deepCopy();
                        a.addProperty("isCurrent", a.get("applicationId").getAsInt() == current);
                        a.addProperty("canSwitch", true);
                        a.addProperty("userId", u.get("userId").getAsInt());
                        list.add(a);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("applications", list);
                out.addProperty("currentApplicationId", current);
                return server.ok(cmd, out);
            }
            case 193: { // switch the user to another welfare application: the user as it is now
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonObject app;
                synchronized (welfareApps) {
                    app = welfareApps.get(num(data, "targetApplicationId"));
                }
                if (app == null) return server.envelope(cmd, 1931, "该福利应用不可切换", null);
                u.addProperty("applicationId", app.get("applicationId").getAsInt());
                u.addProperty("applicationName", app.get("applicationName").getAsString());
                int channel = num(data, "targetChannelId");
                u.addProperty("channelId", channel != 0 ? channel : app.get("defaultChannelId").getAsInt());
                u.addProperty("amount", app.get("amount").getAsInt());
                return server.ok(cmd, u);
            }
            case 253: { // the state of each coupon for the user, in the order asked: 1 can draw, 2 drawn, 3 none left
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                java.util.Set<String> drawn = couponsDrawn.getOrDefault(u.get("userId").getAsInt(), java.util.Collections.emptySet());
                JsonArray list = new JsonArray();
                if (data.has("couponTemplateCodes")) {
                    for (com.google.gson.JsonElement c : data.getAsJsonArray("couponTemplateCodes")) {
                        JsonObject st = new JsonObject();
                        st.addProperty("templateCode", c.getAsString());
                        st.addProperty("state", drawn.contains(c.getAsString()) ? 2 : couponStock.getOrDefault(c.getAsString(), 0) > 0 ? 1 : 3);
                        list.add(st);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("coupons", list);
                return server.ok(cmd, out);
            }
            case 251: { // draw a coupon of the home widget
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String code = str(data, "templateCode");
                java.util.Set<String> drawn = couponsDrawn.computeIfAbsent(u.get("userId").getAsInt(), k -> ConcurrentHashMap.newKeySet());
                synchronized (couponStock) {
                    if (drawn.contains(code)) return server.envelope(cmd, 2511, "您已领取过该券", null);
                    int left = couponStock.getOrDefault(code, 0);
                    if (left <= 0) return server.envelope(cmd, 2512, "券已领完", null);
                    couponStock.put(code, left - 1);
                    drawn.add(code);
                }
                return server.ok(cmd, null);
            }
            case 259: { // which of the asked welfare products the user has received
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                java.util.Set<Integer> mine = welfareItems.getOrDefault(u.get("userId").getAsInt(), java.util.Collections.emptySet());
                JsonArray ids = new JsonArray();
                if (data.has("itemIds")) {
                    for (com.google.gson.JsonElement id : data.getAsJsonArray("itemIds")) {
                        if (!id.isJsonNull() && mine.contains(id.getAsInt())) ids.add(id.getAsInt());
                    }
                }
                JsonObject out = new JsonObject();
                out.add("itemIds", ids);
                return server.ok(cmd, out);
            }
            case 264: { // the user's unread welfare notices (read from now on)
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                List<String> waiting = welfareNotices.remove(u.get("userId").getAsInt());
                JsonArray list = new JsonArray();
                if (waiting != null) {
                    for (String text : waiting) {
                        JsonObject n = new JsonObject();
                        n.addProperty("content", text);
                        list.add(n);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("list", list);
                return server.ok(cmd, out);
            }
            case 261: { // the coupons the user received since the home page last showed them
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                List<JsonObject> waiting = newCoupons.remove(u.get("userId").getAsInt());
                JsonArray list = new JsonArray();
                if (waiting != null) for (JsonObject c : waiting) list.add(c);
                JsonObject out = new JsonObject();
                out.add("data", list);
                return server.ok(cmd, out);
            }
            case 262: // the user's coupon notice (an empty one when none waits)
            case 263: { // the user read the notice: it is not shown again
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int userId = u.get("userId").getAsInt();
                JsonObject notice = cmd == 262 ? couponNotices.get(userId) : couponNotices.remove(userId);
                return server.ok(cmd, notice == null ? new JsonObject() : notice);
            }
            case 801: { // the launcher pages of a type
                JsonObject l = launchers.get(num(data, "type"));
                if (l != null) return server.ok(cmd, l);
                JsonObject none = new JsonObject();
                none.add("url", new JsonArray());
                return server.ok(cmd, none);
            }
            case 255: { // the user's next marketing popup, or none (an empty object)
                List<JsonObject> waiting = popups.get(num(data, "userId"));
                synchronized (popups) {
                    return server.ok(cmd, waiting == null || waiting.isEmpty() ? new JsonObject() : waiting.get(0));
                }
            }
            case 256: { // the user closed a popup: it is not shown again
                List<JsonObject> waiting = popups.get(num(data, "userId"));
                if (waiting == null) return server.envelope(cmd, 2561, "弹窗不存在", null);
                synchronized (popups) {
                    waiting.removeIf(p -> p.get("id").getAsInt() == num(data, "pushId"));
                }
                return server.ok(cmd, null);
            }
            case 271: { // the adverts of an ad slot, for the page of goods asked
                List<JsonObject> advs = tabAdvs.getOrDefault(num(data, "adId"), new ArrayList<>());
                JsonArray list = new JsonArray();
                synchronized (advs) {
                    for (JsonObject a : advs) if (a.get("index").getAsInt() < Math.max(1, num(data, "pageSize"))) list.add(a);
                }
                return server.ok(cmd, list);
            }
            case 531:
                return gateway(cmd, sid, str(data, "path"), data);
            default:
                return null;
        }
    }

    /** The gateway paths of the home pages (cmd 531 by data.path); null for the other areas' paths. */
    private String gateway(int cmd, String sid, String path, JsonObject data) {
        switch (path) {
            case "/platform/cart/h5/cart/count": {
                JsonObject u = user(sid); // no session, no cart: 0 (the session's expiry is told by the cmds the screens rest on)
                int n = 0;
                if (u != null) for (int q : carts.getOrDefault(u.get("userId").getAsInt(), new ConcurrentHashMap<>()).values()) n += q;
                return server.ok(cmd, new com.google.gson.JsonPrimitive(String.valueOf(n)));
            }
            case "/platform/product/h5/v3/product/search/smart": { // a page of the goods of the selections asked
                List<JsonObject> goods = new ArrayList<>();
                for (String code : str(data, "selectionCodes").split(",")) goods.addAll(products.getOrDefault(code, new ArrayList<>()));
                int pageSize = Math.max(1, num(data, "pageSize"));
                int page = Math.max(1, num(data, "pageNum"));
                JsonArray records = new JsonArray();
                for (int i = (page - 1) * pageSize; i < goods.size() && records.size() < pageSize; i++) records.add(goods.get(i));
                JsonObject out = new JsonObject();
                out.addProperty("total", goods.size());
                out.addProperty("currentPage", page);
                out.add("records", records);
                return server.ok(cmd, out);
            }
            default:
                return null;
        }
    }

    /** Adds (or replaces) a welfare application that users may switch to. */
    public JsonObject welfareApp(int id, String name, int amount, int channelId, String channelName) {
        JsonObject a = new JsonObject();
        a.addProperty("applicationId", id);
        a.addProperty("applicationName", name);
        a.addProperty("amount", amount);
        a.addProperty("applicationIcon", "");
        a.addProperty("defaultChannelId", channelId);
        a.addProperty("defaultChannelName", channelName);
        synchronized (welfareApps) {
            welfareApps.put(id, a);
        }
        return a;
    }

    /** A decorated page: its title and its blocks (listData), as the decoration tool saves it. */
    public static JsonObject decoration(String title, JsonObject... blocks) {
        JsonObject page = new JsonObject();
        page.addProperty("title", title);
        page.addProperty("bodyBgColor", "#F5F5F5");
        JsonObject search = new JsonObject();
        search.addProperty("trendingName", "");
        page.add("searchConfig", search);
        JsonArray list = new JsonArray();
        for (JsonObject b : blocks) list.add(b);
        page.add("listData", list);
        return page;
    }

    /** A navigation block: one row of buttons. */
    public static JsonObject navigation(JsonObject... buttons) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "navigation");
        b.addProperty("column", Math.max(1, buttons.length));
        b.addProperty("line", 1);
        b.addProperty("textColor", "#333333");
        b.addProperty("menuSize", 44);
        b.addProperty("mode", "IMG_TEXT");
        JsonArray list = new JsonArray();
        for (JsonObject n : buttons) list.add(n);
        b.add("navigationList", list);
        return b;
    }

    /** A picture that the stand-in serves, for the blocks. */
    private String picture() {
        return server.baseUrl() + "files/tab-home-on.png";
    }

    /** The page with its search box (isSearch "1"), which opens the search page; no hot words. */
    public static JsonObject searchBox(JsonObject page, String placeholder) {
        page.addProperty("isSearch", "1");
        JsonObject search = page.getAsJsonObject("searchConfig");
        search.addProperty("placeholder", placeholder);
        search.addProperty("isSearchIcon", "0");
        return page;
    }

    /** A banner block: a picture (750x300) for each button, routed as the button. */
    public static JsonObject banner(String img, JsonObject... buttons) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "banner");
        JsonArray list = new JsonArray();
        for (JsonObject n : buttons) {
            JsonObject item = n.deepCopy();
            item.addProperty("imgUrl", img);
            item.addProperty("width", 750);
            item.addProperty("height", 300);
            list.add(item);
        }
        b.add("bannerList", list);
        return b;
    }

    /** An advert block: one picture (750x200) that routes as jumpType with hrefUrl. */
    public static JsonObject advertise(String title, String img, String jumpType, String hrefUrl) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "advertise");
        b.addProperty("title", title);
        b.addProperty("imgUrl", img);
        b.addProperty("jumpType", jumpType);
        b.addProperty("hrefUrl", hrefUrl);
        b.addProperty("width", 750);
        b.addProperty("height", 200);
        return b;
    }

    /** A coupon block of one coupon of the activity, with stock coupons left to draw (251, 253). */
    public JsonObject coupon(int activityId, String templateCode, int stock) {
        JsonObject block = new JsonObject();
        block.addProperty("type", "coupon");
        block.addProperty("layout", "1");
        block.addProperty("couponActivityId", activityId);
        JsonObject c = new JsonObject();
        c.addProperty("activityId", activityId);
        c.addProperty("templateCode", templateCode);
        c.addProperty("noReceiveImg", server.baseUrl() + "files/tab-home-on.png");
        c.addProperty("receiveImg", server.baseUrl() + "files/tab-home-off.png");
        c.addProperty("receiveOutImg", server.baseUrl() + "files/tab-mine-off.png");
        JsonArray coupons = new JsonArray();
        coupons.add(c);
        block.add("couponList", coupons);
        couponStock.put(templateCode, stock);
        return block;
    }

    /** A goods block (classify) with one tab, whose goods (531 smart search) are these, 9.90 each, in the selection. */
    public JsonObject goods(String tabName, String selectionCode, String... names) {
        JsonObject block = new JsonObject();
        block.addProperty("type", "classify");
        JsonObject tab = new JsonObject();
        tab.addProperty("name", tabName);
        tab.addProperty("selectionCodes", selectionCode);
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        block.add("classifyList", tabs);
        List<JsonObject> goods = new ArrayList<>();
        for (String name : names) {
            JsonObject good = new JsonObject();
            good.addProperty("name", name);
            good.addProperty("salePrice", "990");
            goods.add(good);
        }
        products.put(selectionCode, goods);
        return block;
    }

    /** A welfare products block in two columns: a product per name (itemIds 1, 2, ...), the last shown to every user (showDefault). */
    public static JsonObject welfareProducts(String... names) {
        JsonObject b = new JsonObject();
        b.addProperty("type", "welfareProduct");
        b.addProperty("layoutType", "ROW_TWO");
        JsonArray items = new JsonArray();
        for (int id = 1; id <= names.length; id++) {
            JsonObject item = nav(names[id - 1], "2", "https://h5.example/welfare/" + id);
            item.addProperty("itemId", id);
            item.addProperty("showDefault", id == names.length);
            items.add(item);
        }
        b.add("listData", items);
        return b;
    }

    /** A merchantPage block: the sub-home that shows it shows the store list (all stores). */
    public static JsonObject merchantPage() {
        JsonObject b = new JsonObject();
        b.addProperty("type", "merchantPage");
        return b;
    }

    /** A button (HomeItemDat) that routes as jumpType with hrefUrl. */
    public static JsonObject nav(String name, String jumpType, String hrefUrl) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("jumpType", jumpType);
        n.addProperty("hrefUrl", hrefUrl);
        n.addProperty("imgUrl", "");
        return n;
    }

    private static JsonObject classifyPage(int level, JsonObject... categories) {
        JsonObject page = new JsonObject();
        page.addProperty("title", "商品分类");
        page.addProperty("level", level);
        page.addProperty("productSet", "ps-1");
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) list.add(c);
        page.add("categories", list);
        return page;
    }

    private static JsonObject category(String code, String name, JsonObject... subs) {
        JsonObject c = sub(code, name);
        JsonArray list = new JsonArray();
        for (JsonObject s : subs) list.add(s);
        c.add("subclassificationList", list);
        return c;
    }

    private static JsonObject sub(String code, String name) {
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("name", name);
        c.addProperty("iconUrl", "");
        return c;
    }

    static int num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
