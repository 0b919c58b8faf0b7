/*
 * Describes one sort or option section for the filter-tab library. Its name is shown as the sort
 * title, sortkey is the sort key, and sortdata holds the FilterItemEntity choices returned as
 * children. The section itself reports no item name and no extra value, and its type is 0. isCan
 * decides whether several of its children may be picked.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterMulSelectEntity extends BaseFilterBean {

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getItemName() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getSortTitle() {
        return name;
    }

    @Override
    public String getSortKey() {
        return sortkey;
    }

    /**
     * Only the value 1 enables multiple selection; 0, 2 or any other number gives false.
     */
    @Override
    public boolean isCanMulSelect() {
        return isCan==1;
    }

    @Override
    public List getChildList() {
        return sortdata;
    }

    @Override
    public String getExtra() {
        return null;
    }

    @Override
    public int getSelecteStatus() {
        return 0;
    }

    @Override
    public void setSelecteStatus(int status) {

    }

    private int id;
    private String sortkey;
    private String name;
    /**
     * Read by isCanMulSelect, which tests for exactly 1.
     */
    private int isCan;//是否支持多选

    private List<FilterItemEntity> sortdata;
    private String extra;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsCan() {
        return isCan;
    }

    public void setIsCan(int isCan) {
        this.isCan = isCan;
    }

    public List<FilterItemEntity> getSortdata() {
        return sortdata;
    }

    /**
     * The setter stores the given list itself, so later changes to that list show up in
     * getChildList and getSortdata.
     */
    public void setSortdata(List<FilterItemEntity> list) {
        this.sortdata = list;
    }
}
