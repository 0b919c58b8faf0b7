/*
 * Holds two strings, p and ordN, both public and set by the constructor.
 */
package com.seldelin.psbc.mvp.bean.event;

public class ValidatePwd {
    public ValidatePwd(String p, String ordN) {
        this.p = p;
        this.ordN = ordN;
    }

    public String p;
    public String ordN;
}
