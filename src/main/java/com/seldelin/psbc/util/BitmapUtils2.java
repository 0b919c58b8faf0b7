/*
 * Groups bitmap helpers. Byte conversions delegate to BitmapUtils. The default share image is the
 * app icon, rendered through drawableToBitmap. Gallery saving and Glide loading are thin wrappers.
 * compressBitmap is the one with real logic: it steps JPEG quality down until the thumbnail fits
 * the size limit.
 */
package com.seldelin.psbc.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.App;

/**
 * 分享缩略图、相册保存等图片工具
 */
public class BitmapUtils2 {
    /** 微信分享缩略图的上限 32KB */
    private static final int MAX_THUMB_BYTES = 32 * 1024;

    public static byte[] toByteArray(Bitmap bitmap) {
        return BitmapUtils.bitmapToPngBytes(bitmap);
    }

    /**
     * JPEG 质量从 100 起每次降 10，直到不超过 32KB 或质量降到 10
     */
    public static byte[] compressBitmap(Bitmap bitmap) {
        int quality = 100;
        byte[] bytes = BitmapUtils.bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, quality);
        // Stops at the first encoding within 32KB and makes at most ten encodings, at quality 100
        // down to 10. For example, 50KB at 100 and 30KB at 90 means two encodings and the 90
        // result is returned. A null from BitmapUtils ends the loop and is returned. At quality 10
        // the bytes are returned even if they are still over the limit.
        while (bytes != null && bytes.length > MAX_THUMB_BYTES && quality > 10) {
            quality -= 10;
            bytes = BitmapUtils.bitmapToBytes(bitmap, Bitmap.CompressFormat.JPEG, quality);
        }
        return bytes;
    }

    /**
     * 应用图标，用作没有缩略图时的分享图
     */
    public static Bitmap getDefaultShareBitmap() {
        Context context = App.getAppContext();
        return drawableToBitmap(context.getPackageManager().getApplicationIcon(context.getApplicationInfo()));
    }

    public static Bitmap getDefaultBitmap() {
        return getDefaultShareBitmap();
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable that already holds a bitmap returns it directly instead of drawing a new one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic size is -1 for drawables without one, such as a plain color. Clamping to 1
        // keeps createBitmap from rejecting a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its previous bounds, which
        // may be empty.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 把图片文件插入系统相册，成功返回 true
     */
    public static boolean saveToGallery(Context context, String filePath, String fileName) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // insertImage returns the new content URI as a string, or null on failure. A missing
            // file throws FileNotFoundException, which the catch below turns into false.
            return MediaStore.Images.Media.insertImage(resolver, filePath, fileName, null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void loadImage(ImageView imageView, String url) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so loading
        // pauses and clears along with it.
        Glide.with(imageView).load(url).into(imageView);
    }
}
