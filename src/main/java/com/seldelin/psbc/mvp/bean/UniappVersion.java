/*
 * Pairs a version string with a URL; both stay null unless filled reflectively.
 */
package com.seldelin.psbc.mvp.bean;

public class UniappVersion {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
