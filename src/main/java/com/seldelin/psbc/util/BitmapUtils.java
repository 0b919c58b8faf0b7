package com.seldelin.psbc.util;

import android.graphics.Bitmap;

import androidx.annotation.IntRange;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 相关的工具类
 */
public class BitmapUtils {

    /**
     * 将 bitmap 转换为 PNG 格式的字节数组
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        return bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * 将 bitmap 转换为字节数组
     *
     * @return 字节数组，bitmap 为空时返回 null
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format, @IntRange(from = 0, to = 100) int quality) {
        //判断bitmap是否为空
        if (bitmap == null) {
            return null;
        }
        //新建字节流输出对象
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //bitmap压缩成字节流
        bitmap.compress(format, quality, baos);
        //return 字节数组
        return baos.toByteArray();
    }
}
