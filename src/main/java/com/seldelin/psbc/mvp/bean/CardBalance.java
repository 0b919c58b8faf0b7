package com.seldelin.psbc.mvp.bean;

/**
 * Card balance returned after binding or querying a card; amount in cents.
 */
public class CardBalance {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
