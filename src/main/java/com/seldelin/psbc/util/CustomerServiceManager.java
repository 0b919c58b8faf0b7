/*
 * Opens the Unicorn customer-service chat for the current user, optionally with a card message.
 * Each public entry builds a ConsultSource whose source strings join a caller field with device
 * info. It then applies bot and FAQ IDs chosen by VIP status, builds a YSFUserInfo from the stored
 * User, calls Unicorn.setUserInfo and opens the service activity from whichever callback fires.
 * The card path keeps state on the singleton: pendingCardJson holds the wrapped card for the
 * current call, and cardSent records whether a card has already gone out through ConsultSource, so
 * later calls send the card as a message after opening.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.User;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.CardDetail;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.msg.MessageService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取人工客服管理
 */
public class CustomerServiceManager {

    /**
     * Double-checked in getInstance; volatile makes the fully constructed manager visible to other
     * threads once it is assigned.
     */
    private static volatile CustomerServiceManager instance = null;

    // 正式环境faqGroupId
    public static int normalFaqGroupId = 5517016;
    // 测试环境faqGroupId
    public static int testFaqGroupId = 5517016;

    // 正式环境用户问答系统 ID
    public static int normalRobotId = 5401983;
    // 测试环境用户问答系统 ID
    public static int testRobotId = 5401983;

    // 正式环境企业机器人欢迎语ID
    public static int normalTemplateId = 6641462;
    // 测试环境企业机器人欢迎语ID
    public static int testTemplateId = 6641462;

    // 测试环境欢迎语id
    public static int testWelcomeMsgId = 7353;

    // 标记卡片是否已通过 ConsultSource 发送过
    private volatile boolean cardSent = false;
    // 保存需要发送的卡片 JSON（SDK 消息格式）
    String pendingCardJson = "";

    /**
     * One shared Gson instance serializes the user-info field list in buildUserInfo.
     */
    private static final Gson gson = new Gson();

    /**
     * Shared and possibly null; applyConsultSettings writes templateId into it only when it is
     * non-null, so with null the template is left untouched.
     */
    public static YSFOptions ysfOptions;

    // 主线程 Handler，用于延迟发送卡片消息
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private so that instances come only from getInstance.
     */
    private CustomerServiceManager() {
    }

    /**
     * 构建设备信息（私有辅助方法）
     *
     * @return 设备信息字符串
     */
    private String buildDeviceInfo(Context context) {
        // With RELEASE "13" this gives "设备:Android13,APP版本:" + app name + "2.1.7;", with no
        // separator between the app name and the version and a trailing ';'.
        return "设备:Android" + android.os.Build.VERSION.RELEASE + ","
                + "APP版本:" + context.getString(R.string.app_name) + "2.1.7" + ";";
    }

    /**
     * 构建用户信息（私有辅助方法）
     *
     * @param user 用户对象
     * @return 用户信息对象，包含用户ID、昵称、电话、头像等信息
     */
    @Nullable
    private YSFUserInfo buildUserInfo(@Nullable User user) {

        // A null user yields null, and startConsult then stops without opening the chat.
        if (user == null) {
            return null;
        }
        YSFUserInfo userInfo = new YSFUserInfo();

        // Each entry is a map of index, key, label and value, written as a JSON array into
        // userInfo.data; indexes are fixed per field, so a user with only a nickname produces
        // entries with indexes 1 and 4.
        List<Map<String, Object>> userInfoData = new ArrayList<>();

        // 仅当用户已登录且 userId > 0 时才添加账号信息
        if (LoginStateUtils.isLoggedIn() && user.getUserId() > 0) {
            Map<String, Object> account = new HashMap<>();
            account.put("index", 0);
            account.put("key", "account");
            account.put("label", "账号");
            account.put("value", String.valueOf(user.getUserId()));
            userInfoData.add(account);
        }

        if (StringHelper.isNotBlank(user.getNickName())) {
            Map<String, Object> name = new HashMap<>();
            name.put("index", 1);
            name.put("key", "real_name");
            name.put("label", "姓名");
            name.put("value", user.getNickName());
            userInfoData.add(name);
        }

        if (StringHelper.isNotBlank(user.getTelephone())) {
            Map<String, Object> phone = new HashMap<>();
            phone.put("index", 2);
            phone.put("key", "mobile_phone");
            phone.put("label", "手机号");
            // Only the phone entry carries the hidden flag.
            phone.put("hidden", true);
            phone.put("value", user.getTelephone());
            userInfoData.add(phone);
        }

        if (StringHelper.isNotBlank(user.getHeadImg())) {
            Map<String, Object> headimgData = new HashMap<>();
            headimgData.put("index", 3);
            headimgData.put("key", "avatar");
            headimgData.put("label", "头像");
            headimgData.put("value", user.getHeadImg());
            userInfoData.add(headimgData);
        }

        // Added unconditionally, so the array is never empty; for an anonymous user with no
        // profile fields it holds only this entry.
        Map<String, Object> applicationIdData = new HashMap<>();
        applicationIdData.put("index", 4);
        applicationIdData.put("key", "appId");
        applicationIdData.put("label", "应用ID");
        applicationIdData.put("value", UserDataUtils.getApplicationId());
        userInfoData.add(applicationIdData);
        userInfo.data = gson.toJson(userInfoData);

        return userInfo;
    }

    /**
     * 设置人工客服参数（私有辅助方法）
     *
     * @param consultSource 人工客服参数
     */
    private void applyConsultSettings(ConsultSource consultSource) {
        // VIP users get the test* group, robot, welcome-message and template IDs; others get the
        // normal* IDs with welcome message "0". With the values as set, only the welcome-message
        // ID differs between the branches.
        if (UserDataUtils.isVip()) {
            consultSource.faqGroupId = testFaqGroupId;
            consultSource.robotId = testRobotId;
            consultSource.robotWelcomeMsgId = String.valueOf(testWelcomeMsgId);
            if (ysfOptions != null) {
                ysfOptions.templateId = testTemplateId;
            }
        } else {
            consultSource.faqGroupId = normalFaqGroupId;
            consultSource.robotId = normalRobotId;
            consultSource.robotWelcomeMsgId = "0";
            if (ysfOptions != null) {
                ysfOptions.templateId = normalTemplateId;
            }
        }
        // Set after the branch so both groups start with the robot.
        consultSource.robotFirst = true;
    }

    /**
     * 获取单例实例
     *
     * @return CustomerServiceManager 单例对象
     */
    public static CustomerServiceManager getInstance() {
        // The first, unlocked check skips locking once the instance exists; the second, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (CustomerServiceManager.class) {
                if (instance == null) {
                    instance = new CustomerServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开人工客服（支持参数）
     * <p>
     * 用法示例：
     * CustomerServiceManager.getInstance().openCustomerServiceWithParams(
     * context,
     * "字段1",
     * "字段2"
     * );
     *
     * @param context 上下文
     * @param source1 来源字段，非空时作为来源前缀
     * @param source2 第二个来源字段
     */
    public void openCustomerServiceWithParams(FragmentActivity context, String source1, String source2) {
        // source1 becomes the prefix and source2 the suffix appended after the device info.
        startConsult(context, source1, source2);
    }

    /**
     * 启动咨询（私有辅助方法）
     *
     * 参数说明：
     * @param context 上下文，用于打开客服页面
     * @param order   来源前缀字段
     * @param product 用于拼接传入不同source的字段以区分不同的来源
     */
    private void startConsult(Context context, String order, String product) {
        // Read on every call, so the chat reflects whichever user is stored at that moment.
        User user = UserDataUtils.getUser();
        String deviceInfo = buildDeviceInfo(context);

        // 来源字段拼接前缀、设备信息与附加字段
        if (StringHelper.isNotBlank(order)) {
            // The ';' is added only when a prefix exists. For example, order "A" and product "B"
            // give "A;" + deviceInfo + "B" as the second argument, while the third argument never
            // carries the prefix.
            order = order + ";";
        }

        // 创建人工客服参数
        ConsultSource consultSource = new ConsultSource(
                "",
                order + deviceInfo + product,
                deviceInfo + product
        );

        // 设置人工客服参数
        applyConsultSettings(consultSource);

        // 构建用户信息
        YSFUserInfo userInfo = buildUserInfo(user);

        // 空值保护：用户信息为空时不进行后续操作
        if (userInfo == null) {
            LogUtils.log("QiYuCache Failed to build user info");
            return;
        }

        // 仅当用户已登录时才设置 userId
        if (LoginStateUtils.isLoggedIn()) {
            // Logged-in users get "zt_" + applicationId + "_" + userId, e.g. appId 7 and userId 42
            // give "zt_7_42"; anonymous users get an empty ID.
            userInfo.userId = "zt_" + UserDataUtils.getApplicationId() + "_"+ user.getUserId() ;
        } else {
            userInfo.userId = "";
        }
        userInfo.authToken = "auth-token-from-user-server";

        // 设置用户信息
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            // onSuccess, onException and onFailed all end the same way: if
            // Unicorn.isServiceAvailable() the activity opens titled with the app name plus "客服";
            // otherwise nothing opens and nothing is reported.
            @Override
            public void onSuccess(Void param) {
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.log("QiYuCache setUserInfo exception: " + throwable.getMessage());
                // 异常时也尝试打开客服
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                }
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtils.log("QiYuCache setUserInfo failed, errorCode: " + errorCode);
                // 失败时也尝试打开客服
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                }
            }
        });

    }

    /**
     * 打开人工客服（支持卡片消息）
     * 该方法封装了卡片消息处理的业务逻辑，对外提供统一的客服入口。
     *
     * 参数说明：
     * @param context         上下文，用于打开客服页面
     * @param cardType        卡片类型，同时用作咨询来源
     * @param cardInfoJson    包含 cardJson 的 JSON（形如 {"cardType":"content","cardJson":"..."}）
     */
    public void openCustomerServiceWithCard(FragmentActivity context, String cardType, String cardInfoJson) {
        startConsultWithCard(context, cardType, cardInfoJson);
    }

    /**
     * 启动咨询并处理卡片消息（私有辅助方法）
     * <p>
     * 与 startConsult 相比，该方法增加了对 `cardType` 与 `cardInfoJson` 的处理（用于在会话中发送卡片消息）。
     *
     * 参数说明：
     * @param context 上下文，用于打开客服页面
     * @param cardType 卡片标识，同时用作咨询来源
     * @param cardInfoJson 包含卡片 JSON 的字符串（形如 {"cardType":"content","cardJson":"..."}）
     */
    private void startConsultWithCard(Context context, String cardType, String cardInfoJson) {
        // Unlike startConsult, this path checks the user before any parsing.
        User user = UserDataUtils.getUser();

        // 空值保护：用户为空时不进行后续操作
        if (user == null) {
            LogUtils.log("QiYuCache User is null, cannot open customer service with card");
            return;
        }

        String deviceInfo = buildDeviceInfo(context);
        // Stays empty if cardInfoJson is not a JSON object or has no cardJson key, because
        // getString throws; the call still goes on and opens the chat without a card.
        String cardJson = "";
        try {
            JSONObject jsonObject = new JSONObject(cardInfoJson);
            // 一定要是 cardJson 的值
            cardJson = jsonObject.getString("cardJson");
        } catch (JSONException e) {
            LogUtils.log("QiYuCache Failed to parse cardInfoJson: " + e.getMessage());
        }

        // 创建人工客服参数
        ConsultSource consultSource = new ConsultSource("", cardType, deviceInfo + cardType);
        consultSource.isSendProductionLeave = true;
        consultSource.isSendProductonRobot = true;
        consultSource.robotFirst = true;

        // 保存包装后的卡片 JSON，以便后续发送
        pendingCardJson = "";

        // 将卡片 JSON 包装为 SDK 支持的 cardMessage 格式
        if (StringHelper.isNotBlank(cardJson)) {
            // A wrap failure leaves pendingCardJson at the empty value set just above, so the chat
            // opens with no card rather than with the previous call's card.
            try {
                pendingCardJson = wrapCardJson(cardJson);
            } catch (JSONException e) {
                LogUtils.log("QiYuCache Failed to wrap card JSON: " + e.getMessage());
            }
        }

        // 设置人工客服参数
        applyConsultSettings(consultSource);

        // 构建用户信息
        YSFUserInfo userInfo = buildUserInfo(user);

        // 保护：用户信息构建失败时不启动会话的发送
        if (userInfo == null) {
            LogUtils.log("QiYuCache Failed to build user info");
            return;
        }

        // 设置用户 userId（仅在登录时设置）
        if (LoginStateUtils.isLoggedIn()) {
            userInfo.userId = "zt_" + UserDataUtils.getApplicationId() + "_"+ user.getUserId() ;
        } else {
            userInfo.userId = "";
        }
        userInfo.authToken = "auth-token-from-user-server";

        // 设置用户信息
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                // On the first card, the card travels through consultSource.cardDetail and
                // cardSent flips to true. No code in this class resets cardSent, so every later
                // card in the same process is sent by MessageService.sendCardMessage after the
                // activity opens.
                if (Unicorn.isServiceAvailable()) {
                    if (!cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        // 首次打开时，直接把卡片放入 ConsultSource，由 SDK 在会话入口发送
                        CardDetail card = new CardDetail(pendingCardJson, 0, 1, null, null);
                        consultSource.cardDetail = card;
                        cardSent = true;
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    } else if (cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        // 已经发送过卡片，需要再次打开并重复发送卡片
                        String cardToSend = pendingCardJson;
                        // 打开客服后延迟发送卡片消息
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                        // The 200 ms post on the main-thread handler gives the opened chat time to
                        // start before the card is sent. cardToSend is a local copy, so a later
                        // call that reassigns pendingCardJson does not change what this task
                        // sends.
                        mainHandler.postDelayed(() -> MessageService.sendCardMessage(cardToSend, 1), 200);
                    } else {
                        // 没有卡片时直接打开客服
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtils.log("QiYuCache setUserInfo exception: " + throwable.getMessage());
                // 异常时也尝试打开客服
                if (Unicorn.isServiceAvailable()) {
                    // The same three-way branch as in onSuccess, so the card still goes out when
                    // setUserInfo reports an exception.
                    if (!cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        CardDetail card = new CardDetail(pendingCardJson, 0, 1, null, null);
                        consultSource.cardDetail = card;
                        cardSent = true;
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    } else if (cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        String cardToSend = pendingCardJson;
                        // 异常情况下也延迟发送
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                        mainHandler.postDelayed(() -> MessageService.sendCardMessage(cardToSend, 1), 200);
                    } else {
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    }
                }
            }

            @Override
            public void onFailed(int errorCode) {
                LogUtils.log("QiYuCache setUserInfo failed, errorCode: " + errorCode);
                // 失败时也尝试打开客服
                if (Unicorn.isServiceAvailable()) {
                    if (!cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        CardDetail card = new CardDetail(pendingCardJson, 0, 1, null, null);
                        consultSource.cardDetail = card;
                        cardSent = true;
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    } else if (cardSent && StringHelper.isNotBlank(pendingCardJson)) {
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                        String cardToSend = pendingCardJson;
                        // 失败时也延迟发送
                        mainHandler.postDelayed(() -> MessageService.sendCardMessage(cardToSend, 1), 200);
                    } else {
                        Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", consultSource);
                    }
                }
            }
        });
    }

    /**
     * 打开人工客服
     * <p>
     * 用法示例： CustomerServiceManager.getInstance().openCustomerService(context, cardType);
     *
     * @param context  上下文
     * @param cardType 来源前缀字段
     */
    public void openCustomerService(Context context, String cardType) {
        // Passes an empty suffix, so the source strings end right after the device info.
        startConsult(context, cardType, "");
    }

    /**
     * 将原来的 `content` JSON 包装成 SDK 支持的 cardMessage 格式。
     *
     * @param content 原始的卡片 JSON（应为 JSON 字符串）
     * @return 包装好的 SDK 消息 JSON 字符串
     * @throws JSONException 当解析 content 出错时抛出
     */
    @NonNull
    private static String wrapCardJson(String content) throws JSONException {
        // Throws JSONException if content is not a JSON object. For example, {"title":"x"} becomes
        // {"msgtype":"cardMessage","cards":[{"title":"x"}]}, with the single card placed in a
        // one-element array.
        JSONObject json = new JSONObject(content);
        JSONObject product = new JSONObject();
        product.put("msgtype", "cardMessage");
        JSONArray cards = new JSONArray();
        cards.put(json);
        product.put("cards", cards);
        return product.toString();
    }
}
