/*
 * Represents one group in the location filter, either a shopping district or a metro line, whose
 * children are FilterChildAreasEntity items. Through Gson alternates the same class reads district
 * JSON (areaName, shoppingList) and line JSON (lineName, stationVOList). The areaType field is set
 * from outside, for example by FilterEntity. getChildList copies it onto every child, so the
 * children report the same getType as their group.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterAreaEntity extends BaseFilterBean {
    public static final int TYPE_NEAR = 1;
    public static final int TYPE_AREA = 2;
    public static final int TYPE_SUBWAY =3;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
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

    /**
     * Each call stamps areaType onto the children before returning them. After setAreaType(3), a
     * station child's getType returns 3 as well. getChildAreas returns the same list without
     * stamping.
     */
    @Override
    public List getChildList() {
        if (ShoppingList != null) {
            for (FilterChildAreasEntity areaEntity : ShoppingList) {
                areaEntity.setAreaType(areaType);
            }
        }
        return ShoppingList;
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

    @SerializedName(alternate = {"stationVOList"},value = "shoppingList")
    private List<FilterChildAreasEntity> ShoppingList;
    private int id;
    @SerializedName(alternate = {"lineName"},value ="areaName" )
    private String name;
    /**
     * Returned as this group's extra value.
     */
    private String searchAreaIndex;
    private int selected ;
    private int areaType;

    public int getAreaType() {
        return areaType;
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }

    public List<FilterChildAreasEntity> getChildAreas() {
        return ShoppingList;
    }

    public void setChildAreas(List<FilterChildAreasEntity> ShoppingList) {
        this.ShoppingList = ShoppingList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSearchAreaIndex() {
        return searchAreaIndex;
    }

    public void setSearchAreaIndex(String searchAreaIndex) {
        this.searchAreaIndex = searchAreaIndex;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
