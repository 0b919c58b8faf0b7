package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet: funds and their balances, cards, recharge, transfer, red packets, equity, records, coupons.
 * Other areas move money through {@link #debit} and {@link #credit}, so that balances and records follow.
 * The user's funds show in cmd 105's User (accountFundingTypes, amount, waitAmount), refreshed on each change.
 */
public final class WalletArea extends Area {
    /** Balances in fen by user id, then by fund item id. */
    final Map<Long, Map<Integer, Long>> balances = new LinkedHashMap<>();
    /** Records by user id, newest last: {itemId, amount (fen, negative for payments), title, time, orderNo, transType}. */
    final Map<Long, List<JsonObject>> records = new LinkedHashMap<>();
    /** The funds a user holds, by user id then item id: {itemId, itemName, accountFundingType, accountFundingName, itemMediumType, accountItemType}. */
    final Map<Long, Map<Integer, JsonObject>> funds = new LinkedHashMap<>();
    /** Pending ("待入账") fen by user id, then by item id: moved into the fund by a transfer (cmd 266). */
    final Map<Long, Map<Integer, Long>> pending = new LinkedHashMap<>();
    /** Cards by user id: {cardNo, itemId, itemName, itemType, amount (fen), password}. */
    final Map<Long, List<JsonObject>> cards = new LinkedHashMap<>();
    /** Coupons by user id: {name, couponType (amount / discount), amount, discount, tips, state (0 usable, 1 used), startTime, endTime (s)}. */
    final Map<Long, List<JsonObject>> coupons = new LinkedHashMap<>();
    /** Equity packages by user id: {name, img, startTime, endTime (s), packageType, shopUrlType, shopUrl, descType, desc}. */
    final Map<Long, List<JsonObject>> equities = new LinkedHashMap<>();
    /** Red packets by user id: {rpItemId, rpItemName, rpItemType (1 general, else special), amount, expiryTime (s), openTime}. */
    final Map<Long, List<JsonObject>> redPackets = new LinkedHashMap<>();
    /** Red packet transactions by user id, newest last: {amount, transType (RecordCodeUtils: 4 received), dcType, rpItemId, rpItemName, txTime, merchantName}. */
    final Map<Long, List<JsonObject>> redPacketRecords = new LinkedHashMap<>();
    /** Merchant selection codes by marketing code (a fund's or card fund's item id), for cmd 531's select-code path. */
    public final Map<String, List<String>> selectionCodes = new LinkedHashMap<>();
    /** Cards issued and not yet bound, by card number: {cardNo, password, itemId, amount, cardType (1 card fund, 3 fund)}. */
    public final Map<String, JsonObject> issuedCards = new LinkedHashMap<>();
    /** Card photos the recognition (cmd 109) can read: the picture's bytes (Base64) -> the card number on it. */
    public final Map<String, String> cardPhotos = new LinkedHashMap<>();
    /** Recharge orders (cmd 212) by order number: {sid, itemId, amount (fen), payType, paid}. */
    final Map<String, JsonObject> recharges = new LinkedHashMap<>();
    /** The recharge entry shows (cmd 230). */
    public boolean showRecharge = true;
    private int orderSeq;

    WalletArea(StubServer server) {
        super(server);
    }

    /**
     * Gives the sid's user a fund (medium type 1 an account, 2 a card fund; account item type 1 the general
     * balance) holding fen, with waitFen pending.
     */
    public JsonObject addFund(String sid, int itemId, String itemName, int mediumType, int accountItemType, long fen, long waitFen) {
        long userId = user(sid).get("userId").getAsLong();
        JsonObject f = new JsonObject();
        f.addProperty("itemId", itemId);
        f.addProperty("itemName", itemName);
        f.addProperty("accountFundingType", mediumType == 2 ? "2" : "1");
        f.addProperty("accountFundingName", mediumType == 2 ? "卡券资金" : "福利资金");
        f.addProperty("itemMediumType", mediumType);
        f.addProperty("accountItemType", accountItemType);
        f.addProperty("itemType", accountItemType);
        if (accountItemType != 1) f.addProperty("offlineMerchantUrl", "merchants"); // a special fund: its merchants can be listed
        funds.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(itemId, f);
        pending.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(itemId, waitFen);
        if (fen > 0) credit(sid, itemId, fen, "发放");
        sync(userId);
        return f;
    }

    private long userId(String sid) {
        return user(sid).get("userId").getAsLong();
    }

    /** Gives the sid's user a card of a card fund (medium type 2), whose amount counts in that fund. */
    public JsonObject addCard(String sid, String cardNo, int itemId, long fen, String password) {
        JsonObject c = new JsonObject();
        c.addProperty("cardNo", cardNo);
        c.addProperty("itemId", itemId);
        c.addProperty("itemName", fundName(sid, itemId));
        c.addProperty("itemType", 2);
        c.addProperty("amount", fen);
        c.addProperty("password", password);
        cards.computeIfAbsent(userId(sid), k -> new ArrayList<>()).add(c);
        if (fen > 0) credit(sid, itemId, fen, "卡券绑定");
        sync(userId(sid));
        return c;
    }

    /** Issues a welfare card (19 digits) with a 6-digit password: cardType 1 goes to the fund's cards, 3 straight into the fund. */
    public void issueCard(String cardNo, String password, int itemId, long fen, int cardType) {
        JsonObject c = new JsonObject();
        c.addProperty("cardNo", cardNo);
        c.addProperty("password", password);
        c.addProperty("itemId", itemId);
        c.addProperty("amount", fen);
        c.addProperty("cardType", cardType);
        issuedCards.put(cardNo, c);
    }

    /** Part of the fund's money (fen) that expires at expireTime (s): a detail of the fund, for the expiry notice. */
    public void expiring(String sid, int itemId, long fen, long expireTime) {
        JsonObject f = funds.get(userId(sid)).get(itemId);
        if (!f.has("details")) f.add("details", new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("amount", fen);
        d.addProperty("createTime", System.currentTimeMillis() / 1000);
        d.addProperty("expireTime", expireTime);
        d.addProperty("seq", String.valueOf(f.getAsJsonArray("details").size() + 1));
        f.getAsJsonArray("details").add(d);
        sync(userId(sid));
    }

    /** A password as the app sends it (Base64 of Base64), in plain. */
    private static String plain(JsonObject data, String key) {
        if (!data.has(key)) return "";
        java.util.Base64.Decoder d = java.util.Base64.getDecoder();
        return new String(d.decode(d.decode(data.get(key).getAsString())), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Gives the sid's user a coupon worth fen, usable until endTime (s); used when state is 1. */
    public JsonObject addCoupon(String sid, String name, long fen, int state, long endTime) {
        JsonObject c = new JsonObject();
        c.addProperty("name", name);
        c.addProperty("couponType", "amount");
        c.addProperty("amount", fen);
        c.addProperty("tips", "满" + fen * 5 / 100 + "元可用");
        c.addProperty("state", state);
        c.addProperty("startTime", System.currentTimeMillis() / 1000 - 86400);
        c.addProperty("endTime", endTime);
        coupons.computeIfAbsent(userId(sid), k -> new ArrayList<>()).add(c);
        return c;
    }

    /** Gives the sid's user an equity package of that kind (RIGHTS_SCENERY: the annual ticket) valid until endTime (s), with its shop's page. */
    public JsonObject addEquity(String sid, String name, String packageType, long endTime) {
        JsonObject e = new JsonObject();
        e.addProperty("name", name);
        e.addProperty("packageType", packageType);
        e.addProperty("shopUrlType", 2); // a web page (EquityRecyAdapter's 去使用, JumpRouter.openEquityRights)
        e.addProperty("shopUrl", server.baseUrl() + "html/equity_" + (equities.getOrDefault(userId(sid), new ArrayList<>()).size() + 1) + ".html");
        e.addProperty("startTime", System.currentTimeMillis() / 1000 - 86400);
        e.addProperty("endTime", endTime);
        e.addProperty("descType", 0);
        equities.computeIfAbsent(userId(sid), k -> new ArrayList<>()).add(e);
        return e;
    }

    /** The sid's user receives a red packet (type 1 general, else special) of fen, usable until expiryTime (s). */
    public JsonObject addRedPacket(String sid, int rpItemId, String name, int type, long fen, long expiryTime) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject p = new JsonObject();
        p.addProperty("rpItemId", rpItemId);
        p.addProperty("rpItemName", name);
        p.addProperty("rpItemType", type);
        p.addProperty("amount", fen);
        p.addProperty("expiryTime", expiryTime);
        p.addProperty("openTime", now);
        redPackets.computeIfAbsent(userId(sid), k -> new ArrayList<>()).add(p);
        JsonObject r = new JsonObject();
        r.addProperty("amount", fen);
        r.addProperty("transType", 4);
        r.addProperty("dcType", 1);
        r.addProperty("rpItemId", rpItemId);
        r.addProperty("rpItemName", name);
        r.addProperty("txTime", now);
        r.addProperty("merchantName", "");
        redPacketRecords.computeIfAbsent(userId(sid), k -> new ArrayList<>()).add(r);
        return p;
    }

    /**
     * The start command's wallet for a new user at its first login, from the -Dgrant.* settings (README, "Start the
     * program"): the special fund 餐补 (item 2) with pending money and an expiry, the card fund 提货券 (item 5) with
     * its cards, the merchants of both, red packets, equity packages (of a kind, M_EXCHANGE_N unless named) and coupons. Days count from now (negative: past).
     */
    void grantSettings(String sid) {
        long now = System.currentTimeMillis() / 1000;
        if (System.getProperty("grant.special") != null || System.getProperty("grant.pending") != null) {
            addFund(sid, 2, "餐补", 1, 2, Long.getLong("grant.special", 0), Long.getLong("grant.pending", 0));
            if (Integer.getInteger("grant.expiring") != null) expiring(sid, 2, balance(sid, 2), now + Integer.getInteger("grant.expiring") * 86400L);
        }
        if (System.getProperty("grant.cards") != null) addFund(sid, 5, "提货券", 2, 2, 0, 0);
        for (String[] c : setting("grant.cards")) addCard(sid, c[0], 5, Long.parseLong(c[2]), c[1]);
        if (System.getProperty("grant.merchants") != null) {
            selectionCodes.put("2", Arrays.asList(System.getProperty("grant.merchants").split(",")));
            selectionCodes.put("5", selectionCodes.get("2"));
        }
        int rpItemId = 0;
        for (String[] p : setting("grant.redPackets")) {
            addRedPacket(sid, ++rpItemId, p[0], p.length > 3 && p[3].equals("special") ? 2 : 1, Long.parseLong(p[1]), now + Math.round(Double.parseDouble(p[2]) * 86400));
        }
        for (String[] e : setting("grant.equities")) addEquity(sid, e[0], e.length > 2 ? e[2] : "M_EXCHANGE_N", now + Long.parseLong(e[1]) * 86400);
        for (String[] c : setting("grant.coupons")) {
            addCoupon(sid, c[0], Long.parseLong(c[1]), c.length > 3 && c[3].equals("used") ? 1 : 0, now + Long.parseLong(c[2]) * 86400);
        }
    }

    /** The entries of a list setting (ENTRY,ENTRY,...), each split into its FIELD:FIELD:... (none when unset). */
    private static List<String[]> setting(String key) {
        List<String[]> out = new ArrayList<>();
        if (System.getProperty(key) != null) for (String entry : System.getProperty(key).split(",")) out.add(entry.trim().split(":"));
        return out;
    }

    /** One page (from 1) of the list, as a JsonArray. */
    private static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) out.add(list.get(i));
        return out;
    }

    /**
     * WeChat's or Alipay's notice that a recharge order (cmd 212) was paid (GET /stub/recharge/paid?orderId=X
     * plays it, as for the old recharge): the amount goes into the fund, once. False for an unknown or paid order.
     */
    public boolean paid(String orderNo) {
        JsonObject r = recharges.get(orderNo);
        if (r == null || r.get("paid").getAsBoolean() || user(r.get("sid").getAsString()) == null) return false;
        r.addProperty("paid", true);
        JsonObject record = move(r.get("sid").getAsString(), r.get("itemId").getAsInt(), r.get("amount").getAsLong(), "", "CAD");
        record.addProperty("orderNo", orderNo);
        record.addProperty("payName", r.get("payType").getAsInt() == 1 ? "微信支付" : "支付宝");
        record.addProperty("otherSerialNumber", "P" + orderNo);
        return true;
    }

    /** The fen on that fund of the sid's user (0 when unknown). */
    long balance(String sid, int itemId) {
        JsonObject u = user(sid);
        if (u == null) return 0;
        Long b = balances.getOrDefault(u.get("userId").getAsLong(), new LinkedHashMap<>()).get(itemId);
        return b == null ? 0 : b;
    }

    /** The pending fen on that fund of the sid's user. */
    public long pending(String sid, int itemId) {
        return pending.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).getOrDefault(itemId, 0L);
    }

    /** Public face of {@link #balance} for tests. */
    public long balanceOf(String sid, int itemId) {
        return balance(sid, itemId);
    }

    /** Takes fen from the fund and records it; false (nothing changes) when the user is unknown or the balance is short. */
    boolean debit(String sid, int itemId, long fen, String title) {
        if (user(sid) == null || balance(sid, itemId) < fen) return false;
        move(sid, itemId, -fen, title, "DAD");
        return true;
    }

    /** Adds fen to the fund and records it. */
    void credit(String sid, int itemId, long fen, String title) {
        if (user(sid) != null) move(sid, itemId, fen, title, "TAG");
    }

    /** Moves fen and records it under the record code the app shows (RecordCodeUtils: TAG grant, DAD payment, TAW transfer, CAD recharge). */
    private JsonObject move(String sid, int itemId, long fen, String title, String transType) {
        long userId = user(sid).get("userId").getAsLong();
        balances.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(itemId, fen, Long::sum);
        JsonObject r = new JsonObject();
        r.addProperty("itemId", itemId);
        r.addProperty("amount", fen);
        r.addProperty("title", title);
        r.addProperty("time", System.currentTimeMillis());
        r.addProperty("orderNo", String.format("T%08d", ++orderSeq));
        r.addProperty("transType", transType);
        records.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
        sync(userId);
        return r;
    }

    /** The records of the sid's user, newest first, of one direction (1 income, 2 spending, else all). */
    private List<JsonObject> recordsOf(String sid, int direction) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records.getOrDefault(user(sid).get("userId").getAsLong(), new ArrayList<>())) {
            long fen = r.get("amount").getAsLong();
            if (direction == 1 && fen < 0 || direction == 2 && fen > 0) continue;
            out.add(0, r);
        }
        return out;
    }

    private String fundName(String sid, int itemId) {
        JsonObject f = funds.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).get(itemId);
        return f == null ? "" : f.get("itemName").getAsString();
    }

    /** The record as a row of cmd 146 (txTime in seconds) or a bill of cmd 164. */
    private JsonObject bill(String sid, JsonObject r) {
        JsonObject b = new JsonObject();
        long fen = r.get("amount").getAsLong();
        b.addProperty("transType", r.get("transType").getAsString());
        b.addProperty("transDesc", r.get("title").getAsString());
        b.addProperty("amount", Math.abs(fen));
        b.addProperty("txTime", r.get("time").getAsLong() / 1000);
        b.addProperty("serialNumber", r.get("orderNo").getAsString());
        b.addProperty("orderNumber", r.get("orderNo").getAsString());
        b.addProperty("merchantName", r.has("merchantName") ? r.get("merchantName").getAsString() : "");
        b.addProperty("payName", r.has("payName") ? r.get("payName").getAsString() : "");
        b.addProperty("otherSerialNumber", r.has("otherSerialNumber") ? r.get("otherSerialNumber").getAsString() : "");
        b.addProperty("itemType", 11);
        JsonObject item = new JsonObject();
        item.addProperty("itemId", r.get("itemId").getAsInt());
        item.addProperty("itemName", fundName(sid, r.get("itemId").getAsInt()));
        item.addProperty("showName", fundName(sid, r.get("itemId").getAsInt()));
        item.addProperty("amount", Math.abs(fen));
        item.addProperty("accountFundingName", "福利资金");
        JsonArray items = new JsonArray();
        items.add(item);
        b.add("items", items);
        return b;
    }

    /** Writes the user's funds, total and pending into the User that cmd 105 answers. */
    private void sync(long userId) {
        for (JsonObject u : server.state.users.values()) {
            if (u.get("userId").getAsLong() != userId) continue;
            Map<String, JsonObject> types = new LinkedHashMap<>();
            long total = 0, waiting = 0;
            for (JsonObject f : funds.getOrDefault(userId, new LinkedHashMap<>()).values()) {
                int itemId = f.get("itemId").getAsInt();
                long fen = balances.getOrDefault(userId, new LinkedHashMap<>()).getOrDefault(itemId, 0L);
                long wait = pending.getOrDefault(userId, new LinkedHashMap<>()).getOrDefault(itemId, 0L);
                JsonObject type = types.computeIfAbsent(f.get("accountFundingType").getAsString(), k -> {
                    JsonObject t = new JsonObject();
                    t.addProperty("accountFundingType", k);
                    t.addProperty("accountFundingName", f.get("accountFundingName").getAsString());
                    t.addProperty("accountFundingShowName", f.get("accountFundingName").getAsString());
                    t.addProperty("sumAmount", 0);
                    t.add("userAccounts", new JsonArray());
                    return t;
                });
                JsonObject a = f.deepCopy();
                a.addProperty("amount", fen);
                a.addProperty("waitAmount", wait);
                a.addProperty("userId", userId);
                JsonArray cardNos = new JsonArray(); // the card numbers of a card fund (AccountActivity's 提货券 entry counts them)
                for (JsonObject c : cards.getOrDefault(userId, new ArrayList<>())) if (c.get("itemId").getAsInt() == itemId) cardNos.add(c.get("cardNo").getAsString());
                a.add("physicalCardNo", cardNos);
                type.getAsJsonArray("userAccounts").add(a);
                type.addProperty("sumAmount", type.get("sumAmount").getAsLong() + fen);
                total += fen;
                waiting += wait;
            }
            JsonArray list = new JsonArray();
            types.values().forEach(list::add);
            u.add("accountFundingTypes", list);
            u.addProperty("amount", total);
            u.addProperty("waitAmount", waiting);
            if (!u.has("bankInfo")) {
                JsonObject bank = new JsonObject();
                bank.addProperty("bankAcctNo", "6217990000" + userId);
                u.add("bankInfo", bank);
            }
            if (!u.getAsJsonObject("bankInfo").has("thirdAccountMaxAmount")) u.getAsJsonObject("bankInfo").addProperty("thirdAccountMaxAmount", 500000);
        }
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        if (user(sid) == null && Arrays.asList(450, 109, 266, 212, 146, 164, 148, 275, 154, 149, 157, 252, 254, 490, 491).contains(cmd)) {
            return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
        }
        long now = System.currentTimeMillis() / 1000;
        switch (cmd) {
            case 531: { // the merchants where funds and card funds can be spent
                if (!data.has("path") || !data.get("path").getAsString().endsWith("/collect/mapping/getSelectCodeListByCode")) return null;
                JsonArray out = new JsonArray();
                for (com.google.gson.JsonElement code : data.getAsJsonArray("marketingCodeList")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("marketingCode", code.getAsString());
                    item.addProperty("marketingType", data.get("marketingType").getAsString());
                    JsonArray infos = new JsonArray();
                    for (String c : selectionCodes.getOrDefault(code.getAsString(), new ArrayList<>())) {
                        JsonObject info = new JsonObject();
                        info.addProperty("selectionCode", c);
                        info.addProperty("selectionName", c);
                        info.addProperty("selectionType", "MERCHANT");
                        infos.add(info);
                    }
                    item.add("selectionInfoList", infos);
                    out.add(item);
                }
                return server.ok(cmd, out);
            }
            case 450: { // the user's totals for the "mine" page and the main screen, of the groups asked for
                JsonObject out = new JsonObject();
                long uid = userId(sid);
                if (data.has("queryFund")) {
                    JsonObject fund = new JsonObject();
                    fund.addProperty("availableBalance", balances.getOrDefault(uid, new LinkedHashMap<>()).values().stream().mapToLong(Long::longValue).sum());
                    fund.addProperty("unitName", "元");
                    out.add("fund", fund);
                }
                if (data.has("queryRedEnvelope")) {
                    JsonObject rp = new JsonObject();
                    rp.addProperty("availableBalance", redPackets.getOrDefault(uid, new ArrayList<>()).stream()
                            .filter(p -> p.get("expiryTime").getAsLong() >= now).mapToLong(p -> p.get("amount").getAsLong()).sum());
                    out.add("redEnvelope", rp);
                }
                if (data.has("queryCoupon")) {
                    JsonObject c = new JsonObject();
                    List<JsonObject> soon = new ArrayList<>();
                    for (JsonObject k : coupons.getOrDefault(uid, new ArrayList<>())) {
                        long end = k.get("endTime").getAsLong();
                        if (k.get("state").getAsInt() == 0 && end >= now && end < now + 7 * 86400) soon.add(k);
                    }
                    c.addProperty("expireSoonCount", soon.size());
                    c.addProperty("expireSoonAmount", soon.stream().mapToLong(k -> k.get("amount").getAsLong()).sum());
                    out.add("coupon", c);
                }
                if (data.has("queryEquity")) {
                    JsonObject e = new JsonObject();
                    e.addProperty("healthAvailableCount", 0);
                    e.addProperty("culturalTourismAvailableCount", equities.getOrDefault(uid, new ArrayList<>()).stream()
                            .filter(q -> q.get("endTime").getAsLong() >= now).count());
                    out.add("equity", e);
                }
                return server.ok(cmd, out);
            }
            case 230: { // whether the recharge entry shows
                JsonObject r = new JsonObject();
                r.addProperty("rechargeState", showRecharge ? 1 : 0);
                return server.ok(cmd, r);
            }
            case 266: { // transfer pending money into the fund
                int itemId = data.get("itemId").getAsInt();
                long fen = data.get("tranAmount").getAsLong();
                long userId = user(sid).get("userId").getAsLong();
                if (fen <= 0 || fen > pending(sid, itemId)) return server.envelope(cmd, 1, "转账金额超出待入账金额", null);
                pending.get(userId).merge(itemId, -fen, Long::sum);
                move(sid, itemId, fen, "", "TAW");
                return server.ok(cmd, null);
            }
            case 146: { // records of a year, a page at a time
                int page = data.get("page").getAsInt(), size = data.get("pageSize").getAsInt();
                String begin = data.get("beginDate").getAsString(), end = data.get("endDate").getAsString();
                List<JsonObject> list = new ArrayList<>();
                long in = 0, out = 0;
                for (JsonObject r : recordsOf(sid, data.get("transType").getAsInt())) {
                    String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(r.get("time").getAsLong()));
                    if (day.compareTo(begin) < 0 || day.compareTo(end) > 0) continue;
                    list.add(r);
                    if (r.get("amount").getAsLong() > 0) in += r.get("amount").getAsLong();
                    else out -= r.get("amount").getAsLong();
                }
                JsonArray rows = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) rows.add(bill(sid, list.get(i)));
                JsonObject info = new JsonObject();
                info.addProperty("amount", in - out);
                info.addProperty("cSumAmount", in);
                info.addProperty("dSumAmount", out);
                info.add("list", rows);
                return server.ok(cmd, info);
            }
            case 164: { // one bill by its order number
                for (JsonObject r : recordsOf(sid, 0)) {
                    if (r.get("orderNo").getAsString().equals(data.get("orderNo").getAsString())) return server.ok(cmd, bill(sid, r));
                }
                return server.envelope(cmd, 1, "账单不存在", null);
            }
            case 212: { // recharge a fund: the order to pay (WeChat 1, Alipay 2), credited on the provider's notice (paid)
                long fen = data.get("amount").getAsLong();
                int itemId = data.get("itemId").getAsInt(), payType = data.get("payType").getAsInt();
                if (fen <= 0) return server.envelope(cmd, 1, "输入金额错误", null);
                String orderNo = String.format("CZ%08d", recharges.size() + 1);
                JsonObject r = new JsonObject();
                r.addProperty("sid", sid);
                r.addProperty("itemId", itemId);
                r.addProperty("amount", fen);
                r.addProperty("payType", payType);
                r.addProperty("paid", false);
                recharges.put(orderNo, r);
                JsonObject pay = new JsonObject();
                pay.addProperty("partnerId", "1900000109");
                pay.addProperty("prepayId", "wx" + orderNo);
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("nonceStr", orderNo);
                pay.addProperty("timeStamp", String.valueOf(now));
                pay.addProperty("sign", "stand-in");
                JsonObject out = new JsonObject();
                out.addProperty("orderId", orderNo);
                out.addProperty("payOrderInfo", payType == 1 ? pay.toString()
                        : "out_trade_no=" + orderNo + "&total_amount=" + fen / 100.0 + "&sign=stand-in");
                return server.ok(cmd, out);
            }
            case 109: { // read the card number off a photo of the card
                String photo = java.util.Base64.getEncoder().encodeToString(java.util.Base64.getMimeDecoder().decode(data.get("img").getAsString()));
                String cardNo = cardPhotos.get(photo);
                if (cardNo == null) return server.envelope(cmd, 1, "未识别到卡号，请重新拍摄", null);
                JsonObject out = new JsonObject();
                out.addProperty("number", cardNo);
                return server.ok(cmd, out);
            }
            case 276: { // the type of a card number: its fund, and whether it asks for extra details
                JsonObject c = issuedCards.get(data.get("cardNo").getAsString());
                if (c == null) return server.envelope(cmd, 1, "券号不存在", null);
                JsonObject out = new JsonObject();
                out.addProperty("cardNo", c.get("cardNo").getAsString());
                out.addProperty("itemId", c.get("itemId").getAsInt());
                out.addProperty("itemType", c.get("cardType").getAsInt());
                return server.ok(cmd, out);
            }
            case 148: // bind a card by its password (verifyCardPassword of BindCardActivity, bindCardWithEquity)
            case 275: { // bind a welfare card or voucher to the user, with the SMS code
                JsonObject c = issuedCards.get(data.get("cardNo").getAsString());
                if (c == null) return server.envelope(cmd, 1, "券号不存在", null);
                if (!c.get("password").getAsString().equals(plain(data, "cardPwd"))) return server.envelope(cmd, 1, "券号或密码错误", null);
                JsonObject out = new JsonObject();
                out.addProperty("cardType", c.get("cardType").getAsInt());
                issuedCards.remove(c.get("cardNo").getAsString());
                int itemId = c.get("itemId").getAsInt();
                if (c.get("cardType").getAsInt() == 1) {
                    addCard(sid, c.get("cardNo").getAsString(), itemId, c.get("amount").getAsLong(), c.get("password").getAsString());
                } else {
                    credit(sid, itemId, c.get("amount").getAsLong(), "卡券绑定");
                }
                out.add("user", user(sid));
                return server.ok(cmd, out);
            }
            case 154: { // change a card's password, with the SMS code sent for it
                if (!server.area(AccountArea.class).smsCodeMatches(user(sid).get("telephone").getAsString(),
                        data.get("verifycationCode").getAsString())) return server.envelope(cmd, 1, "验证码错误", null);
                for (JsonObject c : cards.getOrDefault(userId(sid), new ArrayList<>())) {
                    if (!c.get("cardNo").getAsString().equals(data.get("cardNo").getAsString())) continue;
                    if (!c.get("password").getAsString().equals(plain(data, "oldPassword"))) return server.envelope(cmd, 1, "原密码错误", null);
                    c.addProperty("password", plain(data, "newPassword"));
                    return server.ok(cmd, null);
                }
                return server.envelope(cmd, 1, "卡券不存在", null);
            }
            case 149: { // my cards, by fund (itemId 0: all) and card number key
                int itemId = data.get("itemId").getAsInt();
                String key = data.has("key") ? data.get("key").getAsString() : "";
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : cards.getOrDefault(userId(sid), new ArrayList<>())) {
                    if ((itemId == 0 || c.get("itemId").getAsInt() == itemId) && c.get("cardNo").getAsString().contains(key)) {
                        JsonObject shown = c.deepCopy();
                        shown.remove("password");
                        list.add(shown);
                    }
                }
                JsonArray types = new JsonArray();
                for (JsonObject f : funds.getOrDefault(userId(sid), new LinkedHashMap<>()).values()) {
                    if (f.get("itemMediumType").getAsInt() != 2) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("itemId", f.get("itemId").getAsInt());
                    t.addProperty("itemName", f.get("itemName").getAsString());
                    types.add(t);
                }
                JsonObject out = new JsonObject();
                out.add("cardItems", types);
                out.add("cards", page(list, data.get("page").getAsInt(), data.get("pageSize").getAsInt()));
                return server.ok(cmd, out);
            }
            case 157: // hide zero-balance cards (kept in the user)
                user(sid).addProperty("isHideZeroCard", data.get("isHideZeroCard").getAsInt());
                return server.ok(cmd, null);
            case 252: { // my coupons by state: 0 usable, 1 used, 2 expired (unused past their end)
                int state = data.get("state").getAsInt();
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : coupons.getOrDefault(userId(sid), new ArrayList<>())) {
                    int shown = c.get("state").getAsInt() == 0 && c.get("endTime").getAsLong() < now ? 2 : c.get("state").getAsInt();
                    if (shown != state) continue;
                    JsonObject out = c.deepCopy();
                    out.addProperty("state", shown);
                    list.add(out);
                }
                JsonObject out = new JsonObject();
                out.add("data", page(list, data.get("page").getAsInt(), data.get("pageSize").getAsInt()));
                JsonObject num = new JsonObject();
                num.addProperty("all", list.size());
                out.add("stateNum", num);
                return server.ok(cmd, out);
            }
            case 254: { // equity packages: state 1 usable, 2 expired; of the package types given (comma list)
                int state = data.get("state").getAsInt();
                String type = data.has("packageType") ? data.get("packageType").getAsString() : null;
                List<JsonObject> usable = new ArrayList<>(), expired = new ArrayList<>();
                for (JsonObject e : equities.getOrDefault(userId(sid), new ArrayList<>())) {
                    if (type != null && !Arrays.asList(type.split(",")).contains(e.get("packageType").getAsString())) continue;
                    (e.get("endTime").getAsLong() < now ? expired : usable).add(e);
                }
                JsonObject out = new JsonObject();
                out.addProperty("total", usable.size());
                out.addProperty("expiredTotal", expired.size());
                out.add("list", page(state == 2 ? expired : usable, data.get("page").getAsInt(), data.get("pageSize").getAsInt()));
                return server.ok(cmd, out);
            }
            case 490: { // red packets still valid, with their sum
                JsonArray items = new JsonArray();
                long sum = 0;
                for (JsonObject p : redPackets.getOrDefault(userId(sid), new ArrayList<>())) {
                    if (p.get("expiryTime").getAsLong() < now || p.get("amount").getAsLong() == 0) continue;
                    items.add(p);
                    sum += p.get("amount").getAsLong();
                }
                JsonObject out = new JsonObject();
                out.addProperty("amount", sum);
                out.addProperty("lockAmount", 0);
                out.add("items", items);
                return server.ok(cmd, out);
            }
            case 491: { // red packet transactions, newest first
                List<JsonObject> list = new ArrayList<>(redPacketRecords.getOrDefault(userId(sid), new ArrayList<>()));
                java.util.Collections.reverse(list);
                JsonObject out = new JsonObject();
                out.addProperty("count", list.size());
                out.add("transactions", page(list, data.get("page").getAsInt(), data.get("size").getAsInt()));
                return server.ok(cmd, out);
            }
            default:
                return null;
        }
    }
}
