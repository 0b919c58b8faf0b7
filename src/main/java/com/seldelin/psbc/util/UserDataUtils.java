/*
 * Stores the logged-in user's profile and settings as individual PrefsHelper entries under fixed
 * keys. saveUser writes every field of a User, getUser rebuilds a User from the same keys, and
 * clearUserData removes those keys on logout. Many getters turn a missing value into a default: an
 * empty object, the phone number, or a fixed id. saveUser, setVipStatus and clearUserData also
 * update user, company and VIP properties in SensorsTracker, so the tracker follows the stored
 * state.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.AccountUnit;
import com.seldelin.psbc.mvp.bean.BankInfo;
import com.seldelin.psbc.mvp.bean.SaasUrl;
import com.seldelin.psbc.mvp.bean.SelectCompany;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.mvp.bean.UserVip;
import com.seldelin.psbc.mvp.bean.pay.AccountFundingTypes;

import security.CryptoUtils;
import security.RandomUtils;
import constants.TrackConstants;
import tracking.SensorsTracker;

import java.io.File;
import java.util.List;

/**
 * 用户数据管理工具类
 */
public class UserDataUtils {

    /**
     * Nothing in this class sets the flag to true. Only clearUserData resets it. Login status in
     * isVip and LoginStateUtils comes from "userSID", not from this field.
     */
    public static boolean loggedIn = false;


    public static UserVip getUserVip() {
        // A missing or empty entry yields a fresh UserVip rather than null. A stored value is
        // parsed from JSON.
        String userVipString = PrefsHelper.getInstance().getString("user_vip");
        if (StringHelper.isNullOrEmpty(userVipString)) {
            return new UserVip();
        }
        return GsonUtils.fromJson(userVipString, UserVip.class);

    }

    /**
     * 直接安装APK
     *
     * @param context
     * @param file    下载的安装文件
     */

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the start from a non-activity context. The read grant lets the installer
        // open the URI produced by FileUtil.getUriForFile. If no activity can handle the intent,
        // the exception is only printed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtil.getUriForFile(file), "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取实名认证状态
     */
    public static boolean isRealNameAuthed() {
        // Only the stored value 1 counts as verified. saveRealNameState writes 1 or 0, and
        // saveUser copies the server's state directly.
        return PrefsHelper.getInstance().getInt("real_name") == 1;
    }

    /**
     * 已登录且保存的 vip 状态为 1 时，是vip用户
     *
     * @return
     */
    public static boolean isVip() {

        // The login check comes first, so a VIP entry left over from an earlier session does not
        // count once "userSID" is gone.
        if (!LoginStateUtils.isLoggedIn()) {
            return false;
        }

        UserVip userVip = getUserVip();

        // getUserVip can still return null when the stored JSON itself parses to null. One such
        // case is when saveUser wrote a user whose VIP object was null.
        if (userVip == null) {
            return false;
        }

        return userVip.getStatus() == 1;
    }

    /**
     * 重启应用
     */
    public static void restartApp(Context context) {
        // Relaunches the package's launcher activity. CLEAR_TOP finishes any activities above it
        // when it is already in the task.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void saveBankInfo(BankInfo bankInfo) {
        // A null argument leaves any previously stored bank info in place.
        if (bankInfo != null) {
            PrefsHelper.getInstance().putString("bank_info", GsonUtils.toJson(bankInfo));
        }
    }

    public static void saveCompanyId(int company_id) {
        // Writes the selected-company key that getCompanyId reads. saveUser also fills this key
        // from the login company id, while "company_id" keeps the login company separately.
        PrefsHelper.getInstance().putInt("company_s_id", company_id);
    }

    /**
     * 保存密码
     *
     * @param password
     */
    public static void savePassword(String password) {
        // Each save makes a new 16-character random key and stores it beside the encrypted
        // password. getSavedPassword needs both entries to decrypt.
        String word = RandomUtils.randomString(16);
        String userPass = CryptoUtils.encrypt(password, word);
        PrefsHelper.getInstance().putString("random_n", word);
        PrefsHelper.getInstance().putString("random_p_w", userPass);

    }

    /**
     * 保存实名状态
     *
     * @param isRealNameAuthed 已经实名/未实名
     */
    public static void saveRealNameState(boolean isRealNameAuthed) {
        PrefsHelper.getInstance().putInt("real_name", isRealNameAuthed ? 1 : 0);
    }

    /**
     * 保存链接
     *
     * @param saasUrl
     */
    public static void saveSaasUrl(SaasUrl saasUrl) {
        PrefsHelper.getInstance().putString(TrackConstants.KEY_SAAS_URL, GsonUtils.toJson(saasUrl));
    }

    public static void saveSelectedWelfareAppId(int applicationId) {
        PrefsHelper.getInstance().putInt("selected_welfare_app_id", applicationId);
    }

    /**
     * 显示充值入口
     *
     * @param value 0/1, 0不显示充值入口，1：显示充值入口
     */
    public static void saveShowRecharge(int value) {
        PrefsHelper.getInstance().putInt("show_recharge", value);
    }

    /**
     * 将 User 对象保存到SP里面。
     *
     * @param user
     */
    public static void saveUser(User user) {
        // The user must be non-null. Every field is written on each call, including zeros and
        // nulls, except for the application and channel fields below.
        PrefsHelper.getInstance().putInt("id", user.getUserId());
        PrefsHelper.getInstance().putString("userSID", user.getSid());
        PrefsHelper.getInstance().putString("phone", user.getTelephone());
        PrefsHelper.getInstance().putString("head_portrait", user.getHead_portrait());
        PrefsHelper.getInstance().putInt("balance", user.getAmount());
        PrefsHelper.getInstance().putString("nickname", user.getNickName());
        PrefsHelper.getInstance().putInt("is_set_pwd", user.getAsDefaultPassword());
        PrefsHelper.getInstance().putString("company_name", user.getCompanyName());
        PrefsHelper.getInstance().putInt("company_id", user.getCompanyId());
        PrefsHelper.getInstance().putString("user_account", user.getAccount());
        PrefsHelper.getInstance().putString("decryption_account", user.getDecryptionAccount());
        PrefsHelper.getInstance().putString(TrackConstants.KEY_SAAS_TOKEN, user.getSaasToken());
        PrefsHelper.getInstance().putString("id_number", user.getIdNumber());
        PrefsHelper.getInstance().putInt("wait_amount", user.getWaitAmount());
        PrefsHelper.getInstance().putInt("real_name", user.getRealNameState());
        PrefsHelper.getInstance().putString("head_img", user.getHeadImg());
        Log.e("REALNAME", user.getRealNameState() + "");
        // A null or empty list removes the entry instead of storing an empty list, so
        // getAccountFundingTypes then returns whatever PrefsHelper gives for a missing key.
        if (user.getAccountFundingTypes() == null || user.getAccountFundingTypes().size() == 0) {
            PrefsHelper.getInstance().remove("items");
        } else {
            PrefsHelper.getInstance().putFundingTypes("items", user.getAccountFundingTypes());
        }
        // The selected company is reset to the login company on every save, discarding any earlier
        // saveCompanyId choice.
        PrefsHelper.getInstance().putInt("company_s_id", user.getCompanyId());
        PrefsHelper.getInstance().putString("company_s_name", user.getCompanyName());
        if (ListUtils.isEmpty(user.getCompanyList())) {
            PrefsHelper.getInstance().remove("items_company");
        } else {
            PrefsHelper.getInstance().putCompanyList("items_company", user.getCompanyList());
        }
        SensorsTracker.registerUserId(String.valueOf(user.getUserId()));
        // A company id of 0 registers an empty company code with the tracker.
        SensorsTracker.registerCompanyCode(user.getCompanyId() != 0 ? String.valueOf(user.getCompanyId()) : "");
        PrefsHelper.getInstance().putBoolean("verify", user.isVerified());
        PrefsHelper.getInstance().putString("ygflhAuthUrl", user.getYgflhAuthUrl());
        PrefsHelper.getInstance().putInt("zero_card_status", user.getIsHideZeroCard());
        // These two keys are written unconditionally here. saveUserVip and saveBankInfo at the end
        // write them again only for non-null values.
        PrefsHelper.getInstance().putString("user_vip", GsonUtils.toJson(user.getUserVip()));
        PrefsHelper.getInstance().putString("bank_info", GsonUtils.toJson(user.getBankInfo()));
        PrefsHelper.getInstance().putInt("is_secret", user.getIsSecret());
        PrefsHelper.getInstance().putLong("updatePasswordTime", user.getUpdatePasswordTime());

        // Application and channel values are written only when they are positive or non-blank. A
        // user without them keeps whatever an earlier save stored.
        if (user.getApplicationId() > 0) {
            PrefsHelper.getInstance().putInt("application_id", user.getApplicationId());
        }

        if (StringHelper.isNotBlank(user.getApplicationName())) {
            PrefsHelper.getInstance().putString("application_name", user.getApplicationName());
        }

        if (user.getChannelId() > 0) {
            PrefsHelper.getInstance().putInt("channel_id", user.getChannelId());
        }

        if (StringHelper.isNotBlank(user.getChannelName())) {
            PrefsHelper.getInstance().putString("channel_name", user.getChannelName());
        }

        // A valid application id also replaces the user's selected welfare app with the login one.
        if (user.getApplicationId() > 0) {
            saveSelectedWelfareAppId(user.getApplicationId());
        }

        saveUserVip(user.getUserVip());
        saveBankInfo(user.getBankInfo());

    }

    public static void saveUserVip(UserVip userVip) {
        if (userVip != null) {
            PrefsHelper.getInstance().putString("user_vip", GsonUtils.toJson(userVip));
        }

    }

    public static void setVipStatus(boolean isVip) {
        // The tracker gets 1 or 0 to match the flag, and the status is saved back. When no VIP
        // object can be read, 0 is registered and saveUserVip(null) writes nothing.
        UserVip userVip = getUserVip();
        if (userVip != null) {
            if (isVip) {
                SensorsTracker.registerVip(1);
                userVip.setStatus(1);
            } else {
                SensorsTracker.registerVip(0);
                userVip.setStatus(0);
            }
        } else {
            SensorsTracker.registerVip(0);
        }

        saveUserVip(userVip);
    }

    /**
     * 清除用户数据
     */
    public static void clearUserData() {
        // 清除保存在本地的 User 数据
        PrefsHelper.getInstance().remove("id");
        // Removing "userSID" is what makes LoginStateUtils.isLoggedIn and isVip report false. The
        // keys removed match those saveUser writes. The saved password pair, "show_recharge" and
        // the SaaS URL are not touched.
        PrefsHelper.getInstance().remove("userSID");
        PrefsHelper.getInstance().remove("phone");
        PrefsHelper.getInstance().remove("head_portrait");
        PrefsHelper.getInstance().remove("balance");
        PrefsHelper.getInstance().remove("nickname");
        PrefsHelper.getInstance().remove("is_set_pwd");
        PrefsHelper.getInstance().remove("company_name");
        PrefsHelper.getInstance().remove("company_id");
        PrefsHelper.getInstance().remove("user_account");
        PrefsHelper.getInstance().remove("decryption_account");
        PrefsHelper.getInstance().remove(TrackConstants.KEY_SAAS_TOKEN);
        PrefsHelper.getInstance().remove("id_number");
        PrefsHelper.getInstance().remove("wait_amount");
        PrefsHelper.getInstance().remove("bank_info");
        PrefsHelper.getInstance().remove("real_name");
        PrefsHelper.getInstance().remove("head_img");
        PrefsHelper.getInstance().remove("items");
        PrefsHelper.getInstance().remove("company_s_id");
        PrefsHelper.getInstance().remove("company_s_name");
        PrefsHelper.getInstance().remove("items_company");
        PrefsHelper.getInstance().remove("verify");
        PrefsHelper.getInstance().remove("ygflhAuthUrl");
        PrefsHelper.getInstance().remove("zero_card_status");
        PrefsHelper.getInstance().remove("user_vip");
        PrefsHelper.getInstance().remove("is_secret");
        PrefsHelper.getInstance().remove("updatePasswordTime");
        PrefsHelper.getInstance().remove("application_id");
        PrefsHelper.getInstance().remove("application_name");
        PrefsHelper.getInstance().remove("channel_id");
        PrefsHelper.getInstance().remove("channel_name");
        PrefsHelper.getInstance().remove("selected_welfare_app_id");

        // 重置注册字段
        SensorsTracker.registerUserId("");
        // Tracker properties are blanked in the same way saveUser set them. VIP is registered as
        // 0.
        SensorsTracker.registerCompanyCode("");
        SensorsTracker.registerVip(0);
        BirthdayDialogManager.getInstance().reset();
        App.homePageId = "";

        // 重置登录状态
        loggedIn = false;
        // After "user_vip" is removed above, a default UserVip is written back. getUserVip then
        // parses that object instead of taking its empty-string branch.
        saveUserVip(new UserVip());

        Log.d("AppUtils", "Clear user data finished (aligned with setUser)");
    }

    /**
     * 获取用户的账户名（可能是手机号/账户号）
     *
     * @return 使用 user_account 存储的账户，返回用户的账户名；
     * 如果 user_account 没有保存，则返回手机号
     */
    public static String getUserAccount() {
        // An empty account falls back to the stored phone, which may itself be null or empty.
        String userAccount = PrefsHelper.getInstance().getString("user_account");
        if (StringHelper.isNullOrEmpty(userAccount)) {
            return getPhone();
        }

        return userAccount;
    }

    /**
     * 获取 sessionId，未保存时返回空字符串
     *
     * @return
     */
    public static String getSessionId() {
        // Callers get "" instead of null when no session id is stored.
        String value = PrefsHelper.getInstance().getString(TrackConstants.KEY_SESSION_ID);
        if (StringHelper.isNullOrEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Fetches account unit information.
     * If the data is not available or is empty, it returns null.
     *
     * @return An AccountUnit object parsed from JSON, or null if no data is found or it's empty.
     */
    public static AccountUnit getFundUnit() {
        // This value comes from KvStore rather than PrefsHelper, so clearUserData does not remove
        // it.
        String accountUnitJson = KvStore.getInstance().getString("user_fund_unit");
        if (StringHelper.isNullOrEmpty(accountUnitJson)) {
            return null;
        }
        return GsonUtils.fromJson(accountUnitJson, AccountUnit.class);
    }

    /**
     * 获取当前的应用 id
     *
     * @return
     */
    public static int getApplicationId() {
        int applicationId = PrefsHelper.getInstance().getInt("application_id");
        // A stored 0, or no entry at all when getInt yields 0, is treated as unset, and the
        // default 100021 is returned.
        if (applicationId == 0) {
            return 100021;
        }
        return applicationId;
    }

    /**
     * 获取当前的应用 channelId
     *
     * @return
     */
    public static int getChannelId() {
        int channelId = PrefsHelper.getInstance().getInt("channel_id");
        // The same rule applies here: 0 means unset, and the default 134 is returned. That default
        // is also the channelInfo value in MiniProgramUtils.buildUrlWithParams.
        if (channelId == 0) {
            return 134;
        }
        return channelId;
    }

    public static BankInfo getBankInfo() {
        String bankInfoStr = PrefsHelper.getInstance().getString("bank_info");
        // An empty entry yields a fresh BankInfo. A stored JSON value is parsed as is.
        if (StringHelper.isNullOrEmpty(bankInfoStr)) {
            return new BankInfo();
        }
        return GsonUtils.fromJson(bankInfoStr, BankInfo.class);
    }

    /**
     * 获取应用颜色
     *
     * @param colorId
     * @return
     */
    public static int getAppColor(int colorId) {
        // The colour is resolved through the application context's resources, without any activity
        // theme.
        return App.getAppContext().getResources().getColor(colorId);
    }

    public static int getCompanyId() {
        // Returns the selected company from "company_s_id", not the login company stored under
        // "company_id".
        return PrefsHelper.getInstance().getInt("company_s_id");
    }

    public static List<SelectCompany> getCompanyList() {
        return PrefsHelper.getInstance().getCompanyList("items_company");
    }

    public static String getCompanyName() {
        return PrefsHelper.getInstance().getString("company_s_name");
    }

    /**
     * 获取用户的 decryption_account，未保存时返回手机号
     *
     * @return
     */
    public static String getDecryptionAccount() {
        String decryptionAccount = PrefsHelper.getInstance().getString("decryption_account");
        // Like getUserAccount, this falls back to the phone number when nothing is stored.
        if (StringHelper.isNullOrEmpty(decryptionAccount)) {
            return getPhone();
        }
        return decryptionAccount;
    }

    /**
     * 获取默认的城市代码
     *
     * @return
     */
    public static String getDefaultCityCode() {
        String value = PrefsHelper.getInstance().getString("default_city_code");
        // A value containing only whitespace counts as unset, and the default "5101" is returned.
        if (StringHelper.isNotBlank(value.trim())) {
            return value;
        }
        return "5101";
    }

    public static String getCityCode() {
        return getDefaultCityCode();
    }

    /**
     * 资金单位名称，TabItemsPresenter 保存在 FUND_UNIT_KEY 下，未保存时为空字符串
     */
    public static String getUnitName() {
        return PrefsHelper.getInstance().getString(TrackConstants.FUND_UNIT_KEY);
    }

    public static String getAmountUnit() {
        return getUnitName();
    }

    public static String getPriceUnit() {
        return getUnitName();
    }

    public static SaasUrl getH5Config() {
        return getSaasUrl();
    }

    /**
     * Reads a number kept as a string. Blank or unparsable text yields 0. For example, "104.06"
     * gives 104.06, and "abc" gives 0 with the stack trace printed.
     */
    public static double getDoubleValue(String key) {
        String value = PrefsHelper.getInstance().getString(key);
        double lon = 0;
        if (StringHelper.isNotBlank(value.trim())) {
            try {
                lon = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return lon;
    }

    /**
     * 获取保存的密码
     *
     * @return
     */
    public static String getSavedPassword() {
        // Both the key and the ciphertext must be present. If either is missing, "" is returned
        // without decrypting.
        String word = PrefsHelper.getInstance().getString("random_n");
        if (StringHelper.isNullOrEmpty(word)) {
            return "";
        }
        String pwd = PrefsHelper.getInstance().getString("random_p_w");
        if (StringHelper.isNullOrEmpty(pwd)) {
            return "";
        }
        return CryptoUtils.decrypt(pwd, word);
    }

    /**
     * 得到手机号
     *
     * @return
     */
    public static String getPhone() {
        return PrefsHelper.getInstance().getString("phone");
    }

    /**
     * 获取 SaaS token
     *
     * @return
     */
    public static String getSaasToken() {
        return PrefsHelper.getInstance().getString(TrackConstants.KEY_SAAS_TOKEN);
    }

    /**
     * 解析保存的 SAAS 链接
     *
     * @return
     */
    public static SaasUrl getSaasUrl() {
        String value = PrefsHelper.getInstance().getString(TrackConstants.KEY_SAAS_URL);
        if (StringHelper.isNullOrEmpty(value)) {
            return new SaasUrl();
        }
        return GsonUtils.fromJson(value, SaasUrl.class);

    }

    /**
     * 获取用户选择的当前的福利 id，用于临时保存
     * 当没设置的时候，返回 100021
     *
     * @return
     */
    public static int getSelectedWelfareAppId() {
        int applicationId = PrefsHelper.getInstance().getInt("selected_welfare_app_id");
        if (applicationId == 0) {
            return 100021;
        }
        return applicationId;
    }

    /**
     * 获取 充值入口显示标志
     *
     * @return 0/1, 0不显示充值入口，1：显示充值入口
     */
    public static int getShowRecharge() {
        return PrefsHelper.getInstance().getInt("show_recharge");
    }

    /**
     * 获取 userSID
     *
     * @return
     */
    public static String getUserSid() {
        return PrefsHelper.getInstance().getString("userSID");
    }

    public static String getTid() {
        return PrefsHelper.getInstance().getString("tid");
    }

    public static String getToken() {
        return PrefsHelper.getInstance().getString("token");
    }

    /**
     * 从本地获取保存的 User 数据，组装成一个 User
     *
     * @return
     */
    public static User getUser() {
        // The read mirrors saveUser. Application and channel ids go through their getters, so
        // unset values come back as 100021 and 134 rather than 0. The selected company and welfare
        // app id are not part of the rebuilt User.
        User user = new User();
        user.setUserId(PrefsHelper.getInstance().getInt("id"));
        user.setAmount(PrefsHelper.getInstance().getInt("balance"));
        user.setHead_portrait(PrefsHelper.getInstance().getString("head_portrait"));
        user.setNickName(PrefsHelper.getInstance().getString("nickname"));
        user.setTelephone(PrefsHelper.getInstance().getString("phone"));
        user.setSid(PrefsHelper.getInstance().getString("userSID"));
        user.setAsDefaultPassword(PrefsHelper.getInstance().getInt("is_set_pwd"));
        user.setCompanyName(PrefsHelper.getInstance().getString("company_name"));
        user.setCompanyId(PrefsHelper.getInstance().getInt("company_id"));
        user.setAccount(PrefsHelper.getInstance().getString("user_account"));
        user.setDecryptionAccount(PrefsHelper.getInstance().getString("decryption_account"));
        user.setHeadImg(PrefsHelper.getInstance().getString("head_img"));
        user.setIsSecret(PrefsHelper.getInstance().getInt("is_secret"));
        user.setSaasToken(PrefsHelper.getInstance().getString(TrackConstants.KEY_SAAS_TOKEN));
        user.setIdNumber(PrefsHelper.getInstance().getString("id_number"));
        user.setWaitAmount(PrefsHelper.getInstance().getInt("wait_amount"));
        user.setVerified(PrefsHelper.getInstance().getBoolean("verify"));
        user.setRealNameState(PrefsHelper.getInstance().getInt("real_name"));
        user.setAccountFundingTypes(getAccountFundingTypes());
        user.setCompanyList(getCompanyList());
        user.setUserVip(getUserVip());
        user.setBankInfo(getBankInfo());
        user.setIsHideZeroCard(PrefsHelper.getInstance().getInt("zero_card_status"));
        user.setUpdatePasswordTime(PrefsHelper.getInstance().getLong("updatePasswordTime"));
        user.setApplicationId(getApplicationId());
        user.setApplicationName(PrefsHelper.getInstance().getString("application_name"));
        user.setChannelId(getChannelId());
        user.setChannelName(PrefsHelper.getInstance().getString("channel_name"));
        Log.e("REALNAME", user.getRealNameState() + "");
        return user;
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static int getUserId() {
        return PrefsHelper.getInstance().getInt("id");
    }

    public static List<AccountFundingTypes> getAccountFundingTypes() {
        return PrefsHelper.getInstance().getFundingTypes("items");
    }

}
