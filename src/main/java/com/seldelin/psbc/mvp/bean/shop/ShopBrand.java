/*
 * Holds one brand's display data as a Serializable bean made of plain getters and setters, with no
 * logic or validation.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.io.Serializable;

public class ShopBrand implements Serializable {
    private String brandIndex;

    private String brandLogo;          //品牌LOGO

    private String brandName; //品牌名称

    /**
     * id and recommend are boxed Integer, so each can be null when no value was given, where a
     * primitive int would read as 0.
     */
    private Integer id;

    private String mapLogo;

    private Integer recommend; //品牌推荐

    public String getBrandIndex() {
        return brandIndex;
    }

    public void setBrandIndex(String brandIndex) {
        this.brandIndex = brandIndex;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMapLogo() {
        return mapLogo;
    }

    public void setMapLogo(String mapLogo) {
        this.mapLogo = mapLogo;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }
}
