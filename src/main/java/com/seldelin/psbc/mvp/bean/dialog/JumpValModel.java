/*
 * A read-only, Serializable jump target with name, value, an int type, url and collectType. type
 * reads 0 and the strings read null when unset.
 */
package com.seldelin.psbc.mvp.bean.dialog;

import java.io.Serializable;

public class JumpValModel implements Serializable {
    private String name;
    private String value;
    private int type;
    private String url;
    private String collectType;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getCollectType() {
        return collectType;
    }
}
