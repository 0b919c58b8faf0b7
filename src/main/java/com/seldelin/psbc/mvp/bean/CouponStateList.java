/*
 * Wraps a list of coupon states; null if not filled.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class CouponStateList {
    private List<CouponState> coupons;

    public List<CouponState> getCoupons() {
        return coupons;
    }
}
