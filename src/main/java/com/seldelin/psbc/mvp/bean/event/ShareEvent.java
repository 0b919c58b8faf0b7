/*
 * Wraps one jsonData string, kept as raw text and never parsed here.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShareEvent {
    public ShareEvent(String jsonData) {
        this.jsonData = jsonData;
    }

    public String jsonData;
}
