/*
 * Creates one instance at class load that is bound to the private "version" SharedPreferences file
 * and keeps that file and its editor; the app context must exist by then.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp工具类
 */
public class SpVersionUtils {
    private static SpVersionUtils instance = new SpVersionUtils();

    private SharedPreferences preferences;

    private SharedPreferences.Editor editor;

    private SpVersionUtils() {
        this(UiUtils.getAppContext().getSharedPreferences("version", Context.MODE_PRIVATE));
    }

    private SpVersionUtils(SharedPreferences preferences) {
        this.preferences = preferences;
        editor = preferences.edit();
    }

}
