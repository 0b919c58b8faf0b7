/*
 * Leaf item of the location filter: a single shopping area or metro station under a
 * FilterAreaEntity group. Gson alternates let one class read both shapes. The index comes from
 * searchAreaIndex or stationIndex, and the name comes from shoppingAreaName or siteName. Its
 * getType comes from areaType, which the parent FilterAreaEntity overwrites each time the parent's
 * getChildList runs. The index is returned as the extra value and shoppingAreaId as the id.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterChildAreasEntity extends BaseFilterBean {


    @Override
    public int getId() {
        return shoppingAreaId;
    }

    @Override
    public String getItemName() {
        return shoppingAreaName;
    }

    @Override
    public int getType() {
        return areaType;
    }

    @Override
    public String getSortTitle() {
        return null;
    }

    @Override
    public String getSortKey() {
        return null;
    }

    @Override
    public List getChildList() {
        return null;
    }

    @Override
    public String getExtra() {
        return searchAreaIndex;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }

    @SerializedName(alternate = "stationIndex", value = "searchAreaIndex")
    private String searchAreaIndex;
    @SerializedName(alternate = {"siteName"}, value = "shoppingAreaName")
    private String shoppingAreaName;
    private int shoppingAreaId;
    private int selected;
    /**
     * Defaults to 0. FilterEntity.getMetroLineList gives a line type 3, and the line's
     * getChildList then writes 3 into each of its stations here.
     */
    private int areaType;

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public String getSearchAreaIndex() {
        return searchAreaIndex;
    }

    public void setSearchAreaIndex(String searchAreaIndex) {
        this.searchAreaIndex = searchAreaIndex;
    }

    public int getShoppingAreaId() {
        return shoppingAreaId;
    }

    public void setShoppingAreaId(int shoppingAreaId) {
        this.shoppingAreaId = shoppingAreaId;
    }

    public String getShoppingAreaName() {
        return shoppingAreaName;
    }

    public void setShoppingAreaName(String shoppingAreaName) {
        this.shoppingAreaName = shoppingAreaName;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
