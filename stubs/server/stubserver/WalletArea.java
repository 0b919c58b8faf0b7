package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet (issue 10): funds and their balances, cards, recharge, transfer, red packets, equity, records, coupons.
 * Other areas move money through {@link #debit} and {@link #credit}, so that balances and records follow.
 * The user's funds show in cmd 105's User (accountFundingTypes, amount, waitAmount), refreshed on each change.
 */
public final class WalletArea extends Area {
    /** Balances in fen by user id, then by fund item id. */
    final Map<Long, Map<Integer, Long>> balances = new LinkedHashMap<>();
    /** Records by user id, newest last: {itemId, amount (fen, negative for payments), title, time, orderNo}. */
    final Map<Long, List<JsonObject>> records = new LinkedHashMap<>();
    /** The funds a user holds, by user id then item id: {itemId, itemName, accountFundingType, accountFundingName, itemMediumType, accountItemType}. */
    final Map<Long, Map<Integer, JsonObject>> funds = new LinkedHashMap<>();
    /** Pending ("待入账") fen by user id, then by item id: moved into the fund by a transfer (cmd 266). */
    final Map<Long, Map<Integer, Long>> pending = new LinkedHashMap<>();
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
        funds.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(itemId, f);
        pending.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(itemId, waitFen);
        if (fen > 0) credit(sid, itemId, fen, "发放");
        sync(userId);
        return f;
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
        move(sid, itemId, -fen, title);
        return true;
    }

    /** Adds fen to the fund and records it. */
    void credit(String sid, int itemId, long fen, String title) {
        if (user(sid) != null) move(sid, itemId, fen, title);
    }

    private void move(String sid, int itemId, long fen, String title) {
        long userId = user(sid).get("userId").getAsLong();
        balances.computeIfAbsent(userId, k -> new LinkedHashMap<>()).merge(itemId, fen, Long::sum);
        JsonObject r = new JsonObject();
        r.addProperty("itemId", itemId);
        r.addProperty("amount", fen);
        r.addProperty("title", title);
        r.addProperty("time", System.currentTimeMillis());
        r.addProperty("orderNo", String.format("T%08d", ++orderSeq));
        records.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
        sync(userId);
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
                bank.addProperty("thirdAccountMaxAmount", 500000);
                u.add("bankInfo", bank);
            }
        }
    }

    @Override
    String api(int cmd, String sid, JsonObject data, JsonObject request) {
        switch (cmd) {
            case 230: { // whether the recharge entry shows
                JsonObject r = new JsonObject();
                r.addProperty("rechargeState", showRecharge ? 1 : 0);
                return server.ok(cmd, r);
            }
            case 266: { // transfer pending money into the fund
                if (user(sid) == null) return server.envelope(cmd, 60003, "请先登录", null);
                int itemId = data.get("itemId").getAsInt();
                long fen = data.get("tranAmount").getAsLong();
                long userId = user(sid).get("userId").getAsLong();
                if (fen <= 0 || fen > pending(sid, itemId)) return server.envelope(cmd, 1, "转账金额超出待入账金额", null);
                pending.get(userId).merge(itemId, -fen, Long::sum);
                credit(sid, itemId, fen, "转账");
                return server.ok(cmd, null);
            }
            default:
                return null;
        }
    }

    /** The recharge entry shows (cmd 230). */
    public boolean showRecharge = true;
}
