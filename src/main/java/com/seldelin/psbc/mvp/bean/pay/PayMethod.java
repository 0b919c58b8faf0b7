/*
 * Describes one payment option with an original amount, a discount amount, a full-value amount and
 * a payTypeCode string, alongside seven string code constants. The amounts are ints that default
 * to 0 and are not derived from one another.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.io.Serializable;

public class PayMethod implements Serializable {
    private int discountAmount;

    private int fullValueAmount;

    private int originalAmount;

    private String payTypeCode;

    /**
     * Codes are strings, so compare them with equals, for example
     * NORMAL.equals(method.getPayTypeCode()), not with ==.
     */
    public static final String NORMAL = "0";
    public static final String SPECIAL = "1";
    public static final String WX = "2";
    public static final String ALI = "3";
    public static final String YH = "4";
    public static final String YH_quick = "5";
    public static final String zoxin = "6";

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getFullValueAmount() {
        return fullValueAmount;
    }

    public int getOriginalAmount() {
        return originalAmount;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setFullValueAmount(int fullValueAmount) {
        this.fullValueAmount = fullValueAmount;
    }

    public void setOriginalAmount(int originalAmount) {
        this.originalAmount = originalAmount;
    }

    /**
     * No check ties the stored code to the constants; any string, or null, is kept.
     */
    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }
}
