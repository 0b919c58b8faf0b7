/*
 * Holds one card number as a string, read-only.
 */
package com.seldelin.psbc.mvp.bean;

public class CardNo {
    private String number;

    public String getNumber() {
        return number;
    }
}
