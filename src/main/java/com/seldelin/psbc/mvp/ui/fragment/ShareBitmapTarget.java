/*
 * Glide target that turns a loaded bitmap into bytes and passes them, with the floating-bubble
 * data, to the scroller's shareFloatingBuddle. It shows a toast instead when the bytes are too
 * large, the conversion throws, or the load fails.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.util.BitmapUtils2;

class ShareBitmapTarget extends SimpleTarget<Bitmap> {
    final HomeFragmentTabScroller scroller;
    final HomeDataV2.FloatingBuddle buddle;

    ShareBitmapTarget(HomeFragmentTabScroller fragment, HomeDataV2.FloatingBuddle data) {
        this.scroller = fragment;
        this.buddle = data;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try {
            // The size limit below is checked on the encoded byte array from BitmapUtils2, not on
            // the bitmap's pixel dimensions.
            byte[] imageData = BitmapUtils2.toByteArray(resource);
            // Images larger than 32 KB are rejected
            if (imageData.length > 1024 * 32) {
                ToastUtils.show("图片过大，无法分享");
                return;
            }
            scroller.shareFloatingBuddle(imageData, buddle);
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
