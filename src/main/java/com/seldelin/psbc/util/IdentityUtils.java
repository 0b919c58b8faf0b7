/*
 * Provides per-install identifiers stored in PrefsHelper: a random UUID kept under "deviceId", and
 * an "identity" derived from it and returned without hyphens.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class IdentityUtils {
    /**
     * Generates the UUID only when nothing is stored, so every later call returns the same value.
     */
    public static String getDeviceId(Context context){
        String deviceId = PrefsHelper.getInstance().getString("deviceId");
        if (StringUtils.isNullOrEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PrefsHelper.getInstance().putString("deviceId", deviceId);
        }
        return deviceId;
    }

    /**
     * An empty stored identity is filled from the device id, or from a fresh UUID if that is
     * empty, and any exception gives "". Hyphens are removed only on return: a 36-character UUID
     * comes back as 32 characters, while the stored copy keeps them.
     */
    public static String getIdentity(Context context){
        String identity;
        try{
            identity = PrefsHelper.getInstance().getString("identity");
            if (identity.equals("")) {
                String androidId = getDeviceId(context);
                identity = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString() : androidId;
                PrefsHelper.getInstance().putString("identity", identity);
            }
        }catch (Exception ex){
            identity = "";
        }
        return identity.replace("-", "");
    }
}
