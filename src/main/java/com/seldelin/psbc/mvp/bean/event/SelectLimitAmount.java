/*
 * Carries one int amount; the constructor keeps zero or negatives unchanged.
 */
package com.seldelin.psbc.mvp.bean.event;

public class SelectLimitAmount {
    public int amount;

    public SelectLimitAmount(int amount) {
        this.amount = amount;
    }
}
