/*
 * Writes messages to Logcat under one fixed tag at info or debug level. String.valueOf turns a
 * null message into "null".
 */
package com.seldelin.psbc.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
