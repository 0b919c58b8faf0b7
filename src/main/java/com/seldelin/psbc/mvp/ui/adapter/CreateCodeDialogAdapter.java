/*
 * Renders a selectable list of User.ItemsBean entries through BaseQuickAdapter, which calls
 * convert for each row using the layout id given to the constructor. Each row shows the item name,
 * its balance and a selected or unselected icon taken from the bean's isSelect flag. Selection
 * lives in the beans, so a change shows only after the row is bound again.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.util.MiscUtils;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CreateCodeDialogAdapter extends BaseQuickAdapter<User.ItemsBean, BaseViewHolder> {
    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, User.ItemsBean data) {
        ImageView imgV= (ImageView) baseViewHolder.findView(R.id.img_v);
        TextView tvName=(TextView) baseViewHolder.findView(R.id.tv_name);
        TextView tvAmount=(TextView) baseViewHolder.findView(R.id.tv_amount);
        ImageView isSelect=(ImageView) baseViewHolder.findView(R.id.img_select);
        tvName.setText(data.getItemName());
        // The balance is divided by 100 before formatting, so an amount of 2300 is passed as
        // 23.0f.
        tvAmount.setText("余额："+MiscUtils.formatMoney(data.getAmountX()/100f));
        if (data.isSelect())
            isSelect.setImageResource(R.mipmap.icon_select);
        else isSelect.setImageResource(R.mipmap.icon_unselect);
    }

    public CreateCodeDialogAdapter(int layoutResId, List<User.ItemsBean> data) {
        super(layoutResId, data);
    }
}
