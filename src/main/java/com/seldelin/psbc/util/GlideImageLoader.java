/*
 * Adapts Glide to the Unicorn SDK's image-loader interface, loading images asynchronously as
 * bitmaps through the application context and reporting each result to the SDK's listener.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoader implements UnicornImageLoader {

    private Context appContext;

    public GlideImageLoader(Context context) {
        // Keeps the application context so Glide requests follow the app's lifecycle and no
        // activity is retained.
        this.appContext = context.getApplicationContext();
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String url, int width, int height) {
        // Always returns null; only the asynchronous loadImage path fetches images.
        return null;
    }

    @Override
    public void loadImage(String url, int width, int height, final ImageLoaderListener imageListener) {
        int w;
        int h;
        // A zero or negative width or height means load at original size; e.g. (0, 200) still uses
        // SIZE_ORIGINAL for both dimensions.
        if (width <= 0 || height <= 0) {
            w = Target.SIZE_ORIGINAL;
            h = Target.SIZE_ORIGINAL;
        } else {
            w = width;
            h = height;
        }

        Glide.with(appContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (imageListener != null) {
                    imageListener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (imageListener != null) {
                    imageListener.onLoadFailed(new Exception("load image failed"));
                }
            }
        });
    }
}
