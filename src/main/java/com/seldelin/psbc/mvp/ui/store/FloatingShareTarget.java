/*
 * Glide target that turns a loaded bitmap into a compressed share thumbnail for one floating
 * button and hands it to the fragment's shareImage. A thumbnail that compresses above the size
 * limit is refused with a toast instead of being shared, and compression errors and image load
 * failures also end in a toast.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.mvp.bean.home.HomeDataV2;
import com.seldelin.psbc.util.BitmapUtils2;
import com.seldelin.psbc.util.ToastUtils;

class FloatingShareTarget extends SimpleTarget<Bitmap> {
    final StoreListFrament fragment;
    final HomeDataV2.FloatingBuddle buddle;

    FloatingShareTarget(StoreListFrament fragment, HomeDataV2.FloatingBuddle buddle) {
        this.fragment = fragment;
        this.buddle = buddle;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        try {
            byte[] compressedBytes = BitmapUtils2.compressBitmap(resource);

            // The share thumbnail may not exceed 32 KB
            if (compressedBytes.length > 32768) {
                ToastUtils.show("图片过大，无法分享");

                return;
            }

            // Only reached when the compressed bytes fit; shareImage then chooses between webpage
            // sharing with this thumbnail and plain image sharing, from the floating button's own
            // fields.
            fragment.shareImage(compressedBytes, buddle);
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
