/*
 * String helpers for comma joining, grouping card numbers, digit patterns, detecting Chinese
 * characters, whitespace-only checks and a test on the first character. Some checks differ from
 * one another: isEmpty("null") is false, while isNullOrEmpty("null") and isNullText("null") are
 * true because they delegate to StringHelper. isBlank treats a string of only whitespace as blank,
 * but StringHelper.isBlank does not.
 */
package com.seldelin.psbc.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Joins with a bare comma and no space, so ["a","b"] gives "a,b"; null or empty input gives
     * "".
     */
    public static String join(List<String> stringList) {
        if (null == stringList || stringList.size() == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stringList.size(); i++) {
            sb.append(stringList.get(i));
            if (i < stringList.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static String formatCardNumber(String cardNumber)
    {
       // Groups 16 consecutive digits as 5, 5, 5 and 1, so "1234567890123456" becomes "12345 67890
       // 12345 6". Text with no such run is returned unchanged, and null throws.
       return cardNumber.replaceAll("(\\d{5})(\\d{5})(\\d{5})(\\d{1})", "$1 $2 $3 $4");
    }

    public static boolean isConstantDifference(String str) {  // 校验相邻各位数字之差的绝对值是否全部相同，true为是，false为不是
        // An empty string fails here, because b would get size -1 and NegativeArraySizeException
        // is thrown. Any character that is not a digit throws NumberFormatException in the loop
        // below.
        int[] a = new int[str.length()];
        int[] b = new int[str.length() - 1];

        for (int i = 0; i < str.length(); i++) {
            a[i] = Integer.parseInt(String.valueOf(str.charAt(i)));
        }

        // Example: "1357" gives gaps 2,2,2, which is true, and "1231" gives 1,1,2, which is false.
        // Because the gaps are absolute, "121" is also true, and a single digit is true because
        // there are no gaps.
        for (int i = 0; i < a.length - 1; i++) {
            b[i] = Math.abs(a[i] - a[i + 1]);
        }

        boolean isEqual = true;
        if (b.length != 0) {
            int num = b[0];
            for (int i = 1; i < b.length; i++) {
                int c = b[i];
                if (num != c) {
                    isEqual = false;
                    break;
                }
            }
        }
        return isEqual;
    }

    public static boolean containsChinese(String str)
    {
        boolean containChinese = false;
        // Matches any character in U+4E00 to U+9FA5, and one such character is enough.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find())
        {
            containChinese = true;
        }
        return containChinese;
    }

    /**
     * Null, "" and strings made only of whitespace, such as " \t", are blank.
     */
    public static boolean isBlank(String str){
        if(str==null){
            return true;
        }
        int strLen = str.length();
        for(int i=0; i<strLen; i++){
            if(!Character.isWhitespace(str.charAt(i))){
                return false;
            }
        }
        return true;
    }

    public static boolean isStartDigitOrHttp(String str) {
        // The pattern is matched against the first character only, so the result is true for a
        // digit or for 'h', 't' or 'p'. An empty string throws StringIndexOutOfBoundsException at
        // charAt(0).
        Pattern pattern = Pattern.compile("[0-9]|[http]*");
        String start = "" + str.charAt(0);
        Matcher matcher = pattern.matcher(start);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    public static boolean isNotBlank(String str) { return !isBlank(str); }
    public static boolean isEmpty(String str) { return str == null || str.isEmpty(); }
    public static boolean isNotEmpty(String str) { return !isEmpty(str); }
    public static boolean isNullOrEmpty(String str) { return StringHelper.isNullOrEmpty(str); }
    /** Null, empty or the text "null". */
    public static boolean isNullText(String str) { return StringHelper.isNullOrEmpty(str); }
    public static List<String> splitToList(String str, String separator) { return StringHelper.splitToList(str, separator); }
    public static boolean isSequentialOrRepeated(String str) { return isConstantDifference(str); }
    public static boolean isConsecutiveOrSame(String str) { return isConstantDifference(str); }
}
