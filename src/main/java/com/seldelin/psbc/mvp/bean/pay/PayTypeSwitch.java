/*
 * Wraps a read-only list of integer pay type codes.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.util.List;

public class PayTypeSwitch {
    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }
}
