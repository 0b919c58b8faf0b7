/*
 * Carries the belong text and the ispay flag for a phone number. ispay is an int and reads 0 when
 * unset.
 */
package com.seldelin.psbc.mvp.bean.payment;

public class PhoneAddr {
    private String belong;
    private int ispay;

    public String getBelong() {
        return belong;
    }

    public int getIspay() {
        return ispay;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }
}
