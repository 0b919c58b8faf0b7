/*
 * Wraps a keyword string, stored without trimming or checks.
 */
package com.seldelin.psbc.mvp.bean.event;

public class StoreSearch {
    public StoreSearch(String keyword) {
        this.keyword = keyword;
    }

    public String keyword;
}
