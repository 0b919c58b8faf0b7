/*
 * Carries one json string, stored as raw text without parsing.
 */
package com.seldelin.psbc.mvp.bean.event;

public class WelfareAppIdEvent {
    public WelfareAppIdEvent(String json) {
        this.json = json;
    }

    public String json;
}
