/*
 * Receives a bitmap loaded by Glide and converts it to bytes; if it is small enough, it hands the
 * bytes and the floating bubble data to HomeFragmentScroller.shareImage, and failures show up as
 * toasts.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.ToastUtils;

class ShareImageTarget extends SimpleTarget<Bitmap> {
    final HomeFragmentScroller scroller;
    final HomeDataV2.FloatingBuddle buddle;

    ShareImageTarget(HomeFragmentScroller scroller, HomeDataV2.FloatingBuddle buddle) {
        this.scroller = scroller;
        this.buddle = buddle;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try {
            byte[] bytes = BitmapUtils2.toByteArray(resource);
            // Anything over 32 * 1024 = 32768 bytes is refused with a toast and never reaches
            // shareImage.
            if (bytes.length > 32 * 1024) {
                ToastUtils.show("图片过大，无法分享");
                return;
            }
            scroller.shareImage(bytes, buddle);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("图片处理失败：" + e.getMessage());
        }
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtils.show("图片加载失败");
    }
}
