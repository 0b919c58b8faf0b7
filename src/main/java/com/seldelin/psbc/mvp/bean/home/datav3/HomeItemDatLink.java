/*
 * Wraps one LinkData under data; the holder and its data may be null.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

public class HomeItemDatLink {
    private LinkData data;

    public LinkData getData() {
        return data;
    }
}
