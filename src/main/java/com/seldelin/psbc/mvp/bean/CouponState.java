/*
 * Holds one coupon state number.
 */
package com.seldelin.psbc.mvp.bean;

public class CouponState {
    private int state;

    public int getState() {
        return state;
    }
}
