/*
 * Lets subclasses supply item rows while this class manages the optional header and footer rows
 * and the list behind them. getItemCount computes the total and caches it. getItemViewType and
 * onBindViewHolder read that cache to find the footer at the last position, so they rely on
 * getItemCount having run first. setData replaces the list and hides the footer; addData appends a
 * page, or shows the footer when the page is empty.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelin.psbc.R;

import java.util.List;

/**
 * Base adapter that adds an optional header and "load more" footer around the items. View types 1
 * and 2 are reserved for them, so getItemType must return other values.
 */
public abstract class CustomRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> items;
    protected Context context;
    private boolean hasMore = true;
    private boolean footerVisible = false;
    private boolean headerVisible = false;
    private View headerView;
    /**
     * The total row count from the last getItemCount call: items plus header plus footer. For
     * example, 10 items with the footer shown give 11, so position 10 is treated as the footer.
     */
    private int cachedItemCount;
    protected boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CustomRecyclerAdapter(Context context) {
        this.context = context;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItem(int position, RecyclerView.ViewHolder holder);

    class ExtraViewHolder extends RecyclerView.ViewHolder {
        public ExtraViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Replacing the list hides the footer again. The list is kept by reference, so later addData
     * calls append into the caller's own list.
     */
    public void setData(List<T> data) {
        this.items = data;
        footerVisible = false;
    }

    public void addData(List<T> data) {
        // an empty page shows the footer instead of adding items
        if ((data == null || data.isEmpty()) && hasMore) {
            footerVisible = true;
            return;
        }
        // The first non-empty page becomes the backing list itself rather than a copy.
        if (this.items == null) {
            this.items = data;
        } else {
            this.items.addAll(data);
        }
    }

    public List<T> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        // With no list set, the header and footer are not counted either, so nothing is shown.
        if (items == null) return 0;
        cachedItemCount = items.size();
        if (headerVisible) cachedItemCount += 1;
        if (footerVisible) cachedItemCount += 1;

        return cachedItemCount;
    }

    public int getItemType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The reserved types 1 and 2 take precedence; getItemType is asked only for other
        // positions, and those positions still include the header offset.
        if (headerVisible && position == 0) { //头部
            return 1;
        } else if (footerVisible && position + 1 == cachedItemCount) { //尾部
            return 2;
        } else {
            return getItemType(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders need no binding: the header view is supplied ready-made and
        // the footer is a fixed layout.
        if (headerVisible && position == 0) { //头部
            return;
        } else if (footerVisible && position + 1 == cachedItemCount) {
            return;
        }
        onBindItem(position, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // The same headerView instance is wrapped each time a header holder is created, with
            // its layout params reset to full width and wrap-content height.
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ExtraViewHolder(headerView);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.custom_recycler_foot_view, parent, false);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ExtraViewHolder(v);
        } else {
            return onCreateItemViewHolder(parent, viewType);
        }
    }
}
