/*
 * Wraps one int rechargeState, which is 0 when it is unset or absent from the JSON.
 */
package com.seldelin.psbc.mvp.bean;

public class ShowRecharge {
    private int rechargeState;

    public int getRechargeState() {
        return rechargeState;
    }

    public void setRechargeState(int rechargeState) {
        this.rechargeState = rechargeState;
    }
}
