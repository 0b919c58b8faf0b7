/*
 * Groups the cities that share one index string.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class CityListBean {
    private String index;
    private List<CityBean> list;

    public String getIndex() {
        return index;
    }

    public List<CityBean> getList() {
        return list;
    }
}
