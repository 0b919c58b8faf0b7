/*
 * A named option with a mutable selected flag that starts false and that callers flip through
 * setSelect.
 */
package com.seldelin.psbc.mvp.bean;

public class SelectFeed {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
