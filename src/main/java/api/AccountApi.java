/*
 * Sends account-security requests (pay-password status, password changes, registration, reset and
 * verification) to the ApiService. Each method builds a parameter map and encodes any password
 * with BytesCodec before encrypting it with CryptoUtil. RequestUtil then wraps the map under a
 * numeric request code, and the result is posted as an application/json body. Replies reach the
 * caller's listener through a CallbackObserver. An encryption failure goes to that same listener
 * through onError, and no request is sent.
 */
package api;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.PayPwdStatus;
import com.seldelin.psbc.util.CryptoUtil;
import com.seldelin.psbc.util.PrefsHelper;
import com.seldelin.psbc.util.StringHelper;
import com.seldelin.psbc.util.UserDataUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import callback.ResultCallback;
import codec.BytesCodec;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;

/**
 * 账户安全
 */
public class AccountApi {

    private final ApiService service;

    @Inject
    public AccountApi(ApiService service) {
        this.service = service;
    }

    /**
     * 校验是否设置过支付密码
     */
    public void getPayPwdStatus(final ResultCallback<PayPwdStatus> listener) {
        // The only parameter is the client id stored under "clientId" in PrefsHelper, so it must
        // have been saved before this call.
        Map<String, Object> map = new HashMap<>();
        map.put("cid", PrefsHelper.getInstance().getString("clientId"));
        String request = RequestUtil.buildRequestWithMap(128, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        okhttp3.RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        // ResponseMapper turns the response into a PayPwdStatus before the listener sees it;
        // failures reach the listener through CallbackObserver.
        service.getPayPwdStatus(requestBody)
                .map(new ResponseMapper<PayPwdStatus>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }


    /**
     * 修改登录密码
     */
    public void changePassword(String oldPwd, String newPwd, final ResultCallback<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        // The account is read from UserDataUtils rather than passed in, so this always targets the
        // stored user account.
        map.put("account", UserDataUtils.getUserAccount());
        try {
            // Each password is turned into bytes with the platform default charset, encoded by
            // BytesCodec and then encrypted; a null oldPwd or newPwd throws inside this try and is
            // routed to the listener.
            map.put("oldPassword", CryptoUtil.encrypt(BytesCodec.encode(oldPwd.getBytes())));
            map.put("newPassword", CryptoUtil.encrypt(BytesCodec.encode(newPwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            // Failures go through a fresh CallbackObserver so the listener sees them like any
            // request error, and the early return keeps a partly filled map from being sent.
            new CallbackObserver(listener).onError(e);
            return;
        }
        String request = RequestUtil.buildRequestWithMap(111, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        // The same submitObjectAction call is shared with registration, reset and the verify
        // methods; only the request code and fields in the body differ.
        service.submitObjectAction(requestBody)
                .map(new ResponseMapper<Object>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    /**
     * 注册
     */
    public void registerAccount(String account, String pwd, String codeStr, final ResultCallback<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        try {
            map.put("password", CryptoUtil.encrypt(BytesCodec.encode(pwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver(listener).onError(e);
            return;
        }
        map.put("verificationCode", codeStr);
        String request = RequestUtil.buildRequestWithMap(126, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.submitObjectAction(requestBody)
                .map(new ResponseMapper<Object>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(String codeStr, String newP, String pwd, final ResultCallback<BaseBean> listener) {
        Map<String, Object> map = new HashMap<>();
        // The new pay password and the login password are both encoded and encrypted the same way
        // as elsewhere; if either step throws, nothing is sent.
        try {
            map.put("payPassword", CryptoUtil.encrypt(BytesCodec.encode(newP.getBytes())));
            map.put("password", CryptoUtil.encrypt(BytesCodec.encode(pwd.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver(listener).onError(e);
            return;
        }
        String request = RequestUtil.buildRequestWithMap(189, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        // There is no ResponseMapper step here, so the listener, typed on BaseBean, receives the
        // response object itself rather than an extracted payload.
        service.submitObjectAction(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    /**
     * 个人中心重置密码
     */
    public void resetPassword(final String account, final String newP, String codeStr, final ResultCallback<BaseBean> listener) {
        Map<String, Object> map = new HashMap<>();
        // Unlike changePassword, the account comes from the argument, so this can target an
        // account other than the stored one.
        map.put("account", account);
        try {
            map.put("newPassword", CryptoUtil.encrypt(BytesCodec.encode(newP.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver(listener).onError(e);
            return;
        }
        String request = RequestUtil.buildRequestWithMap(125, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.submitObjectAction(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }

    /**
     * 验证支付密码
     */
    public void verifyPayPassword(int amount, String button, String newP, String sceneCode, final ResultCallback<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        try {
            // Encryption happens first; if it fails, the listener gets the error and the numeric
            // fields below are never parsed.
            map.put("password", CryptoUtil.encrypt(BytesCodec.encode(newP.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver(listener).onError(e);
            return;
        }
        // button must be a decimal integer string, such as "2" giving 2; parseInt throws
        // NumberFormatException outside the try, so a bad value escapes to the caller instead of
        // the listener.
        map.put("button", Integer.parseInt(button));
        // The amount is put in as the int received, unscaled, next to the stored client id and the
        // scene code.
        map.put("cid", PrefsHelper.getInstance().getString("clientId"));
        map.put("amount", amount);
        map.put("scene", sceneCode);
        String request = RequestUtil.buildRequestWithMap(112, map);
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.submitObjectAction(requestBody)
                .map(new ResponseMapper<Object>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));

    }

    /**
     * 验证登录密码，带流水号时附加 serialNumber
     */
    public void verifyLoginPassword(String newP, String serialNo, final ResultCallback<Object> listener) {
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("password", CryptoUtil.encrypt(BytesCodec.encode(newP.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
            new CallbackObserver(listener).onError(e);
            return;
        }
        String request = null;
        // A non-blank serial number switches the request: with serialNo "A1" the map gains
        // serialNumber and code 205 is used; with null or blank it stays password-only under code
        // 129.
        if (StringHelper.isNotBlank(serialNo)) {
            map.put("serialNumber", serialNo);
            request = RequestUtil.buildRequestWithMap(205, map);
        } else {
            request = RequestUtil.buildRequestWithMap(129, map);
        }
        final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_MARKDOWN, request.toString());

        service.submitObjectAction(requestBody)
                .map(new ResponseMapper<Object>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(listener));
    }
}
