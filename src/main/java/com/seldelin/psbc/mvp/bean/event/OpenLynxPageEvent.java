/*
 * Holds a jsonObject string as raw text; this class never parses it.
 */
package com.seldelin.psbc.mvp.bean.event;

public class OpenLynxPageEvent {


    public OpenLynxPageEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String jsonObject;

}
