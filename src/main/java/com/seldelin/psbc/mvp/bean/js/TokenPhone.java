/*
 * Holds a token and a phone number, settable only; this class exposes no getters.
 */
package com.seldelin.psbc.mvp.bean.js;

public class TokenPhone {
    private String token;
    private String phone;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
