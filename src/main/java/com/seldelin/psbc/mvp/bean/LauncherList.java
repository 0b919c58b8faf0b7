/*
 * Holds the picture URLs shown at launch, a skip number and one button's URL and name.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class LauncherList implements Serializable {
    private List<String> url;
    /**
     * An int, not a boolean; a missing value reads as 0.
     */
    private int isSkip;
    private String buttonUrl;
    private String buttonName;

    public List<String> getUrl() {
        return url;
    }

    public int getIsSkip() {
        return isSkip;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getButtonName() {
        return buttonName;
    }
}
