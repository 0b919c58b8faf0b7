/*
 * Shows drawer options as text chips. BaseQuickAdapter calls convert for each item with a holder
 * from the given layout, and the item's select flag picks between the selected and unselected
 * background and text color.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.DrawerTypeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DrawerTypeAdapter extends BaseQuickAdapter<DrawerTypeBean, BaseViewHolder> {
    public DrawerTypeAdapter(int layoutResId, @Nullable List<DrawerTypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DrawerTypeBean item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // Both branches set background and color, so a recycled chip never keeps the other state's
        // style.
        if (item.isSelect()) {
            tvContent.setBackgroundResource(R.drawable.bg_select_8);
            tvContent.setTextColor(App.getInstance().getResources().getColor(R.color.color_ff8f1f));
        } else {
            tvContent.setBackgroundResource(R.drawable.bg_unselect_8);
            tvContent.setTextColor(App.getInstance().getResources().getColor(R.color.ysf_grey_666666));
        }
    }
}
