/*
 * Holds a single category, its id and name, despite the list in its name.
 */
package com.seldelin.psbc.mvp.bean;

public class BrandCategoryList {
    private int cateId;
    private String cateName;

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }
}
