package com.seldelin.psbc.mvp.bean.shop;

/**
 * One map app offered for navigation: 1 AMap, 2 Baidu, 3 Tencent.
 */
public class ThirdMap {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
