/*
 * Holds an integer amount and a serial-number string behind getters and setters; they stay 0 and
 * null until set.
 */
package com.seldelin.psbc.mvp.bean.scan;

public class NeedPwd {

    private int amount;
    private String serialNumber;

    public int getAmount() {
        return amount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
