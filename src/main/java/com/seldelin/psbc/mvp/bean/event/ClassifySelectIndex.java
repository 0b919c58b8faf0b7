/*
 * Carries one public int index, unchecked, so any value including negatives passes.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ClassifySelectIndex {
    public int index;

    public ClassifySelectIndex(int index) {
        this.index = index;
    }
}
