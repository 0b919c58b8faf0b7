/*
 * Small view helpers: a rectangular GradientDrawable from colours, a stroke and corner radii,
 * dip-to-pixel rounding, and the full display size.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

public class ViewUtils {
    public static GradientDrawable createDrawable(int solidColor, int strokeColor, int width, float[] corner) {
        try {
            GradientDrawable bgBtn = new GradientDrawable();
            bgBtn.setShape(GradientDrawable.RECTANGLE);
            bgBtn.setColor(solidColor);
            bgBtn.setStroke(width, strokeColor);
            // setCornerRadii expects eight values, an x and a y radius for each corner. An
            // exception anywhere in this block returns a plain, unconfigured GradientDrawable.
            bgBtn.setCornerRadii(corner);
            return bgBtn;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }

    public static int dipToPx(Context context, float dip) {
        float s = 1.0f;
        try {
            s = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // If the density can't be read, dip is returned truncated and unscaled.
            return (int) dip;
        }
        // Adding 0.5 and truncating rounds positive results to the nearest integer; negative
        // results round upward, so -2.6 px gives -2.
        return (int) (dip * s + 0.5f);
    }
    /**
     * 获取屏幕宽高 点
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager)
                context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point sizePoint = new Point();
        // getRealSize includes system decoration areas such as the navigation bar.
        display.getRealSize(sizePoint);
        Log.w("getRealSize", "x = " + sizePoint.x + ",y = " + sizePoint.y);
        return sizePoint;
    }
}
