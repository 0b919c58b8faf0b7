/*
 * Shows merchants as selectable entries. convert writes the name and styles the row from the
 * bean's selected flag, so changing the flag and refreshing the row changes its look.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.MerchantInfoBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MerchantAddAdapter extends BaseQuickAdapter<MerchantInfoBean, BaseViewHolder> {

    public MerchantAddAdapter(int layoutResId, @Nullable List<MerchantInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MerchantInfoBean item) {
        helper.setText(R.id.tv_content, item.getMerchantName());
        // Both branches set the background and the text colour, which matters because holders are
        // reused; the colours are resolved through the application context rather than the row's.
        if (item.isSelected()) {
            helper.setBackgroundResource(R.id.ll_root, R.drawable.bg_4_ff8f14);
            helper.setTextColor(R.id.tv_content, App.getContext().getResources().getColor(R.color.color_ff8f1f));
        } else {
            helper.setBackgroundResource(R.id.ll_root, R.drawable.bg_4_99);
            helper.setTextColor(R.id.tv_content, App.getContext().getResources().getColor(R.color.color_20));
        }
    }
}
