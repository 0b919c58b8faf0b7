/*
 * Top level of a location filter tree whose children are FilterAreaEntity groups. It has no Gson
 * name annotations, and its type is a plain field set through setType, so the caller decides the
 * type the whole tree reports. The overrides report the id, the name, the type, the child list and
 * searchAreaIndex as the extra value, with no sort title or key.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.util.List;

import com.samluys.filtertab.base.BaseFilterBean;

public class FilterAreaParentEntity extends BaseFilterBean {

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
        return type;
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
     * The same list is reachable through getChildAreas and setChildAreas. Returning it pushes
     * nothing down to the FilterAreaEntity children, whose own areaType is left as it is.
     */
    @Override
    public List getChildList() {
        return areaEntityList;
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

    private List<FilterAreaEntity> areaEntityList;
    private int id;
    private String name;
    private String searchAreaIndex;
    private int selected ;
    private int type;

    public List<FilterAreaEntity> getChildAreas() {
        return areaEntityList;
    }

    public void setChildAreas(List<FilterAreaEntity> childAreas) {
        this.areaEntityList = childAreas;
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

    public void setType(int type) {
        this.type = type;
    }
}
