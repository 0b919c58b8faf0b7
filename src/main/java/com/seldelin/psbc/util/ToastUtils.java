/*
 * Sets up the Toaster library lazily on first use and shows short or long toast messages through
 * it.
 */
package com.seldelin.psbc.util;

import android.app.Application;
import android.view.Gravity;

import com.seldelin.psbc.App;
import com.seldelin.psbc.widget.TextToastStyle;
import com.hjq.toast.Toaster;

public class ToastUtils {
/**
 * True means setup is still pending; the first initToaster call flips it to false, so later calls
 * skip setup.
 */
private static boolean initialized =true;

    /**
     * Initialises Toaster with the application context, TextToastStyle and centred gravity with no
     * offset.
     */
    public static void initToaster(){
        if (initialized){
            initialized = false;
            synchronized(ToastUtils.class) {
                Toaster.init((Application) App.getAppContext());
                Toaster.setStyle(new TextToastStyle());
                Toaster.setGravity(Gravity.CENTER, 0, 0);
            }
        }
    }

    public static void showLong(String msg) {
        initToaster();
        // Shows nothing unless Toaster reports that it is initialised.
        if (Toaster.isInit()){
            Toaster.showLong(msg);
        }
    }

    public static void show(String msg) {
        initToaster();
        if (Toaster.isInit()){
            Toaster.show(msg);
        }
    }
}
