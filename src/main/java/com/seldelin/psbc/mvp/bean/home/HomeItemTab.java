/*
 * Gson-mapped, serializable tab record: a display name, subtitle, grid size, layout string, web
 * address, zone and selection identifiers, and the HomeItemDat entries it lists. HomeItemV2 keeps
 * a list of these as its navigation tabs, and nothing here validates any value.
 */
package com.seldelin.psbc.mvp.bean.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeItemTab implements Serializable {
    /**
     * Gson fills this from the JSON key "column" rather than "col"; HomeItemV2 maps the same key
     * to its colNum field.
     */
    @SerializedName(value = "column")
    private int col;
    private String h5Url;
    private String layout;
    private List<HomeItemDat> list;
    private String name;
    /**
     * Read from the JSON key "line"; when that key is absent the int stays 0.
     */
    @SerializedName(value = "line")
    private int row;
    /**
     * The JSON key is plural, "selectionCodes", yet the whole value lands in a single String.
     */
    @SerializedName(value = "selectionCodes")
    private String selectionCode;
    @SerializedName(value = "subtitle")
    private String subTitle;
    private String zoneId;

    public int getCol() {
        return this.col;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public String getLayout() {
        return this.layout;
    }

    public List<HomeItemDat> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public int getRow() {
        return this.row;
    }

    public String getSelectionCode() {
        return this.selectionCode;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getZoneId() {
        return this.zoneId;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setList(List<HomeItemDat> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSelectionCode(String selectionCode) {
        this.selectionCode = selectionCode;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }
}
