/*
 * Glide transformation that rounds a bitmap's corners. It draws the source through a clamped
 * BitmapShader as a rounded rectangle onto a same-sized ARGB_8888 bitmap, taken from the pool or
 * newly created, so the area outside the corners stays transparent. The result keeps the source
 * size whatever outWidth and outHeight request.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角设置
 */

public class RoundedCornerTransformation extends BitmapTransformation {
    private float radius;

    public RoundedCornerTransformation(Context context, int dp) {
        super();
        // Converts dp to pixels with the system display density, e.g. density 3 and dp 8 give a 24
        // px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        //根据图片的大小，新建一个矩阵区域，用于绘制圆角矩形
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The pool may have no bitmap of this size and config, so a new one is allocated.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        //构造一个该大小的画布
        Canvas canvas = new Canvas(bitmap);
        //实例化画笔并开启抗锯齿
        Paint paint = new Paint();
        // CLAMP only matters at the edges, because the rectangle is exactly the source size.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        //绘制圆角矩形
        RectF rect = new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so a picture cached with one radius is not shown with another.
        messageDigest.update((getClass().getName() + radius).getBytes(CHARSET));
    }
}
