/*
 * Holds an account summary as six public nested groups of int counts or balances, plus a unit name
 * in Fund. There is no logic: fields stay zero or null until filled, and any group reference may
 * be null.
 */
package com.seldelin.psbc.mvp.bean;

public class UserAccountNo {

    public Coupon coupon;
    public GiftVoucher giftVoucher;
    public RedEnvelope redEnvelope;
    public Deduction deduction;
    public Equity equity;
    public Fund fund;

    public static class Coupon {
        public int expireSoonCount;
        public int expireSoonAmount;
    }

    public static class GiftVoucher {
        public int availableCount;
    }

    public static class RedEnvelope {
        public int availableBalance;
    }

    public static class Deduction {
        public int availableBalance;
    }

    public static class Equity {
        public int healthAvailableCount;
        public int culturalTourismAvailableCount;
    }

    public static class Fund {
        public int availableBalance;
        public String unitName;
    }
}
