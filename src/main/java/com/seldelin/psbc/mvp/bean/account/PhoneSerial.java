/*
 * Pairs a phone string with a serial string, both null until set.
 */
package com.seldelin.psbc.mvp.bean.account;

public class PhoneSerial {

    private String phone;
    private String serial;

    public String getPhone() {
        return phone;
    }

    public String getSerial() {
        return serial;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the word null, for example phone='null'.
        return "PhoneSerial{" +
                "phone='" + phone + '\'' +
                ", serial='" + serial + '\'' +
                '}';
    }
}
