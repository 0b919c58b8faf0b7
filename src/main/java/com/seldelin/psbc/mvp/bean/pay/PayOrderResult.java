/*
 * Holds the cmd 219 result as int fields plus a list of PaySaasInfo.Items; items is the only field
 * that callers can replace after parsing.
 */
package com.seldelin.psbc.mvp.bean.pay;

import java.util.List;

/**
 * Result of cmd 219: state 0 pending, 1 paid, other failed.
 */
public class PayOrderResult {
    private int state;
    private int rpAmount;
    private int rpItemType;
    private int useRpAmount;
    /**
     * Reuses PaySaasInfo's item type, so an entry here has the same name, amount and funding type
     * fields.
     */
    private List<PaySaasInfo.Items> items;

    public int getState() {
        return state;
    }

    public int getRpAmount() {
        return rpAmount;
    }

    public int getRpItemType() {
        return rpItemType;
    }

    public int getUseRpAmount() {
        return useRpAmount;
    }

    public List<PaySaasInfo.Items> getItems() {
        return items;
    }

    public void setItems(List<PaySaasInfo.Items> items) {
        this.items = items;
    }
}
