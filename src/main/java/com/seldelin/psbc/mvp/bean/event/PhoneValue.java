/*
 * Wraps one public phone string, stored exactly as passed in.
 */
package com.seldelin.psbc.mvp.bean.event;

public class PhoneValue {
    public PhoneValue(String phone) {
        this.phone = phone;
    }

    public String phone;
}
