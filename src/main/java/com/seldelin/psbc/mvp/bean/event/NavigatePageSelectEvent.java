/*
 * Carries one string, jsonObject, stored as given and never parsed here.
 */
package com.seldelin.psbc.mvp.bean.event;

public class NavigatePageSelectEvent {
    public NavigatePageSelectEvent(String jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String jsonObject;

}
