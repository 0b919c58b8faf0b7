/*
 * Supplies images to the Unicorn customer-service SDK by decoding them with Glide as bitmaps and
 * reporting the result through the SDK's listener.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * [七鱼客服]
 */

public class PicassoImageLoader implements UnicornImageLoader {

    private Context appContext;

    public PicassoImageLoader(Context context) {
        // Only the application context is kept, so neither the loader nor its Glide requests hold
        // an activity.
        appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener imageListener) {
        // A zero or negative size from the SDK means full size: SIZE_ORIGINAL makes Glide decode
        // at the source dimensions.
        if (width <= 0 || height <= 0) {
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
        }

        Glide.with(appContext)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (imageListener != null) {
                            // A failure is reported with a null cause, and a null listener simply
                            // drops both outcomes.
                            imageListener.onLoadFailed(null);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (imageListener != null) {
                            imageListener.onLoadComplete(resource);
                        }
                    }
                });
    }

    /**
     * Callers of the synchronous path always receive null and must use loadImage instead.
     */
    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        // 不支持同步加载
        return null;
    }
}
