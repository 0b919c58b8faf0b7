/*
 * Holds a phone number and an SMS code value.
 */
package com.seldelin.psbc.mvp.bean;

public class PhoneSerial {
    private String phone;
    private String smsCodeNumber;

    public String getPhone() {
        return phone;
    }

    public String getSmsCodeNumber() {
        return smsCodeNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCodeNumber(String smsCodeNumber) {
        this.smsCodeNumber = smsCodeNumber;
    }

    @Override
    public String toString() {
        // The SMS code value is printed under the label serial, and both values appear in full.
        return "PhoneSerial{phone='" + this.phone + "', serial='" + this.smsCodeNumber + "'}";
    }
}
