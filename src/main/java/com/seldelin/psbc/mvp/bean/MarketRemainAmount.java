/*
 * Carries a remaining amount, a used amount and an expiry time as given. The expiry stays a String
 * that nothing parses or checks, and both amounts default to 0.
 */
package com.seldelin.psbc.mvp.bean;

public class MarketRemainAmount {
    private String expireTime;
    private int remainingAmount;
    private int useAmount;

    public String getExpireTime() {
        return expireTime;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public int getUseAmount() {
        return useAmount;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setRemainingAmount(int remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    public void setUseAmount(int useAmount) {
        this.useAmount = useAmount;
    }
}
