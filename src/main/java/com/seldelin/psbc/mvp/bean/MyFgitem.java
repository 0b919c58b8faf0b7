/*
 * Holder for a name, resource id, selection flag, count text and amount; each constructor fills
 * just two fields and leaves the others at their defaults.
 */
package com.seldelin.psbc.mvp.bean;

public class MyFgitem {
    private int amount;
    public String count;
    public boolean isSelect;
    public String name;
    public int resId;

    public MyFgitem() {
    }

    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public MyFgitem(String name, boolean isSelect) {
        this.name = name;
        this.isSelect = isSelect;
    }

    public MyFgitem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
