/*
 * Carries one boolean isShow set through its only constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ShowClassifySelect {
    public boolean isShow;

    public ShowClassifySelect(boolean isShow) {
        this.isShow = isShow;
    }
}
