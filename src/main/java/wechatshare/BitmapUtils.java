/*
 * Converts between Bitmap objects and encoded bytes. It encodes bitmaps to PNG for outgoing data
 * and decodes bytes into bitmaps, returning null instead of throwing when decoding fails.
 */
package wechatshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {


    /**
     * Shared by every decodeBytes call. RGB_565 decodes without alpha at two bytes per pixel.
     */
    private static final BitmapFactory.Options DEFAULT_OPTIONS = new BitmapFactory.Options();

    static {
        DEFAULT_OPTIONS.inPurgeable = true;
        DEFAULT_OPTIONS.inInputShareable = true;
        DEFAULT_OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
    }


    /**
     * 将Bitmap对象转换为PNG格式的byte数组
     *
     * @return PNG格式的byte数组
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean isRecycleOLd) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compression finishes writing into the stream before the optional recycle. When
        // isRecycleOLd is true, the caller must not use the bitmap afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        if (isRecycleOLd) {
            bitmap.recycle();
        }
        byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * 将bytes转为Bitmap对象
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        return decodeBytesWithOptions(bytes, DEFAULT_OPTIONS);
    }

    /**
     * 将bytes转为Bitmap对象
     */
    public static Bitmap decodeBytesWithOptions(
            byte[] bytes, BitmapFactory.Options options) {
        // Null or empty input returns null without calling BitmapFactory.
        if (bytes == null || bytes.length < 1) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        } catch (OutOfMemoryError e) {
            try {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (Throwable throwable) {
            }
        } catch (Exception e) {
        }
        return bitmap;
    }
}
