/*
 * Group entry in the filter whose name Gson reads from areaName and whose FilterChildAreasEntity
 * children come only from shoppingList, with no alternate key. The overrides report the id, the
 * name, that child list and type 0, with no sort title, sort key or extra. merchantTypeIndex is
 * reachable only through its own getter and setter. Selection status is one int that the override
 * pair and getSelected/setSelected share.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterMechartEntity extends BaseFilterBean {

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
        return 0;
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
     * Unlike FilterAreaEntity, this returns the children without writing an area type into them,
     * so each child's getType reports whatever areaType it already holds.
     */
    @Override
    public List getChildList() {
        return ShoppingList;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }

    @SerializedName(value = "shoppingList")
    private List<FilterChildAreasEntity> ShoppingList;
    private int id;
    @SerializedName(value ="areaName" )
    private String name;
    private String merchantTypeIndex;
    private int selected ;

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

    public String getMerchantTypeIndex() {
        return merchantTypeIndex;
    }

    public void setMerchantTypeIndex(String merchantTypeIndex) {
        this.merchantTypeIndex = merchantTypeIndex;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
