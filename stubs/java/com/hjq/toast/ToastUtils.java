// Stand-in for ToastUtils, the older name of Toaster (com.hjq.toast), which is not served here.
package com.hjq.toast;

import android.app.Application;

import com.hjq.toast.config.IToastStyle;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void init(Application application) {
        Toaster.init(application);
    }

    public static boolean isInit() {
        return Toaster.isInit();
    }

    public static void setStyle(IToastStyle<?> style) {
        Toaster.setStyle(style);
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        Toaster.setGravity(gravity, xOffset, yOffset);
    }

    public static void show(CharSequence text) {
        Toaster.show(text);
    }
}
