// Stand-in for LinkageRecyclerView (com.kunminx.linkage), which is not served here.
// One entry of the linked lists: a group header, or an item of a group.
package com.kunminx.linkage.bean;

public abstract class BaseGroupedItem<T extends BaseGroupedItem.ItemInfo> {

    public boolean isHeader;
    public T info;
    public String header;

    public BaseGroupedItem(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public BaseGroupedItem(T item) {
        this.info = item;
    }

    public static class ItemInfo {
        private final String title;
        private final String group;

        public ItemInfo(String title, String group) {
            this.title = title;
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public String getGroup() {
            return group;
        }
    }
}
