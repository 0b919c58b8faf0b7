package com.seldelin.psbc.mvp.bean;

/**
 * One life-payment service entry: its id, whether it is enabled and the page it opens.
 */
public class PaymentStatus {
    private int id;
    private boolean enable;
    private String url;

    public int getId() {
        return id;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getUrl() {
        return url;
    }
}
