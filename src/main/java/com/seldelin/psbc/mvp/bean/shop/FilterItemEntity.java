/*
 * Generic leaf item for the filter-tab library, filled by Gson from alternate names: id or itemId,
 * name, itemName or brandName, and brandIndex or brandCode. It has no children, type 0 and no sort
 * title or key. The index string is handed back as its extra value.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterItemEntity extends BaseFilterBean implements Serializable {

    /**
     * If no id was read or set, the field still holds its -1 default. The first call then stores
     * Math.abs(hashCode()), and later calls return that same cached number.
     */
    @Override
    public int getId() {
        if (id == -1) {
            id = Math.abs(hashCode());
        }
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

    @Override
    public List getChildList() {
        return null;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }


    @SerializedName(alternate = {"brandCode"},value = "brandIndex")
    private String extra;
    @SerializedName(alternate = {"itemId"},value = "id")
    private int id =-1;
    @SerializedName(alternate = {"itemName","brandName"},value = "name")
    private String name;
    private int selected;

    public void setExtra(String extra) {
        this.extra = extra;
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
