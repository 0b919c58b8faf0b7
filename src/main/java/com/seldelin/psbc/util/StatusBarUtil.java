/*
 * Sets the status bar colour and icon shade through statusbar.StatusBarUtils. setLightMode,
 * setStatusBarMode and setStatusBarStyle are aliases that pass straight to setLightStatusBar, so
 * any change there affects all four.
 */
package com.seldelin.psbc.util;

import android.app.Activity;

import statusbar.StatusBarUtils;

/**
 * 状态栏颜色与图标深浅（dark 为 true 时用深色图标，适合浅色页面）
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setColor(activity, color);
    }

    public static void setLightStatusBar(Activity activity, boolean dark) {
        StatusBarUtils.setDarkIcons(activity, dark);
    }

    public static void setLightMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarStyle(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }
}
