/*
 * Stores a jsonObject string unchanged, in a public, reassignable field.
 */
package com.seldelin.psbc.mvp.bean.event;

public class OpenViewSelectEvent {

    public OpenViewSelectEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String jsonObject;
}
