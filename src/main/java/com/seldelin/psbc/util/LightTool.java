/*
 * Raises an activity window's brightness to full and later puts back the value saved in one static
 * field.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.view.WindowManager;

public class LightTool {

    private static float savedBrightness;

    public static void restoreBrightness(Activity activity){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = savedBrightness;
        activity.getWindow().setAttributes(layoutParams);
    }

    public static void maximizeBrightness(Activity activity){
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // A second maximize before a restore saves 1.0f, so the restore then keeps full
        // brightness.
        savedBrightness = layoutParams.screenBrightness;
        layoutParams.screenBrightness = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }
}
