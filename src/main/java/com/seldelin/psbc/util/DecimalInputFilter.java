/*
 * Restricts an edit field to a non-negative decimal with at most two digits after the point and a
 * value no larger than 2147483647 (Integer.MAX_VALUE). Android calls filter for every insertion or
 * replacement. Returning null accepts the typed text. Returning "" drops it. Returning
 * dest.subSequence(dstart, dend) keeps the text that was about to be replaced, so the field stays
 * as it was.
 */
package com.seldelin.psbc.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 处理最大输入两位小数的输入框输入约束的工具类
 *
 */
public class DecimalInputFilter implements InputFilter {
    // 正则表达式只允许输入数字和小数点

    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


        String hint=source.toString();
        String hintY=dest.toString();
        // An empty source is a deletion, and it passes through unchanged. An empty return and a
        // null return both leave the deleted range removed.
        if(TextUtils.isEmpty(hint)){
            return "";
        }
        Matcher m = null;
        m = numberPattern.matcher(source);

        if(hintY.contains(".")){

            if (!m.matches()){
                return "";
            } else {
                if (".".equals(source.toString())){
                    return "";
                }else {
                    // With a point already present, the text is rejected when it would lie after
                    // the point and push the decimals past two. Example: dest "12.3" has its point
                    // at index 2. Typing at dend 4 gives 4 - 2 + 1 = 3, which is accepted and
                    // yields "12.34". Typing at dend 5 gives 4, which is over 3, so it is
                    // rejected.
                    if (dend > hintY.indexOf(".") && dend - hintY.indexOf(".") + (end - start) > 3){
                        return dest.subSequence(dstart, dend);//如果小数点后长度超过2位直接不能输入
                    }
                }
            }

        }else {
            if (!m.matches()){
                return "";
            }else {
                // A leading point is refused, so the field cannot start with ".". A digit after a
                // lone "0" is also refused, which blocks "05".
                if (".".equals(source.toString()) && TextUtils.isEmpty(hintY)){
                    return "";
                }else if (!".".equals(source.toString()) && "0".equals(hintY)){
                    return "";
                }
            }
        }

        try {
            // The limit is tested on the old text with the new text appended, not spliced in at
            // dstart. Pasted text with two points, such as "1.2.3", fails to parse and is dropped.
            if(Double.parseDouble(hintY+hint) > 2147483647){

                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return "";
        }

        return null;

    }
}
