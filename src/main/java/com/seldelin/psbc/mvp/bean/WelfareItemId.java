/*
 * Wraps a list of Integer item ids, which is null when unset.
 */
package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class WelfareItemId {
    private List<Integer> itemIds;

    public List<Integer> getItemIds() {
        return itemIds;
    }
}
