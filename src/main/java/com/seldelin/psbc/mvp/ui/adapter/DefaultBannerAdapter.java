/*
 * Fills each banner slide's image view by loading the banner's image URL with Glide, cropped to
 * fill and with no animation.
 */
package com.seldelin.psbc.mvp.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.BannerBean;

import javax.inject.Inject;

public class DefaultBannerAdapter  implements BGABanner.Adapter<ImageView, BannerBean> {
    private Fragment fragment;


    @Inject
    public DefaultBannerAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, BannerBean model, int position) {
        // Skips the item when there is no model, no image URL or no fragment, and the view then
        // keeps whatever image it had.
        if (null == model || TextUtils.isEmpty(model.imgUrl) || null == fragment) {
            return;
        }
        // Uses the application-wide instance, so the load follows the application's lifecycle
        // rather than the fragment's.
        Glide.with(App.getInstance())
                .load(model.imgUrl)
                .centerCrop()
                .dontAnimate()
                .into(itemView);

    }


}
