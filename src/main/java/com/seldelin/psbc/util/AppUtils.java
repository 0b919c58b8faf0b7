package com.seldelin.psbc.util;

import android.content.Context;

import com.seldelin.psbc.mvp.bean.MerchantUser;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserInfoBean;

import java.io.File;

/**
 * 用户与商户端数据：用户部分即 UserDataUtils，商户登录信息和提示音开关保存在偏好设置中
 */
public class AppUtils {

    public static User getUser() {
        return UserDataUtils.getUser();
    }

    public static void saveUser(User user) {
        UserDataUtils.saveUser(user);
    }

    public static int getUserId() {
        return UserDataUtils.getUserId();
    }

    public static String getUserSid() {
        return UserDataUtils.getUserSid();
    }

    public static String getPhone() {
        return UserDataUtils.getPhone();
    }

    public static String getUserAccount() {
        return UserDataUtils.getUserAccount();
    }

    public static void savePassword(String password) {
        UserDataUtils.savePassword(password);
    }

    public static int getCompanyId() {
        return UserDataUtils.getCompanyId();
    }

    /**
     * The logged-in merchant (token, encKey, merchant id and name) stored under "user_SID_merchant",
     * which the merchant's logout empties; null when none is stored.
     */
    public static MerchantUser getMerchantUser() {
        String json = PrefsHelper.getInstance().getString("user_SID_merchant");
        return StringHelper.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, MerchantUser.class);
    }

    /**
     * The merchant's detail stored under "merchant_user_info", or null when none is stored.
     */
    public static UserInfoBean getUserInfo() {
        String json = PrefsHelper.getInstance().getString("merchant_user_info");
        return StringHelper.isNullOrEmpty(json) ? null : GsonUtils.fromJson(json, UserInfoBean.class);
    }

    public static void saveUserInfo(UserInfoBean userInfo) {
        PrefsHelper.getInstance().putString("merchant_user_info", GsonUtils.toJson(userInfo));
    }

    /** Whether the merchant switched the payment voice prompt off. */
    public static boolean isNoVoice() {
        return PrefsHelper.getInstance().getBoolean("no_voice");
    }

    public static void setNoVoice(boolean noVoice) {
        PrefsHelper.getInstance().putBoolean("no_voice", noVoice);
    }

    /** Opens the downloaded APK with the package installer. */
    public static void openFile(Context context, File file) {
        UserDataUtils.installApk(context, file);
    }
}
