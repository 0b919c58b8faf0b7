package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet (issue 10): funds and their balances, cards, recharge, transfer, red packets, equity, records, coupons.
 * Other areas move money through {@link #debit} and {@link #credit}, so that balances and records follow.
 */
final class WalletArea extends Area {
    /** Balances in fen by user id, then by fund item id. */
    final Map<Long, Map<Integer, Long>> balances = new LinkedHashMap<>();
    /** Records by user id, newest last: {itemId, amount (fen, negative for payments), title, time}. */
    final Map<Long, List<JsonObject>> records = new LinkedHashMap<>();

    WalletArea(StubServer server) {
        super(server);
    }

    /** The fen on that fund of the sid's user (0 when unknown). */
    long balance(String sid, int itemId) {
        JsonObject u = user(sid);
        if (u == null) return 0;
        Long b = balances.getOrDefault(u.get("userId").getAsLong(), new LinkedHashMap<>()).get(itemId);
        return b == null ? 0 : b;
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
        records.computeIfAbsent(userId, k -> new ArrayList<>()).add(r);
    }
}
