package com.seldelin.psbc.mvp.bean;

/**
 * One recharge channel; subType 8 and 9 pick the channel the recharge screen shows.
 */
public class RechargeBean {
    private int subType;

    public int getSubType() {
        return subType;
    }
}
