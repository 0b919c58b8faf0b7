/*
 * Wraps a list of amounts as boxed Integers; null if not filled.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class LimitAmount {
    private List<Integer> amountList;

    public List<Integer> getAmountList() {
        return amountList;
    }
}
