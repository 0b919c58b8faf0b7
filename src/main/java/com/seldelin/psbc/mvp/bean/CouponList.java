/*
 * Pairs a list of coupons with a count object.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class CouponList {
    private List<Coupon> data;
    private StateNumDTO stateNum;

    public List<Coupon> getData() {
        return data;
    }

    public StateNumDTO getStateNum() {
        return stateNum;
    }

    /**
     * Carries the count named all; the code shown does not tie it to data.size().
     */
    public static class StateNumDTO {
        private int all;

        public int getAll() {
            return all;
        }
    }
}
