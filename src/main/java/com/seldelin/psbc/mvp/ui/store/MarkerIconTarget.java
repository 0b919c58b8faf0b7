/*
 * Glide target that receives a store logo bitmap while a map marker view is being built. It stores
 * the bitmap in StoresMapLynxActivity's shared iconCache and shows it in the marker's ImageView.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class MarkerIconTarget extends SimpleTarget<Bitmap> {

    final StoresMapLynxActivity activity;

    final ImageView imageView;

    final String logoUrl;

    MarkerIconTarget(final StoresMapLynxActivity activity,
                     final String logoUrl,
                     final ImageView imageView) {
        this.activity = activity;
        this.logoUrl = logoUrl;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        // Caching under the same URL key that addShopMarkers checks lets later marker rebuilds use
        // this bitmap without another Glide request.
        activity.iconCache.put(logoUrl, bitmap);
        imageView.setImageBitmap(bitmap);
    }
}
