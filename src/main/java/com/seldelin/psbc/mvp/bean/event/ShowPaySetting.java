/*
 * Carries one int type given at construction, with no range check.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShowPaySetting {
    public ShowPaySetting(int type) {
        this.type = type;
    }

    public int type;
}
