/*
 * Shows toasts through the ToastUtils library and initializes it on the first show with a custom
 * style near the bottom of the screen. show and showMessage are aliases of showToast.
 */
package com.seldelin.psbc.util;

import android.app.Application;
import android.view.Gravity;

import com.seldelin.psbc.App;
import com.seldelin.psbc.widget.MyToastStyle;
import com.hjq.toast.ToastUtils;

/**
 * [Toast 工具类]
 */
public class ToastUtil {

    /**
     * True means not yet initialized; initToast clears the flag before setup runs, so setup is
     * attempted once.
     */
    private static boolean initialized = true;

    public static void initToast() {
        if (initialized) {
            initialized = false;
            synchronized (ToastUtil.class) {

                ToastUtils.init((Application) App.getContext());
                ToastUtils.setStyle(new MyToastStyle());
                ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
            }
        }
    }

    public static void show(String mesage) {
        showToast(mesage);
    }

    public static void showMessage(String mesage) {
        showToast(mesage);

    }

    public static void showToast(String mesage) {
        initToast();
        if (ToastUtils.isInit()) {
            ToastUtils.show(mesage);
        }
    }



}
