package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Pay password, payment settings and the bank account (issue 12). Other areas check a pay password through
 * {@link #payPasswordMatches}.
 */
final class PayPasswordArea extends Area {
    /** Pay passwords (as the app sends them) by user id. */
    final Map<Long, String> payPasswords = new HashMap<>();

    PayPasswordArea(StubServer server) {
        super(server);
    }

    boolean hasPayPassword(String sid) {
        return user(sid) != null && payPasswords.containsKey(user(sid).get("userId").getAsLong());
    }

    /** True when the sid's user has set a pay password and this is it. */
    boolean payPasswordMatches(String sid, String password) {
        return hasPayPassword(sid) && payPasswords.get(user(sid).get("userId").getAsLong()).equals(password);
    }
}
