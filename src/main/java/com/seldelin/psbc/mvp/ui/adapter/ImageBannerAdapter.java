package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class ImageBannerAdapter extends BaseBannerAdapter<String> {
    /**
     * Null until setOnItemClickListener is called; clicks are then only tracked.
     */
    ItemClickListener listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_home_banner;
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder,final String data, final int position, int pageSize) {
        ImageView img = holder.findViewById(R.id.img);

        if (data.equals("http://empty")) {
            img.setImageResource(R.mipmap.pic_no_stores);
        } else {
            // The same pic_no_stores image serves as placeholder while loading and as the fallback
            // if the load fails.
            Glide.with(App.getAppContext())
                    .load(data)
                    .error(R.mipmap.pic_no_stores)
                    .placeholder(R.mipmap.pic_no_stores)
                    .dontAnimate()
                    .into(img);
        }

        // A new handler is attached on each bind, capturing this page's URL and position.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onImageClick(data, position, view);
            }
        });
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Every click reaches trackViewOnClick exactly once: the empty-marker branch tracks and
     * returns before the trailing call, and the listener is skipped when unset or for the marker
     * URL.
     */
    @SensorsDataInstrumented
    private void onImageClick(String url, int position, View view) {
        if (listener != null) {
            if (url.equals("http://empty")) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            listener.onItemClick(url, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ItemClickListener {
        void onItemClick(String url, int position);
    }


}
