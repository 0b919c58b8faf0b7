/*
 * Holds one public msg string supplied by its constructor, unvalidated.
 */
package com.seldelin.psbc.mvp.bean.event;

public class NeedVerify {

    public NeedVerify(String msg) {
        this.msg = msg;
    }

    public String msg;
}
