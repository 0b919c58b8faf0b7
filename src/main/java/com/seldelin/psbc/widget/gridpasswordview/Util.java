package com.seldelin.psbc.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Point;
import android.util.Base64;
import android.util.DisplayMetrics;

/**
 * Small static helpers: dp to px, screen size, hex and Base64 for the SM4 cipher text.
 */
public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width (x) and height (y) in pixels. */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** "0a1B" gives {0x0a, 0x1b}; an odd trailing digit is dropped. */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static String encodeBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
