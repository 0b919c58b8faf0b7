/*
 * Holds one page entry: its title, icon and content, read-only and Serializable.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class EquityPageBean implements Serializable {
    private String title;
    private String icon;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
