package stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Login and the user's account (issue 7): captcha, SMS codes, logins, logout, login password, real name. Other areas
 * check an SMS code through {@link #smsCodeMatches}.
 */
final class AccountArea extends Area {
    /** The last SMS code sent, by phone number. */
    final Map<String, String> smsCodes = new HashMap<>();

    AccountArea(StubServer server) {
        super(server);
    }

    /** True when this code is the last one sent to the phone. */
    boolean smsCodeMatches(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }
}
