/*
 * Wraps one string under data, which is public and also returned by getData.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class StringValueData {
    public String data;

    public String getData() {
        return data;
    }
}
