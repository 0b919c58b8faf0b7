package com.seldelin.psbc.mvp.bean.event;

import com.lynx.react.bridge.Callback;

/**
 * Posted by the Lynx module openCitySelectPage; the chosen city goes back through the callback.
 */
public class ShowCitySelectEvent {
    private Callback callback;

    public ShowCitySelectEvent(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }
}
