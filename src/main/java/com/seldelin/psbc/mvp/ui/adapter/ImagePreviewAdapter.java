/*
 * Preview list of image URLs, each loaded into a zoomable PhotoView through Glide with a grey
 * loading drawable as placeholder and fallback. Clicks pass the URL and the PhotoView to an
 * optional listener, and every click is then recorded with SensorsData.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.util.UserDataUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImagePreviewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null until setOnItemClickListener is called; clicks are then only tracked.
     */
    ImageClickListener listener;

    public ImagePreviewAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        PhotoView img = helper.findView(R.id.photo_view);
        // The VIP check runs on every bind, so a change in VIP status shows up in the loading
        // drawable the next time a row is bound.
        int defaultImg = UserDataUtils.isVip() ? R.drawable.shape_vip_bg_grey_loading_logo_r5 : R.drawable.shape_bg_grey_loading_logo_r5;
        Glide.with(App.getAppContext())
                .load(item)
                .error(defaultImg)
                .placeholder(defaultImg)
                .dontAnimate()
                .into(img);
        // The handler captures this row's URL and PhotoView so the listener gets the exact view
        // that was tapped.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onImageClick(item, img, v);
            }
        });
    }

    /**
     * The listener is optional; tracking happens whether or not one is set.
     */
    @SensorsDataInstrumented
    private void onImageClick(String url, PhotoView photoView, View view) {
        if (listener != null) {
            listener.onImageClick(url, photoView);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setOnItemClickListener(ImageClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface ImageClickListener {
        void onImageClick(String url, PhotoView photoView);
    }
}
