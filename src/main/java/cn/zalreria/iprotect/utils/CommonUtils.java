/*
 * Loads the shared native library and declares one private native routine, documented as
 * device-identifier initialization.
 */
package cn.zalreria.iprotect.utils;

import android.content.Context;

public class CommonUtils {

    static {
        System.loadLibrary(CBuildConfig.libraryName);
    }

    /**
     * 设备唯一标识初始化
     */
    private native static String nativeDeviceID(Context context, boolean onlyID, String savedDeviceId, String appId, String cachePath);


}
