/*
 * Holds one bank entry. Its fields have getters and no setters, so they are only filled from
 * outside the Java calls. It is Serializable so it can be passed between screens.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;

public class Bank implements Serializable {
    private int id;
    private String name;
    /**
     * Kept as an int, not a boolean, like isDefault; the code shown gives no meaning to its
     * values.
     */
    private int isMain;
    private String bankNo;
    private int isDefault;
    private int quickPayId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getBankNo() {
        return bankNo;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getQuickPayId() {
        return quickPayId;
    }
}
