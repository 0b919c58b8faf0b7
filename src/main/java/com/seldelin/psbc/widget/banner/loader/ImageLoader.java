package com.seldelin.psbc.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Draws one banner page: the Banner makes the page's ImageView here and hands it the page's item.
 */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
