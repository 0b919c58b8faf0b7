/*
 * Holds a list of benefits with two counts.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class EquityList {
    /**
     * Neither count is checked against list.size() in this class.
     */
    private int total;
    private int expiredTotal;
    private List<Equity> list;

    public int getTotal() {
        return total;
    }

    public int getExpiredTotal() {
        return expiredTotal;
    }

    public List<Equity> getList() {
        return list;
    }
}
