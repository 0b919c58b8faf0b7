/*
 * Base for ListView-style adapters backed by a replaceable List. It supplies the count, item and
 * id lookups, so subclasses only have to build row views in getView.
 */
package com.seldelin.psbc.mvp.ui.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class DefaultBaseAdapter<T> extends BaseAdapter {

    private List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in getCount and
     * getItem. Passing null makes the adapter report zero rows and return null for every item.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items == null || this.items.size() == 0 ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items == null || position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
