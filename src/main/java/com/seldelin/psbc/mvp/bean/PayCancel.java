/*
 * Wraps a single public int flag, set through the constructor and read directly from the field.
 */
package com.seldelin.psbc.mvp.bean;

public class PayCancel {
    public int flag;

    public PayCancel(int flag)
    {
        this.flag = flag;
    }
}
