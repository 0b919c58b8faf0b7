/*
 * Turns a photo file into an upright, JPEG-compressed copy in the temp directory. compressPhoto
 * reads the EXIF rotation, decodes the file, rotates the bitmap with rotateBitmap and writes it
 * through saveBitmapToFile, returning the new path or an empty string. Bitmaps are handed on with
 * their ownership: rotateBitmap recycles its input when it makes a new bitmap, and
 * saveBitmapToFile recycles the bitmap it writes.
 */
package com.seldelin.psbc.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoBitmapUtils {
    private PhotoBitmapUtils() {

    }

    /**
     * 压缩相册图片，返回本地已压缩图片的路径
     *
     * @param filePath 图片文件路径
     *
     * @return 压缩后图片的路径
     */
    public static String compressPhoto(String filePath) {
        // The rotation is read from the file's EXIF data because BitmapFactory does not apply EXIF
        // orientation, so the decoded pixels keep the camera's stored orientation.
        int orientation = getExifRotation(filePath);
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return "";
        }
        Log.e("bmp???", bitmap.getHeight() + "\n" + bitmap.getWidth());
        bitmap = rotateBitmap(orientation, bitmap);
        String path = saveBitmapToFile(bitmap);

        return path;
    }

    /**
     * 压缩相机照下来的图片并保存图片到文件中
     *
     * @param bitmap 需要被压缩的图片
     *
     * @return 压缩后图片保存的文件绝对路径，失败时返回空串
     */
    public static String saveBitmapToFile(Bitmap bitmap) {
        // The file is named by the current milliseconds, and quality 30 trades detail for a
        // smaller JPEG.
        File file = new File(FileUtil.getTempDirectory(), System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = null;
        boolean saved = false;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, outputStream);
            outputStream.flush();
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Reached when the FileOutputStream could not be opened; the method returns "" and
            // leaves the bitmap unrecycled.
            if (outputStream == null) {
                return "";
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                // The bitmap is recycled once written, so callers must not draw it after this
                // call.
                bitmap.recycle();
            }
        }
        return saved ? file.getAbsolutePath() : "";
    }

    /**
     * 图片被旋转的角度
     *
     * @param filePath 图片文件路径
     * @return 旋转角度
     */
    public static int getExifRotation(String filePath) {
        int rotation = 0;
        try {
            ExifInterface ei = new ExifInterface(filePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to degrees. Normal, flipped or transposed
            // images and unreadable files give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotation;
    }

    /**
     * 对被旋转了的图片进行重新调整
     *
     * @param rotation  被旋转角度
     * @param originalBitmap 被旋转的图片
     * @return 调整后的图片
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap originalBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap resultBitmap = originalBitmap;
        try {
            // For example, a 4000x3000 bitmap with rotation 90 comes back as 3000x4000. With
            // rotation 0, createBitmap may hand back the source itself, and the identity check
            // below keeps that source from being recycled.
            resultBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                    originalBitmap.getHeight(), matrix, true);
            if (resultBitmap == null) {
                resultBitmap = originalBitmap;
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (originalBitmap != resultBitmap) {
                originalBitmap.recycle();
            }
        }
        return resultBitmap;
    }

}
