/*
 * Holds one repayment order as read back: the amount, the fee and its rate, and the card and payee
 * details. All fields are read-only through getters.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * Credit-card repayment order; money and profitMoney in cents, profit is the fee rate.
 */
public class CreditInfo implements Serializable {
    private int money;
    /**
     * In cents like money: 150 means 1.50; as an int it tops out at 2,147,483,647 cents.
     */
    private int profitMoney;
    /**
     * A float rate, so it carries float rounding; amounts already in cents are exact ints.
     */
    private float profit;
    private String bankName;
    private String cardNo;
    private String payeeName;
    private String province;
    private String city;
    private String branchBankName;

    public int getMoney() {
        return money;
    }

    public int getProfitMoney() {
        return profitMoney;
    }

    public float getProfit() {
        return profit;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getBranchBankName() {
        return branchBankName;
    }
}
