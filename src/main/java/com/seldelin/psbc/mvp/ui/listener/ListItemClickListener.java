package com.seldelin.psbc.mvp.ui.listener;

/**
 * Row tap of a list adapter: the row's position and the item it shows.
 */
public interface ListItemClickListener<T> {
    void onItemClick(int position, T item);
}
