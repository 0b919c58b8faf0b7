/*
 * Shows a banner item by treating the path object as an Adv and passing its image value to Glide.
 * The image is stretched to fill the view, cached on disk, cross-faded in, and replaced by a
 * default icon while loading or on failure.
 */
package com.seldelin.psbc.widget.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.Adv;
import com.seldelin.psbc.widget.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any path object that is not an Adv makes this cast throw ClassCastException.
        Adv adv = (Adv) path;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context).load(adv.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.specification_icon_default).error(R.mipmap.specification_icon_default).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
}
