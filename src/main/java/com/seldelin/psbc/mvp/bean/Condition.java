package com.seldelin.psbc.mvp.bean;

/**
 * Pay password state: payPasswordEmpty 0 means no pay password is set; paySwitch 1 means password-free payment is on.
 */
public class Condition {
    private int payPasswordEmpty;
    private int paySwitch;

    public Condition(int payPasswordEmpty, int paySwitch) {
        this.payPasswordEmpty = payPasswordEmpty;
        this.paySwitch = paySwitch;
    }

    public int getPayPasswordEmpty() {
        return payPasswordEmpty;
    }

    public int getPaySwitch() {
        return paySwitch;
    }
}
