/*
 * Item with an id, a name and an amount, plus a select flag, the only writable field. rpAmount is
 * boxed and may be null, unlike rpItemId.
 */
package com.seldelin.psbc.mvp.bean.pay;

public class RedBagPayInfo {
    private int rpItemId;
    private String rpItemName;
    private Integer rpAmount;
    private boolean select;

    public int getRpItemId() {
        return rpItemId;
    }

    public String getRpItemName() {
        return rpItemName;
    }

    public Integer getRpAmount() {
        return rpAmount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
