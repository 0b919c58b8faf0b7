/*
 * Binds each home-screen banner ad item to one banner page. The banner view takes the page layout
 * from getLayoutId and then calls bindData with the item. bindData loads the item's image with
 * rounded corners and makes a tap open the item's web target and record an analytics event.
 */
package com.seldelin.psbc.mvp.ui;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.HomeHeaderData;
import com.seldelin.psbc.mvp.ui.web.WebActivity;
import com.seldelin.psbc.util.TCAgent;
import com.seldelin.psbc.util.UiUtils;
import com.seldelin.psbc.widget.RoundedCornerTransformation;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class HomeBannerAdapter extends BaseBannerAdapter<HomeHeaderData.AppAdDetailsBean> {
    @Override
    protected void bindData(BaseViewHolder<HomeHeaderData.AppAdDetailsBean> baseViewHolder, final HomeHeaderData.AppAdDetailsBean item, int
            position, int pageSize) {


        ImageView iv_img = baseViewHolder.findViewById(R.id.img);

        // The load goes through the application context, so it is not tied to any one activity's
        // lifecycle. DiskCacheStrategy.ALL keeps both the fetched source and the rounded result on
        // disk, so revisiting a page can skip the network.
        Glide.with(App.getContext())
                .load(item.getImg())
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .transform(new RoundedCornerTransformation(App.getContext(), 10))
                .into(iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item parameter is final so this listener can capture it. A tap passes the
                // item's type and URL to WebActivity, then logs the fixed event "首页-banner广告".
                UiUtils.startWebActivity(App.getContext(), WebActivity.class, item.getTyp(), item.getUrl());
                TCAgent.trackContextEvent(App.getContext(), "首页-banner广告");
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home_banner;
    }
}
