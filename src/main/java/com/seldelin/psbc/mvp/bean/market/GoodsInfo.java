/*
 * Read-only goods entry with a name, a main image and a current and an old price, all kept as
 * strings; nothing in this class sets them.
 */
package com.seldelin.psbc.mvp.bean.market;

public class GoodsInfo {
    private String goodsName;
    private String goodsMasterImg;
    private String goodsPrice;
    private String goodsOldPrice;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsMasterImg() {
        return goodsMasterImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsOldPrice() {
        return goodsOldPrice;
    }
}
