package com.seldelin.psbc.mvp.bean;

/**
 * The signed-in merchant cashier user: the token sent as the authorization header of the merchant
 * REST calls, the key its passwords are encrypted with, its merchant and its role (type, e.g.
 * "MerchantManager", "StoreManager", "Operator").
 */
public class MerchantUser {
    private String token;
    private String encKey;
    private String merchantId;
    private String merchantName;
    private String name;
    private String phone;
    private String type;

    public String getToken() {
        return token;
    }

    public String getEncKey() {
        return encKey;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }
}
