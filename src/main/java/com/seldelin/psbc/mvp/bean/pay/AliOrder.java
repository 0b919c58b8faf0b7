/*
 * Carries a payment order payload as one opaque string plus an int pay type. Neither value is
 * interpreted here, and a missing payType reads as 0.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class AliOrder {
    private String payOrderInfo;
    private int payType;

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
