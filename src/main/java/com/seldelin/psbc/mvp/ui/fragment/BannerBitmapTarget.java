/*
 * Receives a Glide-loaded banner background bitmap, writes its pixel size into the shared
 * one-element arrays, and asks the scroller to redraw the top background with that ad's image and
 * size.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.mvp.bean.Adv;

class BannerBitmapTarget extends SimpleTarget<Bitmap> {
    final BannerCallbacks callbacks;
    final int[] width;
    final int[] height;
    final Adv adv;

    BannerBitmapTarget(BannerCallbacks callbacks, int[] width, int[] height, Adv adv) {
        this.callbacks = callbacks;
        this.width = width;
        this.height = height;
        this.adv = adv;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Slot 0 is written so the page-change callback, which holds the same arrays, reuses this
        // measured size.
        width[0] = resource.getWidth();
        height[0] = resource.getHeight();
        callbacks.scroller.updateTopBackground(adv.getBgImg(), width[0], height[0]);
    }
}
