/*
 * A home page record with an int id, name, content, detail URL, search data and bottom content.
 * Only id and name have setters, so the other four fields can be filled only reflectively.
 */
package com.seldelin.psbc.mvp.bean.home;

public class HomeDataV2Temp {
    private int id;
    private String name;
    private String content;
    private String detailUrl;
    private String searchData;
    private String bottomContent;

    public int getId() {
        return id;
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

    public String getContent() {
        return content;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getSearchData() {
        return searchData;
    }

    public String getBottomContent() {
        return bottomContent;
    }
}
