/*
 * Wraps a single public int collectAmount given to the constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class CollectAmount {

    public CollectAmount(int collectAmount) {
        this.collectAmount = collectAmount;
    }

    public int collectAmount;
}
