package com.seldelin.psbc.widget.listpop;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of a ListPopWindow: one line of text per item.
 */
public class PopWindowAdapter extends ArrayAdapter<String> {

    public PopWindowAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
