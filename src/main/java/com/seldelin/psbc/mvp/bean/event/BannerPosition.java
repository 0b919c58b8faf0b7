/*
 * Carries a single public int, position, supplied at construction.
 */
package com.seldelin.psbc.mvp.bean.event;

public class BannerPosition {

    public int position;

    public BannerPosition(int position) {
        this.position = position;
    }
}
