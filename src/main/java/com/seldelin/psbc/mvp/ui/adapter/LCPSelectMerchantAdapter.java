/*
 * Lists MerchantInfoBean entries and shows only each merchant's name in tv_content of the row
 * layout the caller supplies; the base quick adapter calls convert each time a row is bound.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.MerchantInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LCPSelectMerchantAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {

    public LCPSelectMerchantAdapter(int layoutResId, @Nullable List<MerchantInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MerchantInfoBean item) {
        helper.setText(R.id.tv_content,item.getMerchantName());
    }
}
