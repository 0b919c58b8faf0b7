/*
 * Holds one public, mutable String key, set by its constructor.
 */
package com.seldelin.psbc.mvp.bean.home;

public class TabCheck {
    public String key;

    public TabCheck(String key) {
        this.key = key;
    }
}
