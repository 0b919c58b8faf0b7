/*
 * Recycles ListView rows. get inflates a new row only when the adapter has no convertView to
 * reuse; otherwise it returns the holder kept in that view's tag. getView caches each child by id,
 * so findViewById runs once per id per row.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView item holder: the item view is inflated once and kept as its tag, child views are
 * looked up once and cached.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Keeping the holder as the tag is what lets get find it again when this row is recycled.
        this.convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // convertView must be a row inflated by this class; otherwise its tag is not a ViewHolder
        // and the cast fails.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        // The id must name a TextView in this row; the generic getView takes its type from this
        // assignment.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public View getConvertView() {
        return convertView;
    }
}
