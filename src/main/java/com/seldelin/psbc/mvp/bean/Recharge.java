/*
 * Holds an order id and its payment order info as Strings, both null until set.
 */
package com.seldelin.psbc.mvp.bean;

public class Recharge {
    private String orderId;
    private String payOrderInfo;

    public String getOrderId() {
        return orderId;
    }

    public String getPayOrderInfo() {
        return payOrderInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayOrderInfo(String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
    }
}
