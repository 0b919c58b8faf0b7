/*
 * Wraps a list of WelfareApp entries, keeping the caller's list reference rather than a copy, so
 * changes to that list stay visible through getApps.
 */
package com.seldelin.psbc.mvp.bean.event;

import com.seldelin.psbc.mvp.bean.WelfareApp;

import java.util.List;

public class WelfareAppListEvent {
    private List<WelfareApp> apps;

    public WelfareAppListEvent(List<WelfareApp> apps) {
        this.apps = apps;
    }

    public List<WelfareApp> getApps() {
        return apps;
    }

    public void setApps(List<WelfareApp> apps) {
        this.apps = apps;
    }
}
