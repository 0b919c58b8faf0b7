/*
 * BaseQuickAdapter calls convert for each row, passing the holder for the layout and the notice at
 * that position. The layout must therefore contain both tv_title and tv_content.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.LoadByUserBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Rows of the merchant notice list: the title and the text of each notice.
 */
public class MerchantMsgAdapter extends BaseQuickAdapter<LoadByUserBean.ListBean, BaseViewHolder> {
    /**
     * data may be null, and the layout id given here is used for every row.
     */
    public MerchantMsgAdapter(int layoutResId, @Nullable List<LoadByUserBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, LoadByUserBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
    }
}
