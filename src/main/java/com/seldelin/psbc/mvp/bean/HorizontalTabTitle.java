package com.seldelin.psbc.mvp.bean;

/**
 * Title of a tab page of BaseFragment.
 */
public class HorizontalTabTitle {
    private Object data;

    public HorizontalTabTitle(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
