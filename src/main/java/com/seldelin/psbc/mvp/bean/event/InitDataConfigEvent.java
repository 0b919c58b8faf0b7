/*
 * Pairs a type string with a Lynx bridge Callback, both given at construction and both replaceable
 * later through setters, so a reader may get a different callback than the constructor received.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.lynx.react.bridge.Callback;

public class InitDataConfigEvent {
    private String type;
    private Callback callback;

    public InitDataConfigEvent(String type, Callback callback) {
        this.type = type;
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public String getType() {
        return type;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setType(String type) {
        this.type = type;
    }
}
