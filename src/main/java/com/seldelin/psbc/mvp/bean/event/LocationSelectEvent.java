package com.seldelin.psbc.mvp.bean.event;

import com.lynx.react.bridge.Callback;

/**
 * Posted by the Lynx module getLocation; the page gets the answer through the callback.
 */
public class LocationSelectEvent {
    private Callback callback;

    public LocationSelectEvent(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
