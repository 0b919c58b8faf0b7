/*
 * Wraps one page of HomeGood records together with a page number, a total count and a seconds
 * counter, all as plain fields with accessors.
 */
package com.seldelin.psbc.mvp.bean.home;

import java.util.List;

public class HomeGoodTemp {

    /**
     * Int fields read 0 when their key is absent, so a real zero cannot be told apart from a
     * missing value. The records list stays null in that case.
     */
    private int remainingSeconds;

    private int total ;
    private int currentPage ;
    private List<HomeGood> records;


    public int getCurrentPage() {
        return currentPage;
    }

    public List<HomeGood> getRecords() {
        return records;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRecords(List<HomeGood> records) {
        this.records = records;
    }

    public void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
