/*
 * Holds goodsSelectionList as one String, not as a list.
 */
package com.seldelin.psbc.mvp.bean;

public class GoodGroupTemp {
    private String goodsSelectionList;

    public String getGoodsSelectionList() {
        return goodsSelectionList;
    }
}
