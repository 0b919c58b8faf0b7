/*
 * Treats the user as logged in whenever a non-empty "userSID" is stored.
 */
package com.seldelin.psbc.util;

import android.text.TextUtils;

/**
 * 登录状态管理
 */
public class LoginStateUtils {

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(PrefsHelper.getInstance().getString("userSID"));
    }


}
