/*
 * Raises the current window to full brightness and later puts back the value it had.
 * setMaxScreenBrightness records the window's brightness in one static field before overriding it,
 * so it must run before restoreScreenBrightness.
 */
package com.seldelin.psbc.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 屏幕亮度相关工具类
 */
public class ScreenBrightnessUtils {

    /**
     * One value is shared by every activity. A second setMax call without a restore in between
     * records 1.0f and loses the original. Before any save, the field holds 0.0f.
     */
    private static float savedScreenBrightness;

    /**
     * 恢复屏幕亮度
     */
    public static void restoreScreenBrightness(Activity activity) {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.screenBrightness = savedScreenBrightness;
        activity.getWindow().setAttributes(attributes);
    }

    /**
     * 保存当前亮度，并将屏幕亮度设为最大
     */
    public static void setMaxScreenBrightness(Activity activity) {
        WindowManager.LayoutParams lp;
        lp = activity.getWindow().getAttributes();
        savedScreenBrightness = lp.screenBrightness;
        lp.screenBrightness = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
