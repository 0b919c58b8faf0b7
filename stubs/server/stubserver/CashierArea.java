package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * VIP membership and the cashier: the VIP programme and members, and orders with their payment. Paying an
 * order debits the payer's funds ({@link WalletArea#debit}) after the pay password ({@link PayPasswordArea}); paying a
 * VIP order makes its payer a member, which the user (cmd 105) then shows as userVip.
 */
public final class CashierArea extends Area {
    /** The payer has not passed the real-name check (the app asks for it). */
    static final int NEEDS_REAL_NAME = 801;
    /** The order's time to pay has passed. */
    static final int ORDER_TIMED_OUT = 60005;
    /** Refused pay password (the app shows its pay password error dialog). */
    static final int WRONG_PAY_PASSWORD = 80049;
    /** Funds short of the order's amount. */
    static final int BALANCE_SHORT = 80050;
    /** The order is unknown, not the payer's, or paid already. */
    static final int ORDER_NOT_PAYABLE = 80051;
    static final long YEAR_S = 365L * 86_400L;

    // the VIP programme (cmd 168, 220): one membership, prices in fen
    public int platformVipId = 3;
    public String vipName = "年度会员";
    public int vipPrice = 9900;
    public int vipCrossedPrice = 19900;
    public int vipDateType = 5;
    public int vipOpenPageId = 745;
    public String vipMsgText = "开通后立享会员权益";
    /** Header settings of the join page (equityCenter) and of the member page (vipCenter): desc, textColor, savePrice. */
    public final JsonObject joinHeader = header("全年预计最高可省", "#8B5A2B", "1500");
    public final JsonObject memberHeader = header("累计已省", "#5A3A1B", null);

    /** The VIP equity pages (EquityPageBean: title of at least four characters, icon, content picture), served as JSON at {@link #EQUITY_PATH}. */
    public final JsonArray equityPages = new JsonArray();
    static final String EQUITY_PATH = "/static/configs/vip-equity.json";

    /** Funds that pay for goods only (coupons, itemType 2): each product set lists them, and uses them first, unless excluded. */
    public final java.util.Set<Integer> productCoupons = new java.util.HashSet<>();

    /** Orders by serial number: serialNumber, orderNumber, userId, amount, merchantName, kind (vip/normal), state (0 unpaid, 1 paid), paidItems. */
    public final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** VIP orders by user id, oldest first (cmd 223). */
    public final Map<Long, List<JsonObject>> vipOrders = new LinkedHashMap<>();
    private int nextOrder = 1;

    CashierArea(StubServer server) {
        super(server);
        equityPage("购物返现特权");
        equityPage("生活缴费优惠");
        equityPage("专属客服通道");
    }

    /** Adds an equity page, its icon and picture served pictures. */
    public void equityPage(String title) {
        JsonObject page = new JsonObject();
        page.addProperty("title", title);
        page.addProperty("icon", server.baseUrl() + "files/tab-home-on.png");
        page.addProperty("content", server.baseUrl() + "files/tab-mine-on.png");
        equityPages.add(page);
    }

    @Override
    Reply http(com.sun.net.httpserver.HttpExchange ex, String path, String body) {
        if ("GET".equals(ex.getRequestMethod()) && "/stub/shop/order".equals(path)) return shopOrder(ex.getRequestURI().getRawQuery());
        return "GET".equals(ex.getRequestMethod()) && EQUITY_PATH.equals(path) ? Reply.json(equityPages.toString()) : null;
    }

    /**
     * GET /stub/shop/order?phone=P&amount=FEN[&payType=1], as the start command's get: plays it: a shop's backend places an
     * order of FEN for the user whose phone its page read (window.app.getUserToken) and answers what the page hands window.app: the
     * order (HeXinPayOrder) for startPay or startSaasPay, or with payType=1 its WeChat prepay (cmd 207) for startWechatPay.
     */
    private Reply shopOrder(String query) {
        Map<String, String> q = new LinkedHashMap<>();
        for (String p : query == null ? new String[0] : query.split("&")) q.put(p.substring(0, Math.max(p.indexOf('='), 0)), p.substring(p.indexOf('=') + 1));
        String sid = null;
        for (JsonObject u : server.state.users.values()) if (u.has("telephone") && u.get("telephone").getAsString().equals(q.get("phone"))) sid = u.get("sid").getAsString();
        if (sid == null || q.get("amount") == null) return new Reply(404, "text/plain", "phone=P&amount=FEN of a user".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        int fen = Integer.parseInt(q.get("amount"));
        String sn = addOrder(sid, fen, "示例商城");
        JsonArray serials = new JsonArray();
        serials.add(sn);
        JsonObject order = new JsonObject();
        order.add("serialNumber", serials);
        if ("1".equals(q.get("payType"))) {
            order.addProperty("payType", 1);
            String prepay = thirdPartyOrder(207, sid, order);
            return Reply.json(com.google.gson.JsonParser.parseString(prepay).getAsJsonObject().getAsJsonObject("data").get("payOrderInfo").getAsString());
        }
        order.addProperty("money", fen / 100f);
        order.addProperty("orderNumber", sn);
        order.addProperty("orderInfo", "示例商品");
        return Reply.json(order.toString());
    }

    /** A new unpaid order of the sid's user, as a shop's H5 page would place it; its serial number. */
    public String addOrder(String sid, int fen, String merchantName) {
        return order(sid, fen, merchantName, "normal").get("serialNumber").getAsString();
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        switch (cmd) {
            case 168:
                return user(sid) == null ? notLoggedIn(cmd) : server.ok(cmd, decoration());
            case 220:
                return vipOrder(cmd, sid);
            case 223:
                return vipOrderList(cmd, sid, data);
            case 405:
                return data.has("redirectType") && "memberRights".equals(data.get("redirectType").getAsString())
                        ? memberRights(cmd, sid, data) : null;
            case 206:
                return orderInfo(cmd, sid, data);
            case 301:
                return pay(cmd, sid, data);
            case 207:
                return thirdPartyOrder(cmd, sid, data);
            case 219:
                return payResult(cmd, sid, data);
            case 209:
                return saasOrderInfo(cmd, sid, data);
            case 210:
                return saasPay(cmd, sid, data);
            case 208:
                return thirdPartyOrder(cmd, sid, data);
            case 227:
            case 229:
                return newOrderInfo(cmd, sid, data);
            case 228:
                return newPay(cmd, sid, data);
            case 604:
                return bankList(cmd, sid);
            case 532:
                return orderCounts(cmd, sid);
            default:
                return null;
        }
    }

    /** cmd 532: the user's orders by state (OrderUrl counts) for the old mine tab: the unpaid ones to pay; nothing ships here. */
    private String orderCounts(int cmd, String sid) {
        if (user(sid) == null) return notLoggedIn(cmd);
        long userId = user(sid).get("userId").getAsLong();
        long unpaid = orders.values().stream().filter(o -> o.get("userId").getAsLong() == userId && o.get("state").getAsInt() == 0).count();
        JsonObject out = new JsonObject();
        out.addProperty("toPayOrderCount", String.valueOf(unpaid));
        out.addProperty("toSendOrderCount", "0");
        out.addProperty("toDeliveryOrderCount", "0");
        out.addProperty("afterSaleOrderCount", "0");
        return server.ok(cmd, out);
    }

    private String notLoggedIn(int cmd) {
        return server.envelope(cmd, StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录", null);
    }

    private static JsonObject header(String desc, String textColor, String savePrice) {
        JsonObject config = new JsonObject();
        config.add("desc", value(desc));
        config.add("textColor", value(textColor));
        if (savePrice != null) config.add("savePrice", value(savePrice));
        JsonObject item = new JsonObject();
        item.addProperty("id", "config_header");
        item.add("config", config);
        return item;
    }

    private static JsonObject value(String data) {
        JsonObject v = new JsonObject();
        v.addProperty("data", data);
        return v;
    }

    /** The user's VIP record (UserVip), kept in the user itself so that cmd 105 shows it; a non-member's at first. */
    private JsonObject userVip(String sid) {
        JsonObject u = user(sid);
        if (!u.has("userVip") || u.get("userVip").isJsonNull()) {
            JsonObject vip = new JsonObject();
            vip.addProperty("companyId", u.get("companyId").getAsInt());
            vip.addProperty("platformVipId", platformVipId);
            vip.addProperty("openPageId", vipOpenPageId);
            vip.addProperty("status", 0);
            vip.addProperty("totalAmountSaved", 0);
            u.add("userVip", vip);
        }
        return u.getAsJsonObject("userVip");
    }

    /** cmd 168: the programme's price and the two pages' decoration (VipDecorateTemp). */
    private JsonObject decoration() {
        JsonObject vip = new JsonObject();
        vip.addProperty("name", vipName);
        vip.addProperty("bidPrice", vipPrice);
        vip.addProperty("crossedPrice", vipCrossedPrice);
        vip.addProperty("dateType", vipDateType);
        vip.addProperty("endTime", 0);
        JsonArray join = new JsonArray();
        join.add(joinHeader);
        JsonArray member = new JsonArray();
        member.add(memberHeader);
        JsonObject equity = new JsonObject();
        equity.addProperty("decorationData", join.toString());
        JsonObject center = new JsonObject();
        center.addProperty("decorationData", member.toString());
        JsonObject details = new JsonObject();
        details.add("platformVip", vip);
        details.add("equityCenterDecoration", equity);
        details.add("userCenterDecoration", center);
        JsonObject temp = new JsonObject();
        temp.addProperty("msgText", vipMsgText);
        temp.addProperty("priceType", 1);
        temp.addProperty("price", vipPrice);
        temp.add("platformVipDetails", details);
        return temp;
    }

    /** cmd 220: an unpaid order for the membership (VipOrderNo); a member has nothing to buy. */
    private String vipOrder(int cmd, String sid) {
        if (user(sid) == null) return notLoggedIn(cmd);
        if (userVip(sid).get("status").getAsInt() == 1) return server.envelope(cmd, ORDER_NOT_PAYABLE, "您已是会员", null);
        JsonObject order = order(sid, vipPrice, vipName, "vip");
        JsonObject no = new JsonObject();
        no.addProperty("orderNumber", order.get("orderNumber").getAsString());
        no.addProperty("serialNumber", order.get("serialNumber").getAsString());
        return server.ok(cmd, no);
    }

    private JsonObject order(String sid, int fen, String merchantName, String kind) {
        int n = nextOrder++;
        JsonObject o = new JsonObject();
        o.addProperty("serialNumber", String.format("SN%08d", n));
        o.addProperty("orderNumber", String.format("ON%08d", n));
        o.addProperty("userId", user(sid).get("userId").getAsLong());
        o.addProperty("amount", fen);
        o.addProperty("merchantName", merchantName);
        o.addProperty("kind", kind);
        o.addProperty("state", 0);
        o.addProperty("createTime", System.currentTimeMillis());
        o.add("paidItems", new JsonArray());
        orders.put(o.get("serialNumber").getAsString(), o);
        return o;
    }

    /** cmd 223: the user's VIP orders, newest first, a page at a time (VipOrderList). */
    private String vipOrderList(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = new ArrayList<>(vipOrders.getOrDefault(user(sid).get("userId").getAsLong(), new ArrayList<>()));
        java.util.Collections.reverse(mine);
        int page = data.has("page") ? data.get("page").getAsInt() : 1;
        int size = data.has("pageSize") ? data.get("pageSize").getAsInt() : 10;
        JsonArray list = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < mine.size() && list.size() < size; i++) list.add(mine.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("count", mine.size());
        out.add("list", list);
        return server.ok(cmd, out);
    }

    /** cmd 405 of the member page (redirectType memberRights): the member-rights page with the page's tag and params. */
    private String memberRights(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        if (userVip(sid).get("status").getAsInt() != 1) return server.envelope(cmd, ORDER_NOT_PAYABLE, "您还不是会员", null);
        String tag = data.has("memberRightsPageDTO") ? data.getAsJsonObject("memberRightsPageDTO").get("tag").getAsString() : "";
        String params = data.has("params") ? data.get("params").getAsString() : "";
        return server.ok(cmd, new com.google.gson.JsonPrimitive(server.baseUrl() + "vip/rights.html?tag=" + tag + "&" + params));
    }

    /** The orders of data.serialNumber, each the sid's user's; null when one is not. */
    private List<JsonObject> ordersOf(String sid, JsonObject data) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement sns = data.get("serialNumber");
        if (sns == null || !sns.isJsonArray() || sns.getAsJsonArray().size() == 0) return null;
        for (JsonElement sn : sns.getAsJsonArray()) {
            JsonObject o = orders.get(sn.getAsString());
            if (o == null || o.get("userId").getAsLong() != user(sid).get("userId").getAsLong()) return null;
            out.add(o);
        }
        return out;
    }

    /** cmd 206: the orders and what can pay them (OrderPayInfo): the user's funds with their balances. */
    private String orderInfo(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = ordersOf(sid, data);
        if (mine == null) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单不存在", null);
        JsonArray orderInfo = new JsonArray();
        int amount = 0;
        for (JsonObject o : mine) {
            if (o.get("state").getAsInt() != 0) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单已支付", null);
            JsonObject shown = o.deepCopy();
            shown.remove("paidItems");
            if (!shown.has("expirationTime")) shown.addProperty("expirationTime", 0);
            orderInfo.add(shown);
            amount += o.get("amount").getAsInt();
        }
        JsonArray accounts = new JsonArray();
        WalletArea wallet = server.area(WalletArea.class);
        for (Integer itemId : wallet.balances.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).keySet()) {
            JsonObject a = new JsonObject();
            a.addProperty("itemId", itemId);
            a.addProperty("itemName", "福利账户" + itemId);
            a.addProperty("accountFundingType", "1");
            a.addProperty("amount", wallet.balance(sid, itemId));
            a.add("details", new JsonArray()); // no part of the balance expires
            accounts.add(a);
        }
        JsonObject funding = new JsonObject();
        funding.addProperty("accountFundingType", "1");
        funding.addProperty("accountFundingName", "福利余额");
        funding.addProperty("accountFundingShowName", "福利余额");
        funding.add("userAccounts", accounts);
        JsonArray fundings = new JsonArray();
        if (accounts.size() > 0) fundings.add(funding);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("amount", amount);
        payInfo.add("accountFundingTypes", fundings);
        payInfo.add("rpItems", new JsonArray());
        payInfo.addProperty("useRpAmount", 0);
        JsonObject out = new JsonObject();
        out.add("orderInfo", orderInfo);
        out.add("payInfo", payInfo);
        return server.ok(cmd, out);
    }

    /**
     * cmd 301: pays the orders from the funds the payer chose (items: itemId, amount), after the pay password.
     * The items must cover the orders; a fund short of its part refuses the whole payment.
     */
    private String pay(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = ordersOf(sid, data);
        if (mine == null) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单不存在", null);
        int due = 0;
        for (JsonObject o : mine) {
            if (o.get("state").getAsInt() != 0) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单已支付", null);
            due += o.get("amount").getAsInt();
        }
        String password = data.has("payPassword") ? data.get("payPassword").getAsString() : null;
        if (!server.area(PayPasswordArea.class).payPasswordMatches(sid, password)) {
            return server.envelope(cmd, WRONG_PAY_PASSWORD, "支付密码错误", null);
        }
        JsonArray items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        WalletArea wallet = server.area(WalletArea.class);
        int covered = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            covered += item.get("amount").getAsInt();
            if (wallet.balance(sid, item.get("itemId").getAsInt()) < item.get("amount").getAsLong()) covered = Integer.MIN_VALUE;
        }
        if (covered < due) return server.envelope(cmd, BALANCE_SHORT, "余额不足", null);
        long left = due;
        JsonArray paid = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            long part = Math.min(left, item.get("amount").getAsLong());
            if (part <= 0) continue;
            wallet.debit(sid, item.get("itemId").getAsInt(), part, mine.get(0).get("merchantName").getAsString());
            JsonObject p = new JsonObject();
            p.addProperty("itemName", "福利账户" + item.get("itemId").getAsInt());
            p.addProperty("amount", part);
            p.addProperty("accountFundingType", data.has("accountFundingType") ? data.get("accountFundingType").getAsString() : "1");
            paid.add(p);
            left -= part;
        }
        settle(sid, mine, paid);
        return server.envelope(cmd, 0, "success", null);
    }

    /** The unpaid orders of data.serialNumber and their total, or an error answer (a String). */
    private Object payable(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = ordersOf(sid, data);
        if (mine == null) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单不存在", null);
        for (JsonObject o : mine) {
            if (o.get("state").getAsInt() != 0) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单已支付", null);
        }
        return mine;
    }

    private static int total(List<JsonObject> orders) {
        int due = 0;
        for (JsonObject o : orders) due += o.get("amount").getAsInt();
        return due;
    }

    /** The SaaS split of an amount: each of the user's funds in turn pays what it holds, until the amount is covered (items: itemId, itemName, amount). */
    private JsonArray saasSplit(String sid, int due) {
        WalletArea wallet = server.area(WalletArea.class);
        JsonArray items = new JsonArray();
        long left = due;
        for (Integer itemId : wallet.balances.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).keySet()) {
            long part = Math.min(left, wallet.balance(sid, itemId));
            if (part <= 0) continue;
            JsonObject item = new JsonObject();
            item.addProperty("itemId", itemId);
            item.addProperty("itemName", "福利账户" + itemId);
            item.addProperty("amount", part);
            item.addProperty("accountFundingType", "1");
            items.add(item);
            left -= part;
        }
        return items;
    }

    private static long sum(JsonArray items) {
        long n = 0;
        for (JsonElement e : items) n += e.getAsJsonObject().get("amount").getAsLong();
        return n;
    }

    /** cmd 209: the SaaS orders and how the user's funds pay them (OrderSaasPayInfo); otherAmount is what they leave for WeChat. */
    @SuppressWarnings("unchecked")
    private String saasOrderInfo(int cmd, String sid, JsonObject data) {
        Object p = payable(cmd, sid, data);
        if (p instanceof String) return (String) p;
        List<JsonObject> mine = (List<JsonObject>) p;
        JsonArray orderInfo = new JsonArray();
        for (JsonObject o : mine) {
            JsonObject shown = o.deepCopy();
            shown.remove("paidItems");
            shown.addProperty("expirationTime", 0);
            orderInfo.add(shown);
        }
        int due = total(mine);
        JsonArray items = saasSplit(sid, due);
        JsonObject info = new JsonObject();
        info.addProperty("amount", due);
        info.addProperty("otherAmount", due - sum(items));
        info.add("items", items);
        JsonObject out = new JsonObject();
        out.add("orderInfo", orderInfo);
        out.add("paySaasInfo", info);
        return server.ok(cmd, out);
    }

    /** cmd 210: pays the SaaS orders after the pay password, from the funds as cmd 209 split them. */
    @SuppressWarnings("unchecked")
    private String saasPay(int cmd, String sid, JsonObject data) {
        Object p = payable(cmd, sid, data);
        if (p instanceof String) return (String) p;
        List<JsonObject> mine = (List<JsonObject>) p;
        String password = data.has("payPassword") ? data.get("payPassword").getAsString() : null;
        if (!server.area(PayPasswordArea.class).payPasswordMatches(sid, password)) {
            return server.envelope(cmd, WRONG_PAY_PASSWORD, "支付密码错误", null);
        }
        int due = total(mine);
        JsonArray items = saasSplit(sid, due);
        if (sum(items) < due) return server.envelope(cmd, BALANCE_SHORT, "余额不足", null);
        WalletArea wallet = server.area(WalletArea.class);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            wallet.debit(sid, item.remove("itemId").getAsInt(), item.get("amount").getAsLong(), mine.get(0).get("merchantName").getAsString());
        }
        settle(sid, mine, items);
        return server.envelope(cmd, 0, "success", null);
    }

    /**
     * cmd 227 and 229: the multi-funding view of the orders (NewOrderInfo): the user's funds of the funding type asked for
     * (itemType 1 for any product, 2 for product coupons), one product set that the coupons pay first, except those that
     * cmd 229's productSetCodeExclude names, and the funds of the other funding types as otherFunds.
     */
    @SuppressWarnings("unchecked")
    private String newOrderInfo(int cmd, String sid, JsonObject data) {
        Object p = payable(cmd, sid, data);
        if (p instanceof String) return (String) p;
        List<JsonObject> mine = (List<JsonObject>) p;
        String setCode = "PS" + mine.get(0).get("serialNumber").getAsString();
        java.util.Set<Integer> excluded = new java.util.HashSet<>();
        if (data.has("productSetCodeExclude")) {
            for (JsonElement e : data.getAsJsonArray("productSetCodeExclude")) {
                JsonObject x = e.getAsJsonObject();
                if (x.has("itemId") && x.has("productSetCode") && setCode.equals(x.get("productSetCode").getAsString())) {
                    for (JsonElement id : x.getAsJsonArray("itemId")) excluded.add(id.getAsInt());
                }
            }
        }
        JsonArray serials = new JsonArray();
        JsonArray numbers = new JsonArray();
        JsonArray products = new JsonArray();
        long expires = 0;
        for (JsonObject o : mine) {
            serials.add(o.get("serialNumber"));
            numbers.add(o.get("orderNumber"));
            JsonObject product = new JsonObject();
            product.addProperty("productName", o.get("merchantName").getAsString());
            product.addProperty("img", server.baseUrl() + "files/tab-home-on.png");
            product.addProperty("num", 1);
            products.add(product);
            if (o.has("expirationTime")) expires = o.get("expirationTime").getAsLong();
        }
        JsonArray itemInfos = new JsonArray();
        JsonArray coupons = new JsonArray();
        JsonArray matching = new JsonArray();
        JsonArray couponIds = new JsonArray();
        WalletArea wallet = server.area(WalletArea.class);
        long left = total(mine);
        // the funds of the funding type asked for (else of the first fund's) pay here; those of other types form otherFunds
        Map<Integer, JsonObject> held = wallet.funds.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>());
        String asked = data.has("accountFundingType") && !data.get("accountFundingType").isJsonNull() ? data.get("accountFundingType").getAsString() : "";
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (Integer itemId : wallet.balances.getOrDefault(user(sid).get("userId").getAsLong(), new LinkedHashMap<>()).keySet()) {
            JsonObject fund = held.get(itemId);
            String type = fund == null ? "1" : fund.get("accountFundingType").getAsString();
            if (!groups.containsKey(type)) {
                JsonObject g = new JsonObject();
                g.addProperty("accountFundingType", type);
                g.addProperty("accountFundingShowName", fund == null ? "福利余额" : fund.get("accountFundingName").getAsString());
                g.add("itemInfos", new JsonArray());
                g.add("itemProductMatching", new JsonArray());
                g.add("productSetCode", new JsonArray());
                groups.put(type, g);
            }
            if (asked.isEmpty()) asked = type;
            if (!type.equals(asked)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemId", itemId);
                item.addProperty("itemName", fund == null ? "福利账户" + itemId : fund.get("itemName").getAsString());
                item.addProperty("itemType", 1);
                item.addProperty("amount", wallet.balance(sid, itemId));
                item.add("detail", new JsonArray());
                groups.get(type).getAsJsonArray("itemInfos").add(item);
                continue;
            }
            boolean coupon = productCoupons.contains(itemId);
            JsonObject item = new JsonObject();
            item.addProperty("itemId", itemId);
            item.addProperty("itemName", (coupon ? "商品券" : "福利账户") + itemId);
            item.addProperty("itemType", coupon ? 2 : 1);
            item.addProperty("amount", wallet.balance(sid, itemId));
            item.add("detail", new JsonArray());
            itemInfos.add(item);
            if (!coupon) continue;
            long use = excluded.contains(itemId) ? 0 : Math.min(left, wallet.balance(sid, itemId));
            left -= use;
            JsonObject c = new JsonObject();
            c.addProperty("itemId", itemId);
            c.addProperty("itemName", "商品券" + itemId);
            c.addProperty("itemType", 2);
            c.addProperty("productSetCode", setCode);
            c.addProperty("amount", wallet.balance(sid, itemId));
            c.addProperty("useAmount", use);
            c.addProperty("select", use > 0);
            coupons.add(c);
            couponIds.add(itemId);
            if (use > 0) matching.add(c.deepCopy());
        }
        JsonObject set = new JsonObject();
        set.addProperty("productSetCode", setCode);
        set.addProperty("amount", total(mine));
        set.add("itemId", couponIds);
        set.add("products", products);
        set.add("itemCoupons", coupons);
        JsonArray sets = new JsonArray();
        sets.add(set);
        JsonObject out = new JsonObject();
        out.add("serialNumber", serials);
        out.add("orderNumber", numbers);
        out.addProperty("description", mine.get(0).get("merchantName").getAsString());
        out.addProperty("amount", total(mine));
        out.addProperty("expirationTime", expires);
        out.addProperty("accountFundingType", asked);
        out.addProperty("accountFundingShowName", groups.containsKey(asked) ? groups.get(asked).get("accountFundingShowName").getAsString() : "福利余额");
        JsonArray otherFunds = new JsonArray();
        for (JsonObject g : groups.values()) if (!g.get("accountFundingType").getAsString().equals(asked)) otherFunds.add(g);
        out.add("otherFunds", otherFunds);
        out.add("itemInfos", itemInfos);
        out.add("itemProductMatching", matching);
        out.add("productSetCode", sets);
        return server.ok(cmd, out);
    }

    /**
     * cmd 228: pays the orders from the funds of payItemInfos and generalItems (itemId, amount), after the real-name
     * check, the order's time limit and the pay password; with otherPayParam, the WeChat or Alipay prepay for the orders
     * instead, or (payType 8) the funds with the rest (otherAmount) from the user's bank account at once.
     */
    @SuppressWarnings("unchecked")
    private String newPay(int cmd, String sid, JsonObject data) {
        Object p = payable(cmd, sid, data);
        if (p instanceof String) return (String) p;
        List<JsonObject> mine = (List<JsonObject>) p;
        if (user(sid).get("realNameState").getAsInt() != 1) return server.envelope(cmd, NEEDS_REAL_NAME, "请先完成实名认证", null);
        JsonObject other = data.has("otherPayParam") && !data.get("otherPayParam").isJsonNull() ? data.getAsJsonObject("otherPayParam") : null;
        int otherType = other != null && other.has("payType") ? other.get("payType").getAsInt() : 1;
        if (other != null && otherType != 8) { // the rest by WeChat (1) or Alipay (2): its prepay (NewPayInfo)
            JsonObject prepay = com.google.gson.JsonParser.parseString(thirdPartyOrder(cmd, sid, data)).getAsJsonObject().getAsJsonObject("data");
            prepay.addProperty("payType", otherType);
            if (otherType == 2) {
                prepay.addProperty("payOrderInfo", "out_trade_no=" + mine.get(0).get("orderNumber").getAsString() + "&total_amount=" + total(mine) / 100.0 + "&sign=stand-in");
            }
            JsonObject info = new JsonObject();
            info.add("payInfo", prepay);
            return server.ok(cmd, info);
        }
        for (JsonObject o : mine) {
            if (o.has("expirationTime") && o.get("expirationTime").getAsLong() * 1000 < System.currentTimeMillis()) {
                return server.envelope(cmd, ORDER_TIMED_OUT, "订单已超时", null);
            }
        }
        long byBank = 0;
        if (other != null) { // the rest from the user's bank account, the card that cmd 604 lists (quickPayId)
            JsonObject bank = server.area(PayPasswordArea.class).bankInfo(sid);
            boolean usable = bank.get("isOpen").getAsBoolean() && bank.get("isSign").getAsBoolean()
                    && other.has("quickPayId") && other.get("quickPayId").getAsLong() == user(sid).get("userId").getAsLong();
            if (!usable) return server.envelope(cmd, ORDER_NOT_PAYABLE, "银行卡不可用", null);
            byBank = data.has("otherAmount") ? data.get("otherAmount").getAsLong() : 0;
        } else {
            String password = data.has("payPassword") ? data.get("payPassword").getAsString() : null;
            if (!server.area(PayPasswordArea.class).payPasswordMatches(sid, password)) {
                return server.envelope(cmd, WRONG_PAY_PASSWORD, "支付密码错误", null);
            }
        }
        JsonArray items = new JsonArray();
        for (String key : new String[]{"payItemInfos", "generalItems"}) {
            if (data.has(key)) items.addAll(data.getAsJsonArray(key));
        }
        int due = total(mine);
        WalletArea wallet = server.area(WalletArea.class);
        Map<Integer, Long> parts = new LinkedHashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            parts.merge(item.get("itemId").getAsInt(), item.get("amount").getAsLong(), Long::sum);
        }
        long covered = 0;
        for (Map.Entry<Integer, Long> part : parts.entrySet()) {
            if (wallet.balance(sid, part.getKey()) < part.getValue()) return server.envelope(cmd, BALANCE_SHORT, "余额不足", null);
            covered += part.getValue();
        }
        if (covered + byBank != due) return server.envelope(cmd, BALANCE_SHORT, "余额不足", null);
        JsonArray paid = new JsonArray();
        for (Map.Entry<Integer, Long> part : parts.entrySet()) {
            wallet.debit(sid, part.getKey(), part.getValue(), mine.get(0).get("merchantName").getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("itemName", "福利账户" + part.getKey());
            item.addProperty("amount", part.getValue());
            item.addProperty("accountFundingType", "1");
            paid.add(item);
        }
        if (byBank > 0) {
            JsonObject item = new JsonObject();
            item.addProperty("itemName", "邮储银行");
            item.addProperty("amount", byBank);
            item.addProperty("accountFundingType", "8");
            paid.add(item);
        }
        settle(sid, mine, paid);
        if (other == null) return server.envelope(cmd, 0, "success", null);
        JsonObject quick = new JsonObject();
        quick.addProperty("quickpayState", 1);
        JsonObject payInfo = new JsonObject();
        payInfo.addProperty("payType", 8);
        payInfo.add("quickPayInfo", quick);
        JsonObject info = new JsonObject();
        info.add("payInfo", payInfo);
        return server.ok(cmd, info);
    }

    /** The orders are paid together: each carries its own share of the paid items, taken in turn until its amount is covered. */
    private void settle(String sid, List<JsonObject> orders, JsonArray paid) {
        JsonArray left = paid.deepCopy();
        for (JsonObject o : orders) {
            JsonArray share = new JsonArray();
            long due = o.get("amount").getAsLong();
            for (JsonElement e : left) {
                JsonObject item = e.getAsJsonObject();
                long part = Math.min(due, item.get("amount").getAsLong());
                if (part <= 0) continue;
                JsonObject mine = item.deepCopy();
                mine.addProperty("amount", part);
                share.add(mine);
                item.addProperty("amount", item.get("amount").getAsLong() - part);
                due -= part;
            }
            settle(sid, o, share);
        }
    }

    /** The order is paid: its state and items; a VIP order makes the payer a member for a year. */
    private void settle(String sid, JsonObject order, JsonArray paid) {
        order.addProperty("state", 1);
        order.add("paidItems", paid);
        if (!"vip".equals(order.get("kind").getAsString())) return;
        long now = System.currentTimeMillis() / 1000; // VIP times are in seconds
        JsonObject vip = userVip(sid);
        vip.addProperty("status", 1);
        vip.addProperty("expiryStart", now);
        vip.addProperty("expiryEnd", now + YEAR_S);
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", order.get("orderNumber").getAsString());
        record.addProperty("vipProductId", platformVipId);
        record.addProperty("vipProductName", vipName);
        record.addProperty("companyId", user(sid).get("companyId").getAsInt());
        record.addProperty("companyName", user(sid).get("companyName").getAsString());
        record.addProperty("amount", order.get("amount").getAsInt());
        record.addProperty("source", 1);
        record.addProperty("state", 1);
        record.addProperty("time", now);
        record.addProperty("startTime", now);
        record.addProperty("endTime", now + YEAR_S);
        vipOrders.computeIfAbsent(user(sid).get("userId").getAsLong(), k -> new ArrayList<>()).add(record);
    }

    /** cmd 604: the bank cards that can pay (BankList): the user's bank account once it is open and signed (PayPasswordArea). */
    private String bankList(int cmd, String sid) {
        if (user(sid) == null) return notLoggedIn(cmd);
        JsonArray list = new JsonArray();
        JsonObject account = server.area(PayPasswordArea.class).bankInfo(sid);
        if (account.get("isOpen").getAsBoolean() && account.get("isSign").getAsBoolean() && account.has("bankAcctNo")) {
            JsonObject bank = new JsonObject();
            bank.addProperty("id", 1);
            bank.addProperty("name", "邮储银行");
            bank.addProperty("isMain", 1);
            bank.addProperty("bankNo", account.get("bankAcctNo").getAsString());
            bank.addProperty("isDefault", 1);
            bank.addProperty("quickPayId", user(sid).get("userId").getAsInt());
            list.add(bank);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return server.ok(cmd, out);
    }

    /** cmd 207: a WeChat prepay for the orders (AliOrder whose payOrderInfo is PayInfoWX); the order stays unpaid until WeChat pays it. */
    private String thirdPartyOrder(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = ordersOf(sid, data);
        if (mine == null) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单不存在", null);
        String prepayId = "wx" + mine.get(0).get("serialNumber").getAsString();
        for (JsonObject o : mine) o.addProperty("prepayId", prepayId);
        JsonObject wx = new JsonObject();
        wx.addProperty("partnerId", "1900000109");
        wx.addProperty("prepayId", prepayId);
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("nonceStr", Integer.toHexString(prepayId.hashCode()));
        wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "stand-in");
        JsonObject out = new JsonObject();
        out.addProperty("payOrderInfo", wx.toString());
        out.addProperty("payType", data.has("payType") ? data.get("payType").getAsInt() : 1);
        return server.ok(cmd, out);
    }

    /** cmd 219: the state of the orders (PayOrderResult): 1 when all are paid, else 0 (pending), with the paid items (a fund's shares in one). */
    private String payResult(int cmd, String sid, JsonObject data) {
        if (user(sid) == null) return notLoggedIn(cmd);
        List<JsonObject> mine = ordersOf(sid, data);
        if (mine == null) return server.envelope(cmd, ORDER_NOT_PAYABLE, "订单不存在", null);
        int state = 1;
        JsonArray items = new JsonArray();
        for (JsonObject o : mine) {
            state = Math.min(state, o.get("state").getAsInt());
            for (JsonElement e : o.getAsJsonArray("paidItems")) add(items, e.getAsJsonObject());
        }
        JsonObject out = new JsonObject();
        out.addProperty("state", state);
        out.addProperty("rpAmount", 0);
        out.addProperty("useRpAmount", 0);
        out.add("items", items);
        return server.ok(cmd, out);
    }

    /** Adds a paid item to the payment's items: the shares of one fund that several orders carry make one item. */
    private static void add(JsonArray items, JsonObject item) {
        for (JsonElement e : items) {
            JsonObject same = e.getAsJsonObject();
            if (same.get("itemName").equals(item.get("itemName")) && same.get("accountFundingType").equals(item.get("accountFundingType"))) {
                same.addProperty("amount", same.get("amount").getAsLong() + item.get("amount").getAsLong());
                return;
            }
        }
        items.add(item.deepCopy());
    }
}
