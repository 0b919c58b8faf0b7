/*
 * Null-tolerant string checks, list join and split, and parsing of doubles with a fallback value.
 * Here the literal text "null" counts as empty, and whitespace does not count as empty.
 */
package com.seldelin.psbc.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringHelper {

    public static boolean isNotBlank(String str) {
        return !isNullOrEmpty(str);
    }

    public static boolean isNullOrEmpty(String str) {
        // A string of spaces such as " " is not empty here.
        return null == str || str.isEmpty() || str.equals("null");
    }

    public static String joinWith(List<String> list, String sp) {
        if (null == list || list.isEmpty()) {
            return "";
        }

        StringBuilder buffer = new StringBuilder();
        for (String string : list) {
            buffer.append(string).append(sp);
        }
        // Adds sp after every element and then cuts off the last one, so ["a","b"] with "," gives
        // "a,b"; null elements appear as "null".
        return buffer.toString().substring(0, buffer.length() - sp.length());
    }

    public static List<String> splitToList(String str, String referenceString) {
        if (isNullOrEmpty(str)) {
            return new ArrayList<>();
        }

        // split takes a regular expression, so "." must be escaped. The returned list has a fixed
        // size, while the empty case returns a modifiable ArrayList.
        return Arrays.asList(str.split(referenceString));
    }

    public static Double parseDoubleOrNull(String numberStr) {
        return parseDoubleOrDefault(numberStr, null);
    }

    public static Double parseDoubleOrDefault(String numberStr, Double d) {
        try {
            // Null and unparsable input both return the fallback.
            return Double.parseDouble(numberStr);
        } catch (Exception e) {
            return d;
        }
    }

    public static boolean isNotEmpty(String str) { return !isNullOrEmpty(str); }
    public static boolean isBlank(String str) { return !isNotBlank(str); }
}
