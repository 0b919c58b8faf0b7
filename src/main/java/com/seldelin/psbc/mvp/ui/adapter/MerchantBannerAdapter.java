/*
 * Feeds strings to a banner view: every page uses the single bannner_item layout whatever the view
 * type, and bindData puts the page's string into tv_content.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import com.seldelin.psbc.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class MerchantBannerAdapter extends BaseBannerAdapter<String> {

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        holder.setText(R.id.tv_content, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.bannner_item;
    }
}
