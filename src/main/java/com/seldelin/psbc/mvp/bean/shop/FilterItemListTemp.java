/*
 * Serializable, read-only list of item ids kept as strings.
 */
package com.seldelin.psbc.mvp.bean.shop;

import java.io.Serializable;
import java.util.List;

public class FilterItemListTemp implements Serializable {
    private List<String> itemIds;

    public List<String> getItemIds() {
        return itemIds;
    }
}
