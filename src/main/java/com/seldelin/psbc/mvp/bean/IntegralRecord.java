/*
 * Record of two ints, tranType and tranPoint, and three strings; times and dates stay as strings
 * with no parsing here.
 */
package com.seldelin.psbc.mvp.bean;

public class IntegralRecord {
    private int tranType;
    private String merchant;
    /**
     * Spelled traTime, unlike tranDate, and its accessors follow that spelling, so callers use
     * getTraTime and setTraTime.
     */
    private String traTime;
    /**
     * Any int is accepted, negatives included, within the signed 32-bit range.
     */
    private int tranPoint;
    private String tranDate;

    public String getMerchant() {
        return merchant;
    }

    public String getTraTime() {
        return traTime;
    }

    public String getTranDate() {
        return tranDate;
    }

    public int getTranPoint() {
        return tranPoint;
    }

    public int getTranType() {
        return tranType;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public void setTraTime(String traTime) {
        this.traTime = traTime;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public void setTranPoint(int tranPoint) {
        this.tranPoint = tranPoint;
    }

    public void setTranType(int tranType) {
        this.tranType = tranType;
    }
}
