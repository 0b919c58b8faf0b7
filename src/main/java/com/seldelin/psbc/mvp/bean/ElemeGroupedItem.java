package com.seldelin.psbc.mvp.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * Entry of the two-level linkage list: either a group header or an item of a group.
 */
public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> {

    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ElemeGroupedItem(ItemInfo item) {
        super(item);
    }

    public static class ItemInfo extends BaseGroupedItem.ItemInfo {
        private String content;

        public ItemInfo(String title, String group, String content) {
            super(title, group);
            this.content = content;
        }
    }
}
