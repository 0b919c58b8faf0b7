package stubserver;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/**
 * State of other areas that the cashier tests set directly (the wallet's funds, the pay password), and, until the
 * pay password area (issue 12) answers them, its cmds 128 (pay password status) and 112 (password-free switch),
 * asked after every area, from that area's own state.
 */
public final class CashierFixtures {
    private CashierFixtures() {
    }

    /** The sid's user has this pay password (kept as the app sends it: Base64 of Base64 of the digits). */
    public static void payPassword(StubServer server, String sid, String digits) {
        Base64.Encoder b = Base64.getEncoder();
        String sent = b.encodeToString(b.encode(digits.getBytes(StandardCharsets.UTF_8)));
        server.area(PayPasswordArea.class).payPasswords.put(server.state.users.get(sid).get("userId").getAsLong(), sent);
    }

    /** Adds fen to a fund of the sid's user. */
    public static void fund(StubServer server, String sid, int itemId, long fen) {
        server.area(WalletArea.class).credit(sid, itemId, fen, "充值");
    }

    public static long balance(StubServer server, String sid, int itemId) {
        return server.area(WalletArea.class).balance(sid, itemId);
    }

    @SuppressWarnings("unchecked")
    public static void answerPayPasswordStatus(StubServer server) throws Exception {
        Field f = StubServer.class.getDeclaredField("areas");
        f.setAccessible(true);
        ((List<Area>) f.get(server)).add(new Area(server) {
            @Override
            String api(int cmd, String sid, JsonObject data, JsonObject request) {
                if (user(sid) == null || (cmd != 128 && cmd != 112)) return null;
                if (cmd == 112) return server.ok(cmd, null);
                JsonObject s = new JsonObject();
                s.addProperty("payPasswordEmpty", server.area(PayPasswordArea.class).hasPayPassword(sid) ? 1 : 0);
                s.addProperty("paySwitch", 0);
                s.addProperty("paySwitchState", 1);
                s.addProperty("limitAmount", 0);
                return server.ok(cmd, s);
            }
        });
    }
}
