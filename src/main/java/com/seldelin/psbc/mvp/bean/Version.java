/*
 * A read-only, Serializable version record holding a version string, an int versionCode, an int
 * named asmanda, a path and content text. The ints read 0 and the strings null when unset.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class Version implements Serializable {
    private String version;
    private int versionCode;
    private int asmanda;
    private String path;
    private String content;

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getAsmanda() {
        return asmanda;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }
}
