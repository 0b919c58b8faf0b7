package com.seldelin.psbc.mvp.bean.home.datav3;

/**
 * A menu entry or an image of a home module: image url plus its link.
 */
public class HomeNavItem {
    private String url;
    private LinkData link;

    public String getUrl() {
        return url;
    }

    public LinkData getLink() {
        return link;
    }
}
