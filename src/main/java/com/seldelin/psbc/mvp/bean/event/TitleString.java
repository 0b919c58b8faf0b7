/*
 * Wraps one public homeTitle string passed to its constructor, which accepts null.
 */
package com.seldelin.psbc.mvp.bean.event;

public class TitleString {
    public String homeTitle;

    public TitleString(String homeTitle) {
        this.homeTitle = homeTitle;
    }
}
