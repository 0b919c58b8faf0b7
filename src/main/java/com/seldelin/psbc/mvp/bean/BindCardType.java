/*
 * Holds one card type number, read-only through its getter.
 */
package com.seldelin.psbc.mvp.bean;

public class BindCardType {
    private int cardType;

    public int getCardType() {
        return cardType;
    }
}
