/*
 * Wraps the FilterAreaEntity groups that Gson reads from the capitalised key ChildList. The list
 * stays null when that key is absent.
 */
package com.seldelin.psbc.mvp.bean.shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterAreaList {

    @SerializedName(value = "ChildList")
    private List<FilterAreaEntity> childList ;

    public List<FilterAreaEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<FilterAreaEntity> childList) {
        this.childList = childList;
    }
}
