/*
 * Sends a verification code and checks it. sendVerifyCode uses code 119 and verifyCode uses code
 * 127, and both send the phone number under "account". Each method builds an application/json body
 * and routes the response through ResponseMapper and RxSchedulers.ioMain() to a CallbackObserver,
 * so callers get results only through the ResultCallback.
 */
package api;

import com.seldelin.psbc.mvp.bean.VerifyPhone;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import callback.ResultCallback;
import app.di.ApiService;
import app.di.RequestUtil;
import rx.CallbackObserver;
import rx.ResponseMapper;
import rx.RxSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 验证码 API：发送验证码、校验验证码
 */
public class VerifyApi {
    /**
     * Both methods share this injected service; there is no other state.
     */
    private final ApiService service;

    @Inject
    public VerifyApi(ApiService service) {
        this.service = service;
    }

    /**
     * 发送验证码
     *
     * @param phone    手机号
     * @param module   模块标识
     * @param callback 结果回调
     */
    public void sendVerifyCode(String phone, String module, ResultCallback<VerifyPhone> callback) {
        Map<String, Object> param = new HashMap<>();
        // The phone number goes under "account", the same key verifyCode uses, so both calls refer
        // to the same account.
        param.put("account", phone);
        // module is passed through unchanged with the request.
        param.put("module", module);
        String requestParam = RequestUtil.buildRequestWithMap(119, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam.toString());
        service.verifyPhone(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }

    /**
     * 校验验证码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callback 结果回调
     */
    public void verifyCode(String phone, String code, ResultCallback<Object> callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("account", phone);
        // The user's code is sent under "verificationCode" alongside the account.
        param.put("verificationCode", code);
        String requestParam = RequestUtil.buildRequestWithMap(127, param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestParam.toString());
        // This is the same generic service call FeedbackApi.submitFeedback uses, so the callback
        // is typed Object.
        service.submitObjectAction(body)
                .map(new ResponseMapper<>())
                .compose(RxSchedulers.ioMain())
                .subscribe(new CallbackObserver<>(callback));
    }
}
