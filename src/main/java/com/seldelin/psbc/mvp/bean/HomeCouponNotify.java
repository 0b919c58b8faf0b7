/*
 * Holds a count, an amount and a time, all primitives, so missing values read as 0.
 */
package com.seldelin.psbc.mvp.bean;

public class HomeCouponNotify {
    private int count;
    private int amount;
    private long time;

    public int getCount() {
        return count;
    }

    public int getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }
}
