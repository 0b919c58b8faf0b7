/*
 * Opens the Unicorn customer-service chat for the logged-in user. It fills a ConsultSource with
 * the given title and the static FAQ group id, then registers the user's phone, name and avatar as
 * JSON profile data. Last, it opens the service screen only if the SDK reports itself available.
 */
package com.seldelin.psbc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.User;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiYuCache {
    //七鱼人工客服faqGroupid
    public static int faqGroupId = 4493091;
    /**
     * Shared SDK options; this field must be assigned before openConsultService runs with a
     * logged-in user, because the avatar customization is written into it.
     */
    public static YSFOptions ysfOptions;

    public static void openConsultService(Context context, String title) {
        User user = UserDataUtils.getUser();
        ConsultSource source = new ConsultSource("", title, "");
        source.faqGroupId = faqGroupId;
        YSFUserInfo userInfo = new YSFUserInfo();

        // Each profile entry is a map with "key" and "value" that Gson serializes, e.g.
        // [{"key":"mobile_phone","value":"…","hidden":false},…]. Only the phone entry carries
        // "hidden", and the email value is always empty.
        List<Map<String, Object>> list = new ArrayList<>();
        if (user != null) {
            //设置自定义UI，更改头像
            UICustomization customization = new UICustomization();
            customization.rightAvatar = user.getHead_portrait();
            ysfOptions.uiCustomization = customization;
        }

        Map<String, Object> phone = new HashMap<>();
        phone.put("key", "mobile_phone");
        phone.put("value", user.getTelephone());
        phone.put("hidden", false);
        list.add(phone);

        Map<String, Object> real_name = new HashMap<>();
        real_name.put("key", "real_name");
        real_name.put("value", user.getNickName());
        list.add(real_name);

        Map<String, Object> email = new HashMap<>();
        email.put("key", "email");
        email.put("value", "");
        list.add(email);

        Map<String, Object> avatar = new HashMap<>();
        avatar.put("key", "avatar");
        avatar.put("value", user.getHeadImg());
        list.add(avatar);


        String Sta = new Gson().toJson(list);
        userInfo.data = Sta;
        userInfo.userId = user.getUserId() + "";
        userInfo.authToken = "auth-token-from-user-server";
        // The user info is set before the screen opens, so the session starts with it.
        Unicorn.setUserInfo(userInfo);

        if (Unicorn.isServiceAvailable()) {

            Unicorn.openServiceActivity(context, context.getString(R.string.app_name) + "客服", source);

        }
    }
}
