/*
 * Wraps a read-only list of AreaModel entries under data.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.util.List;

public class CityListEntify {
    private List<AreaModel> data;

    public List<AreaModel> getData() {
        return data;
    }
}
