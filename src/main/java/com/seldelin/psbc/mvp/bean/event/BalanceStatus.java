/*
 * Wraps one public string, isBalance, set by the constructor and reassignable later.
 */
package com.seldelin.psbc.mvp.bean.event;

public class BalanceStatus {

    public BalanceStatus(String isBalance) {
        this.isBalance = isBalance;
    }

    public String isBalance;
}
