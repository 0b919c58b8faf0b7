/*
 * Treats the user as logged in when the stored userSID string is non-empty; isLogin is an alias.
 */
package com.seldelin.psbc.util;

import android.text.TextUtils;

public class LoginUtils {

    public static boolean isLoggedIn(){
        String userSid = SpUtils.getInstance().getString("userSID");
        return !TextUtils.isEmpty(userSid);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }
}
