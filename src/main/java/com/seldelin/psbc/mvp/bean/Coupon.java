/*
 * Holds one coupon: its name, logo, type, amount or discount, tips, state, validity window,
 * description and commodity link, each link and description with a type number. It is read-only
 * through getters and Serializable.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class Coupon implements Serializable {
    private String name;
    private String logo;
    private String couponType;
    /**
     * A boxed Integer so it can be null, for example when discount is used instead; check before
     * unboxing.
     */
    private Integer amount;
    private String discount;
    private String tips;
    /**
     * Plain int, so a missing state reads as 0.
     */
    private int state;
    /**
     * Boxed Long, like endTime, so a missing time stays null rather than 0; Equity keeps its times
     * as primitive longs.
     */
    private Long startTime;
    private Long endTime;
    private int descType;
    private String descContent;
    private int commodityAddressType;
    private String commodityAddress;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getCouponType() {
        return couponType;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTips() {
        return tips;
    }

    public int getState() {
        return state;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public int getDescType() {
        return descType;
    }

    public String getDescContent() {
        return descContent;
    }

    public int getCommodityAddressType() {
        return commodityAddressType;
    }

    public String getCommodityAddress() {
        return commodityAddress;
    }
}
