/*
 * Lists search suggestions, handing each name, a highlight color string and the current keyword to
 * CustomTextView.highlightText.
 */
package com.seldelin.psbc.mvp.ui.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.search.Suggestion;
import com.seldelin.psbc.widget.CustomTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SearchSuggestionAdapter extends BaseQuickAdapter<Suggestion, BaseViewHolder> {

    /**
     * Null until setKeyword runs, and read on every bind.
     */
    String keyword;

    public SearchSuggestionAdapter(int layoutResId, @Nullable List<Suggestion> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Suggestion item) {
        CustomTextView tv_name = (CustomTextView) holder.findView(R.id.tv_name);
        tv_name.highlightText(item.getName(), "#E90E1C", keyword);
    }

    public void setKeyword(String str) {
        // Does not refresh existing rows; only rows bound afterwards use the new keyword.
        keyword = str;
    }
}
