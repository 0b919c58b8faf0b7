package com.seldelin.psbc.mvp.bean;

import java.util.List;

public class WelfareItemId {
    private List<String> itemIds;

    public List<String> getItemIds() {
        return itemIds;
    }
}
