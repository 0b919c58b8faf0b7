package com.seldelin.psbc.mvp.bean;

/**
 * Name of the bound bank and the page that unbinds it.
 */
public class UnBindBankInfo {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
