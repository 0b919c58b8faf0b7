/*
 * Row provider for the multi-type home list: items with the advertising-banner view type are
 * inflated from the middle-banner layout, and none of their data is bound.
 */
package com.seldelin.psbc.mvp.ui.adapter.home;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.home.HomeItemV2;

import org.jetbrains.annotations.NotNull;

public class MIddleBannerItemProvider extends BaseItemProvider<HomeItemV2> {
    @Override
    public int getItemViewType() {
        // Must equal the type HomeItemV2 reports for banner rows, or those items are never routed
        // to this provider.
        return HomeItemV2.TYPE_ADV_BANNER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_list_middle_banner;
    }

    /**
     * Left empty on purpose; nothing from HomeItemV2 is shown in this row.
     */
    @Override
    public void convert(@NotNull BaseViewHolder helper, HomeItemV2 data) {

    }
}
