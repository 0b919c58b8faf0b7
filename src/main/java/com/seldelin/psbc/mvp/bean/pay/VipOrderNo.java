/*
 * Holds an order number and a serial number as read-only strings.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class VipOrderNo {
    private String orderNumber;
    private String serialNumber;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
