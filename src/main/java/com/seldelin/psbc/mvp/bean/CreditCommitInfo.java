/*
 * Holds the fields of one repayment form as the user fills it, through a getter and setter per
 * field. Unset String fields stay null and unset ints stay 0, so callers must fill each field
 * before the object is sent.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

/**
 * Form data of a credit-card repayment, sent to the backend as request fields.
 */
public class CreditCommitInfo implements Serializable {
    private String cardNo;
    private String payeeName;
    private String payeePhone;
    private String province;
    private String city;
    private String branchBankName;
    /**
     * 0 until setBankId is called; the code shown treats no value as invalid.
     */
    private int bankId;
    /**
     * An int, so the largest value it holds is 2,147,483,647; the code shown states no unit for
     * this field.
     */
    private int money;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeePhone() {
        return payeePhone;
    }

    public void setPayeePhone(String payeePhone) {
        this.payeePhone = payeePhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
