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
 * The older screens: POST /appApi cmds of life payments, the old wallet, account opening, user and settings.
 * The older stack posts the live body ({sid,cmd,versions,data,...}, data a JSON string) with the OLDER cmd numbers,
 * answered as bean.base.BaseBean ({cmd,code,msg,data}). Other /appApi cmds are OldStackArea's.
 */
public final class OldScreensArea extends Area {
    /** The /appApi requests answered here, in order (data parsed). */
    public final List<JsonObject> calls = Collections.synchronizedList(new ArrayList<>());

    // life payments
    /** The life-payment items of the home (cmd 310): id (1 water, 2 electricity, 3 gas, 4 phone, 5 credit card), enable, url. */
    public final JsonArray paymentItems = new JsonArray();
    /** Phone number prefix -> the carrier and region of cmd 300; a number with no known prefix can't be topped up. */
    public final Map<String, String> phoneRegions = new LinkedHashMap<>();
    /** Payees of the utilities by type (1 electricity, 2 gas, 6 water): appmsg, code, msg. */
    public final Map<Integer, JsonArray> lifeCompanies = new LinkedHashMap<>();
    /** Utility bills by bill key: type, code (the payee's), customerName, money (fen due). */
    public final Map<String, JsonObject> lifeBills = new LinkedHashMap<>();
    /** The utility accounts each user bound (cmd 305), by user id: id, type, billkey. */
    public final Map<Long, List<JsonObject>> lifeCards = new LinkedHashMap<>();
    /** Banks that a credit-card repayment goes to (cmd 321, its bank picker): id, name, isMain (1 needs no branch), bankNo. */
    public final JsonArray creditBanks = new JsonArray();
    /** The fee of a credit-card repayment, a share of the amount. */
    public double creditFeeRate = 0.006;
    /** Credit-card repayment orders (cmd 323), by user id: orderNum (its serial number on the cashier), bankName, bankCardNo, payeeUser, amount, profitMoney, state, createTime. */
    public final Map<Long, List<JsonObject>> creditOrders = new LinkedHashMap<>();
    /** The advert of the repayment's result screen (ad 138, asked of POST /api as cmd 138): adName, img, url, urlType; none when empty. */
    public final JsonObject creditAdvert = new JsonObject();
    /** Life-payment orders (cmd 302) by serial number: type, billkey, money (fen), serialNumber, order. */
    public final Map<String, JsonObject> lifeOrders = new LinkedHashMap<>();

    // old wallet and charge
    /** Recharge orders (cmd 233): orderId, amount (fen), payType (1 WeChat, 2 Alipay), userId, paid. */
    public final List<JsonObject> recharges = new ArrayList<>();
    /** The recharge channels the old charge screen offers (cmd 232): subType 8 WeChat, 9 Alipay. */
    public final JsonArray rechargeChannels = JsonParser.parseString("[{\"subType\":8},{\"subType\":9}]").getAsJsonArray();

    // old bank account opening
    /** The code lists of cmd 150 (bindBankCode, bindCardType, occType, taxFlag): each [code, value] pairs. */
    public final JsonObject commonInfo = new JsonObject();
    /** The occupations under an occupation code (cmd 150 with a code); a code with none is a leaf. */
    public final Map<String, JsonArray> occupations = new LinkedHashMap<>();
    /** Account openings (cmd 3001) by the new account's userId: the ID data as sent, the sizes of the two pictures (and of the face video, cmd 3002). */
    public final Map<Integer, JsonObject> openings = new LinkedHashMap<>();
    /** Bank signing serials (cmds 1000, 1001) -> the phone that the code (AccountArea's) went to; 1002 signs with both. */
    public final Map<String, String> signSerials = new LinkedHashMap<>();

    // old user
    /** New login passwords set with an SMS code (cmd 121): account, loginPassword (as sent, RSA-encrypted), time. */
    public final List<JsonObject> loginPasswordChanges = new ArrayList<>();
    /** The companies of a phone whose user belongs to several (the old login asks for one first, cmd 1010): id, name, logo. */
    public final Map<String, JsonArray> companies = new LinkedHashMap<>();
    /** The order channels of "my orders" (cmd 139): id, platformId, channelName, img, go_url, state. */
    public final JsonArray orderChannels = new JsonArray();
    /** The old message centre's messages by user id: id, title, content, url, createTime, readState (0 unread), contentType (1 text, 2 page); each user's list starts as the live centre's (RestArea's). */
    public final Map<Long, List<JsonObject>> messages = new LinkedHashMap<>();
    /** The old host's travel tab (cmd 141): the page it shows. */
    public String travelUrl;
    /** The old host's news tab (cmd 142): the news types, a tab each: companyId, moudelId, orderId, typName. */
    public final JsonArray newsTypes = new JsonArray();
    /** The news, newest first (cmd 143, in pages; those with a bannerImg are the tab's banners): newsId, title, abstract, img, bannerImg, jumpUrl, newFindType. */
    public final List<JsonObject> news = new ArrayList<>();
    /** The rights section of the old host's "mine" tab (cmd 413, id private-center-rights: name, visible, config), null for none. */
    public JsonObject mineRights;

    // o8d the old home (mvp.ui.activity.MainActivity), the old splash and the old real-name input
    /** The old home's banners (POST app/user/bannerAdvertising): id, img, url, urlType (1 a page), adName. */
    public final JsonArray homeBanners = new JsonArray();
    /** The old home's pop-up advert (POST app/user/popouAdvertising), null for none: id, img, url, urlType, adName. */
    public JsonObject homeAd;

    OldScreensArea(StubServer server) {
        super(server);
        homeBanners.add(advert(1, server.baseUrl() + "files/tab-home-on.png", server.baseUrl() + "html/banner_1.html", "园区服务"));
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
        lifeCompanies.put(1, company("示例供电", "0101", "示例市供电局"));
        lifeCompanies.put(2, company("示例燃气", "0201", "示例市燃气公司"));
        lifeCompanies.put(6, company("示例水务", "0601", "示例市自来水公司"));
        JsonObject shop = new JsonObject();
        shop.addProperty("id", 1);
        shop.addProperty("platformId", 3);
        shop.addProperty("channelName", "示例商城订单");
        shop.addProperty("img", server.baseUrl() + "files/tab-home-on.png");
        shop.addProperty("go_url", server.baseUrl() + "html/shop_orders.html");
        shop.addProperty("state", 1);
        orderChannels.add(shop);
        creditAdvert.addProperty("adName", "信用卡还款免手续费");
        creditAdvert.addProperty("img", server.baseUrl() + "files/tab-home-on.png");
        creditAdvert.addProperty("url", server.baseUrl() + "html/credit_offer.html");
        creditAdvert.addProperty("urlType", 1);
        travelUrl = server.baseUrl() + "html/travel.html";
        JsonObject type = new JsonObject();
        type.addProperty("companyId", 1);
        type.addProperty("moudelId", 1);
        type.addProperty("orderId", 1);
        type.addProperty("typName", "企业动态");
        newsTypes.add(type);
        addNews("园区服务中心开放通知", "服务中心工作日开放", server.baseUrl() + "files/tab-home-on.png");
        creditBanks.add(bank(1, "邮储银行", 1));
        creditBanks.add(bank(2, "城市商业银行", 0));
        bill("1000123456", 1, "0101", "张三", 12345);
        bill("2000123456", 2, "0201", "张三", 4680);
        bill("6000123456", 6, "0601", "张三", 3300);
        commonInfo.add("bindBankCode", codes("0100", "示例银行", "0102", "工商银行"));
        commonInfo.add("bindCardType", codes("1", "借记卡"));
        commonInfo.add("occType", codes("4", "专业技术人员", "7", "商业、服务业人员", "80000", "不便分类的其他从业人员"));
        occupations.put("4", codes("40100", "工程技术人员", "40200", "卫生专业技术人员"));
        occupations.put("7", codes("70100", "购销人员"));
        commonInfo.add("taxFlag", codes("1", "仅为中国税收居民"));
        // a card for the old card binding (o8e) to bind from the start command: 50 yuan into the general balance
        server.area(WalletArea.class).issueCard("6200000000000009001", "246810", 1, 5000, 3);
    }

    @Override
    Reply http(HttpExchange ex, String path, String body) throws IOException {
        if ("POST".equals(ex.getRequestMethod()) && "/app/user/updateNickname".equals(path)) return Reply.json(nickname(body));
        if ("GET".equals(ex.getRequestMethod()) && "/stub/recharge/paid".equals(path)) { // the provider's notice, as the start command's get: plays it
            String query = ex.getRequestURI().getRawQuery();
            JsonObject done = new JsonObject();
            String orderId = query != null && query.startsWith("orderId=") ? query.substring("orderId=".length()) : "";
            done.addProperty("paid", paid(orderId) || server.area(WalletArea.class).paid(orderId)); // the old recharge's or the live one's
            return Reply.json(done.toString());
        }
        if ("POST".equals(ex.getRequestMethod()) && ("/app/pays/rechargeWechatApp".equals(path) || "/app/pays/rechargeAliApp".equals(path))) {
            return Reply.json(charge(body, path.endsWith("WechatApp") ? 1 : 2));
        }
        if ("POST".equals(ex.getRequestMethod()) && ("/app/user/bannerAdvertising".equals(path) || "/app/user/popouAdvertising".equals(path))) {
            return Reply.json(homeAdverts(body, path.endsWith("bannerAdvertising")));
        }
        if (!"POST".equals(ex.getRequestMethod()) || !"/appApi".equals(path)) return null;
        JsonObject req;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        if (!req.has("cmd")) return signed(req);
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

    /**
     * The decoration of the old host's "mine" tab (cmd 413, module userCenter): its header, the user's name and company shown in it, and its orders (我的订单).
     * The advert of the repayment's result screen (cmd 138).
     */
    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        if (cmd == 138) return creditAdvert.size() == 0 ? server.envelope(cmd, 1, "暂无广告", null) : server.ok(cmd, creditAdvert);
        if (cmd != 413 || !data.has("module") || !data.get("module").toString().contains("\"userCenter\"")) return null;
        JsonObject config = new JsonObject();
        config.add("photo", decorated("icon", "", "align", "left"));
        config.add("customerIcon", decorated("icon", ""));
        config.add("setIcon", decorated("icon", ""));
        config.add("userName", decorated("color", "#333333"));
        config.add("companyName", decorated("color", "#666666"));
        JsonObject accountInfo = new JsonObject();
        accountInfo.add("data", new JsonArray());
        config.add("accountInfo", accountInfo);
        JsonObject header = new JsonObject();
        header.addProperty("id", "private-center-header");
        header.addProperty("visible", true);
        header.add("config", config);
        JsonArray content = new JsonArray();
        content.add(header);
        JsonObject order = new JsonObject();
        order.addProperty("id", "private-center-order");
        order.addProperty("name", "我的订单");
        order.addProperty("visible", true);
        content.add(order);
        if (mineRights != null) content.add(mineRights);
        JsonObject module = new JsonObject();
        module.addProperty("id", 41302);
        module.addProperty("decorationId", 413);
        module.addProperty("isEnable", 1);
        module.addProperty("module", "userCenter");
        module.addProperty("content", content.toString());
        JsonObject model = new JsonObject();
        model.add("userCenter", module);
        return server.ok(cmd, model);
    }

    private static JsonObject decorated(String... keyValues) {
        JsonObject d = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) d.addProperty(keyValues[i], keyValues[i + 1]);
        JsonObject item = new JsonObject();
        item.add("data", d);
        return item;
    }

    /** A charge of the old wallet (ChargeNewTwoActivity, a signed request): recorded as a recharge order of WeChat (1) or Alipay (2). */
    private String charge(String body, int payType) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        req.addProperty("cmd", 0);
        calls.add(req);
        String sid = req.has("sid") && !req.get("sid").isJsonNull() ? req.get("sid").getAsString() : "";
        JsonObject p = req.has("results") && req.get("results").isJsonObject() ? req.getAsJsonObject("results") : new JsonObject();
        JsonObject u = user(sid);
        if (u == null) return server.envelope(0, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        int amount;
        try {
            amount = Integer.parseInt(str(p, "money"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) return server.envelope(0, 1, "充值金额错误", null);
        String orderId = String.format("RC%08d", recharges.size() + 1);
        JsonObject r = new JsonObject();
        r.addProperty("orderId", orderId);
        r.addProperty("amount", amount);
        r.addProperty("payType", payType);
        r.addProperty("userId", u.get("userId").getAsLong());
        r.addProperty("telephone", str(p, "telephone"));
        r.addProperty("paid", false);
        recharges.add(r);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", orderId);
        answer.addProperty("payType", payType);
        answer.addProperty("payOrderInfo", "app_id=stand-in&out_trade_no=" + orderId + "&total_amount=" + amount / 100.0);
        return server.ok(0, answer);
    }

    /**
     * WeChat's or Alipay's notice to the backend that a recharge order was paid (the app is not told by them;
     * GET /stub/recharge/paid?orderId=X plays it): the amount goes into the user's first fund, once. False for an
     * unknown or already paid order.
     */
    public boolean paid(String orderId) {
        for (JsonObject r : recharges) {
            if (!r.get("orderId").getAsString().equals(orderId) || r.get("paid").getAsBoolean()) continue;
            long userId = r.get("userId").getAsLong();
            WalletArea wallet = server.area(WalletArea.class);
            int itemId = wallet.funds.getOrDefault(userId, Collections.emptyMap()).keySet().stream().findFirst().orElse(1);
            for (Map.Entry<String, JsonObject> u : server.state.users.entrySet()) {
                if (u.getValue().get("userId").getAsLong() != userId) continue;
                wallet.credit(u.getKey(), itemId, r.get("amount").getAsLong(), "充值");
                r.addProperty("paid", true);
                return true;
            }
        }
        return false;
    }

    /** The old user's nickname (a signed request, its nickname in results); cmd 105 answers it next as userName. */
    private String nickname(String body) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        req.addProperty("cmd", 0);
        calls.add(req);
        String sid = req.has("sid") && !req.get("sid").isJsonNull() ? req.get("sid").getAsString() : "";
        JsonObject results = req.has("results") && req.get("results").isJsonObject() ? req.getAsJsonObject("results") : new JsonObject();
        String nickname = str(results, "nickname").trim();
        JsonObject u = user(sid);
        if (u == null) return server.envelope(0, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        if (nickname.isEmpty() || nickname.length() > 16) return server.envelope(0, 1, "昵称应为1到16个字", null);
        u.addProperty("userName", nickname);
        JsonObject changed = new JsonObject();
        changed.addProperty("nickname", nickname);
        return server.ok(0, changed);
    }

    /** A new unread text message to the user, newest first. */
    public JsonObject addMessage(long userId, String title, String content) {
        List<JsonObject> mine = messagesOf(userId);
        JsonObject m = new JsonObject();
        int id = 1;
        for (List<JsonObject> l : messages.values()) id += l.size();
        m.addProperty("id", id);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as the app reads it
        m.addProperty("readState", 0);
        m.addProperty("contentType", 1);
        mine.add(0, m);
        return m;
    }

    /** The user's messages, newest first; at first those of the live message centre (RestArea's), unread. */
    private List<JsonObject> messagesOf(long userId) {
        if (!messages.containsKey(userId)) {
            messages.put(userId, new ArrayList<>());
            for (List<JsonObject> type : server.area(RestArea.class).messages.values()) {
                for (int i = type.size() - 1; i >= 0; i--) addMessage(userId, type.get(i).get("title").getAsString(), type.get(i).get("content").getAsString());
            }
        }
        return messages.get(userId);
    }

    /** A news item of the news tab, newest first; with a banner picture when bannerImg is not null. */
    public JsonObject addNews(String title, String summary, String bannerImg) {
        JsonObject n = new JsonObject();
        n.addProperty("newsId", news.size() + 1);
        n.addProperty("title", title);
        n.addProperty("abstract", summary);
        n.addProperty("img", server.baseUrl() + "files/tab-home-on.png");
        if (bannerImg != null) n.addProperty("bannerImg", bannerImg);
        n.addProperty("jumpUrl", server.baseUrl() + "html/news_" + (news.size() + 1) + ".html");
        n.addProperty("newFindType", 1);
        news.add(0, n);
        return n;
    }

    /** A signed /appApi request (no cmd, parameters in results): the old message centre's, told apart by its parameters. */
    private Reply signed(JsonObject req) {
        JsonObject p = req.has("results") && req.get("results").isJsonObject() ? req.getAsJsonObject("results") : new JsonObject();
        if (!p.has("userId")) return null;
        boolean page = p.has("page") && p.has("pageSize") && !p.has("typeId");
        boolean update = p.has("typeId") && p.has("idList");
        boolean unread = p.size() == 1; // o8d: the old home's unread count gives the user id alone
        if (!page && !update && !unread) return null;
        req.addProperty("cmd", 0);
        calls.add(req);
        String sid = req.has("sid") && !req.get("sid").isJsonNull() ? req.get("sid").getAsString() : "";
        JsonObject u = user(sid);
        if (u == null || u.get("userId").getAsLong() != p.get("userId").getAsLong()) {
            return Reply.json(server.envelope(0, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null));
        }
        List<JsonObject> mine = messagesOf(u.get("userId").getAsLong());
        if (unread) return Reply.json(server.ok(0, new com.google.gson.JsonPrimitive(mine.stream().filter(m -> m.get("readState").getAsInt() == 0).count())));
        if (update) { // typeId is the operation: 1 marks read, 2 deletes
            int op = p.get("typeId").getAsInt();
            java.util.Set<Integer> ids = new java.util.HashSet<>();
            for (JsonElement e : p.getAsJsonArray("idList")) ids.add(e.getAsInt());
            if (op == 2) {
                mine.removeIf(m -> ids.contains(m.get("id").getAsInt()));
            } else if (op == 1) {
                for (JsonObject m : mine) if (ids.contains(m.get("id").getAsInt())) m.addProperty("readState", 1);
            } else {
                return Reply.json(server.envelope(0, 1, "不支持的操作", null));
            }
            JsonObject done = new JsonObject();
            done.addProperty("count", ids.size());
            return Reply.json(server.ok(0, done));
        }
        int pageNo = Math.max(p.get("page").getAsInt(), 1);
        int size = p.get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * size; i < mine.size() && list.size() < size; i++) list.add(mine.get(i));
        JsonObject msg = new JsonObject();
        msg.addProperty("total", 0);
        msg.add("list", list);
        return Reply.json(server.ok(0, msg));
    }

    private static boolean serves(int cmd) {
        switch (cmd) {
            case 300: case 302: case 310: // life payments
            case 304: case 305: case 307: case 308: case 309:
            case 321: case 322: case 323: case 324: // credit-card repayment
            case 134: case 140: case 232: case 233: // old wallet and charge
            case 150: case 3001: case 3002: case 3003: case 3004: case 1000: case 1001: case 1002: // account opening, bank signing
            case 121: case 139: // old user and settings
            case 141: case 142: case 143: // the old host's travel and news tabs
            case 149: case 148: // the old card binding: a card's balance, then the card bound by its password (o8e)
            case 100: case 119: case 101: case 1010: case 104: case 122: case 146: case 147: // the old login, message types and records (o8b)
            case 128: case 125: case 129: case 111: case 126: case 112: case 6002: // old pay password and safe centre
            case 130: // o8d: the old splash's version check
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
                order.addProperty("userId", user(sid).get("userId").getAsLong());
                order.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as HistoryAdapter reads it (cmd 308)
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
            case 304: { // the user's utility accounts of a type, with the payees
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int type = data.has("type") ? data.get("type").getAsInt() : 0;
                JsonArray cards = new JsonArray();
                for (JsonObject c : lifeCards.getOrDefault(u.get("userId").getAsLong(), Collections.emptyList())) {
                    if (c.get("type").getAsInt() == type) cards.add(account(c.get("id").getAsInt(), c.get("billkey").getAsString()));
                }
                JsonObject list = new JsonObject();
                list.add("cardlist", cards);
                list.add("companylist", lifeCompanies.getOrDefault(type, new JsonArray()));
                return server.ok(cmd, list);
            }
            case 305: // binds a utility account of a payee and answers its bill
            case 309: { // the bill of an account
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String billKey = str(data, "billkey").trim();
                JsonObject bill = lifeBills.get(billKey);
                int type = data.has("type") ? data.get("type").getAsInt() : 0;
                if (bill == null || bill.get("type").getAsInt() != type
                        || cmd == 305 && !bill.get("code").getAsString().equals(str(data, "companyid"))) {
                    return server.envelope(cmd, 1, "未查询到该户号", null);
                }
                List<JsonObject> cards = lifeCards.computeIfAbsent(u.get("userId").getAsLong(), k -> new ArrayList<>());
                JsonObject card = null;
                for (JsonObject c : cards) if (c.get("billkey").getAsString().equals(billKey)) card = c;
                if (card == null && cmd == 309) return server.envelope(cmd, 1, "未绑定该户号", null);
                if (card == null) {
                    card = new JsonObject();
                    int id = 1;
                    for (List<JsonObject> l : lifeCards.values()) id += l.size();
                    card.addProperty("id", id);
                    card.addProperty("type", type);
                    card.addProperty("billkey", billKey);
                    cards.add(card);
                }
                return server.ok(cmd, account(card.get("id").getAsInt(), billKey));
            }
            case 308: { // the user's life payments of a type, newest first: 1 unpaid, 2 paid on the cashier
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int type = data.has("type") ? data.get("type").getAsInt() : 0;
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject o : lifeOrders.values()) {
                    if (o.get("userId").getAsLong() == u.get("userId").getAsLong() && o.get("type").getAsInt() == type) mine.add(0, o);
                }
                // "offset" carries the page (from 1) as PaymentRecordActivity sends it, "limit" the page size
                int limit = data.has("limit") ? data.get("limit").getAsInt() : mine.size();
                int page = data.has("offset") ? Math.max(data.get("offset").getAsInt(), 1) : 1;
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * limit; i < mine.size() && list.size() < limit; i++) {
                    JsonObject o = mine.get(i);
                    JsonObject paid = server.area(CashierArea.class).orders.get(o.getAsJsonArray("serialNumber").get(0).getAsString());
                    JsonObject h = new JsonObject();
                    h.addProperty("billkey", o.get("billkey").getAsString());
                    h.addProperty("money", o.get("money").getAsInt());
                    h.addProperty("remark", o.get("orderInfo").getAsString());
                    h.addProperty("status", paid != null && paid.get("state").getAsInt() == 1 ? 2 : 1);
                    h.addProperty("create_time", o.get("createTime").getAsLong());
                    list.add(h);
                }
                return server.ok(cmd, list);
            }
            case 307: { // unbinds a utility account
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int id = data.has("id") ? data.get("id").getAsInt() : 0;
                boolean removed = lifeCards.getOrDefault(u.get("userId").getAsLong(), new ArrayList<>()).removeIf(c -> c.get("id").getAsInt() == id);
                if (!removed) return server.envelope(cmd, 1, "户号不存在", null);
                JsonObject done = new JsonObject();
                done.addProperty("id", id);
                return server.ok(cmd, done);
            }
            case 321: // the banks a repayment goes to (its bank picker)
                return server.ok(cmd, creditBanks);
            case 322: // a repayment's fee, before it is ordered
            case 323: { // a repayment ordered: its order number
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonObject bank = null;
                for (JsonElement b : creditBanks) if (b.getAsJsonObject().get("id").getAsInt() == (data.has("bankId") ? data.get("bankId").getAsInt() : -1)) bank = b.getAsJsonObject();
                int money = data.has("money") ? data.get("money").getAsInt() : 0;
                String cardNo = str(data, "cardNo");
                if (bank == null) return server.envelope(cmd, 1, "不支持该银行", null);
                if (money <= 0 || cardNo.length() < 8 || str(data, "payeeName").isEmpty()) return server.envelope(cmd, 2, "还款信息不完整", null);
                if (bank.get("isMain").getAsInt() == 0 && str(data, "branchBankName").isEmpty()) return server.envelope(cmd, 3, "请填写开户支行", null);
                int fee = (int) Math.ceil(money * creditFeeRate);
                if (cmd == 322) {
                    JsonObject info = new JsonObject();
                    info.addProperty("money", money);
                    info.addProperty("profitMoney", fee);
                    info.addProperty("profit", creditFeeRate);
                    info.addProperty("bankName", bank.get("name").getAsString());
                    for (String k : new String[]{"cardNo", "payeeName", "province", "city", "branchBankName"}) info.addProperty(k, str(data, k));
                    return server.ok(cmd, info);
                }
                List<JsonObject> mine = creditOrders.computeIfAbsent(u.get("userId").getAsLong(), k -> new ArrayList<>());
                JsonObject o = new JsonObject();
                // the order number is the cashier's serial number: the repayment and its fee are paid there
                o.addProperty("orderNum", server.area(CashierArea.class).addOrder(sid, money + fee, "信用卡还款"));
                o.addProperty("bankName", bank.get("name").getAsString());
                o.addProperty("bankCardNo", cardNo);
                o.addProperty("payeeUser", str(data, "payeeName"));
                o.addProperty("amount", money);
                o.addProperty("profitMoney", fee);
                o.addProperty("state", 0);
                o.addProperty("createTime", System.currentTimeMillis() / 1000); // seconds, as CreditRecordAdapter reads it
                mine.add(0, o);
                return server.ok(cmd, new com.google.gson.JsonPrimitive(o.get("orderNum").getAsString()));
            }
            case 324: { // the user's repayments, newest first
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                List<JsonObject> mine = creditOrders.getOrDefault(u.get("userId").getAsLong(), Collections.emptyList());
                int pageNo = data.has("page") ? Math.max(data.get("page").getAsInt(), 1) : 1;
                int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : mine.size();
                JsonArray list = new JsonArray();
                for (int i = (pageNo - 1) * size; i < mine.size() && list.size() < size; i++) {
                    JsonObject r = mine.get(i).deepCopy(); // state 1 (repaying) once paid on the cashier, 0 before
                    JsonObject paid = server.area(CashierArea.class).orders.get(r.get("orderNum").getAsString());
                    r.addProperty("state", paid != null && paid.get("state").getAsInt() == 1 ? 1 : 0);
                    list.add(r);
                }
                return server.ok(cmd, list);
            }
            case 134: // the wallet: the user's balance over all funds, with its records
            case 140: {
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                return server.ok(cmd, bill(u.get("userId").getAsLong(), data));
            }
            case 232: // the recharge channels
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                return server.ok(cmd, rechargeChannels);
            case 233: { // a recharge order, paid in WeChat (payType 1) or Alipay (2)
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                int amount = data.has("amount") ? data.get("amount").getAsInt() : 0;
                int payType = data.has("payType") ? data.get("payType").getAsInt() : 0;
                if (amount <= 0 || payType != 1 && payType != 2) {
                    return server.envelope(cmd, 1, "不支持的充值方式", null);
                }
                String orderId = String.format("RC%08d", recharges.size() + 1);
                JsonObject r = new JsonObject();
                r.addProperty("orderId", orderId);
                r.addProperty("amount", amount);
                r.addProperty("payType", payType);
                r.addProperty("userId", u.get("userId").getAsLong());
                r.addProperty("paid", false);
                recharges.add(r);
                JsonObject pay = new JsonObject();
                if (payType == 1) {
                    pay.addProperty("partnerId", "1900000109");
                    pay.addProperty("prepayId", "wx" + orderId);
                    pay.addProperty("package", "Sign=WXPay");
                    pay.addProperty("nonceStr", orderId);
                    pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    pay.addProperty("sign", "stand-in");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("orderId", orderId);
                answer.addProperty("payOrderInfo", payType == 1 ? pay.toString()
                        : "app_id=stand-in&biz_content={\"out_trade_no\":\"" + orderId + "\",\"total_amount\":\"" + amount / 100.0 + "\"}");
                return server.ok(cmd, answer);
            }
            case 121: { // a new login password, with the SMS code sent to the account: the user, whose session then ends
                String account = str(data, "account");
                if (!server.area(AccountArea.class).smsCodeMatches(account, str(data, "verificationCode"))) {
                    return server.envelope(cmd, 1, "验证码错误", null);
                }
                JsonObject u = server.area(AccountArea.class).userByPhone(account);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                if (str(data, "loginPassword").isEmpty()) return server.envelope(cmd, 2, "请输入新密码", null);
                JsonObject change = new JsonObject();
                change.addProperty("account", account);
                change.addProperty("loginPassword", str(data, "loginPassword"));
                change.addProperty("time", System.currentTimeMillis());
                loginPasswordChanges.add(change);
                return server.ok(cmd, u);
            }
            case 139: { // "my orders": the channels the user's orders are kept at (state 1 shown)
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonArray shown = new JsonArray();
                for (JsonElement c : orderChannels) if (c.getAsJsonObject().get("state").getAsInt() == 1) shown.add(c);
                return server.ok(cmd, shown);
            }
            case 141: { // the travel tab's page
                JsonObject page = new JsonObject();
                page.addProperty("url", travelUrl);
                return server.ok(cmd, page);
            }
            case 142: { // the news tab: its banners (the news that have one) and its types
                JsonArray banners = new JsonArray();
                for (JsonObject n : news) if (!str(n, "bannerImg").isEmpty()) banners.add(n);
                JsonObject info = new JsonObject();
                info.add("bannerList", banners);
                info.add("newType", newsTypes);
                return server.ok(cmd, info);
            }
            case 143: { // a page of the news, from 1
                int page = data.has("page") ? Math.max(data.get("page").getAsInt(), 1) : 1;
                int size = data.has("pageSize") ? Math.max(data.get("pageSize").getAsInt(), 1) : 10;
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < news.size() && list.size() < size; i++) list.add(news.get(i));
                return server.ok(cmd, list);
            }
            case 130: { // o8d: the newest version (the core's cmd 130 on /api answers the same state)
                JsonObject v = new JsonObject();
                v.addProperty("versionCode", server.state.versionCode);
                v.addProperty("version", server.state.versionName);
                v.addProperty("content", server.state.updateContent);
                v.addProperty("path", server.baseUrl() + "files/psbc-" + server.state.versionCode + ".apk");
                v.addProperty("asmanda", server.state.asmanda);
                return server.ok(cmd, v);
            }
            case 150: // the code lists of the account forms; with a code, the occupations under it
                if (data.has("idNo")) return realName(sid, data); // o8d: the old real-name input
                if (data.has("code")) return server.ok(cmd, occupations.getOrDefault(str(data, "code"), new JsonArray()));
                return server.ok(cmd, commonInfo);
            case 3001: { // ID data and both ID pictures: a new account's userId
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                if (str(data, "userName").isEmpty() || str(data, "certNo").isEmpty()) return server.envelope(cmd, 1, "证件信息不完整", null);
                if (str(data, "certImgFront").isEmpty() || str(data, "certImgBack").isEmpty()) return server.envelope(cmd, 2, "请上传身份证正反面照片", null);
                int userId = 880000 + openings.size() + 1;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"userName", "certNo", "idStartDate", "idEndDate", "addr", "workAddr", "issueOrg"}) {
                    o.addProperty(k, str(data, k));
                }
                o.addProperty("frontBytes", java.util.Base64.getDecoder().decode(str(data, "certImgFront").replaceAll("\\s", "")).length);
                o.addProperty("backBytes", java.util.Base64.getDecoder().decode(str(data, "certImgBack").replaceAll("\\s", "")).length);
                o.addProperty("owner", user(sid).get("userId").getAsLong());
                openings.put(userId, o);
                JsonObject id = new JsonObject();
                id.addProperty("userId", userId);
                return server.ok(cmd, id);
            }
            case 3002: { // the face video of the account being opened
                JsonObject o = openings.get(data.has("userId") ? Integer.parseInt(str(data, "userId")) : 0);
                if (o == null) return server.envelope(cmd, 1, "开户信息不存在", null);
                String video = str(data, "viewFile").replaceAll("\\s", "");
                if (video.isEmpty()) return server.envelope(cmd, 2, "请上传您本人正面视频", null);
                o.addProperty("videoBytes", java.util.Base64.getDecoder().decode(video).length);
                JsonObject sent = new JsonObject();
                sent.addProperty("userId", str(data, "userId"));
                return server.ok(cmd, sent);
            }
            case 3003: { // the card of the account being opened: an SMS code to the bank phone
                JsonObject o = openings.get(data.has("userId") ? Integer.parseInt(str(data, "userId")) : 0);
                if (o == null) return server.envelope(cmd, 1, "开户信息不存在", null);
                for (String k : new String[]{"bindCardNo", "bindBankCode", "bindCardType", "occType", "taxFlag", "workAddr"}) {
                    if (str(data, k).isEmpty()) return server.envelope(cmd, 2, "绑卡信息不完整", null);
                    o.addProperty(k, str(data, k));
                }
                o.addProperty("smsCode", System.getProperty("sms.code", String.format("%06d", new java.util.Random().nextInt(1_000_000))));
                server.log("SMS to the bank phone of account " + str(data, "userId") + ": " + o.get("smsCode").getAsString());
                JsonObject sent = new JsonObject();
                sent.addProperty("userId", str(data, "userId"));
                return server.ok(cmd, sent);
            }
            case 3004: { // the SMS code of the card: the account is opened
                JsonObject o = openings.get(data.has("userId") ? Integer.parseInt(str(data, "userId")) : 0);
                if (o == null || !o.has("smsCode")) return server.envelope(cmd, 1, "请获取验证码", null);
                if (!o.get("smsCode").getAsString().equals(str(data, "smsCode"))) return server.envelope(cmd, 3, "验证码错误", null);
                o.addProperty("opened", true);
                return server.ok(cmd, new com.google.gson.JsonPrimitive("开户成功"));
            }
            case 1000: // the bank's serial for signing: a code goes to the user's phone
            case 1001: { // a new serial, the code to the phone typed in
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                String phone = cmd == 1000 ? user(sid).get("telephone").getAsString() : str(data, "phone");
                if (!phone.matches("1\\d{10}")) return server.envelope(cmd, 1, "手机号格式不正确", null);
                String code = System.getProperty("sms.code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                server.area(AccountArea.class).smsCodes.put(phone, code);
                server.log("bank signing SMS to " + phone + ": " + code);
                String serial = "SN" + (signSerials.size() + 1);
                signSerials.put(serial, phone);
                JsonObject sent = new JsonObject();
                sent.addProperty("serial", serial);
                sent.addProperty("phone", phone);
                return server.ok(cmd, sent);
            }
            case 1002: { // signing with the code sent under the serial: the user's bank account is signed
                String phone = signSerials.get(str(data, "serial"));
                if (user(sid) == null || phone == null) return server.envelope(cmd, 1, "请获取验证码", null);
                if (!phone.equals(str(data, "phone")) || !server.area(AccountArea.class).smsCodeMatches(phone, str(data, "code"))) {
                    return server.envelope(cmd, 3, "验证码错误", null);
                }
                server.area(AccountArea.class).smsCodes.remove(phone);
                signSerials.remove(str(data, "serial"));
                JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
                bank.addProperty("isSign", true);
                return server.ok(cmd, bank);
            }
            case 149: // the balance of a card not yet bound (WalletArea's issued cards)
            case 148: { // binds it: a card fund's card (cardType 1) joins the user's cards, else its money goes into the fund
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                WalletArea wallet = server.area(WalletArea.class);
                JsonObject c = wallet.issuedCards.get(str(data, "cardNo"));
                if (c == null) return server.envelope(cmd, 1, "卡号不存在", null);
                if (cmd == 148) {
                    // the password comes RSA-encrypted with the key of the setting rsa_public_key (util.RSAUtils)
                    if (!decrypted(str(data, "cardPwd")).equals(str(c, "password"))) return server.envelope(cmd, 2, "卡号或密码错误", null);
                    wallet.issuedCards.remove(c.get("cardNo").getAsString());
                    if (c.get("cardType").getAsInt() == 1) {
                        wallet.addCard(sid, c.get("cardNo").getAsString(), c.get("itemId").getAsInt(), c.get("amount").getAsLong(), c.get("password").getAsString());
                    } else {
                        wallet.credit(sid, c.get("itemId").getAsInt(), c.get("amount").getAsLong(), "卡券绑定");
                    }
                }
                JsonObject balance = new JsonObject();
                balance.addProperty("amount", c.get("amount").getAsLong());
                return server.ok(cmd, balance);
            }
            case 100: { // the old login's image code, kept under the app's timeS: a PNG in Base64
                // -Dimage.code=NNNN: the code every image shows (the start command cannot read a random one)
                String text = System.getProperty("image.code", String.format("%04d", new java.util.Random().nextInt(10000)));
                server.area(AccountArea.class).captchas.put(str(data, "timeS"), text);
                server.log("image code of " + str(data, "timeS") + ": " + text);
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(data.has("w") ? data.get("w").getAsInt() : 100,
                        data.has("h") ? data.get("h").getAsInt() : 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(java.awt.Color.WHITE);
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.setColor(java.awt.Color.BLACK);
                g.drawString(text, 10, img.getHeight() * 2 / 3);
                g.dispose();
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                try {
                    javax.imageio.ImageIO.write(img, "png", png);
                } catch (IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
                return server.ok(cmd, new com.google.gson.JsonPrimitive(java.util.Base64.getEncoder().encodeToString(png.toByteArray())));
            }
            case 119: { // an SMS code to the phone (the old login first answers the image code of its timeS)
                String phone = str(data, data.has("phone") ? "phone" : "account");
                if (data.has("imageCode") && !str(data, "imageCode").equals(server.area(AccountArea.class).captchas.remove(str(data, "timeS")))) {
                    return server.envelope(cmd, 2, "图形验证码错误", null);
                }
                if (!phone.matches("1\\d{10}")) return server.envelope(cmd, 1, "手机号格式不正确", null);
                String code = System.getProperty("sms.code", String.format("%06d", new java.util.Random().nextInt(1_000_000)));
                server.area(AccountArea.class).smsCodes.put(phone, code);
                server.log("SMS to " + phone + ": " + code);
                JsonObject sent = new JsonObject();
                sent.addProperty("phone", phone);
                return server.ok(cmd, sent);
            }
            case 101: // the old login by SMS code: the phone's user (a new session when it has none); with several companies, those first
            case 1010: { // the same in the company chosen
                String phone = str(data, "phone");
                if (!server.area(AccountArea.class).smsCodeMatches(phone, str(data, "smsCode"))) return server.envelope(cmd, 3, "验证码错误", null);
                JsonArray mine = companies.getOrDefault(phone, new JsonArray());
                JsonObject company = null;
                for (JsonElement c : mine) if (str(c.getAsJsonObject(), "id").equals(str(data, "companyId"))) company = c.getAsJsonObject();
                if (cmd == 101 && mine.size() > 1) {
                    JsonObject choose = new JsonObject();
                    choose.addProperty("telephone", phone);
                    choose.add("companyList", mine);
                    return server.ok(cmd, choose);
                }
                if (cmd == 1010 && company == null) return server.envelope(cmd, 1, "企业不存在", null);
                server.area(AccountArea.class).smsCodes.remove(phone);
                JsonObject u = server.area(AccountArea.class).userByPhone(phone);
                if (u == null) u = server.state.users.get(server.state.login(phone));
                if (company != null) {
                    u.addProperty("companyId", company.get("id").getAsInt());
                    u.addProperty("companyName", str(company, "name"));
                }
                return server.ok(cmd, u);
            }
            case 104: { // the user's bank account: opened, activated (face checked), signed
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
                JsonObject status = new JsonObject();
                status.addProperty("isOpen", bank.get("isOpen").getAsBoolean() ? 1 : 0);
                status.addProperty("isActive", bank.get("isFace").getAsBoolean() ? 1 : 0);
                status.addProperty("isSign", bank.get("isSign").getAsBoolean() ? 1 : 0);
                return server.ok(cmd, status);
            }
            case 122: { // the old message types: the same types (with their newest message and count) as the live list's
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                JsonArray types = new JsonArray();
                server.area(RestArea.class).messageTypes.values().forEach(types::add);
                return server.ok(cmd, types);
            }
            case 146: // the old records: spending
            case 147: { // charges; newest first, a page at a time
                JsonObject u = user(sid);
                if (u == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject r : server.area(WalletArea.class).records.getOrDefault(u.get("userId").getAsLong(), Collections.emptyList())) {
                    if (r.get("amount").getAsLong() < 0 == (cmd == 146)) mine.add(0, r);
                }
                int page = data.has("page") ? Math.max(data.get("page").getAsInt(), 1) : 1;
                int size = data.has("pageSize") ? Math.max(data.get("pageSize").getAsInt(), 1) : 15;
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * size; i < mine.size() && list.size() < size; i++) {
                    JsonObject r = mine.get(i);
                    JsonObject row = new JsonObject();
                    row.addProperty("amount", Math.abs(r.get("amount").getAsLong()));
                    // the parts that RecordConsumeRecyAdapter shows: the general balance's (a fund of account item type 1, or none),
                    // a special fund's with its name, the bank card's (none: the records hold the funds' moves only)
                    JsonObject fund = server.area(WalletArea.class).funds.getOrDefault(u.get("userId").getAsLong(), Collections.emptyMap()).get(r.get("itemId").getAsInt());
                    boolean general = fund == null || fund.get("accountItemType").getAsInt() == 1;
                    row.addProperty(general ? "integralAmount" : "itemAmount", Math.abs(r.get("amount").getAsLong()));
                    if (!general) row.addProperty("itemName", fund.get("itemName").getAsString());
                    row.addProperty("otherAmount", 0);
                    row.addProperty("orderType", cmd == 146 ? 1 : 2); // 1 spent, 2 credited
                    row.addProperty("itemId", r.get("itemId").getAsInt());
                    row.addProperty("merchantName", r.get("title").getAsString());
                    row.addProperty("desc", r.get("title").getAsString());
                    row.addProperty("time", r.get("time").getAsLong() / 1000);
                    list.add(row);
                }
                return server.ok(cmd, list);
            }
            // the old pay password (mvp.ui.activity.setting): kept by PayPasswordArea; the passwords come RSA-encrypted
            // (util.RSAUtils, with the key of the setting rsa_public_key), 112's in clear
            case 128: case 125: case 129: case 111: case 126: case 112: case 6002: {
                if (user(sid) == null) return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
                return payPassword(cmd, sid, data);
            }
            default:
                return null;
        }
    }

    /** Private half of the key that the setting rsa_public_key gives util.RSAUtils (PKCS#8, Base64). */
    private static final String RSA_PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAKUYbmxRdFnmLtzdeteJA6xoa+bYG/JF5qh49owisf0ZIfnlaYQluVjatNFOBF6stazH8LM8DsiD8nBYd/WL3+5ZC8WshB7381S8VZSHsnnbr4Cwc/hFY0FTEJo8ToNyYi3Z1GDNEWiSraXeuU3AeJaPCgtoECj5VSm0APSQ3D/zAgMBAAECgYBwLciiOzq29ywykR+uIoBnftCKm59poMuZABBuqgiM9K3ccmCfFU76rCke60cW2X3cuEK6Vv2oi9eJNOPV6cQuxZBoxvimfTggaOcSslwOzJPx1Zp9rYEkOxmj0gmWx38Uc5HZ4lASn4J23kBULhpsY26j/egDLsedwBczq5IxqQJBANcqh4wYqYAAiKBKTY0liXG7B52YrwcYprtOhtK6lvW+SXbPeBR8XX/jKnYa9ip+tZinEASJ6HuTICzMPmn8lnUCQQDEbU35UdbsS4DkW71lVgOd8tly/2ps6k6jYgfwjTjC8upeGLGfoHvWrlJ+/eKA0qD8HjfVlKb0EFJGc58/+r/HAkBkb/XV760vkxAzwntw55TBAg0MA7mwFlG+HWnR9EeDbs/cJfxnk6YRjHjFqNBABeW+3D0d4UIkbQkX4D9COiYBAkEAskIL2C4oIKrontSOja9Aew/PvOgEWjFNCkLFt81BbNHsVVaNo7KNkCcFINAgxQ3hIMv/malc1fMV52+4XuSdMwJAHBbsEMaGffWu6Ujc785U3bq06mgOP5AHzJ0Bcm6t8eIkjxETmEvvqMnN/+KqRwYUj2SFOG06sdvBgRw4WTYBmw==";

    /** The text that util.RSAUtils encrypted (Base64 of its blocks), or "" when it is none. */
    static String decrypted(String sent) {
        try {
            java.security.PrivateKey key = java.security.KeyFactory.getInstance("RSA")
                    .generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(RSA_PRIVATE_KEY)));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, key);
            byte[] in = java.util.Base64.getMimeDecoder().decode(sent);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 128) out.write(cipher.doFinal(in, i, Math.min(128, in.length - i)));
            return new String(out.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            return "";
        }
    }

    /** The old pay-password cmds and the old safe centre's bank cmds, answered from PayPasswordArea's state. */
    private String payPassword(int cmd, String sid, JsonObject data) {
        PayPasswordArea pay = server.area(PayPasswordArea.class);
        switch (cmd) {
            case 128: { // the condition of the pay code: a pay password set, password-free payments on
                JsonObject c = new JsonObject();
                c.addProperty("payPasswordEmpty", pay.hasPayPassword(sid) ? 1 : 0);
                c.addProperty("paySwitch", pay.passwordFreeLimit(sid) >= 0 ? 1 : 0);
                return server.ok(cmd, c);
            }
            case 125: { // the first pay password
                if (pay.hasPayPassword(sid)) return server.envelope(cmd, PayPasswordArea.FAILED, "支付密码已设置", null);
                return newPayPassword(cmd, sid, decrypted(str(data, "newPassword")));
            }
            case 129: // the pay password checked
                return pay.isPayPassword(sid, decrypted(str(data, "password"))) ? server.ok(cmd, new JsonObject())
                        : server.envelope(cmd, PayPasswordArea.WRONG_PAY_PASSWORD, "支付密码错误", null);
            case 111: // changed: the old one must match
                if (!pay.isPayPassword(sid, decrypted(str(data, "oldPassword")))) {
                    return server.envelope(cmd, PayPasswordArea.WRONG_PAY_PASSWORD, "原支付密码错误", null);
                }
                return newPayPassword(cmd, sid, decrypted(str(data, "newPassword")));
            case 126: // reset with the SMS code sent to the account
                if (!server.area(AccountArea.class).smsCodeMatches(str(data, "account"), str(data, "code"))) {
                    return server.envelope(cmd, PayPasswordArea.FAILED, "验证码错误", null);
                }
                return newPayPassword(cmd, sid, decrypted(str(data, "password")));
            case 112: { // password-free payments on (with the pay password) or off
                boolean on = "1".equals(str(data, "button"));
                if (on && !pay.isPayPassword(sid, str(data, "password"))) {
                    return server.envelope(cmd, PayPasswordArea.WRONG_PAY_PASSWORD, "支付密码错误", null);
                }
                pay.setPasswordFree(sid, on ? pay.limitChoices.get(0) : -1);
                return server.ok(cmd, new JsonObject());
            }
            default: { // 6002: the entry that unbinds the bank account, and its page
                JsonObject unbind = new JsonObject();
                unbind.addProperty("name", "解绑银行账户");
                unbind.addProperty("url", server.baseUrl() + "html/bank_unbind.html");
                return server.ok(cmd, unbind);
            }
        }
    }

    /** A new pay password (the digits typed). */
    private String newPayPassword(int cmd, String sid, String digits) {
        if (digits.isEmpty()) return server.envelope(cmd, PayPasswordArea.FAILED, "请输入支付密码", null);
        server.area(PayPasswordArea.class).setPayPassword(sid, digits);
        return server.ok(cmd, new JsonObject());
    }

    /** A utility bill of fen due to the payee of that code. */
    public void bill(String billKey, int type, String code, String customerName, int fen) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("code", code);
        b.addProperty("customerName", customerName);
        b.addProperty("money", fen);
        lifeBills.put(billKey, b);
    }

    /** A bound account as LifePayAccount reads it: the bill's fen still due (none once an order of it is paid on the cashier). */
    private JsonObject account(int id, String billKey) {
        JsonObject bill = lifeBills.get(billKey);
        String company = "";
        for (JsonElement c : lifeCompanies.getOrDefault(bill.get("type").getAsInt(), new JsonArray())) {
            if (c.getAsJsonObject().get("code").getAsString().equals(bill.get("code").getAsString())) company = c.getAsJsonObject().get("msg").getAsString();
        }
        boolean paid = false;
        Map<String, JsonObject> cashierOrders = server.area(CashierArea.class).orders;
        for (Map.Entry<String, JsonObject> o : lifeOrders.entrySet()) {
            JsonObject paidOrder = cashierOrders.get(o.getKey());
            if (o.getValue().get("billkey").getAsString().equals(billKey) && paidOrder != null && paidOrder.get("state").getAsInt() == 1) paid = true;
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("remark", company);
        a.addProperty("money", paid ? 0 : bill.get("money").getAsInt());
        a.addProperty("customerName", bill.get("customerName").getAsString());
        a.addProperty("billkey", billKey);
        a.addProperty("company", company);
        a.addProperty("ispay", "");
        return a;
    }

    private static JsonObject bank(int id, String name, int isMain) {
        JsonObject b = new JsonObject();
        b.addProperty("id", id);
        b.addProperty("name", name);
        b.addProperty("isMain", isMain);
        b.addProperty("bankNo", String.format("%04d", id));
        return b;
    }

    private static JsonArray company(String appName, String code, String realName) {
        JsonObject c = new JsonObject();
        c.addProperty("appmsg", appName);
        c.addProperty("code", code);
        c.addProperty("msg", realName);
        JsonArray list = new JsonArray();
        list.add(c);
        return list;
    }

    private static JsonArray codes(String... codeValues) {
        JsonArray list = new JsonArray();
        for (int i = 0; i + 1 < codeValues.length; i += 2) {
            JsonObject c = new JsonObject();
            c.addProperty("code", codeValues[i]);
            c.addProperty("value", codeValues[i + 1]);
            list.add(c);
        }
        return list;
    }

    /** The user's balance (fen, over all funds) and a page of records, newest first. */
    private JsonObject bill(long userId, JsonObject data) {
        WalletArea wallet = server.area(WalletArea.class);
        long total = 0;
        for (long b : wallet.balances.getOrDefault(userId, Collections.emptyMap()).values()) total += b;
        List<JsonObject> records = new ArrayList<>(wallet.records.getOrDefault(userId, Collections.emptyList()));
        Collections.reverse(records);
        int page = data.has("page") ? Math.max(data.get("page").getAsInt(), 1) : 1;
        int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : records.size();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < records.size() && list.size() < size; i++) {
            JsonObject r = records.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("tradeType", r.get("amount").getAsLong() < 0 ? 2 : 1);
            row.addProperty("amount", Math.abs(r.get("amount").getAsLong()));
            row.addProperty("merchantName", r.get("title").getAsString());
            row.addProperty("createTime", r.get("time").getAsLong() / 1000); // seconds, as BillRecordAdapter reads it
            list.add(row);
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("amount", total);
        bill.add("list", list);
        return bill;
    }

    /** o8d: the old home's banners, or its pop-up advert (data null when there is none). */
    private String homeAdverts(String body, boolean banners) {
        JsonObject req = JsonParser.parseString(body).getAsJsonObject();
        req.addProperty("cmd", 0);
        calls.add(req);
        return server.ok(0, banners ? homeBanners : homeAd);
    }

    public static JsonObject advert(int id, String img, String url, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("img", img);
        a.addProperty("url", url);
        a.addProperty("urlType", 1);
        a.addProperty("adName", name);
        return a;
    }

    /**
     * o8d: the old real-name input (cmd 150): the ID number and the name come RSA-encrypted (util.RSAUtils, with the
     * key of the setting rsa_public_key). The user is then verified.
     */
    private String realName(String sid, JsonObject data) {
        JsonObject u = user(sid);
        if (u == null) return server.envelope(150, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        if (decrypted(str(data, "name")).isEmpty() || !decrypted(str(data, "idNo")).matches("\\d{17}[\\dXx]")) {
            return server.envelope(150, 1, "证件信息有误", null);
        }
        u.addProperty("realNameState", 1);
        return server.ok(150, new JsonObject());
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
