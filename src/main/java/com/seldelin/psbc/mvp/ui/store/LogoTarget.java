/*
 * Glide target for a logo image. When the bitmap has loaded, it stores the bitmap in the
 * activity's bitmapCache under its URL and shows it in the given ImageView, so later markers with
 * the same URL can reuse it without loading it again.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class LogoTarget extends SimpleTarget<Bitmap> {
    final ImageView iconView;
    final String logoUrl;
    final StoresMapActivity activity;

    LogoTarget(StoresMapActivity activity, String logoUrl, ImageView iconView) {
        this.activity = activity;
        this.logoUrl = logoUrl;
        this.iconView = iconView;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        activity.bitmapCache.put(logoUrl, resource);
        iconView.setImageBitmap((resource));
    }
}
