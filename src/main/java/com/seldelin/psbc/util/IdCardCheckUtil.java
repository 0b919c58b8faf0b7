/*
 * Holds three static lookup tables and no methods: a map from two-digit integer codes to
 * province-level region names, an array of 17 weighting factors, and an array of 11 check
 * characters that an index from 0 to 10 can select. The map is filled once, in the static
 * initializer, when the class loads.
 */
package com.seldelin.psbc.util;

import java.util.HashMap;
import java.util.Map;

public class IdCardCheckUtil {
    /**
     * 省、直辖市代码表*
     */
    static final Map<Integer, String> provinceNames = new HashMap<Integer, String>();

    /**
     * 每位加权因子*
     */
    static final int power[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 18位校验及组合顺序*
     */
    static final char lastCode[] = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    static {
        // final fixes only the reference, so the HashMap stays writable by any code in this
        // package. Keys are Integer, so a text prefix must be parsed to int before lookup.
        provinceNames.put(11, "北京");
        provinceNames.put(12, "天津");
        provinceNames.put(13, "河北");
        provinceNames.put(14, "山西");
        provinceNames.put(15, "内蒙古");
        provinceNames.put(21, "辽宁");
        provinceNames.put(22, "吉林");
        provinceNames.put(23, "黑龙江");
        provinceNames.put(31, "上海");
        provinceNames.put(32, "江苏");
        provinceNames.put(33, "浙江");
        provinceNames.put(34, "安徽");
        provinceNames.put(35, "福建");
        provinceNames.put(36, "江西");
        provinceNames.put(37, "山东");
        provinceNames.put(41, "河南");
        provinceNames.put(42, "湖北");
        provinceNames.put(43, "湖南");
        provinceNames.put(44, "广东");
        provinceNames.put(45, "广西");
        provinceNames.put(46, "海南");
        provinceNames.put(50, "重庆");
        provinceNames.put(51, "四川");
        provinceNames.put(52, "贵州");
        provinceNames.put(53, "云南");
        provinceNames.put(54, "西藏");
        provinceNames.put(61, "陕西");
        provinceNames.put(62, "甘肃");
        provinceNames.put(63, "青海");
        provinceNames.put(64, "宁夏");
        provinceNames.put(65, "新疆");
        provinceNames.put(71, "台湾");
        provinceNames.put(81, "香港");
        provinceNames.put(82, "澳门");
        provinceNames.put(91, "外国");
    }
}
