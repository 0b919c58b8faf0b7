/*
 * Holds one built home page: its name, search and background settings, size, body colour, a
 * SearchConfigV3, a FloatingBuddleV3 and the ordered list of HomeItemV2 modules. Every field
 * except isBgImg has a setter, so a builder fills it step by step, while isBgImg can be set only
 * reflectively.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

import com.seldelin.psbc.mvp.bean.home.HomeItemV2;
import java.util.List;

/**
 * Home page built by HomeDataParser from the decoration JSON (wrapperConfig + materialConfigList).
 */
public class HomeDataV3 {
    private String name;
    /**
     * isSearch and isBgImg are strings, not booleans, so callers compare text values to decide.
     */
    private String isSearch;
    private String isBgImg;
    private String bgImg;
    /**
     * width and height are ints that read 0 until set.
     */
    private int width;
    private int height;
    private String bodyBgColor;
    private SearchConfigV3 searchConfig;
    private FloatingBuddleV3 floatingBuddle;
    /**
     * setList stores the caller's list reference itself, so the modules keep the order given and
     * later edits to that list show here.
     */
    private List<HomeItemV2> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

    public String getIsBgImg() {
        return isBgImg;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBodyBgColor() {
        return bodyBgColor;
    }

    public void setBodyBgColor(String bodyBgColor) {
        this.bodyBgColor = bodyBgColor;
    }

    public SearchConfigV3 getSearchConfig() {
        return searchConfig;
    }

    public void setSearchConfig(SearchConfigV3 searchConfig) {
        this.searchConfig = searchConfig;
    }

    public FloatingBuddleV3 getFloatingBuddle() {
        return floatingBuddle;
    }

    public void setFloatingBuddle(FloatingBuddleV3 floatingBuddle) {
        this.floatingBuddle = floatingBuddle;
    }

    public List<HomeItemV2> getList() {
        return list;
    }

    public void setList(List<HomeItemV2> list) {
        this.list = list;
    }
}
