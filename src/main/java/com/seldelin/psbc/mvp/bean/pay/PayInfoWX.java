/*
 * Read-only holder of the WeChat pay parameters, all strings, filled by Gson since the field
 * mapping uses Gson's annotation.
 */
package com.seldelin.psbc.mvp.bean.pay;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay request parameters (the order's payOrderInfo JSON).
 */
public class PayInfoWX {
    private String partnerId;
    private String prepayId;
    /**
     * "package" is a Java keyword and cannot name a field, so the field is mPackage and this
     * annotation maps it to the JSON key "package".
     */
    @SerializedName("package")
    private String mPackage;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getmPackage() {
        return mPackage;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
