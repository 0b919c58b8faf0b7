/*
 * Wraps one public, mutable int index that is set at construction.
 */
package com.seldelin.psbc.mvp.bean;

public class RefreshItem {
    public int index;

    public RefreshItem(int index) {
        this.index = index;
    }
}
