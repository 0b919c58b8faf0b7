/*
 * Holds one hot-search word: its display name, a sort value and a jumpData string, read and
 * written only through getters and setters.
 */
package com.seldelin.psbc.mvp.bean.search;

import java.io.Serializable;

public class HotWord implements Serializable {

    private String jumpData;
    /**
     * sort is a boxed Integer, so it is null when never set, and unboxing it into an int would
     * then throw NullPointerException.
     */
    private Integer sort;
    private String trendingWordName;

    public String getJumpData() {
        return jumpData;
    }

    public Integer getSort() {
        return sort;
    }

    public String getTrendingWordName() {
        return trendingWordName;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public void setTrendingWordName(String trendingWordName) {
        this.trendingWordName = trendingWordName;
    }
}
