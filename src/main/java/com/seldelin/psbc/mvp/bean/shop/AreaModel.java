/*
 * Models one node of a region tree that Gson reads from JSON and that the filter-tab library reads
 * through the BaseFilterBean overrides. Each node keeps its code, name and selection state, plus
 * an optional list of child AreaModel nodes, so a tree of any depth comes from one parse. The code
 * is returned as both sort key and extra value. The type is fixed at 0 and no sort title is given.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class AreaModel extends BaseFilterBean {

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
        return code;
    }

    /**
     * The raw List returned here is the same child field that getChild returns, so both callers
     * see one shared list. It stays null for a leaf.
     */
    @Override
    public List getChildList() {
        return child;
    }

    @Override
    public String getExtra() {
        return code;
    }

    @Override
    public void setSelecteStatus(int status) {
        selected = status;
    }

    @Override
    public int getSelecteStatus() {
        return selected;
    }




    private int id;
    @SerializedName(value = "areaName")
    private String name;
    @SerializedName(value ="areaCode" )
    private String code;
    private int selected;
    /**
     * Gson writes this list under children and accepts either children or childList when reading.
     */
    @SerializedName(alternate = {"childList"},value = "children")
    private List<AreaModel> child;

    public List<AreaModel> getChild() {
        return child;
    }

    public void setChild(List<AreaModel> child) {
        this.child = child;
    }



    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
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
}
