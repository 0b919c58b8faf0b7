/*
 * Leaf entry for a brand in the filter-tab library, with no children, type 0 and no sort title or
 * key. Gson fills the name from brandName, and brandIndex is handed back as the extra value.
 * Selection status is one int that the override pair and getSelected/setSelected share.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterBrandEntity extends BaseFilterBean implements Serializable {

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
     * Always null, so any caller walking the tree must handle a null child list for brands.
     */
    @Override
    public List getChildList() {
        return null;
    }

    @Override
    public String getExtra() {
        return brandIndex;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }




    /**
     * Returned unchanged by getExtra.
     */
    private String brandIndex;
    private int id;
    @SerializedName(value = "brandName")
    private String name;
    private int selected;

    public String getBrandIndex() {
        return brandIndex;
    }

    public void setBrandIndex(String brandIndex) {
        this.brandIndex = brandIndex;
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

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
