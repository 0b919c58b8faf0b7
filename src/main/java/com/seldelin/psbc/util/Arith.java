package com.seldelin.psbc.util;

import java.math.BigDecimal;

/**
 * 金额的精确运算（避免 double 误差）
 */
public class Arith {
    /** Decimal places kept by div. */
    private static final int DIV_SCALE = 2;

    /**
     * v1 / v2 rounded half up to two decimals, e.g. 1999 / 100 gives 19.99.
     */
    public static double div(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, DIV_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divide(double v1, double v2) {
        return div(v1, v2);
    }

    /**
     * The product of two decimal strings as an int, fraction dropped, e.g. "12.34" and "100" give
     * 1234.
     */
    public static int mulToInt(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).intValue();
    }
}
