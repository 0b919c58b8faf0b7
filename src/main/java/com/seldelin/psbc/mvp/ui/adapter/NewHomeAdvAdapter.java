/*
 * Banner adapter for Adv items built on BaseBannerAdapter. Each page inflates adapter_home_banner
 * and loads the ad image into its ImageView with Glide. A tap on the image goes to the listener
 * registered through setOnItemClickListener and is then reported to analytics.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class NewHomeAdvAdapter extends BaseBannerAdapter<Adv> {

    NewHomeAdvAdapter.OnItemClickListener listener;

    @Override
    public int getLayoutId(int position) {
        return R.layout.adapter_home_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<Adv> holder, Adv adv, int position, int pageSize) {
        ImageView img = holder.findViewById(R.id.img);
        ImageView loadLogo = holder.findViewById(R.id.load_icon);
        // The same drawable, picked by the user's VIP status, serves as both placeholder and error
        // image, so a failed load looks the same as the loading state.
        int res;
        if(UserDataUtils.isVip()){
            res = R.drawable.shape_vip_bg_grey_loading_logo_r5;
        }else{
            res = R.drawable.shape_bg_grey_loading_logo_r5;
        }
        Glide.with(App.getAppContext()).load(adv.getImg())
                .placeholder(res)
                .error(res).into(img);
        // The handler is set on the image, not on the page root, so only taps on the image count.
        img.setOnClickListener(v -> onAdvItemClick(adv,v));
    }
    @SensorsDataInstrumented
    private void onAdvItemClick(Adv adv,View v) {
        // With no listener set, the tap is only reported to analytics.
        if(listener != null){
            listener.onAdvClick(adv);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(NewHomeAdvAdapter.OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onAdvClick(Adv item);
    }

}
