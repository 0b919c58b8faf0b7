/*
 * Validates mobile phone numbers against one regular expression.
 */
package com.seldelin.psbc.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 手机号校验工具类
 *
 */
public class PhoneUtils {

    /**
     * 检查是否为合法的手机号
     *
     * @param phone 手机号
     * @return boolean
     */
    public static boolean isValidPhone(final String phone) throws PatternSyntaxException {
        // Accepts exactly 11 digits: a 1, then a digit from 1 to 9, then nine more. For example
        // "13812345678" passes, while "10812345678" fails.
        String reg = "^(1[1-9])\\d{9}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }
}
