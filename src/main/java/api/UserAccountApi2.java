/*
 * Builds and sends the user-account requests: SMS codes, image codes, password change and
 * verification, and three kinds of login. Most methods fill a HashMap, serialize it with
 * RequestUtil.buildRequestWithMap under a numeric code, and post it through ApiService with
 * ioToMain. The three logins all go to loginUser and add the stored clientId as usercid, the
 * device id, systemType 1 and noUserAccounts true. Secret values are encoded with BytesCodec and
 * then encrypted with CryptoUtil before they are put in the map.
 */
package api;

import com.seldelin.psbc.App;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.User;
import com.seldelin.psbc.util.CryptoUtil;
import com.seldelin.psbc.util.IdentityUtils;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;

import callback.ResultCallback;
import codec.BytesCodec;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户账户服务API
 */
public class UserAccountApi2 {
    /**
     * Injected endpoint interface.
     */
    private final ApiService apiService;

    @Inject
    public UserAccountApi2(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * 发送短信验证码
     */
    public void sendSmsCode(String phone, String module, int moduleId, int systemType, String imageCode,
                            String timeS, ResultCallback<BaseBean> callback) {
        // All six values are put unchanged, nulls included. No check is made here that imageCode
        // or timeS is present.
        Map<String,Object> map=new HashMap<>();
        map.put("phone", phone);
        map.put("module", module);
        map.put("moduleId", moduleId);
        map.put("systemType", systemType);
        map.put("imageCode", imageCode);
        map.put("timeS", timeS);
        String str = RequestUtil.buildRequestWithMap(119,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.sendSmsCode(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 获取图片验证码
     */
    public void getImageCode(int w, int h, String time, ResultCallback<String> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("w", w);
        map.put("h", h);
        map.put("timeS", time);
        // toJson is used instead of buildRequestWithMap, so this body is the plain JSON of the
        // three fields with no numeric code.
        String json = RequestUtil.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        apiService.getImageCode(body)
                .map(new ResponseMapper<String>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 修改密码
     */
    public void changePassword(String oldPassword, String newPassword, ResultCallback<BaseBean> callback) {
        Map<String,Object> map=new HashMap<>();
        try {
            // The old password is optional: when it is blank, the body has no password key and
            // only the two new-password fields.
            if (StringHelper.isNotBlank(oldPassword)) {
                map.put("password", CryptoUtil.encrypt(BytesCodec.encode(oldPassword.getBytes())));
            }
            map.put("newPassword", CryptoUtil.encrypt(BytesCodec.encode(newPassword.getBytes())));
            // The same new password is encrypted a second time for the confirmation field, so both
            // keys come from one input.
            map.put("confirmNewPassword", CryptoUtil.encrypt(BytesCodec.encode(newPassword.getBytes())));
        } catch (Exception e) {
            // If any step throws, a null newPassword included, the trace is printed and the
            // error goes to the callback; the request is not sent.
            e.printStackTrace();
            new CallbackObserver<>(callback).onError(e);
            return;
        }
        String str = RequestUtil.buildRequestWithMap(187,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.changePassword(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 验证码登录
     */
    public void loginByCode(String phone, String verifyCode , ResultCallback<BaseBean<User>> callback) {
        Map<String,Object> map=new HashMap<>();
        // The clientId stored in preferences becomes usercid; if it has not been stored, the value
        // is whatever PrefsHelper returns.
        String channel = PrefsHelper.getInstance().getString("clientId");
        try{
            // Both the phone number and the code are encrypted, unlike loginByPassword, which
            // sends the account in plain form.
            map.put("phone",CryptoUtil.encrypt(BytesCodec.encode(phone.getBytes())));
            map.put("code",CryptoUtil.encrypt(BytesCodec.encode(verifyCode.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("usercid", channel);
        map.put("systemType",1);
        map.put("clientType", 1);
        map.put("deviceCode", IdentityUtils.getDeviceId(App.getAppContext()));
        map.put("noUserAccounts",true);
        // Each login uses a different code (194, 195, 196) against the same loginUser endpoint.
        String str= RequestUtil.buildRequestWithMap(194,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.loginUser(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));

    }

    /**
     * 根据token登录
     */
    public void loginByToken(String token, ResultCallback<BaseBean<User>> callback) {
        Map<String,Object> map=new HashMap<>();
        String channel = PrefsHelper.getInstance().getString("clientId");
        // The token is sent as given, without encryption.
        map.put("token",token);
        map.put("usercid", channel);
        map.put("systemType",1);
        map.put("clientType", 1);
        map.put("deviceCode", IdentityUtils.getDeviceId(App.getAppContext()));
        map.put("noUserAccounts",true);
        String str= RequestUtil.buildRequestWithMap(195,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.loginUser(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 账号密码登录
     */
    public void loginByPassword(String account, String password, ResultCallback<BaseBean<User>> callback) {
        Map<String,Object> map=new HashMap<>();
        String channel = PrefsHelper.getInstance().getString("clientId");
        map.put("account",account);
        try {
            map.put("password",CryptoUtil.encrypt(BytesCodec.encode(password.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver<>(callback).onError(e);
            return;
        }

        // Unlike the code and token logins, this body has no clientType key.
        map.put("usercid", channel);
        map.put("systemType",1);
        map.put("deviceCode", IdentityUtils.getDeviceId(App.getAppContext()));
        map.put("noUserAccounts",true);
        String str= RequestUtil.buildRequestWithMap(196,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str);
        apiService.loginUser(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }


    /**
     * 根据类型请求
     */
    public void requestByType(int type, ResultCallback<Object> callback) {
        HashMap<String, Object> map = new HashMap<>();

        String json = null;
        // type 1 selects code 115 and type 2 selects code 160. The empty map means only the code
        // shapes the body.
        if (type == 1) {
            json = RequestUtil.buildRequestWithMap(115,map);
        } else if (type == 2) {
            json = RequestUtil.buildRequestWithMap(160,map);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // ResponseMapper<Object> unwraps the response without a concrete type, so the callback
        // receives an untyped Object.
        apiService.requestByType(requestBody)
                .map(new ResponseMapper<Object>())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<Object>(callback));

    }

    /**
     * 验证密码
     */
    public void verifyPassword(String password, ResultCallback<BaseBean> callback) {
        Map<String,Object> map=new HashMap<>();
        try {
            map.put("password",CryptoUtil.encrypt(BytesCodec.encode(password.getBytes())));
        } catch (Exception e) {
            // Here an encryption failure, or a null password, is thrown to the caller wrapped in a
            // RuntimeException and never reaches the callback.
            throw new RuntimeException(e);
        }
        map.put("noUserAccounts",true);
        String str= RequestUtil.buildRequestWithMap(188,map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), str.toString());
        apiService.verifyPassword(body)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
