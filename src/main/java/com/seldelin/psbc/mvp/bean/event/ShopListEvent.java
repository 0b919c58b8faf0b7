/*
 * Holds a single json string stored exactly as passed in.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShopListEvent {

    public ShopListEvent(String json) {
        this.json = json;
    }

    public String json;
}
