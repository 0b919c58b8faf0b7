/*
 * Wraps one int under data, which is public and also read through getData, and reads 0 when unset.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class IntValueData {
    public int data;

    public int getData() {
        return data;
    }
}
