/*
 * Glide target that converts a loaded drawable to a bitmap with BitmapUtils2, wraps it in a
 * RoundedBitmapDrawable, and installs it as the background of the owning HomeZoneView's
 * contentLayout.
 */
package com.seldelin.psbc.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seldelin.psbc.util.BitmapUtils2;

    class BackgroundImageTarget extends SimpleTarget<Drawable> {
        /**
         * The zone view supplies the radius and the layout to paint, and both are read only when
         * the image arrives.
         */
        final HomeZoneView zoneView;

        BackgroundImageTarget(HomeZoneView view) {
            super();
            this.zoneView = view;
        }

        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            // 将Drawable转换为Bitmap
            Bitmap bitmap = BitmapUtils2.drawableToBitmap(resource);

            // 创建圆角Drawable
            RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(
                zoneView.getResources(), bitmap);
            // cornerRadius is already in pixels, converted from dp in HomeZoneView.bindItem, and
            // stays 0 when the item gives no radius.
            roundedDrawable.setCornerRadius(zoneView.cornerRadius);

            // 设置到contentLayout
            zoneView.contentLayout.setBackground(roundedDrawable);
        }
    }
