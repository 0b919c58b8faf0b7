/*
 * Holds a url string and a long updateTime, both filled by field name; updateTime is 0 when its
 * key is absent.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class UpdateProtocol implements Serializable {
    private String url;
    private long updateTime;

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
