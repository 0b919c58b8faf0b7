/*
 * Displays plain strings, one per row, by writing each into tv_content of the layout id the caller
 * supplies; convert keeps no state, so each row depends only on its own string.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ManagerNoteAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ManagerNoteAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
