package com.seldelin.psbc.mvp.bean.shop;

/**
 * One merchant sort option of the store filter.
 */
public class FilterSelectedEntity {
    private String name;
    private String index;

    public String getName() {
        return name;
    }

    public String getIndex() {
        return index;
    }
}
