/*
 * Holds one card type entry with a selection flag. It is the only card class here with setters, so
 * screens can build entries and mark one as picked.
 */
package com.seldelin.psbc.mvp.bean;

public class CardType {
    private int itemId;
    private String itemName;
    /**
     * Not tied to the other fields; defaults to false until setSelected is called.
     */
    private boolean selected;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
