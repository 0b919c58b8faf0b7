/*
 * Holds one city: its name, its pinyin spelling, its area code and an index string.
 */
package com.seldelin.psbc.mvp.bean;

public class CityBean {
    private String name;
    private String pinyinName;
    private String areaCode;
    private String index;

    public String getName() {
        return name;
    }

    public String getPinyinName() {
        return pinyinName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getIndex() {
        return index;
    }

    /**
     * index is the only field with a setter, so it can be assigned after the other fields are
     * filled.
     */
    public void setIndex(String index) {
        this.index = index;
    }
}
