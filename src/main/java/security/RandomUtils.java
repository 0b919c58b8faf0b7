/*
 * Builds random strings from one shared SecureRandom. randomString picks each character uniformly
 * from 62 letters and digits, and randomSerial picks each from the digits 0 to 9.
 */
package security;

import java.security.SecureRandom;

/**
 * 随机字符串
 */
public class RandomUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * length letters and digits.
     */
    public static String randomString(int length) {
        // A negative length makes the StringBuilder constructor throw, and zero gives an empty
        // string.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * length decimal digits, e.g. a 20-digit serial number.
     */
    public static String randomSerial(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(10) returns 0 to 9, so each pass appends exactly one digit and a leading
            // zero is kept, e.g. length 3 can give "007".
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }
}
