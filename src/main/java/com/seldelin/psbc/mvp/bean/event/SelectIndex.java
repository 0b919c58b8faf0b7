/*
 * Holds one public int index given at construction, unchecked.
 */
package com.seldelin.psbc.mvp.bean.event;

public class SelectIndex {
    public int index;

    public SelectIndex(int index) {
        this.index = index;
    }
}
