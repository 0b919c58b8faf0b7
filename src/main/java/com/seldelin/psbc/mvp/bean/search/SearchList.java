/*
 * Holds one page of search results: the counters currentPage, total and totalPage, a title, and
 * the records list of SearchItem entries, each of which picks its own view type. Nothing here
 * checks that currentPage stays within totalPage or that records agrees with total.
 */
package com.seldelin.psbc.mvp.bean.search;

import java.util.List;

public class SearchList {

    private int currentPage;
    private int total;
    private int totalPage;
    /**
     * getRecords returns this same list reference, and it stays null until set.
     */
    private List<SearchItem> records;
    private String title;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<SearchItem> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRecords(List<SearchItem> records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
