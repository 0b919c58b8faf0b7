/*
 * Wraps a list of HomeNavItem entries under data, which is null when unset.
 */
package com.seldelin.psbc.mvp.bean.home.datav3;

import java.util.List;

public class ImgListData {
    private List<HomeNavItem> data;

    public List<HomeNavItem> getData() {
        return data;
    }
}
