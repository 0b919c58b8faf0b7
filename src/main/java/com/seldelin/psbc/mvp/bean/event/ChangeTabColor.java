/*
 * Holds two int colors, one for text and one for the tab indicator, set together at construction
 * with no range checks.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ChangeTabColor {

    public int textColor;

    public int tabIndicatorColor;

    public ChangeTabColor(int textColor, int tabIndicatorColor) {
        this.textColor = textColor;
        this.tabIndicatorColor = tabIndicatorColor;
    }
}
