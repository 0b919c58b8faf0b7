/*
 * Binds each HotWord row of a BaseQuickAdapter list: the word's name and its rank number, with the
 * number colored by its place in the ranking.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.HotWord;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotWordsAdapter extends BaseQuickAdapter<HotWord, BaseViewHolder> {
    public HotWordsAdapter(int layoutResId, @Nullable List<HotWord> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HotWord item) {
        TextView name = (TextView) holder.findView(R.id.tv_name);
        name.setText(item.getTrendingWordName());
        TextView sort = (TextView) holder.findView(R.id.tv_sort);
        // getSort is zero-based, so sort 0 is shown as "1" and sort 4 as "5".
        sort.setText(String.valueOf(item.getSort() + 1));
        // Sort values 0, 1 and 2 each get their own color; every other value, including negatives,
        // falls to the last color.
        if (item.getSort() == 0) {
            sort.setTextColor(Color.parseColor("#FF343E"));
        } else if (item.getSort() == 1) {
            sort.setTextColor(Color.parseColor("#FF752F"));
        } else if (item.getSort() == 2) {
            sort.setTextColor(Color.parseColor("#E90E1C"));
        } else {
            sort.setTextColor(Color.parseColor("#333333"));
        }
    }
}
