/*
 * Glide target used by HomeZoneView.applyItemBackground 200 ms after data arrives. It converts the
 * loaded drawable to a bitmap, rounds it with the zone's cornerRadius, and sets it on
 * contentLayout, the same view BackgroundImageTarget paints. Because this runs later, its image
 * replaces the one set during bindItem.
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

    class TitleBackgroundTarget extends SimpleTarget<Drawable> {
        final HomeZoneView zoneView;

        TitleBackgroundTarget(HomeZoneView view) {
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
            // The radius is the pixel value bindItem computed. It is 0 when the item supplies
            // none, which gives square corners.
            roundedDrawable.setCornerRadius(zoneView.cornerRadius);

            // 设置到contentLayout
            zoneView.contentLayout.setBackground(roundedDrawable);
        }
    }
