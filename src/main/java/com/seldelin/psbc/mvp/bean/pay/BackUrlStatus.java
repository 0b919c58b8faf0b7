/*
 * Pairs a return URL with an int state code. The class gives the state no meaning, and an absent
 * state reads as 0.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class BackUrlStatus {
    private String backUrl;

    private int state;

    public String getBackUrl() {
        return backUrl;
    }

    public int getState() {
        return state;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public void setState(int state) {
        this.state = state;
    }
}
