/*
 * Holds one repayment record with its state, card, payee, time and amounts, read-only through
 * getters.
 */
package com.seldelin.psbc.mvp.bean;

/**
 * One credit-card repayment record; state 1-3 in progress, 4 done, 5 failed; amounts in cents.
 */
public class CreditRecord {
    private int state;
    private String bankName;
    private String bankCardNo;
    /**
     * A primitive long, so a missing time reads as 0.
     */
    private long createTime;
    private String payeeUser;
    private int amount;
    /**
     * The fee in cents, kept apart from amount.
     */
    private int profitMoney;

    public int getState() {
        return state;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPayeeUser() {
        return payeeUser;
    }

    public int getAmount() {
        return amount;
    }

    public int getProfitMoney() {
        return profitMoney;
    }
}
