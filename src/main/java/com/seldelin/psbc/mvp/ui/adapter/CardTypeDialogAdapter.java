/*
 * Renders each card type in a dialog list as a name whose color shows whether it is selected;
 * BaseQuickAdapter calls convert for each item shown.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.CardType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CardTypeDialogAdapter extends BaseQuickAdapter<CardType, BaseViewHolder> {

    public CardTypeDialogAdapter(int layoutResId, @Nullable List<CardType> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CardType item) {
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        tv_name.setText(item.getItemName());
        // Both colors are set on every call, because a reused row would otherwise keep the color
        // of the item it showed before.
        if (item.isSelected()) {
            tv_name.setTextColor(Color.parseColor("#E90E1C"));
        } else {
            tv_name.setTextColor(Color.parseColor("#222222"));
        }
    }
}
